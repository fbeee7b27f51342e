package unnamed;

import android.util.JsonReader;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.TimerEntity;

import java.util.List;
import java.util.Objects;

/**
 * Implements several single-method interfaces at once; kind changes behaviour only in f and
 * transform, and the other methods ignore it.
 */
public final class FunctionAdapter implements bc0.a, x31, i13, is, od3, j13, c44, wm3.b {

  public final int kind;

  public FunctionAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object c(JsonReader jsonReader) {
    try {
      tl.a builder = new tl.a();
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String key = jsonReader.nextName();
        // Keys may come in any order. Unknown keys are skipped, and keys that are absent leave the
        // builder field as it was.
        switch (key) {
          case "frames":
            builder.c = bc0.c(jsonReader, new FrameParsers(2));
            continue;
          case "name": {
            String name = jsonReader.nextString();
            if (name == null) {
              throw new NullPointerException("Null name");
            }
            builder.a = name;
            continue;
          }
          case "importance":
            builder.b = jsonReader.nextInt();
            continue;
          default:
            jsonReader.skipValue();
            continue;
        }
      }
      jsonReader.endObject();
      return builder.a();
    } catch (Throwable thrown) {
      // Any Throwable, including a checked one, propagates unchanged instead of being wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public final vz3 f(byte[] bArr) {
    switch (kind) {
      case 11:
        return new er0(bArr);
      default:
        return new ew0(bArr);
    }
  }

  @Override
  public final Enum d(String t) {
    return (LookupType) wm3.c.a(t, LookupType.values());
  }

  @Override
  public final Object e(Object obj) {
    NoteEntity note = (NoteEntity) obj;
    return note.noteId;
  }

  @Override
  public final Object transform(Object object) {
    switch (kind) {
      case 3: {
        // A null unit counts as SERVINGS. Only the constant at ordinal 1 selects the servings
        // text, so reordering CarbUnit changes the result.
        CarbUnit carbUnit = (CarbUnit) object;
        return (carbUnit == null ? CarbUnit.SERVINGS : carbUnit).ordinal() != 1
            ? R.string.gramsOfCarbs
            : R.string.servingsOfCarbs;
      }
      case 4:
        return ((CharSequence) object).toString();
      case 5: {
        Boolean value = (Boolean) object;
        if (value == null) {
          return null;
        }
        // Inverts the value; null stays null.
        return value ? Boolean.FALSE : Boolean.TRUE;
      }
      case 7: {
        List<?> list = (List<?>) object;
        // Null and empty lists both give false.
        if (list != null && !list.isEmpty()) {
          return true;
        }
        return false;
      }
      case 8: {
        EntrySources sources = (EntrySources) object;
        // Each source must be non-null, or this throws NullPointerException with "source is null".
        // They are merged in order: primary, secondary, sorted.
        Objects.requireNonNull(sources.primary, "source is null");
        pq2 primary = new pq2(new gr2(new ar2(sources.primary), new MapperFunctions(14)));
        Objects.requireNonNull(sources.secondary, "source is null");
        pq2 secondary = new pq2(new gr2(new ar2(sources.secondary), new ConverterFunctions(11)));
        Objects.requireNonNull(sources.sorted, "source is null");
        pq2 sorted = new pq2(new gr2(new ar2(sources.sorted), new TransformFunctions(10)));
        pq2 merged = new pq2(jq2.s(jq2.s(primary, secondary), sorted));
        n8.Q(16, "capacityHint");
        return new yr2(merged).a().x(RxDefaults.DEFAULT);
      }
      default: {
        Object[] values = (Object[]) object;
        return zi.a(Boolean.TRUE, values) != -1;
      }
    }
  }

  @Override
  public final boolean evaluate(Object object) {
    // Only automatic timers pass; any other type is rejected.
    return ((TimerEntity) object).type == TimerType.AUTOMATIC;
  }

  @Override
  public final Object apply(Object number, Object argument) {
    return z51.c((Number) number, (i61) argument);
  }

  @Override
  public final boolean apply(Object object) {
    return Objects.nonNull((pp2.e) object);
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
