package app.util;

/**
 * String joining used by ActivityNavigator to build class names.
 */
public class Strings {

    /**
     * Joins the parts in order; a null part is written as "null", as string concatenation does.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String append(String text, String suffix) {
        // Same as concat with two parts: a null on either side is written as "null".
        return text + suffix;
    }
}
