/*
 * Defines the statistic keys, one for each constant, and gives each a header name built from its
 * ordinal position. The name is fixed in the constructor as each constant is created, so a key's
 * header depends on where the key sits in the list.
 */
package com.ixdaria.sharepoint;

/**
 * Statistic keys, each reported under its own header name.
 */
public enum StatKey {
   Type,
   JobID,
   Time,
   Cdp,
   MinorVersion,
   Host,
   InfoID,
   OS,
   Cpu,
   Ram,
   Timezone,
   Vendor,
   BackupJobMode,
   DatabaseNames,
   VirtualMachineNames,
   PublicFolderNames,
   SkipBackup,
   Status,
   DataAreaCompressedSize,
   DataAreaUncompressedSize,
   DataAreaFileCount,
   RetentionAreaCompressedSize,
   RetentionAreaUncompressedSize,
   RetentionAreaFileCount,
   TotalCompressedSize,
   TotalUncompressedSize,
   TotalFileCount,
   Operation,
   NewCompressedSize,
   NewFileCount,
   UpdatedCompressedSize,
   UpdatedFileCount,
   DeletedCompressedSize,
   DeletedFileCount,
   MovedCompressedSize,
   MovedFileCount,
   ChangeAttributeCompressedSize,
   ChangeAttributeCount,
   WarnCount,
   ErrorCount,
   NewUncompressedSize,
   NewDirCount,
   NewLinkFileCount,
   NewLinkDirCount,
   UpdatedUncompressedSize,
   DeletedUncompressedSize,
   DeletedDirCount,
   DeletedLinkFileCount,
   DeletedLinkDirCount,
   MovedUncompressedSize,
   ChangeAttributeUncompressedSize,
   DownloadedCompressedSize,
   DownloadedUncompressedSize,
   DownloadedFileCount,
   ErrMsg,
   WarnMsg,
   JobType,
   DedupeDataSize,
   DedupeOriginalSize,
   UploadSize,
   JobRunByServer,
   RecycleBinSize,
   RecycleBinFileCount,
   RunDirect;

   /**
    * Returns a copy, so callers may change the array without touching the enum.
    * StatsSupport.statCount takes its length, which is 64 for the constants listed here.
    */
   public static StatKey[] copyValues()
   {
      return values().clone();
   }

   // Header name built from the key's ordinal.
   private String headerName;

   /**
    * ordinal() is already set when this runs, so Type gets X-RSW-Statistic-0 and RunDirect, the
    * 64th constant, gets X-RSW-Statistic-63. Inserting or reordering constants renumbers the
    * header of every key after that point.
    */
   private StatKey()
   {
      headerName = "X-RSW-Statistic-" + ordinal();
   }

   public String getHeaderName()
   {
      return headerName;
   }
}
