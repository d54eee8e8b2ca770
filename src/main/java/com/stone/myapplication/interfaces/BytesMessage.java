/*
 * Wraps a single optional bytes field, field 1, for the protobuf lite runtime.
 * BytesMessageBuilder.buildPartial creates each instance and writes the package-private value and
 * bitField directly. Bit 1 of bitField records whether value was set, and both getSerializedSize
 * and writeTo emit the field only when that bit is on. The encoded size is computed once and
 * cached, so a message must not be changed after it is built.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.io.IOException;

public final class BytesMessage extends GeneratedMessageLite {
   /**
    * Shared empty instance: no bit is set and value is ByteString.EMPTY, so it encodes to zero
    * bytes. Builders skip it when merging.
    */
   private static final BytesMessage DEFAULT_INSTANCE = new BytesMessage();
   int bitField;
   ByteString value;
   /**
    * Holds -1 until isInitialized first runs, then 1.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Holds -1 until getSerializedSize first runs. After that it holds the cached byte count.
    */
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.value = ByteString.EMPTY;
   }

   private BytesMessage() {
   }

   private BytesMessage(BytesMessageBuilder builder) {
      super();
   }

   /**
    * The byte argument only tells this package-visible constructor apart from the private one, and
    * its value is ignored. The builder argument is not read either.
    */
   BytesMessage(BytesMessageBuilder builder, byte marker) {
      this(builder);
   }

   public static BytesMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // Computes the size only on the first call. For example, a 3-byte value costs 1 tag byte, 1
      // length byte and 3 data bytes, for 5 in total. An unset value gives 0.
      if(size == -1) {
         size = 0;
         if((this.bitField & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.value);
         }

         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before any bytes are written.
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeBytes(1, this.value);
      }

   }

   public final boolean hasValue() {
      return (this.bitField & 1) == 1;
   }

   public static BytesMessageBuilder newBuilder(BytesMessage message) {
      return BytesMessageBuilder.create().mergeFrom(message);
   }

   public static BytesMessageBuilder newBuilder() {
      return BytesMessageBuilder.create();
   }

   public final ByteString getValue() {
      return this.value;
   }

   /**
    * The first call stores 1 and returns true. Later calls read 1 back, so a message built here
    * always reports itself initialized.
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

   public final BytesMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final BytesMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   public final BytesMessageBuilder toBuilder() {
      return newBuilder(this);
   }
}
