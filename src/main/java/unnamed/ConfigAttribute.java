package unnamed;

/**
 * One typed attribute of a ConfigPacket.
 */
public final class ConfigAttribute {
    public int type;
    public byte[] value;

    public ConfigAttribute() {
    }

    public ConfigAttribute(int type, byte[] value) {
        this.type = type;
        this.value = value;
    }
}
