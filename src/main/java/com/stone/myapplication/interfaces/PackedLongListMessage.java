/*
 * Holds one repeated int64 field, field 1, built by PackedLongListMessageBuilder, which writes the
 * package-private values list directly. writeTo emits every element as its own tag-8 varint.
 * getSerializedSize counts one tag byte plus the varint for each element and caches the total. The
 * message has no presence bits, so an empty list encodes to zero bytes. The cached size means the
 * list must not change after building.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class PackedLongListMessage extends GeneratedMessageLite {
   /**
    * Default instance with an empty list. Builders skip it on merge.
    */
   private static final PackedLongListMessage DEFAULT_INSTANCE = new PackedLongListMessage();
   List<Long> values;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.values = Collections.emptyList();
   }

   private PackedLongListMessage() {
   }

   private PackedLongListMessage(PackedLongListMessageBuilder builder) {
      super();
   }

   /**
    * The marker byte only selects this overload, and neither argument is read.
    */
   PackedLongListMessage(PackedLongListMessageBuilder builder, byte marker) {
      this(builder);
   }

   public static PackedLongListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;

         // Worked example: [0, 127, 128] costs 1 + 1 + 2 = 4 data bytes, plus 3 tag bytes, for 7.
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
      // Computes and caches the size before writing.
      this.getSerializedSize();

      // One tag byte per element is written, matching the size computed above.
      for(int index = 0; index < this.values.size(); ++index) {
         output.writeInt64(1, this.values.get(index).longValue());
      }

   }

   public static PackedLongListMessageBuilder newBuilder(PackedLongListMessage message) {
      return PackedLongListMessageBuilder.create().mergeFrom(message);
   }

   public static PackedLongListMessageBuilder newBuilder() {
      return PackedLongListMessageBuilder.create();
   }

   /**
    * Always true, because the message has no required fields.
    */
   public final boolean isInitialized() {
      return true;
   }

   public final PackedLongListMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final PackedLongListMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   public final PackedLongListMessageBuilder toBuilder() {
      return newBuilder(this);
   }
}
