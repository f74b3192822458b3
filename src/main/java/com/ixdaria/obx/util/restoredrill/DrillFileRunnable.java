/*
 * Runs the drill of one backup file as a separate task by passing its identifier, result, crypto
 * settings, checksums, check flags and piped input stream to the owner's drillFileStream. Any
 * throwable is stored in the shared result's error field rather than propagated. Whatever the
 * outcome, the pipe is then closed and removed from the shared list of active streams.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.Interruptible;

import java.io.PipedInputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

class DrillFileRunnable implements Interruptible
{

   DrillFileRunnable(BlockDecryptDrill owner, FileIdentifierFile fileIdentifiers, VerifyResult result, BackupFile backupFile, CryptoSettings crypto, ChecksumList checksums, boolean checkBlocks, boolean checkChunks, PipedInputStream pipe, List activeStreams)
   {
      this.owner = owner;
      this.fileIdentifiers = fileIdentifiers;
      this.result = result;
      this.backupFile = backupFile;
      this.crypto = crypto;
      this.checksums = checksums;
      this.checkBlocks = checkBlocks;
      this.checkChunks = checkChunks;
      this.pipe = pipe;
      this.activeStreams = activeStreams;
   }

   @Override
   public void run()
   {
      try
      {
         this.owner.drillFileStream(this.fileIdentifiers, this.result, this.backupFile, this.crypto, this.checksums, this.checkBlocks, this.checkChunks, this.pipe, null);
      }
      catch (Throwable t)
      {
         this.result.error = t;
      }
      finally
      {
         IOUtils.closeQuietly(this.pipe, null);
         // Removal comes after closing, so a pipe leaves the active list only once this task has
         // finished with it.
         this.activeStreams.remove(this.pipe);
      }
   }

   /**
    * Interrupting is a no-op; the drill ends only when drillFileStream returns or throws.
    */
   @Override
   public void interrupt()
   {
   }

   final FileIdentifierFile fileIdentifiers;
   final VerifyResult result;
   final BackupFile backupFile;
   final CryptoSettings crypto;
   final ChecksumList checksums;
   final boolean checkBlocks;
   final boolean checkChunks;
   final PipedInputStream pipe;
   final List activeStreams;
   final BlockDecryptDrill owner;
}
