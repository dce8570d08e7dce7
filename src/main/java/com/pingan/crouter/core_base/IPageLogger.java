package com.pingan.crouter.core_base;

/**
 * Logger the whole routing process writes through (PaicPageDoor.setLogger replaces it).
 */
public interface IPageLogger {
    /**
     * RouterDefaultLogger maps d to Log.d and e to Log.e.
     */
    void d(String tag, String msg);

    void e(String tag, String msg);
}
