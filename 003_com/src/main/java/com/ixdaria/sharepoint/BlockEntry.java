/*
 * Holds one block record: its position, length, flags, type byte taken from the payload, and a
 * slot number that is -1 until the record is written. write serializes the payload into a scratch
 * DataWriter and uses that byte count as the slot, and writeWithSlot then emits the fixed header
 * of 8+8+2+1+4 = 23 bytes. Entries sort by position through ORDER.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class BlockEntry
implements BlockDBConstants, Writable, Comparable
{
   private long position;
   private long length;
   private short flags;
   private byte type;
   private int slot;
   private ABlock payload;
   public static final Comparator ORDER = new BlockEntryOrder();

   public BlockEntry(long position, long length, short flags, ABlock payload)
   {
      this.position = position;
      this.length = length;
      this.flags = flags;
      this.type = payload.getBlockType();
      this.slot = -1;
      this.payload = payload;
   }

   public int compareTo(Object o)
   {
      if (!(o instanceof BlockEntry)) {
         // A non-BlockEntry argument, null included, always compares as greater than this entry.
         return 1;
      }
      return ORDER.compare(this, (BlockEntry) o);
   }

   public synchronized int write(DataWriter out)
   throws BpTreeException
   {
      return writeWithSlot(out, writePayload(new DataWriter()));
   }

   public synchronized int writeWithSlot(DataWriter out, int slot) {
      out.writeLong(this.position);
      out.writeLong(this.length);
      out.writeShort(this.flags);
      out.writeByte(this.type);
      this.slot = slot;
      out.writeInt(this.slot);
      // Returns the writer's total size, which includes anything already in out, not just these 23
      // bytes.
      return out.size();
   }

   public int writePayload(DataWriter out)
   throws BpTreeException
   {
      this.payload.write(out);
      return out.size();
   }

   public long getPosition() {
      return this.position;
   }

   public long getLength() {
      return this.length;
   }

   public short getFlags() {
      return this.flags;
   }

   public ABlock getPayload()
   {
      return this.payload;
   }

   public int getSize()
   {
      // Counts as one unit whatever the payload's size.
      return 1;
   }
}
