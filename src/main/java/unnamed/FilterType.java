/*
 * Filter kinds, each tied to a byte code; fromCode finds a kind by its code.
 */
package unnamed;

public enum FilterType {
    ADAPTIVE(-1),
    NONE(0),
    SUB(1),
    UP(2),
    AVERAGE(3),
    PAETH(4);
    
    public byte code;
    
    FilterType() {}
    
    /**
     * For example, fromCode((byte)-1) returns ADAPTIVE, while an unknown code such as 9 returns
     * NONE.
     */
    public static FilterType fromCode(byte code) {
        for (FilterType ele : FilterType.values()) {
            if (ele.code == code) {
                return ele;
            }
        }
        return FilterType.NONE;
    }
    
    FilterType(int code) {
        this.code = (byte) code;
    }
    
}
