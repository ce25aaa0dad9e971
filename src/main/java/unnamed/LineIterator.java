package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Splits text into lines at \n, \r or \r\n, without the separators. "a\n" yields "a" and then "".
 * An empty string yields one "".
 */
public final class LineIterator implements Iterator, KMappedMarker
{
    public int state = 0;  // 0 = Undecided <==> there can exist more lines
                           // 1 = Ready     <==> the current line is completed and cached
                           // 2 = Exhausted <==> there cannot exist any more lines

    public int position = 0;

    public int lineEnd = 0;

    public int separatorLength = 0;

    final public CharSequence string;


    public LineIterator(final CharSequence string)
    {
        super();
        Intrinsics.checkNotNullParameter(string, "string");
        this.string = string;
    }

    @Override
    public final boolean hasNext()
    {
        // The result is cached, so repeated hasNext calls do not rescan until next() resets state.
        if (state != 0) return state == 1;

        // A negative separator length means the last line returned had no separator, so nothing
        // follows it.
        if (separatorLength < 0) {
            state = 2;
            return false;
        }

        // -1 marks the last line, which has no separator
        int sepInd = -1;
        int end = this.string.length();
        // NOTE: following loop is a "search for first occurrence of any of {\r,\n}"
        for (int ind = position; ind < this.string.length(); ++ind) {
            if (this.string.charAt(ind) == '\r' || this.string.charAt(ind) == '\n') {
                end = ind;
                int cand = ind + 1;
                // \r\n counts as one two-character separator. A lone \r or \n counts as one
                // character.
                if (!(this.string.charAt(ind) == '\r' && cand < this.string.length() && this.string.charAt(cand) == '\n'))
                    /* i.e., if the line is terminated by exactly one character: \r or \n */
                    sepInd = 1;
                else
                    sepInd = 2;
                break;
            }
        }

        this.separatorLength = sepInd;
        this.lineEnd = end;
        state = 1;
        return true;
    }

    @Override
    public final Object next()
    {
        if (!this.hasNext()) throw new NoSuchElementException();

        // Reset first, so the following hasNext scans again from the new position.
        state = 0;

        final CharSequence rv = this.string.subSequence(position, lineEnd);
        // Skips past the separator. In "ab\r\ncd" lineEnd is 2 and separatorLength is 2, so
        // position becomes 4.
        position = lineEnd + separatorLength;

        return rv.toString();
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static final class Companion
    {
        // private constructor
        private Companion()
        {
            super();
        }

        public /*synthetic*/ Companion(final DefaultConstructorMarker $constructor_marker)
        {
            this();
        }
    }

    static
    {
        new Companion(null);
    }
}
