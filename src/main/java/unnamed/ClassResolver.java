/*
 * Contract for mapping one class to another and for copying the resolver.
 */
package unnamed;

public interface ClassResolver {

    Class resolve(Class c);

    ClassResolver copy();

}
