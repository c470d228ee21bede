// Stand-in for the TMX device-profiling vendor library's network connection holder
// (com.dalsalio.TrustDefender.TMXProfilingConnections), a closed library not in the project. The
// stand-in sends nothing to the profiling server.
package com.dalsalio.TrustDefender.TMXProfilingConnections;

public class TMXProfilingConnections {
}
