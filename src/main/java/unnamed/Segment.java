/*
 * Buffer segment of 8192 bytes that sits in a circular doubly linked list, with its readable bytes
 * running from pos to limit. push and pop link and unlink segments, sharedCopy gives another
 * segment a view of the same array, and writeTo moves bytes into an owning sink, compacting it
 * when its tail has no room.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.ArraysKt;

public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Set once the array is viewed by another segment; a shared sink is not compacted, as moving
     * its bytes would change what the other view reads.
     */
    public boolean shared;
    /**
     * Only an owner may have bytes appended to it by writeTo.
     */
    public final boolean owner;
    public Segment next;
    public Segment prev;

    /**
     * Returns the next segment, or null when this one was alone in its ring; the neighbours are
     * joined to each other and this segment's links are cleared.
     */
    public final Segment pop() {
        Segment next = this.next;
        Segment result = next == this ? null : next;
        Segment prev = this.prev;
        Intrinsics.checkNotNull(prev);
        prev.next = this.next;
        Segment following = this.next;
        Intrinsics.checkNotNull(following);
        following.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts the given segment right after this one, which must already be linked.
     */
    public final void push(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        Segment next = this.next;
        Intrinsics.checkNotNull(next);
        next.prev = segment;
        this.next = segment;
    }

    public final Segment sharedCopy() {
        this.shared = true;
        int pos = this.pos;
        int limit = this.limit;
        // The copy shares the array but is not an owner, so nothing can be written into it.
        return new Segment(this.data, pos, limit, true, false);
    }

    public final void writeTo(Segment sink, int byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        byte[] sinkData = sink.data;
        // When the bytes do not fit after limit, the unread bytes are moved to the front if the
        // total fits: sink pos 8000, limit 8100 and 200 bytes give newLimit 8300, so the sink is
        // compacted to pos 0, limit 100 and the bytes land at 100 to 300.
        if (newLimit > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            int sinkPos = sink.pos;
            if (newLimit - sinkPos > 8192) {
                throw new IllegalArgumentException();
            }
            // move the sink's unread bytes to the start of its buffer
            ArraysKt.copyInto(sinkData, sinkData, 0, sinkPos, sinkLimit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        int destOffset = sink.limit;
        int start = this.pos;
        ArraysKt.copyInto(this.data, sinkData, destOffset, start, start + byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
