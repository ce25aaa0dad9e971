package unnamed;

public enum NullabilityKind {
    ALWAYS_NULL,

    CONSTANT,

    DYNAMIC;
}
