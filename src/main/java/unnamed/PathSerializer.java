package unnamed;

import java.nio.file.Path;

public class PathSerializer extends BaseSerializer {
    public PathSerializer() {
        super(Path.class);
    }
    
    @Override
    public final void serialize(final Object o, final JsonWriter jsonGenerator, final SerializeContext serializerProvider) {
        jsonGenerator.writeString(((Path)o).toUri().toString());
    }
    
    @Override
    public final void serializeWithType(final Object o, final JsonWriter jsonGenerator, final SerializeContext serializerProvider, final TypeWriter typeSerializer) {
        final Path path = (Path)o;
        final Class<Path> type = Path.class;
        final TypeIdEntry typeId = typeSerializer.typeIdFor(path, JsonTokenType.VALUE_STRING);
        // The type id is asked for as VALUE_STRING and its value class is pinned to Path. The
        // prefix and suffix written around the string then describe Path rather than the concrete
        // runtime class.
        typeId.valueClass = type;
        final TypeIdEntry written = typeSerializer.writePrefix(jsonGenerator, typeId);
        jsonGenerator.writeString(path.toUri().toString());
        typeSerializer.writeSuffix(jsonGenerator, written);
    }
}
