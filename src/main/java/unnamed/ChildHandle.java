/*
 * Links a child to its parent job. An exception from the child goes to childCancelled on the job
 * this node is attached to. notifyParentCancelled passes that same job to the parent's
 * parentCancelled.
 */
package unnamed;

/**
 * Forwards cancellation between the owning job and a child job.
 */
public final class ChildHandle extends JobNode implements ChildLink {
    public final ChildJob parent;

    public ChildHandle(ChildJob parent) {
        this.parent = parent;
    }

    @Override
    public final boolean handleChildException(Throwable th) {
        return getJob().childCancelled(th);
    }

    @Override
    public final boolean isImmediate() {
        // Always reports immediate.
        return true;
    }

    @Override
    public final void notifyParentCancelled(Throwable th) {
        // The parent is cast to JobSupport, so a ChildJob that is not a JobSupport throws
        // ClassCastException here.
        JobSupport job = getJob();
        ((JobSupport) this.parent).parentCancelled(job);
    }
}
