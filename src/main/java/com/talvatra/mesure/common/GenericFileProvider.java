/*
 * Subclasses androidx FileProvider without overriding anything, so it behaves exactly as the base
 * provider.
 */
package com.talvatra.mesure.common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
