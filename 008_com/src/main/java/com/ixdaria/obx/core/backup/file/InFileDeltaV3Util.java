/*
 * Turns each delta unit produced when a file is compared with its previous backup into a
 * file-block record in the index, encrypting new data on the way and tracking which storage chunk
 * and offset each new block takes. The DeltaUtil base drives the comparison: createDeltaReader
 * supplies the checksum baseline, and filterDeltaUnit is then fed one unit at a time. chunkNo and
 * chunkOffset carry over between filterDeltaUnit calls, so units must arrive in file order and one
 * instance serves one file and its previous version. Index requests go through container objects
 * on IndexConnection, and any IOException the connection stores on a container is rethrown
 * unchanged.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BlockKeys;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.ThrowableUtil;
import com.ixdaria.afc.db.sqlite.SqliteResultCode;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaChecksum;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaConstants$ChunkChecksum;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.UserFileInputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.backup.cmd.BlockDeltaUnit;
import com.ixdaria.backup.cmd.CheckIFDv3Result;
import com.ixdaria.backup.cmd.DataChunk;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DeltaUtil;
import com.ixdaria.backup.cmd.ExistingBlockDeltaUnit;
import com.ixdaria.backup.cmd.FileBlockContainer;
import com.ixdaria.backup.cmd.FileRefDeltaUnit;
import com.ixdaria.backup.cmd.IndexConnection;
import com.ixdaria.backup.cmd.NewDataDeltaUnit;
import com.ixdaria.backup.cmd.SubChunkContainer;
import com.ixdaria.backup.cmd.UnchangedDeltaUnit;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import lombok.SneakyThrows;
import org.sqlite.SQLiteException;

public class InFileDeltaV3Util extends DeltaUtil implements BfsConstants
{
    /**
     * Read once when the class loads; only the property text "true", in any letter case, turns it
     * on, and a missing property leaves it false.
     */
    public static final boolean VALIDATE_ENCRYPTION = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.InFileDeltaV3Util.validate.encryption"));
    
    /**
     * Previous backup of the same file, or null when there is none; null makes createDeltaReader
     * return null and makes sub-chunk processing and migration inserts fail.
     */
    protected BackupFile prevFile;
    protected BackupFile file;
    protected CryptoSettings crypto;
    /**
     * Number of the chunk that new data blocks are currently packed into, starting at 0.
     */
    protected int chunkNo = 0;
    /**
     * Bytes already placed in the current chunk, counted by each unit's stored size rather than
     * its plain size.
     */
    protected int chunkOffset = 0;
    protected BackupSet backupSet;
    
    // Constants
    protected static final int maxChunkSize = CloudFileSystem.bufferSize2;

    /**
     * No argument is checked here; a null crypto or backup set only fails later, when
     * filterDeltaUnit or the backup set queries use it.
     */
    public InFileDeltaV3Util(BackupFile in_bfPrev, BackupFile in_bf, CryptoSettings in_crypto, BackupSet in_backupSet)
    {
        prevFile = in_bfPrev;
        file = in_bf;
        crypto = in_crypto;
        backupSet = in_backupSet;
    }
    
    @Override
    public DeltaChecksum createDeltaReader(DeltaConfig in_deltaCfg, InputStream in_srcIn)
    {
        // With no previous backup there is nothing to compare against, so no reader is made.
        if(prevFile == null)
        {
            return null;
        }
        
        // A previous IFDv3 file needs no stored checksum stream: the baseline comes from the
        // config, and in_srcIn is not read.
        if (prevFile.isIFDv3())
        {
            return in_deltaCfg.createChecksum();
        }
        
        // Older formats need the stored checksum stream, and without one no reader can be built.
        if (in_srcIn == null)
        {
            return null;
        }

        // A read failure is not propagated; no reader is returned in that case.
        DeltaChecksum cSourceIn = new DeltaChecksum();
        try
        {
            cSourceIn.read(in_srcIn);
        }
        catch(IOException ioe)
        {
            return null;
        }

        return cSourceIn;
    }

    @Override
    @SneakyThrows
    protected DeltaUnit filterDeltaUnit(DeltaConfig in_deltaCfg, DeltaUnit in_deltaUnit, long in_fileBlockId, byte[] in_crypto_buffer, IndexConnection in_iConn) 
    {
        // Every record written here passes false in this slot, so duplicate entries are not marked
        // to be ignored; existing-block inserts pass isMigration there instead.
        boolean ignoreDuplicatedEntry = false;
        DeltaUnit deltaUnit = in_deltaUnit;
        // Stays empty unless new data is encrypted with checksums enabled, so plain blocks and all
        // other unit types record an empty chunk checksum.
        DeltaConstants$ChunkChecksum chunkChecksum = DeltaConstants$ChunkChecksum.empty();
        // Units that are not a BlockDeltaUnit are returned as they came, with no index write and
        // no chunk movement.
        if(deltaUnit instanceof BlockDeltaUnit)
        {

            if(deltaUnit instanceof NewDataDeltaUnit) 
            {
                
                // Encryption is skipped only when both the algorithm and the mode are plain;
                // either one being non-plain forces it.
                boolean needEncrypt = !crypto.isPlainAlgorithm() || !crypto.isPlainMode();
                int offset = ((NewDataDeltaUnit)deltaUnit).getOffset();
                int iDeltaLen = ((NewDataDeltaUnit)deltaUnit).getDataLength();
                byte[] bChecksum = ((NewDataDeltaUnit)deltaUnit).getChecksum();

                // Plain data keeps pointing into the unit's own buffer at its original offset and
                // length.
                byte[] crypto_buffer = ((NewDataDeltaUnit)deltaUnit).getBuffer();
                if(needEncrypt)
                {
                    // Encrypted output goes into the caller's buffer from index 0, so that buffer
                    // must hold the encrypted size of one block, and its contents are replaced on
                    // each call.
                    crypto_buffer = in_crypto_buffer;

                    try
                    {
                        // encrypt
                        ByteArrayInputStream bais = new ByteArrayInputStream(((NewDataDeltaUnit)deltaUnit).getBuffer(), offset, iDeltaLen);
                        UserFileInputStream fis = crypto.getEncryptInputStream(bais, iDeltaLen);
                        try
                        {
                            // checksumDisabled is inherited from DeltaUtil; when it is set no CRC
                            // is computed and the chunk checksum stays empty.
                            if (!checksumDisabled)
                            {
                                CRC32 crc = new CRC32();
                                // iDeltaLen now holds the encrypted length, which can differ from
                                // the plain length that the original unit still reports.
                                iDeltaLen = crypto.readEncrypted(fis, in_crypto_buffer, 0, crc);
                                chunkChecksum = DeltaConstants$ChunkChecksum.of(ByteUtil.toBytes((int) crc.getValue()));
                            }
                            else
                            {
                                iDeltaLen = crypto.readEncrypted(fis, in_crypto_buffer, 0, null);
                            }
                        }
                        finally
                        {
                            // Closed in finally so the encrypt stream is released even when
                            // reading fails.
                            fis.close();
                        }
    
                        // reset offset
                        offset = 0;
                    }
                    catch (Throwable t)
                    {
                        // Any failure, runtime errors included, becomes a DeltaException that
                        // carries only the message and not the cause.
                        throw new DeltaException("Failed to encrypt delta block. Error=" + t.getMessage());
                    }
                }

              int compressedSequence = ((NewDataDeltaUnit)deltaUnit).getSequence();

                // add missing offset here if this block is inserted into a new chunk
                long fileOffset = chunkOffset + ((NewDataDeltaUnit) deltaUnit).getFileOffset();
                // Rebuilt so that buffer, offset and length describe the bytes actually stored,
                // encrypted or plain, while position, length, checksum, sequence and block number
                // are copied from the input.
                deltaUnit = new NewDataDeltaUnit(deltaUnit.getPosition(), deltaUnit.getLength(),
                        crypto_buffer, offset, iDeltaLen, bChecksum, ((NewDataDeltaUnit) deltaUnit).getChecksumTypeCode(), compressedSequence, ((NewDataDeltaUnit) deltaUnit).getBlockNo());
                // Saved before shouldStartNewChunk can move the position, so both values can be
                // put back if the index reports the block as a duplicate.
                int tempChunkNo = chunkNo;
                int tempChunkOffset = chunkOffset;

                // adjust to new chunk no, and update the fileOffset
                if (shouldStartNewChunk((BlockDeltaUnit) deltaUnit))
                    fileOffset = chunkOffset + ((NewDataDeltaUnit) in_deltaUnit).getFileOffset();
                
                // If the block did not fit, shouldStartNewChunk has already moved to the next
                // chunk at offset 0, and fileOffset was recomputed from there. Stored length is
                // the encrypted length; original length is the plain length. An empty crypto id
                // maps to -1; any other value must parse as a long.
                FileBlockContainer container_dp = new FileBlockContainer(null,
                                                                         compressedSequence,
                                                                         ((NewDataDeltaUnit) deltaUnit).getBlockNo(),
                                                                         fileOffset,
                                                                         iDeltaLen,
                                                                         ((NewDataDeltaUnit)in_deltaUnit).getDataLength(),
                                                                         bChecksum, (byte) in_deltaUnit.getType(),
                                                                         false,
                                                                         ((NewDataDeltaUnit) in_deltaUnit).getChecksumTypeCode(), null,
                                                                         in_deltaUnit.getPosition(),
                                                                         !"".equals(crypto.getCryptoId()) ? Long.parseLong(crypto.getCryptoId()) : -1L,
                                                                         chunkNo,
                                                                         chunkChecksum.getBytes(),
                                                                         chunkChecksum.getChecksumType().getTypeCode(), ignoreDuplicatedEntry);

                // insertFileBlock sets the container's attachment, which createDeltaUnit reads
                // next, so these two calls must stay in this order.
                in_iConn.insertFileBlock(container_dp);
                // The result is an ExistingBlockDeltaUnit when the index reports the block as a
                // duplicate, otherwise a fresh NewDataDeltaUnit over the stored bytes.
                deltaUnit = createDeltaUnit(container_dp, (NewDataDeltaUnit) deltaUnit);

                // For a duplicate, chunk number and offset go back to their values from before
                // shouldStartNewChunk; advanceChunkOffset still runs below with the returned
                // unit's stored size.
                if (deltaUnit instanceof ExistingBlockDeltaUnit) {
                  chunkNo = tempChunkNo;
                    chunkOffset = tempChunkOffset;
                }

            }
            else if(deltaUnit instanceof ExistingBlockDeltaUnit)
            {
                // Migration units take the previous file, its crypto value and chunk 0; other
                // existing blocks keep their reference, the current chunkNo and crypto value -1.
                boolean isMigration = ((ExistingBlockDeltaUnit) deltaUnit).isMigration();
                int fileBlockId = ((ExistingBlockDeltaUnit) deltaUnit).getFileBlockId();
                byte[] bChecksum = ((ExistingBlockDeltaUnit) deltaUnit).getChecksum();

                try
                {
                    FileBlockContainer container_dt;
                    if (!isMigration)
                    {
                        // The stored length is the unit's data length and the original length is
                        // its length cast to int.
                        container_dt = new FileBlockContainer(null, fileBlockId, ((ExistingBlockDeltaUnit) deltaUnit).getBlockNo(), deltaUnit.getPosition(),
                                ((ExistingBlockDeltaUnit) deltaUnit).getDataLength(), (int)((ExistingBlockDeltaUnit)deltaUnit).getLength(),
                                bChecksum, (byte) deltaUnit.getType(), true,
                                ((ExistingBlockDeltaUnit) deltaUnit).getChecksumTypeCode(), ((ExistingBlockDeltaUnit) deltaUnit).getReference(),
                                deltaUnit.getPosition(), -1L, chunkNo, chunkChecksum.getBytes(),
                                chunkChecksum.getChecksumType().getTypeCode(), isMigration);
                    }
                    else
                    {
                        // The exception thrown here is caught below and, as it is not an SQLite
                        // error, comes out wrapped in a DeltaException.
                        if (prevFile == null)
                        {
                            throw new RuntimeException("[InFileDeltaV3Util.handleFileBlock] No previous delta found for migration");
                        }
                        container_dt = new FileBlockContainer(prevFile, fileBlockId, ((ExistingBlockDeltaUnit) deltaUnit).getBlockNo(), deltaUnit.getPosition(),
                                (int)deltaUnit.getLength(), (int)deltaUnit.getLength(), bChecksum, (byte) deltaUnit.getType(),
                                true, ((ExistingBlockDeltaUnit) deltaUnit).getChecksumTypeCode(), null,
                                deltaUnit.getPosition(), prevFile.getCryptoLong(), 0, chunkChecksum.getBytes(),
                                chunkChecksum.getChecksumType().getTypeCode(), isMigration);
                    }

                    in_iConn.insertFileBlock(container_dt);
                }
                catch(Throwable t)
                {
                    // tolerate the SQLite failures whose result code is accepted
                    boolean handled = false;
                    // The SQLiteException may sit behind wrapper exceptions, so the search goes
                    // through t's causes rather than testing t alone.
                    Throwable cause = ThrowableUtil.findCause(t, new Class[]{SQLiteException.class});
                    if (cause instanceof SQLiteException && SqliteResultCode.isIgnorable(((SQLiteException) cause).getResultCode()))
                    {
                        handled = true;
                    }

                    // Keeps the original as the cause and puts its full stack trace into the
                    // message.
                    if (!handled) throw new DeltaException("Failed to insert delta block. Reason=" + DebugLog.getStackTraceMessage(t, true), t);
                }
            }
            else if(deltaUnit instanceof UnchangedDeltaUnit)
            {
                int seqNo = ((UnchangedDeltaUnit)deltaUnit).getSequence();
                int blockNo = ((UnchangedDeltaUnit)deltaUnit).getBlockNo();

                // Try to get the checksum of all zero bytes, then put it to the index as the checksum of unchanged bytes
                DeltaConstants$ChunkChecksum zeroChecksum = getZeroChecksum((int)deltaUnit.getLength());
                if (zeroChecksum == null)
                {
                    zeroChecksum = DeltaConstants$ChunkChecksum.empty();
                }

                // add unchanged block to index
                FileBlockContainer blockContainer = new FileBlockContainer(null,
                                                                           seqNo,
                                                                           blockNo,
                                                                           0L,
                                                                           0,
                                                                           (int)deltaUnit.getLength(),
                                                                           zeroChecksum.getBytes(),
                                                                           (byte) 4,
                                                                           false,
                                                                           zeroChecksum.getChecksumType().getTypeCode(),
                                                                           null,
                                                                           deltaUnit.getPosition(),
                                                                           -1L,
                                                                           0,
                                                                           chunkChecksum.getBytes(),
                                                                           chunkChecksum.getChecksumType().getTypeCode(), ignoreDuplicatedEntry);
                in_iConn.insertFileBlock(blockContainer);
            }
            else if(deltaUnit instanceof FileRefDeltaUnit)
            {
                // Parsed from the crypto id, with -1 when the id is empty; a non-numeric id throws
                // NumberFormatException.
                long fileBlockId = !"".equals(crypto.getCryptoId()) ? Long.parseLong(crypto.getCryptoId()) : -1L;
                // The unit is replaced by a reference to the current file's path, type code and
                // backup job; no index record is written for it.
                deltaUnit = new FileRefDeltaUnit(file.getFullPath(),
                                      file.getTypeCode(),
                                      file.getLongBackupJob(),
                                      fileBlockId);
            }


            // Runs after every block branch, unchanged and existing units included, so each one
            // moves the chunk position by its own stored size.
            advanceChunkOffset((BlockDeltaUnit) deltaUnit);
        }

        return deltaUnit;
    }

    /**
     * Valid only after insertFileBlock has run: without a BlockKeys attachment it throws. A
     * duplicate becomes an existing-block unit with no reference, migration false and the position
     * used as both positions.
     */
    private DeltaUnit createDeltaUnit(FileBlockContainer container_dp, NewDataDeltaUnit deltaUnit)
    {
        Object obj = container_dp.getAttachment();
        if(!(obj instanceof BlockKeys))
        {
            throw new RuntimeException("Cannot get DeltaUnit before insert to index:" + container_dp);
        }
        else
        {
            BlockKeys bk = (BlockKeys)obj;
            if(bk.isDuplicate())
            {
                return new ExistingBlockDeltaUnit(deltaUnit.getPosition(), deltaUnit.getPosition(), deltaUnit.getLength(), deltaUnit.getChecksum(), deltaUnit.getChecksumTypeCode(), deltaUnit.getSequence(), deltaUnit.getBlockNo(), null, deltaUnit.getDataLength(), false);
            }
            else
            {
                return new NewDataDeltaUnit(deltaUnit.getPosition(), deltaUnit.getLength(), deltaUnit.getBuffer(), deltaUnit.getOffset(), deltaUnit.getDataLength(), deltaUnit.getChecksum(), deltaUnit.getChecksumTypeCode(), deltaUnit.getSequence(), deltaUnit.getBlockNo());
            }
        }
    }


    @Override
    @SneakyThrows
    public void processUseSubChunks(int iBytes, int fileBlockId, IndexConnection in_iConn)
    {
        // Sub-chunks are processed against the previous file's id, so this cannot run without a
        // previous file.
        if(prevFile == null)
        {
            throw new RuntimeException("[InFileDeltaV3Util.processUseSubChunks] bfPrev is null");
        }
        long prevfileid = prevFile.getFileID();
        SubChunkContainer container = new SubChunkContainer(iBytes, prevfileid, fileBlockId);
        // The connection reports failure by storing an IOException on the container instead of
        // throwing; SneakyThrows lets the rethrow leave a method that declares no checked
        // exception.
        in_iConn.processSubChunks(container);
        IOException ioe = container.getException();
        if(ioe != null)
        {
            throw ioe;
        }
    }

    @Override
    @SneakyThrows
    protected DeltaBase createDeltaChunk(byte[] in_buffer, int in_offset, int in_length, long in_index, boolean in_isCompressed, boolean in_encrypted, IndexConnection in_iConn)
    {
        // Compressed chunks are sent without the previous file; uncompressed ones carry it.
        BackupFile dccBfPrx = in_isCompressed ? null : prevFile;
        DataChunk container = new DataChunk(in_buffer, in_offset, in_length, in_index, dccBfPrx ,in_isCompressed ,in_encrypted);
        in_iConn.processDataChunk(container);

        DataChunk data_chunk = (DataChunk)container;
        IOException ioe = data_chunk.getException();
        if(ioe != null)
        {
            throw ioe;
        }
        // delta is filled in by processDataChunk and is returned as the chunk's result.
        return data_chunk.delta;
    }

    /**
     * Moves to a fresh chunk before the block is placed: on overflow chunkNo rises and chunkOffset
     * resets to 0 without counting the block, which advanceChunkOffset adds afterwards.
     */
    private boolean shouldStartNewChunk(BlockDeltaUnit in_deltaUnit) 
    {
        int in_deltaUnit_size = (int)in_deltaUnit.getStoredSize();
        if (chunkOffset + in_deltaUnit_size > maxChunkSize) 
        {
            chunkNo ++;
            chunkOffset = 0;
            return true;
        }
        return false;
    }

    /**
     * Places the block: if it fits, chunkOffset grows by its stored size, otherwise the next chunk
     * opens with the block at its start. With a limit of 1000, offset 0 plus 200 gives 200, while
     * offset 950 plus 100 gives chunkNo plus one and offset 100.
     */
    private void advanceChunkOffset(BlockDeltaUnit in_deltaUnit) 
    {
        int in_deltaUnit_size = (int)in_deltaUnit.getStoredSize();
        if (chunkOffset + in_deltaUnit_size > maxChunkSize) 
        {
            chunkNo ++;
            chunkOffset = in_deltaUnit_size;
        }
        else
        {
            chunkOffset += in_deltaUnit_size;
        }

    }

    @Override
    @SneakyThrows
    public boolean isIFDv3BackupFileContainsV2Chunks(IndexConnection in_iConn) 
    {
        // No previous file means there is nothing to inspect, so the answer is false and the index
        // is not touched.
        if (prevFile == null) return false;
        CheckIFDv3Result container = new CheckIFDv3Result(prevFile);
        // As with the other index requests, a failure comes back on the container and is rethrown.
        in_iConn.checkIFDv3(container);
        IOException ioe = container.getException();
        if(ioe != null)
        {
            throw ioe;
        }
        return container.isContainsV2Chunks();
    }

    @Override
    public Object getPrevFile()
    {
        // The override declares Object, so callers must cast the result to BackupFile; it is null
        // when there was no previous backup.
        return prevFile;
    }
    
    @Override
    public boolean isApplicationSupportBackupMacResourceData()
    {
        // Delegates to the backup set given at construction.
        return backupSet.isApplicationSupportBackupMacResourceData();
    }

    @Override
    public boolean isZeroOutVirtualDiskSwapFile(DeltaConfig deltaCfg)
    {
        // Both zero-out checks pass the config to static BackupSet helpers together with this
        // set's type.
        return BackupSet.isZeroOutVirtualDiskSwapFile(deltaCfg, backupSet.getType());
    }

    @Override
    public boolean isZeroOutVirtualDiskUnAllocatedClusters(DeltaConfig deltaCfg)
    {
        return BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(deltaCfg, backupSet.getType());
    }
}
