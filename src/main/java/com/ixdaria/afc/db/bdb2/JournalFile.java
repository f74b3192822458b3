/*
 * Appends the row blocks of each sequence to numbered journal files and later replays them into
 * the block file. saveSequence passes a sequence's pending blocks to saveBlock, which appends one
 * entry per row and rewrites the header's first and last sequence. When a file would grow past its
 * size limit, saveBlock rolls over to the next file number, wrapping from 255 to 0. commit reads
 * entries from the last committed offset, gathers all rows of each sequence (possibly across
 * files), writes them to the block file and records progress in the file header. The raf, header
 * and fileNum fields are replaced in place whenever the journal moves to another file.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.PendingBlocks;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.io.RandomAccessStore;
import com.ixdaria.afc.io.lfs.LocalRandomAccessFile;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

public class JournalFile implements IBptreeConstants
{
	/**
	 * Store of the journal file currently open; replaced on rollover in saveBlock and on file
	 * switches in commit.
	 */
	private RandomAccessStore raf;
	private BlockFile blockFile;
	private JournalHeader header;
	/**
	 * In bytes, 2 to the power of the configured journal bit size; for example, 20 bits gives
	 * 1,048,576.
	 */
	private long maxFileSize;

	/**
	 * Kept in the range 0 to 255, wrapping to 0 after 255.
	 */
	private int fileNum;

	/**
	 * Reused whenever another journal file is opened on rollover or switch, so every file gets the
	 * same table name.
	 */
	private String tableName;
	private int bufferSize;
	private int flags;
	/**
	 * Set to true in the constructor and passed to every store opened later for a rolled-over or
	 * switched file.
	 */
	private boolean syncWrites;

	/**
	 * Debug output is on when the system property named after this class with a .debug suffix is
	 * true; debug also turns info output on.
	 */
	private static final String DEBUG_PROPERTY = System.getProperty(JournalFile.class.getName() + ".debug");
	private static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);
	private static final String INFO_PROPERTY = System.getProperty(JournalFile.class.getName() + ".info");
	private static final boolean INFO = "true".equalsIgnoreCase(INFO_PROPERTY) || DEBUG;

	@SneakyThrows
	public JournalFile(String strPath, int iFileNum, BlockFile blockFile, String tableName, int bufferSize, int flags)
	{
		try
		{
			// The store is opened first, so the catch below can close it if reading or writing the
			// header fails.
			raf = new LocalRandomAccessFile(null, strPath, tableName, null, bufferSize, false, flags, 1, true);

			this.blockFile = blockFile;
			this.tableName = tableName;
			this.bufferSize = bufferSize;
			this.flags = flags;
			this.syncWrites = true;

			this.maxFileSize = 1L << blockFile.getConfig().getMaxJournalBitSize();
			this.fileNum = iFileNum;

			// A file that already holds a full header keeps it. A shorter or empty file gets a
			// fresh header, with first and last sequence -1, written at offset 0.
			if (raf.getFileSize() >= JournalHeader.HEADER_SIZE)
			{
				header = readHeader();
			}
			else
			{
				header = new JournalHeader(this);
				saveBlock(header, null, null);
			}

		}
		catch (IOException e)
		{
			// The store is closed and the IOException is rethrown; SneakyThrows lets the
			// constructor throw it without declaring it.
			e.printStackTrace();
			if (raf != null)
				raf.close();
			throw e;
		}
	}

	public JournalHeader readHeader() throws BptreeException
	{
		JournalHeader header = new JournalHeader(this);
		header.readHeader();

		return header;
	}

	public JournalHeader getHeader()
	{
		return this.header;
	}

	public RandomAccessStore getRaf()
	{
		return this.raf;
	}

	/**
	 * Journals every pending block of one sequence, then records that sequence as the header's
	 * last and flushes. Holding the pending-block lock keeps this sequence's list from changing
	 * while it is filtered and written.
	 */
	public synchronized void saveSequence(long lSequence)
	{
		synchronized (blockFile.getPendingBlocks())
		{
			// Get cache blocks store in journal memory
			PendingBlocks cache = blockFile.getPendingBlocks();

			if (cache != null)
			{
				ArrayList list = cache.getBlocks(lSequence);

				if (list != null)
				{
					// Null blocks and blocks at offset -1 are dropped first, so the row count
					// stored in each entry matches the rows actually journaled; for example, 5
					// pending blocks with one at offset -1 give a row count of 4.
					ArrayList removable = new ArrayList();
					for (int i = 0; i < list.size(); i++)
					{
						ABlock blk = (ABlock) list.get(i);
						if (blk != null)
						{
							if (blk.getOffset() == -1)
							{
								removable.add(blk);
							}
						}
						else
							removable.add(blk);
					}
					list.removeAll(removable);

					// Cast to short because the entry header holds the count in 2 bytes.
					short shRowCount = (short) list.size();
					for (int i = 0; i < list.size(); i++)
					{
						ABlock blk = (ABlock) list.get(i);

						long offset = blk.getOffset();
						LinkedList offsetList = blk.getOffsetList();
						LinkedList typeList = blk.getTypeList();
						saveBlock(new JournalEntry(lSequence, offset, shRowCount, blk), offsetList, typeList);
					}

					header.setLastSeq(lSequence);
					saveBlock(header, null, null);
				}
			}
		}
		flush();
	}

	// Block type 0 is the journal header, block type 1 a journal entry
	@SneakyThrows
	public synchronized void saveBlock(IJournalBlock jBlk, LinkedList offsetList, LinkedList typeList)
	{
		// A header is rewritten in place at offset 0, so updating its sequences never moves any
		// entry. An entry is appended as the 23-byte entry header, then the block's metadata, then
		// a 4-byte row count followed by an 8-byte offset and a 1-byte type per row, and finally
		// the block data.
		if (jBlk.getBlockType() == 0)
		{
			ByteStream header = new ByteStream();
			jBlk.writeTo(header);
			raf.seek(0);
			header.writeOut(raf);
		}
		else if (jBlk.getBlockType() == 1)
		{
			JournalEntry jEntry = (JournalEntry) jBlk;
			ABlock blk = jEntry.getBlock();

			synchronized (blk)
			{
				// A file holding only its header means this is the file's first entry, so its
				// sequence becomes the file's first sequence.
				if (raf.getFileSize() == JournalHeader.HEADER_SIZE)
				{
					header.setFirstSeq(jEntry.getSequence());
					saveBlock(header, null, null);
				}

				ByteStream blockData = new ByteStream();
				jEntry.writeBlock(blockData);

				ByteStream colors = new ByteStream();
				jEntry.writeHeader(colors, blockData.getDataSize());

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				blk.writeMeta(dos);
				byte[] bData = baos.toByteArray();
				colors.write(bData);

				//write offset array list if any: the count, then an offset and a type per row
				int iCount = offsetList.size();

				// Each row takes 9 bytes after the 4-byte count; for example, 3 rows give 3 * 9 +
				// 4 = 31 bytes.
				byte[] offsetsAndTypes = new byte[1 * iCount + 8 * iCount + 4];
				int iPos = 0;
				ByteUtil.putInt(iCount, offsetsAndTypes, iPos, true);
				iPos += 4;

				for (int i = 0; i < iCount; i++)
				{
					long offset = ((Long) offsetList.get(i)).longValue();
					byte type = ((Byte) typeList.get(i)).byteValue();
					ByteUtil.putLong(offset, offsetsAndTypes, iPos, true);
					iPos += 8;
					ByteUtil.putByte(type, offsetsAndTypes, iPos);
					iPos++;
				}

				// check if current journal file is bigger than max journal file size
				if (raf.getFileSize() + colors.getDataSize() + offsetsAndTypes.length + blockData.getDataSize() > maxFileSize)
				{
					// Rolls over when appending the whole entry would pass maxFileSize. The entry
					// then goes entirely to the next numbered file, and none of it is written to
					// the current one.
					int iNextFileNum;
					BlockDBConfig config = blockFile.getConfig();
					EntryList list = config.getJournalConfigs();

					iNextFileNum = fileNum + 1;
					// On wrapping past 255, the journal is first committed up to this sequence, so file 0 can be reused.
					if (iNextFileNum > 255)
					{
						iNextFileNum = 0;
						blockFile.commitJournalUpTo(jEntry.getSequence());
					}

					// find if we already have a config entry that can be used
					BlockDBConfig$JournalConfigEntry configEntry = blockFile.findJournalConfigEntry((byte) 0, iNextFileNum);

					String strPath;

					// With no configured entry for the next number, a path is chosen in an
					// auto-extend directory with room for a header plus this block, and the path
					// is added to the saved configuration.
					if (configEntry == null)
					{
						// no config entry for next journal found
						BlockDBConfig$AutoExtendConfigEntry entry = blockFile.getAvailableAutoExtendConfigEntry(JournalHeader.HEADER_SIZE + blockData.getDataSize());

						// The file number becomes two lowercase hex digits, so file 10 gets the
						// suffix .j0a. The ${table-name} placeholder stays in the saved path and
						// is replaced only when the file is opened.
						String strHex = Integer.toHexString(iNextFileNum);
						if (strHex.length() == 1)
							strHex = "0" + strHex;
						strPath = entry.getPath() + File.separator + "${table-name}" + "-s" + 0 + ".j" + strHex;
						list.add(new BlockDBConfig$JournalConfigEntry((byte) 0, iNextFileNum, strPath));

						config.save();
					}
					else
					{
						strPath = configEntry.getPath();
						String strDir = (new File(strPath)).getParentFile().getCanonicalPath();
						// An existing entry whose directory would pass its auto-extend limit is
						// moved to another directory, and the configuration is saved again.
						if (blockFile.isExceedAutoExtendMaxSize(strDir, blockData.getDataSize()))
						{
							BlockDBConfig$AutoExtendConfigEntry entry = blockFile.getAvailableAutoExtendConfigEntry(JournalHeader.HEADER_SIZE + blockData.getDataSize());

							String strHex = Integer.toHexString(iNextFileNum);
							if (strHex.length() == 1)
								strHex = "0" + strHex;
							strPath = entry.getPath() + File.separator + "${table-name}" + "-s" + 0 + ".j" + strHex;
							configEntry.setPath(strPath);

							config.save();
						}
					}

					// The current store is closed before fileNum and raf are replaced.
					close();

					String strPath2 = strPath.replace("${table-name}", config.getTableName());
					String strPath3 = strPath.replace("${table-name}", config.getTableName());
					File file = new File(strPath2);

					fileNum = iNextFileNum;

					// A non-empty file at the target path still holds older entries. It is opened
					// only to read its sequence range for the check below, then emptied by
					// resetFile before reuse.
					if (file.exists() && file.length() != 0)
					{
						JournalFile journalFile = new JournalFile(strPath3, fileNum, blockFile, tableName, bufferSize, flags);
						try
						{
							JournalHeader journalHeader = journalFile.getHeader();
							FileHeader header = blockFile.getFileHeader();

							// last committed sequence lies inside the journal file about to be reused: its entries not yet committed go to the data files first
							if (header.getLastCommittedSeq((byte) 0) >= journalHeader.getFirstSeq() && header.getLastCommittedSeq((byte) 0) <= journalHeader.getLastSeq())
							{
								blockFile.flush();
							}
						}
						finally
						{
							journalFile.close();
						}

						this.resetFile(file);
					}

					raf = new LocalRandomAccessFile(null, strPath2, tableName, null, bufferSize, false, flags, 1, syncWrites);

					// The new file's header takes this entry's sequence as both first and last,
					// since the entry will be the file's first.
					header = new JournalHeader(this, (byte) 1, jEntry.getSequence(), jEntry.getSequence());
					saveBlock(header, null, null);
				}
				// Entries are appended at the current end of the file.
				raf.seek(raf.getFileSize());
				if (DEBUG)
				{
					StringBuffer buf = new StringBuffer();
					buf.append("[JournalFile.saveBlock] Raf lOffset: ").append(raf.getFilePointer());
					buf.append(", raf: ").append(raf.getFile().getCanonicalPath());
					buf.append(", lBdbOffset: ").append(jEntry.getBdbOffset());
					buf.append(", lSeq: ").append(jEntry.getSequence());
					buf.append(", shRowCount: ").append(jEntry.getRowCount());
					buf.append(", blk: ").append(blk);
					buf.append(", raf: ").append(raf.getFile().getCanonicalPath());

					System.out.println(buf.toString());
				}

				// Written in the order parseJournalEntry and the block's readFrom read it back:
				// entry header with metadata, then offsets and types, then block data.
				colors.writeOut(raf);
				raf.write(offsetsAndTypes);
				blockData.writeOut(raf);

				raf.flush();
			}

			// Runs after every entry, so the header on disk tracks the latest journaled sequence
			// even before saveSequence finishes.
			header.setLastSeq(jEntry.getSequence());
			saveBlock(header, null, null);
		}
		else
		{
			throw new BptreeException("[JournalFile.saveBlock] Undefined Journal Block Type: " + jBlk.getBlockType());
		}
	}

	public void flush()
	{
		raf.flush();
	}

	/**
	 * Replays entries with sequences from lSeqToCommit up to, but not including, lSeqUpperLimit
	 * into the block file; -1 means no upper limit. It locks the block file and then the pending
	 * cache, in that order. After committing anything, it moves to the next journal file that
	 * holds the following sequence and calls itself there.
	 */
	public void commit(long lSeqToCommit, long lSeqUpperLimit) throws IOException
	{
		// Add monitor on bdb
		synchronized (blockFile)
		{
			// Get cache blocks store in journal memory
			PendingBlocks cache = blockFile.getPendingBlocks();

			// Add monitor on journal
			synchronized (cache)
			{
				FileHeader fileHeader = blockFile.getFileHeader();
				long lastCommitted = -1;
				lastCommitted = fileHeader.getLastCommittedOffset((byte) 0);

				// Committing from the first sequence of this journal starts right after the header
				if(lSeqToCommit == header.getFirstSeq())
				{
					lastCommitted = JournalHeader.HEADER_SIZE;
				}

				// -1 means no offset is recorded for the current file, as after a switch at the
				// end of this method, so scanning starts right after the header.
				if (lastCommitted == -1)
				{
					lastCommitted = JournalHeader.HEADER_SIZE;
				}

				if (INFO)
				{
					System.out.println("[JournalFile.commit] Commit start. Last committed offset = " + (lastCommitted == -1 ? "null" : "0x" + Long.toHexString(lastCommitted)));
					System.out.println("[JournalFile.commit] lSeqToCommit = " + lSeqToCommit + ", lSeqUpperLimit = " + (lSeqUpperLimit == -1 ? "NULL" : "" + lSeqUpperLimit));
				}

				long lLastCommittedSeq = -1;
				long lOffset = lastCommitted;
				// Each pass parses one entry. The next offset is taken from the file pointer after
				// parsing, so each block's readFrom must leave the pointer at the end of its
				// entry.
				while (lOffset < raf.getFileSize())
				{
					JournalEntry lastEntry = parseJournalEntry(lOffset);

					ABlock blk = lastEntry.getBlock();
					short shRowCount = lastEntry.getRowCount();

					lOffset = raf.getFilePointer();

					long lastSeq = lastEntry.getSequence();
					// For example, with lSeqToCommit 10 and limit 13, sequences 10, 11 and 12 are
					// committed, 13 is passed over and 14 stops the scan.
					if (lastSeq >= lSeqToCommit && (lSeqUpperLimit == -1 || lastSeq < lSeqUpperLimit))
					{
						ArrayList list = new ArrayList();
						list.add(blk);

						// collect the remaining rows of this sequence,
						// continuing in the next journal file when this one ends
						int iRowCount = 1;
						while (iRowCount < shRowCount)
						{
							// If rows run past this file's end and no next file holds lastSeq, the
							// loop stops short and the row-count check below throws.
							if (lOffset >= raf.getFileSize())
							{
								int iNextFileNum = fileNum + 1;
								if (iNextFileNum > 255)
								{
									iNextFileNum = 0;
								}
								RandomAccessStore next = switchToNextJournalFile(lastSeq);

								if (next == null)
								{
									break;
								}

								fileNum = iNextFileNum;
								lOffset = JournalHeader.HEADER_SIZE;
								close();
								raf = next;
								header = readHeader();
							}

							JournalEntry e = parseJournalEntry(lOffset);
							lOffset = raf.getFilePointer();

							// A row from a different sequence stops the gathering early and leaves
							// iRowCount short.
							if (e.getSequence() != lastSeq)
							{
								break;
							}
							list.add(e.getBlock());

							iRowCount++;
						}

						// Missing rows end the commit (the committing flag is cleared) and abort. No block of this sequence
						// has been written yet.
						if (iRowCount != shRowCount)
						{
							blockFile.setCommitting(false);
							throw new BptreeException("[JournalFile.commit] Some of the rows are missing. Sequence: " + lastSeq + ", Expected row count: " + shRowCount + ", Actual row count: " + iRowCount);
						}
						else
						{
							// Among FreeNodes sharing an offset, only the last occurrence is kept,
							// because each earlier index is pushed onto the stack when a later one
							// appears. For example, FreeNodes at indices 1, 3 and 6 with the same
							// offset push 1 and 3 and keep 6.
							Map map = new HashMap();
							Stack stack = new Stack();
							for (int i = 0; i < list.size(); i++)
							{
								ABlock blk2 = (ABlock) list.get(i);

								long offset2 = blk2.getOffset();

								if (blk2 instanceof FreeNode)
								{
									if (map.containsKey(offset2))
									{
										stack.add(Integer.valueOf(((Integer) map.get(offset2)).intValue()));
										map.remove(offset2);
									}
									map.put(offset2, Integer.valueOf(i));
								}
							}

							if (stack.size() > 0)
							{
								// remove rows, highest index first
								java.util.Collections.sort(stack);
								do
								{
									// Sorting ascending and then popping from the top removes the
									// largest index first, so the lower indices still to be
									// removed keep pointing at their rows; a stack of [1, 3]
									// removes 3 and then 1.
									int iIndex = ((Integer) stack.pop()).intValue();
									list.remove(iIndex);
								}
								while (stack.size() > 0);
							}

							for (int i = 0; i < list.size(); i++)
							{
								ABlock blockTo = (ABlock) list.get(i);

								if (blockTo instanceof FreeNode)
								{
									// The FreeNode is pushed onto the front of the free list for
									// its size and type. It links to the current head, or to -1
									// for an empty list, becomes the new head, and the file header
									// is saved along with it.
									synchronized (fileHeader)
									{
										byte type = ((FreeNode) blockTo).getListType();
										long lNextOffset = fileHeader.getFreeListHead(blockTo.getSize(), type);

										if (lNextOffset >= 0)
										{
											blockTo.setNextOffset(lNextOffset);
										}
										else
										{
											blockTo.setNextOffset(-1);
										}

										if (DEBUG)
										{
											if (blockTo.getOffset() == lNextOffset)
											{
												System.out.println("[JournalFile.commit] Warning: possible dead loop of address index in FreeNode, seq # " + lastSeq);
											}
											System.out.println(DateUtil.getTimestamp() + "[JournalFile.commit] FreeNode at offset 0x" + Long.toHexString(blockTo.getOffset()) + " next block offset 0x" + Long.toHexString(blockTo.getNextOffset()));
										}

										blockFile.saveForJournal(blockTo);

										fileHeader.setFreeListHead(blockTo.getOffset(), blockTo.getSize(), type);
										blockFile.saveForJournal(fileHeader);
										fileHeader.setModified(true);
									}
								}
								else if (blockTo instanceof FileHeader)
								{
								}
								else
								{
									blockFile.saveForJournal(blockTo);
								}

								// Once written to the block file, the block no longer needs to
								// stay in the pending cache for this sequence.
								if (cache != null)
								{
									if (cache.get(blockTo.getOffset()) != null)
									{
										if (DEBUG)
										{
											System.out.println("[JournalFile.commit] Removing 0x" + Long.toHexString(blockTo.getOffset()) + " from Journal Memory");
										}
										cache.remove(blockTo.getOffset(), lastSeq, true);
									}
								}

								if (DEBUG)
								{
									StringBuffer buf = new StringBuffer();
									buf.append("[JournalFile.commit] lSeq:").append(lastEntry.getSequence());
									buf.append(", shRowCount: ").append(list.size());
									buf.append(", Blk: ").append(blockTo);
									buf.append(", raf: ").append(raf.getFile().getCanonicalPath());
									System.out.println(buf.toString());
								}
							}

							// lOffset now lies just past this sequence's last row, so a later
							// commit resumes at the next entry.
							fileHeader.setLastCommittedSeq((byte) 0, lastSeq);
							fileHeader.setLastCommittedOffset((byte) 0, lOffset);

							blockFile.saveForJournal(fileHeader);

							lLastCommittedSeq = lastSeq;
							fileHeader.setModified(true);
						}
					}
					else if (lSeqUpperLimit != -1)
					{
						// Sequences above the limit end the scan. Those equal to the limit, or
						// below lSeqToCommit, are passed over and scanning continues.
						if (lastSeq > lSeqUpperLimit)
						{
							if (INFO)
							{
								StringBuffer buf = new StringBuffer();
								buf.append("[JournalFile.commit] Sequence # ").append(lastSeq).append(" is event larger. Stop further searching until next round.");
								System.out.println(buf.toString());
							}
							break;
						}
						else
						{
							if (INFO)
							{
								StringBuffer buf = new StringBuffer();
								buf.append("[JournalFile.commit] Sequence # ").append(lastSeq).append(" greater than or equal to upper limit ").append(lSeqUpperLimit).append(". Skipped for next round.");
								System.out.println(buf.toString());
							}
						}
					}
				}

				if (INFO)
					System.out.println("[JournalFile.commit] Commit completed for journal file # 0x" + Integer.toHexString(fileNum) + ", up to seq # " + lLastCommittedSeq);

				// next round check
				if (lLastCommittedSeq != -1)
				{
					// Only when something was committed does commit look for the file whose range
					// holds the sequence after the last committed one.
					long lSeqToNextCommit = fileHeader.getLastCommittedSeq((byte) 0) + 1;
					if (INFO)
						System.out.println("[JournalFile.commit] Ready to next round commit. Last committed (from FileHeader) seq # " + lSeqToNextCommit);

					int iNextFileNum = fileNum + 1;
					if (iNextFileNum > 255)
					{
						iNextFileNum = 0;
					}
					RandomAccessStore next = switchToNextJournalFile(lSeqToNextCommit);

					if (next != null)
					{
						if (INFO)
							System.out.println("[JournalFile.commit] Next journal file for next around is located, iNextFileNum = 0x" + Integer.toHexString(iNextFileNum));

						fileNum = iNextFileNum;
						close();
						raf = next;
						header = readHeader();

						// reset last committed journal file pointer to -1
						fileHeader.setLastCommittedOffset((byte) 0, -1);
						blockFile.saveForJournal(fileHeader);
						fileHeader.setModified(true);

						if (INFO)
							System.out.println("[JournalFile] To commit next journal file # 0x" + Integer.toHexString(fileNum));
						// The recursion goes on file by file as long as each round commits
						// something and a following file holds the next sequence.
						commit(lSeqToNextCommit, lSeqUpperLimit);
					}
					else
					{
						if (INFO)
							System.out.println("[JournalFile.commit] Cannot locate next journal file for next around commit, iNextFileNum = 0x" + Integer.toHexString(iNextFileNum) + ". Commit completed this round.");
					}
				}
				else
				{
					if (INFO)
						System.out.println("[JournalFile.commit] lLastCommittedSeq = NULL. No need to check next round to commit.");
				}
			}
		}
	}

	/**
	 * Reads the 23-byte entry header at lOffset and rebuilds the block according to its type byte.
	 * readFrom receives the store, positioned just past those 23 bytes, together with the
	 * data-file offset and the recorded block size. Any other type byte raises BptreeException.
	 */
	private JournalEntry parseJournalEntry(long lOffset) throws IOException
	{
		raf.seek(lOffset);

		byte[] bData = new byte[23];
		raf.readFully(bData);

		int iOffset = 0;

		long lSeq = ByteUtil.getLong(bData, iOffset, true);
		iOffset += 8;
		long lBdbOffset = ByteUtil.getLong(bData, iOffset, true);
		iOffset += 8;
		short shRowCount = ByteUtil.getShort(bData, iOffset, true);
		iOffset += 2;
		byte bType = bData[iOffset];
		iOffset += 1;
		int iBlockSize = ByteUtil.getInt(bData, iOffset, true);
		iOffset += 4;

		ABlock block = null;

		// 2: tree key node, 3: tree value node, 1: file header, 0: free node
		if (bType == 2)
		{
			block = new TreeKeyNode(blockFile, (byte) 0, lSeq);
			block.readFrom(raf, lBdbOffset, iBlockSize);
		}
		else if (bType == 3)
		{
			block = new TreeValueNode(blockFile, lBdbOffset, -1, blockFile.getKeyPrototype(), lSeq);
			block.readFrom(raf, lBdbOffset, iBlockSize);
		}
		else if (bType == 1)
		{
			block = new FileHeader(blockFile, (short) 1, (short) 0, (byte) 1, true, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, false);
			block.readFrom(raf, lBdbOffset, iBlockSize);
		}
		else if (bType == 0)
		{
			block = new FreeNode(blockFile, lBdbOffset);
			block.readFrom(raf, lBdbOffset, iBlockSize);
		}
		else
		{
			throw new BptreeException("[JournalFile.parseJournalEntry] Invalid type=" + bType + ", raf: " + raf.getFile().getCanonicalPath() + ", lOffset: " + lOffset);
		}

		JournalEntry e = new JournalEntry(lSeq, lBdbOffset, shRowCount, block);

		if (DEBUG)
		{
			StringBuffer buf = new StringBuffer();
			buf.append("[JournalFile.parseJournalEntry] Raf Offset: ").append(lOffset);
			buf.append(", lSeq: ").append(e.getSequence());
			buf.append(", lBdbOffset: ").append(e.getBdbOffset());
			buf.append(", shRowCount: ").append(e.getRowCount());
			buf.append(", blk: ").append(block);
			buf.append(", raf: ").append(raf.getFile().getCanonicalPath());
			System.out.println(buf.toString());
		}

		return e;
	}

	/**
	 * Empties an existing file by deleting and recreating it; a missing file stays missing.
	 */
	public void resetFile(File file) throws IOException
	{
		if (file.exists())
		{
			file.delete();
			FileUtil.createFile(file);
		}
	}

	public void close()
	{
		raf.close();
	}

	/**
	 * Looks for the next-numbered snapshot-0 journal file whose header range holds lSeq and opens
	 * a store on it; otherwise it returns null. The candidate is opened as a temporary JournalFile
	 * only to read its header and is closed afterwards. Only the first matching config entry with
	 * a non-empty file is examined, and a candidate with the current file number is rejected.
	 */
	public synchronized RandomAccessStore switchToNextJournalFile(long lSeq) throws IOException
	{
		LocalRandomAccessFile next = null;

		BlockDBConfig config = blockFile.getConfig();
		EntryList list = config.getJournalConfigs();

		int iNextFileNum;
		iNextFileNum = fileNum + 1;
		if (iNextFileNum > 255)
			iNextFileNum = 0;

		if (INFO) System.out.println("[JournalFile.switchToNextJournalFile] Switching from 0x" + Integer.toHexString(fileNum) + " to 0x" + Integer.toHexString(iNextFileNum));

		for (int i = 0; i < list.size(); i++)
		{
			BlockDBConfig$JournalConfigEntry l = (BlockDBConfig$JournalConfigEntry) list.get(i);
			if (l.getNumber() == iNextFileNum && l.getSnapshot() == 0)
			{
				String strPath2 = l.getPath().replace("${table-name}", config.getTableName());
				File file = new File(strPath2);
				if (file.exists() && file.length() != 0)
				{
					JournalFile journalFile = null;
					try
					{
						journalFile = new JournalFile(strPath2, l.getNumber(), blockFile, tableName, bufferSize, flags);
						JournalHeader header = journalFile.getHeader();
						if (lSeq >= header.getFirstSeq() && lSeq <= header.getLastSeq())
						{
							if (l.getNumber() != fileNum)
							{
								next = new LocalRandomAccessFile(null, strPath2, tableName, null, bufferSize, false, flags, 1, syncWrites);
							}
						}
					}
					finally
					{
						if (INFO && journalFile != null && next != null) System.out.println("[JournalFile.switchToNextJournalFile] Next journal file of 0x"+ Integer.toHexString(journalFile.getFileNum()) + " is found for seq # " + lSeq);
						if (journalFile != null)
							journalFile.close();
					}
					break;
				}
			}
		}

		if (INFO && next == null) System.out.println("[JournalFile.switchToNextJournalFile] No journal file is found for seq # " + lSeq);

		return next;
	}

	public int getFileNum()
	{
		return fileNum;
	}
}
