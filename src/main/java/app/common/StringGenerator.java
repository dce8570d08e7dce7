package app.common;

/**
 * Makes a name from a url.
 */
public interface StringGenerator {
    /**
     * Implementations decide what a null or empty url gives; nothing here checks it.
     */
    String generate(String url);
}
