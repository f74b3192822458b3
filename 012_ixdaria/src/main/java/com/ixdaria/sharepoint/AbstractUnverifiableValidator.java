/*
 * Validates backed-up files and chunks whose stored checksums cannot be checked on their own, by
 * rereading the matching source file and comparing checksums computed from it. Subclasses supply
 * findSourceFile to locate a source and openSourceStream to read it, and matchesSource then
 * decides whether that source may be used at all. validateFile checks a whole file against its raw
 * digest. validateChunk walks the backup files of one block file and checks either a complete
 * chunk as one stream or each segment at its own offset. Both readers share one 1 MiB buffer
 * field, so calls on one instance must not overlap, and each read runs inside a RetryHandler loop
 * that reopens the source after a retryable failure.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.obx.core.backup.file.BackupFileContext;
import com.ixdaria.obx.core.backup.file.BackupException;

public abstract class AbstractUnverifiableValidator extends ValidatorBase
{
  /**
   * Scratch space reused by validateWholeFile and validateSegments; 1048576 bytes is 1 MiB.
   */
  private final byte[] buffer;

  public AbstractUnverifiableValidator(BackupFileContext backupFile, String fileRepository)
  {
    super(backupFile, fileRepository);
    buffer = new byte[1048576];
  }

  /**
   * A null result means no source exists, and the entry is skipped with its status unchanged.
   */
  protected abstract FileInfo findSourceFile(BackupFile backupFile) throws BackupException2;

  /**
   * A source counts only if file type, last-modified time and size all equal the backup entry's. A
   * null on either side is never a match, so a source changed since the backup is skipped rather
   * than judged.
   */
  protected boolean matchesSource(BackupFile backupFile, FileInfo bpi)
  {
    if (backupFile == null || bpi == null)
      return false;
    return backupFile.getFileType() == bpi.fileType && backupFile.getLastModified() == bpi.getLastModified()
      && backupFile.getSize() == bpi.getSize();
  }

  /**
   * Called once per read attempt. The caller closes what it gets back, or the checksum wrapper
   * around it, in a finally block.
   */
  protected abstract InputStream openSourceStream(FileInfo bpi) throws BackupException2;

  @Override
  protected void validateFile(FileFingerprintIdentifier fpi, BackupFile backupFile) throws IntegrityCheckException
  {
    if (fpi == null || backupFile == null)
      return;
    // Only entries with no flags set are checked; a flagged entry keeps its current status.
    if (backupFile.getFlags() != 0)
      return;
    // Without both digests there is nothing to compare the source against.
    if (fpi.getDigest() == null || fpi.getRawDigest() == null)
      return;
    try
    {
      FileInfo bpi = findSourceFile(backupFile);
      if (bpi == null || !matchesSource(backupFile, bpi))
        return;
      Checksum2 cs = Checksum2.fromBytes(fpi.getRawDigest());
      // The recorded size bounds the read, so a source longer or shorter than the backup is
      // rejected without any checksum comparison.
      validateWholeFile(fpi, bpi, cs, backupFile.getSize());
    }
    catch (IntegrityCheckException e)
    {
      // Integrity failures, which include a stop request raised by RetryHandler, propagate and end
      // the run. Any other error below is only logged, and the file keeps its status.
      throw e;
    }
    catch (Throwable t)
    {
      backupSetting.logDetail("Unable to validate unverifiable file: " + backupFile + ". Reason=" + t);
      return;
    }
  }

  @Override
  protected void validateChunk(BlockTable blockTable, ChunkChecksumIdentifier cci, BlockFileInfo blockFileInfo)
    throws BackupException, IntegrityCheckException, BackupException2
  {
    // Complete chunks are checked as one stream against a 64-bit XXH3 value. Incomplete ones are
    // split into segments and checked against 128-bit XXH3 values.
    boolean completeChunk = cci.isComplete();

    // Candidate backup files are tried in turn until one is accepted. The iterator is closed in
    // the finally block whether the loop returns or throws.
    FileIterator2 fi = fileRepository.listFiles(blockFileInfo.getId(), completeChunk, true, false);
    try
    {
      while (fi.hasNext())
      {
        BackupFile srcBackupFile = fi.nextFile();
        FileInfo bpi = findSourceFile(srcBackupFile);
        if (bpi == null || !matchesSource(srcBackupFile, bpi))
        {
          continue;
        }
        try
        {
          if (completeChunk)
          {
            backupSetting.logMessage(Messages2.INSTANCE.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK",
              backupFile.getLocale(), new Object[] { blockFileInfo.getName(), cci.getDetail() }));
            // Snapshot taken before validateWholeFile changes the status, so the entry as stored
            // can be removed before the updated one is put back.
            ChunkChecksumIdentifier oldCchi = cci.copy();
            boolean accepted = validateWholeFile(cci, bpi,
              new Checksum2(cci.getRawChecksum(), ChecksumAlgorithm.XXH3_64), srcBackupFile.getSize());
            if (accepted)
            {
              // The table is rewritten only when the status has moved off UNVERIFIABLE.
              if (cci.getStatus() != VerifyStatus.UNVERIFIABLE)
              {
                blockTable.remove(oldCchi);
                blockTable.put(cci);
              }
              // The first accepted source ends the search. A rejected one, because its length
              // differs, falls through to the next candidate.
              return;
            }
          }
          else
          {
            boolean accepted = validateSegments(blockTable, srcBackupFile, bpi);
            if (accepted)
            {
              return;
            }
          }
        }
        catch (IntegrityCheckException e)
        {
          throw e;
        }
        catch (Throwable t)
        {
          // Any non-integrity error ends the search for this chunk without trying the remaining
          // candidates.
          backupSetting.logDetail("Unable to validate unverifiable chunk: " + cci + ". Reason=" + t);
          return;
        }
      }
    }
    finally
    {
      fi.close();
    }
  }

  /**
   * Returns false when the stream length differs from bfsSize, and true once a VALID or INVALID
   * status has been forced onto fi. A failure goes to the RetryHandler, which either rethrows or
   * waits; the loop then reopens the source and starts again from byte zero.
   */
  private boolean validateWholeFile(FileIdentifier fi, FileInfo bpi, Checksum2 checksum, long bfsSize) throws IOException
  {
    RetryHandler rh = new RetryHandler(backupFile, backupSetting);
    while (true)
    {
      // Opening happens before the try, so a failure to open is not retried and goes straight to
      // the caller.
      InputStream srcIn = openSourceStream(bpi);
      try
      {
        ChecksumStream calc;
        // Reassigning srcIn means the finally block closes the checksum wrapper instead of the raw
        // stream.
        srcIn = calc = Checksums.wrap(srcIn, checksum.getAlgorithm());
        long total = 0L;
        int read;
        while ((read = srcIn.read(buffer)) != -1)
        {
          total += read;
          // Stops as soon as the source proves longer. For example, with bfsSize 1000, a first
          // read returning 1500 bytes gives total 1500 and returns false at once.
          if (total > bfsSize)
          {
            return false;
          }
          checkInterrupted();
        }
        if (total < bfsSize)
        {
          return false;
        }
        Checksum2 computed = calc.getChecksum();
        if (Checksums.matches(computed, checksum))
        {
          backupSetting.logDetail("Validated with full source file '" + bpi.getPath() + "'  checksum");
          fi.updateStatus(VerifyStatus.VALID, ChunkState.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE, true);
        }
        else
        {
          backupSetting
            .logDetail("Invalidated with full source file '" + bpi.getPath() + "'  checksum");
          fi.updateStatus(VerifyStatus.INVALID, ChunkState.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
        }
        return true;
      }
      catch (Throwable t)
      {
        rh.handleFailure(t);
      }
      finally
      {
        srcIn.close();
      }
    }
  }

  /**
   * Collects the UNVERIFIABLE chunk entries found for each block's timestamp, then reads the
   * source in one pass, checking each segment in turn. Returns false when no block has an entry or
   * the source ends early, and true after every pending segment has been judged.
   */
  private boolean validateSegments(BlockTable blockTable, BackupFile bfs, FileInfo bpi) throws IOException
  {
    List<BlockKey> blockKeys = new ArrayList<>();
    List<ChunkChecksumIdentifier> cchks = new ArrayList<>();
    FileChunkIterator fci = fileRepository.listBlocks(bfs.getLocation(), bfs.getBackupJob(), bfs.getBackupTime(),
      false, null, false);
    try
    {
      while (fci.hasNext())
      {
        BlockKey blockKey = fci.nextBlock();
        // The query fills only complete (false) and the timestamp, the two fields compareOrder
        // reads.
        ChunkChecksumIdentifier query = new ChunkChecksumIdentifier(VerifyStatus.UNVERIFIABLE, null, false,
          blockKey.getTimestamp(), 0, null, null);
        ChunkChecksumIdentifier cchk = (ChunkChecksumIdentifier) blockTable.find(query);
        if (cchk == null)
        {
          continue;
        }
        blockKeys.add(blockKey);
        cchks.add(cchk);
      }
    }
    finally
    {
      fci.close();
    }
    if (blockKeys.isEmpty())
      return false;

    // On retry a new stream is opened and skipBytes starts again at zero. Segments already judged
    // are no longer UNVERIFIABLE and are passed over, so work resumes where it stopped.
    RetryHandler rh = new RetryHandler(backupFile, backupSetting);
    while (true)
    {
      InputStream srcIn = openSourceStream(bpi);
      long skipBytes = 0;
      try
      {
        for (int i = 0; i < cchks.size(); i++)
        {
          checkInterrupted();
          ChunkChecksumIdentifier cchk = cchks.get(i);
          if (cchk.getStatus() != VerifyStatus.UNVERIFIABLE)
            continue;
          BlockKey blockKey = blockKeys.get(i);

          // skipBytes tracks the stream position, so only the gap is skipped. A block at offset 0
          // with length 100 leaves skipBytes at 100, and a next block at offset 250 then skips
          // 150. Offsets must not fall below the current position, because IOUtils.skip rejects a
          // negative count.
          skipBytes += IOUtils.skip(srcIn, blockKey.getOffset() - skipBytes);

          Checksum2 checksum = new Checksum2(cchk.getRawChecksum(), ChecksumAlgorithm.XXH3_128);
          ChecksumStream calc = null;
          // A fresh checksum wrapper per segment makes each computed value cover that segment's
          // bytes alone.
          InputStream in = (calc = Checksums.wrap(new com.ixdaria.afc.io.InputStreamWrapper(srcIn),
            checksum.getAlgorithm()));
          try
          {
            long bytesToRead = blockKey.getLength();
            // Fewer bytes than the block length means the source ended early, so the whole file is
            // rejected.
            if (IOUtils.read(calc, buffer, 0, (int) bytesToRead) < bytesToRead)
            {
              return false;
            }

            skipBytes += bytesToRead;

            if (Checksums.matches(calc.getChecksum(), checksum))
            {
              backupSetting.logDetail("Validated with source file '" + bpi.getPath() + "' segment checksum");
              // Removed before updateStatus and put back after, so the table holds the entry with
              // its new status.
              blockTable.remove(cchk);
              cchk.updateStatus(VerifyStatus.VALID, ChunkState.VALIDATED_CHECKSUM_CORRECT_WITH_SRC_FILE,
                true);
              blockTable.put(cchk);
            }
            else
            {
              backupSetting.logDetail(
                "Invalidated with source file '" + bpi.getPath() + "' segment checksum");
              blockTable.remove(cchk);
              cchk.updateStatus(VerifyStatus.INVALID,
                ChunkState.INVALIDATED_CHECKSUM_INCORRECT_WITH_SRC_FILE, true);
              blockTable.put(cchk);
            }
          }
          finally
          {
            in.close();
          }
        }
        return true;
      }
      catch (Throwable t)
      {
        rh.handleFailure(t);
      }
      finally
      {
        srcIn.close();
      }
    }
  }
}
