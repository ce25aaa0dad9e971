/*
 * Three typing modes; each constant's declaration order sets its ordinal.
 */
package unnamed;

public enum TypingMode {

    DYNAMIC,

    STATIC,

    DEFAULT_TYPING,
}
