/*
 * Flow wrapper that passes each upstream value through a TransformingCollector bound to the rater
 * before it reaches the downstream collector.
 */
package alterel.sandbox.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.TransformingCollector

class TransformingFlow(val flow: Flow<Any?>, val fileRater: SandboxFileRater) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        return flow.collect(TransformingCollector(collector, fileRater))
    }
}
