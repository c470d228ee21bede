package ru.evtatia.sdk.auth

/**
 * Where the host application starts a process from; sent as is in the "origin" member. The code
 * names no fixed values, so the host supplies the string.
 */
typealias Origin = String
