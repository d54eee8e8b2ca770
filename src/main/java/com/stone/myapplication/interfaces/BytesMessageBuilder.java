/*
 * Collects the value for a BytesMessage in one of three ways: setValue, mergeFrom with another
 * message, or parsing wire bytes in mergeFromStream. buildPartial then copies it into a new
 * message. Bit 1 of bitField tracks whether value was assigned and becomes the message's own bit,
 * so an untouched builder yields a message that writes nothing. build adds an isInitialized check,
 * which a freshly built message passes. The clone methods all go through buildPartial and
 * mergeFrom.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

public final class BytesMessageBuilder extends GeneratedMessageLite.Builder<BytesMessage, BytesMessageBuilder> {
    private int bitField;
    /**
     * Starts as ByteString.EMPTY, so getValue on a built message never returns null even when the
     * field was never set.
     */
    private ByteString value;

    BytesMessageBuilder() {
        this.value = ByteString.EMPTY;
    }

    static BytesMessageBuilder create() {
        return new BytesMessageBuilder();
    }

    /**
     * Copies by building a message and merging it into a fresh builder. The ByteString is shared,
     * not copied, which is harmless because ByteString cannot be changed.
     */
    private BytesMessageBuilder cloneBuilder() {
        return (new BytesMessageBuilder()).mergeFrom(this.buildPartial());
    }

    /**
     * Reads tags until readTag returns 0 at end of input. Tag 10 is field 1 with the
     * length-delimited wire type. When field 1 appears more than once, the last occurrence wins.
     */
    private BytesMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    // end of input
                    return this;
                case 10:
                    this.bitField |= 1;
                    this.value = input.readBytes();
                    break;
                // Skips unknown fields. skipField returns false on an end-group tag, and that
                // stops parsing at once.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    public final BytesMessage build() {
        BytesMessage message = this.buildPartial();
        if (message.isInitialized()) {
            return message;
        } else {
            throw newUninitializedMessageException(message);
        }
    }

    @Override
    public final BytesMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return this.mergeFromStream(input, registry);
    }

        public final MessageLite.Builder mergeFromReader(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return this.mergeFromStream(input, registry);
    }

        public final MessageLite.Builder cloneAsMessage() {
        return this.cloneBuilder();
    }

        public final GeneratedMessageLite.Builder cloneAsBuilder() {
        return this.cloneBuilder();
    }

    /**
     * Copies only bit 1 into the message. The value is always copied, so an unset field carries
     * ByteString.EMPTY or the last value read.
     */
    public final BytesMessage buildPartial() {
        int bits = 0;
        BytesMessage message = new BytesMessage(this, (byte) 0);
        int builderBits = this.bitField;
        if ((builderBits & 1) == 1) {
            bits = 1;
        }

        message.value = this.value;
        message.bitField = bits;
        return message;
    }

    @Override
    public final BytesMessageBuilder clone() {
        return this.cloneBuilder();
    }

    public final BytesMessageBuilder mergeFrom(BytesMessage message) {
        // The default instance and messages without a value are ignored. Merging therefore never
        // clears a value the builder already holds.
        if (message != BytesMessage.getDefaultInstance() && message.hasValue()) {
            this.setValue(message.getValue());
        }

        return this;
    }

    /**
     * Rejects null, so value can never become null through this path. Setting bit 1 makes the
     * value get written even when it is empty.
     */
    public final BytesMessageBuilder setValue(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField |= 1;
            this.value = value;
            return this;
        }
    }

    public final BytesMessage getDefaultInstanceForType() {
        return BytesMessage.getDefaultInstance();
    }

    public final boolean isInitialized() {
        return true;
    }
}
