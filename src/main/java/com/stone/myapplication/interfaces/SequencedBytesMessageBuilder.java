/*
 * Collects sequence and payload for a SequencedBytesMessage, from another message through
 * mergeFrom or from wire bytes through mergeFromStream. buildPartial copies both values into a new
 * message. bitField uses the message's own layout: 1 for sequence and 2 for payload. buildPartial
 * passes those bits on, so only assigned fields are serialized. build does no initialization
 * check.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

public final class SequencedBytesMessageBuilder extends GeneratedMessageLite.Builder<SequencedBytesMessage, SequencedBytesMessageBuilder> {
    private int bitField;
    private long sequence;
    /**
     * Initialized to ByteString.EMPTY so a built message never carries null.
     */
    private ByteString payload;

    SequencedBytesMessageBuilder() {
        this.payload = ByteString.EMPTY;
    }

    static SequencedBytesMessageBuilder create() {
        return new SequencedBytesMessageBuilder();
    }

    /**
     * Clones by building and merging. Only fields with their bits set are carried over.
     */
    private SequencedBytesMessageBuilder cloneBuilder() {
        return (new SequencedBytesMessageBuilder()).mergeFrom(this.buildPartial());
    }

    /**
     * Tag 8 is field 1 as a varint and tag 18 is field 2 as length-delimited bytes. When a field
     * appears again, the later value replaces the earlier one.
     */
    private SequencedBytesMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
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
                // Unknown fields are skipped. An end-group tag makes skipField return false and
                // stops parsing.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Starts with bit 1 and clears it if sequence was never set, then adds bit 2 when payload was
     * set. For example, builder bits 1 give message bits 1, and builder bits 0 give 0.
     */
    public final SequencedBytesMessage buildPartial() {
        int bits = 1;
        SequencedBytesMessage message = new SequencedBytesMessage(this, (byte) 0);
        int builderBits = this.bitField;
        if ((builderBits & 1) != 1) {
            bits = 0;
        }

        message.sequence = this.sequence;
        int messageBits = bits;
        if ((builderBits & 2) == 2) {
            messageBits = bits | 2;
        }

        message.payload = this.payload;
        message.bitField = messageBits;
        return message;
    }

    @Override
    public final SequencedBytesMessageBuilder clone() {
        return this.cloneBuilder();
    }

    public final SequencedBytesMessageBuilder mergeFrom(SequencedBytesMessage message) {
        // The default instance has no bits set, so it is skipped. Fields missing from the source
        // keep the builder's current values.
        if (message != SequencedBytesMessage.getDefaultInstance()) {
            if (message.hasSequence()) {
                long sequence = message.getSequence();
                this.bitField |= 1;
                this.sequence = sequence;
            }

            if (message.hasPayload()) {
                ByteString payload = message.getPayload();
                // Keeps payload non-null even if a hand-assembled message sets bit 2 with a null
                // payload.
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
    public final SequencedBytesMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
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

    public final SequencedBytesMessage getDefaultInstanceForType() {
        return SequencedBytesMessage.getDefaultInstance();
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Returns buildPartial's result without checking isInitialized.
     */
    public final SequencedBytesMessage build() {
        return buildPartial();
    }
}
