/*
 * Static wrappers over Kotlin's Intrinsics checks that take the name or expression text first and
 * pass it second, after the value, in the order Intrinsics expects.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks, named first: hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {
    /**
     * Private and empty, so the class is used only through its static methods.
     */
    private Checks() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
