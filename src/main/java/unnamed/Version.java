/*
 * Immutable version with numbers, an optional suffix, and product and edition names stored as
 * empty strings when null. Ordering compares product, edition, major, minor, patch and then
 * suffix, while toString prints just the numbers and suffix, such as 2.1.0-rc.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class Version implements Comparable, Serializable {
  
  public final int major;
  public final int minor;
  public final int patch;
  public final String suffix;
  public final String product;
  public final String edition;
  
  static {
    new Version(0, 0, 0, null, null, null);
  }
  
  @Deprecated
  public Version(int major, int minor, int patch, String suffix) {
    this(major, minor, patch, suffix, null, null);
  }
  public Version(int major, int minor, int patch, String suffix, String product, String edition) {
    this.major = major;
    this.minor = minor;
    this.patch = patch;
    this.suffix = suffix;
    this.product = product == null ? "" : product;
    this.edition = edition == null ? "" : edition;
  }
  
  public final boolean hasSuffix() {
    return suffix != null && !suffix.isEmpty();
  }

  @Override
  public final int compareTo(Object o) {
    
    // A non-Version argument throws ClassCastException.
    Version v = (Version) o;
    
    if (v != this) {
      String p = v.product;
      int z = product.compareTo(p);
      if (z != 0) return z;
      z = edition.compareTo(v.edition);
      if (z != 0) return z;
      // The difference gives the sign: minor 10 against 9 yields 1, so 2.10.0 sorts after 2.9.0.
      z = major - v.major;
      if (z != 0) return z;
      z = minor - v.minor;
      if (z != 0) return z;
      z = patch - v.patch;
      if (z != 0) return z;
      // A suffixed version sorts before the same unsuffixed one, so 1.2.3-beta precedes 1.2.3; an
      // empty suffix counts as none.
      if (hasSuffix()) {
        if (v.hasSuffix()) {
          z = suffix.compareTo(v.suffix);
        } else z = -1;
      } else if (v.hasSuffix()) {
        z = 1;
      } else z = 0;
      return z;
    }

    return 0;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (o == null) return false;
    if (o.getClass() != getClass()) return false;
    Version v = (Version) o;
    // Suffixes null and "" are unequal here, though compareTo returns 0 for them.
    return v.major == major && v.minor == minor 
        && v.patch == patch && Objects.equals(v.suffix, suffix)
        && v.edition.equals(edition) && v.product.equals(product);
  }

  @Override
  public final int hashCode() {
    // Addition binds tighter than XOR, so the numbers are summed into the suffix hash before it is
    // XORed with the hashes of the names.
    return product.hashCode() ^ edition.hashCode() ^ Objects.hashCode(suffix) + major - minor + patch;
  }
  
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(major);
    sb.append('.');
    sb.append(minor);
    sb.append('.');
    sb.append(patch);
    if (hasSuffix()) {
      sb.append('-');
      sb.append(suffix);
    }
    return sb.toString();
  }
}
