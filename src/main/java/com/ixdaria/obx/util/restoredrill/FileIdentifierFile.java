package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.util.ByteConverter;

/**
 * Restore drill identifier of a whole backup file (type tag "1"), with its verification status.
 * Written from the only other form of this class, the flattened sharepoint/FileFingerprintIdentifier (012);
 * the two longs are the file id and backup job the v10 callers pass (BlockDecryptDrill) and read back
 * (RestoreDrillCorruptedFileRemover), the two checksums are int-sized.
 */
public class FileIdentifierFile extends FileIdentifier
{
   private final long fileID;
   private final long backupJob;
   private byte[] checksum;
   private byte[] sourceChecksum;

   public FileIdentifierFile(Status status, StatusReason statusReason, long fileID, long backupJob, byte[] checksum,
         byte[] sourceChecksum)
   {
      super(status, statusReason);
      this.fileID = fileID;
      this.backupJob = backupJob;
      this.checksum = checksum;
      this.sourceChecksum = sourceChecksum;
   }

   public long getFileID()
   {
      return fileID;
   }

   public long getLongBackupJob()
   {
      return backupJob;
   }

   public byte[] getChecksum()
   {
      return checksum;
   }

   public void setChecksum(byte[] checksum)
   {
      this.checksum = checksum;
   }

   public byte[] getSourceChecksum()
   {
      return sourceChecksum;
   }

   public void setSourceChecksum(byte[] sourceChecksum)
   {
      this.sourceChecksum = sourceChecksum;
   }

   /**
    * The bytes are read as an int and written as decimal text; null when there is none.
    */
   private static String toText(byte[] value)
   {
      return value != null ? String.valueOf(ByteConverter.readInt(value, 0, true)) : null;
   }

   /**
    * An empty or null field means no checksum; otherwise the decimal value is turned back into int bytes.
    */
   private static byte[] toBytes(String value)
   {
      if (value == null || value.isEmpty())
      {
         return null;
      }
      byte[] bytes = new byte[Integer.BYTES];
      ByteConverter.writeInt(Integer.parseInt(value), bytes, 0, true);
      return bytes;
   }

   public static FileIdentifierFile parseFields(String[] fields)
   {
      // Exactly seven fields; any parse error gives null instead of an exception.
      if (fields == null || fields.length != 7)
      {
         return null;
      }
      try
      {
         Status status = parseEnum(statuses, fields[1], false);
         StatusReason statusReason = parseEnum(statusReasons, fields[2], true);
         return new FileIdentifierFile(status, statusReason, Long.parseLong(fields[3]), Long.parseLong(fields[4]),
               toBytes(fields[5]), toBytes(fields[6]));
      }
      catch (Throwable t)
      {
         return null;
      }
   }

   @Override
   public String[] toFields()
   {
      return new String[]
      {
            "1", String.valueOf(status.ordinal()), statusReason == null ? "" : String.valueOf(statusReason.ordinal()),
            String.valueOf(fileID), String.valueOf(backupJob), toText(checksum), toText(sourceChecksum)
      };
   }

   /**
    * Deep copy, so changes to a copy's byte arrays don't touch the original.
    */
   @Override
   public FileIdentifierFile copy()
   {
      return new FileIdentifierFile(status, statusReason, fileID, backupJob, checksum != null ? checksum.clone() : null,
            sourceChecksum != null ? sourceChecksum.clone() : null);
   }
}
