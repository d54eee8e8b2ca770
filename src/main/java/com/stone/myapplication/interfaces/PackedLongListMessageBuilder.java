/*
 * Collects a list of longs for a PackedLongListMessage from merging another message or from wire
 * data in packed or unpacked form. Bit 1 of bitField means values is a private ArrayList owned by
 * this builder. Every list write passes through ensureValuesIsMutable. buildPartial freezes the
 * list, gives it to the message and clears ownership. build returns buildPartial's result with no
 * initialization check.
 */
package com.stone.myapplication.interfaces;

import com.google.protobuf.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackedLongListMessageBuilder extends GeneratedMessageLite.Builder<PackedLongListMessage, PackedLongListMessageBuilder> {
   private int bitField;
   /**
    * Starts as the immutable empty constant. A copy replaces it before any element is added.
    */
   private List<Long> values = Collections.emptyList();

   PackedLongListMessageBuilder() {
   }

   static PackedLongListMessageBuilder create() {
      return new PackedLongListMessageBuilder();
   }

   /**
    * Building and merging gives the clone the same frozen list. Each builder copies it before its
    * next write.
    */
   private PackedLongListMessageBuilder cloneBuilder() {
      return (new PackedLongListMessageBuilder()).mergeFrom(this.buildPartial());
   }

   /**
    * Copies the list at most once per ownership period and marks it owned.
    */
   private void ensureValuesIsMutable() {
      if((this.bitField & 1) != 1) {
         this.values = new ArrayList(this.values);
         this.bitField |= 1;
      }

   }

   /**
    * Tag 8 reads one element. Tag 10 reads a length-prefixed packed run. Either form appends, so
    * the list keeps the order of the input.
    */
   private PackedLongListMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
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

            // Reads until the limit is reached. For example, 0A 02 7F 01 appends 127 and 1.
            while(input.getBytesUntilLimit() > 0) {
               long element = input.readInt64();
               this.ensureValuesIsMutable();
               this.values.add(Long.valueOf(element));
            }

            // Pops back to the enclosing limit before the next tag.
            input.popLimit(oldLimit);
            break;
         // Unknown tags are skipped. An end-group tag makes skipField return false and ends the
         // read.
         default:
            if(!input.skipField(tag)) {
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
    * Freezes the owned list and clears bit 1, so the message and the builder share it read-only.
    */
   public final PackedLongListMessage buildPartial() {
      PackedLongListMessage message = new PackedLongListMessage(this, (byte)0);
      if((this.bitField & 1) == 1) {
         this.values = Collections.unmodifiableList(this.values);
         this.bitField &= -2;
      }

      message.values = this.values;
      return message;
   }

   @Override
   public final PackedLongListMessageBuilder clone() {
      return this.cloneBuilder();
   }

   public final PackedLongListMessageBuilder mergeFrom(PackedLongListMessage message) {
      if(message != PackedLongListMessage.getDefaultInstance() && !message.values.isEmpty()) {
         // An empty builder adopts the source list directly and gives up ownership. A non-empty
         // one copies if needed, then appends.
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
   public final PackedLongListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
      return this.mergeFromStream(input, registry);
   }

    public final PackedLongListMessage getDefaultInstanceForType() {
        return PackedLongListMessage.getDefaultInstance();
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Skips the initialization check, since this message is always initialized.
     */
    public final PackedLongListMessage build() {
        return buildPartial();
    }
}
