/*
 * File cleaner that leaves the given directory untouched and never throws.
 */
package app.videocache;

import java.io.File;
import java.io.IOException;

public class NoopCleaner implements FileCleaner {
    @Override
    public void clean(File directory) throws IOException {

    }
}
