package net.jalvovia.body;

/** A request body: its bytes and their content type. */
public abstract class RequestBody2 {

    /**
     * Sent as the Content-Type header of the POST.
     */
    public abstract String contentType();

    public abstract byte[] bytes();
}
