/*
 * Holds the shared default code, zero, which ThirdAdInitializer treats as no error recorded.
 */
package app.ads.adsuyi;

public class AdConstants {
    public static final int DEFAULT_CODE = 0;

}
