/*
 * Lists four status colours plus UNKNOWN.
 */
package unnamed;

public enum StatusColor {
  YELLOW,
  GREEN,
  RED,
  WHITE,
  UNKNOWN
}
