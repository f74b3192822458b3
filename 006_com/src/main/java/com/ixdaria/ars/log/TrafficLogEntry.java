/*
 * Holds one traffic log record: a start and end time, five counters and a list of string pairs. It
 * is built either from stored columns through parse, or from live counters plus a cache whose keys
 * encode the pairs. getColumns writes the same column layout that parse reads, so a stored row can
 * be read back into an equal entry. The end time serves as the entry's timestamp.
 */
package com.ixdaria.ars.log;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.LogEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TrafficLogEntry
  implements LogEntry
{
  private File file;
  
  private Date startTime;
  
  private Date endTime;
  
  private long uploadBytes;
  
  private long downloadBytes;
  
  private long sessionCount;
  
  private long errorCount;

  private long retryCount;

  /**
   * TrafficLogPair objects, each made from two strings; getColumns writes them in list order.
   */
  private ArrayList pairs;
  
  public TrafficLogEntry(File paramFile, String[] paramArrayOfString)
  {
    this.file = paramFile;
    parse(paramArrayOfString);
  }
  
  /**
   * The five longs arrive in the order upload, download, session, error, retry. Only the cache
   * keys are read; its values are ignored.
   */
  public TrafficLogEntry(File paramFile, Date paramDate1, Date paramDate2, long paramLong1, long paramLong2, long paramLong3, long paramLong4, long paramLong5, AbstractLruCache paramAbstractLruCache)
  {
    this.file = paramFile;
    
    this.startTime = paramDate1;
    this.endTime = paramDate2;
    this.uploadBytes = paramLong1;
    this.downloadBytes = paramLong2;
    this.sessionCount = paramLong3;
    this.errorCount = paramLong4;
    this.retryCount = paramLong5;
    
    Set localSet =  paramAbstractLruCache.entrySet();
    this.pairs = new ArrayList(localSet.size());
    // keys are stored as "first+second"
    for (Iterator localIterator = localSet.iterator(); localIterator.hasNext();)
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      String str1 = (String)localEntry.getKey();
      // The key is split at the first "+", so "a+b+c" gives first "a" and second "b+c".
      int i = str1.indexOf("+");
      String str2 = str1.substring(0, i);
      String str3 = str1.substring(i + 1);
      TrafficLogPair localpair = new TrafficLogPair(str2, str3);
      this.pairs.add(localpair);
    }
  }
  
  /**
   * Column layout: 0 start millis, 1 end millis, 2 upload, 3 download, 4 session count, 5 error
   * count, 6 pair list, 7 optional retry count. A non-numeric column throws NumberFormatException
   * to the caller.
   */
  public void parse(String[] paramArrayOfString)
  {
    this.startTime = new Date(Long.parseLong(paramArrayOfString[0]));
    this.endTime = new Date(Long.parseLong(paramArrayOfString[1]));
    this.uploadBytes = Long.parseLong(paramArrayOfString[2]);
    this.downloadBytes = Long.parseLong(paramArrayOfString[3]);
    this.sessionCount = Long.parseLong(paramArrayOfString[4]);
    this.errorCount = Long.parseLong(paramArrayOfString[5]);
    this.pairs = new ArrayList(50);
    String[] arrayOfString = StringUtil.split(paramArrayOfString[6], "+");
    // Tokens are taken two at a time, so "a+b+c+d" yields pairs (a,b) and (c,d). An odd trailing
    // token is dropped, and a null split result adds no pairs.
    for (int i = 0; (arrayOfString != null) && (i + 1 < arrayOfString.length); i += 2)
    {
      String str1 = arrayOfString[i];
      String str2 = arrayOfString[(i + 1)];
       TrafficLogPair localpair = new TrafficLogPair(str1, str2);
      this.pairs.add(localpair);
    }
    // Rows with only seven columns leave retryCount at 0.
    if (paramArrayOfString.length > 7) {
      this.retryCount = Long.parseLong(paramArrayOfString[7]);
    }
  }
  
  public String[] getColumns()
  {
    // Pairs are joined with "+" both inside and between pairs, so (a,b),(c,d) becomes "a+b+c+d",
    // which is the form parse splits.
    StringBuffer localStringBuffer = new StringBuffer(256);
    for (int i = 0; (this.pairs != null) && (i < this.pairs.size()); i++)
    {
         TrafficLogPair pair = (TrafficLogPair)this.pairs.get(i);
      if (i != 0) {
        localStringBuffer.append("+");
      }
      localStringBuffer.append(pair.getFirst());
      localStringBuffer.append("+");
      localStringBuffer.append(pair.getSecond());
    }
    // The retry count is always written as the eighth column.
    return new String[] { Long.toString(this.startTime.getTime()), 
      Long.toString(this.endTime.getTime()), Long.toString(this.uploadBytes),
       Long.toString(this.downloadBytes), Long.toString(this.sessionCount),
       Long.toString(this.errorCount), localStringBuffer.toString(),
       Long.toString(this.retryCount) };
  }
  
  public Date getTimestamp()
  {
    return this.endTime;
  }
  
  public File getFile()
  {
    return this.file;
  }
}
