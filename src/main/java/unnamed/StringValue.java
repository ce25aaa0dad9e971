package unnamed;

/**
 * Mutable string holder.
 * */
public final class StringValue {
    /**
     * Never null after construction through the first two constructors.
     */
    public String value;

    public StringValue() {
        super();
        this.value = "";
    }

    public StringValue(String s) {
        super();
        this.value = StringUtils.nullToEmpty(s);
    }

    /**
     * Copies the current value. Later changes to either holder do not affect the other.
     */
    public StringValue(StringValue other) {
        super();
        this.value = other.value;
    }
}
