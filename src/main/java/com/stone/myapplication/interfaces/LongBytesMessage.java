/*
 * Carries two optional fields: an int64 sequence as field 1 and a bytes payload as field 2.
 * LongBytesMessageBuilder fills the package-private fields and bitField directly. Bit 1 marks the
 * sequence as set and bit 2 marks the payload, and serialization writes only the marked fields, in
 * field-number order. The encoded size is cached on first use, so fields must not change once the
 * message is built.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.io.IOException;

public final class LongBytesMessage extends GeneratedMessageLite {
   /**
    * Default instance: sequence 0, payload empty, no bits set. It encodes to zero bytes.
    */
   private static final LongBytesMessage DEFAULT_INSTANCE = new LongBytesMessage();
   int bitField;
   long sequence;
   ByteString payload;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.sequence = 0L;
      DEFAULT_INSTANCE.payload = ByteString.EMPTY;
   }

   private LongBytesMessage() {
   }

   private LongBytesMessage(LongBytesMessageBuilder builder) {
      super();
   }

   /**
    * The marker byte only selects this constructor overload. Neither argument is read.
    */
   LongBytesMessage(LongBytesMessageBuilder builder, byte marker) {
      this(builder);
   }

   public static LongBytesMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         // Worked example: sequence 300 takes 1 tag byte plus a 2-byte varint, which is 3. Any
         // negative sequence takes a 10-byte varint, which is 11 in total. A 4-byte payload adds 1
         // + 1 + 4 = 6.
         if((this.bitField & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt64Size(1, this.sequence);
         }

         if((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.payload);
         }

         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing.
      this.getSerializedSize();
      if((this.bitField & 1) == 1) {
         output.writeInt64(1, this.sequence);
      }

      if((this.bitField & 2) == 2) {
         output.writeBytes(2, this.payload);
      }

   }

   public final boolean hasSequence() {
      return (this.bitField & 1) == 1;
   }

   /**
    * Returns 0 when the field was never set, so check hasSequence to tell 0 apart from absent.
    */
   public final long getSequence() {
      return this.sequence;
   }

   public final boolean hasPayload() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Never null on a built message. The builder starts with ByteString.EMPTY and rejects null on
    * merge.
    */
   public final ByteString getPayload() {
      return this.payload;
   }

   public static LongBytesMessageBuilder newBuilder(LongBytesMessage message) {
      return LongBytesMessageBuilder.create().mergeFrom(message);
   }

   public static LongBytesMessageBuilder newBuilder() {
      return LongBytesMessageBuilder.create();
   }

   /**
    * Always true, because the message has no required fields.
    */
   public final boolean isInitialized() {
      return true;
   }

   public final LongBytesMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public final LongBytesMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   public final LongBytesMessageBuilder toBuilder() {
      return newBuilder(this);
   }
}
