/*
 * Node that subtracts another node's a, b, c, d and e fields from its own, in place.
 */
package unnamed;

public class TimeQueue
extends QueueNode {
    public final void subtract(QueueNode queueNode) {
        this.a -= queueNode.a;
        this.b -= queueNode.b;
        this.c -= queueNode.c;
        this.d -= queueNode.d;
        this.e -= queueNode.e;
    }
}
