package com.ixdaria.obx.util.restoredrill;

/**
 * Restore drill identifier of a shared block (type tag "0"): the block path, the backup job and block
 * sequence the drill resumes from. Written from the only other form of this class, the flattened
 * sharepoint/NamedCountIdentifier (012); the field roles are those the v10 BlockDecryptDrill callers pass and read.
 */
public class BlockIdentifier extends NamedFileIdentifier
{
   private final long backupJob;
   private final int blockSeq;

   public BlockIdentifier(Status status, StatusReason statusReason, String name, long backupJob, int blockSeq)
   {
      super(status, statusReason, name);
      this.backupJob = backupJob;
      this.blockSeq = blockSeq;
   }

   public long getBackupJob()
   {
      return backupJob;
   }

   public int getBlockSeq()
   {
      return blockSeq;
   }

   public static BlockIdentifier parseFields(String[] fields)
   {
      // Exactly six fields: tag, status, reason, name, backup job, block sequence.
      if (fields == null || fields.length != 6)
      {
         return null;
      }
      try
      {
         Status status = parseEnum(statuses, fields[1], false);
         StatusReason statusReason = parseEnum(statusReasons, fields[2], true);
         // The name is taken as is; the text format cannot carry a null name.
         return new BlockIdentifier(status, statusReason, fields[3], Long.parseLong(fields[4]), Integer.parseInt(fields[5]));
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
            "0", String.valueOf(status.ordinal()), statusReason == null ? "" : String.valueOf(statusReason.ordinal()),
            name, String.valueOf(backupJob), String.valueOf(blockSeq)
      };
   }
}
