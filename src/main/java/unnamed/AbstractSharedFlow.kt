/*
 * Hands out and takes back collector slots under a lock on the flow object, growing a lazily
 * created slot array as collectors join. Counter updates and continuation resumes run only after
 * that lock is released.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {

    @JvmField
    var slots: Array<S?>? = null


    @JvmField
    var nCollectors = 0


    @JvmField
    var index = 0

    @JvmField
    var subscriptionCount: SubscriptionCounter? = null

    abstract fun createSlotArray(): Array<S?>
    abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val subscriptionCount: SubscriptionCounter?
        val slot = synchronized(this) {
            val slots = slots.let { current ->
                when {
                    current == null -> createSlotArray().also { this.slots = it }
                    // When the collector count reaches the array size, the array doubles: size 2
                    // with 2 collectors becomes size 4, with old slots kept at their indices and
                    // new entries null.
                    nCollectors >= current.size -> current.copyOf(2 * current.size).also { this.slots = it }
                    else -> current
                }
            }
            var index = index
            var slot: S
            // Starting from the saved index, the scan creates any missing slot, wraps to 0 at the
            // end, and stops at the first slot whose allocateLocked returns true.
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break
            }
            this.index = index // update index position
            nCollectors++
            subscriptionCount = this.subscriptionCount
            slot // return found slot
        }

        // Runs outside the lock using the counter read inside it; null means getSubscriptionCount
        // has not created one yet.
        subscriptionCount?.increment(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val subscriptionCount: SubscriptionCounter?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            nCollectors--
            subscriptionCount = this.subscriptionCount
            // With no collectors left, the next scan restarts from slot 0.
            if (nCollectors == 0) index = 0
            resumes = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this) // then free the slot
        }
        // Continuations returned by freeLocked resume only after the lock is released; null
        // entries are skipped.
        for (cont in resumes) {
            cont?.resumeWith(Result.success(Unit))
        }
        subscriptionCount?.increment(-1)
    }

    /**
     * Seeds the counter with the current collector count, so later allocate and free calls adjust
     * it by one each.
     */
    fun getSubscriptionCount(): SubscriptionCounter = synchronized(this) {
        subscriptionCount ?: SubscriptionCounter(nCollectors).also {
            subscriptionCount = it
        }
    }
}
