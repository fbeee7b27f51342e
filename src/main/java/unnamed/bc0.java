package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reading JSON: a parser of one value, and the list of values that it reads from an array. */
public final class bc0 {

    public interface a {
        Object c(JsonReader reader) throws IOException;
    }

    public static List<Object> c(JsonReader reader, a parser) throws IOException {
        List<Object> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add(parser.c(reader));
        }
        reader.endArray();
        return Collections.unmodifiableList(values);
    }
}
