package fr.nornetor.core.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {

    /**
     * Get the stack trace as a string
     */
    public static String toString(Throwable exception) {
        final StringWriter errors = new StringWriter();
        exception.printStackTrace(new PrintWriter(errors));
        return errors.getBuffer().toString();
    }

    /**
     * Get the stack trace as a string, limited to maxLine lines when it is longer
     */
    public static String toString(Throwable exception, int maxLine) {
        final StringWriter w = new StringWriter();
        final PrintWriter pw = new PrintWriter(w);
        StringBuilder builder = new StringBuilder();
        exception.printStackTrace(pw);
        final String[] lines = w.toString().split("\n");
        builder.append("\n");
        if (lines.length > maxLine) {
            for (int i = 0; i < maxLine; i++) {
                String line = lines[i].trim();
                builder.append(line);
                builder.append("\n");
            }
            return builder.toString();
        }
        return toString(exception);
    }
}
