/*
 * Collects traffic counters and cache records for one interval and writes them as a
 * TrafficLogEntry to a per-day file under a "TrafficLog" directory. In preFlush, each counter is
 * read and reset under its own lock. The record map is then turned into pairs and cleared. The
 * entry spans lastFlushTime to now, and lastFlushTime moves forward after the write. Stored rows
 * are read back through parseEntry.
 */
package com.ixdaria.ars.log;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.LiveBackupUserListView;
import com.ixdaria.cbs.AbstractLogFile;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class TrafficLogWriter
  extends AbstractLogFile
  implements LiveBackupUserListView
{
  private File trafficDir;
  
  private static final Object uploadLock = new Object();
  
  private static final Object downloadLock = new Object();
  
  private static final Object sessionLock = new Object();
  
  private static final Object errorLock = new Object();

  private static final Object retryLock = new Object();

  private long lastFlushTime = System.currentTimeMillis();
  
  private long uploadBytes = 0L;
  
  private long downloadBytes = 0L;
  
  private long sessionCount = 0L;
  
  private long errorCount = 0L;

  private long retryCount = 0L;

 /**
  * Keys have the form "first+second" and become TrafficLogPair objects at flush.
  */
 private AbstractLruCache recordMap = new DefaultSizedBuffer(200);
  
  private static FileCache scheduler = ReplicationManager.getInstance().getFileCache();

  public TrafficLogWriter(ReplicationManager paramArsContext)
  {
    super(3600000L, 1024, "UTF8", scheduler);
     this.trafficDir = new File(ReplicationManager.getLogDirectory(), "TrafficLog");
  }

  /**
   * Points trafficDir at a "TrafficLog" subfolder of the given directory; every later path from
   * getDailyLogPath uses it.
   */
  public void getOutputStream(File paramFile)
  {
    this.trafficDir = new File(paramFile, "TrafficLog");
  }

  // Builds "<trafficDir>/yyyy-MM-dd.log" for the given date
  public String getDailyLogPath(Date paramDate)
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTime(paramDate);
    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, so index 2
    // becomes 3, then is zero-padded to "03". Day 5 becomes "05".
    int i = localCalendar.get(1);
    int j = localCalendar.get(2) + 1;
    int k = localCalendar.get(5);
    return this.trafficDir.getPath() + 
      File.separator + 
      Integer.toString(i) + 
      "-" + (j < 10 ? "0" : "") + 
      Integer.toString(j) + 
      "-" + (k < 10 ? "0" : "") + 
      Integer.toString(k) + 
      ".log";
  }
  
  @Override
  public void preFlush()
  {
    long l1 = 0L;
    long l2 = 0L;
    long l3 = 0L;
    long l6 = 0L;
    long l9;
    // Each counter is read and zeroed in a single synchronized block, so a value is moved into
    // this entry once and the next interval starts from zero.
    synchronized (uploadLock)
    {
      l6 = this.uploadBytes;
       this.uploadBytes = 0L;
    }
    synchronized (downloadLock)
    {
      l1 = this.downloadBytes;
       this.downloadBytes = 0L;
    }
    synchronized (sessionLock)
    {
      l2 = this.sessionCount;
       this.sessionCount = 0L;
    }
    synchronized (errorLock)
    {
      l3 = this.errorCount;
       this.errorCount = 0L;
    }

     synchronized (retryLock)
     {
         l9 = this.retryCount;
       this.retryCount = 0L;
     }
        // The file is chosen by the interval's start, so an interval that crosses midnight is
        // written to the day on which it began.
        File localFile = new File(getDailyLogPath(new Date(this.lastFlushTime)));
    TrafficLogEntry localTrafficLogEntry;
    // Copying the keys and clearing the map happen under one lock on the map, so no change to the
    // map can come between the two steps.
    synchronized (this.recordMap)
    {
      localTrafficLogEntry = new TrafficLogEntry(localFile, 
        new Date(this.lastFlushTime), 
        new Date(), l6, l1, l2, l3, l9, this.recordMap);

      this.recordMap.clear();
    }
    write(localTrafficLogEntry);
     this.lastFlushTime = System.currentTimeMillis();
  }
  

  @Override
  protected LogEntry parseEntry(File paramFile, String[] paramArrayOfString)
  {
    // Rebuilds stored rows using the column layout in TrafficLogEntry.parse.
    return new TrafficLogEntry(paramFile, paramArrayOfString);
  }
}
