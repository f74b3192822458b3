package com.ixdaria.obx.util.restoredrill;

/**
 * Restore drill identifier of an IFDv3 chunk block (type tag "2"): the block path, the backup job, block
 * and chunk sequence the drill resumes from. Written from the only other form of this class, the flattened
 * sharepoint/NamedRangeIdentifier (012); the field roles are those the v10 BlockDecryptDrill callers pass and read.
 */
public class ChunkIdentifier extends NamedFileIdentifier
{
   private final long backupJob;
   private final int blockSeq;
   private final int chunkSeq;

   public ChunkIdentifier(Status status, StatusReason statusReason, String name, long backupJob, int blockSeq,
         int chunkSeq)
   {
      super(status, statusReason, name);
      this.backupJob = backupJob;
      this.blockSeq = blockSeq;
      this.chunkSeq = chunkSeq;
   }

   public long getBackupJob()
   {
      return backupJob;
   }

   public int getBlockSeq()
   {
      return blockSeq;
   }

   public int getChunkSeq()
   {
      return chunkSeq;
   }

   public static ChunkIdentifier parseFields(String[] fields)
   {
      // Exactly seven fields: tag, status, reason, name, backup job, block sequence, chunk sequence.
      if (fields == null || fields.length != 7)
      {
         return null;
      }
      try
      {
         Status status = parseEnum(statuses, fields[1], false);
         StatusReason statusReason = parseEnum(statusReasons, fields[2], true);
         return new ChunkIdentifier(status, statusReason, fields[3], Long.parseLong(fields[4]),
               Integer.parseInt(fields[5]), Integer.parseInt(fields[6]));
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
            "2", String.valueOf(status.ordinal()), statusReason == null ? "" : String.valueOf(statusReason.ordinal()),
            name, String.valueOf(backupJob), String.valueOf(blockSeq), String.valueOf(chunkSeq)
      };
   }
}
