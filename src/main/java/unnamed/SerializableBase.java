/*
 * Serializable AbstractBase, with a shared anonymous instance held in DEFAULT.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableBase extends AbstractBase implements Serializable {
  public static final SerializableBase DEFAULT = new SerializableBase() {};
}
