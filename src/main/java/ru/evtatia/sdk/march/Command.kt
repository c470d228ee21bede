package ru.evtatia.sdk.march

/**
 * A piece of work asked for by the business logic; its result R is turned into the next action A.
 */
interface Command<in R, out A> {
    /**
     * Turns the command's result R into the action that is fed back to the business logic.
     */
    val transform: (R) -> A
}
