/*
 * Holds a delta merge's total byte count, CRC value and compressed byte count. DeltaMerger sets
 * the first two when copying ends, and this class offers no getters.
 */
package com.ixdaria.cbs;

public class MergeStats {

	private long totalBytes;
	   
	   private long crc;
	   
	   private long compressedBytes;
	   
	   public void setTotalBytes(long bytes)
	   {
	      this.totalBytes=bytes;
	   }

	   /**
	    * @param crc the crc to set
	    */
	   public void setCrc(long crc)
	   {
	      this.crc = crc;
	   }
	   
	   public void setCompressedBytes(long bytes)
	   {
	      this.compressedBytes=bytes;
	   }

	
}
