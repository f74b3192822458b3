/*
 * Restores one backed-up file or directory either to the local file system, by deferring to
 * FileRestorer, or to cloud storage reached through backupFile's cloud manager, with
 * isLocalRestore choosing at nearly every override. For cloud output, the public constructor looks
 * up the attribute of whatever already sits at the target, once; that cached outputAttribute then
 * drives the link type, same-file checks, overwrite handling and the missing-file test. Streams,
 * directory creation, deletes and permissions all use the path from getCloudPath. File output is
 * handed to CloudFileOutput and merging to CloudDirRestoreFileSet.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.MergeRestoreTask;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import com.ixdaria.afc.delta.DeltaFileSource;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

public class CloudFileRestoreFileSet extends FileRestorer
{
    /**
     * Source of the cloud manager; it is set only by the public constructor, and every cloud
     * branch dereferences it.
     */
    protected AbstractCloudBackupMgr backupFile;

    /**
     * Null when the restore is local, the location is an archive, no lookup ran or the lookup gave
     * null; it is read once at construction and not refreshed.
     */
    protected FileAttribute outputAttribute; // for restore to cloud
    protected final CloudFileRestoreCmd options;
    // this family's names of the base FileRestorer's context and downloadFileSet (same objects)
    protected final RestoreContext restoreContext;
    protected final DownloadFileSet fileSet;

	/**
	 * Sets fields only; it neither looks up outputAttribute nor registers with the context, which
	 * the public constructor does.
	 */
	protected CloudFileRestoreFileSet(
			  RestoreContext restoreContext
			, DownloadFileSet restoreFile
			, File outDir
			, String safeFileName
			, BlockDB blockDB
			, BlockDB historyDB
			, CloudFileRestoreCmd options
	) {
		super(restoreContext, restoreFile, outDir, safeFileName, blockDB, historyDB);
		this.options = options;
		this.restoreContext = restoreContext;
		this.fileSet = restoreFile;
	}

	public CloudFileRestoreFileSet(
			  RestoreContext restoreContext
			, DownloadFileSet restoreFile
			, File outDir
			, String safeFileName
			, BlockDB blockDB
			, BlockDB historyDB
			, CloudFileRestoreCmd options
			, AbstractCloudBackupMgr<?, ?> backupFile
	) {
		this(restoreContext, restoreFile, outDir, safeFileName, blockDB, historyDB, options);
		
		this.backupFile = backupFile;
        // The lookup is skipped for local and archive restores, so outputAttribute stays null
        // there.
        if (!restoreContext.isLocalRestore() && !restoreContext.getRestoreLocation().isArchive())
            this.outputAttribute = backupFile.getCloudMgr().getFileAttributeByPath(getCloudPath());
		
		// Registration is the last step, so the context sees this object only once backupFile and
		// outputAttribute are in place.
		registerSelf(true);
	}
	
	/**
	 * Any attach call becomes registerSelf(false) and adds nothing to the context.
	 */
	@Override
	public void attach()
	{
		registerSelf(false);
	}
	
	/**
	 * Only true registers; false is a no-op, so the base constructor's attach does not register early.
	 */
	public void registerSelf(boolean isOn)
	{
		if (!isOn)
			return;
		
		restoreContext.addFileRestorer(this);
	}
		

    @Override
    public void addEventListener()
    {
        if (restoreContext.isLocalRestore())
        {
            super.addEventListener();
        }
        else
        {
			// Without a backupFile or cloud options no listener is added, so directory creation
			// goes unreported.
			if (backupFile != null)
			{
				CloudOptions cloudOptions = backupFile.getCloudMgr().getOptions();
				if (cloudOptions != null)
				{
					// The listener logs each directory the cloud manager marks as being created,
					// using this restorer's context and locale.
					cloudOptions.addListener(new DirCreateListener(this));
				}
			}
        }
    }

	// hook called before an existing cloud file is replaced
	protected void prepareOverwrite()
	{
	}
    
	@Override
	protected void makeDirs(File f)
	{
		// nothing to create for cloud output
	}
	
    /**
     * Opens a cloud stream of unknown length; a DropboxManager gets the path split into parent and
     * name with a length of 0.
     */
    public OutputStream createOutputStream() throws CloudException
    {
        String fName = getCloudPath();
        
		OutputStream os = null;
		
		if (backupFile.getCloudMgr() instanceof DropboxManager) {
			DropboxManager dbBackupMgr = (DropboxManager)backupFile.getCloudMgr();
			
			String dirName = FileUtil.getParent(fName);
			String baseName = FileUtil.getName(fName);
			os = dbBackupMgr.getOutputStream(dirName, baseName, 0, false, true);
		}
		else
		{
			os = backupFile.getCloudMgr().openOutputStream(fName);
		}
        
        return os;
    }

    protected OutputStream openOutputWithSize(long len) throws CloudException
    {
  		String fName = getCloudPath();

		OutputStream os = null;
		
		if (backupFile.getCloudMgr() instanceof DropboxManager) {
			DropboxManager dbBackupMgr = (DropboxManager)backupFile.getCloudMgr();
			
			String dirName = FileUtil.getParent(fName);
			String baseName = FileUtil.getName(fName);
			// The fourth argument is true only above 1024*1024*64 = 67108864 bytes, e.g. 100000000
			// gives true and 1048576 gives false.
			os = dbBackupMgr.getOutputStream(dirName, baseName, len, (len > 1024*1024*64), true);
		}
		else {
			// Other managers get the full path together with the length.
			os = backupFile.getCloudMgr().openOutputStream(fName, len);
		}
		
        return os;
    }


    @Override
    public String getAbsolutePath2()
    {
        String fName = null;
        if (restoreContext.isLocalRestore())
            fName = super.getAbsolutePath2();
        else
            fName = getCloudPath();

        // Local and cloud paths alike are escaped for the backup set's cloud file source type
        // before being returned.
        return CloudStorage.escapePathSegments(restoreContext.getBackupSet().getCloudFileSourceType(), fName);
    }

    /**
     * Creates the merge task used for this file set.
     * 
     * @return a new CloudDirRestoreFileSet object
     */
    @Override
    protected MergeRestoreTask createMergeTask(RestoreContext restoreContext, FileRestorer fileSet, ArrayList<DeltaFileSource> sources, File targetBaseDir, String targetFileName)
    {
		return new CloudDirRestoreFileSet(restoreContext, fileSet, sources, targetBaseDir, targetFileName);
    }

    /**
     * Gets the cloud path of the output file.
     * 
     * @return the cloud path
     */
    protected String getCloudPath()
    {
        // The Dropbox member storage (LocalCloudStorage here, the 007 twin's MigrationContext: the manager CloudStorage
        // makes for a LOGIN_MEMBER scope) uses the canonical source path after remapping; other storage uses
        // the target path with backslashes made forward.
        String fName = null;
        
        if (backupFile.getCloudMgr() instanceof DropboxMemberManager)
        {
            fName = toRestorePath(fileSet.getCanonicalPath());
        }
        else
        {
            fName = localFile.getPath();
            
			// A null or empty path is returned as it is.
			if (fName != null && fName.length() > 0)
			{
				// For example "\Docs\sub\" becomes "/Docs/sub/" and then "Docs/sub".
				fName = fName.replace('\\', '/');
				// leading and trailing slashes are removed from the returned path
                fName = StringUtil.lTrim(StringUtil.rTrim(fName,"/"),"/");
			}
        }

        return fName;
    }

    /**
     * Converts given path to the equivalent of the path after the alternate/overwrite file relocation
     * 
     * @param path - path to be converted
     * @return resolved path if the alternate location info is a DropboxBusinessAlternateInfo object, else same path is returned
     */
    protected String toRestorePath(String path)
    {
        RestoreLocation loc = restoreContext.getRestoreLocation();
        if (loc.isAlternate() && loc.getAlternateInfo() instanceof DropboxBusinessAlternateInfo)
        {
            return ((DropboxBusinessAlternateInfo) restoreContext.getRestoreLocation().getAlternateInfo()).resolvePath(path);
        }
        else
            return path;
    }

    @Override
    public byte getLinkType()
    {
        if (restoreContext.isLocalRestore())
        {
            return super.getLinkType();
        }
        else
        {
			// With no existing target there is nothing to classify, so the cloud branch throws.
			if (!hasOutputAttribute())
			{
				throw new RuntimeException("[CloudFileRestoreFileSet.getOutputFileType] fAttOutputFile does not exist.");
			}
            
            // Codes used here: 2 for an existing file, 0 for any other object type;
            // prepareLinkTarget, prepareTarget and restoreDirectory branch on these two values.
            return outputAttribute.getFileSystemObjectType().isFile()?(byte)2:(byte)0;
        }
    }

    @Override
    public FileRestorer2 createFileRestorer(RestoreFile oFileSet, File tf, File df, String fn, boolean woma)
    {
        // Each file restorer gets this object as its handler, which is how CloudFileOutput reaches
        // openOutput with a size.
        return new CloudFileOutput(restoreContext, oFileSet, this, tf,df, fn, woma);
    }

    @Override
    public OutputStream openOutputStream() throws IOException
	{
    	// A null size selects createOutputStream, the unknown-length path.
    	return openOutput(null);
	}

    public OutputStream openOutput(Long expectedFileSize) throws IOException
	{
		if (restoreContext.isLocalRestore())
			return super.openOutputStream();
		
		// The boxed Long tells an unknown size (null) apart from any real length, including 0.
		if (expectedFileSize == null) {
			return createOutputStream();
		}
		else {
			return openOutputWithSize(expectedFileSize);
		}
	}

	@Override
    protected boolean prepareLinkTarget(byte ofileType)
    {
   		if (restoreContext.isLocalRestore())
            return super.prepareLinkTarget(ofileType);
   		
        // Overwrite is confirmed against the escaped path from getAbsolutePath2.
        String path = getAbsolutePath2();
        if (!confirmOverwrite(path))
        {
            return false;
        }

		// on local side, the file/dir is already deleted. on cloud side, we need to delete it
		if (ofileType == 0)
		{
			// Type 0 removes the whole tree at the cloud path; any other type is a single delete
			// in recycle mode.
			backupFile.getCloudMgr().deleteTree(getCloudPath());
		}
		else
		{
			backupFile.getCloudMgr().delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), getCloudPath());
		}

        return true;
    }

    @Override
    protected boolean isSingleMissingFile(ArrayList<RestoreFile> dl)
    {
        if (restoreContext.isLocalRestore())
            return super.isSingleMissingFile(dl);

        // For cloud output, a single-entry list counts as missing only when nothing exists at the
        // target.
        return !hasOutputAttribute() && dl.size() == 1;
    }
    
    protected boolean isSameFile(Date fileSetTime, long fileSetSize)
    {
        // No timestamp or no existing target means not the same, so the file gets restored.
        if (fileSetTime == null || !hasOutputAttribute())
            return false;

        return isSameAttribute(outputAttribute, fileSetTime, fileSetSize);
    }
    
    protected static boolean isSameAttribute(FileAttribute fAtt, Date fileSetTime, long fileSetSize)
    {
        // Date round-trips the millisecond value unchanged; the match needs exact milliseconds and
        // bytes, so 1000 ms against 1001 ms counts as different.
        long fty = new Date(fAtt.getLastModified()).getTime();

        return fty == fileSetTime.getTime() && fAtt.getSize() == fileSetSize;
    }

    @Override
    protected void createDirectory(RestoreFile oFileSet) throws CloudException
    {
        if (restoreContext.isLocalRestore())
        {
            super.createDirectory(oFileSet);
            return;
        }
        // The directory is made with mkdirs at this restorer's cloud path.
        createCloudDirectory(getCloudPath());
    }

    protected void createCloudDirectory(String path) throws CloudException
    {
        backupFile.getCloudMgr().mkdirs(path);
    }
    
    protected boolean hasOutputAttribute()
    {
        return outputAttribute != null;
    }
    
    @Override
    @SneakyThrows
    protected void postRestore()
    {
	    try
	    {
	        // The post-restore task runs first for local and cloud restores alike; permissions
	        // come only afterwards.
	        new CloudPostRestoreTask(
	                restoreContext
	              , fileSet
	              , restorePath
	              , localFile
	              , backupFile
	        ).run();
	        
	        // A null or empty permission string ends the method with nothing more to apply.
	        if (fileSet.getFilePermission() == null || "".equals(fileSet.getFilePermission()))
	            return;
	        
	        if (restoreContext.isLocalRestore())
	            return; // permissions are only applied on the cloud side
	        
	        String fName = getCloudPath();
	        try
	        {
				// The cloud path is split into parent and name, as in the Dropbox stream calls.
				backupFile.getCloudMgr().setFilePermission(FileUtil.getParent(fName), FileUtil.getName(fName), fileSet.getFilePermission());
	        }
	        catch(Exception ex)
	        {
	            // A permission failure is logged and reported with -1 but does not fail the
	            // restore.
	            String errMsg = "[CloudFileRestoreFileSet.postRestore] Error in setting permissions of " + fName + " Error message: " + ex.getMessage() + " File Permissions: " + fileSet.getFilePermission();
	            restoreContext.listener.logError(errMsg);

	            restoreContext.listener.updateStatus(errMsg, fName, -1);
	        }
	    }
	    catch(Throwable t)
	    {
	        // Any other Throwable, including one from the post-restore task, is wrapped in
	        // IOException, which @SneakyThrows lets leave undeclared.
	        throw new IOException("[CloudFileRestoreFileSet.postRestore] Unexpected error. " + t.getMessage(), t);
	    }
    }

	@Override
	protected void preRestore()
	{
		// Cloud output skips the base pre-restore work.
		if (restoreContext.isLocalRestore())
			super.preRestore();
	}
	
    @Override
    protected void restoreDirectory()
    {
		try
		{
			if (restoreContext.isLocalRestore())
			{
				super.restoreDirectory();
				return;
			}
			
	        // only the start dir is created here
	        if (!fileSet.isStartDir())
	        {
	            return;
	        }
				
			// get the list of output files/dirs
			ArrayList<RestoreFile> dl = fileSet.getDownloadList();
			
			for (int i = 0; i < dl.size(); i++)
			{
				// Interruption is checked before each entry, ending the loop with a
				// CloudException2 carrying the localized message.
				if (restoreContext.isInterrupted())
				{
					throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
				}
				
				RestoreFile oFileSet = dl.get(i);
				
				// The cached attribute gives every entry the same decision: a non-file (type 0) is
				// kept and skipped, while a file goes through prepareLinkTarget, which may delete
				// it after confirmation.
				if (hasOutputAttribute())
				{
					byte ofileType = getLinkType();
					if (ofileType == 0)
						continue;
					
					// check if we should overwrite the existing one
					if (!prepareLinkTarget(ofileType))
						continue;
				}
	            
				DebugLog.debugLogFiltered("CloudCloudFileSet", "createDir mkdirs", getCloudPath());
				createDirectory(oFileSet);
			}
		}
		catch (Throwable t)
		{
			// rethrow lets checked exceptions leave unchanged although this method declares none.
			throw rethrow(t);
		}
    }

    @Override
    public boolean prepareTarget()
    {
        if (restoreContext.isLocalRestore())
            return super.prepareTarget();

        // check if the file already exists
        if (hasOutputAttribute())
        {
            // get what is supposed to be the file type for that name
            byte ofileType = getLinkType();
            
            // A non-file target is confirmed and its tree deleted by prepareLinkTarget before the
            // restore goes ahead.
            if (ofileType != 2)
            {
                // check if we should overwrite the existing one
                if (!prepareLinkTarget(ofileType))
                    return false;
            }
            else
            {
                // Same time and size: no data is written; the post-restore step runs if eligible,
                // else a same-file message is logged, and false stops the restore.
                if (isSameFile(fileSet.getLastModified(), fileSet.getActualSize()))
                {
                    if (PostRestoreFileTask.isEligible(restoreContext, fileSet))
                        postRestore();
                    else
                    {
                        String msg = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", commandInfo.getLocale(), new Object[] {getAbsolutePath2()});
                                
                        restoreContext.listener.logInfo(msg);
                        restoreContext.listener.updateStatus(msg, "", -1);
                    }
                    return false;
                }
                
                // In view-all mode localFile is replaced by appendByJob2File's result instead of
                // asking to overwrite.
                if (restoreContext.isViewAll())
                    localFile = fileSet.appendByJob2File(localFile);
                else
                {
                    if (!confirmOverwrite(getAbsolutePath2()))
                        return false;
                }
                prepareOverwrite();
            }
        }
        // A missing target, or one cleared by the steps above, returns true.
        return true;
    }
        
    /**
     * Repeats the prepareTarget checks before restoreDelta; keep the two in step.
     */
    @Override
    protected void restoreFileIfNeeded()
    {
        if (restoreContext.isLocalRestore())
        {
            super.restoreFileIfNeeded();
            return;
        }
        else
        {
	        // check if the file already exists
        	if (hasOutputAttribute())
	        {
	            // get what is supposed to be the file type for that name
	            byte ofileType = getLinkType();
	            
	            if (ofileType != 2)
	            {
	                // check if we should overwrite the existing one
	                if (!prepareLinkTarget(ofileType))
	                    return;
	            }
	            else
	            {
	                if (isSameFile(fileSet.getLastModified(), fileSet.getActualSize()))
	                {
	                	if (PostRestoreFileTask.isEligible(restoreContext, fileSet))
	    					postRestore();
	    				else
	                {
	                    String msg = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", commandInfo.getLocale(), new Object[] {getAbsolutePath2()});
	                            
	                    restoreContext.listener.logInfo(msg);
	                    restoreContext.listener.updateStatus(msg, "", -1);
	                    	
	                	}

	                    return;
	                }
	                
	                if (restoreContext.isViewAll())
	                	localFile = fileSet.appendByJob2File(localFile);
	                else
	                {
	                    if (!confirmOverwrite(getAbsolutePath2()))
	                        return;
	                }
	                prepareOverwrite();
	            }
	        }
        }
        
        // Reached when nothing exists at the target or overwrite is settled; each early return
        // above skips restoreDelta.
        restoreDelta();
    }
        
    protected CloudFileRestoreCmd getOptions()
    {
        return options;
    }

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The cast to T is erased, so the original Throwable is thrown as-is; the RuntimeException
		// return type only lets callers write throw rethrow(t).
		throw (T) t;
	}
}
