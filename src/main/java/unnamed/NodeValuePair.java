/*
 * Pairs a Jackson tree node with an associated value in two final fields.
 */
package unnamed;

import com.fasterxml.jackson.core.TreeNode;

public class NodeValuePair
{
    public final TreeNode node;
    public final Object value;

    public NodeValuePair(TreeNode node, Object obj)
    {
        this.node = node;
        this.value = obj;
    }
}
