/*
 * Runs the files of one backup set destination through the restore pipeline with every output
 * stream discarded, and records which files finish with a fault. The constructor builds a
 * RestoreSet bound to the given cloud and a FileRestoreOption whose job list, output streams and
 * per-file finish hook are overridden. runCheck starts that option on a daemon thread and queues
 * each listed file in a FileRestoreSession. Results flow through recordFileResult into the shared
 * RestoreStats and, for failures, into a temporary table read with getCachedFiles. cleanup logs
 * the totals and releases everything, so cached rows must be read before calling it.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.EventListenerAdapter;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.ModelListener2;
import com.ixdaria.cbs.Stoppable;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreFileOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RestoreProgressUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.CacheControl;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.StackTraceUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.ThrowableSerializer;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import lombok.SneakyThrows;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

public class IntegrityRestoreCheck implements Stoppable
{
	/**
	 * Set by the first cleanup call so that later calls return at once.
	 */
	private boolean closed = false;

	private DefaultLogModel logger;
	
	private File tempDir;
	
	/**
	 * One row per failed file. Rows sort ascending by lOrder, which recordFileResult takes from
	 * stats.errorSeq, so they come back in the order the failures were recorded.
	 */
	private TemporaryTable<CachedBackupFile> cachedFiles;
	
	private RestoreSet job;
	FileRestoreOption restoreTask;
	
	final RestoreStats stats = new RestoreStats();
	boolean verbose;
	
	private String backupSetName;
	private String destinationName;
	
	/**
	 * Only the first exception thrown while inserting into cachedFiles. It is kept instead of
	 * being thrown inside restore callbacks, and runCheck rethrows it at the end.
	 */
	private Throwable firstError = null;

	@TableSpec(sortColumn = "lOrder", sortOrder = TemporaryTable$SortOrder.ASCEND)
	public static class CachedBackupFile implements Row2<Object>
	{
		public CachedBackupFile()
		{
			super();
		}

		public CachedBackupFile(long lOrder, BackupFile bf, Throwable fault)
		{
			super();
			this.lOrder = lOrder;
			this.bf = bf;
			// The fault goes through ensureSerializable before it is stored as a table column.
			this.fault = ThrowableSerializer.ensureSerializable(fault);
		}

		@Column
		public Long lOrder;
		
		@Column
		public BackupFile bf;
		
		@Column
		public Throwable fault;
		
		/**
		 * Rows compare only by lOrder, and equals delegates here, so two rows with the same lOrder
		 * are equal whatever their file. An argument of another type throws instead of comparing
		 * unequal.
		 */
		@Override
		public int compareTo(Object other)
		{
			if (this == other)
				return 0;
				
			if (!(other instanceof CachedBackupFile))
				throw new RuntimeException("[CachedBackupFile.compareTo] other is not of CachedBackupFile type!");

			CachedBackupFile bs = (CachedBackupFile) other;
			return lOrder.compareTo(bs.lOrder);
		}

		@Override
		public boolean equals(Object other)
		{
			return compareTo(other) == 0;
		}

		@Override
		public Object clone()
		{
			return new CachedBackupFile(lOrder, bf, fault);
		}
		
		@Override
		public String toString()
		{
			return "[CachedBackupFile] [lOrder=" + lOrder + "] [bf=" + bf.toString() + "] [fault=" + fault.getMessage() + "]";
		}
	}
	
	protected IntegrityRestoreCheck(final DefaultLogModel logger, TemporaryTableManager temporaryTableManager, AbstractCommandInfo commandInfo, String destinationId, RemoteBDB$Cloud cloud, File workDir, boolean verbose) 
	{
		super();
		this.logger = logger;
		this.verbose = verbose;
		cachedFiles = temporaryTableManager.createTable(CachedBackupFile.class, 0);
		
		backupSetName = cloud.getBackupSet().getName();
		destinationName = cloud.getBackupSet().getDestination(destinationId).getName();
		
		String indexKey = cloud.getIndexKey();
		// A non-empty index key is added to the name used in log messages: destination D with key
		// k is logged as "D (k)".
		if (indexKey != null && (indexKey.length() > 0))
		{
			destinationName += " (" + indexKey + ")";
		}
		
		tempDir = new File(workDir, "diccrc");
		// Any existing diccrc directory is removed first, so the check starts from an empty work
		// directory.
		if (FileUtil.exists(tempDir))
			FileUtil.deleteTree(tempDir);
		FileUtil.mkdirs(tempDir);
		
		// create the restore set
		job = new RestoreSet(commandInfo, new RestoreFileOptions(cloud.getBackupSet(), ""), destinationId, "integrity-check", tempDir.getAbsolutePath())
		{
			// Returns the cloud passed to the constructor instead of creating one.
			@Override
			protected RemoteBDB$Cloud createRemoteBDB(final String indexKey, final ProgressInfo progressInfo, final String pType) 
			{
				return cloud;
			}

			// Clears remoteCloud and fileLister instead of building them.
			@Override
			public void createRestoreUtil(boolean listBackup) 
			{
				remoteCloud = null;
				fileLister = null;
			}
		};

		job.setQueryMode("");

		List<BackupFile> latestFiles = job.getFileLister().listFiles("Current", "", "", "", "");

		// Every listed file is selected for restore.
		job.getSelectedFiles().addAll(latestFiles);

		ModelEventDispatcher model = new ModelEventDispatcher();
		model.addModelListener(eventListener);	

		RestoreLocation restoreLocation = new RestoreLocation();
		// RAW location at the job's restore path. The download task built below replaces its
		// output streams with DiscardOutputStream.
		restoreLocation.setType(RestoreLocation.TYPE.RAW);
		restoreLocation.setPath(job.getRestorePath());

		ProfileOptions profileOptions = new ProfileOptions(false, false, false, true, true);
		
		restoreTask = new FileRestoreOption(job, DateUtil.formatTimestamp(System.currentTimeMillis()), restoreLocation, false, profileOptions.getEncryptingKeyRequestController(), profileOptions.getAdvancedConfirmController(), profileOptions.getRequestController(), profileOptions.getVmwareLoginRequestController(), profileOptions.getConfirmDialogController(), model, this, profileOptions.isShowAll(), "IntegrityCheck", "integrity-check", null, true) {
			@Override
			protected boolean canReport() 
			{
				return false;
			}
		};
		
		restoreTask.verifyDeltaFileChecksum = profileOptions.isVerifyDeltaFileChecksum();
		restoreTask.followLink = profileOptions.isFollowLink();
		restoreTask.marshalTargetPath = profileOptions.isMarshalTargetPath();
		restoreTask.deleteForSync = profileOptions.isDeleteForSync();		
		restoreTask.cancelled = true;
		restoreTask.rememberOption("overwrite", AdvancedConfirmController.OPTION.NO_TO_ALL);
		restoreTask.rememberOption("ignoreFileDataCorruption", AdvancedConfirmController.OPTION.NO_TO_ALL);
		// isDone also ends once the restore task is stopping, and listing from the root is turned
		// off. onProgress copies the processed bytes into stats.bytes and adds both sizes to the
		// progress manager.
		restoreTask.jobListUtil = new RestoreJobListUtil(restoreTask, temporaryTableManager)
		{
			@Override
			public boolean isDone()
			{
				return super.isDone() || restoreTask.isStopping();
			}
			
			@Override
			protected boolean listFromRoot(BackupSet backupSet)
			{
				return false;
			}
			
			@Override
			protected void onProgress(long processedSize, long totalSize)
			{
				stats.bytes = processedSize;
				restoreTask.progressManager.updateQueued(RestoreProgressManager$CTRL.ADD, processedSize);
				restoreTask.progressManager.updateTotal(RestoreProgressManager$CTRL.ADD, totalSize);
			}
		};
	}
	
	/**
	 * Runs at most once. Each release after dispose is wrapped, so a failure is only printed and
	 * the later steps still run. cachedFiles and job are set to null, so getCachedFiles and
	 * recordFileResult cannot be used afterwards.
	 */
	protected void cleanup()
	{
		if (closed)
			return;
		closed = true;
		
		logInfo("Verify CRC from BackupSet '" + backupSetName + "' with destination '" + destinationName + "'. " + stats.toString());
		if (restoreTask != null)
		{
			restoreTask.dispose();
			if (restoreTask.jobListUtil != null)
			{
				try 
				{
					restoreTask.jobListUtil.clearAll();
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
				restoreTask.jobListUtil = null;
			}
			restoreTask = null;
		}
		
		if (cachedFiles != null)
		{
			try
			{
				cachedFiles.drop();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			
			cachedFiles = null;
		}
		
		if (job != null)
		{
			try
			{
				job.close();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			
			job = null;
		}
		
		if (FileUtil.exists(tempDir))
			FileUtil.deleteTree(tempDir);
	}
	
	/**
	 * Never reports stopped, so the loop in runCheck ends only when the cursor has no more files.
	 * This object is also passed to the restore task as its Stoppable.
	 */
	@Override
	public boolean isStopped() 
	{
		return false;
	}

	/**
	 * Builds the download task for one file. Both the task's own output stream and its
	 * FileRestorer's output stream are DiscardOutputStream, and onDownload does nothing, so data
	 * is processed but not kept. The progress util's finish reports each file to recordFileResult.
	 */
	private DownloadTask createDownloadTask(RestoreFile rf) 
	{
		return
			new DownloadTask(restoreTask, DownloadFileSet.getInstance(job.getCloud().getCloudBasic(), rf), DownloadTask.getTargetFile(rf.getFullPath(), restoreTask.statusText, job.getRestorePath()), rf.getFullPath(), null, null) {

				@Override
				public OutputStream createOutputStream() 
				{
					return new DiscardOutputStream();
				}

				@Override
				protected void onDownload(File f)
				{
				}

				@Override
				public FileRestorer createFileRestorer(RestoreFile rf, File sf, File tf, String tfName, boolean shouldUseBackupPath) {
					return new FileRestorer(advancedConfirm, rf, this, sf, tf, tfName, shouldUseBackupPath) {
						@Override
						protected OutputStream openOutputStream() {
							return new DiscardOutputStream(); // discard result.
						}
					};
				}

				@Override
				public RestoreProgressUtil createProgressUtil(FileRestoreOption ro, RestoreFile rf, String rm, long projSize, String backupPath) 
				{
					return new RestoreProgressUtil(ro, rf, rm, projSize, backupPath, getRestoreContext())
					{
						@Override
						public void finish(boolean success, Throwable fault)
						{
							// Pass or fail here depends only on fault; success is passed on to
							// super.finish but not checked.
							recordFileResult(rf, fault);

							super.finish(success, fault);
						}
					};
				}
			};
	}

	/**
	 * Puts the general progress message (backup set, percent, destination) inside the
	 * INT_CHECK_CRC message and sends it as a progress line.
	 */
	protected void reportPercent(int iPercent) 
	{
		String sRun = ObxMessages.MessageBundle.getMessage("BS_GENERAL_PROCESS_SMSG", job.getProfile().getLocale(), new Object[] { backupSetName, iPercent, destinationName } );
		String sPercent = ObxMessages.MessageBundle.getMessage("INT_CHECK_CRC", job.getProfile().getLocale(), new Object[] { sRun });
		logger.progress(sPercent);
	}

	/**
	 * Forwards restore events to the log. Hide, info, warning and error events are dropped unless
	 * verbose is set, and so are LogMessages that are not visible. Visible LogMessages are
	 * unwrapped to their content and logged at info level with a tag. onPercent ignores verbose
	 * and always calls reportPercent.
	 */
	private final ModelListener2 eventListener = new EventListenerAdapter() {

		@Override
    	public void onHide(EventModel.ModelObject event) 
    	{
    		if (!verbose) // suppress message
    			return;
    			
        	Object obj = event.getObject();
            if (obj instanceof LogMessage)
            {
            	LogMessage lm = (LogMessage)(obj); 
            	if (!lm.isVisible())
                    return;

                obj = lm.getContent();
            }
            
        	logInfo("[ReHide] " + obj.toString());
    	}
    	
		@Override
    	public void onInfo(EventModel.ModelObject event) 
    	{
    		if (!verbose) // suppress message
    			return;
    			
        	Object obj = event.getObject();
            if (obj instanceof LogMessage)
            {
            	LogMessage lm = (LogMessage)(obj);
            	if (!lm.isVisible())
                    return;

                obj = lm.getContent();
            }
            
        	logInfo("[ReInfo] " + obj.toString());
    	}

		@Override
    	public void onWarning(EventModel.ModelObject event) 
    	{
    		if (!verbose) // suppress message
    			return;
    			
        	Object obj = event.getObject();
            if (obj instanceof LogMessage)
            {
            	LogMessage lm = (LogMessage)(obj); 
            	if (!lm.isVisible())
                    return;

                obj = lm.getContent();
            }
            
        	logInfo("[ReWarn] " + obj.toString());
    	}

		@Override
    	public void onError(EventModel.ModelObject event) 
    	{
    		if (!verbose) // suppress log
    			return;
    			
        	String s = "";
        	Object obj = event.getObject();
            if (obj instanceof LogMessage)
            {
            	LogMessage lm = (LogMessage)(obj);
            	if (!lm.isVisible())
                    return;
            	
                obj = lm.getContent();
            }

            // An exception logs only its message, which appears as "null" when it has none.
            if (obj instanceof Exception)
            {
                s = ((Exception)(obj)).getMessage();
            }
            else
            {
                s = obj.toString();
            }
            
        	logInfo("[ReErro] " + s);
    	}

		@Override
        public void onPercent(EventModel.ModelObject event) 
        {
            Object obj = event.getObject();
            if (obj instanceof Integer)
            {
            	int iPercent = ((Integer)(obj)).intValue();
                reportPercent(iPercent);
            }
        }
	};
	
	protected void logInfo(String message)
	{
		logger.info(message);
	}
	
	protected void logWarning(String message)
	{
		logger.warn(message);
	}

	protected void logError(String message)
	{
		logger.error(message);
	}

	protected void logDetail(String message)
	{
		logger.detail(message);
	}
	
	protected void onFileProcessed(BackupFile bf)
	{
		stats.skipped++;
	}

	/**
	 * Builds a localized status line around describeFile for both outcomes and logs it at warning
	 * level. A null fault counts as passed. Otherwise the file is stored with the next errorSeq
	 * and the status is logged with the fault's stack trace. A failed insert is kept in firstError
	 * instead of being thrown, so the restore callback that called this method is not interrupted.
	 */
	final void recordFileResult(BackupFile bf, Throwable fault)
	{
		String status = ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", 
				ObxMessages.MessageBundle.getMessage("INT_CHECK_CRC", job.getProfile().getLocale(), new Object[] { describeFile(bf) }), (ObxMessages.MessageBundle.getMessage("BS_COMPLETE", job.getProfile().getLocale())));
		
		if (fault == null)
		{
			stats.passed.getAndIncrement();
			logWarning(status);
		}
		else
		{
			try
			{
				cachedFiles.insert(new CachedBackupFile(stats.errorSeq.getAndIncrement(), bf, fault));
			}
			catch (Throwable t)
			{
				if (firstError == null)
					firstError = t;
			}
			
			logWarning(status + ". " + ObxMessages.MessageBundle.getMessage("ERROR", job.getProfile().getLocale()) + " = " + StackTraceUtil.getStackTraceText(fault));
		}
	}
	
	@SneakyThrows
	protected void runCheck()
	{
		Thread t = new Thread(restoreTask, "IntegrityRestoreCheck");
		t.setDaemon(true);
		t.start();
		
	    // One CheckFileListener fills both listener slots of the session.
	    CheckFileListener cfl = new CheckFileListener(this);
	    
	    File sf = restoreTask.restoreSet.getWorkDir();
	    RestoreSettings rs = new RestoreSettings();
	    FileRestoreSession frs = new FileRestoreSession(cfl, cfl, restoreTask, rs, new CacheControl(rs, sf, true), sf, -1);
	    try
	    {
		    RestoreCursor bfc = restoreTask.jobListUtil.listDefault();
		    try
		    {
			    while (bfc.hasMore() && !isStopped())
			    {
			        BackupFile bf = (BackupFile)(bfc.next());
			        if (!bf.isFile())
			        	continue;
			        
			    	stats.files++;
			    	try
			    	{
				        RestoreFile rf = new RestoreFile(bf);			        	
				    	frs.add(new FileRestoreSet(rf, createDownloadTask(rf)));
			    	}
			    	catch (Throwable e)
			    	{
			    		recordFileResult(bf, e);
			    	}
			    }				    
			    // Reached only when the loop ends normally; an exception skips it and goes
			    // straight to the finally blocks.
			    frs.suspend();
		    }
		    finally
		    {
		    	bfc.close();
		    }
	    }
	    finally
	    {
	    	frs.release();
	    }
	    
	    // Raised only after the session is released, so insert failures do not cut the walk short.
	    if (firstError != null)
	    	throw firstError;
	}

	/**
	 * Iterates the failed rows in lOrder order. It works only before cleanup drops the table.
	 */
	protected RowIterator<CachedBackupFile> getCachedFiles()
	{
		return cachedFiles.list();
	}

	private String describeFile(BackupFile bf)
	{
		return bf.getFullPath() + " (InJob: " + bf.getInBackupJob() + ", ByJob: " + bf.getBackupJob() + ")";
	}
}
