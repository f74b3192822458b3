/*
 * Restores one backed-up file set either to its original location or to a cloud account.
 * Original-location restores defer to the inherited RestoreFileSet logic. Cloud restores go
 * through the CloudManager reached via backupFile. Many overridden steps branch on
 * context.isOriginal(). In cloud mode the public constructor loads the attributes of any file
 * already at the cloud path into fileInfo. prepareTarget and restoreIfNeeded use that file's type,
 * modified time and size to skip it, create a folder or symlink, or write data through the stream
 * that CloudRestoreTask gets from openStreamFor. Every cloud path comes from hasChecksumPair.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupMgr;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class CloudFileRestoreFileSet extends RestoreFileSet
{
    protected final DropboxBusinessRestoreCmd fileSetOption;
    /**
     * Stays null when built through the protected constructor; hasChecksumPair and the stream and
     * folder calls dereference it, so cloud mode needs the public constructor.
     */
    protected BackupMgr backupFile;
    /**
     * Attributes of the file already at the cloud path. They are null in original mode, for
     * archive locations, or when the lookup finds nothing; hasFileInfo() reports which.
     */
    protected FileAttribute fileInfo;
    
    /**
     * Leaves backupFile and fileInfo null and does not add the set to the context.
     */
    protected CloudFileRestoreFileSet(RestoreContext context, BackupSetInfo2 source, File restoreFile, String fileName, TempStore restoreTempStore, TempStore resultedRestoreTempStore, DropboxBusinessRestoreCmd fileSetOption)
    {
        super(context, source, restoreFile, fileName, restoreTempStore, resultedRestoreTempStore);
        this.fileSetOption = fileSetOption;
    }
    
    public CloudFileRestoreFileSet(RestoreContext context, BackupSetInfo2 source, File restoreFile, String fileName, TempStore restoreTempStore, TempStore resultedRestoreTempStore, DropboxBusinessRestoreCmd fileSetOption, BackupMgr backupFile) throws BackupException2
    {
        this(context, source, restoreFile, fileName, restoreTempStore, resultedRestoreTempStore, fileSetOption);
        // Must come before the lookup below, because hasChecksumPair() calls
        // backupFile.getCloudManager() and would throw NullPointerException while backupFile is
        // null.
        this.backupFile = backupFile;
        
        // Existing cloud attributes are read only for non-original, non-archive destinations;
        // elsewhere fileInfo stays null and hasFileInfo() is false.
        if ((!this.context.isOriginal()) && (!this.context.getRestoreLocation().isArchive()))
        {
            fileInfo = backupFile.getCloudManager().getFileAttributes(hasChecksumPair());
        }
        
        // Adds this set to the context. register() adds nothing, so this is the only place the set
        // joins the context.
        setActive(true);
    }
    
    @Override
    public void register() {
        // setActive(false) returns at once, so this override registers nothing.
        setActive(false);
    }
    
    /**
     * Only true has an effect: it passes this set to context.addFileSet. False is a no-op, not a
     * removal.
     */
    public void setActive(boolean flag)
    {
        if (!flag)
        {
            return;
        }
        else
        {
            context.addFileSet(this);
        }
    }
    
    @Override
    public void enqueue()
    {
        // Cloud mode queues nothing here. It only hooks a DirCreateListener onto the cloud
        // manager's logger, so directory events become progress messages. If backupFile or the
        // logger is null, nothing is attached.
        if (context.isOriginal())
            super.enqueue();
        else
        {
            if (backupFile != null)
            {
                ProgressListener2 logger = backupFile.getCloudManager().getLogger();
                
                if (logger != null)
                {
                    logger.addListener(new DirCreateListener(this));
                }
            }
        }
    }
    
    /**
     * Empty hook that prepareTarget and restoreIfNeeded call just before a differing file is
     * written.
     */
    protected void notifyRestored()
    {
        
    }
    
    /**
     * Does nothing for local File targets; cloud folders are made by the String overload below.
     */
    @Override
    protected void createDirectory(File ff)
    {
    }
    
    /**
     * Opens a cloud write stream when the size is unknown. Dropbox managers get parent and name
     * separately, with size 0 and false as the fourth argument; other managers take the whole
     * path.
     */
    protected OutputStream getLatestSnapshot() throws BackupException2
    {
        String restoreFile = hasChecksumPair();
        
        if (backupFile.getCloudManager() instanceof DropboxManager)
        {
            DropboxManager cm = (DropboxManager) (backupFile.getCloudManager());
            return cm.getOutputStream(FileUtil.getParent(restoreFile), FileUtil.getName(restoreFile), 0L, false, true);
        }
        else
        {
            return backupFile.getCloudManager().getOutputStream(restoreFile);
        }
        
    }
    
    /**
     * @param fileSize In bytes
     * @return OutputStream
     */
    protected OutputStream openSizedStream(long fileSize)throws BackupException2
    {
        
        String restoreFile = hasChecksumPair();
        
        if (backupFile.getCloudManager() instanceof DropboxManager)
        {
            DropboxManager cm = (DropboxManager) (backupFile.getCloudManager());
            // The fourth argument is true only when fileSize exceeds 67108864 bytes (64 MiB):
            // 100000000 gives true, while 67108864 itself gives false.
            return cm.getOutputStream(FileUtil.getParent(restoreFile), FileUtil.getName(restoreFile), fileSize, fileSize > 67108864L, true);
        }
        else
        {
            return backupFile.getCloudManager().getOutputStream(restoreFile, fileSize);
        }
        
    }
    
    @Override
    public String getRestorePath()
    {
        String restorePath;
        
        if(context.isOriginal()){
            restorePath = super.getRestorePath();
        }else{
            restorePath = hasChecksumPair();
        }
        
        // Both branches pass through buildCloudPath with the account's source type, so even an
        // original-location path comes back in cloud path form.
        return CloudManager.buildCloudPath(context.getCloudAccountInfo().getCloudFileSourceType(), restorePath);
    }
    
    @Override
    protected MergeRestoreTask createMergeTask(RestoreContext context, RestoreFileSet fileSet, ArrayList deltaFileList, File fileDir, String parentPath)
    {
        return new CloudMergeRestoreTask(context, fileSet, deltaFileList, fileDir, parentPath);
    }
    
    /**
     * Returns this set's cloud-side path. Team managers map the entry path through mapPath. Other
     * managers take restoreFile's path and turn backslashes into slashes, so \Docs\a.txt becomes
     * Docs/a.txt; an empty path is returned unchanged.
     */
    protected String hasChecksumPair()
    {
        String restoreFile;
        
        if (backupFile.getCloudManager() instanceof DropboxBusinessTeamManager)
        {
            restoreFile = mapPath(entry.getEntryPath());
        }
        else
        {
            restoreFile = this.restoreFile.getPath();
            
            if (restoreFile != null && restoreFile.length() > 0)
            {
                restoreFile = restoreFile.replace('\\', '/');
                // Leading and trailing slashes are removed from the returned path.
                restoreFile = StringUtil.removeLeading(StringUtil.removeTrailing(restoreFile, "/"), "/");
            }
        }
        return restoreFile;
    }
    
    protected String mapPath(String sPath)
    {
        String sActualPath;
        RestoreLocation3 location = context.getRestoreLocation();
        
        // A path is rewritten only for an alternate location whose alternate info is an
        // AlternatePathMapper; in every other case it is returned as given.
        if (location.isAlternate() && location.getAlternateInfo() instanceof AlternatePathMapper)
        {
            AlternatePathMapper mapper = (AlternatePathMapper)context.getRestoreLocation().getAlternateInfo();
            sActualPath = mapper.mapPath(sPath);
        }
        else
        {
            sActualPath = sPath;
        }
        
        return sActualPath;
    }
    
    @Override
    public byte getLinkType(){
        if(context.isOriginal()){
            return super.getLinkType();
            
        } else {
            
            // Cloud mode needs fileInfo and throws without it, so callers check hasFileInfo()
            // first. The result is 2 for a link and 0 for anything else.
            if(!hasFileInfo()){
                throw new RuntimeException("[CloudFileRestoreFileSet.getOutputFileType] fAttOutputFile does not exist.");
            }
            
            return fileInfo.getType().isLink() ? (byte) 2 : (byte) 0;
        }
    }
    
    @Override
    public FileRestoreTask createFileTask(FileNode entry, File sSrcFile, File sDestFile, String targetName, boolean bIsParityFile)
    {
        // sSrcFile fills CloudRestoreTask's cache-directory parameter and sDestFile its
        // restore-file parameter.
        return new CloudRestoreTask(context, entry, this, sSrcFile, sDestFile, targetName, bIsParityFile);
    }
    
    @Override
    public OutputStream openOutputStream() throws IOException
    {
        // In cloud mode this size-less call ends in getLatestSnapshot().
        return openStreamFor(null);
    }
    
    public OutputStream openStreamFor(Long fileSize) throws IOException
    {
        // Original mode ignores fileSize. In cloud mode null picks the size-unknown stream, and
        // any value, including 0, picks the sized one.
        if (context.isOriginal())
        {
            return super.openOutputStream();
        }
        else if (fileSize == null)
        {
            return getLatestSnapshot();
        }
        else
        {
            return openSizedStream(fileSize);
        }
    }
    
    @Override
    protected boolean handleLinkType(byte nLinkType)
    {
        if(this.context.isOriginal())
        {
            return super.handleLinkType(nLinkType);
        }
        else
        {
            // If overwrite is declined, false makes callers skip the item. Type 0 creates a folder
            // at the cloud path; any other type creates a symlink there.
            if (confirmOverwrite(getRestorePath()))
            {
                if (nLinkType == 0)
                {
                    backupFile.getCloudManager().createFolder(hasChecksumPair());
                }
                else
                {
                    // create symlink
                    backupFile.getCloudManager().createSymlink(hasChecksumPair());
                }
                
                return true;
            }
            else
            {
                // skip restore
                return false;
            }
        }
    }
    
    @Override
    protected boolean isSingleNewFile(ArrayList deltaFileList)
    {
        if (context.isOriginal())
        {
            return super.isSingleNewFile(deltaFileList);
        }
        else
        {
            // One delta over a file that already exists at the cloud path gives false; this is
            // true only when nothing exists there and there is exactly one delta.
            return !hasFileInfo() && deltaFileList.size() == 1;
        }
    }
    
    protected boolean matchesFileInfo(Date modDate, long size)
    {
        boolean isMatch = false;
        
        // A null modDate or missing cloud attributes never count as a match.
        if (modDate != null && hasFileInfo())
        {
            isMatch = isSameFile(fileInfo, modDate, size);
        }
        
        return isMatch;
    }
    
    protected static boolean isSameFile(FileAttribute fileAttr, Date modDate, long size){
        // new Date(t).getTime() returns t, so times compare to the exact millisecond: 1000 ms and
        // 10 bytes match 1000 ms and 10 bytes, but 1001 ms or 11 bytes do not.
        return new Date(fileAttr.getModifiedTime()).getTime() == modDate.getTime() && fileAttr.getSize() == size;
    }

    @Override
    protected void restoreAttributes(FileNode entry) throws BackupException2
    {
        if (context.isOriginal())
        {
            super.restoreAttributes(entry);
        }
        else
        {
            // The entry argument is not used in cloud mode; mkdirs runs on this set's own cloud
            // path.
            createDirectory(hasChecksumPair());
        }
    }
    
    protected void createDirectory(String destination) throws BackupException2
    {
            backupFile.getCloudManager().mkdirs(destination);
    }
    
    protected boolean hasFileInfo()
    {
        return fileInfo != null;
    }

    @Override
    @SneakyThrows
    protected void postRestore()
    {
        try
        {
            // Runs in both modes, but FilePermissionRestorer acts only in original mode, so cloud
            // permissions come solely from the block below.
            new FilePermissionRestorer(context, entry, this.fileName, restoreFile, backupFile).run();
            
            if (entry.getPermissions() != null && !"".equals(entry.getPermissions()) && !context.isOriginal())
            {
                String sCloudFileName = this.hasChecksumPair();
                try
                {
                    backupFile.getCloudManager().setPermissions(FileUtil.getParent(sCloudFileName),
                                                            FileUtil.getName(sCloudFileName),
                                                            entry.getPermissions());
                }
                catch (Exception e)
                {
                    // A failed permission call is reported as an error and as a message of type
                    // -1. The restore then goes on; the exception is not rethrown.
                    String msg = "[CloudFileRestoreFileSet.postRestore] Error in setting permissions of " + sCloudFileName +
                    " Error message: " +
                    e.getMessage() +
                    " File Permissions: " +
                    entry.getPermissions();
                    
                    this.context.dispatcher.fireError(msg);
                    this.context.dispatcher.fireMessage(msg, sCloudFileName, -1);
                }
            }
        }
        catch (Throwable e)
        {
            // Anything else thrown, including from the permission restorer, is wrapped in
            // IOException with the original as cause.
            throw new IOException("[CloudFileRestoreFileSet.postRestore] Unexpected error. " + e.getMessage(), e);
        }
    }
    
    @Override
    protected void preRestore()
    {
        // Cloud mode does no preparation; only original mode runs the inherited step.
        if (context.isOriginal())
        {
            super.preRestore();
        }
    }
    
    @Override
    protected void restoreDeltaFiles() throws CloudOperationException, BackupException2
    {
        if (context.isOriginal())
        {
            super.restoreDeltaFiles();
            return;
        }
        
        // An entry without children has no deltas, so nothing is done.
        if (!entry.hasChildren())
        {
            return;
        }
        
        ArrayList deltaFileList = entry.getChildren();
        
        for (int i = 0; i < deltaFileList.size(); i++)
        {
            // Checked before each delta, so a cancel stops the loop at the next item with the
            // localized USER_INTERRUPTED text.
            if (context.isCancelled())
            {
                throw new CloudOperationException(Messages2.instance.getMessage("USER_INTERRUPTED", settings.getLocale()));
            }

            FileNode delta = (FileNode) deltaFileList.get(i);

            // fileInfo describes this set's cloud path, not the delta, so the same type decides
            // every pass. With an existing type-0 item every delta is skipped; with a link,
            // handleLinkType runs again for each delta and must succeed.
            if(hasFileInfo()){
                byte fileType = getLinkType();
                
                if (fileType == 0 || !handleLinkType(fileType))
                {
                    continue;
                }
            }
            
            ExceptionUtil.logDebug("CloudCloudFileSet", "createDir mkdirs", hasChecksumPair());
            // With no existing cloud file, mkdirs runs on the same cloud path once per delta.
            restoreAttributes(delta);
        }
        
    }
    
    @Override
    public boolean prepareTarget(){
        
        if(context.isOriginal()){
            return super.prepareTarget();
        }
        
        // Without existing cloud attributes the checks are skipped and true is returned.
        if(hasFileInfo()){
            byte fileType = getLinkType();
            
            // A type-2 item is compared by modified time and size; type 0 goes to handleLinkType,
            // which may create a folder.
            if (fileType == 2)
            {
                // Same time and size means no data is written and false is returned.
                // PostRestoreTask.shouldRestore then decides between running postRestore and
                // sending a same-file message.
                if(matchesFileInfo(entry.getModifiedDate(), entry.getSize())){
                    
                    if ((PostRestoreTask.shouldRestore(context, entry)))
					{
						postRestore();
					}
					else
					{
						String sMessage = Messages2.instance.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", settings.getLocale(), new Object[] { getRestorePath() });
						context.dispatcher.fireProgressEnd(sMessage);
						context.dispatcher.fireMessage(sMessage, "", -1);
					}
                    
                    return false;
                    
                } else {
                    
                    // A differing file at an alternate destination remaps restoreFile with no
                    // overwrite prompt; otherwise a declined confirmOverwrite returns false.
                    if (context.isAlternate())
                    {
                        // For non-team managers the reassigned restoreFile changes the path that
                        // hasChecksumPair() returns afterwards.
                        restoreFile = entry.mapToAlternate(restoreFile);
                    }
                    else if(!confirmOverwrite(getRestorePath())){
                        return false;
                    }
                    
                    notifyRestored();
                }
                
            }else if (! handleLinkType(fileType)){
                
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    protected void restoreIfNeeded() throws CloudOperationException, InterruptedException{
        
        if(context.isOriginal()){
            super.restoreIfNeeded();
            return;
        }
        
        // Makes the same decisions as prepareTarget, returning where it returns false.
        if(hasFileInfo()){
            byte fileType = getLinkType();
            
            if (fileType == 2)
            {
                if(matchesFileInfo(entry.getModifiedDate(), entry.getSize())){
                    
                    if ((PostRestoreTask.shouldRestore(context, entry)))
					{
						postRestore();
					}
					else
					{
						String sMessage = Messages2.instance.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", settings.getLocale(), new Object[] { getRestorePath() });
						context.dispatcher.fireProgressEnd(sMessage);
						context.dispatcher.fireMessage(sMessage, "", -1);
					}
                    
                    return;
                    
                } else {
                    
                    if (context.isAlternate())
                    {
                        restoreFile = entry.mapToAlternate(restoreFile);
                    }
                    else if(!confirmOverwrite(getRestorePath())){
                        return;
                    }
                    
                    notifyRestored();
                }
                
            }else if (! handleLinkType(fileType)){
                
                return;
            }
        }
        
        // Reached with no cloud attributes, after a differing type-2 file was remapped or
        // confirmed, or after handleLinkType accepted a type-0 item.
        this.restoreDelta();
        
    }
    
}
