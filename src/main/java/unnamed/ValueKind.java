/*
 * Lists the thirteen broad kinds a value can be classified as, from containers to scalars.
 */
package unnamed;

public enum ValueKind {
    Array,
    Collection,
    Map,
    POJO,
    Untyped,
    Integer,
    Float,
    Boolean,
    Enum,
    Textual,
    Binary,
    DateTime,
    OtherScalar
}
