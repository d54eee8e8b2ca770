/*
 * Holds one repeated int64 field, field 1, with no presence bits. It is filled either by
 * LongListMessageBuilder, the builder that newBuilder returns, or by LongValuesMessageBuilder, and
 * each of them sets the package-private values list directly. Serialization writes each element
 * unpacked, and the cached size counts one tag byte per element. The cache means the list must not
 * change after the message is built.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LongListMessage extends GeneratedMessageLite {
   private static final LongListMessage DEFAULT_INSTANCE = new LongListMessage();
   /**
    * Holds the builder's frozen list or emptyList. It is never null on instances made by either
    * builder.
    */
   List<Long> values;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.values = Collections.emptyList();
   }

   private LongListMessage() {
   }

   private LongListMessage(LongListMessageBuilder builder) {
      super();
   }

   /**
    * The marker byte only selects the overload. The builder is not read.
    */
   LongListMessage(LongListMessageBuilder builder, byte marker) {
      this(builder);
   }

   /**
    * Entry point for LongValuesMessageBuilder, which produces this same message type. It also
    * ignores its arguments.
    */
   LongListMessage(LongValuesMessageBuilder builder, byte marker) {
      super();
   }

   public static LongListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;

         // Adds up the varint length of each element. For example, [1, 300, -1] gives 1 + 2 + 10 =
         // 13, and with three tag bytes that becomes 16.
         for(int index = 0; index < this.values.size(); ++index) {
            size += CodedOutputStream.computeInt64SizeNoTag(this.values.get(index).longValue());
         }

         int dataSize = size + 0;
         int count = this.values.size();
         // one tag byte per element
         size = dataSize + count * 1;
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size before any output.
      this.getSerializedSize();

      // Unpacked: each element gets its own tag 8.
      for(int index = 0; index < this.values.size(); ++index) {
         output.writeInt64(1, this.values.get(index).longValue());
      }

   }

   public static LongListMessageBuilder newBuilder(LongListMessage message) {
      return LongListMessageBuilder.create().mergeFrom(message);
   }

   public static LongListMessageBuilder newBuilder() {
      return LongListMessageBuilder.create();
   }

   /**
    * The first call stores 1 and the result is true; later calls read back that 1.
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

   public final LongListMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final LongListMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   public final LongListMessageBuilder toBuilder() {
      return newBuilder(this);
   }
}
