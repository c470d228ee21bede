package ru.evtatia.sdk.tmx

import android.content.Context

/**
 * Client for TMX
 */
interface TmxProfiler {

    /**
     * Result TMX profiling
     */
    sealed class Result {

        /**
         * TMX profiling was success
         * @property sessionId session identifier
         */
        data class Success(val sessionId: String) : Result()

        /**
         * TMX profiling was failed
         */
        data class Fail(val description: String) : Result()
    }

    /**
     * Execute the TMX profiling sync
     * Note! you must not call the method on Main thread
     */
    fun profile(): Result

    /**
     * Execute the TMX profiling async with the given session identifier and log the result status
     * @param sessionId session identifier
     */
    fun profile(sessionId: String)

    /**
     * Execute the TMX profiling async and listen result with listener
     * @param listener listener of TMX profiling result
     */
    fun profile(listener: (Result) -> Unit)

    /**
     * Hides the implementation behind the interface; each call to create builds a new profiler and
     * runs the shared TMX initialisation again.
     */
    companion object Factory {
        /**
         * TMX profiler create
         * @param context context
         */
        fun create(context: Context): TmxProfiler {
            // Only the application context is kept by the implementation, so passing an activity
            // here does not tie the profiler to its lifetime.
            return TmxProfilerImpl(context)
        }
    }
}
