package ru.evtatia.sdk.march

/**
 * Builders of a business logic's answer: the next state, the command to run and the effect to
 * emit, either of the last two possibly absent.
 */
fun <S> just(state: S): Triple<S, Nothing?, Nothing?> = Triple(state, null, null)

fun <S, A> with(state: S, command: Command<*, A>): Triple<S, Command<*, A>, Nothing?> = Triple(state, command, null)

fun <S, E> with(state: S, effect: E): Triple<S, Nothing?, E> = Triple(state, null, effect)

/**
 * The infix forms erase to the same JVM signatures as the two-argument with functions above, so
 * JvmName keeps them apart.
 */
@JvmName("withCommand")
infix fun <S, A> S.with(command: Command<*, A>): Triple<S, Command<*, A>, Nothing?> = Triple(this, command, null)

@JvmName("withEffect")
infix fun <S, E> S.with(effect: E): Triple<S, Nothing?, E> = Triple(this, null, effect)
