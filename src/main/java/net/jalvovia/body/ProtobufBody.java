package net.jalvovia.body;

/** Serialized (here also encrypted) protobuf bytes sent as the request body. */
public class ProtobufBody extends RequestBody2 {

    private final byte[] data;

    public ProtobufBody(byte[] data) {
        this.data = data;
    }

    @Override
    public String contentType() {
        return "application/x-protobuf";
    }

    @Override
    public byte[] bytes() {
        // The array is returned as given, not copied.
        return data;
    }
}
