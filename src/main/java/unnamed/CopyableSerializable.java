/*
 * Serializable variant of CopyableBase whose copy constructor hands copying to the parent.
 */
package unnamed;

import java.io.Serializable;

public class CopyableSerializable extends CopyableBase implements Serializable {

    public CopyableSerializable() {
    }

    public CopyableSerializable(CopyableSerializable source) {
        super(source);
    }
}
