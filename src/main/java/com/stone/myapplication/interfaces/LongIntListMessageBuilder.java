/*
 * Collects timestamp, count and a list of longs for a LongIntListMessage, from setters,
 * addAllValues, merging another message, or parsing wire bytes. Bits 1 and 2 of bitField mark
 * timestamp and count as set. Bit 4 records that values is a private ArrayList this builder owns.
 * Every list write first calls ensureValuesIsMutable. buildPartial hands the list to the message
 * wrapped as unmodifiable and gives up ownership, so later edits in the builder copy the list
 * instead of changing a message already built.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongIntListMessageBuilder extends GeneratedMessageLite.Builder<LongIntListMessage, LongIntListMessageBuilder> {
    private int bitField;
    private long timestamp;
    private int count;
    /**
     * Starts as the shared immutable empty list. Nothing may be added to it before
     * ensureValuesIsMutable has replaced it.
     */
    private List<Long> values = Collections.emptyList();

    LongIntListMessageBuilder() {
    }

    static LongIntListMessageBuilder create() {
        return new LongIntListMessageBuilder();
    }

    /**
     * Clones by building and merging. Because the new builder starts empty, it adopts the frozen
     * list, and both builders copy it before their next write.
     */
    private LongIntListMessageBuilder cloneBuilder() {
        return (new LongIntListMessageBuilder()).mergeFrom(this.buildPartial());
    }

    /**
     * Copies the current list into a new ArrayList at most once per ownership period, so a list
     * shared with a message or the empty constant is never changed.
     */
    private void ensureValuesIsMutable() {
        if ((this.bitField & 4) != 4) {
            this.values = new ArrayList(this.values);
            this.bitField |= 4;
        }
    }

    /**
     * Tag 8 is the timestamp and tag 16 is the count; the last occurrence of each wins. Tag 24
     * appends one unpacked element, and tag 26 appends a packed run, so both encodings fill the
     * same list.
     */
    private LongIntListMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField |= 1;
                    this.timestamp = input.readInt64();
                    break;
                case 16:
                    this.bitField |= 2;
                    this.count = input.readInt32();
                    break;
                case 24:
                    this.ensureValuesIsMutable();
                    this.values.add(Long.valueOf(input.readInt64()));
                    break;
                case 26:
                    // packed form: a length-delimited run of values
                    int oldLimit = input.pushLimit(input.readRawVarint32());

                    // Reads elements until the pushed length is used up. For example, the bytes 1A
                    // 03 01 AC 02 append 1 and 300.
                    while (input.getBytesUntilLimit() > 0) {
                        long element = input.readInt64();
                        this.ensureValuesIsMutable();
                        this.values.add(Long.valueOf(element));
                    }

                    // Restores the outer limit so that parsing continues past the packed run.
                    input.popLimit(oldLimit);
                    break;
                // Unknown tags are skipped. An end-group tag makes skipField return false, and
                // parsing stops.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * A freshly built message passes isInitialized, so this returns the result of buildPartial.
     */
    public final LongIntListMessage build() {
        LongIntListMessage message = this.buildPartial();
        if (message.isInitialized()) {
            return message;
        } else {
            throw newUninitializedMessageException(message);
        }
    }

    /**
     * Takes ownership of the list first, then appends through the inherited addAll helper.
     */
    public final LongIntListMessageBuilder addAllValues(Iterable<? extends Long> newValues) {
        this.ensureValuesIsMutable();
        addAll(newValues, this.values);
        return this;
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
     * There is no range check, so any int, negatives included, is stored and flagged as set.
     */
    public final LongIntListMessageBuilder setCount(int count) {
        this.bitField |= 2;
        this.count = count;
        return this;
    }

    public final LongIntListMessageBuilder setTimestamp(long timestamp) {
        this.bitField |= 1;
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Only bits 1 and 2 reach the message. Bit 4 is the builder's own ownership flag. For example,
     * builder bits 6 give message bits 2.
     */
    public final LongIntListMessage buildPartial() {
        int bits = 1;
        LongIntListMessage message = new LongIntListMessage(this, (byte) 0);
        int builderBits = this.bitField;
        if ((builderBits & 1) != 1) {
            bits = 0;
        }

        message.timestamp = this.timestamp;
        int messageBits = bits;
        if ((builderBits & 2) == 2) {
            messageBits = bits | 2;
        }

        message.count = this.count;
        // Freezes the owned list and clears bit 4. The message and the builder then share the list
        // read-only until the builder writes again.
        if ((this.bitField & 4) == 4) {
            this.values = Collections.unmodifiableList(this.values);
            this.bitField &= -5;
        }

        message.values = this.values;
        message.bitField = messageBits;
        return message;
    }

    @Override
    public final LongIntListMessageBuilder clone() {
        return this.cloneBuilder();
    }

    /**
     * Scalars are copied only when the source marks them set. A non-empty source list is appended.
     */
    public final LongIntListMessageBuilder mergeFrom(LongIntListMessage message) {
        if (message != LongIntListMessage.getDefaultInstance()) {
            if (message.hasTimestamp()) {
                this.setTimestamp(message.getTimestamp());
            }

            if (message.hasCount()) {
                this.setCount(message.getCount());
            }

            if (!message.values.isEmpty()) {
                // When the builder's list is empty, it reuses the source list without copying and
                // drops ownership. The next add then makes a private copy.
                if (this.values.isEmpty()) {
                    this.values = message.values;
                    this.bitField &= -5;
                } else {
                    this.ensureValuesIsMutable();
                    this.values.addAll(message.values);
                }
            }
        }

        return this;
    }

    @Override
    public final LongIntListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return this.mergeFromStream(input, registry);
    }

    public final LongIntListMessage getDefaultInstanceForType() {
        return LongIntListMessage.getDefaultInstance();
    }

    public final boolean isInitialized() {
        return true;
    }
}
