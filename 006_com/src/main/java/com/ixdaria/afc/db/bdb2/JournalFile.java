/*
 * Appends batches of B-tree blocks, grouped by sequence number, to a chain of numbered journal
 * files and later replays them into the block file. flushBlocks takes one sequence's blocks from
 * the block cache and passes each to saveBlock. saveBlock appends it after the journal header,
 * keeps the header's low and high sequence current, and rolls over to the next file number when
 * the size limit would be passed. commit resumes at the last committed offset recorded in the
 * block file's header and reads entries back with parseEntry. It gathers every row of a sequence,
 * following switchToNextFile into the next file when needed, writes the rows into the block file
 * and then continues in the next journal file. File numbers wrap from 0xFF to 0x00, and the open
 * stream, header and fileNum are replaced in place on every switch.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.BlockCache;
import com.ixdaria.cbs.FreezableRandomAccessFile;
import com.ixdaria.cbs.RepBSetList;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Stack;

import lombok.SneakyThrows;

/**
 * Journal of block writes for a B-tree database, spread over numbered journal files.
 */
public class JournalFile
	implements IBptreeConstants
{
	private BufferedRandomAccessFile file;
	private BlockFile blockFile;
	private JournalHeader header;
	private long blockSize;
	private int fileNum;
	private String journalDir;
	private int bufferSize;
	private int pageSize;
	private boolean autoCreate;

	private final static String debugProperty = System.getProperty( "com.ixdaria.afc.db.bdb2.JournalFile.debug" );

	private final static boolean debugEnabled = "true".equalsIgnoreCase( debugProperty );

	private final static String infoProperty = System.getProperty( "com.ixdaria.afc.db.bdb2.JournalFile.info" );

	private final static boolean infoEnabled = "true".equalsIgnoreCase( infoProperty ) || debugEnabled;

	/**
	 * Opens the named journal, creating it if absent, and leaves it holding a valid header: an
	 * existing header is read back, and a file shorter than a header gets a fresh one with both
	 * sequences at -1. The size limit is a power of two taken from the config, so a shift of 20
	 * caps each journal file at 1048576 bytes.
	 */
	public JournalFile( String sDBFileName, int iFileNum, BlockFile blockFile, String journalDir, int bufferSize, int pageSize )
	{
		try
		{
			boolean autoCreate = true;
			file = new FreezableRandomAccessFile( null, sDBFileName, journalDir, null, bufferSize, false, pageSize, 1, autoCreate );
			this.blockFile = blockFile;
			this.journalDir = journalDir;
			this.bufferSize = bufferSize;
			this.pageSize = pageSize;
			this.autoCreate = autoCreate;

			blockSize = 1L << blockFile.getConfig().getJournalSizeShift();

			fileNum = iFileNum;

			// A header is written right away so that every later entry append starts at
			// headerSize.
			if ( file.getLength() >= JournalHeader.headerSize )
				header = readHeader();
			else
			{
				header = new JournalHeader( this );
				saveBlock( header, null, null );
			}
		}
		catch ( IOException ex )
		{
			// I/O failures surface as unchecked exceptions, so callers do not declare IOException.
			throw new RuntimeException( ex );
		}
	}

	public JournalHeader readHeader()
		throws BdbException
	{
		JournalHeader header = new JournalHeader( this );

		header.readHeader();

		return header;
	}

	public JournalHeader getHeader()
	{
		return header;
	}

	public BufferedRandomAccessFile getFile()
	{
		return file;
	}

	/**
	 * Holds this journal's lock and then the block cache's lock, in that order, while writing.
	 * Both commit and saveBlock also take these two locks.
	 */
	public synchronized void flushBlocks( long lSeq )
	{
		BlockCache blockCache;

		synchronized ( blockFile.getBlockCache() )
		{
			blockCache = blockFile.getBlockCache();

			if ( blockCache != null )
			{
				ArrayList list = blockCache.getBlocks( lSeq );

				if ( list != null )
				{
					// Null entries and blocks whose start is -1 are dropped before counting, so
					// the row count stored in each entry matches the number of entries actually
					// written, which commit checks.
					ArrayList removeList = new ArrayList();
					for ( int i = 0; i < list.size(); i++ )
					{
						ABlock block = (ABlock)list.get( i );
						if ( block != null )
						{
							if ( block.getBlockStart() == -1 )
								removeList.add( block );
						}
						else
						{
							removeList.add( block );
						}
					}
					list.removeAll( removeList );

					// Every entry of the sequence carries this same total. For example, three
					// surviving blocks give three entries, each with count 3.
					short count = (short)list.size();
					for ( int i = 0; i < list.size(); i++ )
					{
						ABlock blk = (ABlock)list.get( i );
						long lBdbOffset = blk.getBlockStart();

						LinkedList offSetList = blk.getOffsets();
						LinkedList typeList = blk.getTypes();

						saveBlock( new JournalEntry( lSeq, lBdbOffset, count, blk ), offSetList, typeList );
					}

					// The header is rewritten once more after the whole batch, and sync then
					// forces the buffered data to disk.
					header.setHighSeq( lSeq );
					saveBlock( header, null, null );
				}
			}
		}

		sync();
	}

	/**
	 * Type 0 is the journal header and always overwrites offset 0. Type 1 is an entry and is
	 * always appended. An entry needs non-null offset and type lists of equal length, while header
	 * writes pass null for both. Every entry write ends by rewriting the header, so the header on
	 * disk tracks the newest sequence written.
	 */
	@SneakyThrows
	public synchronized void saveBlock( IJournalBlock block, LinkedList offSetList, LinkedList typeList )
	{
		if ( block.getType() == 0 )
		{
			BinaryStream header = new BinaryStream();

			block.writeTo( header );

			file.seek( 0 );
			header.writeTo( file );
		}
		else if ( block.getType() == 1 )
		{
			JournalEntry blk = (JournalEntry)block;
			ABlock blk2 = blk.getBlock();

			synchronized ( blk2 )
			{
				// A file holding only its header is receiving its first entry, so that entry's
				// sequence becomes the file's low sequence.
				if ( file.getLength() == JournalHeader.headerSize )
				{
					this.header.setLowSeq( blk.getSeq() );
					saveBlock( header, null, null );
				}

				// The trailer is built first because the entry header records the trailer's size.
				BinaryStream blkHeader = new BinaryStream();
				blk.writeTrailer( blkHeader );

				BinaryStream blk2Header = new BinaryStream();
				blk.writeHeader( blk2Header, blkHeader.size() );

				ByteArrayOutputStream blk2Stream = new ByteArrayOutputStream();
				DataOutputStream blk2DataOutputStream = new DataOutputStream( blk2Stream );
				blk2.writeHeader( blk2DataOutputStream );
				// The block's own header bytes follow the entry header in the same stream, and
				// this combined stream is written first.
				blk2Header.writeBytes( blk2Stream.toByteArray() );

				int iOffSetListSize = offSetList.size();

				// The table holds a 4-byte count plus 9 bytes per item, an 8-byte offset and a
				// 1-byte type. Three offsets give 4 + 3 × 9 = 31 bytes.
				int iBufLen = (int)( 1 * iOffSetListSize + 8 * iOffSetListSize + 4 );

				byte[] buf = new byte[iBufLen];

				int iTemp = 0;
				NumberUtil.writeInt( iOffSetListSize, buf, iTemp, true );

				iTemp = iTemp + 4;
				for ( int i = 0; i < iOffSetListSize; i++ )
				{
					long lOffSetListItem = (Long)offSetList.get( i );
					byte bTypeListItem = (Byte)typeList.get( i );

					NumberUtil.writeLong( lOffSetListItem, buf, iTemp, true );

					iTemp = iTemp + 8;

					NumberUtil.writeByte( bTypeListItem, buf, iTemp );

					iTemp = iTemp + 1;
				}

				// Check if journal file size exceed config size
				if ( file.getLength() + blk2Header.size() + buf.length + blkHeader.size() > blockSize )
				{
					BlockDBConfig config = blockFile.getConfig();
					RepBSetList list = config.getJournalConfigList();

					int iJournalFileNum = fileNum + 1;
					// Passing 0xFF wraps the chain to file 0x00. Before file 0x00 is reused, the
					// journal is committed up to this entry's sequence.
					if ( iJournalFileNum > 0xFF )
					{
						iJournalFileNum = 0x00;
						blockFile.commitJournal( blk.getSeq() );
					}

					BlockDBConfig.JournalConfigEntry configEntry = blockFile.getJournalConfigEntry( (byte)0, iJournalFileNum );

					// If the next jnl file has no config entry yet, place it in an available directory and put it in the jnl file config list
					// Else move it to an available directory if its directory exceeds the auto extend limit
					String sCurrRafName = null;
					if ( configEntry == null )
					{
						// The chosen directory must have room for at least a header plus this
						// entry's trailer. The file name uses the number as two hex digits: file
						// 10 becomes "0a", giving "${table-name}-s0.j0a".
						BlockDBConfig.AutoExtendConfigEntry configEntry2 = blockFile.getAvailableAutoExtendEntry( JournalHeader.headerSize + blkHeader.size() );

						String sDecimalFileNum = Integer.toHexString( iJournalFileNum );
						if ( sDecimalFileNum.length() == 1 ) sDecimalFileNum = "0" + sDecimalFileNum;

						sCurrRafName = configEntry2.getPath() + File.separator + "${table-name}" + "-s" + 0 + ".j" + sDecimalFileNum;

						list.add( new BlockDBConfig.JournalConfigEntry( (byte)0, iJournalFileNum, sCurrRafName ) );

						config.save();
					}
					else
					{
						sCurrRafName = configEntry.getPath();
						// An already configured file keeps its path unless its directory is past
						// the auto-extend limit. In that case it moves to a new directory and the
						// config is saved with the new path.
						String sDirPath = new File( sCurrRafName ).getParentFile().getCanonicalPath();
						boolean bExceedsAutoExtend = blockFile.exceedsAutoExtend( sDirPath, blkHeader.size() );
						if ( bExceedsAutoExtend )
						{
							BlockDBConfig.AutoExtendConfigEntry configEntry2 = blockFile.getAvailableAutoExtendEntry( JournalHeader.headerSize + blkHeader.size() );

							String sDecimalFileNum = Integer.toHexString( iJournalFileNum );
							if ( sDecimalFileNum.length() == 1 ) sDecimalFileNum = "0" + sDecimalFileNum;

							sCurrRafName = configEntry2.getPath() + File.separator + "${table-name}" + "-s" + 0 + ".j" + sDecimalFileNum;

							configEntry.setPath( sCurrRafName );

							config.save();
						}
					}

					// Release the orig jnl file, and create the next jnl file
					releaseFile();

					// The config stores the path with a table-name placeholder, and the real file
					// name is formed by substituting the table name.
					String sNextRafName = sCurrRafName.replace( "${table-name}", config.getTableName() );

					// Read detail from the next jnl file
					String sActualJnlFileName = sCurrRafName;
					sActualJnlFileName = sActualJnlFileName.replace( "${table-name}", config.getTableName() );

					File actualJnlFile = new File( sNextRafName );

					fileNum = iJournalFileNum;
					// A non-empty file already at that number holds older entries. If the last
					// committed sequence falls in its low..high range, the journal is flushed
					// before the file is truncated.
					if ( actualJnlFile.exists() && actualJnlFile.length() != 0 )
					{
						JournalFile nextJournalFile = new JournalFile( sActualJnlFileName, fileNum, blockFile, journalDir, bufferSize, pageSize );

						try
						{
							JournalHeader nextJournalHeader = nextJournalFile.getHeader();
							FileHeader fileHeader = blockFile.getHeader();
							if ( fileHeader.getLastCommittedSeq( (byte)0 ) >= nextJournalHeader.getLowSeq() && fileHeader.getLastCommittedSeq( (byte)0 ) <= nextJournalHeader.getHighSeq() )
								blockFile.flushJournal();
						}
						finally
						{
							nextJournalFile.releaseFile();
						}

						// Start to delete journal file
						deleteFile( actualJnlFile );
					}

					// The new file opens with a type 1 header whose low and high are both this
					// entry's sequence. Writing that header first means the append below lands at
					// headerSize.
					file = new FreezableRandomAccessFile( null, sNextRafName, journalDir, null, bufferSize, false, pageSize, 1, autoCreate );

					this.header = new JournalHeader( this, (byte)1, blk.getSeq(), blk.getSeq() );

					saveBlock( this.header, null, null );
				}

				// Appends always go to the current end, after any rollover has replaced the
				// stream. The write order below is the order parseEntry reads back: entry and
				// block header, offset/type table, then trailer.
				file.seek( file.getLength() );

				if ( debugEnabled )
					System.out.println( "[JournalFile.saveBlock] Raf lOffset: " + file.getFilePointer() + ", raf: " + file.getFile().getCanonicalPath() + ", lBdbOffset: " + blk.getBdbOffset() + ", lSeq: " + blk.getSeq() + ", shRowCount: " + blk.getRowCount() + ", blk: " + blk2 + ", raf: " + file.getFile().getCanonicalPath() );

				blk2Header.writeTo( file );

				file.write( buf );

				blkHeader.writeTo( file );

				file.flush2();
			}

			// Runs for every entry, with or without a rollover.
			this.header.setHighSeq( blk.getSeq() );
			saveBlock( this.header, null, null );
	    }
	    else
	    {
			throw new BdbException( "[JournalFile.saveBlock] Undefined Journal Block Type: " + block.getType() );
		}
	}

	public void sync()
	{
		file.flush2();
	}

	/**
	 * Replays journal entries into the block file, starting at sequence lSeqToCommit. An upper
	 * limit of -1 means there is no upper bound, and any other value stops the scan once a
	 * sequence above it is reached. Progress is saved in the block file's header after each
	 * sequence, so a later call resumes from there.
	 */
	public void commit( long lSeqToCommit, long lSeqUpperLimit )
		throws IOException
	{
		synchronized ( blockFile.getJournalFile() )
		{
			BlockCache blockCache = blockFile.getBlockCache();

			synchronized ( blockCache )
			{
				FileHeader fileHeader = blockFile.getHeader();

				long lOffSet = fileHeader.getLastCommittedOffset( (byte)0 );
				long lLastCommittedSeq = -1;

				// When the start sequence is this file's low sequence, or no offset has been
				// recorded, reading starts just past the header.
				if ( lSeqToCommit == header.getLowSeq() || lOffSet == -1 ) // Check if this may be the 1st round
					lOffSet = JournalHeader.headerSize;

				if ( infoEnabled )
				{
					System.out.println( "[JournalFile.commit] Commit start. Last committed offset = " + ( lOffSet == -1 ? "null" : "0x" + Long.toHexString( lOffSet ) ) );
					System.out.println( "[JournalFile.commit] lSeqToCommit = " + lSeqToCommit + ", lSeqUpperLimit = " + ( lSeqUpperLimit == -1 ? "NULL" : lSeqUpperLimit ) );
				}

				while ( lOffSet < file.getLength() )
				{
					// Reading the entry moves the file pointer to the next entry, and that
					// position becomes the new offset.
					JournalEntry journalEntry = parseEntry( lOffSet );

					ABlock blk2 = journalEntry.getBlock();

					short shRowCount = journalEntry.getRowCount();
					lOffSet = file.getFilePointer();
					long lSeq = journalEntry.getSeq();

					// The sequence's remaining shRowCount - 1 rows are expected as the entries
					// that follow, possibly continuing into the next journal file. For example, a
					// row count of 3 needs two more entries with the same sequence.
					if ( lSeq >= lSeqToCommit && ( lSeqUpperLimit == -1 || lSeq < lSeqUpperLimit ) )
					{
						ArrayList seqBlock = new ArrayList();

						seqBlock.add( blk2 );

						int i = 1;
						for ( ; i < shRowCount; i++ )
						{
							// At end of file, the next journal file is used only if its header's
							// range covers this sequence. When none qualifies, the loop stops
							// early.
							if ( lOffSet >= file.getLength() ) // Probably be stored into the next journal file
							{
								int iNextFileNum = fileNum + 1;
								if ( iNextFileNum > 0xFF ) iNextFileNum = 0x00;

								BufferedRandomAccessFile nextJnlRaf = switchToNextFile( lSeq );

								if ( nextJnlRaf != null ) // Success to get next journal file's stream
								{
									fileNum = iNextFileNum;
									lOffSet = JournalHeader.headerSize;

									releaseFile();
									file = nextJnlRaf;
									header = readHeader();
								}
								else
									break;
							}

							journalEntry = parseEntry( lOffSet );
							lOffSet = file.getFilePointer();
							// A different sequence ends the collection early, which leaves i below
							// the row count.
							if ( journalEntry.getSeq() != lSeq ) break;
							seqBlock.add( journalEntry.getBlock() );
						}

						// Any shortfall aborts the whole commit, and the committing flag is
						// cleared before the exception is thrown.
						if ( i != shRowCount )
						{
							blockFile.setCommitting( false );
							throw new BdbException( "[JournalFile.commit] Some of the rows are missing. Sequence: " + lSeq + ", Expected row count: " + shRowCount + ", Actual row count: " + i );
						}
						else
						{
							Map map = new HashMap();
							Stack remList = new Stack();

							// Only the last FreeNode for each block start is kept. If FreeNodes
							// for the same start sit at indexes 1 and 4, index 1 is queued for
							// removal.
							for ( int j = 0; j < seqBlock.size(); j++ ) // Get index of special cases that need removal
							{
								ABlock block = (ABlock)seqBlock.get( j );
								long lBlockStart = block.getBlockStart();
								if ( block instanceof FreeNode )
								{
									if ( map.containsKey( lBlockStart ) )
									{
										remList.add( Integer.valueOf( (Integer)map.get( lBlockStart ) ) );
										map.remove( lBlockStart );
									}
									map.put( lBlockStart, j );
								}
							}

							// Indexes are sorted in ascending order, so popping removes from the
							// highest down and the lower indexes stay valid.
							if ( remList.size() > 0 ) // Special case removal needed
							{
								Collections.sort( remList );
								int iRemoveIndex = -1;
								do
								{
									iRemoveIndex = (Integer)remList.pop();
									seqBlock.remove( iRemoveIndex );
								}
								while ( remList.size() > 0 );
							}

							for ( int j = 0; j < seqBlock.size(); j++ )
							{
								ABlock block = (ABlock)seqBlock.get( j );

								// Each FreeNode is pushed onto the head of its free list. Its next
								// pointer is set to the current head, or -1 for an empty list. The
								// node is saved, then recorded as the new head, and the updated
								// header is saved.
								if ( block instanceof FreeNode )
								{
									synchronized ( fileHeader )
									{
										byte bType = ( (FreeNode)block ).getFreeType();

										long lNextAddress = fileHeader.getFreeListHead( block.getVersion(), bType );

										if ( lNextAddress >= 0 )
											block.setNextOffset( lNextAddress );
										else
											block.setNextOffset( -1 );

										if ( debugEnabled )
										{
											if ( block.getBlockStart() == lNextAddress )
												System.out.println( "[JournalFile.commit] Warning: possible dead loop of address index in FreeNode, seq # " + lSeq );

											System.out.println( DateUtil.getTimestamp() + "[JournalFile.commit] FreeNode at offset 0x" + Long.toHexString( block.getBlockStart() ) + " next block offset 0x" + Long.toHexString( block.getNextOffset() ) );
										}

										blockFile.saveForJournal( block );

										fileHeader.setFreeListHead( block.getBlockStart(), block.getVersion(), bType );

										blockFile.saveForJournal( fileHeader );

										fileHeader.setModified( true );
									}
								}
								else if ( !( block instanceof FileHeader ) )
								{
									blockFile.saveForJournal( block );
								}

								// A replayed block is evicted from the cache for this sequence, so
								// the cache no longer holds a block that is now in the block file.
								if ( blockCache != null && blockCache.getBlock( block.getBlockStart() ) != null )
								{
									if ( debugEnabled )
										System.out.println( "[JournalFile.commit] Removing 0x" + Long.toHexString( block.getBlockStart() ) + " from Journal Memory" );

									blockCache.removeBlock( block.getBlockStart(), lSeq, true );
								}

								if ( debugEnabled )
									System.out.println( "[JournalFile.commit] lSeq:" + journalEntry.getSeq() + ", shRowCount: " + seqBlock.size() + ", Blk: " + block + ", raf: " + file.getFile().getCanonicalPath() );
							}

							// The saved offset points past the sequence's last row, so a later
							// call resumes at the next unread entry.
							fileHeader.setLastCommittedSeq( (byte)0, lSeq );
							fileHeader.setLastCommittedOffset( (byte)0, lOffSet );

							blockFile.saveForJournal( fileHeader );

							lLastCommittedSeq = lSeq;

							fileHeader.setModified( true );
						}
					}
					else
					{
						// With no upper limit, entries outside the range are skipped. With a
						// limit, entries up to and including it are skipped and the first entry
						// above it ends the scan.
						if ( lSeqUpperLimit == -1 ) continue;

						if ( lSeq <= lSeqUpperLimit ) // Similar to first condition just above, but here add an upper limit to decide when stub for next round
						{
							if ( infoEnabled ) System.out.println( "[JournalFile.commit] Sequence # " + lSeq + " greater than or equal to upper limit " + lSeqUpperLimit + ". Skipped for next round." );
							continue;
						}
						else // Event further greater than above stub, stop searching and stub for next round
						{
							if ( infoEnabled ) System.out.println( "[JournalFile.commit] Sequence # " + lSeq + " is event larger. Stop further searching until next round." );
							break;
						}
					}
				}

				if ( infoEnabled ) System.out.println( "[JournalFile.commit] Commit completed for journal file # 0x" + Integer.toHexString( fileNum ) + ", up to seq # " + lLastCommittedSeq );

				// The next round looks for the journal file whose range holds the sequence after
				// the last one committed.
				if ( lLastCommittedSeq != -1 )
				{
					long lLastCommittedSeqFromFileHeader = fileHeader.getLastCommittedSeq( (byte)0 );

					long lNextRoundLastCommitedSeq = lLastCommittedSeqFromFileHeader + 1;

					if ( infoEnabled ) System.out.println( "[JournalFile.commit] Ready to next round commit. Last committed (from FileHeader) seq # " + lNextRoundLastCommitedSeq );

					int iNextFileNum = fileNum + 1;
					if ( iNextFileNum > 0xFF ) iNextFileNum = 0x00;

					BufferedRandomAccessFile nextJournalRaf = switchToNextFile( lNextRoundLastCommitedSeq );
					if ( nextJournalRaf != null ) // Success to get next journal file's stream
					{
						if ( infoEnabled ) System.out.println( "[JournalFile.commit] Next journal file for next around is located, iNextFileNum = 0x" + Integer.toHexString( iNextFileNum ) );

						fileNum = iNextFileNum;

						releaseFile();
						file = nextJournalRaf;

						// Resetting the saved offset to -1 makes the recursive call start at
						// headerSize in the new file.
						fileHeader.setLastCommittedOffset( (byte)0, -1 );
						blockFile.saveForJournal( fileHeader );
						fileHeader.setModified( true );

						if ( infoEnabled ) System.out.println( "[JournalFile] To commit next journal file # 0x" + Integer.toHexString( fileNum ) );

						commit( lNextRoundLastCommitedSeq, lSeqUpperLimit );
					}
					else
					{
						if ( infoEnabled ) System.out.println( "[JournalFile.commit] Cannot locate next journal file for next around commit, iNextFileNum = 0x" + Integer.toHexString( iNextFileNum ) + ". Commit completed this round." );
					}
				}
				else
				{
					if ( infoEnabled ) System.out.println( "[JournalFile.commit] lLastCommittedSeq = NULL. No need to check next round to commit." );
				}
			}
		}
	}

	/**
	 * Reads the entry at lOffset and returns it with its block parsed. The type byte selects the
	 * block class: 0 FreeNode, 1 FileHeader, 2 TreeKeyNode, 3 TreeValueNode, and any other value
	 * throws. Each block parses its own body from the file, which leaves the file pointer at the
	 * next entry.
	 */
	private JournalEntry parseEntry( long lOffset )
		throws IOException
	{
		file.seek( lOffset );

		// Entry header: seq, bdb offset, row count, block type, block header size
		byte[] header = new byte[23];

		file.readFully( header );

		int iCount = 0;
		long lSeq = NumberUtil.readLong( header, iCount, true );

		iCount = iCount + 8;
		long lBdbOffset = NumberUtil.readLong( header, iCount, true );

		iCount = iCount + 8;
		short shRowCount = NumberUtil.readShort( header, iCount, true );

		iCount = iCount + 2;
		byte bType = header[iCount];

		iCount = iCount + 1;
		int iBlockHeaderSize = NumberUtil.readInt( header, iCount, true );

		iCount = iCount + 4;

		ABlock blk2 = null;

		if ( bType == 2 )
		{
			blk2 = new TreeKeyNode( blockFile, (byte)0, lSeq );
			blk2.parseWithOffsets( file, lBdbOffset, iBlockHeaderSize );
		}
		else if ( bType == 3 )
		{
			blk2 = new TreeValueNode( blockFile, lBdbOffset, -1L, blockFile.getKeyPrototype(), lSeq );
			blk2.parseWithOffsets( file, lBdbOffset, iBlockHeaderSize );
		}
		else if ( bType == 1 )
		{
			// A FileHeader with placeholder values is built and then filled in by the parse.
			blk2 = new FileHeader( blockFile, (short)1, (short)0, (byte)1, true, 0L, 0, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, false );
			blk2.parseWithOffsets( file, lBdbOffset, iBlockHeaderSize );
		}
		else if ( bType == 0 )
		{
			blk2 = new FreeNode( blockFile, lBdbOffset );
			blk2.parseWithOffsets( file, lBdbOffset, iBlockHeaderSize );
		}
		else
		{
			throw new BdbException( "[JournalFile.parseJournalEntry] Invalid type=" + bType + ", raf: " + file.getFile().getCanonicalPath() + ", lOffset: " + lOffset );
		}

		JournalEntry journalEntry = new JournalEntry( lSeq, lBdbOffset, shRowCount, blk2 );

		if ( debugEnabled )
			System.out.println( "[JournalFile.parseJournalEntry] Raf Offset: " + lOffset + ", lSeq: " + journalEntry.getSeq() + ", lBdbOffset: " + journalEntry.getBdbOffset() + ", shRowCount: " + journalEntry.getRowCount() + ", blk: " + blk2 + ", raf: " + file.getFile().getCanonicalPath() );

		return journalEntry;
	}

	/**
	 * Does nothing if the file is missing. Otherwise it deletes the file and calls
	 * PlatformFileUtil.createFile on the same path, which keeps the slot's path in place.
	 */
	public void deleteFile( File file )
	{
		if ( file.exists() )
		{
			file.delete();

			PlatformFileUtil.createFile( file );
		}
	}

	public void releaseFile()
	{
		file.close();
	}

	/**
	 * Looks up the config entry for the next file number, with wrap, and type 0. It opens that
	 * file only if it exists and is non-empty, and only the first such entry is examined. A new
	 * stream is returned only when the file's header range covers lSeq; otherwise the result is
	 * null. The current file and fileNum are left unchanged for the caller to swap.
	 */
	public synchronized BufferedRandomAccessFile switchToNextFile( long lSeq )
	{
		BufferedRandomAccessFile nextJnlRaf = null;

		BlockDBConfig config = blockFile.getConfig();
		RepBSetList list = config.getJournalConfigList();

		int iJournalFileNum = fileNum + 1;
		if ( iJournalFileNum > 0xFF ) iJournalFileNum = 0x00;

		if ( infoEnabled ) System.out.println( "[JournalFile.switchToNextJournalFile] Switching from 0x" + Integer.toHexString( fileNum ) + " to 0x" + Integer.toHexString( iJournalFileNum ) );

		for ( int j = 0; j < list.size(); j++ ) // Read detail from the next jnl file
		{
			BlockDBConfig.JournalConfigEntry entry = (BlockDBConfig.JournalConfigEntry)list.get( j );

			if ( entry.getFileNum() == iJournalFileNum && entry.getType() == 0x00 )
			{
				String sCurrRafName2 = entry.getPath();
				String sActualJnlFileName2 = sCurrRafName2.replace( "${table-name}", config.getTableName() );
				File file2 = new File( sActualJnlFileName2 );

				if ( file2.exists() && file2.length() != 0 )
				{
					JournalFile nextJournalFile2 = null;

					try
					{
						// A temporary JournalFile is opened just to read the header and is always
						// released in the finally block.
						nextJournalFile2 = new JournalFile( sActualJnlFileName2, entry.getFileNum(), blockFile, journalDir, bufferSize, pageSize );
						JournalHeader journalHeader = nextJournalFile2.getHeader();

						if ( lSeq >= journalHeader.getLowSeq() && ( lSeq <= journalHeader.getHighSeq() ) && ( entry.getFileNum() != fileNum ) )
							nextJnlRaf = new FreezableRandomAccessFile( null, sActualJnlFileName2, journalDir, null, bufferSize, false, pageSize, 1, autoCreate );
					}
					finally
					{
						if ( infoEnabled && nextJournalFile2 != null && nextJnlRaf != null )
							System.out.println( "[JournalFile.switchToNextJournalFile] Next journal file of 0x" + Integer.toHexString( nextJournalFile2.getFileNum() ) + " is found for seq # " + lSeq );

						if ( nextJournalFile2 != null ) nextJournalFile2.releaseFile();
					}

					break;
				}
			}
		}

		if ( infoEnabled && nextJnlRaf == null )
			System.out.println( "[JournalFile.switchToNextJournalFile] No journal file is found for seq # " + lSeq );

		return nextJnlRaf;
	}

	public int getFileNum()
	{
		return fileNum;
	}
}
