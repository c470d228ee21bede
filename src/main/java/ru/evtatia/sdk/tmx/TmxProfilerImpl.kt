/*
 * Adapts the shared TMXProfiling singleton to the TmxProfiler results: construction configures it,
 * the listener variant turns each callback into Success or Fail, and the blocking variant waits on
 * that listener. A TMX_NotYet status starts profiling again with the same listener, so a listener
 * gets one result per finished run.
 */
package ru.evtatia.sdk.tmx

import android.content.Context
import android.util.Log

import com.dalsalio.TrustDefender.TMXConfig
import com.dalsalio.TrustDefender.TMXProfiling
import com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.TMXStatusCode

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

internal class TmxProfilerImpl(
    context: Context
) : TmxProfiler {

    init {
        val tmxConfig = TMXConfig()
            .setOrgId("YOUR_TMX_ORG_ID")
            .setFPServer("profiling.example")
            .setContext(context.applicationContext)
            .setProfilingConnections(TMXProfilingConnections())
            .setProfileTimeout(30, TimeUnit.SECONDS)
            .setRegisterForLocationServices(false)
        // Each new instance passes its config to the same process-wide TMXProfiling instance.
        TMXProfiling.getInstance().init(tmxConfig)
    }

    override fun profile(): TmxProfiler.Result {
        // Capacity one holds the single result; take() blocks the caller until the listener runs,
        // with no timeout here.
        val resultQueue = ArrayBlockingQueue<TmxProfiler.Result>(1)
        profile {
            resultQueue.offer(it)
        }
        return resultQueue.take()
    }

    override fun profile(sessionId: String) {
        TMXProfiling.getInstance().profile(sessionId) { result ->
            Log.d("TmxProfiler", result?.status?.toString() ?: if (result == null) "Result is null" else "Result.status is null")
        }
    }

    override fun profile(listener: (TmxProfiler.Result) -> Unit) {
        TMXProfiling.getInstance().profile { result ->
            val status = result?.status
            // A null result or status becomes Fail with a description of which was missing, and
            // any other non-OK status becomes Fail with its name.
            when (status) {
                null -> listener.invoke(
                    TmxProfiler.Result.Fail(
                        if (result == null) "Result is null" else "Result.status is null"
                    )
                )

                // profiling is not finished yet, start it again
                TMXStatusCode.TMX_NotYet -> profile(listener)
                else -> {
                    // checkNotNull cannot fail here because a non-null status came from a non-null
                    // result.
                    val response = if (status == TMXStatusCode.TMX_OK) {
                        TmxProfiler.Result.Success(
                            checkNotNull(result).sessionID
                        )
                    } else {
                        TmxProfiler.Result.Fail(status.toString())
                    }
                    listener.invoke(response)
                }
            }
            // Runs after the listener, including after a NotYet restart.
            Log.d("TmxProfiler", "status: ${result?.status}")
        }
    }
}
