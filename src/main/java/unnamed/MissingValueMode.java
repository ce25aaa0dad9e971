/*
 * Five modes for handling a missing value; the shown code gives them no behavior.
 */
package unnamed;

public enum MissingValueMode
{
   SET,
   SKIP,
   FAIL,
   AS_EMPTY,
   DEFAULT
}
