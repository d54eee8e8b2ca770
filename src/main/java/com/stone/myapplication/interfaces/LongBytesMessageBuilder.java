/*
 * Accumulates sequence and payload for a LongBytesMessage, either from another message through
 * mergeFrom or from wire bytes through mergeFromStream. It turns them into a message in
 * buildPartial. bitField uses the same bits as the message: 1 for sequence and 2 for payload.
 * buildPartial carries those bits across, so only fields that were actually assigned get
 * serialized. build returns buildPartial's result directly, without an initialization check.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

public final class LongBytesMessageBuilder extends GeneratedMessageLite.Builder<LongBytesMessage, LongBytesMessageBuilder> {
    private int bitField;
    private long sequence;
    /**
     * Starts as ByteString.EMPTY so a built message never holds a null payload.
     */
    private ByteString payload;

    LongBytesMessageBuilder() {
        this.payload = ByteString.EMPTY;
    }

    static LongBytesMessageBuilder create() {
        return new LongBytesMessageBuilder();
    }

    /**
     * Clones by building a message and merging it into a new builder. That copies only the fields
     * whose bits are set.
     */
    private LongBytesMessageBuilder cloneBuilder() {
        return (new LongBytesMessageBuilder()).mergeFrom(this.buildPartial());
    }

    /**
     * Tag 8 is field 1 as a varint and tag 18 is field 2 as length-delimited bytes. When a field
     * repeats, the later value overwrites the earlier one and its bit is set.
     */
    private LongBytesMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField |= 1;
                    this.sequence = input.readInt64();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.payload = input.readBytes();
                    break;
                // Unknown fields are skipped. An end-group tag makes skipField return false, which
                // ends the read.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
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
     * Starts from bit 1 and clears it when the builder never set sequence, then adds bit 2 for
     * payload. For example, builder bits 2 give message bits 2, and builder bits 3 give 3.
     */
    public final LongBytesMessage buildPartial() {
        int bits = 1;
        LongBytesMessage message = new LongBytesMessage(this, (byte) 0);
        int builderBits = this.bitField;
        if ((builderBits & 1) != 1) {
            bits = 0;
        }

        message.sequence = this.sequence;
        int messageBits = (builderBits & 2) == 2 ? bits | 2 : bits;
        message.payload = this.payload;
        message.bitField = messageBits;
        return message;
    }

    @Override
    public final LongBytesMessageBuilder clone() {
        return this.cloneBuilder();
    }

    public final LongBytesMessageBuilder mergeFrom(LongBytesMessage message) {
        // The default instance has no bits set, so skipping it changes nothing. Fields absent from
        // the source leave the builder's values untouched.
        if (message != LongBytesMessage.getDefaultInstance()) {
            if (message.hasSequence()) {
                long sequence = message.getSequence();
                this.bitField |= 1;
                this.sequence = sequence;
            }

            if (message.hasPayload()) {
                ByteString payload = message.getPayload();
                // Keeps payload non-null even if a message was assembled by hand with a null
                // payload and bit 2 set.
                if (payload == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 2;
                this.payload = payload;
            }
        }

        return this;
    }

    @Override
    public final LongBytesMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return this.mergeFromStream(input, registry);
    }

    public final LongBytesMessage getDefaultInstanceForType() {
        return LongBytesMessage.getDefaultInstance();
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * No isInitialized check; any state of the builder produces a message.
     */
    public final LongBytesMessage build() {
        return buildPartial();
    }
}
