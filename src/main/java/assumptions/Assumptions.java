/*
 * Checks test preconditions against Hamcrest matchers and throws AssumptionViolatedException when
 * a value fails to match. The null, boolean and exception helpers all funnel into assumeThat or
 * the message form of assumeTrue, so every failed assumption surfaces as that exception.
 */
package assumptions;

import java.util.Arrays;

import org.hamcrest.Matcher;

import org.hamcrest.core.Every;
import org.hamcrest.core.IsEqual;
import org.hamcrest.core.IsNull;

import org.junit.AssumptionViolatedException;

public class Assumptions {
    public Assumptions() {
    }

    public static void assumeNoException(String message, Throwable t) {
        // Passes only when t is null; a non-null throwable becomes the reported actual value.
        assumeThat(message, t, new IsNull<>());
    }

    public static void assumeNoException(Throwable t) {
        assumeThat(t, new IsNull<>());
    }

    public static void assumeNotNulls(Object... values) {
        // Every element must be non-null; a call with no arguments passes because everyItem
        // matches an empty list.
        assumeThat(Arrays.asList(values), Every.everyItem(IsNull.notNullValue()));
    }

    public static void assumeTrue(boolean b) {
        assumeThat(b, IsEqual.equalTo(true));
    }

    public static void assumeFalse(String message, boolean b) {
        // Negated so the message form reuses assumeTrue's plain message exception instead of a
        // matcher.
        assumeTrue(message, !b);
    }

    public static void assumeFalse(boolean b) {
        assumeTrue(!b);
    }

    public static <T> void assumeThat(T actualValue, Matcher<T> matcher) {
        if (!matcher.matches(actualValue)) {
            throw new AssumptionViolatedException(actualValue, matcher);
        }
    }

    public static <T> void assumeThat(String message, T actualValue, Matcher<T> matcher) {
        if (!matcher.matches(actualValue)) {
            throw new AssumptionViolatedException(message, actualValue, matcher);
        }
    }

    public static void assumeTrue(String message, boolean b) {
        if (!b) {
            // This exception carries only the message, with no actual value or matcher attached.
            throw new AssumptionViolatedException(message);
        }
    }
}
