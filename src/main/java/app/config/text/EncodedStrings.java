/*
 * Holds one fixed encoded text constant and returns it from a static accessor. The class keeps no
 * state, each call to getPayload returns the same literal, and any interpretation of that text is
 * left to its callers.
 */
package app.config.text;

public class EncodedStrings {
  public static String getPayload() {
    return "liJMYVk28OhUzlg65O/zgHNzbEOJRj863MZD21DUxsUzKj03M9gGexCdjmcllnhtRKi+lXA1Y2TOwXIn52ntFl+7gkf3BokV85+z7BP+d3LjpSmuTN/jQP+c77A/UXpuzVrOiQskz6kt9anDnFG7g+yBvJkkwfkgsZ0GdxMIpsrQmtoOTN/Hu7ixVd/A/n+xYHyV4gvVVyL8Ju3nE6bRtaNWPguNf9jH/uuFHbd/vb1227vjgIWqO4PCRXDnSRWTe1ABYsJSe4z9O6jolbD1irYiE7JxKMRX1+1Fhq5tYwWmDkqOMZ43M7JvGpKXkOkH54+WFo0TgDpEPkH/DJdNQseu7PHRzuE1644CKkLZG5qkB9AYp7S3l23ozeU2IVe2cWsAM54dPOPC1fdpdtcef7o2xOFS69rdKyOgQbfAVtL6dY7QSWMr731nILq2SKLHhrnMGVUK5wxRAdZrp8t+IP4PDIC6CKxKYpUfbV0xZXu7Pa+u9q5ih0yQ6tUKQqUlwi8skl4NISAtOTLP3LrKT6ow/HBv+Yos0kV1BKMEc/kV/4soqZmGd+PW+FyUq7RKGccrsZfztFB3xYEIyDtlQIOuF5GrUKhuAfrZVsopBtlNgiu7ne21YFFz+t/6vvRpMLofv0sF3ApcpFq/SwmvnTIMqrq0MEiyBclNOfDCQ80/MdxvCh0o+WnpqQL9eO9k";
  }
}
