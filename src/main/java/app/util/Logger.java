/*
 * A logging facade reached through the INSTANCE companion. logError and logDebug reject a null tag
 * or message with the Kotlin null-check exception, then only consult isLoggingEnabled, which
 * returns false, so no output is produced.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final LoggerCompanion INSTANCE = new LoggerCompanion(null);

    public static final class LoggerCompanion {
        /**
         * The marker parameter is unused; it only gives the constructor a distinct signature, and
         * INSTANCE passes null.
         */
        public LoggerCompanion(DefaultConstructorMarker marker) {
        }

        public final void logError(String tag, String msg) {
            if (tag == null) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                throw null;
            }

            if (msg == null) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                throw null;
            }

            // Logging is disabled, so nothing is written.
            isLoggingEnabled();
        }

        public final void logDebug(String tag, String msg) {
            if (tag == null) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                throw null;
            }

            if (msg == null) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                throw null;
            }

            // Logging is disabled, so nothing is written.
            isLoggingEnabled();
        }
    }

    /**
     * Constant false; both log methods call it and ignore the result.
     */
    public static final boolean isLoggingEnabled() {
        return false;
    }
}
