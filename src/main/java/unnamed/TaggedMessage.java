/*
 * Pairs a tag, taken from a TagSource or from the decimal form of an int id, with a message that
 * is given directly or built with String.format.
 */
package unnamed;

public class TaggedMessage {

    public final String tag;
    public final String message;

    public TaggedMessage(TagSource owner, String message) {
        this.tag = owner.getTag();
        this.message = message;
    }

    public TaggedMessage(TagSource owner, String format, Object... args) {
        this.tag = owner.getTag();
        this.message = String.format(format, args);
    }

    public TaggedMessage(int id, String message) {
        this.tag = String.valueOf(id);
        this.message = message;
    }

    public TaggedMessage(int id, String format, Object... args) {
        this.tag = String.valueOf(id);
        this.message = String.format(format, args);
    }

    @Override
    public final String toString() {
        // Renders as <tag>: message; for example, id 7 with "done" gives <7>: done.
        return "<" + tag + ">: " + message;
    }
}
