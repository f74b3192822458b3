/*
 * Appends database blocks to a chain of numbered journal files, then replays them into the
 * database on commit. flushBlocks takes the blocks that JournalCache holds for one sequence and
 * saveBlock writes each as an entry: a fixed entry header, the block header, an offsets/types
 * table and the payload. When the next entry would push the file past blockSize, saveBlock moves
 * to the next number (255 wraps to 0) and rewrites the header there. commit parses entries from
 * the file header's committed offset, groups them by sequence and saves them through the database.
 * It follows switchToNextJournalFile into later files, keeping the FileHeader's last committed seq
 * and offset up to date.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.LongByteConverter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

/**
 * Holds one open journal file at a time in raf; fileNum, raf and header are replaced together
 * whenever writing or committing moves to another file.
 */
public class JournalFile implements BlockDBConstants {
	
	/**
	 * Opens or creates the journal at path; a file shorter than HEADER_SIZE gets a fresh header
	 * (type 1, min and max -1) written at offset 0. The field flags keeps the mode argument and
	 * the field mode keeps block_size, and both are passed back in that order whenever another
	 * journal file is opened. Any IOException closes the file and is rethrown unchecked.
	 */
	@SuppressWarnings("CallToThreadDumpStack")
	public JournalFile(String path, int fileNum, BlockFile2 database, String type, int mode, int block_size){
		try {
			this.raf = new DataFile(null, path, type, null, mode, false, block_size, 1, true);
			this.database = database;
			this.owner = type;
			this.mode = block_size;
			this.flags = mode;
			this.writable= true;
			// Maximum journal file size in bytes, e.g. 20 journal size bits give 1,048,576 bytes.
			this.blockSize = (1L << database.getTableConfig().getJournalSizeBits());
			this.fileNum = fileNum;
			if(raf.length() >= JournalHeader.HEADER_SIZE) {
				this.header = this.loadHeader();
			} else {
				this.header = new JournalHeader(this);
				this.saveBlock(header, null, null);
			}
		} catch( IOException iOException ) {
			iOException.printStackTrace();
			if(this.raf != null) {
				this.raf.close();
			}
			throw rethrow(iOException);
		}
	}
	
	public JournalHeader loadHeader() throws BpTreeException {
		JournalHeader header = new JournalHeader(this);
		header.readHeader();
		return header;
	}
	
	public JournalHeader getHeader() {
		return this.header;
	}
	
	public RandomAccessIO getFile(){
		return this.raf;
	}
	
	/**
	 * Writes every placed block logged under lSeq as its own entry, updates the header's maxSeq,
	 * then flushes. Holds the metadata lock so the block list cannot change while it is written.
	 */
	public synchronized void flushBlocks( long lSeq ) {
		// Get the block from the metadata, and pack the block rows
		// Write to the disk
		synchronized(this.database.getMetadata()){
			JournalCache metadata = this.database.getMetadata();
			if( metadata != null){
				// Blocks with no list are skipped entirely, and then neither the header nor maxSeq
				// changes.
				ArrayList itBlocks = metadata.getSequences(lSeq); // ArrayList of logged blocks
				if(itBlocks != null){
					ArrayList toREmove = new ArrayList();
					for(int i =0; i < itBlocks.size(); i ++){
						ABlock b = (ABlock)itBlocks.get(i);
						if(b != null){
							// A block start of -1 means the block has no disk address yet, so it
							// cannot be replayed and is dropped along with null entries.
							if(b.getBlockStart() == -1){
								toREmove.add(b);
							}
						} else {
							toREmove.add(b);
						}
					}
					itBlocks.removeAll(toREmove);
					// Each entry carries this count so commit knows how many consecutive entries
					// share the sequence, e.g. 3 blocks give 3 entries each saying 3.
					short shRowCount = (short) itBlocks.size(); // Number of rows sharing this sequence
					// The same lSeq entry is split into multiples with the same shRowCount
					for(int i =0; i < itBlocks.size(); i ++){
						ABlock b = (ABlock)itBlocks.get(i); // get the logged block
						long lOffset = b.getBlockStart();
						LinkedList offsets = b.getOffsets();
						LinkedList types = b.getTypes();
						BlockEntry entry = new BlockEntry(lSeq, lOffset, shRowCount, b);
						saveBlock(entry, offsets, types);
					}
					this.header.setMaxSeq(lSeq);
					this.saveBlock(this.header, null, null);
				}
			}
		}
		
		this.flush();
	}
	
	/**
	 * Writes either the journal header (getSize 0) or one BlockEntry (getSize 1); any other type
	 * is rejected. For an entry, offsets and types must be non-null lists of equal length holding
	 * Long and Byte values. Every failure, checked or not, leaves as an unchecked throw.
	 */
	public synchronized void saveBlock( Writable block, LinkedList offsets, LinkedList types) {
		try {
			// The header is always rewritten in place at offset 0 and the method returns at once,
			// so the maxSeq update at the end applies only to entries.
			if( block.getSize() == 0) {
				// Journal header: rewritten at the start of the file
				DataWriter dw = new DataWriter();
				block.write(dw);
				this.raf.seek(0);
				dw.writeTo(this.raf);
				return;
				
			} else if ( block.getSize() != 1) {
				throw new BpTreeException("[JournalFile.saveBlock] Undefined Journal Block Type: " + block.getSize());
			}
			BlockEntry entry = ((BlockEntry)block);
			ABlock blk = entry.getPayload();
			
			// Locks the payload block so it cannot change while its header and payload are
			// serialized.
			synchronized(blk) {
				// A file holding only its header is about to receive its first entry, whose
				// sequence becomes the file's minSeq.
				if(this.raf.length() == JournalHeader.HEADER_SIZE){
					// update Header min
					this.header.setMinSeq(entry.getPosition());
					saveBlock(this.header,null,null);
				}
				
				DataWriter dw = new DataWriter(); // Writer for payload
				entry.writePayload(dw);
				
				DataWriter dwEntry = new DataWriter(); // Writer for the entry header and the block header
				// Passes the payload size so the entry header can record it; parseEntry later
				// reads it back as the block size.
				entry.writeWithSlot(dwEntry, dw.size());
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				blk.writeBlockHeader(new DataOutputStream(baos));
				dwEntry.writeBytes(baos.toByteArray());

				// Table layout: a 4-byte count, then 9 bytes per block offset (an 8-byte long and
				// a 1-byte type). For 3 offsets this gives 4 + 3 * 9 = 31 bytes.
				int size = offsets.size();
				byte[] o = new byte[(1 * size) + (size * 8) + 4];
				int iOffset=0;
				LongByteConverter.putInt(size, o, iOffset, true);

				iOffset += 4;

				for(int i = 0; i < size; i ++){
					long l = (Long) offsets.get(i);
					byte s = (Byte)types.get(i);

					LongByteConverter.putLong(l, o, iOffset, true);
					iOffset += 8;

					LongByteConverter.putByte(s, o, iOffset);
					++iOffset;
				}
				
				// Rolls over when the entry would overflow this file, e.g. blockSize 1,048,576,
				// length 1,048,000 and 700 entry bytes gives 1,048,700 > 1,048,576.
				if((this.raf.length()) + (dwEntry.size()) + (o.length) + (dw.size()) > this.blockSize){
					TableConfig config = this.database.getTableConfig();
					BackupFileList list = config.getFileList();
					// Switch to a new journal file.
					int iNextFileNum = this.fileNum + 1;
					// Past file 255 numbering restarts at 0, and the journal is first committed at
					// this entry's sequence.
					if(iNextFileNum > 255) {
						iNextFileNum = 0;
						this.database.commitJournalAt(entry.getPosition());
					}
					// Looks up a configured slot for the next file number; without one, a path is
					// built under an auto-extend directory and saved to the table config.
					JournalFileInfo info = this.database.findJournalSlot((byte) 0, iNextFileNum);
					String sPath; // Path to the journal file, to be saved in config file
					if(info == null) {
						// No slot for the next journal file yet, add a new one
						AutoExtendEntry aee = this.database.getAvailableAutoExtendEntry(JournalHeader.HEADER_SIZE + dw.size());
						// File numbers are two hex digits, e.g. 10 becomes "0a" and 200 becomes
						// "c8".
						String sFileNum = Integer.toHexString(iNextFileNum);
						if(sFileNum.length() == 1){
							sFileNum = "0" + sFileNum;
						}
						sPath = aee.getPath() + File.separator + "${table-name}-s0.j" + sFileNum;
						list.add(new JournalFileInfo((byte) 0, iNextFileNum, sPath ));
						config.save();
					} else {
						sPath = info.getPath();
						// Check if exceeding max size?
						File jfile = new File(sPath);
						String aePath = jfile.getParentFile().getCanonicalPath();
						// An existing slot whose directory would pass its auto-extend limit is
						// moved to a new directory, and the config is saved with the new path.
						if(database.isExceedAutoExtendMaxSize(aePath, dw.size())){
							// Get new auto extend entry
							AutoExtendEntry aee = this.database.getAvailableAutoExtendEntry(JournalHeader.HEADER_SIZE + dw.size());
							String sFileNum = Integer.toHexString(iNextFileNum);
							if(sFileNum.length() == 1){
								sFileNum = "0" + sFileNum;
							}
							sPath = aee.getPath() + File.separator + "${table-name}-s0.j" + sFileNum;
							info.setPath(sPath);
							config.save();						
						}
					}
					// Closes the current file before raf is replaced; both derived paths are the
					// slot path with the table name filled in.
					this.close();
					String sWorkingFilePath = sPath.replace("${table-name}", config.getTableName());
					String fullPath = sPath.replace("${table-name}", config.getTableName());
					
					File work = new File(sWorkingFilePath);
					this.fileNum = iNextFileNum;
					
					// A non-empty file at the next number still holds older entries. If the last
					// committed sequence falls inside its min..max range, the journal is flushed
					// before the file is emptied.
					if( work.exists() && work.length() != 0) {
						// Go through the file, and check the seq positions
						JournalFile jFile = new JournalFile(fullPath, this.fileNum, this.database, this.owner, this.flags, this.mode);
						try {
							JournalHeader header = jFile.getHeader();
							FileHeader fHeader = this.database.getHeader();
							if((fHeader.getLastCommittedSeq((byte) 0) >= header.getMinSeq() && fHeader.getLastCommittedSeq((byte) 0) <= header.getMaxSeq())) {
								this.database.flushJournal();
							}
						} finally {
							jFile.close();
						}
						
						
						// Leaves an empty file at the path, so the DataFile opened next starts
						// from length 0.
						this.deleteFile(work);
						
					}
					
					this.raf = new DataFile(null, sWorkingFilePath, this.owner, null, this.flags, false, this.mode, 1, writable);
					// The new file starts with min and max both equal to this entry's sequence,
					// and the header is written before the entry is appended.
					this.header = new JournalHeader(this, (byte)1, entry.getPosition() , entry.getPosition());
					saveBlock(this.header, null,null);
				}
				
				// Entries are always appended, after the header rewrites that moved the pointer to
				// offset 0.
				raf.seek(raf.length());
				
				if( debug ) {
					String str = "[JournalFile.saveBlock] Raf lOffset: " + raf.getFilePointer() + ", raf: " + raf.getFile().getCanonicalPath()
						+", lBdbOffset: " + entry.getLength() + ", lSeq: " + entry.getPosition()
						+ ", shRowCount: " + entry.getFlags() + ", blk: " + blk
						+ ", raf: " + this.raf.getFile().getCanonicalPath();
					System.out.println(str);
				}

				// Write order must match what parseEntry reads: entry header with block header,
				// offsets table, payload.
				dwEntry.writeTo(this.raf); // Write the flags and size
				raf.write(o); // Write the offsets and types
				dw.writeTo(this.raf);

				
				raf.flush(); // Flush to disk
			}
			// Only entries reach this point; the header is rewritten so maxSeq on disk follows the
			// newest entry.
			this.header.setMaxSeq(entry.getPosition());
			saveBlock(this.header, null, null);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void flush(){
		raf.flush();
	}
	
	/**
	 * Replays journal entries with sequences from lSeqToCommit up to, but not including,
	 * lSeqUpperLimit (-1 means no limit). Locks the journal file, then the metadata. It then moves
	 * on to later files by calling itself, so one call can commit across several files.
	 */
	public void commit( long lSeqToCommit, long lSeqUpperLimit) throws IOException {
		
		synchronized( this.database.getJournalFile()) {

			JournalCache metadata = this.database.getMetadata();
			synchronized( metadata){
				
				FileHeader fHeader = this.database.getHeader();
				long lJournalSeqOffset = fHeader.getCommittedOffset((byte) 0);
				
				BlockEntry entry = null;
				ABlock blk = null;
				
				long lOffset=-1;
				// A committed offset of -1 (set when commit moves on to the next file), or
				// starting at this file's minSeq, means reading from the first entry after the
				// header.
				if (lSeqToCommit == this.header.getMinSeq() || (lJournalSeqOffset == -1)) {
					lJournalSeqOffset = JournalHeader.HEADER_SIZE;
				} 
				if (info) {
					System.out.println("[JournalFile.commit] Commit start. Last committed offset = " + (lJournalSeqOffset == -1? "null" : "0x" + Long.toHexString(lJournalSeqOffset)));
					System.out.println("[JournalFile.commit] lSeqToCommit = " + lSeqToCommit + ", lSeqUpperLimit = " + (lSeqUpperLimit == -1L ? "NULL" : lSeqUpperLimit));
				}

				lOffset = lJournalSeqOffset;
				long lLastCommittedSeq = -1;
				while( lOffset < raf.length()){
					
					// Get the journal entry
					entry = parseEntry(lOffset);
					blk = entry.getPayload();
					
					short shRowCount = entry.getFlags();
					// parseEntry leaves the file pointer at the next entry, so this is where the
					// next read starts.
					lOffset = raf.getFilePointer();
					long lSeq = entry.getPosition();

					// With lSeqToCommit 5 and limit 8: seq 3 and seq 8 are skipped, but seq 9
					// stops the scan, since later entries are not expected to fall back into
					// range.
					if (lSeq < lSeqToCommit || (lSeqUpperLimit != -1L && lSeq >= lSeqUpperLimit)) {
						// Outside of the range to commit
						if (lSeqUpperLimit == -1L) {
							continue;
						}
						if (lSeq <= lSeqUpperLimit) {
							if (info) {
								System.out.println("[JournalFile.commit] Sequence # " + lSeq + " greater than or equal to upper limit " + lSeqUpperLimit + ". Skipped for next round.");
							}
							continue;
						}
						if (info) {
							System.out.println("[JournalFile.commit] Sequence # " + lSeq + " is event larger. Stop further searching until next round.");
						}
						break;
					}
					
					ArrayList rows = new ArrayList();
					rows.add(blk); // Add the first Row
					int i=1;
					// Collects the remaining entries of this sequence, which may continue at the
					// start of the next journal file.
					for( ; i < shRowCount; i++) {
						// At end of file the next numbered file is opened only if its header range
						// holds lSeq, and reading resumes after its header.
						if (lOffset >= raf.length()){// Next entry is not in current file. Switch to next
							int iNextNum = this.fileNum + 1;
							if (iNextNum > 255) {
								iNextNum = 0;
							}
							// Move to next file
							RandomAccessIO nextJournal = this.switchToNextJournalFile(lSeq);
							
							if( nextJournal == null) {
								break;
							}
							this.fileNum = iNextNum;
							lOffset = JournalHeader.HEADER_SIZE;
							this.close();
							this.raf = nextJournal;
							this.header = this.loadHeader();
						}
						BlockEntry tempEntry = this.parseEntry(lOffset);
						lOffset = raf.getFilePointer();
						long lSeqOfTemp = tempEntry.getPosition();
						// An entry with another sequence means the group ended early; the count
						// check below reports it.
						if( lSeqOfTemp != lSeq) {
							// Sequence broken
							break;
						}
						rows.add(tempEntry.getPayload());
					}
					
					// Also reached when no next file is found, so an incomplete sequence is never
					// applied.
					if(i != shRowCount) {
						// Rows of this sequence are missing
						this.database.setCommitPending(false);
						throw new BpTreeException("[JournalFile.commit] Some of the rows are missing. Sequence: " + lSeq + ", Expected row count: " + shRowCount + ", Actual row count: " + i);
					}
					
					// Keep only the last FreeNode for each block address
					Map itOffsetsInFreeNode = new HashMap(); // Keeps the index of the freenode
					// Indices of superseded FreeNodes, pushed in ascending order so popping
					// removes the highest index first and the lower indices stay valid. E.g.
					// FreeNodes at one address in rows 0, 2 and 3 push 0 then 2; popping removes
					// row 2, then row 0.
					Stack queue = new Stack();
					for(i=0;i < rows.size(); i++){
						ABlock blck = (ABlock)rows.get(i);
						long lBlkStart = blck.getBlockStart();
						if(blck instanceof FreeNode){
							if(itOffsetsInFreeNode.containsKey(lBlkStart)){
								// Remember the earlier freenode index for removal
								queue.add(itOffsetsInFreeNode.get(lBlkStart));
								itOffsetsInFreeNode.remove(lBlkStart);
							}
							itOffsetsInFreeNode.put(lBlkStart, i);
						}
					}
					
					if(queue.size() > 0){
						// Clear the earlier FreeNode, keep the later ones
						do {
							int index = (Integer)queue.pop();
							rows.remove(index);
						} while (queue.size() > 0);
					}
					
					for(i = 0; i < rows.size(); i++){
						ABlock blck = (ABlock)rows.get(i);
						// Build references for FreeNodes
						if(blck instanceof FreeNode){
							// Links the FreeNode to the free block found for its flags (or -1 when
							// none is found), saves it, then records it in the file header's free
							// list.
							synchronized( fHeader) {
								FreeNode fNode = (FreeNode)blck;
								byte shCurrentFlag = fNode.getNodeFlag();
								
								long lMergedBlockPos = fHeader.findNextFreeBlock(blck.getFlags(), shCurrentFlag);
								if(lMergedBlockPos >= 0) {
									fNode.setNextBlockOffset(lMergedBlockPos);
								} else {
									fNode.setNextBlockOffset(-1);
								}
								if( debug) {
									if(fNode.getBlockStart() == lMergedBlockPos){
										System.out.println("[JournalFile.commit] Warning: possible dead loop of address index in FreeNode, seq # " + lSeq);
									}
									System.out.println(LogPrefixProvider.getPrefix() + "[JournalFile.commit] FreeNode at offset 0x" + Long.toHexString(fNode.getBlockStart()) + " next block offset 0x" + Long.toHexString(fNode.getNextBlockOffset()));
                                }
								
								this.database.saveForJournal(fNode);
								fHeader.addFreeBlock( fNode.getBlockStart(), fNode.getFlags(), shCurrentFlag);
								
								this.database.saveForJournal(fHeader);
								fHeader.setDirty(true);
							}
						} else if(!(blck instanceof FileHeader)) {
							this.database.saveForJournal(blck);
						}
						
						// Drop the committed block from the journal memory
						if( metadata != null && metadata.getBlock(blck.getBlockStart()) != null){
							if(debug){
								System.out.println("[JournalFile.commit] Removing 0x" + Long.toHexString(blck.getBlockStart()) + " from Journal Memory");
							}
							metadata.remove(blck.getBlockStart(), lSeq, true); 
						}
						if( debug) {
							String str = "[JournalFile.commit] lSeq:" + entry.getPosition() + ", shRowCount: " + rows.size()
							+ ", Blk: " + blck
							+ ", raf: " + this.raf.getFile().getCanonicalPath();
							System.out.println(str);
						}

					}
					
					// Update the last commit seq and offset
					fHeader.setLastCommittedSeq((byte) 0, lSeq);
					// The offset after the whole group, so a later commit resumes at the next
					// sequence.
					fHeader.setCommittedOffset((byte) 0, lOffset);
					
					this.database.saveForJournal(fHeader);
					lLastCommittedSeq = lSeq;
					fHeader.setDirty(true);
				}
				
				if (info) System.out.println("[JournalFile.commit] Commit completed for journal file # 0x" + Integer.toHexString(fileNum) + ", up to seq # " + lLastCommittedSeq);

				// If lLastCommittedSeq is -1, nothing was committed in this round
				if (lLastCommittedSeq != -1) {
					// Ready to round around to next journal file
					long lLastCommittedSeqInFileHeader = fHeader.getLastCommittedSeq((byte) 0);
					// The last committed also indicates the starting point of the next round of commit
					if (info) {
						System.out.println("[JournalFile.commit] Ready to next round commit. Last committed (from FileHeader) seq # " + (lLastCommittedSeqInFileHeader+1));
					}

					// Computed only for the log lines; switchToNextJournalFile applies the same
					// wraparound on its own.
					int iNextFileNum = this.fileNum + 1;
					if (iNextFileNum > 255) {
						iNextFileNum = 0;
					}

					// Looks for a later file whose range holds the next uncommitted sequence; if
					// one is found, it becomes the current file and commit runs again from its
					// header.
					RandomAccessIO fNextJournal = switchToNextJournalFile(lLastCommittedSeqInFileHeader+1); // find the next journal file starting commit from next round of seq
					if (fNextJournal != null) {
						if (info) System.out.println("[JournalFile.commit] Next journal file for next around is located, iNextFileNum = 0x" + Integer.toHexString(iNextFileNum));
						this.fileNum = iNextFileNum;
						this.close();
						this.raf = fNextJournal;
						this.header = this.loadHeader();
						// Switch the committing to next journal file
						fHeader.setCommittedOffset((byte) 0, -1); // -1: commit from the beginning of the next journal file
						// With the committed offset reset to -1, the recursive call starts just
						// after the new file's header.
						this.database.saveForJournal(fHeader);
						fHeader.setDirty(true);

						if(info) {System.out.println("[JournalFile] To commit next journal file # 0x" + Integer.toHexString(fileNum));}
						this.commit(lLastCommittedSeqInFileHeader+1, lSeqUpperLimit);
					}  else {
						if (info) System.out.println("[JournalFile.commit] Cannot locate next journal file for next around commit, iNextFileNum = 0x" + Integer.toHexString(iNextFileNum) + ". Commit completed this round.");
					}
				} else {
					if (info) System.out.println("[JournalFile.commit] lLastCommittedSeq = NULL. No need to check next round to commit.");
				}
			}
		}
	}
	
	/**
	 * Reads the fixed 23-byte entry header at lOffset: sequence (8), block start (8), row count
	 * (2), block type (1) and payload size (4). The block parser then reads the rest, leaving the
	 * file pointer at the next entry.
	 */
	private BlockEntry parseEntry(long lOffset) throws IOException{
		BlockEntry entry = null;
		ABlock blk = null;
		raf.seek(lOffset);// reset the position
		int intSize = 8+8+2+1+4;
		byte[] buf = new byte[intSize];
		raf.readFully(buf);
		
		int pos = 0;
		long lSeq = LongByteConverter.getLong(buf, pos, true);
		pos += 8; // Next is block start
		long lBlockStart = LongByteConverter.getLong(buf, pos, true);
		pos += 8; // Next is flag
		short shRowCount = LongByteConverter.getShort(buf, pos, true);
		pos += 2; // Next is Block TYPE
		byte cBlockType = buf[pos];
		pos += 1; // Next is entry size
		int intBlockSize = LongByteConverter.getInt(buf, pos, true);
		pos += 4;

		// Type codes: 0 FreeNode, 1 FileHeader, 2 TreeKeyNode2, 3 TreeValueNode2; any other byte
		// fails with the path and offset.
		if(cBlockType == 2) {
			blk = new TreeKeyNode2(this.database, (byte)0, lSeq);
			((TreeKeyNode2)blk).parseFixed(raf, lBlockStart, intBlockSize);
		} else if(cBlockType == 3) {
			blk = new TreeValueNode2(this.database, lBlockStart, -1L, this.database.getKeyTemplate(), lSeq);
			((TreeValueNode2)blk).parseFixed(raf, lBlockStart, intBlockSize);
		} else if( cBlockType == 1) {
			// The FileHeader is built with placeholder values, which parseFixed then fills from
			// the journal bytes.
			blk = new FileHeader(this.database, (short)1, (short)0, (byte) 1, true, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
					-1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, false);
			((FileHeader)blk).parseFixed(raf, lBlockStart, intBlockSize);
		} else if(cBlockType == 0){
			blk = new FreeNode(this.database, lBlockStart);
			((FreeNode)blk).parseFixed(raf, lBlockStart, intBlockSize);
		} else {
			throw new BpTreeException("[JournalFile.parseJournalEntry] Invalid type=" + cBlockType + ", raf: " + this.raf.getFile().getCanonicalPath() 
					+", lOffset: " + lOffset);
		}
		entry = new BlockEntry(lSeq, lBlockStart, shRowCount, blk);
		
		
		if( debug) {
			String str = "[JournalFile.parseJournalEntry] Raf Offset: " + lOffset + ", lSeq: " + entry.getPosition()
				+", lBdbOffset: " + entry.getLength() + ", shRowCount: " + entry.getFlags()
				+ ", blk: " + blk
				+ ", raf: " + this.raf.getFile().getCanonicalPath();
			System.out.println(str);
		}
		
		return entry;
		
	}
	
	/**
	 * Replaces an existing file with an empty one of the same name; a file that does not exist is
	 * left alone.
	 */
	public void deleteFile(File file) throws IOException{
		if (file.exists()) {
			file.delete();
			FileUtil.createNewFile(file);
		}
	}
	
	public void close(){
		this.raf.close();
	}
	
	/**
	 * Returns an open handle to the next numbered journal (255 wraps to 0) if its header range
	 * holds lSeq, or null. The caller takes over the handle and must close it. Only the first
	 * listed type-0 slot with a non-empty file is checked.
	 */
	public synchronized RandomAccessIO switchToNextJournalFile( long lSeq) throws IOException{
		
		RandomAccessIO journal = null;
		
		// Get the slot path and seq, fill the file path by table name
		
		TableConfig config = this.database.getTableConfig();
		BackupFileList list = config.getFileList();
		// Switch to a new journal file.
		int iNextFileNum = this.fileNum + 1;
		if (iNextFileNum > 255) {
			iNextFileNum = 0;
		}
		if (info) { System.out.println("[JournalFile.switchToNextJournalFile] Switching from 0x" + Integer.toHexString(this.fileNum)+" to 0x"+Integer.toHexString(iNextFileNum));}
		
		for( int i = 0 ; i < list.size(); i ++ ) {
			JournalFileInfo jFile = (JournalFileInfo) list.get( i );
			if( jFile.getSeq() == iNextFileNum && jFile.getType() == 0 ) {
				// Fill in the table name
				String sPath = jFile.getPath().replace( "${table-name}", config.getTableName() );
				File file = new File( sPath );
				if( file.exists() && file.length() != 0 ) {
					JournalFile tempFile = null;
					try {
						// Opened only to read its header, and always closed in the finally block.
						tempFile = new JournalFile(sPath, jFile.getSeq(), this.database, this.owner, this.flags, this.mode);
						JournalHeader header = tempFile.getHeader();
						if(lSeq >= header.getMinSeq() 
								&& lSeq <= header.getMaxSeq() 
								&& jFile.getSeq() != this.fileNum){
							journal = new DataFile(null, sPath, this.owner, null, this.flags, false, this.mode, 1, writable);
						}
					} finally {
						if( info && tempFile != null && journal != null ) {
							System.out.println("[JournalFile.switchToNextJournalFile] Next journal file of 0x" + Integer.toHexString(tempFile.getFileNum()) + " is found for seq # " + lSeq);
						}
						if(tempFile != null) {
							tempFile.close();
						}
					}
					// Stop the loop
					break;
				}
			}
		}
		if( info && journal == null ) {
			// Next journal not found
			System.out.println("[JournalFile.switchToNextJournalFile] No journal file is found for seq # " + lSeq);
		}
		return journal;
	}
	public int getFileNum() {
		return this.fileNum;
	}
	
	/**
	 * Throws any Throwable, checked or not, without wrapping it. The RuntimeException return type
	 * lets callers write "throw rethrow(e)" so the compiler sees the method end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	/**
	 * Current journal file handle; it is replaced when saveBlock rolls over or commit moves to the
	 * next file.
	 */
	private RandomAccessIO raf;
	private BlockFile2 database;
	private JournalHeader header;
	private long blockSize;
	/**
	 * Number of the current journal file, 0 to 255.
	 */
	private int fileNum;
	private String owner;
	private int flags;
	private int mode;
	private boolean writable;
	
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb2.JournalFile.debug");
	private static final boolean debug = "true".equalsIgnoreCase(debugProperty);
	private static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb2.JournalFile.info");
	/**
	 * Info logging is also on whenever debug logging is on.
	 */
	private static final boolean info = "true".equalsIgnoreCase(infoProperty) || debug;
}
