/*
 * A second builder for LongListMessage. Its collecting, parsing and freezing logic matches
 * LongListMessageBuilder, but it reaches the message through the constructor that takes this
 * builder type. Bit 1 of bitField means values is a private ArrayList. ensureValuesIsMutable
 * guards every list write. buildPartial freezes the list and gives up ownership, so earlier
 * messages never see later changes. LongListMessage.newBuilder does not return this type; it is
 * obtained through the package-private create.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongValuesMessageBuilder extends GeneratedMessageLite.Builder<LongListMessage, LongValuesMessageBuilder> {
   private int bitField;
   /**
    * Starts as the shared immutable empty list and is replaced by a copy before the first write.
    */
   private List<Long> values = Collections.emptyList();

   LongValuesMessageBuilder() {
   }

   static LongValuesMessageBuilder create() {
      return new LongValuesMessageBuilder();
   }

   /**
    * Clones by building and merging into a fresh builder. The two builders then share the frozen
    * list until one of them writes.
    */
   private LongValuesMessageBuilder cloneBuilder() {
      return (new LongValuesMessageBuilder()).mergeFrom(this.buildPartial());
   }

   /**
    * Copies the list once and sets bit 1. Further calls do nothing while the bit stays set.
    */
   private void ensureValuesIsMutable() {
      if((this.bitField & 1) != 1) {
         this.values = new ArrayList(this.values);
         this.bitField |= 1;
      }

   }

   /**
    * Tag 8 adds a single unpacked element and tag 10 adds a packed run. Both encodings can be
    * mixed in one input and keep their wire order.
    */
   private LongValuesMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.ensureValuesIsMutable();
            this.values.add(Long.valueOf(input.readInt64()));
            break;
         case 10:
            // packed form: a length-delimited run of values
            int oldLimit = input.pushLimit(input.readRawVarint32());

            // Loops until the length prefix is used up. For example, 0A 03 01 AC 02 yields 1 and
            // 300.
            while(input.getBytesUntilLimit() > 0) {
               long element = input.readInt64();
               this.ensureValuesIsMutable();
               this.values.add(Long.valueOf(element));
            }

            // Restores the outer limit so that parsing continues after the run.
            input.popLimit(oldLimit);
            break;
         // Unknown fields are skipped. An end-group tag stops the loop.
         default:
            if(!input.skipField(tag)) {
               return this;
            }
         }
      }
   }

   /**
    * The new message reports itself initialized, so build returns it.
    */
   public final LongListMessage build() {
      LongListMessage message = this.buildPartial();
      if(message.isInitialized()) {
         return message;
      } else {
         throw newUninitializedMessageException(message);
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
    * Freezes the owned list in place and clears bit 1 before sharing it with the message. A later
    * add will copy it.
    */
   public final LongListMessage buildPartial() {
      LongListMessage message = new LongListMessage(this, (byte)0);
      if((this.bitField & 1) == 1) {
         this.values = Collections.unmodifiableList(this.values);
         this.bitField &= -2;
      }

      message.values = this.values;
      return message;
   }

   @Override
   public final LongValuesMessageBuilder clone() {
      return this.cloneBuilder();
   }

   /**
    * Appends through the inherited addAll helper, after taking ownership of the list.
    */
   public final LongValuesMessageBuilder addAllValues(Iterable<? extends Long> newValues) {
      this.ensureValuesIsMutable();
      addAll(newValues, this.values);
      return this;
   }

   public final LongValuesMessageBuilder mergeFrom(LongListMessage message) {
      if(message != LongListMessage.getDefaultInstance() && !message.values.isEmpty()) {
         // When the builder's list is empty, it takes the source's list as is without copying and
         // drops ownership. Otherwise it appends to its own copy.
         if(this.values.isEmpty()) {
            this.values = message.values;
            this.bitField &= -2;
         } else {
            this.ensureValuesIsMutable();
            this.values.addAll(message.values);
         }
      }

      return this;
   }

   @Override
   public final LongValuesMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
      return this.mergeFromStream(input, registry);
   }

    public final LongListMessage getDefaultInstanceForType() {
        return LongListMessage.getDefaultInstance();
    }

    public final boolean isInitialized() {
        return true;
    }
}
