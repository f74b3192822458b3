/*
 * Copies one local file to a cloud destination, starting the copy over when the source moves or a
 * transfer fails. replicate() holds this object's monitor for the whole copy, so redirectTo and
 * setLocalPath change the source only between runs or while replicate() is parked in wait(). It
 * parks there after the owner reports its snapshot ready, and redirectTo wakes it so the next pass
 * reopens the source at the new location. cancel() sets a volatile flag that the copy loop polls,
 * then takes the monitor to wake any wait. Bytes copied go into the shared ReplicateConfig
 * counters, which a failed pass rolls back to their starting value.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

/**
 * A long running task to copy a local file to the destination cloud storage.
 * The replicator can be redirected when the local source file moves.
 */
public class FileReplicator
{
  /**
   * Volatile because cancel() writes it without holding the monitor while replicate() reads it
   * inside the copy loop.
   */
  volatile boolean cancelled = false;
  private String destDir;
  private String destName;
  private String srcDir;
  private String srcName;
  private ReplicableManager owner;
  private ReplicateConfig config;
  private CloudStorage target;
  private boolean lockAware;
  /**
   * When non-null, the source is opened directly from this path; when null, it is opened through
   * the owner by srcDir and srcName, honouring lockAware.
   */
  private String localPath; //full local path of the source file
  /**
   * When false, a CloudException from a pass is rethrown right after progress is rolled back.
   */
  private boolean retryOnError;
  private Throttle rateLimiter;

  public FileReplicator(String destDir, String destName,
                        String srcDir, String srcName,
                        ReplicableManager owner, ReplicateConfig config, CloudStorage target,
                        boolean lockAware, boolean retryOnError)
  {  
    this.destDir     = destDir;
    this.destName    = destName;
    this.srcDir      = srcDir;
    this.srcName     = srcName;
    this.owner       = owner;
    this.config      = config;
    this.target      = target;
    this.lockAware   = lockAware;
    this.retryOnError = retryOnError;
    // The target's IO manager is the rate limiter that every destination write passes through;
    // throttleBandwidth() updates its rate.
    this.rateLimiter = target.getIoManager();
  }

  /**
   * Point this FileReplicator to a new location of the local source file
   * and wake up a replication waiting for it.
   */
  public synchronized void redirectTo(String newPath)
  {
    // Setting localPath makes later passes open the file directly from this path. The
    // owner-relative form is split at its last slash, e.g. "a/b/c.txt" gives srcDir "a/b" and
    // srcName "c.txt"; a path with no slash, or whose only slash is its first character, is split
    // by PlatformFileUtil instead.
    this.localPath = newPath;
    String base = this.owner.stripBasePath(newPath);
    int n = base.lastIndexOf("/");
    if (n > 0) {
      this.srcDir  = base.substring(0, n);
      this.srcName = base.substring(n + 1);
    } else {
      this.srcDir = PlatformFileUtil.getParentPath(base);
      this.srcName = PlatformFileUtil.getLastPathComponent(base);
    }
    // Wakes replicate() if it is parked after a snapshot switch, so its next pass reads from the
    // new location.
    notifyAll();
  }

  /**
   * Set the physical location of the source local file.
   */
  public synchronized void setLocalPath(String inLocalPath)
  {
    // Unlike redirectTo, the parts come from the full physical path rather than an owner-relative
    // one, and no waiting replication is woken.
    this.localPath = inLocalPath;
    this.srcDir = PlatformFileUtil.getParentPath(this.localPath);
    this.srcName = PlatformFileUtil.getLastPathComponent(this.localPath);
  }

  /**
   * Runs passes until one reads the source to its end, the replicator is cancelled, or the config
   * is disabled; a vanished source ends it without error.
   */
  public synchronized void replicate()
          throws IOException
  {
    if (this.cancelled) {
      return;
    }
    // Stays true only when the pass must be repeated: after a snapshot switch or a retried
    // CloudException.
    boolean next = true;
    // Starting value of the progress counter for the current mode, so each pass adds onto it; e.g.
    // in resync with 1000 bytes pending, one 8192-byte block reports setBytesDone(9192).
    long baseBytes = 0;
    if (this.config.isResync()) {
      baseBytes = this.config.getBytesPending();
    } else if (this.config.isReplay()) {
      baseBytes = this.config.getBytesReceived();
    }
    while (next && !this.cancelled && this.config.isEnabled()) {
      boolean snapshotIsReady = false;
      // Registers this pass's source with the owner; the outer finally clears it even when the
      // pass returns or throws.
      this.owner.setSnapshotPath(srcDir, srcName);
      try {
        InputStream in = null;

        // Prepare log info
        String filePath = "";
        long fileSize = 0;
        long lastModified = 0;
        try {
          if (this.localPath != null) {
            if (com.ixdaria.afc.cloud.IConstant.DEBUG) System.out.println("Replicating " + this.localPath + " to "
                                                 + this.destDir + File.separator + this.destName);
            File srcFile = new File(this.localPath);
            if (!PlatformFileUtil.exists3(srcFile)) {
              return; //source file has been deleted
            }
            // filePath, fileSize and lastModified only feed progress and error messages.
            filePath = this.localPath;
            fileSize = srcFile.length();
            lastModified = PlatformFileUtil.getLastModified(srcFile);
            in = this.owner.openFile(this.localPath);
          } else {
            if (com.ixdaria.afc.cloud.IConstant.DEBUG) System.out.println("Replicating " + this.srcDir  + File.separator + this.srcName + " to "
                                                 + this.destDir + File.separator + this.destName);
            if (!this.owner.existsWithSnapshot(this.srcDir, this.srcName, this.lockAware)) {

              return; //source file has been deleted
            }

            filePath = this.config.getLocalDisk().getFilePath(this.srcDir, this.srcName).replace("/", File.separator);
            FileAttribute attrib = this.owner.getAttribute(this.srcDir, this.srcName);
            if (attrib != null) {
              fileSize = attrib.getSize();
              lastModified = attrib.getLastModified();
            }
            in  = this.owner.getInputStreamOrSnapshot(this.srcDir, this.srcName, this.lockAware);
          }

          int blockNumToShow = 0;
          OutputStream out = null;
          try {
            // Start to replicate input stream to cloud storage
            boolean compress = false;
            OutputStream rawOut; //inner output stream not rate limited
            // Only RpsManager targets take a compression flag, and it is set only for names the
            // owner classifies by log suffix; other targets get an uncompressed stream.
            if (this.target instanceof RpsManager) {
              compress = ReplicableManager.hasLogSuffix(this.destName);
              rawOut = ((RpsManager) this.target).openOutputStream(this.destDir, this.destName, compress);
            } else {
              rawOut = this.target.openOutputStream(this.destDir, this.destName);
            }
            // GZIP wraps the throttled stream, so the limit applies to the compressed bytes
            // actually sent, and closing out writes the gzip trailer before closing the
            // destination.
            out = new ThrottledOutputStream(rawOut, this.rateLimiter);
            if (compress) {
              out = new GZIPOutputStream(out);
            }
          } catch (Exception ex) {
            //we could not open the destination file to write
            throw new FatalExpt(ex.getMessage());
          }
          
          if (in != null) {
            try {
              // With 8192-byte blocks, the 0x3fff mask below fires once per 16384 blocks, i.e.
              // every 128 MiB copied.
              byte[] bytes = new byte[8192];
              long transferred = 0;
              int len;
              // The cancelled flag is tested after each read, so on cancel the block just read is
              // never written.
              while ((len = readBlock(in, bytes)) > 0 && !this.cancelled) {
                // On a snapshot switch the pass stops, its partial output is closed, and the
                // replicator waits for redirectTo or cancel before copying again from the first
                // byte.
                if (this.owner.isSnapshotReady()) {
                  //the snapshot memory has been reclaimed
                  snapshotIsReady = true;
                  next            = true;
                  break;
                }
                // Block 0 logs only the file name; later checkpoints add counts, date and
                // percentage, e.g. 134217728 of 268435456 bytes shows 50%.
                if ((blockNumToShow & 0x3fff) == 0) {
                  String msg = "Replicating '" + filePath + "'...";
                  if (blockNumToShow > 0) {
                    // Divides by fileSize only when it is known; 0 when no attributes were found.
                    String percentage = (fileSize > 0 ? transferred * 100 / fileSize : 0) + "";
                    msg += (" (" + NumberUtil.formatSize(transferred) + "/" + NumberUtil.formatSize(fileSize) + ", "
                          + DateUtil.format(new Date(lastModified), "yyyy-MM-dd HH:mm") + ", "
                          + percentage + "% complete");
                  }
                  this.owner.getLog().progress(msg);
                }
                // The post-increment tests the same block number as the progress check above, so
                // the rate is refreshed at block 0 and every 16384 blocks after.
                if ((blockNumToShow++ & 0x3fff) == 0) {
                  throttleBandwidth();
                }
                try {
                  out.write(bytes, 0, len);
                } catch (IOException ex) {
                  //error from writing to the destination file
                  throw new CloudException(ex);
                }
                transferred += len;

                // Updated after every block, so the config always holds a live byte position for
                // the current mode.
                if (this.config.isResync()) {
                  this.config.setBytesDone(baseBytes + transferred);
                } else if (this.config.isReplay()) {
                  this.config.setBytesPending(baseBytes + transferred);
                }

              } //while read()

              // A pass that reached end of input with no snapshot switch and no cancel is
              // complete.
              if (!this.owner.isSnapshotReady() &&
                  !this.cancelled) {
                next = false;
              }
            } finally {
              if (out != null) {
                out.close();
              }
            }
          } else {
            // With no input stream the destination is still opened and closed, left with no data
            // written, and the pass is final.
            next = false;
            if (out != null) {
              out.close();
            }
          }
        } catch (FatalExpt ex) {
          // FatalExpt is never retried: it is logged, progress is rolled back to baseBytes, and it
          // is rethrown.
          this.owner.getLog().error("Failed to replicate '" + filePath + "'. Error=" + ex.getMessage());
          if (com.ixdaria.afc.cloud.IConstant.DEBUG) ex.printStackTrace();
          if (this.config.isResync()) {
            this.config.setBytesDone(baseBytes);
          } else if (this.config.isReplay()) {
            this.config.setBytesPending(baseBytes);
          }
          throw ex;
        } catch (CloudException ex) {
          // No error is logged when the failure follows a cancel or a disable.
          if (!this.cancelled &&
              this.config.isEnabled()) {
            this.owner.getLog().error("Failed to replicate '" + filePath + "'. Error=" + ex.getMessage());
          }
          // The rollback matters because a retried pass reopens the destination and copies from
          // the first byte again.
          if (this.config.isResync()) {
            this.config.setBytesDone(baseBytes);
          } else if (this.config.isReplay()) {
            this.config.setBytesPending(baseBytes);
          }
          // Retries every ten seconds for as long as the config stays enabled; an interrupted
          // sleep ends the retries.
          if (this.retryOnError && this.config.isEnabled()) {
            next = true;
            // Sleep a while before retrying
            try {
              Thread.sleep(1000 * 10);
            } catch (InterruptedException ex1) {
              // Interrupt status is restored and the original CloudException is rethrown, so the
              // caller still sees the failure.
              Thread.currentThread().interrupt();
              throw ex;
            }

          } else {
            throw ex;
          }
        } finally {
          if (in != null) {
            in.close();
          }
        }
      } finally {
        // Cleared after every pass so the owner keeps no snapshot registration between passes or
        // after return.
        this.owner.setSnapshotPath(null, null);
      }

      // The source is already closed here; an interrupted wait is ignored and the while condition
      // decides whether another pass runs.
      if (snapshotIsReady) {
        try {
          wait();
        } catch (InterruptedException ex) { }
      }
    } //while
  }

  public void cancel()
  {
    // Only the first call sets the flag and notifies.
    if (this.cancelled) {
      return;
    }
    this.cancelled = true;
    // Taking the monitor blocks until replicate() is in wait() or has returned; by then the flag
    // set above has already stopped its copy loop.
    synchronized (this) { notifyAll(); }
    //wake up from waiting on this replicator in case it is making no progress.
  }

  /**
   * Read failures come out as CloudException, the same type replicate() uses for write failures.
   */
  private static int readBlock(InputStream in, byte[] bytes) throws CloudException {
    try {
      return in.read(bytes, 0, bytes.length);
    } catch (CloudException ex) {
      throw ex;
    } catch (IOException ex) {
      //error from reading the source file takes the retry path
      throw new CloudException(ex);
    }
  }

  private void throttleBandwidth() {
    long bandwidth = this.config.getTrafficLimit().getCurrentMaxTranfer((byte) 1);
    // A limit of -1 from the traffic schedule is passed to the limiter as rate 0; any other value
    // is used as is.
    if (bandwidth == -1) this.rateLimiter.setRate(0);
    else                 this.rateLimiter.setRate(bandwidth);
  }
}
