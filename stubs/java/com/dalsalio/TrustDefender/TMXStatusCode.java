// Stand-in for the TMX device-profiling vendor library's status codes (com.dalsalio.TrustDefender),
// a closed library not in the project: only the codes the SDK reads and the stand-in reports.
package com.dalsalio.TrustDefender;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet,
    TMX_NotConfigured,
    TMX_Internal_Error
}
