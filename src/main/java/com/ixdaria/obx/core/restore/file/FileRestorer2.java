/*
 * Restores one backed-up file. run calls restoreWithRetry, and each attempt opens a source stream
 * from the cloud index or from the IFDv3 restore handler. Non-IFDv3 data is decrypted, then copied
 * into a temp file or a handler-supplied stream while progress is reported. postRestore then
 * stamps the temp file and renames it onto the destination, or hands it to a waiting merge task.
 * Incorrect-key errors prompt for a key and retry at once; plain I/O errors retry with a growing
 * delay only when some destination is not a local disk. Other errors reach run, which reports
 * them. The zero-block listener passes seek failures back through writeError, which the write loop
 * checks before each write.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.delta.DeltaFormatException;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.CryptoStreamException;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.EfsOutputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.backup.cmd.SeekableOutputStream;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.vssdatabase.VssEventListener;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.CloudOperationException;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.io.EventSource;
import org.apache.commons.io.input.NullInputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import lombok.SneakyThrows;

public class FileRestorer2 implements PathTask, RestoreFileConstants
{
	protected final RestoreContext job;
	/**
	 * Woken by interruptWait; retry waits use retrySleeper instead, so interruptWait does not
	 * shorten them.
	 */
	private Sleeper 			   cancelHandle 	= new Sleeper( );
	protected WinFileUtil 		   appInstance		= null;
	/**
	 * When true, the write loop calls checkAbort before the next read, which throws IOException
	 * carrying errorMessage unless the job was interrupted.
	 */
	private boolean 			   aborted			= false;
	private String 				   errorMessage     = null;
	
	protected RestoreFile		   restoreFile	 	= null;
	protected FileRestorer		   handler			= null;
	private String 				   filePath			= null;
	private boolean				   mergeDelta		= false;
	protected String			   jobKey			= null;
	/**
	 * Resolved lazily from the job, then replaced by retryHandler.resolveKey each time an attempt
	 * fails with an incorrect-key message.
	 */
	private CryptoInfo 			   cryptoInfo		= null;
	private EncryptionKeyPrompt    retryHandler     = null;
	protected File 				   tempFile			= null;
	private boolean				   skipTimestamp	= false;
	protected File 				   destFile			= null;
	/**
	 * Holds the failure from run or postRestore; postRestore does not overwrite an earlier error.
	 */
	private Throwable			   lastError		= null;
	protected DownloadFileSet	   downloadFileSet	= null;
	
	private Sleeper 			   retrySleeper		= new Sleeper( );
	/**
	 * Doubles after each retry wait and is capped at 30000, so waits go 5000, 10000, 20000, 30000,
	 * 30000 ms; it is not reset between attempts of this task.
	 */
	private long 				   retryDelayMs     = 5000;
	
	protected AbstractCommandInfo appEnv 			= null;
	
	/**
	 * When true, the source comes from the restore handler and this class does not decrypt it.
	 */
	protected boolean ifdv3 						= false;
	protected VssEventListener vssListener = new FileRestorer2VssListener(this);
	
	/**
	 * Set by FileRestorer2ZeroBlockListener when a seek fails; writeContent throws it before the
	 * next write, where it becomes a RestoreException.
	 */
	IOException writeError = null;
	
    /**
     * A null download set leaves mergeDelta and ifdv3 false. onInit runs last, so an override sees
     * every field already set.
     */
    public FileRestorer2 (RestoreContext job, RestoreFile restoreFile, FileRestorer handler, File tempFile, File destFile, String jobKey, boolean skipTimestamp )
	{
    	this.appEnv 		= job.getCommandInfo( );
    	this.job 			= job;
    	this.restoreFile 	= restoreFile;
    	this.handler		= handler;
    	this.filePath 		= handler.getPath( );
    	this.downloadFileSet= handler.getDownloadFileSet( );
    	this.mergeDelta 	= downloadFileSet != null ? downloadFileSet.isMergeDelta( ) : false;
    	this.tempFile       = tempFile;
    	this.destFile       = destFile;
    	this.skipTimestamp	= skipTimestamp;
    	this.jobKey			= jobKey;
    	this.appInstance    = AbstractCommandInfo.getWindowsUtil( );
    	this.ifdv3			= downloadFileSet != null && downloadFileSet.isIFDv3( );	
    	this.aborted		= false;
    	this.retryHandler	= new EncryptionKeyPrompt( job );
    	
    	onInit( );
	}
    
    protected void onInit( )
    {
    	// override to add your override logic below 
    }
    
	/**
	 * Always false here, so canRun is always true unless a subclass overrides this.
	 */
	public boolean isBlocking( )
	{
		return false;
	}
	
	/** A file restorer never blocks the pool (isBlocking), as its PathTask siblings MergeRestoreTask/PostRestoreFileTask. */
	@Override
	public boolean canRun( )
	{
		return !isBlocking( );
	}
	
	/** Nothing to prepare before run (as PostRestoreFileTask). */
	@Override
	public void onStart( )
	{
	}
	
	/**
	 * Example: this path /a/b/c/f and the other task's path /a/b give /a/b/c, which starts with
	 * /a/b, then /a/b, which matches, so the result is true. With the other path /x, the first
	 * parent fails the startsWith test and the result is false. Tasks of any other class never
	 * count as dependencies.
	 */
	@Override
	public boolean dependsOn( Task2 c )
	{
		if( !( c instanceof FileRestorer2 ) )
		{
			return false;
		}
		// True when the other task's path is an ancestor of this task's path.
		FileRestorer2 parentRestorer = ( FileRestorer2 )c;
		String parentPath = parentRestorer.getPath( );
		String childPath  = FileUtil.getParent( filePath );
		// Also ends when FileUtil.getParent returns null at the top of the path.
		while( true ) 
		{
			if( childPath == null )
			{
				break;
			}
			if( childPath.equals( parentPath ) )
			{	
				return true;
			}
			// Stop once the parent path no longer lies under the other task's path.
			if( !childPath.startsWith( parentPath ) || childPath.length( ) < parentPath.length( ) )
			{
				break;
			}
			childPath = FileUtil.getParent( childPath );
		}
		return false;
	}
	
	public void interruptWait( )
	{
		job.reporter.setCurrentItem( null );
		// Interrupt the sleep method immediately.
		cancelHandle.interrupt( );
	}
	
	/**
	 * The inner catch reports the throwable to handler.onError and rethrows it so the outer
	 * catches can sort it; success reports null. A CloudOperationException is logged as a skip,
	 * FileRestoreException as disk full, and CloudException2 silently. Any other throwable is
	 * logged with its stack trace and kept in lastError.
	 */
	@Override
	public void run( )
	{
		boolean completed = false;
		
		String warningMessage = null;
		
		// The drill warning is logged as a warning after a successful copy. It raises a skip to an
		// error, and it is added to the failure text only if the copy never finished.
		if( IRestoreDrillConstants.Status.isActionRequired( restoreFile.getRestoreDrillStatus( ) ) )
		{
			warningMessage = " It was found to be " + restoreFile.getRestoreDrillStatus( ) + 
							 " due to " + restoreFile.getRestoreDrillStatusReason( ) + 
							 " in restore drill job " + BackupFile.decodeBackupJob( restoreFile.getRestoreDrillJob( ) ) + ".";
		}
		
		try
		{
			handler.onStart( );
			try
			{
				restoreWithRetry( ); 
				
				completed = true;

				if( warningMessage != null )
				{
					String message = "File is restored but may be corrupted. " + restoreFile.getFullPath( ) + "." + warningMessage;
					job.reporter.logWarning( message );
				}

				postRestore( );
				if( !skipTimestamp )
				{
					handler.postRestore( );
				}
				
				handler.onError( null );
			}
			catch( Throwable t )
			{
				handler.onError( t );
				throw t;
			}
		}
		catch ( CloudOperationException e )
		{
			String message = ObxResources.resources.getMessage( "SKIPPED_RESTORING_THE_FILE", appEnv.getLocale( ), new Object[]{ filePath } );
			String restoreCancelledMessage = e.getMessage( );
			if ( restoreCancelledMessage != null && !restoreCancelledMessage.isEmpty( ) )
			{
				message = restoreCancelledMessage + " " + message;
			}
			if( warningMessage != null )
			{
				job.reporter.logError( message + warningMessage );
			}
			else 
			{
				job.reporter.logWarning( message );
			}
		}
		catch( FileRestoreException e )
		{
			String message = ObxResources.resources.getMessage( "DISK_FULL_ERROR", appEnv.getLocale( ) );
			job.reporter.logError( message );
		}
		catch( CloudException2 e )
		{
			return;
		}
		catch( Throwable t )
		{
			String stackTrace = DebugLog.getExceptionDetail( t );
			String message = "[Restorer.run] Path=" + filePath + ".";
			// After a copy has finished, the warning is already logged, so a later failure in
			// postRestore does not repeat it.
			if( warningMessage != null  && !completed )
			{
				message += warningMessage;
			}
			message += "Throwable= " + stackTrace;
			if( t instanceof DeltaFormatException )
			{
				// For DeltaFormatException, only its own message is logged and a report entry is
				// added.
				message = t.getMessage( );
				job.reporter.addReportEntry( message, "", -1 );
			}			
			job.reporter.logError( message );
			lastError = t;
		}
	}

	/**
	 * Makes one attempt. An interrupted job throws CloudException2 before anything opens. In test
	 * mode without IFDv3, a NullInputStream of the original size stands in for the source and
	 * decryption is skipped.
	 */
	protected void restoreAttempt( ) throws Exception
	{
		if( job.isInterrupted( ) )
		{
			throw new CloudException2( ObxResources.resources.getMessage( "USER_INTERRUPTED", appEnv.getLocale( ) ) );
		}

		BufferedRestoreStream brs = null;
		long originalFileSize = getOriginalSize( restoreFile );
		if( cryptoInfo == null )
		{
			cryptoInfo = this.job.resolveCryptoInfo( ( CryptoInfo )null, ( CryptoInfo )null );
		}

		try
		{
			boolean  decrypt = !ifdv3;
			if( handler.isTestModeSkipRead( ) && !ifdv3 )
			{
				brs = new BufferedRestoreStream( new NullInputStream( originalFileSize ) );
				decrypt = false;
			}
			else
			{
				brs = openSourceStream( );
			}

			InputStream is = brs;

			// The raw stream brs is still passed to writeContent alongside is, so progress tracks
			// source bytes rather than decrypted bytes.
			if( decrypt )
			{
				is = decrypt( brs, restoreFile.getCrypto( ), cryptoInfo.getKey( ) );
			}
			try
			{
				writeContent( is, handler.getAbsolutePath2( ), jobKey, brs, originalFileSize );

				byte[] b = new byte[64];
				// Drain whatever writeContent did not read from the stream.
				while( brs.read( b ) != -1 );
			}
			finally
			{
				is.close( );
			}
		}
		finally
		{
			if( brs != null )
			{
				brs.close( );
			}
		}
	}
	/**
	 * Loops until an attempt succeeds or an error is rethrown. A user cancel (CloudException2)
	 * returns normally, so run goes on to postRestore, whose own check throws CloudException2
	 * again if the job is interrupted. A non-empty incorrect-key message retries immediately with
	 * a newly resolved key and no delay.
	 */
	public void restoreWithRetry( ) throws Exception
	{
		String message = null;
		
		// Captured once, so every key prompt starts from the same original crypto settings rather
		// than the last key tried.
		CryptoInfo orignalCryptoInfo = getEncryptionInfo( );
		
		while( true )
		{
			try 
			{ 
				restoreAttempt( ); return; 
			}
			catch( CloudException2 cex )
			{
				// Cancelled by user.
				return;
			}
			catch( Exception ex )
			{
				message = retryHandler.buildIncorrectKeyMessage( ex, handler.getAbsolutePath2( ) );

				if( message != null && !"".equals( message ) )
				{
					this.cryptoInfo = retryHandler.resolveKey( message, orignalCryptoInfo );
					continue;
				}
				else
				{
					// RestoreException, DeltaFormatException, any non-IOException, and an
					// IOException caused by CloudServiceException all propagate without retry.
					if( ex instanceof RestoreException )
					{
						throw ex;
					}

					if( ex instanceof DeltaFormatException )
					{
						throw ex;
					}

					if( ex instanceof IOException )
					{
						// No retry for this cause.
						if( ( ExceptionUtil.hasCause( ex, CloudServiceException.class ) ) )
						{
							throw ex;
						}

					}
					else
					{
						// All non IOException will will not retry
						throw ex;
					}

					CryptoSettings crypto = new CryptoSettings( );
					crypto.applyFlags( restoreFile.getCrypto( ) );
					// Encrypted files whose failure has an IndexOutOfBoundsException or
					// ZipException cause are not retried.
					if( crypto.isEncrypted( ) &&
						ExceptionUtil.hasAnyCause( ex, new Class[]{ IndexOutOfBoundsException.class, ZipException.class } ) )
					{
						throw ex;
					}

					if( !job.isInterrupted( ) && canRetry( ) )
					{
						// retry
						if( ( ex ).getMessage( ) != null )
						{
							// The exception message is used as a resource key for the localized
							// reason.
							message = ObxResources.resources.getMessage( ex.getMessage( ), appEnv.getLocale( ) );
						}
						else
						{
							message = DebugLog.getExceptionDetail( ex );
						}

						String messageRetry = ObxResources.resources.getMessage( "BS_RETRY_BLOCK", appEnv.getLocale( ), new Object[]{ retryDelayMs / 1000L } );
						job.reporter.detail( messageRetry + ", Reason = " + message );
						job.reporter.addReportEntry( message, "", -1 );
						job.reporter.addReportEntry( messageRetry, "", -1 );

						retrySleeper.sleep( retryDelayMs );
						// Increase retry delay.
						if( retryDelayMs != 30000 )
						{
							retryDelayMs = retryDelayMs * 2;
							if( retryDelayMs > 30000 )
							{
								retryDelayMs = 30000;
							}
						}
					}
					else
					{
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Always throws: CloudException2 for a user interrupt, otherwise IOException with
	 * errorMessage, which may be null.
	 */
	protected void checkAbort( ) throws CloudException2, IOException
	{
		// Check cancel flag.
		if( job.isInterrupted( ) )
		{
			throw new CloudException2( ObxResources.resources.getMessage( "USER_INTERRUPTED", appEnv.getLocale( ) ) );
		}
		// Otherwise the stream was aborted.
		throw new IOException( errorMessage );
	}

	/**
	 * SneakyThrows lets this method throw checked exceptions such as CloudException2 without
	 * declaring them. The checksum wrapper, when used, sits outside the raw stream.
	 */
	@SneakyThrows
	protected void writeContent( InputStream rs, String path, String jobKey, BufferedRestoreStream brs, long originalFileSize )
	{
		FileRestoreProgress progress = createTracker( path, originalFileSize, jobKey );
		try
		{
			if( job.isInterrupted( ) )
			{
				throw new CloudException2( ObxResources.resources.getMessage( "USER_INTERRUPTED", appEnv.getLocale( ) ) );
			}
			boolean firstRead = true;

			CRC32 digest = new CRC32( );
			digest.update( path.getBytes( ) );
			progress.startTracking( false );

			boolean writeComplete = false;
			OutputStream rawOs = openOutputStream( );
			OutputStream os    = rawOs;
			if( shouldWrapOutput( path ) )
			{
				boolean isDeltaMerge = ! downloadFileSet.isIFDv3( );
				os                   = handler.getChecksumOutputStream( os, path, isDeltaMerge );
			}
			
			if( os == null )
			{
				throw new RuntimeException( "[Restorer.saveFile] OutputStream cannot be NULL." );
			}

			// Seekability is tested on rawOs, so zero-block seeks go straight to the raw stream
			// and bypass the checksum wrapper.
			SeekableOutputStream  fsos = rawOs instanceof SeekableOutputStream ? ( SeekableOutputStream )rawOs : null ;

			
			if( fsos != null  && ifdv3 )
			{
				// For IFDv3, rs is brs itself because no decryption wrapper was added, so the
				// listener attaches to the stream under the buffer.
				InputStream f = rs;
				
				if( f  instanceof BufferedRestoreStream )
				{
					f = ( ( BufferedRestoreStream )rs ).getInnerStream( );
				}
					
				if( f instanceof EventSource )
				{
					( ( EventSource )f ).addListener( new FileRestorer2ZeroBlockListener( this, fsos , progress ) ); 	
				}
			}
			try
			{
				// A size of zero or less skips reading entirely; only an empty write and the close
				// follow.
				if( originalFileSize > 0 )
				{
					int bufSize    = 65536;
					byte[] buf = new byte[bufSize];
					while( true )
					{
						if( job.isInterrupted( ) || aborted )
						{
							checkAbort( );
						}
						try
						{
							// firstRead stays true if the very first read throws. A crypto failure
							// there (bad block size, bad padding, stream error) is then raised as
							// NotInGZIPFormatException.
							int count = rs.read( buf, 0, buf.length );
							firstRead = false;
							if( count == -1 )
							{
								break;
							}
							try
							{
								if( !handler.isTestModeSkipping( ) )
								{								
									if( writeError !=  null )
									{
										throw writeError;									
									}
									os.write( buf, 0, count );
									
								}
								progress.addBytes( count, 0 );
								// Start tracking fo file progress.
								progress.trackStream( brs );
							}
							catch( IOException e )
							{
								// DiskFullException becomes FileRestoreException, which run
								// reports as disk full. Other I/O failures, including a pending
								// writeError, become RestoreException, which restoreWithRetry does
								// not retry.
								if( e instanceof DiskFullException )
								{
									throw new FileRestoreException( e.getMessage( ) );
								}
								if( e instanceof DeltaFormatException )
								{
									throw e;
								}
								throw new RestoreException( getErrorMessage(e) );
							}
						}
						catch( Exception ex )
						{
							// Progress is closed with the error before rethrowing; success closes
							// it with null.
							progress.complete( shouldRenameToDest( ), ex );

							if( firstRead && CloudStorage.hasCause( ex, new Class[]{ IllegalBlockSizeException.class, BadPaddingException.class, CryptoStreamException.class } ) )
							{
								throw new UtilException.NotInGZIPFormatException( getErrorMessage(ex) );
							}

							if( DebugLog.debugEnabled )
							{
								DebugLog.debugLogFiltered( "Restorer", "saveFile RestoreOutputStream", ex.getMessage( ) );
							}
							throw ex;
						}
					}
				}
				else
				{
					os.write(new byte[0], 0, 0);
				}

				writeComplete = true;
				progress.complete( shouldRenameToDest( ), null );
			}
			finally
			{
				try
				{
					// A close failure after a complete write is raised. If the loop already
					// failed, the close failure is dropped so the loop's exception propagates;
					// disk-full and delta-format errors are raised in either case.
					os.close( );
				}
				catch( IOException ex )
				{
					if( ex instanceof DiskFullException )
					{
						throw new FileRestoreException( ex.getMessage( ) );
					}
					if( ex instanceof DeltaFormatException )
					{
						throw ex;
					}
					if( writeComplete )
					{
						throw new RestoreException( getErrorMessage(ex) );
					}
				}
			}
		}
		catch( Throwable t )
		{
			// Cleanup temp file when error occurs.
			if( tempFile != null && tempFile.exists( ) )
			{
				tempFile.delete( );
			}
			if( t instanceof IOException )
			{
				if( "NotInGZipFormat".equals( ( ( IOException )t ).getMessage( ) ) )
				{
					throw new UtilException.NotInGZIPFormatException( );
				}
				throw ( IOException )t;
			}
			if( t instanceof RuntimeException )
			{
				throw ( RuntimeException )t;
			}
			if( t instanceof Exception )
			{
				throw ( Exception )t;
			}
			throw new Exception( t );
		}
	}

	/**
	 * <p>
	 * Wraps the incoming stream in a decrypting stream for the given crypto settings.
	 * Subclasses may override this.<br>
	 *
	 * </p>
     * @param	incomingStream incoming stream
	 * @param	crypto the crypto
	 * @param	cryptoKey the dcrypto key
	 * @return	InputStream the outgoing InputStream
	 * @throws	IOException IO Error.
	 * @throws	InterruptedException
	 */
	protected InputStream decrypt( InputStream incomingStream, String crypto, String cryptoKey ) throws IOException, InterruptedException
	{
        // The file's crypto flag string configures the settings; with a null key, setKey is
        // skipped, and the stream is wrapped with a 65536-byte buffer.
        CryptoSettings cryptoInstance = new CryptoSettings( );
        cryptoInstance.applyFlags( crypto );
        if( cryptoKey != null )
        {
            cryptoInstance.setKey( cryptoKey );
        }

        return cryptoInstance.wrapInputStream( incomingStream, 65536 );
	}

	protected FileRestoreProgress createTracker( String path, long originalFileSize, String jobKey )
	{
		return handler.createProgress( this.job, this.restoreFile, path, originalFileSize, jobKey );
	}
	/**
	 * Points the shared cloud index at this restore set's directory before reading. IFDv3 files
	 * with a restore handler read through it and get a corrupted-data listener; all others are
	 * looked up by in-backup job, path, type and backup job. If buffering fails, the source is
	 * closed before rethrowing.
	 */
	protected BufferedRestoreStream openSourceStream( ) throws Exception
	{
        RestoreSet restoreSet    = this.job.restoreSet;
        CloudBackupFileIndex fs  = restoreSet.getCloudBasic( );
        String inBackupJob       = restoreFile.getInBackupJob( );
        String fullPath          = restoreFile.getFullPath( );
        String type              = restoreFile.getType( );
        String backupJob         = restoreFile.getBackupJob( );
        String currDstID    = restoreSet.getRestoreSetDir( ).getPath( );
        fs.setBackupDir( currDstID );
        
        InputStream fullRestoreStream;
       
        if( handler.restoreHandler != null && ifdv3 )
        {
        	fullRestoreStream = handler.restoreHandler.getRestoreStream( restoreFile, downloadFileSet, this.job.wrapOutput, handler.getReaderOptions( ) );
        	
        	if ( fullRestoreStream   instanceof EventSource )
        	{
        		FileRestorer2CorruptedDataListener listener = new FileRestorer2CorruptedDataListener( this );
        		( ( EventSource )fullRestoreStream ).addListener( listener );
        	}
        }
        else
        {
        	fullRestoreStream =  fs.getInputStreamInJob( inBackupJob, fullPath, type, backupJob );
        }
        
        try
        {
             return new BufferedRestoreStream( fullRestoreStream );
        }
        catch( Exception ex )
        {
        	fullRestoreStream.close( );
        	throw ex;
        }
	}

	/**
	 * Probes managers by index until IndexOutOfBoundsException. Example: [local, cloud] returns
	 * true at index 1; [local] hits the exception at index 1 and returns false, as does an empty
	 * registry.
	 */
	protected boolean canRetry( )
	{
		CloudManagerRegistry cds = this.job.restoreSet.getDest2Cloud( );
		boolean canRetry = false;
		// Check does any destination is Cloud or not
		int index = 0;
		while( true )
		{
			try
			{
				if( !( cds.getCloudManager( index ) instanceof LocalDiskManager ) )
				{
					// Found the first cloud destination, stop looping
					canRetry = true;
					break;
				}
			}
			catch( IndexOutOfBoundsException iobe )
			{
				break;
			}
			index++;
		}
		return canRetry;
	}
	
	/**
	 * When true, postRestore deletes the destination file and its parent, which File.delete leaves
	 * in place if it is not empty.
	 */
	protected boolean shouldSkipPostRestore( String srcPath, File destPath )
	{
		return false; // Do nothing. Subclasses may override.
	}

	/**
	 * Only the interruption check throws; every later failure is logged, added to the report, and
	 * kept as lastError if none is set. Null temp or destination, as with a handler-supplied
	 * stream, means there is nothing to move.
	 */
	protected void postRestore( ) throws CloudException2
	{
		if( job.isInterrupted( ) )
		{
			throw new CloudException2( ObxResources.resources.getMessage( "USER_INTERRUPTED", appEnv.getLocale( ) ) );
		}
		try
		{
			if ( tempFile == null || destFile == null )
			{
				return;
			}
			if ( shouldSkipPostRestore( job.getRestoreLocation( ).getPath( ), destFile ) )
			{
				destFile.delete( );
				destFile.getParentFile( ).delete( );
				return;
			}
			// Stamped on the temp file before the move, so the destination carries the backed-up
			// time.
			applyLastModified( );
			// Rename temp file to target file.
			if( needsRename( ) )
			{
				try
				{
					// Validate the destination path.
					destFile.toPath( );
					destFile.getCanonicalPath( );
				}
				catch( Throwable t )
				{
					FileUtil.delete( tempFile );
					throw new IOException( ObxResources.resources.getMessage( "RESTORE_MGR_ERROR", appEnv.getLocale( ), new Object[]{ filePath
						, ObxResources.resources.getMessage( "UNABLE_TO_RENAME_FILE", appEnv.getLocale( ) ) + " from \"" + tempFile.getAbsolutePath( ) + "\" to \"" + destFile.getAbsolutePath( ) + "\", Error = " + t.getMessage( ) } ) );
				}
				// An existing destination is removed first, so the rename replaces it.
				if( FileUtil.exists( destFile ) )
				{
					FileUtil.delete( destFile );
				}
				if( !FileUtil.renameTo( tempFile, destFile ) )
				{
					FileUtil.delete( tempFile );
					throw new IOException( ObxResources.resources.getMessage( "RESTORE_MGR_ERROR", appEnv.getLocale( ), new Object[]
						{
							filePath, ObxResources.resources.getMessage( "UNABLE_TO_RENAME_FILE", appEnv.getLocale( ) ) + " from \"" + tempFile.getAbsolutePath( ) + "\" to \"" + destFile.getAbsolutePath( ) + "\".",
						} ) );
				}
			}
			else
			{
				// A waiting merge task takes over the temp file.
				destFile = tempFile;
			}
			
			// When a merge task took over, the reported path is the temp file.
			job.reporter.fileRestored( destFile.getAbsolutePath( ) );
			job.reporter.updateProgress( Long.valueOf( -1 ), Long.valueOf( -1 ), Long.valueOf( -1 ) );
		}
		catch( Throwable t )
		{
			if( lastError == null )
			{
				lastError = t;
			}
			String message = "[Restorer.postRestoreTask.run] Path=" + filePath + " Throwable= " + t.getMessage( );
			job.reporter.logError( message );
			job.reporter.addReportEntry( ObxResources.resources.getMessage( "FAIL_TO_DELETE_FOR_SYNC", appEnv.getLocale( ) ), t.getMessage( ), -1 );
		}
	}
	protected void applyLastModified( )
	{
		// Apply the backed-up modification time to the temp file.
		if( skipTimestamp )
		{
			return;
		}
		// The time comes from the download set, which is therefore required unless skipTimestamp
		// is set.
		Date dt = downloadFileSet.getLastModified( );
		FileUtil.setLastModified( tempFile, dt.getTime( ) );
	}

	/**
	 * Equal temp and destination files need no move. Otherwise the first MergeRestoreTask whose
	 * full file is this temp file receives destFile as its target, and the rename is left to it.
	 */
	private boolean needsRename( )
	{
		// do rename if no merge task is waiting for this download.
		boolean rename = true;

		// temp and dest file name can be same
		if( destFile.equals( tempFile ) )
		{
			return false;
		}
		// if download temp file is required for merge restore, then do not do rename yet. assign temp file to destination.
		for( Task2 t : job.taskQueue.getTasks( ) )
		{
			if( t instanceof MergeRestoreTask )
			{
				MergeRestoreTask mt = ( MergeRestoreTask )t;
				if( tempFile.equals( mt.getFullFile( ) ) )
				{
					rename = false;
					mt.setTargetFile( destFile );
					break;
				}
			}
		}
		return rename;
	}
	@Override
	public String getPath( )
	{
		return filePath;
	}

	/**
	 * EFS files open by the temp file path; a null temp file uses the handler's own stream; all
	 * others use RestoreOutputStream.
	 */
	protected OutputStream openOutputStream( ) throws UtilException, IOException
	{
		long originalFileSize = restoreFile.getOriginalFileSize( );
		OutputStream os;
		if( BackupFileLocal.isEFSFile( restoreFile.getFileSystemObjectType( ) ) )
		{
			String path = tempFile.getAbsolutePath( );
			os = EfsOutputStream.open( path );
		}
		else if( tempFile == null )
		{
			os = handler.openOutputStream( );
		}
		else
		{
			// The numeric argument is passed through to RestoreOutputStream as given.
			// originalFileSize is supplied as a size hint.
			os = RestoreOutputStream.open( tempFile.getPath( ), 
									   167772160,
			                           false,
			                           RestoreOutputStream.DEFAULT_BUFFER_SIZE,
			                           originalFileSize );
		}
		return os;
	}
	/**
	 * Passed to progress.complete; false once the handler is done or when there is no destination.
	 */
	protected boolean shouldRenameToDest( )
	{
		return !handler.isDone( ) && destFile != null;
	}


	protected File getTempFile( )
	{
		return tempFile;
	}

	// If there is no error message, return error string with object class name.
	public static String getErrorMessage( Throwable t )
	{
		String errorMsg = t.getMessage( );
		if( errorMsg == null || "".equals( errorMsg ) )
		{
			errorMsg = null;
			Throwable cause = t.getCause( );
			if( cause != null )
			{
				errorMsg = cause.getMessage( );
			}
			if( errorMsg == null || "".equals( errorMsg ) )
			{
				errorMsg = "Error from class \"" + t.getClass( ).getName( ) + "\"";
			}
		}
		return errorMsg;
	}
	
	/**
	 * Hook for subclasses; by default a checksum wrapper is added whenever the job asks for
	 * wrapped output.
	 */
	protected boolean shouldWrapOutput( String path )
	{
		return job.wrapOutput;
	}
	
	/**
	 * Resolves the same way restoreAttempt does and caches the result.
	 */
	public CryptoInfo getEncryptionInfo( )
	{
		if( cryptoInfo == null )
		{
			cryptoInfo = this.job.resolveCryptoInfo( ( CryptoInfo )null, ( CryptoInfo )null );
		}
		return cryptoInfo;
	}
	
	/**
	 * Multi-host and sub-index sets resolve the closest child for the file's in-backup job and
	 * path; otherwise, or for a null file, the set's root cloud is used.
	 */
	public static RemoteBDB$Cloud getCloud( RestoreSet rs, BackupFileMetadata file )
	{
		if( file != null && ( rs.getBackupSet( ).isMultipleHostBackupSet( ) || rs.getBackupSet( ).isSubIndexType( ) ) )
		{
			return rs.getCloud( ).findClosestChild( file.getInBackupJob( ), file.getFullPath( ) );
		}
		return rs.getCloud( );
	}

	public static CloudBackupFileIndex getBackupFileSystem( RestoreSet rs, BackupFileMetadata file )
	{
		return getCloud( rs, file ).getCloudBasic( );
	}
	
	/**
	 * Directories count as 0 and IFDv3 files as their original size. Other files sum the original
	 * sizes of their download list, so entries of 100 and 40 give 140. If building that list
	 * fails, getActualSize is used instead.
	 */
	public static long getRestoreSize ( RestoreSet rs, BackupFile file )
	{
		if ( !file.isFile( ) )
		{
		    return 0 ;
		}
		
		if ( file.isIFDv3( ) ) 
		{
		   return getOriginalSize( ( BackupFileMetadata )file );
		}
		
		long originalFileSize = 0 ;
		
		try
		{
			// Sum the sizes of all files in the download set.
	        DownloadFileSet downloadFileSet = DownloadFileSet.getInstance( 
	        							getBackupFileSystem( rs, file ), new RestoreFile( file ) );
	        
		    for( RestoreFile restoreFile : downloadFileSet.getDownloadList( ) )
		    {
		    	originalFileSize += getOriginalSize( ( BackupFileMetadata ) restoreFile)  ;
		    }
		}
		catch ( Throwable th )
		{
			originalFileSize = getActualSize( ( BackupFileMetadata )file ) ; 
		}
        
        
	    return  originalFileSize;  
	}
	
	/**
	 * Shared by restoreAttempt and the size sums so both read the same field.
	 */
	protected static long getOriginalSize( BackupFileMetadata file )
	{
		return file.getOriginalFileSize( );
	}
	
	public static long getActualSize( BackupFileMetadata file )
	{
		// IFDv3 files always use the original file size; otherwise use the actual
		// file size and fall back to the original file size when it is 0.
		if ( file.isIFDv3( ) ) 
		{  
		   return file.getOriginalFileSize();
		}
		
	     long fileSize = file.getActualOrgFileSizeLong( ); 
    	
	     if ( fileSize == 0 ) 
		 {
		      fileSize = file.getOriginalFileSize( );
		 }
	     
		return fileSize ;
	}

    /**
     * Counts the subject's characters, not bytes, for Teams messages, and 0 for all other files.
     */
    public static long getTeamsMessageSize( BackupFile file )
    {
        return file.isTeamsMessage( ) ? file.getExMailSubject( ).length() : 0;
    }
}
