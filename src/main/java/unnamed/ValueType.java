/*
 * Kinds of values, with empty arrays, objects and strings as separate constants.
 */
package unnamed;

public enum ValueType {
   Array,
   Object,
   Integer,
   Float,
   Boolean,
   String,
   Binary,
   EmptyArray,
   EmptyObject,
   EmptyString;
}
