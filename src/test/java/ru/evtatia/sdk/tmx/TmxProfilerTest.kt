/*
 * Checks that the profiler from TmxProfiler.create gives a successful result on each blocking
 * profile() call and a different one each time. The underlying profiling library reports a new
 * random session id on every call without a given id.
 */
package ru.evtatia.sdk.tmx

import android.app.Application
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** TmxProfiler.create initialises the vendor profiler (its stand-in) and profile() waits for its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxProfilerTest {

    @Test
    fun profileGivesANewSessionEachTime() {
        // create must configure the profiling library first; otherwise each profile call would
        // report not configured instead of success.
        val profiler = TmxProfiler.create(RuntimeEnvironment.getApplication())
        val first = profiler.profile()
        val second = profiler.profile()
        assertTrue(first is TmxProfiler.Result.Success)
        assertTrue(second is TmxProfiler.Result.Success)
        assertNotEquals(first, second)
    }

}
