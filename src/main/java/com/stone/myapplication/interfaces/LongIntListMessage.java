/*
 * Encodes an optional int64 timestamp as field 1, an optional int32 count as field 2, and a
 * repeated int64 list as field 3. LongIntListMessageBuilder sets every field directly, including
 * the list, which has no getter here and is read by the builder through package access. Bits 1 and
 * 2 of bitField mark timestamp and count. The list is always written element by element with no
 * presence bit. The encoded size is cached on first use, so the message must stay unchanged after
 * it is built.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LongIntListMessage extends GeneratedMessageLite {
   /**
    * Default instance: both scalars at 0, no bits set, empty list. It encodes to zero bytes.
    */
   private static final LongIntListMessage DEFAULT_INSTANCE = new LongIntListMessage();
   int bitField;
   long timestamp;
   int count;
   /**
    * Holds the builder's list, either emptyList or an unmodifiable wrapper, so callers cannot add
    * to it through the message.
    */
   List<Long> values;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.timestamp = 0L;
      DEFAULT_INSTANCE.count = 0;
      DEFAULT_INSTANCE.values = Collections.emptyList();
   }

   private LongIntListMessage() {
   }

   private LongIntListMessage(LongIntListMessageBuilder builder) {
      super();
   }

   /**
    * The marker byte only picks this overload. The builder argument is not read.
    */
   LongIntListMessage(LongIntListMessageBuilder builder, byte marker) {
      this(builder);
   }

   public static LongIntListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((this.bitField & 1) == 1) {
            // A negative timestamp takes 11 bytes: 1 tag byte plus a 10-byte varint.
            size = 0 + CodedOutputStream.computeInt64Size(1, this.timestamp);
         }

         if((this.bitField & 2) == 2) {
            // computeInt32Size sign-extends negative counts, so a negative count also takes 11
            // bytes.
            size += CodedOutputStream.computeInt32Size(2, this.count);
         }

         // Sums only the varint payloads of the list. For example, values [1, 300] give 1 + 2 = 3
         // here, and the tag step below raises that to 5.
         int valuesSize = 0;

         for(int index = 0; index < this.values.size(); ++index) {
            valuesSize += CodedOutputStream.computeInt64SizeNoTag(this.values.get(index).longValue());
         }

         // one tag byte per element
         size = size + valuesSize + this.values.size() * 1;
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeInt64(1, this.timestamp);
      }

      if((this.bitField & 2) == 2) {
         output.writeInt32(2, this.count);
      }

      // Each element goes out unpacked under tag 24, one byte long, which matches the per-element
      // tag byte counted in getSerializedSize.
      for(int index = 0; index < this.values.size(); ++index) {
         output.writeInt64(3, this.values.get(index).longValue());
      }

   }

   public final boolean hasTimestamp() {
      return (this.bitField & 1) == 1;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public static LongIntListMessageBuilder newBuilder(LongIntListMessage message) {
      return LongIntListMessageBuilder.create().mergeFrom(message);
   }

   public static LongIntListMessageBuilder newBuilder() {
      return LongIntListMessageBuilder.create();
   }

   public final boolean hasCount() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Returns 0 when unset; use hasCount to tell the two apart.
    */
   public final int getCount() {
      return this.count;
   }

   /**
    * The first call caches 1 and every later call reads it back, so the result is true.
    */
   public final boolean isInitialized() {
      boolean initialized = true;
      byte state = this.memoizedIsInitialized;
      if(state != -1) {
         if(state != 1) {
            initialized = false;
         }
      } else {
         this.memoizedIsInitialized = 1;
      }

      return initialized;
   }

   public final LongIntListMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final LongIntListMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   public final LongIntListMessageBuilder toBuilder() {
      return newBuilder(this);
   }
}
