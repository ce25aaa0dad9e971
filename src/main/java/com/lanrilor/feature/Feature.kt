package com.lanrilor.feature

import kotlinx.atomicfu.atomic

/**
 * WS1 SDK Featuring management module
 * @param id Unique feature id
 * @param summary General summary of the feature
 * @param channel desire delivery channel
 * @param defaultState this feature's default state
 * @param stateChangeListener a callback to be called when state of the feature changed
 * @param allowLocalEnablementChange whether allow local enablement change through UI
 */
data class Feature(
    val id: String,
    val summary: String,
    val channel: FeatureChannel,
    val defaultState: State,
    val stateChangeListener: (
        (
        featureId: String,
        value: StateValue,
    ) -> Unit
    )? = null,
    val allowLocalEnablementChange: Boolean = true,
    val localEnablementListener: ((featureId: String, value: StateValue, enabler: FeatureEnabler) -> Unit)? = null,
) {

    /**
     * Holds a copy so the current state lives in an atomic reference; the default state object
     * itself is kept unchanged.
     */
    private val stateHolder = atomic(defaultState.copy())

    /**
     * Convenience form that wraps a bare StateValue in a State with no properties and expire 0.
     */
    constructor(
        id: String,
        summary: String,
        channel: FeatureChannel,
        defaultState: StateValue,
        stateChangeListener: ((
            featureId: String, value: StateValue,
        ) -> Unit)? = null,
        allowLocalEnablementChange: Boolean = true,
        localEnablementListener: ((
            featureId: String, value: StateValue, enabler: FeatureEnabler,
        ) -> Unit)? = null,
    ) : this(id, summary, channel, State(defaultState), stateChangeListener, allowLocalEnablementChange, localEnablementListener)

    @get:JvmName("getInternalState\$FeatureModule_release") @set:JvmName("setInternalState\$FeatureModule_release")
    internal var internalState: State
        set(value) {
            // Equality is the data-class comparison of value, properties and expire, so a change
            // in any one counts as a change.
            val changed = value != stateHolder.value
            stateHolder.value = value
            // The listener fires only on a real change and receives the state value just stored.
            if (changed) {
                stateChangeListener?.invoke(id, internalState.value)
            }
        }
        get() = stateHolder.value
}
