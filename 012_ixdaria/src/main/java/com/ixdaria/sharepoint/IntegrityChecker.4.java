package com.ixdaria.sharepoint;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class IntegrityChecker
{
	// Debug and repair switches, each read from its own system property.
	public static final boolean debugEnabled                     = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));
	public static final boolean checkMigrateIssue                = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
	public static final boolean skipPhysicalFilesCheck           = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	public static final boolean shrinkBlockDisabled              = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
	public static final boolean fixIncorrectV2ChunkOffset        = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));
	public static final String  daysToKeepIndex                  = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");
	public static final boolean markCorruptedIfFileNotExist      = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));

	private BlockIndex2 bytesBlockList = null;

	static final Comparator blockComparator;

	static final Comparator dataChunkComparator;

	private static final Comparator chunkComparator;

	BlockIndex2 blockIndex = new BlockIndex2( new BlockFile2() );
	private long startTime = System.currentTimeMillis();
	FileLookup backupSet;
	private boolean firstPassFlag;
	private boolean secondPassFlag;
	private boolean resultFlag;
	private JobSettings backupSetting;
	com.ixdaria.obx.core.backup.file.BackupFile backupFile;
	IntegrityLog logger;
	private CheckProgress progress = null;
	private TemporaryDatabase tempIndexDb = null;
	private TemporaryTable deletedFileLog = null;
	private boolean processed = false;

	public static void checkV2FileIds(BackupFolder backupFolder, com.ixdaria.obx.core.backup.file.BackupFile indexFile, IntegrityChecker checker, BackupSession log, BackupChangeSet changeSet, boolean isRemoveFile)
	    throws BackupFileException
	{
		if( indexFile == null )
		{
			return;
		}

		BackupFileReader fileReader = indexFile.getReader();
		FileIdMissingResultIterator result = fileReader.listMissingV2FileIds();

		if( result == null )
		{
			return;
		}
		String subIndexInfo = indexFile.isSubIndex() ? " (subindex: " + indexFile.getSubIndexId() + ")" : "";
		try
		{
			while( result.hasNext() )
			{
				// The checker is optional. Without it there is no abort check, and the entry is
				// removed directly through the reader.
				if( checker != null )
					checker.checkAborted();

				FileIdMissingEntry e = result.nextFileId();

				// A non-positive v2 id cannot be restored, so the v3 entry is removed instead.
				// Otherwise the missing v2 id is written back.
				if( e.getV2FileId() <= 0 )
				{
					// Remove the V3 Backup File because we cannot determine the v2 fileId.
					BackupEntry v3File = fileReader.getEntry( (String) null, e.getV3FileId(), false );

					String reason = "v2 backup file is already removed. Remove v3 backup file too.";
					log.info( reason + " " + v3File.toString() );
					if( checker != null )
					{
						checker.removeNotInDestFile( backupFolder, v3File, changeSet, isRemoveFile, indexFile, true, reason );
					}
					else
					{
						fileReader.removeEntry( v3File, changeSet, true, false );
					}
				}
				else
				{
					log.info( "Add missing v2 file ID " + e.getV2FileId() + " for v3 file ID " + e.getV3FileId() + subIndexInfo );
					fileReader.addV2FileId( e.getV2FileId(), e.getV3FileId() );
				}
			}
		}
		finally
		{
			// The iterator is closed even when removal or an abort throws.
			result.close();
		}
	}

	private void fixV2ChunkOffsets(com.ixdaria.obx.core.backup.file.BackupFile indexFile)
			throws BackupException, IntegrityCheckException
	{
		// This repair runs only when the fixIncorrectV2ChunkOffset property is true.
		if( !fixIncorrectV2ChunkOffset )
		{
			return;
		}

		if( indexFile == null )
		{
			return;
		}

		BackupFileReader fileReader = indexFile.getReader();
		ChunkIncorrectResultIterator result = fileReader.listIncorrectV2ChunkOffsets();

		if( result == null )
		{
			return;
		}
		String subIndexInfo = indexFile.isSubIndex() ? " (subindex: " + indexFile.getSubIndexId() + ")" : "";
		while( result.hasNext() )
		{
			checkAborted();
			ChunkRawOffsetRecord e = result.nextChunk();
			String msg = "Fix incorrect v2 chunk offset" + subIndexInfo + ": " + e.toString();
			logger.info( msg );
			fileReader.fixV2ChunkOffset( e.getChunkId(), e.getCorrectRawOffset() );
		}
	}

	private void checkUnreferencedEntries( com.ixdaria.obx.core.backup.file.BackupFile indexFile )
	    throws BackupException, IntegrityCheckException
	{
		checkAborted();

		if( indexFile == null )
		{
			return;
		}

		String subIndexInfo = indexFile.isSubIndex() ? " (subindex: " + indexFile.getSubIndexId() + ")" : "";

		logger.info( "Start checking unreferenced entries" + subIndexInfo );

		BackupFileReader fileReader = indexFile.getReader();

		fileReader.checkUnreferencedEntries();

		logger.info( "End checking unreferenced entries" + subIndexInfo );
	}

	private void checkFileWithDicCutoff( BackupFolder backupFolder, File indexSetFolder, BackupChangeSet changeSet, com.ixdaria.obx.core.backup.file.CloudBackupIndex shadowIndexFile, IntegrityStats stats )
	    throws IOException
	{
		long dic;
		dic = -1;

		if( backupSetting.getCheckOptions().isProgressive() )
		{
			User u = backupFolder.getUser();
			ServerSettings ps = u != null ? u.getServerSettings() : null;
			// With no server settings the interval defaults to 60 days. When settings exist but
			// progressive DIC is disabled, the interval is -1 and no cutoff is applied.
			int interval = ps == null ? 60 : ( ps.isProgressiveDICEnabled() ? ps.getProgressiveDICInterval() : -1 );
			if( interval >= 0 )
				dic = startTime - ( ( (long) interval ) * 24l * 3600l * 1000l );
		}

		checkSubIndexes( backupFolder, "", indexSetFolder, dic, changeSet, false, backupFile, shadowIndexFile, stats );
	}

	private List listSubIndexes( boolean accessSubIndex )
	    throws BackupException
	{
		List subIndexes;

		// A check limited to the current data, or with sub-index access off, examines only
		// "Current". Otherwise names are sorted with the default comparator so the visiting order
		// is stable.
		if( accessSubIndex && !backupSetting.getCheckOptions().isCurrentOnly() )
		{
			subIndexes = backupSet.listSubIndexNames();
			subIndexes.sort( BfsConstants.defaultComparator );
		}
		else
		{
			subIndexes = new ArrayList( 1 );
			subIndexes.add( "Current" );
		}

		return subIndexes;
	}

	private void checkSubIndexes( BackupFolder backupFolder, String path, File indexSetFolder, long dic, BackupChangeSet changeSet, boolean isRemoveFile, com.ixdaria.obx.core.backup.file.BackupFile indexFile,
	                              com.ixdaria.obx.core.backup.file.CloudBackupIndex shadowIndexFile, IntegrityStats stats )
	    throws IOException
	{
		boolean isMigrating = shadowIndexFile != null;

		if( isMigrating )
		{
			if( backupSetting.isCrcCheck() )
			{
				logger.warn( Messages2.resources.getMessage( "INT_CHECK_SKIP_CRC" ) );
			}

			// While migrating, the job settings are replaced with a copy that has CRC checking
			// turned off. This field change stays in effect for the rest of this checker's life,
			// not just this call.
			backupSetting = new JobSettings( backupSetting.getCheckOptions(), backupSetting.isBackup(), false, backupSetting.isReadOnly(), true );
		}

		List subindexes = new ArrayList();
		subindexes.addAll( indexFile.getSubIndexIds() );

		// The root index, identified by the empty id, is always processed even when the file
		// reports no such sub-index.
		if( !subindexes.contains( "" ) )
		{
			subindexes.add( "" );
		}

		// Sub-index folders are visited in SubIndexFolderComparator.DEFAULT order.
		Collections.sort( subindexes, SubIndexFolderComparator.DEFAULT );

		HashMap shadowSubIndexes = isMigrating ? shadowIndexFile.getSubIndexFiles() : null;

		Object subIndexIdPrev = null;
		Object shadowSubIndexIdPrev = null;
		Object shadowSubIndexIdNext = null;

		for( String subIndexId : (List<String>) subindexes )
		{
			checkAborted();

			boolean aSubIndex = subIndexId != null && !"".equals( subIndexId );
			boolean success = false;
			com.ixdaria.obx.core.backup.file.CloudBackupIndex shadowSubIndexFile = null;

			com.ixdaria.obx.core.backup.file.BackupFile indexFile2;

			// A sub-index is opened from the index folder. The root entry reuses the passed-in
			// index file itself, so it is never reopened.
			if( aSubIndex )
			{
				indexFile2 = indexFile.openSubIndex( subIndexId, indexFile.getIndexFolder(), true, backupSetting.isReadOnly(), indexFile.getOptions(), false );

				if( isMigrating )
				{
					shadowSubIndexFile = (com.ixdaria.obx.core.backup.file.CloudBackupIndex) shadowIndexFile.openSubIndex( subIndexId, shadowIndexFile.getIndexFolder(), true, backupSetting.isReadOnly(), shadowIndexFile.getOptions() );
				}
			}
			else
			{
				indexFile2 = indexFile;

				if( isMigrating )
				{
					shadowSubIndexFile = shadowIndexFile;
				}
			}

			JobCategory logLevel = backupSetting.isBackup() ? JobCategory.BACKUP : JobCategory.INTEGRITY_CHECK;

			if( indexFile2.getReader().isWritable() )
			{
				indexFile2.startLog( indexFile.getBackupSetId(), logLevel, backupFolder.getLogFolder(), backupFolder.getJobId(), false );
				// The status stays INCOMPLETE until the finally block sets COMPLETED. A run that
				// dies in between leaves the marker behind.
				indexFile2.getReader().setCheckStatus( CheckStatus.INCOMPLETE.getValue() );
			}

			if( shadowSubIndexFile != null && shadowSubIndexFile.getReader().isWritable() )
			{
				shadowSubIndexFile.startLog( indexFile.getBackupSetId(), logLevel, backupFolder.getLogFolder(), backupFolder.getJobId(), false );
			}

			AbstractDestination destination = indexFile.getDestination();
			IntegrityStats statsForIndex = new IntegrityStats( destination.getID(), destination.getName() );

			if( tempIndexDb != null && indexFile2.getReader().isWritable() && backupSetting.getCheckOptions().isRepairEnabled() )
			{
				deletedFileLog = tempIndexDb.openTable( DeletedFileEntry.class, 0 );
			}
			try
			{
				// The repair steps before the per-subindex checks run only outside migration.
				// removeInvalidMigrations must run before runDedupCheck, because its count decides
				// the last argument of that call.
				if( !isMigrating )
				{
					fixMissingBackupJobs( indexFile2 );
					long count = removeInvalidMigrations( indexFile2 );
					fixV2ChunkOffsets( indexFile2 );
					runDedupCheck( backupFolder, indexFile2, changeSet, isMigrating, count > 0 );
					// check unreferenced entries in Backup File database
					checkUnreferencedEntries( indexFile2 );

					if( backupSetting.isCrcCheck() )
					{
						try
						{
							verifyCrc( backupFolder, destination.getID(), indexFile2, indexSetFolder, changeSet, shadowSubIndexFile != null );
						}
						catch( Throwable t )
						{
							if( t instanceof IOException )
							{
								// An IOException is rethrown unchanged; any other failure is
								// wrapped so the method only throws IOException.
								throw (IOException) t;
							}
							throw new IOException( "Fail to verify CRC", t );
						}
					}

					if( bytesBlockList != null )
					{
						if( indexFile2.getReader().isWritable() )
						{
							try
							{
								boolean needSort = false;

								ResultSetIterator i = indexFile2.getReader().listPrimaryChunks();
								// The version for each chunk record comes from the query text, so
								// primary and secondary chunks may carry different versions.
								int version = indexOfPath( i.getQueryText() );

								try
								{
									while( i.hasNext() )
									{
										ResultSet r = i.nextResult();
										ChunkRecord block = new ChunkRecord( r.getLong( 1 ), version, false, -1 );
										// add reports whether the list lost its order. The list is
										// sorted once after both passes, rather than after every
										// insert.
										needSort |= bytesBlockList.add( block );
									}
								}
								finally
								{
									i.close();
								}

								i = indexFile2.getReader().listSecondaryChunks();
								version = indexOfPath( i.getQueryText() );
								try
								{
									while( i.hasNext() )
									{
										ResultSet r = i.nextResult();
										ChunkRecord block = new ChunkRecord( r.getLong( 1 ), version, true, -1 );
										needSort |= bytesBlockList.add( block );
									}
								}
								finally
								{
									i.close();
								}

								if( needSort )
								{
									bytesBlockList.sort( chunkComparator );
								}
							}
							catch( Throwable t )
							{
								throw new IOException( "Failed to pre-cached chunk to BytesBlockList. Error=" + ExceptionUtil.describe( t ) );
							}
						}
					}
				}

				Iterator I = listSubIndexes( isMigrating ).iterator();
				while( I.hasNext() )
				{
					checkAborted();
					String oldIdInfo = ( String ) I.next();
					checkIntegrity( backupFolder, oldIdInfo, path, indexSetFolder, dic, changeSet, isRemoveFile, indexFile2, shadowSubIndexFile, statsForIndex );
				}

				if( backupSetting.getCheckOptions().isRepairEnabled() )
				{
					if( !isMigrating )
					{
						indexFile2.getReader().updateAllBlockIndex( "1100", false );
					}

					if( !isMigrating )
					{
						int i = 0;
						while( i < blockIndex.size() )
						{
							BlockFile2 b = (BlockFile2) blockIndex.get( i );
							if( !b.isRemoved() )
							{
								String destId = getBlockDestinationId( b );

								// A block is only re-registered if it has no destination or
								// belongs to this sub-index, and it is still referenced in the
								// index. The reloaded flag is restored because updateBlockIndex
								// may change it.
								if( ( destId == null || destId.equals( subIndexId ) ) && indexFile2.getReader().countReferences( BackupEntry.decodeId( b.fileId ), b.offset, b.length ) > 0 )
								{
									boolean reloaded = b.reloaded;
									updateBlockIndex( b, 0, b.size, subIndexId );
									b.reloaded = reloaded;
									blockIndex.set( i, b );
								}
							}
							i++;
						}
					}

					checkDuplicateBlocks( backupFolder, indexFile2, changeSet );

					// Shrinking is skipped on the second pass.
					if( !isMigrating && !secondPassFlag )
					{
						shrinkBackupFile( backupFolder, indexFile2, statsForIndex );
					}

					if( deletedFileLog != null )
					{
						listFileIds( deletedFileLog, changeSet );
					}

					if( backupSetting.getCheckOptions().isPhysicalCheck() )
					{
						checkPhysicalBlocks( backupFolder, indexFile2, statsForIndex, false, false, firstPassFlag );
					}
				}
				success = resultFlag;
			}
			finally
			{
				if( indexFile2 != null )
				{
					if( indexFile2.getReader().isWritable() )
					{
						indexFile2.getReader().setCheckStatus( CheckStatus.COMPLETED.getValue() );
					}

					// For the currently active sub-index, flushing the log is deferred to a close
					// task. Other sub-indexes end their log here, and only real sub-indexes merge
					// into the overall stats.
					if( !isMigrating && indexFile.currentSubIndexId != null && subIndexId.equals( indexFile.currentSubIndexId ) )
					{
						fillStatsFromCounters( statsForIndex, changeSet, indexFile2 );
						indexFile2.addCloseTask( new SubIndexLogFlushTask( this, statsForIndex, indexFile2, stats, aSubIndex, subIndexId ) );
					}
					else
					{
						fillStatsFromCounters( statsForIndex, changeSet, indexFile2 );

						if( aSubIndex )
						{
							indexFile2.endLog( true, success, true, false, false, backupSetting.isKeepLog() );
							copyFileTimes( statsForIndex, indexFile2 );

							stats.merge( statsForIndex );
							logSummary( aSubIndex ? statsForIndex : stats, subIndexId );
						}

						indexFile2.addCloseTask( new SubIndexCloseTask( this, statsForIndex, indexFile2, stats, aSubIndex, subIndexId ) );
					}

					// deletedFileLog is opened per sub-index and cleared here, so a later
					// sub-index never sees a stale table.
					if( deletedFileLog != null )
					{
						deletedFileLog = null;
					}
				}
			}
		}
	}

	private void verifyCrc( BackupFolder backupFolder, String destinationId, com.ixdaria.obx.core.backup.file.BackupFile indexFile, File indexSetFolder, BackupChangeSet changeSet, boolean isMoving )
	    throws IOException
	{
		IntegrityChecker2 crcChecker = new CrcChecker( this, logger, tempIndexDb, backupFolder, destinationId, indexFile, indexSetFolder, debugEnabled );

		try
		{
			// Errors are only read after the run finishes and an abort check passes. The error
			// iterator and the checker are closed in nested finally blocks.
			crcChecker.run();
			checkAborted();
			CloseableIterator i = crcChecker.getOptions();
			try
			{
				while( i.hasNext() )
				{
					CrcError error = (CrcError) i.next();

					// With markCorruptedIfFileNotExist set, every CRC error leads to removal,
					// including ones where the download was refused.
					if( !markCorruptedIfFileNotExist )
					{
						Throwable t = error.cause;
						if( t instanceof BlockAccessException && com.ixdaria.afc.util.ThrowableUtil.isCausedBy( t.getCause(), UnsafeDownloadException.class ) )
						{
							// A BAK file known to the block index that cannot be downloaded is only reported, not removed
							BakFileInfo info = ( (BlockAccessException) t ).getDetails();
							String name     = info.getName();
							String suffix   = FileUtil.split( FileUtil.getName( name ), "." )[1];
							byte type = 0;
							try
							{
								// The two characters after the first one in the extension are
								// parsed as a decimal type. If they are not a number the type
								// stays 0, and if the extension is shorter than three characters
								// substring throws.
								type = Byte.parseByte( suffix.substring( 1, 3 ), 10 );
							}
							catch( NumberFormatException e )
							{
								// skip
							}

							BlockFile2 block = new BlockFile2( BackupEntry.encodeId( info.getFileId() ), info.getOffset(), -1, getBlockFlags( backupFile, info.getType() ), info.getLength(), (short) -1, type );
							int index = blockIndex.search( block, blockComparator );
							// The block is only reported and skipped when the index holds the same
							// block and its BAK name matches. Otherwise the entry falls through
							// and is removed like any other CRC failure.
							if( index >= 0 && name.equals( ( (BlockFile2) blockIndex.get( index ) ).getBakFileName( backupSet.getId() ) ) )
							{
								logger.warn( "BAK file \"" + name + "\" can be listed but cannot be downloaded from destination. Error=" + ExceptionUtil.describe( t, true ) );
								continue;
							}
						}
					}

					BackupEntry f2 = error.file;
					changeSet.add( f2 );

					removeNotInDestFile( backupFolder, f2, changeSet, isMoving, backupFile, false, "CRC Check Fail" );
					// Each failed entry is added to the change set and removed from the
					// destination before the CRC checker drops it.
					crcChecker.remove( f2 );
				}
			}
			finally
			{
				i.close();
			}

		}
		finally
		{
			crcChecker.close();
		}
	}

	private boolean needsPathCheck( BackupFolder backupFolder, FileLookup backupSet, long dic, String dir, String old, boolean isRoot, boolean isParent, TemporaryTable indexTable )
	    throws BackupException
	{
		// An empty or null directory, or a missing temporary database, never needs a check.
		if( dir == null || "".equals( dir ) )
			return false;

		if( tempIndexDb == null )
			return false;

		String fullPath = old != null ? dir + old : dir + FileUtil.getSeparator( dir );
		PathInfo key = new PathInfo( fullPath );

		if( indexTable == null )
			indexTable = getIndexFor( dic );

		PathInfo info = (PathInfo) indexTable.findBy( key );
		String path = info != null ? info.getPath() : null;

		// A cached path that starts with the full path means this directory was already covered.
		if( path != null && path.startsWith( fullPath ) )
			return false;

		// A directory found in the backup set recurses up to its parent. If the parent needs no
		// check, only the starting call records the key, so the cache holds just the original
		// path.
		if( backupSet.lookup( dic, dir ) >= 0 )
		{
			dir = FileUtil.getParent( dir );

			// Reaching the root ends the walk without needing a check.
			if( dir == null ) // root dir
				return false;

			if( !needsPathCheck( backupFolder, backupSet, dic, dir, old, false, true, indexTable ) )
			{
				if( isRoot )
					indexTable.insert( key );

				return false;
			}
		}

		// A directory that was neither cached nor found, or whose parent still needs checking,
		// needs a check.
		return true;
	}

}
