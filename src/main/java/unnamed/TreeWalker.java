package unnamed;

import java.util.ArrayList;

public interface TreeWalker {

    /**
     * Start a depth-first traverse of the root and all of its descendants.
     * @param root the root node point to traverse.
     */
    default void traverse(Node root) {
        // Root must not be null.
        Assert.notNull(root);
        Node node = root;
        // Depth is relative to root, which is entered at 0.
        int depth = 0;

        while (node != null) {
        	Element parent = node.parentNode;
        	// The child count before the callback tells removal from replacement: an unchanged
        	// size means the node was replaced.
        	int sizeBefore = 0;
        	if( parent != null ){
        		sizeBefore = parent.childNodeList.size();
        	}
            // Captured before onEnter, which may detach the node and lose its sibling link.
            Node curSibling = node.nextSibling();
            onEnter(depth, node);
            if( parent != null && node.parentNode == null ){
            	// the node was removed from its parent in the callback
            	if( sizeBefore == parent.childNodeList.size() ){
            		// it was replaced in place: visit the replacement at the same index
            		int nodeIdx = node.siblingIndexOf();
            		node = (Node) ((ArrayList) parent.childNodes()).get(nodeIdx);
            		continue;
            	}
            	if( curSibling == null ){
            		// it was the last child: leave the ancestors until one has a next sibling
            		while (true) {
            			// The parent is one level up, so depth drops before its onLeave.
            			onLeave(--depth, parent);
            			if (parent != root) {
            				if (parent.nextSibling() != null) {
            					node = parent.nextSibling();
            					break;
            				}
            				parent = parent.parentNode;
            				if (parent != null) {
            					continue;
            				}
            			}
            			node = parent;
            			break;
            		}
            		if (node != root && node != null) {
            			continue;
            		}
            		return;
            	} else {
            		// process the node that was next in the parent's children list before modification
            		node = curSibling;
            		continue;
            	}
            }
            if (node.childNodeSize() > 0) {
                node = (Node) node.childNodes().get(0);
                depth++;
            } else {
                // Climbs while there is no next sibling, never above depth 0.
                while (node.nextSibling() == null && depth > 0) {
                    onLeave(depth, node);
                    node = node.parentNode;
                    depth--;
                }
                onLeave(depth, node);

                // Stopping at root keeps the root's own siblings out of the walk.
                if (node == root)
                    break;
                node = node.nextSibling();
            }
        }
    }

    void onEnter(int depth, Node node);
    default void onLeave(int depth, Node node) {

    }
}
