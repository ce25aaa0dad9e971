/*
 * Base of a parent-linked tree of HTML-style nodes with attributes. Subclasses supply attributes,
 * child lists, names and the base URI, and this class builds navigation, attribute lookup with
 * absolute-URL resolution, deep copying and HTML output on top of them. siblingIndex is refreshed
 * lazily: removeChild marks the parent's child list as unindexed, and siblingIndexOf renumbers all
 * children before its next read, so positions must be read through siblingIndexOf. Equality is
 * identity.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class Node implements Cloneable {
    public static final List EMPTY_CHILDREN = Collections.EMPTY_LIST;
    public Element parentNode;
    public int siblingIndex;

    /**
     * Both strings pass through stripPattern first. With a valid base, the value is resolved
     * against it; with an invalid base, the value is kept only if it parses as an absolute URL.
     * When either step fails, the raw value is returned if schemePattern finds a match in it, and
     * an empty string otherwise.
     */
    public String absUrl(String key) {
        Validate.notEmpty(key);
        if (!hasAttributes() || this.attributes().indexOfKey(key) == -1) {
			return "";
        } else {
            String base = this.baseUri();
            String rel = this.attributes().get(key);
            Pattern pattern = StringUtil.stripPattern;
            String proto = "";
			base = pattern.matcher(base).replaceAll(proto);
			rel = pattern.matcher(rel).replaceAll(proto);
            
			URL b = null;
            
			try {
                b = new URL(base);
            } catch (MalformedURLException e) {
                try {
                    URL abs = new URL(rel);
                    return abs.toExternalForm();
                } catch (MalformedURLException e1) {
                    return StringUtil.schemePattern.matcher(rel).find()
							? rel : proto;
                }
            }
            
			try {
				b = StringUtil.resolve(b, rel);
                return b.toExternalForm();
            } catch (MalformedURLException e) {
                return StringUtil.schemePattern.matcher(rel).find()
							? rel : proto;
            }
        }
    }

    public String attr(String key) {
        Validate.notNull(key);
        if (!this.hasAttributes()) {
            return "";
        } else {
            String val = this.attributes().get(key);
            if (val.length() > 0) {
                return val;
            } else {
                // An empty value for a key such as "abs:href" falls back to absUrl("href"); any
                // other empty value stays empty.
                return key.startsWith("abs:") ? this.absUrl(key.substring(4)) : "";
            }
        }
    }

    public abstract Attributes attributes();

    public abstract String baseUri();

    public abstract int childNodeSize();

    public abstract List childNodes();

    @Override
    public Object clone() {
        return this.copyTree();
    }

    @Override
    public final boolean equals(Object o) {
        return this == o;
    }

    /**
     * Breadth-first copy driven by a queue instead of recursion, so deep trees do not deepen the
     * call stack. Each node taken from the queue has every entry in its child list swapped for a
     * clone parented to it, and those clones are queued in turn.
     */
    public Node copyTree() {
        Node clone = this.doClone((Node)null);
        LinkedList nodesToProcess = new LinkedList();
        nodesToProcess.add(clone);

        while(!nodesToProcess.isEmpty()) {
            Node currentNode = (Node)nodesToProcess.remove();
            int i = currentNode.childNodeSize();

            for(int j = 0; j < i; ++j) {
                List childNodes = currentNode.childNodes();
                Node childClone = ((Node)childNodes.get(j)).doClone(currentNode);
                childNodes.set(j, childClone);
                nodesToProcess.add(childClone);
            }
        }

        return clone;
    }

    public Node doClone(Node parent) {
        Node clone;
        // Shallow copy via Object.clone. Node implements Cloneable, so the catch only satisfies
        // the checked exception. The parent must be an Element or null because of the cast below.
        try {
            clone = (Node)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        clone.parentNode = (Element)parent;
        clone.siblingIndex = parent == null ? 0 : this.siblingIndexOf();
        // A parentless copy of a non-Document node that sits inside a Document is appended to that
        // document's documentElement instead of staying detached.
        if (parent == null && !(this instanceof Document)) {
            Document doc = this.ownerElement();
            if (doc != null) {
                clone.parentNode = doc.documentElement();
                clone.parentNode.childNodes().add(clone);
            }
        }

        return clone;
    }

    public final Node firstChild() {
        return this.childNodeSize() == 0 ? null : (Node)this.childNodes().get(0);
    }

    public final boolean hasAttr(String key) {
        Validate.notNull(key);
        if (!this.hasAttributes()) {
            return false;
        } else {
            // For "abs:" keys, returns true when the bare attribute exists and resolves to a
            // non-empty URL; otherwise the literal key, prefix included, is looked up.
            if (key.startsWith("abs:")) {
                String localKey = key.substring(4);
                if (this.attributes().indexOfKey(localKey) != -1 &&
                    !this.absUrl(localKey).isEmpty()) {
					return true;
				}
            }

            return this.attributes().indexOfKey(key) != -1;
        }
    }

    public abstract boolean hasAttributes();

    public final boolean nodeNameIs(String name) {
        return this.normalName().equals(name);
    }

    public final Element nextElementSibling() {
        Node sibling = this;
        do {
            sibling = sibling.nextSibling();
            if (sibling == null) {
                return null;
            }
        } while (!(sibling instanceof Element));
        return (Element) sibling;
    }

    public final Node nextSibling() {
        if (this.parentNode == null) {
            return null;
        } else {
            List siblings = this.parentNode.childNodes();
            // siblingIndexOf renumbers the parent's children first if needed. For example, index 2
            // among 3 children becomes 3, which is not below the size, so null is returned.
            int index = this.siblingIndexOf();
            ++index;
            return siblings.size() > index ? (Node)siblings.get(index) : null;
        }
    }

    public abstract String nodeName();

    public String normalName() {
        return nodeName();
    }

    public String outerHtml() {
        // The borrowed builder is handed back by releaseBuilder, which also yields the result. A
        // node outside any Document uses the output settings of a new empty Document.
        StringBuilder accum = StringUtil.borrowBuilder();
        CharAppender appender = CharAppender.wrap(accum);
        Document doc = ownerElement();
        if (doc == null) {
            doc = new Document("");
        }

        Document.OutputSettings out = doc.outputSettings;
        if (out.prettyPrint) {
			new OuterHtmlVisitor.PrettyOuterHtmlVisitor(this, appender, out).traverse(this);
        } else {
			new OuterHtmlVisitor(this, appender, out).traverse(this);
        }
		return StringUtil.releaseBuilder(accum);
    }

    public String outerHtmlTail() {
        return "";
    }

    public abstract void outerHtmlHead(CharAppender accum, Document.OutputSettings out);

    @Override
    public String toString() {
        return outerHtml();
    }

    public final Document ownerElement() {
        Node ancestor = this;
        while( ancestor != null) {
            if (ancestor instanceof Document) {
                return (Document)ancestor;
            }
            ancestor = ancestor.parentNode;
        }

        return null;
    }

    public Element parentNode() {
        return this.parentNode;
    }

    public final Node previousSibling() {
        if (this.parentNode == null) {
            return null;
        } else {
            if (this.siblingIndexOf() > 0) {
                List siblings = this.parentNode.childNodes();
                return (Node)siblings.get(siblingIndex - 1);
            } else {
                return null;
            }
        }
    }

	/**
	 * out must be a child of this node, and this node must be an Element. out.siblingIndex is an
	 * int, so the indexed branch calls remove(int) by position; when indexes may be stale, it
	 * removes by object, and identity equals makes that the exact node.
	 */
	public void removeChild(Node out) {
        Validate.isTrue(out.parentNode == this);

        Element element = (Element) this;
        
		List children;
		if (element.childList.indexed) {
			children = this.childNodes();
			children.remove(out.siblingIndex);
		} else {
			children = this.childNodes();
			children.remove(out);
		}
        
		// Later siblings have shifted down by one, so the cached indexes are marked stale for
		// siblingIndexOf to renumber.
		element.childList.indexed = false;

        out.parentNode = null;
    }

	public final void replaceWith(Node in) {
		Validate.notNull(in);
		if (parentNode == null) {
			parentNode = in.parentNode;
		}

		Validate.notNull(parentNode);
		Element parentNode = this.parentNode;

		Validate.isTrue(this.parentNode == parentNode);
		if (this == in)
			return;
		// detach the replacement from its current parent first
		Node oldParent = in.parentNode;
		if (oldParent != null)
			oldParent.removeChild(in);
		// Read only after the detach, which marks the indexes stale when in was a sibling of this
		// node, so siblingIndexOf renumbers before the slot is chosen.
		int index = siblingIndexOf();
		// in takes this node's slot, so the other siblings keep their indexes and the indexed flag
		// can stay as it is.
		parentNode.childNodes().set(index, in);
		in.parentNode = parentNode;
		in.siblingIndex = index;
		this.parentNode = null;
	}

	public final int siblingIndexOf() {
		// reindex the parent's children lazily when the cached indexes are stale
		Element parent = this.parentNode;
		if (parent != null) {
			Element.ChildList childList = parent.childList;
			// For example, after b is removed from [a, b, c], c still holds 2 until this loop
			// renumbers it to 1.
			if (!childList.indexed) {
				int size = childList.size();
				for (int i = 0; i < size; i++) {
					Node node = (Node) parent.childList.get(i);
					node.siblingIndex = i;
				}
				parent.childList.indexed = true;
			}
		}
		return siblingIndex;
	}
}
