/*
 * Defines data-binding id 0 under the name _all, the only one here.
 */
package com.talvatra.lib.arouter;

public class BR {
  public static final int _all = 0;
}
