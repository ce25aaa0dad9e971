/*
 * An interface combining CoroutineScopeHolder and ContinuationHandle that adds no members of its
 * own.
 */
package unnamed;

public interface ValueSource extends CoroutineScopeHolder, ContinuationHandle {
}
