package com.lanrilor.log

/**
 * An aggregator that stores and returns String entries and supports schema updates and listeners.
 */
interface SDKAggregator : Aggregator<String, String> {

    val purgeTimeStamp: Long

    fun init(schema: Schema)

    var logUpdateListener: ((String) -> Unit)?

    var errorListener: ((Throwable) -> Unit)?

    fun updateSchema(schema: Schema)
}
