package unnamed;

public abstract class ChannelSegments
{
    /**
     * A sentinel stored in a next pointer to mark the list as closed.
     */
    public static final ed1 closed = new ed1("CLOSED");


    /**
     * Walks forward from start until it reaches a segment whose id is at least the given id and which is not
     * removed, creating and linking missing segments with createSegment. Returns closed if the list was closed.
     */
    public static final Object findSegment(Segment2 start, long id, Function2 createSegment)
    {
        Segment2 segment = start;
        // The walk also steps past a segment for which d() is true, even once its id has reached
        // the target.
        while (segment.d < id || segment.d()) {
            final Object next = SegmentPointers.b.get(segment);
            if (next == ChannelSegments.closed) {
                return ChannelSegments.closed;
            }
            Segment2 nextSegment = (Segment2) next;
            if (nextSegment == null) {
                // The new segment's id is always the current id + 1, so a gap is filled one
                // segment per pass.
                nextSegment = (Segment2) createSegment.invoke(segment.d + 1L, segment);
                boolean linked = false;
                do {
                    // The link is made only if next is still null. A thread that loses the race
                    // drops its new segment and follows the winner's.
                    if (SegmentPointers.b.compareAndSet(segment, null, nextSegment)) {
                        // If d() became true while the link was being made, e() is called once the
                        // segment has a successor.
                        if (segment.d()) {
                            segment.e();
                        }
                        linked = true;
                        break;
                    }
                } while (SegmentPointers.b.get(segment) == null);
                if (!linked) {
                    // another segment was linked first; read it on the next pass
                    continue;
                }
            }
            segment = nextSegment;
        }
        return segment;
    }
}
