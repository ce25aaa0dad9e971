/*
 * Writes JSON punctuation to a JsonOutput: braces and brackets directly, separators taken from a
 * JsonFormat, and an optional root value separator given by name. Nothing is written before array
 * values or object entries, so the only spacing in the output is what the separators themselves
 * contain.
 */
package unnamed;

import java.io.Serializable;

public class JsonStructureWriter implements JsonFormatting, Serializable {

    public final String name;

    public final JsonFormat format;

    @Override
    public final void writeEntrySeparator(JsonOutput jsonOutput) {
        jsonOutput.writeRaw(this.format.entrySeparator);
    }

    @Override
    public final void writeRootValueSeparator(JsonOutput jsonOutput) {
        // A null name means nothing is written between root values.
        String name = this.name;
        if (name != null) {
            jsonOutput.writeRaw(name);
        }
    }

    @Override
    public final void beforeArrayValues(JsonOutput jsonOutput) {
    }

    @Override
    public final void beforeObjectEntries(JsonOutput jsonOutput) {
    }

    public JsonStructureWriter() {
        // The no-argument form uses the value of the default root separator as the name.
        this(JsonFormatting.DEFAULT_ROOT_SEPARATOR.value);
    }

    @Override
    public final void writeFieldValueSeparator(JsonOutput jsonOutput) {
        jsonOutput.writeRaw(this.format.fieldValueSeparator);
    }

    @Override
    public final void writeArrayValueSeparator(JsonOutput jsonOutput) {
        jsonOutput.writeRaw(this.format.arrayValueSeparator);
    }

    @Override
    public final void writeStartObject(JsonOutput jsonOutput) {
        jsonOutput.writeRaw('{');
    }

    /**
     * The int argument is not used, and a closing bracket is written in every case.
     */
    @Override
    public final void writeEndArray(JsonOutput jsonOutput, int i2) {
        jsonOutput.writeRaw(']');
    }

    @Override
    public final void writeStartArray(JsonOutput jsonOutput) {
        jsonOutput.writeRaw('[');
    }

    @Override
    public final void writeEndObject(JsonOutput jsonOutput, int i2) {
        jsonOutput.writeRaw('}');
    }

    public JsonStructureWriter(String str) {
        this.name = str;
        // Same separators, but without spacing around field values
        JsonFormat jsonFormat = JsonFormatting.DEFAULT_SEPARATORS;
        if (jsonFormat.fieldValueSpacing != JsonFormat.Spacing.NONE) {
            // Only fieldValueSpacing changes and every other part is copied from the defaults.
            // When the defaults already have no spacing, the shared default object is reused.
            jsonFormat = new JsonFormat(jsonFormat.rootSeparator, jsonFormat.fieldValueSeparator, JsonFormat.Spacing.NONE, jsonFormat.entrySeparator, jsonFormat.entrySpacing, jsonFormat.emptyObjectSeparator, jsonFormat.arrayValueSeparator, jsonFormat.arrayValueSpacing, jsonFormat.emptyArraySeparator);
        }
        this.format = jsonFormat;
    }
}
