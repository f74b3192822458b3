package com.ixdaria.afc.db.bdb;

import com.ixdaria.cbs.BinaryStream;

import java.text.MessageFormat;

/**
 *
 * <FreeNode> = {
 *   [Free Node Marker]: [Byte array of 8 bytes]
 * }
 *
 */
class FreeNode extends ABlock
{
   /**
    * Written as the whole body of a free block so that it can be told apart from live data.
    */
   public static final byte[] MARKER = new String("FreeNode").getBytes();
   public static final int MARKER_LENGTH = MARKER.length;

   /**
    * Constructor for FreeNode.
    *
    * @param file FILE THAT THIS ENTITY IS TO BE WRITTEN
    * @param ofs OFFSET OF THE BLOCK
    */
   public FreeNode(BlockFile file, long ofs)
   {
      super(file, ofs, -1L, ofs, ofs);
   }

   /**
    * Type 0 marks a free block; FileHeader uses 1.
    */
   public byte getBlockType() { return 0; }

   /**
    * CALCULATE THE RECORD SIZE AND/OR WRITE THE DATA TO OUTPUT STREAM
    *
    * @param bs SIMPLE OUTPUT WRITER TO COLLECT OUTPUT DATA
    * @return NUMBER OF BYTES ACTUALLY WROTE OUT
    */
   public int computeSize(BinaryStream bs)
   {
      bs.writeBytes(MARKER);
      return bs.size();
   }

   /**
    * Nothing needs to be read back; the marker is the only content.
    */
   protected void onRead() {}

   /**
    * Method toString
    *
    * @return String
    */
   public String toString()
   {
      String message = "[FreeNode.toString]@{0}";
      String[] s = new String[]{Integer.toHexString(this.hashCode())};
      return MessageFormat.format(message, (Object[]) s);
   }
}
