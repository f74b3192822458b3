/*
 * Copies a delta stream into a destination file from run. The input is read through a BlockReader
 * that is also given a DataOutputStream over a PipeFactory, and a DeltaMergeWorker started in run
 * works alongside the read loop. The file gets the header first, then the data through the crypto
 * filters and a CRC32-checked stream. Callers poll isFinished, which waits for both this run and
 * the worker, and may cancel or force the streams closed.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.delta.BlockReader;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.obs.core.ServerConfig;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

/*************************************************************************************************
 *
 * Writes the delta input stream to the destination data file after a header,
 * computing a checksum of the written data.
 *
 */

public class DeltaMerger
  implements Runnable
{
  private InputStream input;
  private DataOutputStream output;
  private DeltaMergeWorker merger;
  private CryptoSettings crypto;
  private String destPath;
  private DeltaMergeStats stats;
  boolean cancelled = false;
  private boolean finished = false;
  private byte[]header;
  byte[] trailer;

  private CRC32 checksum;

  private OutputStream target;
  String label;
  PipeFactory buffer;
  
  String dataFileName;
  String checksumFileName;

  public DeltaMerger(
    InputStream inputStream,
    CryptoSettings crypto,
    String destPath,
    String label,
    int bufferSize,
    byte[]header,
    byte[] trailer,    
    String dataFileName,
    String checksumFileName)
  {
    InputStream pipeInput = null;
    try {
      buffer = new PipeFactory();
      this.label = label;
      output = new DataOutputStream(buffer);
      checksum = new CRC32();
      // A negative size falls back to 8192; zero is passed on unchanged.
      if (bufferSize < 0) bufferSize = 8192;

      // autoclose is disabled
      input = new BlockReader(inputStream, output, bufferSize, false);

      this.crypto = crypto;
      this.destPath = destPath;
      this.header = header;
      this.trailer = trailer;
      stats = new DeltaMergeStats(this);
      this.dataFileName = dataFileName;
      this.checksumFileName = checksumFileName;
    } catch (Throwable t) {
      // After a setup failure, input stays null and run returns at once; the caller's stream is
      // closed here.
      t.printStackTrace();
      try {
        inputStream.close();
      } catch (IOException ioe) {}

      inputStream = null;
      if (pipeInput != null) {
        try {
          pipeInput.close();
        } catch (IOException ioe) {}
        pipeInput = null;
      }
    }
  }

  public void run()
  {
    if (input == null) return;

    byte buffer[] = new byte[4096];
    int readLength = 0;
    long bytesRead = 0;

    try
    {
      target = ServerConfig.getLfsManager().openOutput(destPath, false); // getOutputStream(path, append) -> FileStorage.openOutput
      try
      {
        merger = new DeltaMergeWorker(this, stats);
        // Started before the read loop, so the worker runs alongside it.
        new Thread(merger, "[DeltaMerger]").start();

        if (target != null)
        {
          // Write the header,
          target.write(header);

          // add checksum to data file
          target = new CheckedOutputStream(target, checksum);

          // Add the appropriate out filters before write data into the data file.
          target = crypto.wrapOutputStream(target);

          // Cancellation is checked after each read, so the buffer read just before a cancel is
          // not written.
          while (((readLength = input.read(buffer, 0, buffer.length)) != -1) && !isCancelled())
          {
            target.write(buffer, 0, readLength);
            bytesRead += readLength;
          }
        }
      }
      finally
      {
        // Streams are closed and stats set even after a failure or cancel; bytesRead counts only
        // what was written, e.g. three full reads give 12288.
        if (input != null) input.close();
        output.close();
        if (target != null) target.close();
        stats.setBytesRead(bytesRead);

        // Writes pass through the crypto wrapper into the checked stream, so the value covers the
        // filtered bytes and excludes the header.
        stats.setChecksum(checksum.getValue());
      }

    } catch (Throwable t) {
      ServerConfig.getSystemLogger().logError("[DeltaMerger] Failed to write data or checksum file", t);
      t.printStackTrace();
    } finally {
      finished = true;
    }
  }

  public DeltaMergeStats getStats()
  {
    return stats;
  }

  private boolean isCancelled()
  {
    return cancelled;
  }

  public void cancel()
  {
    cancelled = true;
  }

  public boolean isFinished() {
    if (merger != null) {
      // When a worker was started, both run and the worker must be done.
      return finished && merger.isDone();
    } else {
      return finished;
    }
  }

  /** 
   *  Forces closing of streams. To avoid resource leaks.
   */
  public void close() {
      // Each close is attempted on its own with errors ignored, and the fields are nulled so a
      // later run returns at once.
      try {
          input.close();
      } catch (Exception ex) {
      } finally {
          input = null;
      }

      try {
          target.close();
      } catch (Exception ex) {
      } finally {
          target = null;
      }

      if (merger != null)
          merger.closeOutput();
  }
}
