/*
 * Formats any subclass as its runtime class name followed by (getName()).
 */
package unnamed;

public abstract class NamedResource extends NamedElement {
	@Override
	public final String toString() {
		return this.getClass().getName() + "(" + this.getName() + ")";
	}
}
