/*
 * parseArray reads one JSON array, calling the parser once per element while elements remain. It
 * returns the results as an unmodifiable list, and an empty array gives an empty list. Each parse
 * must consume exactly one value, or the next call and endArray meet the wrong token.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reading JSON: a parser of one value, and the list of values that it reads from an array. */
public final class JsonArrays {

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static List<Object> parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add(parser.parse(reader));
        }
        reader.endArray();
        return Collections.unmodifiableList(values);
    }
}
