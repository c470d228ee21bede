/*
 * Routes java.util.logging records into Timber by level. reset() installs a handler on the root
 * logger, which named loggers reach through parent-handler propagation unless they turn it off.
 */
package center.easylife.webrtc

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import timber.log.Timber

/**
 * Sends java.util.logging records (the socket.io client logs through it) to Timber.
 */
class JavaLogging : Handler() {
    override fun publish(record: LogRecord) {
        val tree = Timber.tag(record.loggerName ?: "JavaLogging")
        val level = record.level.intValue()
        // Thresholds are tested from highest down: SEVERE goes to e, WARNING to w, INFO to i, and
        // CONFIG, FINE and lower to d; e.g. a custom level of 850 lands on i.
        when {
            level >= Level.SEVERE.intValue() -> tree.e(record.thrown, record.message)
            level >= Level.WARNING.intValue() -> tree.w(record.thrown, record.message)
            level >= Level.INFO.intValue() -> tree.i(record.thrown, record.message)
            else -> tree.d(record.thrown, record.message)
        }
    }

    /**
     * Nothing is buffered, so flush and close have no work.
     */
    override fun flush() {}

    override fun close() {}

    companion object {
        /** Makes handler the root logger's only handler. */
        fun reset(handler: Handler) {
            val root = LogManager.getLogManager().getLogger("")
            root.handlers.forEach { root.removeHandler(it) }
            root.addHandler(handler)
        }
    }
}
