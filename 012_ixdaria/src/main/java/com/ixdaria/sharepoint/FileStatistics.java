package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

/**
 * This class represents and manages file statistics
 */
public class FileStatistics
   extends ByteCounters
   implements Comparators
{
   /**
    * Kept in step with the inherited current counters; addEntry and subtractEntry update both sets
    * together.
    */
   public long currentCount = 0;                // number of entries marked "Current"
   public long currentOriginalBytes = 0;        // total original bytes of entries marked "Current"
   public long currentCompressedBytes = 0;      // total compressed bytes of entries marked "Current"
   public long otherCount = 0;                  // number of other entries
   public long otherOriginalBytes = 0;          // total original bytes of other entries
   public long otherCompressedBytes = 0;        // total compressed bytes of other entries
   /**
    * Grows only in subtractEntry, so these two hold chunk totals of removed entries only; reset()
    * clears them.
    */
   public long totalChunkLength = 0;            // sum of chunk length of removed entries
   public long totalChunkOffset = 0;            // sum of chunk offset of removed entries
   public long spareCount = 0;

   /**
    * Unlike the public fields above, the private counters below are not cleared by reset().
    */
   private long totalCount = 0;                 // index entries count
   private long totalSize = 0;                  // index entries compressed size
   private long regularEntryCount = 0;          // non-special entries count
   private long regularEntrySize = 0;           // non-special entries compressed size
   private long specialEntryCount = 0;          // special entries count
   private long specialEntrySize = 0;           // special entries compressed size
   private long chunkLengthSum = 0;             // sum of chunk length
   private long chunkOffsetSum = 0;             // sum of chunk offset


   /**
    * Add the entry to the "Current" or other counters, total index entries size and total index entries count
    *
    * @param entry  BackupFile object
    */
   public void addEntry(BackupFile entry)
   {
      // The literal is compared case-sensitively, and a null version type falls through to the
      // other branch.
      if ("Current".equals(entry.getVersionType())) {
         if (entry.hasData()) {
            if (!entry.isLink()) {    // If not link, add to bytes
               currentOriginalSize += entry.getOriginalSize();        // total original bytes
               currentCompressedSize += entry.getCompressedSize();    // total compressed bytes
            }
            currentFileCount++;

            // Repeats the inherited update above for the public fields, so both sets stay equal
            // after each call.
            if (!entry.isLink()) {
               currentOriginalBytes += entry.getOriginalSize();        // total original bytes
               currentCompressedBytes += entry.getCompressedSize();    // total compressed bytes
            }
            currentCount++;
         }

      } else {
         if (entry.hasData()) {
            if (!entry.isLink()) {    // If not link, add to bytes
               otherOriginalSize += entry.getOriginalSize();        // total original bytes
               otherCompressedSize += entry.getCompressedSize();    // total compressed bytes
            }
            otherFileCount++;

            if (!entry.isLink()) {
               otherOriginalBytes += entry.getOriginalSize();        // total original bytes
               otherCompressedBytes += entry.getCompressedSize();    // total compressed bytes
            }
            otherCount++;
         }
      }

      // Counted whether or not the entry has data, so totalSize can exceed the sum of the current
      // and other compressed bytes.
      if (!entry.isDir()) // don't count size of directory
         totalSize += entry.getCompressedSize();                         // total compressed bytes

      totalCount++;
   }


   /**
    * Subtract the entry from the "Current" or other counters and count it as a removed regular or special entry,
    * including its chunk length and offset
    * @param entry  BackupFile object
    */
   public void removeEntry(BackupFile entry) {
     subtractEntry(entry, false);
   }


   /**
    * Subtract the entry from the "Current" or other counters and count it as a removed regular or special entry,
    * without its chunk length and offset
    * @param entry  BackupFile object
    */
   public void removeEntryWithoutChunks(BackupFile entry) {
     subtractEntry(entry, true);
   }


   /**
    * Mirrors addEntry's current and other deductions. Unlike addEntry, it does not touch
    * totalCount or totalSize; it only increases the regular or special removal counters. Passing
    * true leaves both chunk sums unchanged.
    */
   private void subtractEntry(BackupFile entry, boolean ignoreChunkLength)
   {
      if ("Current".equals(entry.getVersionType())) {
         if (entry.hasData()) {
            if (!entry.isLink()) {    // If not link, deduct bytes
               currentOriginalSize -= entry.getOriginalSize();        // total original bytes
               currentCompressedSize -= entry.getCompressedSize();    // total compressed bytes
            }
            currentFileCount--;

            if (!entry.isLink()) {    // If not link, deduct bytes
               currentOriginalBytes -= entry.getOriginalSize();        // total original bytes
               currentCompressedBytes -= entry.getCompressedSize();    // total compressed bytes
            }
            currentCount--;
         }

      } else {
         if (entry.hasData()) {
            if (!entry.isLink()) {    // If not link, deduct bytes
               otherOriginalSize -= entry.getOriginalSize();        // total original bytes
               otherCompressedSize -= entry.getCompressedSize();    // total compressed bytes
            }
            otherFileCount--;

            if (!entry.isLink()) {    // If not link, deduct bytes
               otherOriginalBytes -= entry.getOriginalSize();        // total original bytes
               otherCompressedBytes -= entry.getCompressedSize();    // total compressed bytes
            }
            otherCount--;
         }
      }

      // Special entries never add to the chunk sums, even when they have data.
      if (entry.getLength() == -2L) {      // special entries carry a length of -2
         if (!entry.isDir()) { // don't count size of directory
            specialEntrySize += entry.getCompressedSize();
         }
         specialEntryCount++;
      } else {
         if (!entry.isDir()) { // don't count size of directory
            regularEntrySize += entry.getCompressedSize();

            // Chunk values count only for regular, non-directory entries with data. For example,
            // two such entries with chunk lengths 100 and 50 raise chunkLengthSum by 150.
            if (!ignoreChunkLength && entry.hasData()) {
              chunkLengthSum += entry.getChunkLength();
              chunkOffsetSum += entry.getChunkOffset();

              // sum the total of chunk length and chunk offset of each entry
              totalChunkLength += entry.getChunkLength();
              totalChunkOffset += entry.getChunkOffset();
            }
         }
         regularEntryCount++;
      }
   }

   /**
    * A null key or a non-delta key changes nothing. A delta key is deducted from both the
    * inherited and the public current byte totals, but currentCount is unchanged.
    */
   public void subtractDelta(BlockKey currentWrq) {
      if (currentWrq != null) {
         if (currentWrq.isDelta()) {
            currentOriginalSize -= currentWrq.getOriginalSize();
            currentCompressedSize -= currentWrq.getCompressedSize();

            // update currentOriginalBytes and currentCompressedBytes
            currentOriginalBytes -= currentWrq.getOriginalSize();
            currentCompressedBytes -= currentWrq.getCompressedSize();
         }
      }
   }

   public long getTotalCount()
   {
      return totalCount;
   }

   public void setTotalCount(long totalCount)
   {
      this.totalCount = totalCount;
   }

   public long getTotalSize()
   {
      return totalSize;
   }

   public void setTotalSize(long totalSize)
   {
      this.totalSize = totalSize;
   }

   public long getRegularEntryCount()
   {
      return regularEntryCount;
   }

   public void setRegularEntryCount(long regularEntryCount)
   {
      this.regularEntryCount = regularEntryCount;
   }

   public long getRegularEntrySize()
   {
      return regularEntrySize;
   }

   public void setRegularEntrySize(long regularEntrySize)
   {
      this.regularEntrySize = regularEntrySize;
   }

   public long getSpecialEntryCount()
   {
      return specialEntryCount;
   }

   public void setSpecialEntryCount(long specialEntryCount)
   {
      this.specialEntryCount = specialEntryCount;
   }

   public long getSpecialEntrySize()
   {
      return specialEntrySize;
   }

   public void setSpecialEntrySize(long specialEntrySize)
   {
      this.specialEntrySize = specialEntrySize;
   }

   public long getChunkLengthSum()
   {
      return chunkLengthSum;
   }

   public long getChunkOffsetSum()
   {
      return chunkOffsetSum;
   }

   /**
    * Clears only the public counters. The private totals, chunk sums and inherited counters keep
    * their values.
    */
   public void reset()
   {
      currentCount = 0;
      currentOriginalBytes = 0;
      currentCompressedBytes = 0;
      otherCount = 0;
      otherOriginalBytes = 0;
      otherCompressedBytes = 0;
      totalChunkLength = 0;
      totalChunkOffset = 0;
   }

   /**
    * Adds every counter of fStats, including inherited ones through super.add, and leaves fStats
    * itself unchanged.
    */
   public void mergeFrom(FileStatistics fStats)
   {
      super.add(fStats);
      totalCount += fStats.totalCount;
      totalSize += fStats.totalSize;
      regularEntryCount += fStats.regularEntryCount;
      regularEntrySize += fStats.regularEntrySize;
      specialEntryCount += fStats.specialEntryCount;
      specialEntrySize += fStats.specialEntrySize;
      chunkLengthSum += fStats.chunkLengthSum;
      chunkOffsetSum += fStats.chunkOffsetSum;
      currentCount += fStats.currentCount;
      currentOriginalBytes += fStats.currentOriginalBytes;
      currentCompressedBytes += fStats.currentCompressedBytes;
      otherCount += fStats.otherCount;
      otherOriginalBytes += fStats.otherOriginalBytes;
      otherCompressedBytes += fStats.otherCompressedBytes;
      totalChunkLength += fStats.totalChunkLength;
      totalChunkOffset += fStats.totalChunkOffset;
   }
}
