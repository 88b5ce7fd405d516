package util;

/** Joins two strings, showing null as "null". */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
