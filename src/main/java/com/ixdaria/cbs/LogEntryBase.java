package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

public abstract class LogEntryBase
{
   protected int index;
   protected boolean flag;
   private long timestamp;
   private String id;
   private String key;
   private String type;

   protected LogEntryBase(String id, String key, String type)
   {
      // index starts at -1 and timestamp at 0 until they are set.
      index = -1;

      timestamp = 0L;

      this.id = id;
      this.key = key;
      this.type = type;
   }

   public String getId()
   {
      return id;
   }

   public String getKey()
   {
      return key;
   }

   // The schedule names the v6 callers use: a schedule's ID is the id, its name is the key.
   public String getID()
   {
      return id;
   }

   public String getName()
   {
      return key;
   }

   // The v6 callers' name for the timestamp: the schedule's last update time.
   public void setLastUpdateTime(long lastUpdateTime)
   {
      setTimestamp(lastUpdateTime);
   }

   /**
    * A null or empty type reads as FILE, so it matches an explicit FILE in equals.
    */
   public String getType()
   {
      if ((type == null) || ("".equals(type)))
      {
         return "FILE";
      }

      return type;
   }

   public long getTimestamp()
   {
      return timestamp;
   }

   public void setTimestamp(long timestamp)
   {
      this.timestamp = timestamp;
   }

   public int getIndex()
   {
      return index;
   }

   public boolean isFlag()
   {
      return flag;
   }

   // The v6 schedule names (obs.obc6.XmlProfile6): a schedule's backup type is the type, its
   // backup interval the index, its skip-backup switch the flag (see the *Schedule2 constructors).
   public String getBackupType()
   {
      return getType();
   }

   public int getInterval()
   {
      return index;
   }

   public boolean isSkipBackup()
   {
      return flag;
   }

   /**
    * Identity is id, key and effective type. Index, flag and timestamp are ignored.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof LogEntryBase))
      {
         return false;
      }

      LogEntryBase other = (LogEntryBase) obj;

      return (StringUtil.isEqual(id, other.id)) && (StringUtil.isEqual(key, other.key)) && (StringUtil.isEqual(getType(), other.getType()));
   }
}
