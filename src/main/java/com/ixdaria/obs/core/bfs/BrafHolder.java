package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;

import java.io.Closeable;
import java.io.File;
import java.util.Comparator;
import java.util.zip.CRC32;

/** Holds the BufferedRandomAccessFile of a file being written.
 *  Holders are ordered by their sort key; changes to the held file are
 *     synchronized on the owner's recent files.
 */
 
class BrafHolder implements Closeable, Comparable
{
  /** The key used to sort files. Usually path. */
  private final String sortKey; // The key used to sort files: usually full path
  
  /**
   * Orders nulls before any holder and otherwise compares by sort key.
   */
  public static final Comparator<BrafHolder> nullSafeOrder = (b1,b2) -> {
      if (b1 == null)
          return b2 == null ? 0 : -1;
      if (b2 == null)
          return 1;
      return b1.compareByPath(b2);
  };

  BufferedRandomAccessFile braf;

  private String filePath;
  String fileName;
  volatile long timestamp = -1;
  private volatile long byteCount = 0;
  CRC32 checksum;
  int usageCount = 0;
  /** Sequence number of the last block handled for this file; a block at or below it is a repeat. */
  volatile long lastSeq = 0;
  /** Blocks appended since the holder was (re)opened; the owner flushes every 8th. */
  int blockCount = 0;
  BackupSetBfs owner = null; // The BackupSetBfs that owns this file.
  /** The backup job whose upload the holder serves (the owner's endBackup closes a job's holders). */
  String alias;
  /** The request context the holder serves, if the owner gives it one; dropped when the holder is closed. */
  Object context = null;
  /** The file type of the last block handled (setLastBlock). */
  volatile String lastType = "";

  public BrafHolder(BackupSetBfs owner, String filePath, String sortKey, String fileName, CRC32 csum)
  {
    this.owner = owner;
    this.fileName = filePath;
    this.sortKey = sortKey;
    this.filePath = fileName;
    this.checksum = csum;
    this.alias = filePath;
  }

  /** The client path the holder is for (its sort key). */
  public final String getFilename() { return sortKey; }

  /** The backup job the holder was made for (the constructor's first path argument). */
  public final String getBackupJob() { return fileName; }

  public Object getContext() { return context; }

  public void setContext(Object context) { this.context = context; }

  /** Records the last block handled: its file type and sequence number. */
  public void setLastBlock(String fileType, long seq)
  {
    this.lastType = fileType;
    this.lastSeq = seq;
  }

  public final void setPathAndTimestamp(String filePath, long timestamp)
  {
    this.filePath = filePath;
    this.timestamp = timestamp;
  }
  public final String getFileName() {return fileName;}
  public final String getSortKey() { return sortKey; }
  
  /** Set the BufferedRandomAccessFile object
   */
  public void setBraf(BufferedRandomAccessFile braf)
  {
    // Without an owner there is no lock to take and nowhere to return the stream, so the new
    // stream is closed and not kept.
    if (owner == null)
    {
    	// for safety
    	braf.closeFile(false);
    	// Debug: rename the file and back again to report whether it was released
    	if(DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()==true){
    		// Debug only: renaming the file away and back shows whether the close released it.
    		// Rename failures are only logged.
    		try{
    			if(braf.getFile() != null){
    				String s = braf.getFile().getPath();
    				s += ".tmp1";
    				File f = new File(s);
        			braf.getFile().renameTo(f);
        			if(f.exists()==true){
        				ServerConfig.logDebug("setting braf. bsb is null. Closing BRAF " + braf.getFile().getPath() + ", rename completed");
        				f.renameTo(braf.getFile());
        			}else{
        				ServerConfig.logDebug("setting braf. bsb is null. Closing BRAF " + braf.getFile().getPath() + ", rename failed");
        			}
    			}
    			else{
    				ServerConfig.logDebug("setting braf. bsb is null. braf.getFile() is null");
    			}
    			
    		}catch(Exception e){
    			ServerConfig.logDebug("setting braf. bsb is null. Exception when renaming file " + braf.getFile().getPath() + ", " + e.getMessage());
    		}
    	}
    	
    	return;
    }
    // The stream is replaced under the owner's recentFiles lock, the same lock closeBraf uses.
    synchronized (owner.recentFiles)
    {
      // Any stream already held is flushed and closed first, so a holder never keeps two streams
      // open.
      if (this.braf != null) {
    	  if(DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()==true)
      		ServerConfig.logDebug("setting BRAF. Closing BRAF " + this.braf.getFile().getPath());
    	  
    	  // for safety: in case a BRAF is opened more than once for writing.
    	  closeBraf(true);
      }
  
      this.braf = braf;
    }
  }
  
  /** Closes the stream in this holder and sets braf to null.
   *  @param reuse Do not requeue this braf, just close it
   */
  public void closeBraf(boolean reuse)
  {
    // Without an owner the stream is closed without a flush, and braf is not cleared.
    if (owner == null)
    {
      if (braf != null)
      {
    	braf.closeFile(false);
    	if(DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()==true){
    		try{
    			if(braf.getFile() != null){
    				String s = braf.getFile().getPath();
    				s += ".tmp1";
    				File f = new File(s);
        			braf.getFile().renameTo(f);
        			if(f.exists()==true){
        				ServerConfig.logDebug("bsb is null. Closing BRAF " + braf.getFile().getPath() + ", rename completed");
        				f.renameTo(braf.getFile());
        			}else{
        				ServerConfig.logDebug("bsb is null. Closing BRAF " + braf.getFile().getPath() + ", rename failed");
        			}
    			}
    			else{
    				ServerConfig.logDebug("bsb is null. braf.getFile() is null");
    			}
    		}catch(Exception e){
    			ServerConfig.logDebug("Exception when renaming file " + braf.getFile().getPath() + ", " + e.getMessage());
    		}
    	}
      }
      
      return;
    }
    
    synchronized (owner.recentFiles)
    {
      if (braf != null)
      {
        // reuse=true flushes and closes the file here. reuse=false hands the stream back to the
        // owner through releaseBraf instead.
        if (reuse)
        {
        	braf.flush3(true);
        	braf.closeFile(false);
        	if(DebugFlags.debugLogFilenameSet && ServerConfig.isDebugLogging()==true){
	        	try{
	        		if(braf.getFile() != null){
	        			String s = braf.getFile().getPath();
	        			s += ".tmp1";
	        			File f = new File(s);
	        			braf.getFile().renameTo(f);
	        			if(f.exists()==true){
	        				ServerConfig.logDebug("Closing BRAF " + braf.getFile().getPath() + ", rename completed");
	        				f.renameTo(braf.getFile());
	        			}else{
	        				ServerConfig.logDebug("Closing BRAF " + braf.getFile().getPath() + ", rename failed");
	        			}
	        		}
	        		else{
	        			ServerConfig.logDebug("Closing BRAF, braf.getFile() is null");
	        		}
	        	}catch(Exception e){
	        		ServerConfig.logDebug("Exception when renaming file " + braf.getFile().getPath() + ", " + e.getMessage());
	        	}
        	}
        }
        else
        {
          owner.releaseBraf(braf, (byte) 1);
        }
      }
      
      // Cleared in both branches, so a second call does nothing.
      braf = null; // Set to null after use.
    }
  }

  /** Same as closeBraf(reuse). */
  public void close(boolean reuse) { closeBraf(reuse); }

  /** The number of bytes transferred */
  public final void addBytes(long byteCount)
  {
    this.byteCount += byteCount;
  }
  public final long getByteCount() { return byteCount; }

  /**
   * hashCode, equals and compareTo all depend only on the sort key.
   */
  public int hashCode() { return this.sortKey.hashCode(); }
  public boolean equals(Object o) {
      if (o instanceof BrafHolder)
          return this.compareByPath((BrafHolder) o) == 0;

      return false;
  }
  public int compareByPath(BrafHolder b) {
      if (b == null)
          return 1;

      return this.sortKey.compareTo(b.sortKey);
  }

    @Override
    public void close() {
      try {
          if (braf != null)
              braf.close();
      } catch (Throwable t) {}
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any argument that is not a BrafHolder.
        return compareByPath((BrafHolder) o);
    }
}
