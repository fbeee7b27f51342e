/*
 * Supplies small callbacks to many single-method interfaces from one class. kind is read only by
 * wrap and transform to pick a behaviour; parse, lookup, keyOf, evaluate and both apply methods
 * ignore it. parse reads one thread object from JSON, and transform holds unrelated mappings, from
 * string resources and Boolean negation to building one RxJava list from three sources.
 */
package unnamed;

import android.util.JsonReader;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.TimerEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromUnsafeSource;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableToListSingle;

import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;

public final class FunctionAdapter implements JsonArrays.ObjectParser, BytesWrapper, EnumLookup, KeySelector, Transformer, Condition, BiFunction<Object, Object, Object>, ValueTest {

  /**
   * Read only by wrap and transform; kind 11 changes wrap, and 3, 4, 5, 7 and 8 change transform.
   */
  public final int kind;

  public FunctionAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object parse(JsonReader jsonReader) {
    try {
      CrashThread.Builder builder = new CrashThread.Builder();
      // Keys may come in any order: frames, name and importance fill the builder, and any other
      // key is skipped, so extra fields do not stop parsing.
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String key = jsonReader.nextName();
        switch (key) {
          case "frames":
            builder.frames = JsonArrays.parseArray(jsonReader, new FrameParsers(2));
            continue;
          case "name": {
            String name = jsonReader.nextString();
            // A null name is rejected at once, so build never sees a missing name from this key.
            if (name == null) {
              throw new NullPointerException("Null name");
            }
            builder.name = name;
            continue;
          }
          case "importance":
            builder.importance = jsonReader.nextInt();
            continue;
          default:
            jsonReader.skipValue();
            continue;
        }
      }
      jsonReader.endObject();
      return builder.build();
    } catch (Throwable thrown) {
      // Any failure, including checked IOExceptions from the reader, leaves the method unchanged
      // through rethrow.
      throw rethrow(thrown);
    }
  }

  @Override
  public final RawBytes wrap(byte[] bytes) {
    switch (kind) {
      case 11:
        // Kind 11 wraps the bytes in er0; every other kind uses ew0.
        return new er0(bytes);
      default:
        return new ew0(bytes);
    }
  }

  @Override
  public final Enum lookup(String name) {
    return EnumNames.find(name, LookupType.values());
  }

  @Override
  public final Object keyOf(Object value) {
    NoteEntity note = (NoteEntity) value;
    return note.noteId;
  }

  @Override
  public final Object transform(Object object) {
    switch (kind) {
      case 3: {
        CarbUnit carbUnit = (CarbUnit) object;
        // A null unit counts as SERVINGS; only a unit whose ordinal is 1 maps to servingsOfCarbs,
        // and every other unit maps to gramsOfCarbs.
        return (carbUnit == null ? CarbUnit.SERVINGS : carbUnit).ordinal() != 1
            ? R.string.gramsOfCarbs
            : R.string.servingsOfCarbs;
      }
      case 4:
        return ((CharSequence) object).toString();
      case 5: {
        Boolean value = (Boolean) object;
        // Negates the value, and null stays null rather than becoming a Boolean.
        if (value == null) {
          return null;
        }
        return value ? Boolean.FALSE : Boolean.TRUE;
      }
      case 7: {
        List<?> list = (List<?>) object;
        // Both null and empty lists give false.
        if (list != null && !list.isEmpty()) {
          return true;
        }
        return false;
      }
      case 8: {
        EntrySources sources = (EntrySources) object;
        // Each source is checked before use, so a missing one throws a NullPointerException with
        // "source is null" while the pipeline is being built, not when it is subscribed.
        Objects.requireNonNull(sources.primary, "source is null");
        ObservableHide primary = new ObservableHide(new ObservableMap(new ObservableFromUnsafeSource(sources.primary), new MapperFunctions(14)));
        Objects.requireNonNull(sources.secondary, "source is null");
        ObservableHide secondary = new ObservableHide(new ObservableMap(new ObservableFromUnsafeSource(sources.secondary), new ConverterFunctions(11)));
        Objects.requireNonNull(sources.sorted, "source is null");
        ObservableHide sorted = new ObservableHide(new ObservableMap(new ObservableFromUnsafeSource(sources.sorted), new TransformFunctions(10)));
        // concat subscribes in order, so the list holds all primary items, then secondary, then
        // sorted.
        ObservableHide merged = new ObservableHide(Observable.concat(Observable.concat(primary, secondary), sorted));
        ObjectHelper.verifyPositive(16, "capacityHint");
        // Collects every item into one list with a starting capacity of 16, and subscribes on
        // RxDefaults.DEFAULT.
        return new ObservableToListSingle(merged, 16).fuseToObservable().subscribeOn(RxDefaults.DEFAULT);
      }
      default: {
        Object[] values = (Object[]) object;
        // True when any element equals Boolean.TRUE; an empty array gives false.
        return ArraysKt.indexOf(values, Boolean.TRUE) != -1;
      }
    }
  }

  @Override
  public final boolean evaluate(Object object) {
    return ((TimerEntity) object).type == TimerType.AUTOMATIC;
  }

  @Override
  public final Object apply(Object number, Object argument) {
    return NumberKinds.convert((Number) number, (NumberKind) argument);
  }

  @Override
  public final boolean apply(Object object) {
    // Accepts every non-null item.
    return Objects.nonNull((StreamItem) object);
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so checked exceptions pass through with
    // no throws clause; the return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
