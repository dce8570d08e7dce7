package event;

/**
 * An event on the bus: a type code and optional data. Readers call the code "type" or "code" and
 * the data "data" or "payload".
 */
public class EventMessage<T> {
    private final int type;
    private final T data;

    public EventMessage(int type) {
        // A message made with only a code has null data.
        this(type, null);
    }

    public EventMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /**
     * getCode and getPayload are aliases of getType and getData. Both pairs read the same fields.
     */
    public int getCode() {
        return type;
    }

    public T getData() {
        return data;
    }

    public T getPayload() {
        return data;
    }
}
