/*
 * Mutable holder for one public string value, exposed through a plain getter and setter.
 */
package app.media;

public class Payload {
    public String value ;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
