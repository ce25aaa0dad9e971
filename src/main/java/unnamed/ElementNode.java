/*
 * Tree element node that keeps its own NodeSet of children next to the parent type's state. Copy
 * operations all go through TreeNode.copy, and child removal updates both the parent type and the
 * local set.
 */
package unnamed;

import java.util.Arrays;

public class ElementNode extends TreeNode {
    public final NodeSet children = new NodeSet();

    static {
        // Runs once when the class loads and registers the entries of Defaults.NAMES joined by ",
        // ".
        Registry.register(Strings.join(Arrays.asList(Defaults.NAMES), ", "));
    }

    public ElementNode(NodeContext nodeContext, String str, Attributes attributes) {
        super(nodeContext, str, attributes);
    }

    @Override
    public final TreeNode copy() {
        return (ElementNode) super.copy();
    }

    /**
     * copy, clone and copyNode all return the result of TreeNode.copy cast to ElementNode.
     */
    @Override
    public final Object clone() {
        return (ElementNode) super.copy();
    }

    @Override
    public final Node copyNode() {
        return (ElementNode) super.copy();
    }

    @Override
    public final void removeChild(ChildNode childNode) {
        super.removeChild(childNode);
        children.remove(childNode);
    }
}
