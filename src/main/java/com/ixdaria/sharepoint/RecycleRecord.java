package com.ixdaria.sharepoint;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One row of the recycle index. fromResultSet reads columns by position, so the query's column
 * order must follow the constructor order.
 */
public class RecycleRecord
{
   private final long destinationId;
   private final String parentPath;
   private final String name;
   private final int fileSystemObjectType;
   private final long deletedByJobTime;
   private final long fileSize;
   private final int deleteDelayDays;

   public RecycleRecord( long destinationId, String parentPath, String name, int fileSystemObjectType,
                         long deletedByJobTime, long fileSize, int deleteDelayDayWhenRecycleBinDisabled )
   {
      this.destinationId = destinationId;
      this.parentPath = parentPath;
      this.name = name;
      this.fileSystemObjectType = fileSystemObjectType;
      this.deletedByJobTime = deletedByJobTime;
      this.fileSize = fileSize;
      this.deleteDelayDays = deleteDelayDayWhenRecycleBinDisabled;
   }

   /**
    * Columns 1 to 7 map to destination id, parent path, name, type, deleted-by-job time, file size
    * and delay days.
    */
   public static RecycleRecord fromResultSet( ResultSet rs )
      throws SQLException
   {
      return new RecycleRecord(
         rs.getLong( 1 ),
         rs.getString( 2 ),
         rs.getString( 3 ),
         rs.getInt( 4 ),
         rs.getLong( 5 ),
         rs.getLong( 6 ),
         rs.getInt( 7 ) );
   }

   public long getDestinationId()
   {
      return destinationId;
   }

   public String getParentPath()
   {
      return parentPath;
   }

   public String getName()
   {
      return name;
   }

   public int getFileSystemObjectType()
   {
      return fileSystemObjectType;
   }

   public long getDeletedByJobTime()
   {
      return deletedByJobTime;
   }

   public long getFileSize()
   {
      return fileSize;
   }

   public int getDeleteDelayDays()
   {
      return deleteDelayDays;
   }

   @Override
   public String toString()
   {
      // The labels in this text differ from the field names and keep the older prefixed names.
      return "Record{" +
            "lDestinationId=" + destinationId +
            ", sParentPath='" + parentPath + '\'' +
            ", sName='" + name + '\'' +
            ", iFileSystemObjectType=" + fileSystemObjectType +
            ", lDeletedByJobTime=" + deletedByJobTime +
            ", lFileSize=" + fileSize + 
            ", iDeleteDelayDayWhenRecycleBinDisabled=" + deleteDelayDays +
            '}';
   }
}
