/*
 * Holds one set of size and file-count figures as a Key named
 * com.ixdaria.obx.cxp.cloud.StatisticsBean, tagged with a type string taken from the nested Type
 * enum. Statistics keeps one such bean per Type and finds each by comparing that string with
 * Type.getName(). Setters store negative numbers as 0. Getters fall back to 0, or to an empty
 * type, when a stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(value = { "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class StatisticsBean extends Key
{
   public static enum Type
    {
       DATA_AREA,
       RETENTION_AREA,
       TOTAL_BACKUP,
       TOTAL_RESTORE,
       LAST_BACKUP,
       LAST_RESTORE;

      /**
       * Returns the constant's declared name, e.g. "RETENTION_AREA". That string is both what the
       * constructor stores as the type and what Statistics matches against.
       */
      public String getName()
      {
         return this.name();
      }
    }

   // Defaults to a DATA_AREA bean with all figures at 0.
   public StatisticsBean()
   {
      this(StatisticsBean.Type.DATA_AREA);
   }

   public StatisticsBean(StatisticsBean.Type eType)
   {
      this(eType, 0, 0, 0);
   }

   // Argument order is compressed size, uncompressed size, then file count; a null eType throws
   // NullPointerException at getName().
   public StatisticsBean(StatisticsBean.Type eType, long iCompressedSize, long iUncompressedSize, long iFileCount)
   {
      super("com.ixdaria.obx.cxp.cloud.StatisticsBean", false, true);

      setType(eType.getName());

      setCompressedSize(iCompressedSize);
      setUncompressedSize(iUncompressedSize);
      setFileCount(iFileCount);
   }

   public String getType()
   {
      try
      {
         return getStringValue("type");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return ""; // In case it fail, return default value;
      }
   }

   // Any string is accepted; a value that is not a Type constant name is stored but never matched
   // by Statistics.
   public void setType(String sValue)
   {
      updateValue("type", sValue);
   }

   public long getCompressedSize()
   {
      try
      {
         return getLongValue("compressed-size");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return 0; // In case it fail, return default value;
      }
   }

   public void setCompressedSize(long iValue)
   {
      // Negative inputs are clamped, e.g. -7 is stored as 0; the same rule holds for the other two
      // figures.
      updateValue("compressed-size", (iValue < 0) ? 0 : iValue);
   }

   public long getUncompressedSize()
   {
      try
      {
         return getLongValue("uncompressed-size");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return 0; // In case it fail, return default value;
      }
   }

   public void setUncompressedSize(long iValue)
   {
      updateValue("uncompressed-size", (iValue < 0) ? 0 : iValue);
   }

   public long getFileCount()
   {
      try
      {
         return getLongValue("file-count");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return 0; // In case it fail, return default value;
      }
   }

   public void setFileCount(long iValue)
   {
      updateValue("file-count", (iValue < 0) ? 0 : iValue);
   }

   @Override
   public void validate() throws SettingException
   {
      if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.StatisticsBean"))
      {
         throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.StatisticsBean");
      }
   }

   @Override
   public boolean equals(Object obj)
   {
      if(!(obj instanceof StatisticsBean))
         return false;

      StatisticsBean that = (StatisticsBean)obj;

      // The type is compared as a string, so equal beans need the same type and all three figures
      // equal.
      if(!StringUtil.isEqual(this.getType(), that.getType()))
         return false;

      if(this.getCompressedSize() != that.getCompressedSize())
         return false;

      if(this.getUncompressedSize() != that.getUncompressedSize())
         return false;

      if(this.getFileCount() != that.getFileCount())
         return false;

      return true;
   }

   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      sb.append("UserStatistics Bean: ");
      sb.append("Type = " + getType() + ", ");

      sb.append("Compressed Size = " + getCompressedSize() + ", ");
      sb.append("Uncompressed Size = " + getUncompressedSize() + ", ");
      sb.append("File Count = " + getFileCount());

      return sb.toString();
   }

   @Override
   public StatisticsBean clone()
   {
      // The new target is a DATA_AREA bean until Key's clone(Key) runs on it.
      return clone(new StatisticsBean());
   }

   public StatisticsBean clone(StatisticsBean that)
   {
      if(that == null)
         return this.clone();

      super.clone(that);

      return that;
   }
}
