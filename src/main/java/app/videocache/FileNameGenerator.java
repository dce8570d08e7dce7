/*
 * Maps a URL to a cache file name.
 */
package app.videocache;

public interface FileNameGenerator {
    String generate(String url);
}
