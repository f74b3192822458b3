package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.FileChunk;

/**
 * FileStatistics contains the statistics of the files.
 */
public class FileStatistics extends BackupStats implements BfsConstants {

    /**
     * Returns the number of physical files in the current backup job.
     */
    public long currentPhysicalFileCount = 0;

    /**
     * Returns the sum of the file size of the physical non-IFDv3 files in the current backup job.
     */
    public long currentFileSize = 0;

    /**
     * Returns the sum of the original file size of the physical non-IFDv3 files in the current backup job.
     */
    public long currentOriginalSize = 0;

    /**
     * Returns the number of physical files in other backup jobs.
     */
    public long otherPhysicalFileCount = 0;

    /**
     * Returns the sum of the file size of the physical non-IFDv3 files in other backup jobs.
     */
    public long otherFileSize = 0;

    /**
     * Returns the sum of the original file size of the physical non-IFDv3 files in other backup jobs.
     */
    public long otherOriginalSize = 0;

    /**
     * Returns the sum of the dedupe data size of physical files.
     */
    public long physicalDedupeDataSize = 0;

    /**
     * Returns the sum of the dedupe original size of physical files.
     */
    public long physicalDedupeOriginalSize = 0;

    /**
     * Returns the extra size.
     */
    public long extraSize = 0;

    /**
     * The physical, new, kept and total counters CloudContext.computeStatistics fills from its
     * added, removed, kept and released file lists.
     */
    public long physicalFileCount = 0, physicalSize = 0, physicalOriginalSize = 0;
    public long newFileCount = 0, newSize = 0, newOriginalSize = 0;
    public long keptFileCount = 0, keptSize = 0, totalSize = 0;

    /**
     * Returns the number of file added.
     */
    private long fileCount = 0;

    /**
     * Returns the cumulative sum of the original data file size of the files added, directories excluded.
     */
    private long fileOriginalSize = 0;

    /**
     * Returns the number of normal files counted on removal. A normal file has a checksum other than -2.
     */
    private long normalFileCount = 0;

    /**
     * Returns the cumulative sum of the original data file size of the normal files counted on removal.
     */
    private long normalOriginalSize = 0;

    /**
     * Returns the number of unverified files counted on removal. An unverified file has the checksum -2.
     */
    private long unverifiedFileCount = 0;

    /**
     * Returns the cumulative sum of the original data file size of the unverified files counted on removal.
     */
    private long unverifiedOriginalSize = 0;

    /**
     * Returns the sum of the data size of dedupe files.
     */
    private long dedupeDataSize = 0;

    /**
     * Returns the sum of the original size of dedupe files.
     */
    private long dedupeOriginalSize = 0;

    /**
     * The number of dedupe files whose sizes are in dedupeDataSize and dedupeOriginalSize.
     */
    private long dedupeFileCount = 0;

    /**
     * Constructor method to create a FileStatistics instance
     */
    public FileStatistics()
    {
    }

    /**
     * Adds the file attributes and statistics of a BackupFile instance. The sizes of IFDv3 files are not counted.
     *
     * @param backupFile The BackupFile instance to be added.
     */
    public void addFile(BackupFile backupFile)
    {
        if ("Current".equals(backupFile.getInBackupJob()))
        {
            //Calculate file size base on physical file attribute values on current backup job files
            if (backupFile.hasPhysicalFileCfs())
            {
                if (!backupFile.isIFDv3())
                {
                    currentJobFileSize += backupFile.getFileSize();
                    currentJobOriginalSize += backupFile.getOriginalFileSize();
                }
                currentJobFileCount++;

                if (!backupFile.isIFDv3()) {
                    currentFileSize += backupFile.getFileSize();
                    currentOriginalSize += backupFile.getOriginalFileSize();
                }
                currentPhysicalFileCount++;
            }
        }
        else
        {
            //Calculate file size base on physical file attribute values on other backup job files
            if (backupFile.hasPhysicalFileCfs())
            {
                if (!backupFile.isIFDv3()) {
                    otherJobFileSize += backupFile.getFileSize();
                    otherJobOriginalSize += backupFile.getOriginalFileSize();
                }
                otherJobFileCount++;

                if (!backupFile.isIFDv3()) {
                    otherFileSize += backupFile.getFileSize();
                    otherOriginalSize += backupFile.getOriginalFileSize();
                }
                otherPhysicalFileCount++;
            }
        }

        if (!backupFile.isDir()) {
            fileOriginalSize += backupFile.getOriginalFileSize();
        }
        fileCount++;
    }

    /**
     * Removes the file attributes and statistics of a BackupFile instance, including its dedupe sizes.
     *
     * @param backupFile The BackupFile instance to be removed.
     */
    public void removeFile(BackupFile backupFile)
    {
        applyFileRemoval(backupFile, false);
    }

    /**
     * Removes the file attributes of a BackupFile instance without changing the dedupe statistics.
     *
     * @param backupFile The BackupFile instance whose numeric file attributes to be removed.
     */
    public void removeFileWithoutDedupe(BackupFile backupFile)
    {
        applyFileRemoval(backupFile, true);
    }

    private void applyFileRemoval(BackupFile backupFile, boolean bPhysicalFileCountOnly)
    {
        if ("Current".equals(backupFile.getInBackupJob()))
        {
            //Calculate file size base on physical file attribute values on current backup job files
            if (backupFile.hasPhysicalFileCfs())
            {
                if (!backupFile.isIFDv3()) {
                    currentJobFileSize -= backupFile.getFileSize();
                    currentJobOriginalSize -= backupFile.getOriginalFileSize();
                }
                currentJobFileCount--;

                if (!backupFile.isIFDv3()) {
                    currentFileSize -= backupFile.getFileSize();
                    currentOriginalSize -= backupFile.getOriginalFileSize();
                }
                currentPhysicalFileCount--;
            }
        }
        else
        {
            //Calculate file size base on physical file attribute values on other backup job files
            if (backupFile.hasPhysicalFileCfs())
            {
                if (!backupFile.isIFDv3()) {
                    otherJobFileSize -= backupFile.getFileSize();
                    otherJobOriginalSize -= backupFile.getOriginalFileSize();
                }
                otherJobFileCount--;

                if (!backupFile.isIFDv3()) {
                    otherFileSize -= backupFile.getFileSize();
                    otherOriginalSize -= backupFile.getOriginalFileSize();
                }
                otherPhysicalFileCount--;
            }
        }

        // Checksum -2 marks an unverified file
        if (backupFile.getChecksum() == -2L) 
        {
            if (!backupFile.isDir()) {
                unverifiedOriginalSize += backupFile.getOriginalFileSize();
            }
            unverifiedFileCount++;
        }
        else
        {
            if (!backupFile.isDir())
            {
                normalOriginalSize += backupFile.getOriginalFileSize();
                if (!bPhysicalFileCountOnly && backupFile.hasPhysicalFileCfs()) {
                    dedupeDataSize += backupFile.getDedupeDataSize();
                    dedupeOriginalSize += backupFile.getDedupeOriginalSize();
                    dedupeFileCount++;
                    physicalDedupeDataSize += backupFile.getDedupeDataSize();
                    physicalDedupeOriginalSize += backupFile.getDedupeOriginalSize();
                }
            }
            normalFileCount++;
        }
    }

    /**
     * Removes the chunk size of a FileChunk instance from the current file size and original size, if the chunk's size is included.
     *
     * @param fileChunk The {@link com.ixdaria.afc.bfs.FileChunk} instance whose size is removed.
     */
    public void removeChunk(FileChunk fileChunk)
    {
        if (fileChunk != null && fileChunk.isSizeIncluded())
        {
            currentJobFileSize -= fileChunk.getLength();
            currentJobOriginalSize -= fileChunk.getOriginalLength();

            currentFileSize -= fileChunk.getLength();
            currentOriginalSize -= fileChunk.getOriginalLength();
        }
    }

    /**
     * Adds to the FileStatistics object's extra size.
     *
     * @param extra The extra size.
     */
    public void addExtraSize(long extra)
    {
        this.extraSize += extra;
    }

    /**
     * Gets the number of file (BackupFile instance) added.
     *
     * @return The number of file added.
     */
    public long getFileCount()
    {
        return fileCount;
    }

    /**
     * Sets the number of file (BackupFile instance) to the specified number.
     *
     * @param count The number of file added.
     */
    public void setFileCount(long count)
    {
        this.fileCount = count;
    }

    /**
     * Gets the cumulative sum of the original data file size of the files added.
     *
     * @return The cumulative sum of the original data file size of the files added.
     */
    public long getFileOriginalSize()
    {
        return fileOriginalSize;
    }

    /**
     * Sets the cumulative sum of the original data file size of the files added to the specified value.
     *
     * @param size The cumulative sum of the original data file size.
     */
    public void setFileOriginalSize(long size)
    {
        this.fileOriginalSize = size;
    }

    /**
     * Gets the number of normal file.
     *
     * @return The number of normal file.
     */
    public long getNormalFileCount()
    {
        return normalFileCount;
    }

    /**
     * Sets the number of normal file to the specified number.
     *
     * @param count The number of normal file.
     */
    public void setNormalFileCount(long count)
    {
        this.normalFileCount = count;
    }

    /**
     * Gets the cumulative sum of the original data file size of the normal files.
     *
     * @return The cumulative sum of the original data file size of the normal files.
     */
    public long getNormalOriginalSize()
    {
        return normalOriginalSize;
    }

    /**
     * Sets the cumulative sum of the original data file size of the normal files to the specified value.
     *
     * @param size The cumulative sum of the original data file size.
     */
    public void setNormalOriginalSize(long size)
    {
        this.normalOriginalSize = size;
    }

    /**
     * Gets the number of unverified file.
     *
     * @return The number of unverified file.
     */
    public long getUnverifiedFileCount()
    {
        return unverifiedFileCount;
    }

    /**
     * Sets the number of unverified file to the specified number.
     *
     * @param unverifiedFileCount The number of unverified file.
     */
    public void setUnverifiedFileCount(long unverifiedFileCount)
    {
        this.unverifiedFileCount = unverifiedFileCount;
    }

    /**
     * Gets the cumulative sum of the original file size of the unverified files.
     *
     * @return The cumulative sum of the original file size of the unverified files.
     */
    public long getUnverifiedOriginalSize()
    {
        return unverifiedOriginalSize;
    }

    /**
     * Sets the cumulative sum of the original file size of the unverified files to the specified value.
     *
     * @param unverifiedOriginalSize The cumulative sum of the original file size of the unverified files.
     */
    public void setUnverifiedOriginalSize(long unverifiedOriginalSize)
    {
        this.unverifiedOriginalSize = unverifiedOriginalSize;
    }

    /**
     * Gets the sum of the data size of dedupe files.
     *
     * @return The sum of the data size of dedupe files.
     */
    public long getDedupeDataSize()
    {
        return dedupeDataSize;
    }

    /**
     * Sets the sum of the data size of dedupe files to the specified value.
     *
     * @param size The sum of the data size of dedupe files.
     */
    public void setDedupeDataSize(long size)
    {
        this.dedupeDataSize = size;
    }

    /**
     * Gets the sum of the original size of dedupe files.
     *
     * @return The sum of the original size of dedupe files.
     */
    public long getDedupeOriginalSize()
    {
        return dedupeOriginalSize;
    }

    /**
     * Gets the number of dedupe files counted in the dedupe sizes.
     *
     * @return The number of dedupe files.
     */
    public long getDedupeFileCount()
    {
        return dedupeFileCount;
    }

    /**
     * Resets the statistics of the superclass and the following physical statistics:
     *
     * <ol>
     * <li>currentPhysicalFileCount</li>
     * <li>currentFileSize</li>
     * <li>currentOriginalSize</li>
     * <li>otherPhysicalFileCount</li>
     * <li>otherFileSize</li>
     * <li>otherOriginalSize</li>
     * <li>physicalDedupeDataSize</li>
     * <li>physicalDedupeOriginalSize</li>
     * </ol>
     */
    @Override
    public void reset()
    {
        super.reset();
        resetPhysicalStats();
    }

    /**
     * Resets the statistics related to physical files.
     */
    public void resetPhysicalStats()
    {
        this.currentPhysicalFileCount = 0;
        this.currentFileSize = 0;
        this.currentOriginalSize = 0;

        this.otherPhysicalFileCount = 0;
        this.otherFileSize = 0;
        this.otherOriginalSize = 0;

        this.physicalDedupeDataSize = 0;
        this.physicalDedupeOriginalSize = 0;
    }

    /**
     * Adds all the count and size properties of the given FileStatistics instance to this instance.
     *
     * @param stats The FileStatistics instance to add.
     */
    public void merge(FileStatistics stats)
    {
        super.mergeStats(stats);
        fileCount += stats.fileCount;
        fileOriginalSize += stats.fileOriginalSize;
        normalFileCount += stats.normalFileCount;
        normalOriginalSize += stats.normalOriginalSize;
        unverifiedFileCount += stats.unverifiedFileCount;
        unverifiedOriginalSize += stats.unverifiedOriginalSize;
        dedupeDataSize += stats.dedupeDataSize;
        dedupeOriginalSize += stats.dedupeOriginalSize;
        dedupeFileCount += stats.dedupeFileCount;
        currentPhysicalFileCount += stats.currentPhysicalFileCount;
        currentFileSize += stats.currentFileSize;
        currentOriginalSize += stats.currentOriginalSize;
        otherPhysicalFileCount += stats.otherPhysicalFileCount;
        otherFileSize += stats.otherFileSize;
        otherOriginalSize += stats.otherOriginalSize;
        physicalDedupeDataSize += stats.physicalDedupeDataSize;
        physicalDedupeOriginalSize += stats.physicalDedupeOriginalSize;
    }

}
