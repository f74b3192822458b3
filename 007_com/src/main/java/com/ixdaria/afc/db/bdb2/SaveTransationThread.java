/*
 * Writes one transaction's pending blocks to the journal file and then stamps the journal header
 * with that transaction's id. run() takes the transaction's block list from the block file's
 * pending-block map while holding that map's lock. It drops unusable blocks, wraps each remaining
 * block in a JournalEntry and hands it to saveBlock. saveBlock holds the journal's lock and does
 * one of two things by block type: it rewrites the header at offset 0, or it appends an entry
 * followed by its data, write-flag table and block bytes and then rewrites the header. The first
 * failing entry ends the run.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.DataBuffer;
import com.ixdaria.afc.adt.PendingBlockMap;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.ByteUtil;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

public class SaveTransationThread
implements IBptreeConstants,
           Runnable {
    
    /**
     * Source of both the pending-block map read by run and the journal written by saveBlock; set
     * only by the two-argument constructor.
     */
    private BlockFile blockFile;
    /**
     * Key into the pending-block map; it is also written into every entry and into the header.
     */
    private long transactionId;

    public SaveTransationThread() {
    }

    public SaveTransationThread(BlockFile blockFile, long transactionId) {
        this.blockFile = blockFile;
        this.transactionId = transactionId;
    }

    public void run() {
                
        PendingBlockMap pendingBlocks = this.blockFile.getPendingBlocks();
        
        if (pendingBlocks != null) {
            
            // Holding the map's lock keeps the transaction's list from changing while it is
            // filtered and written.
            synchronized (pendingBlocks) {

                ArrayList transaction = pendingBlocks.getBlocks(this.transactionId);

                if (transaction != null) {

                    // blocks without a position are not journaled
                    ArrayList tempArray = new ArrayList();
                    // Collects null blocks and blocks whose position is -1, so they can be removed
                    // in one step after the scan.
                    for (int i = 0; i < transaction.size(); i++) {
                        
                        ABlock block = (ABlock) transaction.get(i);
                        
                        if (block != null) {
                            if (block.getPosition() == -1) {
                                tempArray.add(block);
                            }
                        } else {
                            tempArray.add(block);
                        }
                    }

                    // Removing after the loop keeps the indices stable during the scan. For
                    // example, 5 blocks with one null and one at position -1 leave 3.
                    transaction.removeAll(tempArray);

                    // The count of remaining blocks goes into every entry. The cast to short wraps
                    // above 32767, so 40000 blocks would be recorded as -25536.
                    short ssize = (short) transaction.size();                    
                    
                    for (int j = 0; j < transaction.size(); j++) {

                        ABlock block = (ABlock) transaction.get(j);

                        long position = block.getPosition();
                        LinkedList writeFlagList = block.getWriteFlagList();
                        LinkedList FirstWriteFlagList = block.getFirstWriteFlagList();
                        
                        JournalEntry je = null;
                        
                        // A failed block is printed, and the run stops without stamping the
                        // header with this transaction id.
                        try {
                            
                            // Each entry carries the transaction id, the block's file position,
                            // the entry count and the block itself.
                            je = new JournalEntry(this.transactionId, position, ssize, block);
                            
                            saveBlock(je, writeFlagList, FirstWriteFlagList);
                            
                        } catch (BptreeException bE) {
                            bE.printStackTrace();
                            return;
                        } catch (IOException ioE) {
                            ioE.printStackTrace();
                            return;
                        }
                        je = null;
                    }

                    // Runs only after every entry was written without error. saveBlock already
                    // sets this id after each entry, so this final header write repeats it.
                    JournalHeader jh = this.blockFile.getJournal().getHeader();
                    
                    jh.setLastTransactionId(this.transactionId);
                    
                    try {
                        
                        saveBlock(jh, null, null);
                        
                    } catch (IOException e1) {
                        // A failed header write is only printed; run still returns normally.
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
    
    public void saveBlock(IJournalBlock block, LinkedList<Long> writeFlagList, LinkedList<Byte> firstWriteFlagList) throws IOException {
        
        // Locks the journal, not this thread object. The nested header writes re-enter the same
        // monitor, which Java allows.
        synchronized (this.blockFile.getJournal()) { 
            
            BufferedRandomAccessFile file = this.blockFile.getJournal().getFile();
            JournalHeader header = this.blockFile.getJournal().getHeader();
            
            // Type 0 is the header. It always overwrites the start of the file.
            if (block.getType() == 0) {
                
                DataBuffer o = new DataBuffer();
                block.writeTo(o);
                file.seekTo(0L);
                o.writeTo(file);
            } else if (block.getType() == 1){
                
                JournalEntry entry = (JournalEntry) block;
                ABlock abBlock = entry.getBlock();
                
                // the first entry after the header sets the first transaction id
                if (file.getLength() == JournalHeader.SIZE) {
                    header.setFirstTransactionId(entry.getTransactionId());
                    saveBlock(header, null, null);
                }

                // Entries are always appended at the current end of the file.
                file.seekTo(file.getLength());
                DataBuffer o = new DataBuffer();
                block.writeTo(o);
                o.writeTo(file);
                
                // The block's data follows right after the serialized entry.
                abBlock.writeData((DataOutput) file);
                
                // count followed by (position, flag) pairs
                int size = writeFlagList.size();
                // The table holds a 4-byte count and then 9 bytes per (long, byte) pair; 3 flags
                // give 4 + 27 = 31 bytes. Both lists must have at least size elements and must not
                // be null for type 1.
                byte[] bUShorts = new byte[(size * 8) + (size * 1) + 4];
                int i = 0;
                ByteUtil.writeInt(size, bUShorts, i, true);
                i += 4;

                for (int j = 0; j < size; j++) {
                    long l = ((Long)writeFlagList.get(j)).longValue();
                    byte b = ((Byte)firstWriteFlagList.get(j)).byteValue();
                    
                    ByteUtil.writeLong8(l, bUShorts, i, true);
                    i += 8;
                    ByteUtil.writeByte(b, bUShorts, i);
                    i++;
                }
                
                file.write(bUShorts);
                
                DataBuffer o1 = new DataBuffer();
                // The bytes from appendTo come last, after the flag table.
                abBlock.appendTo(o1);
                
                o1.writeTo(file);
                
                // The header is rewritten after every entry, so it names the latest written
                // transaction even if a later entry fails.
                header.setLastTransactionId(entry.getTransactionId());
                saveBlock(header, null, null);
            } else {
                // Any type other than 0 or 1 is rejected before anything is written.
                throw new BptreeException("[JournalFile.saveBlock] Undefined Journal Block Type: " +
                                             block.getType());
            }
            
        }
        
    }
    
}
