package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

import java.text.MessageFormat;

/**
 *
 * FileHeader is the first block on file.
 *
 * <FileHeader> = {
 *    [Header Prefix]: [Byte array of 8 bytes] = "IxdariaBDB" (or, 0x41 68 73 61 79 42 44 42)
 *    [Version]: [Short = 2 byte number]
 *    [Node Size]: [short = 2 byte number]
 *    [Block Unit Bit Size]: [byte= 1 byte number]
 *
 *    [Reference Count]: [int = 4 byte number]
 *    [Active]: [byte]
 *
 *    [Tree Root Offset]: [6 byte number]
 *    [Fanout]: [int = 4 byte number] (version > 0 only)
 *    [Min Fill]: [int = 4 byte number] (version > 0 only)
 *    [Free Block Node]: [16 offsets of 6 bytes, 48 offsets when version > 0]
 * }
 *
 */
class FileHeader
   extends ABlock
{
   /**
    * 8 + 2 + 2 + 1 + 4 + 1 + 6 + 96 = 120 bytes for the 8-byte prefix. These sizes must match the
    * field order in computeSize() and onRead().
    */
   private static final int HEADER_SIZE_SMALL = BlockDbConstants.FILE_HEADER_PREFIX.length + 2 + 2 + 1 + 4 + 1 + 6 + (16 * 6);
   /**
    * 8 + 2 + 2 + 1 + 4 + 1 + 6 + 4 + 4 + 288 = 320 bytes, adding fanout, minFill and 48 free-list
    * heads.
    */
   private static final int HEADER_SIZE_LARGE = BlockDbConstants.FILE_HEADER_PREFIX.length + 2 + 2 + 1 + 4 + 1 + 6 + 4 + 4 + (48 * 6);
   private short version;                    // database format version
   private short nodeSize;
   private byte blockUnitBits;               // block size of the database as a power of two
   private int fanout;                       // B+Tree fanout, default is 4
   private int minFill;                      // B+Tree min fill,  default is 1

   private int refCount;                     // reference count of the database
   private boolean active;
   private long treeRootOffset;
   private long[] freeBlocks;
   private int headerSize;

   /**
    * Constructor for FileHeader with default fanout and min fill.
    */
   public FileHeader(BlockFile file, short version, short nodeSize, byte blockUnitBits, long root, boolean active, long ofs, int refCount) {
     // Uses fanout 4 and minFill 1; for version 0 both are replaced with 1.
     this(file, version, nodeSize, blockUnitBits, root, active, ofs, refCount, 4, 1);
   }

   /**
    * Constructor for FileHeader.
    */
   public FileHeader(BlockFile file, short version, short nodeSize, byte blockUnitBits, long root, boolean active, long ofs, int refCount, int fanout, int minFill)
   {
      super(file, ofs, -1L, ofs, ofs);
      this.version = version;
      this.nodeSize = nodeSize;
      this.blockUnitBits = blockUnitBits;

      // Version 0 has no fanout or minFill fields on disk, so any values passed in are ignored.
      if (this.version == 0) {
        // Set to small header size
        this.fanout = 1;
        this.minFill = 1;
        headerSize = HEADER_SIZE_SMALL;
      } else {
        this.fanout = fanout;
        this.minFill = minFill;
        headerSize = HEADER_SIZE_LARGE;
      }
      this.refCount = refCount;
      this.active = active;
      this.treeRootOffset = root;

      if (this.version == 0) {
        this.freeBlocks = new long[16];
      } else {
        this.freeBlocks = new long[48];
      }
      // INITIALIZE ALL FREE NODES TO -1
      for (int i = 0; i < this.freeBlocks.length; i++) {
         // -1 marks an empty free list.
         this.freeBlocks[i] = -1;
      }
   }

   public byte getBlockType() { return 1; }

   /**
    * CALCULATE THE RECORD SIZE AND/OR WRITE THE DATA TO OUTPUT STREAM
    *
    * @param bs SIMPLE OUTPUT WRITER TO OUTPUT DATA TO BINARY STREAM
    * @return NUMBER OF BYTES ACTUALLY WROTE OUT
    * @throws BdbException
    */
   public int computeSize(BinaryStream bs) throws BdbException
   {
      // Holds 8 bytes, but only the first 6 are written for each offset.
      byte[] buf = new byte[8];

      bs.writeBytes(BlockDbConstants.FILE_HEADER_PREFIX);
      bs.writeShort(this.version);
      bs.writeShort(this.nodeSize);
      bs.writeByte(this.blockUnitBits);

      bs.writeInt(this.refCount);
      bs.writeByte(this.active ? (byte) 1 : (byte) 0);

      writeOffsetAt(buf, 0, this.treeRootOffset);
      bs.write(buf, 0, 6);

      // Fanout and minFill are written only for version 1 and above, matching the order onRead()
      // expects.
      if (version > 0) {
        bs.writeInt(this.fanout);
        bs.writeInt(this.minFill);
      }

      for (int i = 0; i < this.freeBlocks.length; i++) {
        writeOffsetAt(buf, 0, this.freeBlocks[i]);
        bs.write(buf, 0, 6);
      }

      // Returns the size of the whole stream, so it equals the header size only if bs starts out
      // empty.
      return bs.size();
   }

   public short getNodeSize() { return this.nodeSize; }

   /** The leaf entry limit stored as the node size (BlockFile passes sLeafNodeMaxEntry there). */
   public short getLeafNodeMaxEntry() { return getNodeSize(); }

   /**
    * For example, 9 unit bits give a block size of 512 bytes.
    */
   public int getBlockSize() { return 1 << this.blockUnitBits; }

   public byte getBlockUnitBits() { return this.blockUnitBits; }

   public int getFanout() { return this.fanout; }

   public int getMinFill() { return this.minFill; }

   public long getTreeRootOffset() { return this.treeRootOffset; }

   public void setTreeRootOffset(long ofs) { this.treeRootOffset = ofs; }

   /**
    * numofbytes is 1-based. From version 1, blockcntbit 2 and 3 select slots 16 to 31 and 32 to
    * 47, and any other value selects 0 to 15. Slots 0 to 15 can take a value only if numofbytes is
    * between 1 and 16.
    */
   public void setFreeBlock(long ofs, byte numofbytes, byte blockcntbit) {
      if (this.version > 0) {
         switch(blockcntbit) {
           case 2:
             // 2-block
             this.freeBlocks[numofbytes + 16 - 1] = ofs;
             break;

           case 3:
             // 3-block
             this.freeBlocks[numofbytes + 32 - 1] = ofs;
             break;

           default:
             // 1-block
             this.freeBlocks[numofbytes - 1] = ofs;
             break;
         }
      } else {
        // Version 0 has a single group of 16, so blockcntbit is ignored.
        this.freeBlocks[numofbytes - 1] = ofs;
      }
    }

    /**
     * Uses the same slot mapping as setFreeBlock(). For example, numofbytes 3 with blockcntbit 2
     * reads slot 18.
     */
    public long getFreeBlock(byte numofbytes, byte blockcntbit) {
      if (this.version > 0) {
        switch(blockcntbit) {
          case 2:
            // 2-block
            return this.freeBlocks[numofbytes + 16 - 1];

          case 3:
            // 3-block
            return this.freeBlocks[numofbytes + 32 - 1];

          default:
            // 1-block
            return this.freeBlocks[numofbytes - 1];
        }
      } else {
        return this.freeBlocks[numofbytes - 1];
      }
    }

   public final boolean isActive() { return this.active; }

   public final int getRefCount() { return this.refCount; }

   public final void setRefCount(int refCount) { this.refCount = refCount; }

   public final int incrementRefCount() { return ++this.refCount; }

   /**
    * No lower bound is checked; the count can go below zero.
    */
   public final int decrementRefCount() { return --this.refCount; }

   protected void onRead() {
      try {
         byte[] buf = drainData();
         int ofs = 0;
         // CHECK THE HEADER PREFIX
         for (int i = 0; i < BlockDbConstants.FILE_HEADER_PREFIX.length; i++, ofs++) {
            if (buf[ofs] != BlockDbConstants.FILE_HEADER_PREFIX[i]) {
               // Stops before any field is read when the first 8 bytes do not match the prefix.
               throw new BdbException("[FileHeader.parseFirst] FILE_HEADER_PREFIX is not incorrect");
            }
         }

         this.version = NumberUtil.readShort(buf, ofs, true);
         ofs += 2;
         this.nodeSize = NumberUtil.readShort(buf, ofs, true);
         ofs += 2;
         this.blockUnitBits = buf[ofs++];

         this.refCount = NumberUtil.readInt(buf, ofs, true);
         ofs += 4;
         this.active = buf[ofs++] == 1;
         // READ THE ROOT OFFSET
         this.treeRootOffset = readOffsetAt(buf, ofs);
         ofs += 6;

         // The version read from the buffer decides the layout from here on, including the number
         // of free-list heads: 48 or 16.
         if (this.version > 0) {
           this.headerSize = HEADER_SIZE_LARGE;
           this.freeBlocks = new long[48];

           // Since version 1
           this.fanout = NumberUtil.readInt(buf, ofs, true);
           ofs += 4;
           this.minFill = NumberUtil.readInt(buf, ofs, true);
           ofs += 4;
         } else {
           this.headerSize = HEADER_SIZE_SMALL;
           this.freeBlocks = new long[16];

           // Version 0 only
           // set default fanout = 1, minFill = 1
           this.fanout = 1;
           this.minFill = 1;
         }

         // READ THE FREE NODE OFFSETS
         for (int i = 0; i < this.freeBlocks.length; i++) {
            this.freeBlocks[i] = readOffsetAt(buf, ofs);
            ofs += 6;
         }
      } catch (Throwable e) {
         // Rethrows any error unchanged, checked ones included, because onRead() declares no
         // exceptions.
         throw sneakyThrow(e);
      }
   }

   /**
    * Method toString
    *
    * @return String
    */
   public String toString() {
      String message = "[FileHeader.toString]@{0} lBlockStart=''{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}''shVersion=''{5}'' shNodeSize=''{6}'' byBlockUnitBitSize=''0x{7}'' lTreeRootOffset=''0x{8}'' alHeadListFreeBlocks[0]=''0x{9}''";

      String[] s = new String[]{Integer.toHexString(this.hashCode()), Long.toHexString(this.getBlockOffset()), Long.toHexString(this.getNextOffset()), Long.toHexString(this.getPrevOffset()), Long.toHexString(this.getLastOffset()), Integer.toHexString(this.version), Integer.toString(this.nodeSize), Integer.toHexString(this.blockUnitBits), Long.toHexString(this.treeRootOffset), Long.toHexString(this.freeBlocks[0])};

      return MessageFormat.format(message, (Object[]) s);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
