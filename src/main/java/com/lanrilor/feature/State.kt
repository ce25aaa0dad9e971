package com.lanrilor.feature

/**
 * @param value state
 * @param properties other properties need to be passed to client, maybe empty
 * @param expire this state's expiry time
 */
data class State internal constructor(
    val value: StateValue,
    val properties: Map<String, Any> = emptyMap(),
    val expire: Long = 0,
) {
    /**
     * True only for ENABLED; every other StateValue counts as not enabled.
     */
    val isEnabled: Boolean
        get() = value == StateValue.ENABLED

    /**
     * Seeds a builder with this state's fields, so a changed copy can be built from it.
     */
    @JvmName("builder\$FeatureModule_release")
    internal fun builder(): Builder {
        val builder = Builder()
        builder.value = value
        builder.expire = expire
        builder.setProperties(properties)
        return builder
    }

    class Builder {
        var value: StateValue = StateValue.UNAVAILABLE
        private val properties = mutableMapOf<String, Any>()
        var expire: Long = 0

        fun setProperties(properties: Map<String, Any>) {
            // Merges into the current properties instead of replacing them; call clearProperties
            // first to replace them all.
            this.properties.putAll(properties)
        }

        fun clearProperties() {
            this.properties.clear()
        }

        fun build(): State {
            return State(value, properties, expire)
        }
    }
}
