/*
 * A flow source that builds new sources from a context, capacity and policy.
 */
package unnamed;

public interface ConnectionFactory extends FlowSource {
        FlowSource create(ExecutionContext a_context, int a_capacity, BufferPolicy a_policy);
}
