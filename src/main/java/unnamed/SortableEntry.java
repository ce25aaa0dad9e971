/*
 * Mutable entry ordered by title, ignoring case and outer whitespace, then by sortKey, group and
 * subtitle compared exactly with null treated as empty. equals and hashCode follow the same
 * fields, so comment never affects ordering or equality.
 */
package unnamed;

public final class SortableEntry implements Comparable<SortableEntry> {

  public String title;
  public String sortKey;
  public String group;
  public String subtitle;
  public String comment;

  public SortableEntry() {
    this(null, null);
  }

  public SortableEntry(String title, String sortKey) {
    super();
    this.title = title;
    this.sortKey = sortKey;
  }
  
  /**
   * Null becomes empty, then the text is trimmed and lower-cased in the default locale: "  Foo "
   * gives "foo".
   */
  public static String normalize(String s) {
    return StringUtils.nullToEmpty(s).trim().toLowerCase();
  }

  public final void clear() {
    title = null;
    sortKey = null;
    group = null;
    comment = null;
    subtitle = null;
  }
  
  public final int compareByFields(SortableEntry o) {
    int z = normalize(title).compareTo(normalize(o.title));
    if (0 != z) return z;
    z = StringUtils.nullToEmpty(sortKey).compareTo(StringUtils.nullToEmpty(o.sortKey));
    if (0 != z) return z;
    z = StringUtils.nullToEmpty(group).compareTo(StringUtils.nullToEmpty(o.group));
    if (0 != z) return z; 
    return StringUtils.nullToEmpty(subtitle).compareTo(StringUtils.nullToEmpty(o.subtitle));      
  }
  
  @Override
  public final int compareTo(SortableEntry o) {
    return compareByFields(o);
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o instanceof SortableEntry) {
      return compareByFields((SortableEntry) o) == 0;
    }
    // Only reached when o is not a SortableEntry, so this is always false.
    return this == o;
  }

  @Override
  public final int hashCode() {
    // Hashes the normalized title, so entries equal by title, like "Foo" and "foo ", also hash
    // alike.
    int h = normalize(title).hashCode();
    h = 31 * h + StringUtils.nullToEmpty(sortKey).hashCode();
    h = 31 * h + StringUtils.nullToEmpty(group).hashCode();
    return 31 * h + StringUtils.nullToEmpty(subtitle).hashCode();
  }
};
