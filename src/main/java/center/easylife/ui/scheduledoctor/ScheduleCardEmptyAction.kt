/*
 * A do-nothing click action kept as one object, visible only inside this file.
 */
package center.easylife.ui.scheduledoctor

private object ScheduleCardEmptyAction: () -> Unit {
    override fun invoke() {}
}
