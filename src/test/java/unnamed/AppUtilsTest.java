/*
 * Pins the behaviour of several AppUtils helpers with fixed inputs. These are the partial-array
 * binary searches, stack trace trimming and accessor-to-property name conversion. Function type
 * construction is also checked: building a function type and taking it apart again must return the
 * same receiver, context receiver and parameter type objects. Small private builders create the
 * frames, class types and property lookups the assertions use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

  @Test
  public void searchesFindKeysInTheSortedPrefixAndInvertTheInsertionPointOfMisses() {
    // Only the first 3 entries are searched, so 99 at index 3 is not found. Its insertion point is
    // 3, giving -3 - 1 = -4. For 25 the insertion point is 2, giving -3. The two overloads take
    // the length, key and array in different orders.
    int[] ints = {10, 20, 30, 99};
    assertEquals(1, AppUtils.binarySearchInts(3, 20, ints));
    assertEquals(-3, AppUtils.binarySearchInts(3, 25, ints));
    assertEquals(-4, AppUtils.binarySearchInts(3, 99, ints));
    long[] longs = {10, 20, 30};
    assertEquals(2, AppUtils.binarySearchLongs(longs, 3, 30));
    // 5 sorts before every entry, so its insertion point is 0 and the result is -0 - 1 = -1.
    assertEquals(-1, AppUtils.binarySearchLongs(longs, 3, 5));
  }

  @Test
  public void trimKeepsTenCopiesOfARepeatedRunAndReturnsOtherTracesAsGiven() {
    // 24 frames alternating a and b form one two-frame run repeated twelve times. Trimming keeps
    // ten copies, 20 frames, ending on b. A trace with no repeated run comes back as the very same
    // array.
    StackTraceElement a = frame(1), b = frame(2), c = frame(3);
    StackTraceElement[] trace = new StackTraceElement[24];
    for (int i = 0; i < 24; i++) {
      trace[i] = i % 2 == 0 ? a : b;
    }
    StackTraceElement[] trimmed = new AppUtils().trim(trace);
    assertEquals(20, trimmed.length);
    assertSame(b, trimmed[19]);
    StackTraceElement[] plain = {a, b, a, c, b};
    assertSame(plain, new AppUtils().trim(plain));
  }

  @Test
  public void accessorNamesDropThePrefixOnlyBeforeANonLowercaseLetter() {
    // "get" is removed only when a non-lowercase letter follows it. A leading capital run such as
    // URL is lowercased, so "getter" and a bare "get" both give null. Mask 0 leaves the name
    // unchanged. With replacement "set", mask 4 gives setValue and mask 12 gives value.
    assertEquals("urlValue", property("getURLValue", null, 4));
    assertEquals("url", property("getURL", null, 4));
    assertEquals("value", property("getValue", null, 4));
    assertEquals("getValue", property("getValue", null, 0));
    assertEquals("setValue", property("getValue", "set", 4));
    assertEquals("value", property("getValue", "set", 12));
    assertNull(property("getter", null, 4));
    assertNull(property("get", null, 4));
  }

  @Test
  public void aFunctionTypeIsTakenApartAsItWasBuilt() {
    BuiltInTypes builtIns = new BuiltInTypes();
    ClassType receiver = type(builtIns, "String"), p1 = type(builtIns, "Int"), p2 = type(builtIns, "Long");
    ClassType unit = type(builtIns, "Unit"), context = type(builtIns, "Any");
    // A String receiver plus two parameters makes Function3. Adding one context receiver and the
    // suspend flag makes SuspendFunction4. The context receiver comes first among the value
    // parameter types. getFunctionParameterTypes leaves out both receivers and returns only the
    // two declared parameters.
    ClassType f = AppUtils.createFunctionType(builtIns, AnnotationSet.EMPTY, receiver, List.of(),
        new ArrayList<>(List.of(p1, p2)), unit, false);
    assertEquals("Function3", f.getSymbol().getName());
    assertTrue(AppUtils.isFunctionType(f));
    assertSame(receiver, AppUtils.getExtensionReceiverType(f));
    assertParameters(f, p1, p2);
    assertEquals(0, AppUtils.getContextReceiverCount(f));

    ClassType g = AppUtils.createFunctionType(builtIns, AnnotationSet.EMPTY, receiver, List.of(context),
        new ArrayList<>(List.of(p1, p2)), unit, true);
    assertEquals("SuspendFunction4", g.getSymbol().getName());
    assertTrue(AppUtils.isFunctionType(g));
    assertEquals(1, AppUtils.getContextReceiverCount(g));
    assertSame(context, AppUtils.getValueParameterTypes(g).get(0));
    assertSame(receiver, AppUtils.getExtensionReceiverType(g));
    assertParameters(g, p1, p2);

    // A plain class type is not a function type and has no extension receiver.
    assertFalse(AppUtils.isFunctionType(receiver));
    assertNull(AppUtils.getExtensionReceiverType(receiver));
  }

  /**
   * Compares by identity, so the parameters must be the same objects that were passed in, not
   * equal copies.
   */
  private static void assertParameters(ClassType type, ClassType... expected) {
    List<TypeArgument> parameters = AppUtils.getFunctionParameterTypes(type);
    assertEquals(expected.length, parameters.size());
    for (int i = 0; i < expected.length; i++) {
      assertSame(expected[i], parameters.get(i).getType());
    }
  }

  /**
   * A built-in class type with no type arguments and no annotations.
   */
  private static ClassType type(BuiltInTypes builtIns, String name) {
    return new ClassType(AnnotationSet.EMPTY, builtIns.getBuiltInClass(name), List.of());
  }

  /**
   * The frames differ only by line number, so a, b and c are distinct and unequal.
   */
  private static StackTraceElement frame(int line) {
    return new StackTraceElement("Caller", "call", "Caller.java", line);
  }

  /**
   * Always strips the "get" prefix and turns a null result into null, so the assertions can
   * compare plain strings.
   */
  private static String property(String accessor, String replacement, int mask) {
    Identifier name = AppUtils.propertyNameFromAccessor(Identifier.of(accessor), "get", replacement, mask);
    return name == null ? null : name.asString();
  }
}
