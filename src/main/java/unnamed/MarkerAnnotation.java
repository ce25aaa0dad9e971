/*
 * Annotation type with no members; without a Retention meta-annotation it defaults to class
 * retention.
 */
package unnamed;

public @interface MarkerAnnotation {
}
