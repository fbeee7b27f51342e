/*
 * Turns one JSON object into a map, keeping string, whole-number and boolean values and skipping
 * the rest.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads one stack frame of a crash report: its keys with their text, whole-number or yes/no values. */
public final class FrameParsers implements JsonArrays.ObjectParser {

    public FrameParsers(int kind) {
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Keys keep their order of appearance; a repeated key keeps its last value.
        Map<String, Object> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (reader.peek()) {
                case STRING:
                    frame.put(key, reader.nextString());
                    break;
                case NUMBER:
                    // nextLong throws NumberFormatException for a fraction or a number beyond long
                    // range.
                    frame.put(key, reader.nextLong());
                    break;
                case BOOLEAN:
                    frame.put(key, reader.nextBoolean());
                    break;
                default:
                    // Nulls, arrays and nested objects are skipped whole, keeping the reader in
                    // step.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return frame;
    }
}
