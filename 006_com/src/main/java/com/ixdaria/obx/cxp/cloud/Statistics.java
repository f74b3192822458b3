/*
 * Keeps backup and restore statistics as a Key named com.ixdaria.obx.cxp.cloud.Statistics. It
 * holds six StatisticsBean sub-keys, one per StatisticsBean.Type, plus named long values for
 * counts and times and two string job ids. Beans are found by scanning the sub-keys and matching
 * each bean's stored type string against Type.getName(). The bean setters remove the old bean of
 * that type before adding the new one. updateStatistics adds deltas to a bean, setStatistics
 * overwrites it and reset zeroes all six, while the scalar getters return fixed defaults when a
 * stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collection;

/**
 * Jackson skips these property names both when writing and when reading JSON for this type.
 */
@JsonIgnoreProperties(value = { "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class Statistics extends Key
{

   // Starts with six zeroed beans, both counts at 0, every time at -1 and both job ids empty, the
   // same values the getters fall back to.
   public Statistics()
   {
      this(new StatisticsBean(StatisticsBean.Type.DATA_AREA), new StatisticsBean(StatisticsBean.Type.RETENTION_AREA),
        new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP), new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE),
        new StatisticsBean(StatisticsBean.Type.LAST_BACKUP), new StatisticsBean(StatisticsBean.Type.LAST_RESTORE), 0, 0, -1, -1, -1, -1, "", -1, -1, -1, "");
   }

   // Each bean argument goes through its own slot's setter, so its type string must match that
   // slot: a bean of another type is stored but is not found by that slot's getter.
   public Statistics(StatisticsBean dataArea, StatisticsBean retentionArea, StatisticsBean totalBackup, StatisticsBean totalRestore, StatisticsBean lastBackup, StatisticsBean lastRestore, long iTotalBackupCount, long iTotalRestoreCount, long iLastBackupStartTime, long iLastCompleteTime, long iLastCdpBackupStartTime, long iLastCdpCompleteTime, String lastBackupId, long lRestoreTime, long iLastStorageRebuildFinishTime, long iLastDeltaMergerFinishTime, String sLastSuccessBackupJobId)
   {
      super("com.ixdaria.obx.cxp.cloud.Statistics");

      setDataArea(dataArea);
      setRetentionArea(retentionArea);

      setTotalBackup(totalBackup);
      setTotalRestore(totalRestore);

      setLastBackup(lastBackup);
      setLastRestore(lastRestore);

      // Counts and times are stored as given with no clamping, unlike the bean sizes, which
      // StatisticsBean clamps at 0.
      setTotalBackupCount(iTotalBackupCount);
      setTotalRestoreCount(iTotalRestoreCount);

      setLastBackupStartTime(iLastBackupStartTime);
      setLastBackupCompleteTime(iLastCompleteTime);
      setLastCdpBackupStartTime(iLastCdpBackupStartTime);
      setLastCdpBackupCompleteTime(iLastCdpCompleteTime);

      setLastBackupJobID(lastBackupId);
      setLastRestoreTime(lRestoreTime);

      setLastStorageRebuildTime(iLastStorageRebuildFinishTime);
      setLastDeltaMergeTime(iLastDeltaMergerFinishTime);

      setLastSuccessBackupJobID(sLastSuccessBackupJobId);
   }

   // Returns the first sub-key that is a StatisticsBean whose type string equals
   // statisticsType.getName(), for example "LAST_BACKUP" for Type.LAST_BACKUP. It returns null
   // when the type is null, when no such sub-keys exist or the collection is empty, or when none
   // matches.
   private StatisticsBean getStatisticsBean(StatisticsBean.Type statisticsType)
   {
      if(statisticsType == null)
         return null;

      Collection<? extends Key> collection = null;
      try
      {
         // Lookup is by the bean key name, the same name StatisticsBean passes to Key's
         // constructor.
         collection = getSubKeys("com.ixdaria.obx.cxp.cloud.StatisticsBean");
      }
      catch(ElementNotFoundExpt e)
      {
         return null;
      }

      if(collection == null || collection.isEmpty())
         return null;

      for(Key c : collection)
      {
         // Sub-keys under that name that are not StatisticsBean instances are skipped rather than
         // cast.
         if(!(c instanceof StatisticsBean))
            continue;

         StatisticsBean statistics = (StatisticsBean)c;

         if(statisticsType.getName().equals(statistics.getType()))
            return statistics; // Parameter is matched
      }

      return null; // can't find matched, return default.
   }

   // Replaces the bean of the given type: the current one, if found, is removed first, so calling
   // a setter again leaves a single bean per type instead of duplicates.
   private void setStatisticsBean(StatisticsBean.Type statisticsType, StatisticsBean param)
   {
      StatisticsBean oldStat = getStatisticsBean(statisticsType);
      if(oldStat != null)
      {
         removeSubKey(oldStat);
      }

      // The removal above goes by statisticsType, not by param's own type string, so param is
      // added whatever type it carries.
      addSubKey(param);
   }

   // Each getter and setter pair below binds one Type to the shared lookup and replace helpers;
   // the getters return null when no bean of that type is stored.
   public StatisticsBean getDataArea()
   {
      return getStatisticsBean(StatisticsBean.Type.DATA_AREA);
   }

   public void setDataArea(StatisticsBean param)
   {
      setStatisticsBean(StatisticsBean.Type.DATA_AREA, param);
   }

   public StatisticsBean getRetentionArea()
   {
      return getStatisticsBean(StatisticsBean.Type.RETENTION_AREA);
   }

   public void setRetentionArea(StatisticsBean param)
   {
      setStatisticsBean(StatisticsBean.Type.RETENTION_AREA, param);
   }

   public StatisticsBean getTotalBackup()
   {
      return getStatisticsBean(StatisticsBean.Type.TOTAL_BACKUP);
   }

   public void setTotalBackup(StatisticsBean param)
   {
      setStatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, param);
   }

   public StatisticsBean getTotalRestore()
   {
      return getStatisticsBean(StatisticsBean.Type.TOTAL_RESTORE);
   }

   public void setTotalRestore(StatisticsBean param)
   {
      setStatisticsBean(StatisticsBean.Type.TOTAL_RESTORE, param);
   }

   public StatisticsBean getLastBackup()
   {
      return getStatisticsBean(StatisticsBean.Type.LAST_BACKUP);
   }

   public void setLastBackup(StatisticsBean param)
   {
      setStatisticsBean(StatisticsBean.Type.LAST_BACKUP, param);
   }

   public StatisticsBean getLastRestore()
   {
      return getStatisticsBean(StatisticsBean.Type.LAST_RESTORE);
   }

   public void setLastRestore(StatisticsBean param)
   {
      setStatisticsBean(StatisticsBean.Type.LAST_RESTORE, param);
   }

   // Dispatches to the matching typed getter; a null type yields null, as does any Type not listed
   // here.
   public StatisticsBean getStatistics(StatisticsBean.Type eStatistics)
   {
      if(eStatistics == null)
         return null;

      if(StatisticsBean.Type.DATA_AREA == eStatistics)
      {
         return getDataArea();
      }
      else if(StatisticsBean.Type.RETENTION_AREA == eStatistics)
      {
         return getRetentionArea();
      }
      else if(StatisticsBean.Type.TOTAL_BACKUP == eStatistics)
      {
         return getTotalBackup();
      }
      else if(StatisticsBean.Type.TOTAL_RESTORE == eStatistics)
      {
         return getTotalRestore();
      }
      else if(StatisticsBean.Type.LAST_BACKUP == eStatistics)
      {
         return getLastBackup();
      }
      else if(StatisticsBean.Type.LAST_RESTORE == eStatistics)
      {
         return getLastRestore();
      }
      else
      {
         return null;
      }
   }

   // Adds the deltas to the bean's current values, e.g. a file count of 10 with iFileCount 5
   // becomes 15. The bean setters clamp below zero, so a count of 3 with a delta of -5 is stored
   // as 0. A sum that overflows long to a negative value also ends up as 0. A missing bean makes
   // this a silent no-op.
   public void updateStatistics(StatisticsBean.Type eStatistics, long iFileCount, long iCompressedSize, long iUncompressedSize)
   {
      StatisticsBean statistics = getStatistics(eStatistics);
      if(statistics == null)
         return;

      statistics.setFileCount(statistics.getFileCount() + iFileCount);
      statistics.setCompressedSize(statistics.getCompressedSize() + iCompressedSize);
      statistics.setUncompressedSize(statistics.getUncompressedSize() + iUncompressedSize);
   }

   // Overwrites the three values instead of adding to them. The argument order here is file count,
   // compressed size, uncompressed size, unlike StatisticsBean's constructor. Negative values are
   // stored as 0, and a missing bean is skipped silently.
   public void setStatistics(StatisticsBean.Type eStatistics, long iFileCount, long iCompressedSize, long iUncompressedSize)
   {
      StatisticsBean statistics = getStatistics(eStatistics);
      if(statistics == null)
         return;

      statistics.setFileCount(iFileCount);
      statistics.setCompressedSize(iCompressedSize);
      statistics.setUncompressedSize(iUncompressedSize);
   }

   // Zeroes the six beans only; the counts, times and job ids keep their values.
   public void reset()
   {
      setStatistics(StatisticsBean.Type.DATA_AREA, 0, 0, 0);
      setStatistics(StatisticsBean.Type.RETENTION_AREA, 0, 0, 0);

      setStatistics(StatisticsBean.Type.TOTAL_BACKUP, 0, 0, 0);
      setStatistics(StatisticsBean.Type.TOTAL_RESTORE, 0, 0, 0);

      setStatistics(StatisticsBean.Type.LAST_BACKUP, 0, 0, 0);
      setStatistics(StatisticsBean.Type.LAST_RESTORE, 0, 0, 0);
   }

   // Counts fall back to 0 when the stored value has the wrong type.
   public long getTotalBackupCount()
   {
      try
      {
         return getLongValue("total-backup-count");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return 0; // In case it fail, return default value;
      }
   }

   public void setTotalBackupCount(long iValue)
   {
      updateValue("total-backup-count", iValue);
   }

   public long getTotalRestoreCount()
   {
      try
      {
         return getLongValue("total-restore-count");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return 0; // In case it fail, return default value;
      }
   }

   public void setTotalRestoreCount(long iValue)
   {
      updateValue("total-restore-count", iValue);
   }

   // Times fall back to -1, the same value the no-argument constructor stores, so a fresh instance
   // and an unreadable value read the same.
   public long getLastBackupStartTime()
   {
      try
      {
         return getLongValue("last-backup-start-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1; // In case it fail, return default value;
      }
   }

   public void setLastBackupStartTime(long iValue)
   {
      updateValue("last-backup-start-time", iValue);
   }

   public long getLastBackupCompleteTime()
   {
      try
      {
         return getLongValue("last-backup-complete-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1; // In case it fail, return default value;
      }
   }

   public void setLastBackupCompleteTime(long iValue)
   {
      updateValue("last-backup-complete-time", iValue);
   }

   public long getLastCdpBackupStartTime()
   {
      try
      {
         return getLongValue("last-cdp-backup-start-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1; // In case it fail, return default value;
      }
   }

   public void setLastCdpBackupStartTime(long iValue)
   {
      updateValue("last-cdp-backup-start-time", iValue);
   }

   public long getLastCdpBackupCompleteTime()
   {
      try
      {
         return getLongValue("last-cdp-backup-complete-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1; // In case it fail, return default value;
      }
   }

   public void setLastCdpBackupCompleteTime(long iValue)
   {
      updateValue("last-cdp-backup-complete-time", iValue);
   }

   // Job ids fall back to the empty string when the stored value has the wrong type.
   public String getLastBackupJobID()
   {
      try
      {
         return getStringValue("last-backup-job-id");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return ""; // In case it fail, return default value;
      }
   }

   public void setLastBackupJobID(String sValue)
   {
      updateValue("last-backup-job-id", sValue);
   }

   public long getLastRestoreTime()
   {
      try
      {
         return getLongValue("last-restore-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1; // In case it fail, return default value;
      }
   }

   public void setLastRestoreTime(long iValue)
   {
      updateValue("last-restore-time", iValue);
   }

   public long getLastStorageRebuildTime()
   {
      try
      {
         return getLongValue("last-storage-rebuild-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1;
      }
   }

   public void setLastStorageRebuildTime(long iValue)
   {
      updateValue("last-storage-rebuild-time", iValue);
   }

   public long getLastDeltaMergeTime()
   {
      try
      {
         return getLongValue("last-delta-merge-time");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return -1; // In case it fail, return default value
      }
   }

   public void setLastDeltaMergeTime(long iValue)
   {
      updateValue("last-delta-merge-time", iValue);
   }

   // This value name ends in "job_id" with an underscore, unlike the hyphenated names elsewhere;
   // the getter and setter must keep this exact string to reach stored data.
   public String getLastSuccessBackupJobID()
   {
      try
      {
         return getStringValue("last-success-backup-job_id");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return "";
      }
   }

   public void setLastSuccessBackupJobID(String sValue)
   {
      updateValue("last-success-backup-job_id", sValue);
   }

   @Override
   public void validate() throws SettingException
   {
      // Only the key name is checked; none of the stored counts, times or bean figures are
      // range-checked here.
      if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.Statistics"))
      {
         throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.Statistics");
      }
   }

   @Override
   public boolean equals(Object obj)
   {
      if(!(obj instanceof Statistics))
         return false;

      Statistics that = (Statistics)obj;

      // Beans are compared through isEqual, strings through StringUtil.isEqual and numbers with
      // !=. All 17 values must match, and the first difference returns false.
      if(!isEqual(this.getDataArea(), that.getDataArea()))
         return false;

      if(!isEqual(this.getRetentionArea(), that.getRetentionArea()))
         return false;

      if(!isEqual(this.getTotalBackup(), that.getTotalBackup()))
         return false;

      if(!isEqual(this.getTotalRestore(), that.getTotalRestore()))
         return false;

      if(!isEqual(this.getLastBackup(), that.getLastBackup()))
         return false;

      if(!isEqual(this.getLastRestore(), that.getLastRestore()))
         return false;

      if(this.getTotalBackupCount() != that.getTotalBackupCount())
         return false;

      if(this.getTotalRestoreCount() != that.getTotalRestoreCount())
         return false;

      if(this.getLastBackupStartTime() != that.getLastBackupStartTime())
         return false;

      if(this.getLastBackupCompleteTime() != that.getLastBackupCompleteTime())
         return false;

      if(this.getLastCdpBackupStartTime() != that.getLastCdpBackupStartTime())
         return false;

      if(this.getLastCdpBackupCompleteTime() != that.getLastCdpBackupCompleteTime())
         return false;

      if(!StringUtil.isEqual(this.getLastBackupJobID(), that.getLastBackupJobID()))
         return false;

      if(this.getLastRestoreTime() != that.getLastRestoreTime())
         return false;

      if(this.getLastStorageRebuildTime() != that.getLastStorageRebuildTime())
         return false;

      if(this.getLastDeltaMergeTime() != that.getLastDeltaMergeTime())
         return false;

      if(!StringUtil.isEqual(this.getLastSuccessBackupJobID(), that.getLastSuccessBackupJobID()))
         return false;

      return true;
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();

      sb.append("User Statistics: ");
      // Beans are rendered through a toString(bean) helper this class inherits; scalars print as
      // raw numbers, so unset times show as -1.
      sb.append("Data Area = [" + this.toString(this.getDataArea()) + "], ");
      sb.append("Retention Area = [" + this.toString(this.getRetentionArea()) + "], ");

      sb.append("Total Backup = [" + this.toString(this.getTotalBackup()) + "], ");
      sb.append("Total Restore = [" + this.toString(this.getTotalRestore()) + "], ");

      sb.append("Last Backup = [" + this.toString(this.getLastBackup()) + "], ");
      sb.append("Last Restore = [" + this.toString(this.getLastRestore()) + "], ");

      sb.append("Total Backup Count = " + this.getTotalBackupCount() + ", ");
      sb.append("Total Restore Count = " + this.getTotalRestoreCount() + ", ");

      sb.append("Last Backup Start Time = " + this.getLastBackupStartTime() + ", ");
      sb.append("Last Backup Complete Time = " + this.getLastBackupCompleteTime() + ", ");
      sb.append("Last CDP Backup Start Time = " + this.getLastCdpBackupStartTime() + ", ");
      sb.append("Last CDP Backup Complete Time = " + this.getLastCdpBackupCompleteTime() + ", ");

      sb.append("Last Backup Job ID = " + this.getLastBackupJobID() + ", ");
      sb.append("Last Restore Time = " + this.getLastRestoreTime() + ", ");

      sb.append("Last Storage Rebuild Time = " + this.getLastStorageRebuildTime() + ", ");
      sb.append("Last Delta Merger Time = " + this.getLastDeltaMergeTime() + ", ");

      sb.append("Last Success Backup Job ID = " + this.getLastSuccessBackupJobID());

      return sb.toString();
   }

   @Override
   public Statistics clone()
   {
      // The target starts with six default beans before clone(Statistics) runs Key's clone(Key) on
      // it.
      return this.clone(new Statistics());
   }

   public Statistics clone(Statistics that)
   {
      // A null target falls back to a new instance, so the result is never null.
      if(that == null)
         return this.clone();

      super.clone(that);

      return that;
   }
}
