package com.telretia.sdk.ibase;

/**
 * Checks. RCHECK refuses a caller's input with IllegalArgumentException; DCHECK reports a broken
 * internal invariant (e.g. use after dispose) with IllegalStateException. Both are always on.
 */
public final class CheckCondition {
    private CheckCondition() {
    }

    public static void RCHECK(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Wrong argument.");
        }
    }

    public static void RCHECK(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Wrong argument: null.");
        }
    }

    public static void DCHECK(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static void DCHECK(Object object) {
        if (object == null) {
            throw new IllegalStateException("Check failed: null.");
        }
    }
}
