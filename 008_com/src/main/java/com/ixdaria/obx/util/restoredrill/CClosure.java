package com.ixdaria.obx.util.restoredrill;

// The feeder of BlockDecryptDrill.drillChunkedFile, written for this build, in no file: it reads the stored
// data of the file and writes it into the pipe the verification side reads (the 007 twin's inline feeder thread).

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.io.PipeFactory;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

class CClosure implements Runnable
{
  final BlockDecryptDrill owner;
  final BackupFile backupFile;
  final byte[] buffer;
  final FileIdentifierFile identifier;
  final VerifyResult result;
  final PipeFactory pipe;

  CClosure(BlockDecryptDrill owner, BackupFile backupFile, byte[] buffer, FileIdentifierFile identifier, VerifyResult result, PipeFactory pipe)
  {
    this.owner = owner;
    this.backupFile = backupFile;
    this.buffer = buffer;
    this.identifier = identifier;
    this.result = result;
    this.pipe = pipe;
  }

  /**
   * Corruption while reading the stored data marks the file INVALID; any other error is kept in the
   * shared result. Closing the writer signals end of data to the reading side, also after a failure.
   */
  public void run()
  {
    OutputStream out = pipe.getPipedOutputStream();
    InputStream in = null;
    try
    {
      in = owner.fileStore.getInputStream(backupFile);
      byte[] buf = buffer != null ? buffer : new byte[64 * 1024];
      for (int n; (n = in.read(buf, 0, buf.length)) != -1;)
        out.write(buf, 0, n);
    }
    catch (Throwable t)
    {
      if (owner.isCorruptionError(t))
      {
        identifier.setStatus(Status.INVALID, StatusReason.CORRUPTED);
        result.setResult(identifier, "Corrupted, reason=" + t);
      }
      else
        result.error = t;
    }
    finally
    {
      IOUtils.closeQuietly(in, null);
      IOUtils.closeQuietly(out, null);
    }
  }
}
