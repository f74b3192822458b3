/*
 * Holds a usage record (instance count, user count, a UBS string and a log time) and converts it
 * to and from bytes as a tree value. write emits five strings in a fixed order, and parseBytes
 * reads them back in that same order, so the two must change together. The counts and the log time
 * are passed through StringUtil.scramble on write and unscrambled on read, while UBS is stored as
 * given.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.adt.ByteArrayWriter;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class QuotaUsage$UsageInfo extends IBptree$SimpleValue
{
  private long instances;
  private long users;
  private String ubs;
  private String logTime;

  public QuotaUsage$UsageInfo() {}

  public QuotaUsage$UsageInfo(QuotaUsage$UsageInfo usage)
  {
    instances = usage.getInstances();
    users = usage.getUsers();
    ubs = usage.getUBS();
    logTime = usage.getLogTime();
  }
  
  public void setInstances(long instances)
  {
    this.instances = instances;
  }
  
  public long getInstances()
  {
    return instances;
  }
  
  public void setUsers(long users)
  {
    this.users = users;
  }
  
  public long getUsers()
  {
    return users;
  }
  
  public String getUBS()
  {
    return ubs;
  }
  
  public void setUBS(String ubs)
  {
    this.ubs = ubs;
  }

  public void setLogTime(String logTime)
  {
    this.logTime = logTime;
  }
  
  public String getLogTime()
  {
    return logTime;
  }
  
  public int write(ByteArrayWriter writer)
  {
    // The first slot is a fixed literal that parseBytes reads into sAppVersion and ignores, but it
    // must stay so that the later fields line up.
    writer.writeString("10.1.0.24");
    writer.writeString(StringUtil.scramble(instances + ""));
    writer.writeString(StringUtil.scramble(users + ""));
    writer.writeString(ubs);
    writer.writeString(StringUtil.scramble(logTime));
    
    // Returns the writer's whole length, which includes anything written to it before this call.
    return writer.getLength();
  }

  public int parseBytes(byte[] b, int iIdx, int iLength)
  {
    try
    {
      int length = iIdx;

      try
      {
        StringBuffer buffer = new StringBuffer(512);

        // the stored version is read but not used
        length = StringUtil.parseString(b, length, true, "UTF8", buffer);
        String sAppVersion = buffer.toString();
        
        length = StringUtil.parseString(b, length, true, "UTF8", buffer);
        // A value that does not unscramble to a decimal number makes Long.parseLong throw
        // NumberFormatException, which leaves through the outer catch unchanged.
        setInstances(Long.parseLong(StringUtil.unscramble(buffer.toString())));
        
        length = StringUtil.parseString(b, length, true, "UTF8", buffer);
        setUsers(Long.parseLong(StringUtil.unscramble(buffer.toString())));
        
        length = StringUtil.parseString(b, length, true, "UTF8", buffer);
        setUBS(buffer.toString());
        
        length = StringUtil.parseString(b, length, true, "UTF8", buffer);
        setLogTime(StringUtil.unscramble(buffer.toString()));
       
        // The range is checked only after all five strings are read; with iIdx 10 and iLength 40,
        // a record ending at 55 exceeds 50 and is rejected.
        if (length > iIdx + iLength)
        {
          throw new BptreeException("[User.parseBytes] iIdx=" + length + " > iLength+iOffset=" + (iIdx + iLength));
        }
      }
      catch (UnsupportedEncodingException e)
      {
        throw new BptreeException("[User.parseBytes] Unexpected UnsupportedEncodingException", e);
      }
      return length;
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }
  
  public QuotaUsage$UsageInfo copy()
  {
    return new QuotaUsage$UsageInfo(this);
  }

  /**
   * Rethrows the given exception without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // T is inferred as an unchecked type at the call site, so checked throwables leave unwrapped,
    // and the caller's throw keyword marks that no value returns.
    throw (T) thrown;
  }
}
