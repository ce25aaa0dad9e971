package com.lanrilor.log.interfaces

import com.lanrilor.log.Filter
import com.lanrilor.log.SDKAggregator
import com.lanrilor.log.Template

interface LogPipeline {

    val aggregator: SDKAggregator

    var template: Template<String>

    var filter: Filter

    fun initialized(): Boolean

    fun init(): LogPipeline

    fun close()
}
