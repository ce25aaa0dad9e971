/*
 * Immutable pair of strings ordered by the first string, then the second, with equality and hash
 * based on both.
 */
package unnamed;

public class StringPair implements Comparable {

	public final String first;

	public final String second;

	public StringPair(String s1, String s2) {

		this.first = s1;
		this.second = s2;
	}

	@Override
	public final int compareTo(Object o) {

		StringPair otherStrings = (StringPair) o;

		final var otherFirstString = otherStrings.first;
		final var firstResult = first.compareTo(otherFirstString);

		if (firstResult == 0) {

			// Ties on first fall back to second, so ("a","b") sorts before ("a","c").
			return second.compareTo(otherStrings.second);
		}

		return firstResult;
	}

	@Override
	public final boolean equals(Object obj) {

		if (obj == null) {

			return false;
		}

		if (obj == this) {

			return true;
		}

		if (!(obj instanceof StringPair)) {

			return false;
		}

		StringPair otherStrings = (StringPair) obj;

		final var otherFirstString = otherStrings.first;
		if (otherFirstString.equals(first)) {

			final var otherSecondString = otherStrings.second;
			if (otherSecondString.equals(second)) {

				return true;
			}
		}

		return false;
	}

	@Override
	public final int hashCode() {

		// Equal pairs have equal parts, so the summed hash stays consistent with equals; the sum
		// does not depend on which part is first.
		return first.hashCode() + second.hashCode();
	}
}
