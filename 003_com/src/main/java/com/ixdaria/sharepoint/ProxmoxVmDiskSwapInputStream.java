/*
 * Disk input stream variant that changes only how swap regions are emitted, sending each swap
 * block through the normal chunk path.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ProxmoxVmDiskSwapInputStream
extends ProxmoxVmDiskInputStream
{
   public ProxmoxVmDiskSwapInputStream(DeltaConfig options, DeltaOptions userOptions, String source, long volumeSize,
				       String name, File inputFile, InputStream presentedInput, InputStream partitionInput,
                                       int maxIoSize, long partitionOffset, boolean swapAsEmpty,
				       boolean userTLSInspectionEnabled, boolean unallocatedAsEmpty, boolean preserveTail,
				       DeltaUtil deltaUtil, String rootDeviceName, String diskLabel, String crc )
      throws IOException
   {
      // Every argument, including the swap-as-empty and unallocated-as-empty flags, is passed
      // unchanged to the base stream.
      super( options, userOptions, source, volumeSize, name, inputFile, presentedInput,
		partitionInput, maxIoSize, partitionOffset, swapAsEmpty,
		userTLSInspectionEnabled, unallocatedAsEmpty, preserveTail,
		deltaUtil, rootDeviceName, diskLabel, crc );
   }
   
   /**
    * Overrides the base hook so that a swap block's CRC, absolute offset and requested length go
    * out as a regular chunk.
    */
   @Override
   protected void emitSwapBlock( int crc, long absoluteOffset, int requestedLength )
      throws DeltaException
   {
      // Swap blocks are emitted like ordinary chunks.
      emitChunk( crc, absoluteOffset, requestedLength );
   }
}
