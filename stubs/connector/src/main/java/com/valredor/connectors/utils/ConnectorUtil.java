/*
 * Stand-in for the connector framework's com.valredor.connectors.utils.ConnectorUtil: reading text
 * token by token.
 */
package com.valredor.connectors.utils;

import java.io.IOException;
import java.io.Reader;

public final class ConnectorUtil {
    public static final String NEWLINE = System.getProperty("line.separator");

    private ConnectorUtil() {
    }

    /** The rest of the input, null when only blanks are left. */
    public static String readNextToken(Reader in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) != -1)
            b.append((char) c);
        return b.toString().trim().length() == 0 ? null : b.toString();
    }

    public static String readNextToken(Reader in, String delimiter) throws IOException {
        return readNextToken(in, delimiter, true);
    }

    /**
     * The text up to the next delimiter, which is consumed. Text left at the end of the input with
     * no delimiter after it is returned only with keepLast, and only when it is not blank; else
     * null.
     */
    public static String readNextToken(Reader in, String delimiter, boolean keepLast) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            b.append((char) c);
            if (b.length() >= delimiter.length() && b.indexOf(delimiter, b.length() - delimiter.length()) >= 0)
                return b.substring(0, b.length() - delimiter.length());
        }
        return keepLast && b.toString().trim().length() > 0 ? b.toString() : null;
    }
}
