package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Exception that lists the property names it knows in its message suffix, built lazily on first
 * access.
 */
public abstract class BaseDescriptor
    extends PropertyException {

  /**
   * Let's limit length of suffix to some reasonable value, to avoid
   * accidental OOME if there is something wrong.
   */
  private final static int MAX_DESC_LENGTH = 1000;

  /**
   * Lazily constructed description to append to the basic
   * exception message, if and when message itself is
   * being accessed.
   */
  public transient String cachedSuffix;

  /**
   * List of properties that are known and would be accepted (for
   * mapping problems)
   */
  public final Collection knownProperties;


  /*
    /**********************************************************
    /* Construction
    /**********************************************************
   */

  public BaseDescriptor(ProviderContext ctxt, String message,
      TypeDescriptor path, Class<?> refType, String refName, Collection<Object> knownProps)
  {
    super(ctxt, message, path);
    knownProperties = knownProps;
  }

  @Deprecated
  public BaseDescriptor(String message, TypeDescriptor path,
      Class<?> refType, String refName, Collection<Object> knownProps)
  {
    // The deprecated form builds the exception with a null context.
    this((ProviderContext) null, message, path, refType, refName, knownProps);
  }

  /*
    /**********************************************************
    /* Accessors
    /**********************************************************
   */

  @Override
  public final String getMessageSuffix() {
    String desc = cachedSuffix;
    // Without knownProperties there is no suffix and null is returned. The cache is transient, so
    // it is rebuilt after deserialization.
    if (desc == null && knownProperties != null) {
      // Limit number of `knownProperties` to avoid
      // humongous Exception message
      final StringBuilder sb = new StringBuilder(100);
      final int len = knownProperties.size();
      // An empty collection takes the general branch and reports a count of 0.
      if (len == 1) {
        sb.append(" (one known property: \"");
        Iterator<Object> it = knownProperties.iterator();
        sb.append(String.valueOf(it.next()));
        sb.append('"');
      } else {
        sb.append(" (");
        sb.append(len);
        sb.append(" known properties: ");
        final Iterator<Object> it = knownProperties.iterator();
        while (it.hasNext()) {
          sb.append('"');
          sb.append(String.valueOf(it.next()));
          sb.append('"');

          // The cap is checked only after a whole name is appended. The suffix can therefore pass
          // the limit by one name plus the marker.
          if (sb.length() > MAX_DESC_LENGTH) { // cap at 1000 chars
            sb.append(" [truncated]");
            break;
          }
          if (it.hasNext()) {
            sb.append(", ");
          }
        }
      }
      sb.append("])");
      desc = sb.toString();
      // Later calls reuse this text, so changes to knownProperties after first access are not
      // shown.
      cachedSuffix = desc;
    }
    return desc;
  }

}
