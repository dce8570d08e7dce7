/*
 * Wraps a protobuf DynamicMessage.Builder for the descriptor that PbSchema returns for a type
 * name. Subclass setters call put or addAll, which resolve the field by its name, and build or
 * buildPartial wrap the result in a PbMessage. Every other Message.Builder member forwards to the
 * wrapped builder, and the chaining ones return this wrapper.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

/**
 * Builder of one message of {@link PbSchema}; the typed builders set fields by name. JSON and text
 * parsers fill it through the Message.Builder members.
 */
public class PbBuilder extends AbstractMessage.Builder<PbBuilder> {

    /**
     * Holds every field value; typed setters and the generic Message.Builder members all write
     * into this one builder.
     */
    protected final DynamicMessage.Builder builder;

    protected PbBuilder(String type) {
        // The descriptor named by type fixes which field names put and addAll can resolve.
        this(DynamicMessage.newBuilder(PbSchema.type(type)));
    }

    PbBuilder(DynamicMessage.Builder builder) {
        this.builder = builder;
    }

    protected void put(String name, Object value) {
        // The name must be the schema's field name, for example "package_name" rather than the
        // Java setter name.
        FieldDescriptor field = builder.getDescriptorForType().findFieldByName(name);
        // A nested builder is built at this moment: after device.setCarrier(carrier), later calls
        // on carrier do not reach the device message.
        if (value instanceof PbBuilder) {
            value = ((PbBuilder) value).builder.build();
        } else if (value instanceof PbMessage) {
            // A wrapped message is unwrapped, so its inner DynamicMessage is what gets stored.
            value = ((PbMessage) value).message;
        }
        builder.setField(field, value);
    }

    protected void addAll(String name, Iterable<?> values) {
        FieldDescriptor field = builder.getDescriptorForType().findFieldByName(name);
        // Appends without clearing, so two calls with lists of 2 and 3 leave 5 entries, and an
        // empty iterable adds none.
        for (Object value : values) {
            builder.addRepeatedField(field, value);
        }
    }

    @Override
    public PbBuilder clone() {
        // The copy is a plain PbBuilder over a cloned inner builder, so it lacks a subclass's
        // typed setters, and edits to it do not touch this builder.
        return new PbBuilder(builder.clone());
    }

    @Override
    public Message build() {
        // Protobuf's build throws if required fields are missing; buildPartial below skips that
        // check.
        return new PbMessage(builder.build());
    }

    @Override
    public Message buildPartial() {
        return new PbMessage(builder.buildPartial());
    }

    @Override
    public Descriptor getDescriptorForType() {
        return builder.getDescriptorForType();
    }

    @Override
    public Map<FieldDescriptor, Object> getAllFields() {
        return builder.getAllFields();
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return builder.hasField(field);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return builder.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(FieldDescriptor field) {
        return builder.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(FieldDescriptor field, int index) {
        return builder.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return builder.getUnknownFields();
    }

    @Override
    public PbBuilder setUnknownFields(UnknownFieldSet unknownFields) {
        builder.setUnknownFields(unknownFields);
        return this;
    }

    @Override
    public boolean isInitialized() {
        return builder.isInitialized();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return builder.getDefaultInstanceForType();
    }

    @Override
    public PbBuilder setField(FieldDescriptor field, Object value) {
        // Returns this wrapper rather than the inner builder, so chained calls from parsers keep
        // going through it.
        builder.setField(field, value);
        return this;
    }

    @Override
    public PbBuilder clearField(FieldDescriptor field) {
        builder.clearField(field);
        return this;
    }

    @Override
    public PbBuilder setRepeatedField(FieldDescriptor field, int index, Object value) {
        builder.setRepeatedField(field, index, value);
        return this;
    }

    @Override
    public PbBuilder addRepeatedField(FieldDescriptor field, Object value) {
        builder.addRepeatedField(field, value);
        return this;
    }

    @Override
    public Message.Builder newBuilderForField(FieldDescriptor field) {
        // Returns a plain protobuf builder for the nested field, not a PbBuilder.
        return builder.newBuilderForField(field);
    }

    @Override
    public boolean hasOneof(OneofDescriptor oneof) {
        return builder.hasOneof(oneof);
    }

    @Override
    public FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof) {
        return builder.getOneofFieldDescriptor(oneof);
    }

    @Override
    public PbBuilder clearOneof(OneofDescriptor oneof) {
        builder.clearOneof(oneof);
        return this;
    }
}
