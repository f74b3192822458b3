package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkRecord;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.afc.cloud.CloudCorruptionException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaChecksumWrapper;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.CorruptedStreamException;
import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.FileStoreInputStream;
import org.apache.commons.io.output.NullOutputStream;
import com.ixdaria.afc.io.ObcsBackupInputStream;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.WrappedInputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.backup.cmd.CachedChecksumInputStream;
import com.ixdaria.backup.cmd.ChecksumMismatchException;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DeltaUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.CryptoInfoReader;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.apache.commons.io.IOUtils;
import org.xerial.snappy.SnappyIOException;

/**
 * Systematically decrypt BackupFile within a backup job and gather information  
 * on them. Shared blocks are downloaded into a memory buffer to read from.
 */
public class BlockDecryptDrill implements IRestoreDrillConstants
{
	/**
	 * When enabled by system property, the restore drill status of IFDv3 chunks is not written back to the database.
	 */
	public final static boolean readOnlyTestMode = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.util.restoredrill.BlockDecryptDrill.readOnlyTestModeEnabled" ) );

	private final RuntimeContext workerPool;
	final RemoteBDB$Cloud cloud;
	final CloudBackupFileSystem fileStore;
	final AbstractCommandInfo context;
	final BackupSetEvent event;
	final RestoreDrillProgress statusTracker;
	private final long backupJobId;
	final long restoreDrillJob;
	final String encryptionKey, backupSetName;

	public BlockDecryptDrill( RemoteBDB$Cloud cloud, AbstractCommandInfo context, BackupSetEvent event, RestoreDrillProgress statusTracker, long backupJobId )
	{
		// At least one worker even on machines with fewer than four processors; e.g. 2 processors
		// gives 2/4 = 0, raised to 1, and 16 processors gives 4.
		int concurrentLimit = Math.max( 1, SystemInfo.getNumberOfProcessors() / 4 ); // Use 1/4 the number of processors
		this.workerPool = new RuntimeContext( concurrentLimit, 8192, 50l, 50l );
		this.cloud = cloud;
		this.fileStore = cloud.getCloudBasic();
		this.context = context;
		this.event = event;
		this.statusTracker = statusTracker;
		this.backupJobId = backupJobId;
		this.restoreDrillJob = BackupFile.encodeBackupJob( statusTracker.getJobName() );

		// Cache encryption key for later use
		String encryptionKey = cloud.getBackupSet().getPlainTextEncryptionKey();
		if( encryptionKey == null )
		{
			// Hard stop if we cannot get encryption key
			throw new RuntimeException( "[BlockDecryptDrill] Plain text encryption key is unavailable" );
		}
		this.encryptionKey = encryptionKey;
		this.backupSetName = cloud.getBackupSet().getName();
	}

	public void execute() throws CloudException, BackupSetIndexClosedException
	{
		String message;

		// Notify user start of process
		event.fireLogInfoEvent( ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BLOCK_DECRYPT_DRILL_START", context.getLocale(), new Object[] { backupSetName } ) );

		try
		{
			// Totals are added only once per backup set, so a resumed job does not count sizes
			// twice.
			if( !statusTracker.hasDataRead( backupSetName ) )
			{
				// Notify user calculation of total size
				message = "";
				message += ObxResources.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", context.getLocale(), new Object[] { ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BLOCK_DECRYPT_DRILL_CALCULATE_TOTAL", context.getLocale() ) } );
				event.fireLogInfoEvent( message );

				// Obtain the total size of IFDv2 portion and IFDv3 portion and update them to statusTracker.
				Long[] size2 = fileStore.getIfdv2DataTotal( backupJobId );
				Long[] size3 = fileStore.getIfdv3DataTotal( backupJobId );
				statusTracker.addSizes( backupSetName, size2[0] + size3[0], size2[1] + size3[1] );

				// Notify user completion of total size
				message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", context.getLocale(), new Object[] { message, ObxResources.resources.getMessage( "BS_COMPLETE", context.getLocale() ) } );
				event.fireLogInfoEvent( message );

				message = "";
				message += "IFDv3 data: total number of chunks = " + size3[0] + ", size = " + SizeUtil.format( size3[1] ) + " (" + size3[1] + ")";
				message += " and IFDv2 data: total number of chunks = " + size2[0] + ", size = " + SizeUtil.format( size2[1] ) + " (" + size2[1] + ")";
				event.fireLogInfoEvent( message );

				if( readOnlyTestMode )
					event.fireLogInfoEvent( "Read only test mode enabled" );
			}

			FileIdentifier identifier = statusTracker.getIdentifier( backupSetName );
			// No stored identifier means a fresh run. IFDv2 is drilled first and then all IFDv3
			// chunks, so a resumed IFDv3 identifier skips the IFDv2 pass entirely.
			if( identifier == null || identifier instanceof BlockIdentifier )
			{
				drillIfdv2Blocks( (BlockIdentifier)identifier );
				if( !Thread.currentThread().isInterrupted() )
					drillIfdv3Chunks( null ); // Then drill IFDv3 chunks from the beginning
			}
			else if( identifier instanceof ChunkIdentifier )
			{
				drillIfdv3Chunks( (ChunkIdentifier)identifier );
			}
		}
		finally
		{
			event.fireLogInfoEvent( ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BLOCK_DECRYPT_DRILL_FINISHED", context.getLocale(), new Object[] { backupSetName } ) );
		}
	}

	private void drillIfdv2Blocks( BlockIdentifier startIdentifier ) throws CloudException, BackupSetIndexClosedException
	{
		DatabaseBackupFileIterator i = null;
		BlockStatus currentBlock = null, prevLoggedBlock = null;
		byte[][] blockBuffers = new byte[2][];
		int blockBufferIndex = 0;
		try
		{
			// Allocate a block buffer for each of the concurrent block decryption processes.
			// These buffers will be used to download shared blocks.
			for( int n = 0; n < blockBuffers.length; n++ )
				blockBuffers[n] = ObcsBackupInputStream.bufferPool.allocate( 67108864 );

			// -1 job and sequence values mean start from the first file; otherwise iteration
			// resumes from the stored block identifier.
			i = fileStore.getAllIFDv2FileAfterBlock( null, ( startIdentifier != null ? startIdentifier.getBackupJob() : -1L ), ( startIdentifier != null ? startIdentifier.getBlockSeq() : -1 ), backupJobId, false );
			while( i.hasNext() )
			{
				// Perform necessary routine check e.g. has user cancelled?
				checkInterrupted();

				BackupFile bf = null;
				try
				{
					bf = i.nextFile();

					// Records, checksum pair files and link checksum files are not verified
					if( bf.isRecord() || bf.isChecksumPairFile() || bf.isLinkChecksumFile() )
					{
						continue;
					}

					FileIdentifierFile fileIdentifier = new FileIdentifierFile( Status.VALID, StatusReason.VALIDATED_BY_CHECKSUM, //
							bf.getFileID(), bf.getLongBackupJob(), null, null );

					BackupSet backupSet = cloud.getBackupSet();
					String backupSetType = backupSet.getType();
					String serverMailMode = "";
					if( "Microsoft Exchange Mail (MAPI)".equals( backupSetType ) )
					{
						serverMailMode = backupSet.getExchangeServerMailMode();
					}

					// Mark incomplete backup file as invalid
					if( BackupFile.isCheckIncompleteFile( bf, backupSetType, serverMailMode, backupSet.getCloudFileSourceType(), null, true ) )
					{
						if( BackupFile.isIncompleteFile( bf ) )
						{
							fileIdentifier.setStatus( Status.INVALID, StatusReason.INCOMPLETE_BACKUP_FILE );
							logInvalidFile( bf, AbstractCommandInfo.getIncompleteFileMessage( bf ) );
							// Update status to status tracker
							statusTracker.recordFile( backupSetName, fileIdentifier, 0, bf.getFileSize(), false );

							// Display status in report "file revision summary"
							fileStore.addRestoreDrillBlock( RestoreDrillBlock.createDefault( bf, null, null ), null );

							// Update status to DB
							bf.setRestoreDrillStatus( fileIdentifier.getStatus() );
							bf.setRestoreDrillStatusReason( fileIdentifier.getStatusReason() );
							bf.setRestoreDrillJob( restoreDrillJob );
							fileStore.updateFileInfo( bf );
							continue;
						}
					}

					// Check if the file uses shared block
					if( bf.isSharedBlock() )
					{
						String blockPath = fileStore.getPhysicalFilePath( bf, 0 );
						// Check if this file uses a shared block that is different from previous file using shared block
						boolean isNewBlock = currentBlock == null || !StringUtil.isEqual( currentBlock.fileIdentifier.getName(), blockPath );
						// A block that has been seen but has no size yet (an earlier download
						// failed or was never made) is downloaded again for the next file that
						// points at it.
						if( isNewBlock || !currentBlock.hasSize() )
						{
							if( isNewBlock )
							{
								prevLoggedBlock = currentBlock;

								// Setup to use different buffer for download independent set of blocks in parallel
								blockBufferIndex = ( blockBufferIndex + 1 ) % blockBuffers.length;

								BlockIdentifier blockIdentifier = new BlockIdentifier( Status.VALID, null, blockPath, bf.getLongBackupJob(), bf.getBlockSeq() );
								currentBlock = new BlockStatus( this, blockIdentifier );
							}

							try
							{
								// Download block into buffer
								readBlock( currentBlock, blockBuffers[blockBufferIndex], 0L );
							}
							finally
							{
								// Wait for the tasks of the previous block to finish before logging its status
								if( isNewBlock || currentBlock.hasSize() )
								{
									workerPool.awaitCompletion();
									logBlockStatus( prevLoggedBlock );
								}
							}
						}

						// Skip remaining files of a cancelled block
						if( !currentBlock.isCancelled )
						{
							final Status blockStatus = currentBlock.fileIdentifier.getStatus();

							// Check if block is invalid first before proceeding
							if( Status.isActionRequired( blockStatus ) )
							{
								// The file still needs to be recorded, with the status of the block
								final StatusReason blockStatusReason = currentBlock.fileIdentifier.getStatusReason();
								fileIdentifier.setStatus( blockStatus, blockStatusReason );

								// Update status to status tracker
								statusTracker.recordFile( backupSetName, fileIdentifier, 1, bf.getFileSize(), false );

								// Display status in report "file revision summary"
								fileStore.addRestoreDrillBlock( RestoreDrillBlock.createDefault( bf, null, null ), null );

								// Update status to DB
								bf.setRestoreDrillStatus( blockStatus );
								bf.setRestoreDrillStatusReason( blockStatusReason );
								bf.setRestoreDrillJob( restoreDrillJob );
								fileStore.updateFileInfo( bf );
							}
							else
							{
								CheckSharedBlockTask decryptTask = new CheckSharedBlockTask( this, fileIdentifier, currentBlock, bf, blockBuffers[blockBufferIndex] );
								workerPool.submit( decryptTask, blockPath + " - " + bf.getBlockStart(), false );
							}
						}
					}
					else // else if the file is not using shared block
					{
						// Wait for submitted jobs to complete before beginning to read a new non shared block file
						workerPool.awaitCompletion();
						logBlockStatus( currentBlock );
						currentBlock = null;
						// Continue to process the current BF
						drillChunkedFile( fileIdentifier, bf, blockBuffers[0] );
					}
				}
				catch( BackupSetIndexClosedException e )
				{
					// Signal abortion
					throw e;
				}
				catch( Throwable t )
				{
					// Cancelling stops the remaining files of this block, and logBlockStatus then
					// records only the resume point.
					if( currentBlock != null )
					{
						currentBlock.isCancelled = true;
					}

					String errorMessage = DebugLog.formatError( t, isVerboseLogging() );
					if( bf != null )
					{
						errorMessage = "IFDv2 " + ( bf.isSharedBlock() ? "shared block" : "chunked" ) + " BackupFile path=" + bf.getFullPath() + ", type=" + bf.getType() + ", job=" + bf.getBackupJob() + ". " + errorMessage;
					}

					if( currentBlock != null )
					{
						errorMessage = "BAK path=" + currentBlock.fileIdentifier.getName() + ", " + errorMessage;
					}

					// Allow drill to continue even though one of the process has failed
					event.fireLogErrorEvent( ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BLOCK_DECRYPT_ERROR", context.getLocale(), new Object[] { errorMessage } ) );
				}
			} // end of while loop

			// Finished feeding BackupFile and wait for all the decryption process to finish
			workerPool.awaitCompletion();
			// The scheduler returns early from an interrupted wait, keeping the interrupt on the thread
			if( Thread.currentThread().isInterrupted() )
				throw new InterruptedException();
			logBlockStatus( currentBlock );
		}
		catch( InterruptedException t )
		{
			// Interrupted: stop drilling
			Thread.currentThread().interrupt();
		}
		finally
		{
			// Free read buffer
			for( int n = 0; n < blockBuffers.length; n++ )
			{
				if( blockBuffers[n] != null )
					ObcsBackupInputStream.bufferPool.release( blockBuffers[n] );
			}

			if( i != null )
				i.close();
		}
	}

	/**
	 * Decrypt and verify chunked file inside a backup job.
	 *
	 * @param fileIdentifier
	 * @param bf
	 * @param buffer
	 */
	private void drillChunkedFile( FileIdentifierFile fileIdentifier, BackupFile bf, byte[] buffer )
	{
		try
		{
			CryptoSettings crypto = new CryptoSettings(); // The encryption settings of the iterated backup file.
			crypto.setCryptoInfo( bf.getCryptoLong() );
			String blockName = fileStore.getPhysicalFilePath( bf, 0 );
			boolean isUpdatePrevRecStatus = true;
			try
			{
				final long checksumNumber = bf.getChecksum();
				// 2147483647 (Integer.MAX_VALUE) marks a file with no stored checksum.
				final boolean verifyByChecksum = checksumNumber != 2147483647L;
				final boolean verifyByDecompress = !crypto.isNoCompression();
				final boolean isPlain = !crypto.isEncrypted();
				// checksumByAprFile applies only when the file's in-backup-job value is 0.
				// Together with unverifiable and non-delta status, it decides whether a checksum
				// is computed and stored.
				final boolean checksumByAprFile = bf.getLongInBackupJob() == 0;

				// Get the checksum file if applicable
				ChecksumList checksumFile = loadChecksumFile( bf );

				boolean restoreChecksum = ( verifyByChecksum || checksumFile != null );
				boolean unverifiable = ( !verifyByDecompress && !restoreChecksum );
				boolean decompressOnly = ( verifyByDecompress && !restoreChecksum );

				// Record down if file cannot be verify with any mean 
				if( unverifiable )
				{
					fileIdentifier.setStatus( Status.UNVERIFIABLE, StatusReason.NO_CHECKSUM_AND_NO_COMPRESSION );
				}
				else if( decompressOnly )
				{
					fileIdentifier.setStatus( Status.VALID, StatusReason.VALIDATED_BY_DECOMPRESSION );
				}

				byte[] localBuffer = null;
				InputStream decryptInput = null;
				Thread feeder = null;
				try
				{
					localBuffer = ObcsBackupInputStream.bufferPool.allocate( 1048576 );

					// Holds the verification result reported by the verification of the file
					VerifyResult decryptReport = new VerifyResult( fileIdentifier );

					// Pipe that receives the retrieved data of the file
					PipeFactory pipe = new PipeFactory();
					decryptInput = pipe.getInputStream();

					// Retrieval of the chunks runs in a separate thread so that download
					// continues while decryption takes place.
					FileIdentifierFile feederFileIdentifier = fileIdentifier.copy();
					Runnable task = new CClosure( this, bf, buffer, feederFileIdentifier, decryptReport, pipe );
					feeder = new Thread( task );
					feeder.start();

					CachedChecksumInputStream verify = null;
					final boolean createChecksum = ( unverifiable && checksumByAprFile && !bf.isDeltaFile() );
					if( verifyByChecksum || createChecksum || decompressOnly )
					{
						verify = DeltaUtil.getChecksumInputStream( decryptInput, DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32 );
						decryptInput = verify;
					}

					List<CryptoInfo> keys = new CryptoInfoReader().read( encryptionKey, cloud );
					// With zero keys nothing is set, and the stream is verified with whatever key
					// the crypto already holds.
					if( keys.size() <= 1 )
					{
						// With a single key, still decrypt the stream with that key
						if( !keys.isEmpty() )
						{
							crypto.setKey( keys.get( 0 ).getKey() );
						}
						verifyStream( fileIdentifier, decryptReport, bf, crypto, checksumFile, createChecksum, isPlain, decryptInput, localBuffer );
					}
					else
					{
						// Verify the data with each of the keys of a multi-key backup set
						List<PipedOutputStream> keyOutputs = new ArrayList<PipedOutputStream>( keys.size() );
						List<PipedInputStream> keyInputs = new ArrayList<PipedInputStream>( keys.size() );
						RuntimeContext keyPool = new RuntimeContext( keys.size() );
						try
						{
							// Create a verification task for each key
							for( int i = 0; i < keys.size(); i++ )
							{
								PipedOutputStream keyOutput = new PipedOutputStream();
								// Each key task has its own 1 MiB pipe. A slow task blocks the
								// writer loop below, so all keys advance at the pace of the
								// slowest one.
								PipedInputStream keyInput = new PipedInputStream( keyOutput, 1048576 );
								keyOutputs.add( keyOutput );
								keyInputs.add( keyInput );

								FileIdentifierFile feeder1FileIdentifier = fileIdentifier.copy();
								String keySalt = keys.get( i ).getKey();
								CryptoSettings cr = crypto.copy();
								cr.setKey( keySalt );
								final CClosure2 keyTask = new CClosure2( this, feeder1FileIdentifier, decryptReport, bf, cr, checksumFile, createChecksum, isPlain, keyInput, keyInputs );
								keyPool.submit( keyTask, "drillIFDv2Chunk-key[" + i + "]", true );
							}

							// Read the retrieved stream and write it into the pipe of each verification task
							int readLen = -1;
							while( !event.isInterrupted() && ( readLen = decryptInput.read( localBuffer ) ) != -1 )
							{
								Iterator<PipedOutputStream> i = keyOutputs.iterator();
								while( i.hasNext() )
								{
									PipedOutputStream keyOutputToEncrypt = i.next();
									try
									{
										keyOutputToEncrypt.write( localBuffer, 0, readLen );
									}
									catch( IOException e )
									{
										// A task that finished early (its result is complete)
										// closes its input, and that pipe is dropped so that the
										// other keys keep receiving data. Any other write failure
										// aborts the whole file.
										if( "Pipe closed".equals( e.getMessage() ) )
										{
											// Remove the closed pipe so it won't be written to again
											i.remove();
											IOUtils.closeQuietly( keyOutputToEncrypt, null );
										}
										else
										{
											throw e;
										}
									}
								}
							}

						}
						finally
						{
							// Close the outputs so the verification tasks will complete
							for( PipedOutputStream decryptInputPair : keyOutputs )
							{
								IOUtils.closeQuietly( decryptInputPair, null );
							}

							// Wait for the verification tasks to complete
							keyPool.awaitCompletion();

							// Clean up resources
							for( PipedInputStream decryptOutput : keyInputs )
							{
								IOUtils.closeQuietly( decryptOutput, null );
							}
						}

					}

					// Notify immediate failure on interruption
					checkInterrupted();

					// Obtain result from verification of file
					if( decryptReport.error != null )
						throw decryptReport.error;
					// The result comes from whichever verification reported last into the shared
					// report, not from the local identifier.
					fileIdentifier = decryptReport.identifier;
					Status status = fileIdentifier.getStatus();

					/*
					 * Skip the following if the file is invalid.
					 * Otherwise, continue to compare and save checksum (if applicable)
					 */
					if( status == Status.INVALID )
					{
						logInvalidFile( bf, decryptReport.detail );
						return;
					}
					else if( status == Status.UNVERIFIABLE )
					{
						logUnverifiableFile( bf, "No checksum and no compression" );
					}

					// Compare checksum if the file has a checksum
					if( verifyByChecksum )
					{
						// The stored checksum is a long holding a 32-bit CRC, so it is narrowed to
						// int and converted to bytes before comparing.
						final DeltaConstants.ChunkChecksum expectedChecksum = DeltaConstants.ChunkChecksum.fromBytes( ByteUtil.toBytes( (int)checksumNumber ) );
						if( !DeltaUtil.isChecksumMatch( verify.getChecksum(), expectedChecksum ) )
						{
							fileIdentifier.setStatus( Status.INVALID, StatusReason.CHECKSUM_MISMATCH );
							logInvalidFile( bf, "Checksum mismatch" );
							return;
						}
					}

					// Store the computed checksum
					if( createChecksum )
					{
						byte[] s = verify.getChecksum().getValue();
						fileIdentifier.setChecksum( s );
						if( !isPlain )
						{
							fileIdentifier.setSourceChecksum( s );
						}
					}
					else if( decompressOnly )
					{
						fileIdentifier.setChecksum( verify.getChecksum().getValue() );
					}
				}
				finally
				{
					// Free resources
					if( localBuffer != null )
						ObcsBackupInputStream.bufferPool.release( localBuffer );
					if( decryptInput != null )
						decryptInput.close();
					// Closing the pipe input first unblocks a feeder that is stuck writing, so the
					// join below can return.
					if( feeder != null )
					{
						// Await for the thread to exit
						feeder.join();
					}
				}
			}
			catch( Throwable t )
			{
				// A failed verification leaves the stored status untouched, but the resume point
				// is still advanced in the finally block.
				isUpdatePrevRecStatus = false;
				throw t;
			}
			finally
			{
				if( isUpdatePrevRecStatus )
				{
					// Save status if verification completes w/o error 
					// Update status to status tracker 
					statusTracker.recordFile( backupSetName, fileIdentifier, bf.getChunks().size(), bf.getFileSize(), false );
					// Update status to DB
					bf.setRestoreDrillStatus( fileIdentifier.getStatus() );
					bf.setRestoreDrillStatusReason( fileIdentifier.getStatusReason() );
					bf.setRestoreDrillJob( restoreDrillJob );
					fileStore.updateFileInfo( bf );
				}

				// Record processed chunked file for resumed restore drill job
				statusTracker.setIdentifier( backupSetName, new BlockIdentifier( Status.VALID, null, blockName, bf.getLongBackupJob(), bf.getBlockSeq() ), blockName );

				if( isVerboseLogging() )
					event.fireLogHideInfoEvent( "Processed IFDv2 chunked BackupFile. path=" + bf.getFullPath() + ", type=" + bf.getType() + ", job=" + bf.getBackupJob() );
			}
		}
		catch( Throwable t )
		{
			// Rethrows checked exceptions without declaring them, so callers catch them as
			// Throwable.
			throw sneakyThrow( t );
		}
	}

	/**
	 * The implementation of the verification of a file.
	 * @param fileIdentifier the identifier of the file.
	 * @param decryptReport the report of the decryption steps.
	 * @param bf the backup file being process
	 * @param crypto the decrypt crypto instance
	 * @param checksumFile the checksum file associated with the backup file if exists
	 * @param createChecksum create checksum of the decrypted data if 'true'
	 * @param isPlain indicate if the data is not encrypted
	 * @param decryptInput the input stream containing the data to decrypt
	 * @param localBuffer the transfer buffer for reading data from <code>decryptInput</code>
	 */
	final void verifyStream( FileIdentifierFile fileIdentifier, VerifyResult decryptReport, BackupFile bf, CryptoSettings crypto, ChecksumList checksumFile, //
			boolean createChecksum, boolean isPlain, InputStream decryptInput, byte[] localBuffer ) throws IOException, InterruptedException, NoSuchAlgorithmException
	{
		String detail = null;
		// The wrap lets the decrypt stream be closed without closing the caller's stream directly.
		InputStream decryptInput2 = new WrappedInputStream( decryptInput );
		try
		{
			decryptInput2 = crypto.wrapInputStream( decryptInput2 );

			CachedChecksumInputStream in = null;
			// For plain data the checksum is taken after decryption here, because the caller's
			// checksum is only the encrypted-side value when the file is encrypted.
			if( createChecksum && isPlain )
			{
				decryptInput2 = in = DeltaUtil.getChecksumInputStream( decryptInput2, DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32 );
			}

			boolean isInterrupt = false;
			byte[] t = null;
			DeltaChecksumWrapper c = null;
			// Discard the data while checking its size against the original file size
			OutputStream decompressOut = new ByteCountCheckingOutputStream( new NullOutputStream(), bf.getOriginalFileSize() );
			try
			{
				t = localBuffer != null ? localBuffer : ObcsBackupInputStream.bufferPool.allocate( 1048576 );

				if( checksumFile != null )
				{
					c = createChecksumWrapper( bf, checksumFile );
					decompressOut = c.wrap( decompressOut );
				}

				// Read the decrypted data until the end, an interruption or a completed result
				int readLen;
				// The loop stops early once another key's task has completed the result, so the
				// remaining keys do not finish reading needlessly.
				while( ( isInterrupt = ( event.isInterrupted() || decryptReport.isComplete() ) ) == false //
						&& ( readLen = decryptInput2.read( t ) ) != -1 )
				{
					decompressOut.write( t, 0, readLen );
				}

				if( in != null && !isInterrupt )
				{
					fileIdentifier.setSourceChecksum( in.getChecksum().getValue() );
				}
			}
			catch( Throwable t1 )
			{
				// Only corruption is turned into an INVALID status; any other error propagates as
				// a failure of the drill.
				if( !isCorruptionError( t1 ) )
				{
					throw t1;
				}
				fileIdentifier.setStatus( Status.INVALID, StatusReason.CORRUPTED );
				detail = "Corrupted, reason=" + t1;
			}
			finally
			{
				try
				{
					decompressOut.close();
				}
				catch( Throwable t1 )
				{
					// Errors raised on close during an interruption are ignored because the stream
					// was truncated on purpose.
					if( isCorruptionError( t1 ) && !isInterrupt )
					{
						fileIdentifier.setStatus( Status.INVALID, StatusReason.CORRUPTED );
						detail = "Corrupted, reason=" + t1;
					}
				}

				if( c != null )
				{
					try
					{
						c.close();
					}
					catch( Throwable t1 )
					{
						if( isCorruptionError( t1 ) && !isInterrupt )
						{
							fileIdentifier.setStatus( Status.INVALID, StatusReason.CHECKSUM_MISMATCH );
							detail = "Corrupted, reason=" + t1;
						}
					}
				}

				// Releases only a buffer this method allocated, never the caller's buffer.
				if( t != localBuffer )
				{
					ObcsBackupInputStream.bufferPool.release( t );
				}

				// Report the result
				decryptReport.setResult( fileIdentifier, detail );
			}
		}
		finally
		{
			decryptInput2.close();
		}
	}

	private ChecksumList loadChecksumFile( BackupFile bf )
	{
		ChecksumList restoreChecksumFile = null;
		if( !bf.isDeltaFile() )
		{
			IConstant.ChecksumSearchType searchType = IConstant.ChecksumSearchType.FIRST;
			// Type "I" files use the last matching checksum file; all other types use the first.
			if( "I".equals( bf.getType() ) )
			{
				searchType = IConstant.ChecksumSearchType.LAST;
			}

			BackupFile cbf = fileStore.findChecksumFile( bf.getInBackupJob(), bf.getFullPath(), searchType, bf.getBackupJob() );

			// A link checksum file refers to its target for the checksum data
			if( cbf != null && cbf.isLinkChecksumFile() )
			{
				cbf = fileStore.parseTargetBackupFile( cbf.getTarget() );
			}

			if( cbf != null )
			{
				RetryHandler retry = new RetryHandler( context, event );
				for( ;; )
				{
					ChecksumList chk = new ChecksumList();
					InputStream is = new FileStoreInputStream( fileStore.getInputStream( cbf ) );
					try
					{
						CountingInputStream cis = new CountingInputStream( is );
						is = cis;
						chk.readChecksums( is );
						long len = cis.getByteCount();

						// Check if checksum file is read fully
						if( len != cbf.getOriginalFileSize() )
							throw new ByteCountMismatchException( cis.getByteCount(), cbf.getOriginalFileSize() );

						restoreChecksumFile = chk;
						break;
					}
					catch( IOException e )
					{
						// A corrupt checksum file is not retried; the file is then verified
						// without it.
						if( isCorruptionError( e ) )
						{
							if( isVerboseLogging() )
								event.fireLogHideInfoEvent( "Checksum file is corrupted. Reason=" + e + ". BF=" + bf );
							break;
						}
						else
						{
							// Failure to read checksum is not a critical error. Simply skip the checksum verification
							try
							{
								retry.onFailure( e );
							}
							catch( Throwable e1 )
							{
								restoreChecksumFile = null;
								if( isVerboseLogging() )
									event.fireLogHideInfoEvent( "Failed to read checksum file fully. Reason=" + e + ". BF=" + bf );
								break;
							}
						}
					}
					finally
					{
						IOUtils.closeQuietly( is, null );
					}
				}
			}
		}
		return restoreChecksumFile;
	}

	private DeltaChecksumWrapper createChecksumWrapper( BackupFile bf, ChecksumList chk ) throws ChunkedStreamException
	{
		// Creates checksum wrapping stream for checksum processing
		DeltaChecksumWrapper c = null;

		if( bf != null && chk != null )
		{
			String blockPath = fileStore.getPhysicalFilePath( bf, 0 );
			c = new CClosure3( this, blockPath, bf.getOriginalFileSize(), chk.getBlockSize(), chk, bf.isIFDv3() );
		}

		return c;
	}

	private void logBlockStatus( BlockStatus currentBlock )
	{
		if( currentBlock == null )
			return;
		// Record processed block for resumed restore drill job
		statusTracker.setIdentifier( backupSetName, currentBlock.fileIdentifier, currentBlock.fileIdentifier.getName() );
		if( currentBlock.isCancelled )
			return;

		Status blockStatus = currentBlock.fileIdentifier.getStatus();
		String message = null;
		if( blockStatus != Status.VALID )
		{
			String detail = currentBlock.detail;
			if( detail == null || detail.isEmpty() )
			{
				detail = "Unknown cause";
			}
			String messageKey = null;

			if( blockStatus == Status.INVALID )
			{
				messageKey = "RESTORE_DRILL_JOB_INVALID_BLOCK_FOUND";
			}
			else if( blockStatus == Status.UNVERIFIABLE )
			{
				messageKey = "RESTORE_DRILL_JOB_UNVERIFIABLE_BLOCK_FOUND";
			}
			if( messageKey != null )
				message = ObxResources.resources.getMessage( messageKey, context.getLocale(), new Object[] { currentBlock.fileIdentifier.getName(), detail } );
		}

		if( message != null && isVerboseLogging() )
		{
			event.fireLogInfoEvent( message );
		}
	}

	/**
	 * Decrypt and verify IFDv3 chunks inside a backup job.
	 *
	 * @param startIdentifier the chunk to resume from, or null to start from the beginning
	 */
	private void drillIfdv3Chunks( ChunkIdentifier startIdentifier ) throws CloudException, BackupSetIndexClosedException
	{
		CloudBackupFileSystem chunkStore = cloud.getCloudBasic();
		ChunkBlockIterator i = null;
		BlockStatus currentBlock = null, prevLoggedBlock = null;
		byte[][] blockBuffers = new byte[2][];
		int blockBufferIndex = 0;

		try
		{
			// Allocate a block buffer for each of the concurrent block decryption processes.
			// These buffers will be used to download blocks.
			for( int n = 0; n < blockBuffers.length; n++ )
				blockBuffers[n] = ObcsBackupInputStream.bufferPool.allocate( 67108864 );

			i = chunkStore.getAllChunksAfterBlock( null, //
					( startIdentifier != null ? startIdentifier.getBackupJob() : -1L ), //
					( startIdentifier != null ? startIdentifier.getBlockSeq() : -1 ), //
					( startIdentifier != null ? startIdentifier.getChunkSeq() : -1 ), //
					backupJobId, //
					false );

			while( i.hasNext() )
			{
				// Perform necessary routine check e.g. has user cancelled?
				checkInterrupted();

				try
				{
					Object chunkBlock = i.nextRecord();

					// Anything other than a ChunkRecord aborts only this item; the catch below
					// logs it and the drill continues.
					if( chunkBlock instanceof ChunkRecord == false )
						throw new Exception( "!(chunkBlock instanceof ChunkBlock.RestoreDrill)" );

					ChunkRecord chunkRec = (ChunkRecord)chunkBlock;

					FileIdentifier$IFDv3Chunk fileIdentifier = new FileIdentifier$IFDv3Chunk( //
							Status.VALID, StatusReason.VALIDATED_BY_CHECKSUM, //
							chunkRec.getChunkId(), chunkRec.getFileId(), chunkRec.getBackupByJob(), //
							null, null );

					boolean isZeroChunk = chunkRec.isZeroChunk();
					String path = ( !isZeroChunk ? chunkRec.getBlockPath() : "Zero Chunk" );

					// Check if this chunk uses a block that is different from previous chunk
					boolean isNewBlock = currentBlock == null || !StringUtil.isEqual( currentBlock.fileIdentifier.getName(), path );
					if( isNewBlock || !currentBlock.hasSize() )
					{
						if( isNewBlock )
						{
							prevLoggedBlock = currentBlock;

							// Setup to use different buffer for download independent set of blocks in parallel
							blockBufferIndex = ( blockBufferIndex + 1 ) % blockBuffers.length;

							ChunkIdentifier blockIdentifier = new ChunkIdentifier( Status.VALID, null, path, chunkRec.getBackupByJob(), chunkRec.getBlockSeq(), chunkRec.getChunkNo() );
							currentBlock = new BlockStatus( this, blockIdentifier );
						}

						try
						{
							// Zero chunks have no block to download
							if( !isZeroChunk )
							{
								// Download block into buffer
								readBlock( currentBlock, blockBuffers[blockBufferIndex], chunkRec.getDestinationId() );
							}
						}
						finally
						{
							// Wait for the tasks of the previous block to finish before logging its status
							if( isNewBlock || currentBlock.hasSize() )
							{
								workerPool.awaitCompletion();
								logBlockStatus( prevLoggedBlock );
							}
						}
					}

					// Skip remaining chunks of a cancelled block
					if( !currentBlock.isCancelled )
					{
						final Status blockStatus = currentBlock.fileIdentifier.getStatus();

						// Check if block is invalid first before proceeding
						if( Status.isActionRequired( blockStatus ) )
						{
							// The chunk still needs to be recorded, with the status of the block
							final StatusReason blockStatusReason = currentBlock.fileIdentifier.getStatusReason();
							fileIdentifier.setStatus( blockStatus, blockStatusReason );

							// Update status to status tracker
							assert ( statusTracker != null );
							// In read-only test mode the tracker is told not to persist, and the
							// chunk record is left unchanged.
							statusTracker.recordFile( backupSetName, fileIdentifier, 1, chunkRec.getSize(), readOnlyTestMode );

							if( !readOnlyTestMode )
							{
								// Update chunk status to DB
								chunkRec.setRestoreDrillStatus( blockStatus );
								chunkRec.setRestoreDrillStatusReason( blockStatusReason );
								chunkRec.setRestoreDrillJob( restoreDrillJob );
								chunkStore.updateChunkRecord( chunkRec );
							}
						}
						else if( chunkRec.isZeroChunk() || chunkRec.getLength() == 0 )
						{
							// Nothing to verify for zero chunks or chunks without length
						}
						else
						{
							ChunkBlockTask decryptTask = new ChunkBlockTask( this, fileIdentifier, currentBlock, chunkRec, blockBuffers[blockBufferIndex] );
							workerPool.submit( decryptTask, chunkRec.getBlockPath() + " - " + chunkRec.getOffset(), false );
						}
					}
				}
				catch( BackupSetIndexClosedException e )
				{
					// Signal abortion
					throw e;
				}
				catch( Throwable t )
				{
					if( currentBlock != null )
					{
						currentBlock.isCancelled = true;
					}
					String errMsg = DebugLog.formatError( t, isVerboseLogging() );

					if( currentBlock != null )
					{
						errMsg = "BAK path=" + currentBlock.fileIdentifier.getName() + ", " + errMsg;
					}

					// Allow drill to continue even though one of the process has failed
					event.fireLogErrorEvent( ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_BLOCK_DECRYPT_ERROR", context.getLocale(), new Object[] { errMsg } ) );
				}
			} // end of while loop

			// Finished feeding chunks and wait for all the decryption process to finish
			workerPool.awaitCompletion();
			// The scheduler returns early from an interrupted wait, keeping the interrupt on the thread
			if( Thread.currentThread().isInterrupted() )
				throw new InterruptedException();
			logBlockStatus( currentBlock );
		}
		catch( InterruptedException t )
		{
			// Interrupted: stop drilling
		}
		finally
		{
			// Free read buffer
			for( int n = 0; n < blockBuffers.length; n++ )
			{
				if( blockBuffers[n] != null )
					ObcsBackupInputStream.bufferPool.release( blockBuffers[n] );
			}

			if( i != null )
				i.close();
		}
	}

	/**
	 * Download block into buffer
	 */
	private void readBlock( BlockStatus currentBlock, byte[] buffer, long destId ) throws Throwable
	{
		// IFDv2 callers pass destination 0, while IFDv3 chunks pass their own destination id.
		CloudStorage cs = fileStore.getCloudManager( destId );

		if( cs == null )
		{
			currentBlock.markInvalid( StatusReason.CANNOT_FIND_CLOUD_MANAGER_FOR_DEST, "Cannot find CloudManager with destID=" + destId );
		}
		else
		{
			String blockPath = currentBlock.fileIdentifier.getName();

			// A missing block marks the whole block invalid without throwing, so every file or
			// chunk in it is still recorded with that status.
			if( !cs.exists( blockPath ) )
			{
				currentBlock.markInvalid( StatusReason.BLOCK_DOES_NOT_EXIST, "Block '" + blockPath + "' does not exist" );
			}
			else
			{
				RetryHandler retry = new RetryHandler( context, event );
				for( ;; )
				{
					InputStream is = cs.getInputStream( blockPath );
					try
					{
						// The block must fit in the buffer: IOUtils.read stops when the buffer is
						// full, so a block larger than the buffer (64 MiB for the drill buffers)
						// is cut short, and the size recorded is the number of bytes read.
						int n = IOUtils.read( is, buffer );
						currentBlock.setSize( n );
					}
					catch( Throwable t )
					{
						// Retry the download on failure
						retry.onFailure( t );
						// The stream is closed in finally before the retry, so each attempt opens
						// a fresh stream. The loop only ends when retry.onFailure throws, which
						// propagates to the caller.
						continue;
					}
					finally
					{
						is.close();
					}
					// Reached only after a successful read; the catch skips it with continue.
					break;
				}
			}
		}

	}

	boolean isCorruptionError( Throwable t )
	{
		if( CloudStorage.hasCause( t, ignoredExceptions ) )
			return true;

		Throwable io = CloudStorage.findCause( t, IOException.class );
		if( io != null )
		{
			// Also recognize corruption from the message of the IOException
			String msg = ( (IOException)io ).getMessage();
			// Some corruption only shows as an IOException message rather than a typed exception.
			// The GZIP text is matched case-insensitively, while the other two tokens must match
			// exactly.
			if( msg != null && ( msg.contains( "NotInGZipFormat" ) || msg.toLowerCase().contains( "Not in GZIP format".toLowerCase() ) || msg.contains( "IncorrectKey" ) ) )
				return true;
		}
		return false;
	}

	/**
	 * Notify immediate failure on interruption
	 * @throws BackupSetIndexClosedException
	 */
	final void checkInterrupted() throws BackupSetIndexClosedException
	{
		if( event.isInterrupted() )
		{
			// Pending tasks are cancelled before the exception is thrown, so no work continues
			// after the cancellation.
			workerPool.cancel( true );
			throw new BackupSetIndexClosedException( "" );
		}
	}

	/**
	 * Log if file verification fails
	 *
	 * @param bf
	 *            backup file corresponds to the bak
	 * @param reason
	 *            reason where failure occurs
	 */
	private void logInvalidFile( BackupFile bf, String reason )
	{
		if( isVerboseLogging() )
			event.fireLogInfoEvent( ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_INVALID_FILE_FOUND", context.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob(), reason } ) );
	}

	/**
	 * Log if file cannot be verified
	 *
	 * @param bf
	 *            backup file corresponds to the bak
	 * @param reason
	 *            reason why the file cannot be verified
	 */
	final void logUnverifiableFile( BackupFile bf, String reason )
	{
		if( isVerboseLogging() )
			event.fireLogInfoEvent( ObxResources.resources.getMessage( "RESTORE_DRILL_JOB_UNVERIFIABLE_FILE_FOUND", context.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob(), reason } ) );
	}

	final boolean isVerboseLogging()
	{
		return RestoreDrillManager.DEBUG;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		throw (T)thrown;
	}

	/**
	 * Exceptions that mark the data itself as corrupt rather than a transient failure. A
	 * corruption error sets INVALID/CORRUPTED and lets the drill go on, while any other error is
	 * rethrown or retried, so adding a class here turns its failures into a verdict on the file.
	 */
	private static final Class[] ignoredExceptions = //
			{ //
					UtilException.NotInGZIPFormatException.class, //
					SnappyIOException.class, //
					CorruptedStreamException.class, //
					IllegalBlockSizeException.class, //
					BadPaddingException.class, //
					ZipException.class, //
					CloudCorruptionException.class, //
					ChecksumMismatchException.class, //
					ByteCountMismatchException.class, //
					DeltaException.class, //
					EOFException.class //
		};
}
