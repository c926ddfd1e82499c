// Stands in for the com.evsafen.ui library (its string tools).
package com.evsafen.ui.util;

/**
 * Cutting strings at markers. A marker that is absent gives "" (nothing follows it), except in
 * substringTo, which then gives the whole string.
 */
public class JieStringTools {

    public static String removeStrings(String string, String[] parts) {
        for (String part : parts) {
            string = string.replace(part, "");
        }
        return string;
    }

    /**
     * A line break after every length characters, none at the end: ("台北車站", 2) gives "台北\n車站".
     */
    public static String breakLine(String string, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < string.length(); i += length) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(string, i, Math.min(string.length(), i + length));
        }
        return builder.toString();
    }

    /**
     * The text before the first marker (the whole string when it is absent).
     */
    public static String substringTo(String string, String to) {
        int index = string.indexOf(to);
        return index < 0 ? string : string.substring(0, index);
    }

    /**
     * The text from the first marker on, the marker included.
     */
    public static String substringFrom(String string, String from) {
        int index = string.indexOf(from);
        return index < 0 ? "" : string.substring(index);
    }

    /**
     * The text after the first marker.
     */
    public static String substringAfterFrom(String string, String from) {
        int index = string.indexOf(from);
        return index < 0 ? "" : string.substring(index + from.length());
    }

    /**
     * The text between the first from and the next to (to the end when there is no to).
     */
    public static String substringAfterFromTo(String string, String from, String to) {
        return substringTo(substringAfterFrom(string, from), to);
    }

    /**
     * The text after the first from up to and including the next to (to the end when there is no to).
     */
    public static String substringAfterFromIncludeTo(String string, String from, String to) {
        String after = substringAfterFrom(string, from);
        int index = after.indexOf(to);
        return index < 0 ? after : after.substring(0, index + to.length());
    }

    public static String removeAllNextLineAndSpaces(String string) {
        return string.replaceAll("[\\s\\u3000]", "");
    }
}
