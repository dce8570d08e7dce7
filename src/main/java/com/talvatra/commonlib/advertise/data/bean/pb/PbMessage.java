/*
 * Holds one DynamicMessage and gives subclasses typed readers that look fields up by name, with
 * list turning repeated message fields into typed objects through a Wrap callback. The Message
 * members forward to the inner message, while newBuilderForType and toBuilder return PbBuilder, so
 * a round trip through a builder stays in the wrapper types.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One message of {@link PbSchema}: its fields live in a DynamicMessage; the typed classes read them
 * by field name.
 */
public class PbMessage extends AbstractMessage {

    /**
     * Turns one element of a repeated message field into the typed object a subclass returns.
     */
    public interface Wrap<T> {
        T wrap(DynamicMessage message);
    }

    protected final DynamicMessage message;

    protected PbMessage(DynamicMessage message) {
        this.message = message;
    }

    protected FieldDescriptor field(String name) {
        // Callers pass the exact schema field name; the lookup is repeated on every read.
        return message.getDescriptorForType().findFieldByName(name);
    }

    protected String string(String name) {
        // An unset singular field reads as its protobuf default, for example the empty string here
        // and 0 or false below. Reading a field whose type does not match the cast fails with a
        // ClassCastException.
        return (String) message.getField(field(name));
    }

    protected int int32(String name) {
        return (Integer) message.getField(field(name));
    }

    protected long int64(String name) {
        return (Long) message.getField(field(name));
    }

    protected boolean bool(String name) {
        return (Boolean) message.getField(field(name));
    }

    protected boolean has(String name) {
        // Meant for singular fields; protobuf's hasField does not accept repeated ones.
        return message.hasField(field(name));
    }

    protected DynamicMessage sub(String name) {
        // An unset message field yields its default instance, not null.
        return (DynamicMessage) message.getField(field(name));
    }

    @SuppressWarnings("unchecked")
    protected List<String> strings(String name) {
        return (List<String>) message.getField(field(name));
    }

    /**
     * Element count of a repeated field, 0 when it is empty.
     */
    protected int count(String name) {
        return message.getRepeatedFieldCount(field(name));
    }

    protected <T> List<T> list(String name, Wrap<T> wrap) {
        // Builds a new list on every call, in field order; an empty repeated field gives an empty
        // list.
        List<T> list = new ArrayList<>();
        for (Object item : (List<?>) message.getField(field(name))) {
            list.add(wrap.wrap((DynamicMessage) item));
        }
        return list;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
    }

    @Override
    public Map<FieldDescriptor, Object> getAllFields() {
        return message.getAllFields();
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return message.hasField(field);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return message.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(FieldDescriptor field) {
        return message.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(FieldDescriptor field, int index) {
        return message.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return message.getUnknownFields();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return message.getDefaultInstanceForType();
    }

    @Override
    public Builder newBuilderForType() {
        // A new empty builder of the same message type, wrapped so callers get a PbBuilder.
        return new PbBuilder(DynamicMessage.newBuilder(message.getDescriptorForType()));
    }

    @Override
    public Builder toBuilder() {
        // Starts from a copy of this message's fields; changing the builder leaves this message as
        // it is.
        return new PbBuilder(message.toBuilder());
    }

    @Override
    public Parser<? extends Message> getParserForType() {
        // Parsing through this parser yields plain DynamicMessage objects, not PbMessage.
        return message.getParserForType();
    }

    @Override
    public boolean isInitialized() {
        return message.isInitialized();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The bytes written are those of the inner message, so they match its getSerializedSize.
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }
}
