package text;

/**
 * Starts a StringBuilder with the given text; callers append to it and call toString().
 */
public class TextBuilder {
    public static StringBuilder start(String text) {
        // Every name returns a new builder. new StringBuilder(null) throws NullPointerException.
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return start(text);
    }

    public static StringBuilder of(String text) {
        return start(text);
    }

    public static StringBuilder newBuilder(String text) {
        return start(text);
    }

    public static StringBuilder startLog(String text) {
        return start(text);
    }
}
