package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Sharing starter that stops sharing after a delay once there are no subscribers.
 *
 * @param initialDelay The delay before stopping once the last subscriber is gone.
 * @param stopDelay The delay between stopping and resetting the replay cache.
 */
private class SubscriptionSharingStarter(
    private val initialDelay: Long,
    private val stopDelay: Long,
) : SharingStarted {
    /**
     * Maps the subscription count to sharing commands, stopping with a delay.
     *
     * @param subscriptionCount The subscription count.
     * @return The commands.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        subscriptionCount.transformLatest { count ->
            if (count > 0) emit(SharingCommand.START) else {
                // Waits before acting, so a subscriber that arrives within initialDelay cancels
                // this block through transformLatest and sharing never stops.
                delay(initialDelay)
                // With a zero stopDelay the plain STOP is skipped and the replay cache is reset at
                // once.
                if (stopDelay > 0L) {
                    emit(SharingCommand.STOP)
                    // Keeps the replay cache for stopDelay after stopping, so a quick resubscribe
                    // still sees the last value.
                    delay(stopDelay)
                }
                emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
            }
        }
}
