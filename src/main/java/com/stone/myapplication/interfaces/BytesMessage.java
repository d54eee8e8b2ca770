package com.stone.myapplication.interfaces;

import java.io.IOException;

public final class BytesMessage extends GeneratedMessage {
   private static final BytesMessage DEFAULT_INSTANCE = new BytesMessage();
   int bitField;
   ByteString value;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.value = ByteString.EMPTY;
   }

   private BytesMessage() {
   }

   private BytesMessage(BytesMessageBuilder builder) {
      super((byte)0);
   }

   BytesMessage(BytesMessageBuilder builder, byte marker) {
      this(builder);
   }

   public static BytesMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
         size = 0;
         if((this.bitField & 1) == 1) {
            size = 0 + CodedOutputWriter.computeBytesSize(1, this.value);
         }

         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void writeTo(CodedOutputWriter output) throws IOException {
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
}
