package com.ralnoria.flags.usecase

import javax.inject.Inject

/**
 * Responsibility: Rotate the value of the first run flag.
 *
 * If the flag has never been set, it is set to `true`, marking the first run
 * (e.g. the first run after installation).
 *
 * If the flag is `true`, it is set to `false`, so that later runs are no longer
 * treated as the first one. A `false` flag is left unchanged.
 */
class RotateFirstSessionFlag @Inject constructor(
    private val isFirstRun: IsFirstRun,
    private val setFirstRun: SetFirstRun,
) {
    /**
     * Meant for once per session. Two calls on a fresh install go null to true, then true to
     * false.
     */
    suspend operator fun invoke() {
            // The flag is read once, so each call moves it at most one step.
            when (isFirstRun()) {
                null -> setFirstRun(firstRun = true)
                true -> setFirstRun(firstRun = false)
                else -> Unit
            }
    }
}
