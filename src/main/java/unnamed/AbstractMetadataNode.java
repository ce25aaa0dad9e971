/*
 * Abstract serializable node base whose constructors pass a Metadata value up to NodeBase, either
 * directly, from a MetadataSource or from another node; subclasses implement dispatch.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractMetadataNode extends NodeBase implements Serializable {
    public AbstractMetadataNode(Metadata metadata) {
        super(metadata);
    }

    public AbstractMetadataNode(MetadataSource source) {
        super(source.getMetadata());
    }

    public AbstractMetadataNode(AbstractMetadataNode node) {
        super(node);
    }

    public abstract void dispatch(Object obj, ValueWriter writer, SerializationScope scope);
}
