/*
 * Base for the Google Workspace restore sub-commands. A factory picks the per-app subclass from an
 * app type string, and the constructor derives the restore root from the first selected file.
 * restoreFiles creates two temporary tables, runs the inherited restore, then drops them. One
 * table maps original item ids to restored locations; the other records items opened as streams,
 * so the selection filter accepts them as well. When restoring to the original or raw location,
 * destination paths are rewritten segment by segment through the parent command's node mapping and
 * that table. Subclasses supply the download task and the restored-file lookup.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.RestoreSubCmd;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCloudBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsSingleInstanceBackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil.Selection;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.ArchiveResourceOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.FolderRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.TempFileRestoreFactory;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RestoreGwsSubCmd extends RestoreSubCmd implements GwsCloudBackupMgr
{
    /**
     * Static, so it is shared by every instance and each getTempDir call gets a distinct folder
     * name, e.g. gwssub0 then gwssub1.
     */
    private static final AtomicInteger dirCounter = new AtomicInteger(0);

    protected final GoogleWorkspaceRestoreCommand parentCmd;
    protected final RestoreLocation               restoreLocation;
    protected final RestoreLocation.GWS.UserOptions userOptions;
    protected final String                        rootPath;
    protected final TempFileRestoreFactory        baseConfig;
    /**
     * Keyed by original item id; it exists only between initTemporaryTables and
     * releaseTemporaryTables, and is null otherwise.
     */
    private TemporaryTable<RestoredFile>          restoredFiles;

    /**
     * Filled by addSelection and queried by the selection filter's isSelected.
     */
    TemporaryTable<Selection> selections;
    /**
     * Ext types of every selection added so far, used as an in-memory pre-check before querying
     * the selections table.
     */
    Set<String>               extTypes = new HashSet();

    protected RestoreGwsSubCmd(RestoreGwsSubCmdArgs args)
    {
        super(args.profile, args.jobName, args.restoreLocation, args.profileOptions, args.profileSettings,
              args.config, args.confirmed, args.optionPrimary, args.optionSecondary, args.optionTertiary,
              args.selectionOptions.progressManager, args.parentCmd);

        // restoreJob is set up by the super constructor, so this line must come after it.
        restoreLocation = this.restoreJob.getRestoreLocation();
        
        UserOptions opts = restoreLocation.getUserOptions();
        // Falls back to default GWS options when the location carries no GWS-specific options, so
        // userOptions is never null.
        if(!(opts instanceof RestoreLocation.GWS.UserOptions))
            userOptions = new RestoreLocation.GWS.UserOptions();
        else
            userOptions = (RestoreLocation.GWS.UserOptions)opts;

        parentCmd = args.parentCmd;
        backupManager = args.backupJob;
        
        // determine the root path based on the selected path
        String firstPath = restoreJob.restoreSet.getSelectedFiles().get(0).getFullPath();
        if(PathUtil.isSharedDrivePath(firstPath))
        {
            rootPath = PathUtil.getSharedDriveRoot(firstPath);
        }
        else if(PathUtil.isUserDrivePath(firstPath))
        {
            rootPath = PathUtil.getUserDriveRoot(firstPath);
        }
        else if(PathUtil.isOtherPath(firstPath))
        {
            rootPath = PathUtil.getOtherRoot(firstPath);
        }
        else
        {
            throw new IllegalArgumentException("Failed to determine root path for selected source: " + firstPath);
        }

        // The shared restore state of the parent command, so every sub-command of one restore sees
        // the same factory.
        baseConfig = parentCmd.restoreState;
    }
    
    /**
     * The app type must match one of the seven names exactly, including case; any other value
     * throws IllegalArgumentException.
     */
    protected static RestoreGwsSubCmd createSubCmd(String appType, RestoreGwsSubCmdArgs subCmdArgs, Object... params)
            throws CloudException
    {
        if("Gmail".equals(appType))
        {
            return new GmailRestoreCmd(subCmdArgs);
        }
        else if("Drive".equals(appType))
        {
            return new DriveRestoreCmd(subCmdArgs);
        }
        else if("Calendar".equals(appType))
        {
            return new RestoreGwsCalendarCmd(subCmdArgs);
        }
        else if("Tasks".equals(appType))
        {
            return new RestoreGwsTasksCmd(subCmdArgs);
        }
        else if("Contacts".equals(appType))
        {
            return new ContactsRestoreCmd(subCmdArgs);
        }
        else if("Chat".equals(appType))
        {
            return new ChatRestoreCmd(subCmdArgs);
        }
        else if("Meet".equals(appType))
        {
            return new MeetRestoreCmd(subCmdArgs);
        }
        throw new IllegalArgumentException("Failed to create sub cmd for app: " + appType);
    }
    
    @Override
    public boolean isStopped()
    {
        // Stop state is taken from the parent command; without a parent the sub-command never
        // reports stopped.
        return parentCmd != null && parentCmd.isStopped();
    }
    
    //==============================================================================================================
    //  Base Class Overrides
    //==============================================================================================================
    
    protected final GwsSingleInstanceBackupMgr expandRootPath(String rootPath)
    {
        // Returns the manager assigned in the constructor, cast to the single-instance type; the
        // cast fails if another type was assigned.
        return (GwsSingleInstanceBackupMgr)backupManager;
    }
    
    @Override
    protected String resolvePath(BackupFileMetadata file)
    {
        // Three cases in priority order: with remap, the full path goes through
        // resolveRestoredPath; with quick download, the display name is used with unsafe
        // characters removed; otherwise the item id is used.
        String path;
        
        if(isRemapEnabled())
        {
            path = resolveRestoredPath(file.getFullPath());
        }
        else if(userOptions.isQuickDownload())
        {
            path = CloudStorage.removeUnsafeChars(file.getDisplayName());
        }
        else
        {
            path = file.getItemID();
        }

        return path;
    }
    
    protected String resolveRestoredPath(String path)
    {
        if(!isRemapEnabled())
            return path;
        
        // The alternate node mapping is applied first. Then each segment from the start index
        // onward is treated as an original id and, if the restored-file table has an entry for it,
        // replaced by that entry's restored location.
        path = parentCmd.mapToAltNodePath(path);
        String[] parts = StringUtil.split(path, "/");
        int index = 4;  // Skip root, Drive, User#, <drive#>
        
        if("Shared Drives".equals(parts[1])) index = 3; // skip root, Shared Drives, <drive#>
        
        for(int i = index; i < parts.length; i++)
        {
            RestoredFile rf = getRestoredFile(parts[i]);
            if(rf != null)
            {
                parts[i] = rf.getRestoredLoc();
            }
        }
        
        return StringUtil.merge(parts, "/");
    }
    
    public String resolveRestoredName(String fullPath, String name)
    {
        // Without remap the name is returned unchanged; with it, the parent command maps the name
        // within the context of the full path.
        if(!isRemapEnabled()) return name;
        
        return parentCmd.mapToAltNodeId(fullPath, name);
    }
    
    @Override
    protected abstract DownloadTask createRestoreTask(DownloadFileSet fileSet, File destDir, String itemID, BlockDB2 fileDb, BlockDB2 indexDb);
    
    /**
     * Subclasses return false to use the inherited filter instead of the selection-aware one
     * below.
     */
    protected boolean shouldUseSelectionFilter()
    {
        return true;
    }

    /**
     * @return Return a file filter or null if none should be applied for the restore process.
     */
    @Override
    protected RestoreHandler createFileFilter()
    {
        if(shouldUseSelectionFilter())
        {
            // The anonymous filter keeps the inherited selection logic and also accepts selections
            // recorded through addSelection. SQL errors during that lookup are rethrown unchecked.
            return new RestoreFileFilter(this, restoreJob)
            {
                @Override
                public boolean isRestorable(RestoreFile file)
                {
                    // Individual files are never reported restorable here; inclusion is decided by
                    // isSelected.
                    return false;
                }

                @Override
                public boolean isSelected(RestoreSelection selection)
                {
                    if(super.isSelected(selection))
                        return true;
                    
                    // The cheap set check avoids a table query for ext types that were never
                    // opened as streams.
                    if(!extTypes.contains(selection.getExtType()))
                    {
                        return false;
                    }
                    
                    try
                    {
                        return selections.find(selection) != null;
                    }
                    catch(SQLException e)
                    {
                        throw new RuntimeException("Failed to check whether selection is triggered by explicitly"
                                                   + " opened stream. sPath=" + selection.getPath()
                                                   + ". Reason=" + e,
                                                   e);
                    }
                }
            };
        }
        else
        {
            return super.createFileFilter();
        }
    }
    
    protected void initTemporaryTables()
    {
        // Must run before addSelection, addRestoredFile or getRestoredFile are used; restoreFiles
        // calls it first.
        TemporaryTableManager tm = getTempDatabase();
        
        restoredFiles  = tm.createTable(RestoredFile.class);
        selections     = tm.createTable(Selection.class);
    }
    
    protected void releaseTemporaryTables()
    {
        // Each table is dropped in its own try, so a failure on one still lets the other be
        // dropped. SQL errors are ignored, and the field stays set when drop throws.
        try
        {
            if(restoredFiles != null)
            {
                restoredFiles.drop();
                restoredFiles = null;
            }
        }
        catch(SQLException e1) {}
        

        try
        {
            if(selections != null)
            {
                selections.drop();
                selections = null;
            }
        }
        catch(SQLException e1) {}
    }
    
    protected File getDestinationDir()
    {
        // Builds <archive location path>/<shared drive root>, where the root's third "/"-separated
        // segment is replaced by the display name of the cloud file at the root's parent.
        // String.replace swaps every occurrence of that segment's text. The directory is created
        // if missing.
        String dir = restoreJob.getRestoreLocation().getArchiveOptions().getLocationPath();
        String path = restoreJob.restoreSet.getSelectedFiles().get(0).getFullPath();
        String sharedDriveRoot = PathUtil.getSharedDriveRoot(path);
        String drOwner = FileUtil.getParent(sharedDriveRoot);
        BackupFile f = getCloudFile(drOwner);
        String folderName = f.getDisplayName();
        path = sharedDriveRoot.replace(StringUtil.split(sharedDriveRoot, "/")[2], folderName);
        
        dir = String.join(java.io.File.separator, dir, path);

        File destDir = new File(dir);
        FileUtil.ensureDirExistence(destDir);
        
        return destDir;
    }
    
    @Override
    protected void restoreFiles(RestoreJobListUtil fileList, RestoreCursor cursor) throws Exception
    {
        // Init sits inside the try so the finally releases whichever tables were created, even if
        // init or the restore throws.
        try
        {
            initTemporaryTables();
            super.restoreFiles(fileList, cursor);
        }
        finally
        {
            releaseTemporaryTables();
        }
    }
    
    @Override
    protected void queueFile(FileRestoreSession fileList, BackupFile file, boolean runFile) 
    {
        addFileEntry(fileList, file, runFile);
    }
    
    protected final void addFileEntry(FileRestoreSession fileList, BackupFile file, boolean runFile)
    {
        // The destination comes from resolvePath. Under remap, only its last name is kept,
        // appended to the remapped parent path built from the parent full path and parent id.
        RestoreFile restoreFile = new RestoreFile(file);
        
        String parFullPath = FileUtil.getParent(restoreFile.getFullPath());
        String parId       = FileUtil.getParent(restoreFile.getItemID());

        String destPath = resolvePath(restoreFile);
        
        if(isRemapEnabled())
        {
            destPath = resolveFullPath(parFullPath, parId) + '/' + FileUtil.getName(destPath);
        }
        
        // A null task means the subclass skips this file, so nothing is added to the session.
        DownloadTask dnTask = createRestoreTask(restoreFile, destPath, runFile);
        if(dnTask != null)
        {
            fileList.addTask(new FolderRestoreSet(restoreFile, dnTask));
        }
    }
    
    @Override
    protected void queueItem(FileRestoreSession fileList, BackupFile file)
    {
        addFileEntryRouted(fileList,  file);
    }
    
    protected final void addFileEntryRouted(FileRestoreSession fileList, BackupFile file)
    {
        // Resolves the destination like addFileEntry but always builds the task with runFile
        // false, and hands a FileRestoreSet to the session's listener calls instead of adding a
        // task.
        RestoreFile restoreFile = new RestoreFile(file);
        
        String parFullPath = FileUtil.getParent(file.getFullPath());
        String parId       = FileUtil.getParent(restoreFile.getItemID());

        String destPath = resolvePath(restoreFile);
        
        if(isRemapEnabled())
        {
            destPath = resolveFullPath(parFullPath, parId) + '/' + FileUtil.getName(destPath);
        }
        
        DownloadTask dnTask = createRestoreTask(restoreFile, destPath, false);
        if(dnTask == null)
            return;
        
        if(isDeferred(file))
        {
            fileList.removeListener(new FileRestoreSet(restoreFile, dnTask));
        }
        else
        {
            fileList.addListener(new FileRestoreSet(restoreFile, dnTask));
        }
    }
    
    protected boolean isDeferred(BackupFile file)
    {
        return false;
    }
    
    @Override
    protected void queueDirectories(FileRestoreSession session, TemporaryTable dirs)
    {
    }
    
    protected String resolveFullPath(String fullPath, String id)
    {
        // Under remap the id is mapped through the node-id mapping and the path through
        // resolveRestoredPath before ancestors are resolved.
        if(isRemapEnabled())
        {
            id = resolveRestoredName(fullPath, id);
            fullPath = resolveRestoredPath(fullPath);
        }
        return resolveAncestorPaths(fullPath, id);
    }

    private String resolveAncestorPaths(String fullPath, String id)
    {
        // Walks the path and id up one level at a time in step, resolving from the backup root
        // downward. Example: root R, path R/a/b, id P/x/y recurses to R/a with P/x, then stops at
        // R via isRootPath. R/a is looked up with id P/x; a match is recorded and its restored
        // location replaces "a", giving R/<loc>/b, after b gets the same lookup.
        if(!isRemapEnabled())
        {
            return fullPath;
        }
        
        // Paths outside the backup root are returned untouched, which also ends the recursion for
        // them.
        if(fullPath == null || fullPath.isEmpty() || !fullPath.startsWith(((GwsSingleInstanceBackupMgr)backupManager).getRootPath() + "/"))
        {
            return fullPath;
        }
        
        if(((GwsSingleInstanceBackupMgr)backupManager).isRootPath(fullPath)) return fullPath;
        
        String parFullPath = FileUtil.getParent(fullPath);
        String parId       = FileUtil.getParent(id);
        String parPath = resolveAncestorPaths(parFullPath, parId);
        
        String fName = FileUtil.getName(fullPath);
        RestoredFile rf = findRestoredFile(parPath + '/' + FileUtil.getName(fullPath), id);
        if(rf != null)
        {
            // Each match is inserted into the table, so later segment lookups in
            // resolveRestoredPath can find it by original id.
            addRestoredFile(rf);
            fName = rf.getRestoredLoc();
        }
        return parPath + '/' + fName;
    }
    
    /**
     * Locate the restored file information under the given path
     */
    protected abstract RestoredFile findRestoredFile(String fullPath, String id);
    
    public void addRestoredFile(RestoredFile rf)
    {
        // A no-op when the tables are not open or rf is null.
        if(restoredFiles == null || rf == null) return;
        try
        {
            restoredFiles.insert(rf);
        }
        catch(SQLException e)
        {
            throw new RuntimeException("[RestoreGwsSubCmd.addRestoredFile]" +
                                       " Failed to insert restored file: " + rf + "." +
                                       " Reason=" + e, e);
        }
    }
    
    public RestoredFile getRestoredFile(String id)
    {
        
        try
        {
            // Looks up by original id. The table must be open, i.e. this is only valid while
            // restoreFiles is running.
            return restoredFiles.find(RestoredFile.forOriginalId(id));
        }
        catch(SQLException e)
        {
            throw new RuntimeException("[RestoreGwsSubCmd.getRestoredFile]" +
                                       " Failed to get restored file: " + id + "." +
                                       " Reason=" + e, e);
        }
    }
    
    protected boolean isRemapEnabled()
    {
        // Remapping is used only when restoring to the original location or a raw location.
        return restoreLocation.isOriginal() || restoreLocation.isRaw();
    }
    
    protected List<BackupFile> listBackupFiles(String path, String folder)
    {
        List<BackupFile>  list = new ArrayList<BackupFile>();
        // The listing is drained eagerly into a list; a null filter applies no filtering.
        Iterator<BackupFile> listIter = restoreJob.restoreSet.getCloud().getCloudBasic().listFiles(restoreJob.restoreSet.getSourceName(), path, (BackupFileFilter)null, folder);
        try
        {
            listIter.forEachRemaining(list::add);
        }
        finally
        {
            // Runs even if draining fails, and only when the iterator is Refreshable.
            if(listIter instanceof Refreshable) ((Refreshable)listIter).refresh();
        }
        
        return list;
    }
    
    protected BackupFile getCloudFile(String path)
    {
        return restoreJob.restoreSet.getCloud().getCloudBasic().getFile(restoreJob.restoreSet.getSourceName(), path);
    }
    
    protected void addSelection(BackupFile file)
    {
        // A null file is ignored. The ext type is added to extTypes only after the insert
        // succeeds.
        if(file == null) return;
        
        try
        {
            selections.insert(new Selection(file.getFullPath(), file.getBackupJob(), file.getTypeCode(), file.getExtType()));
        }
        catch(SQLException e)
        {
            throw new RuntimeException("[RestoreGwsSubCmd.addSelection]" +
                                       " Failed to insert selection: " + file.getFullPath() + "." +
                                       " Reason=" + e, e);
        }
        extTypes.add(file.getExtType());
    }
    
    protected InputStream openStream(RestoreFile file) throws DirectDownloadException
    {
        // The selection is recorded before the stream is opened, so the filter's isSelected also
        // accepts this item.
        addSelection(file);
        return getRestoreQueue().openInputStream(file);
    }

    protected void addProgress(BackupFile file)
    {
        if(file == null) return;
        // Adds one to the count and the file's backup size to the total; removeProgress is its
        // inverse.
        restoreJob.progressManager.increaseCount(RestoreProgressManager$CTRL.ADD, 1);
        restoreJob.progressManager.addItem(RestoreProgressManager$CTRL.ADD, FileRestorer.getBackupSize(restoreJob.restoreSet, file));
    }
    
    protected void removeProgress(BackupFile file)
    {
        if(file == null) return;
        restoreJob.progressManager.decreaseCount(RestoreProgressManager$CTRL.REMOVE, 1);
        restoreJob.progressManager.removeItem(RestoreProgressManager$CTRL.REMOVE, FileRestorer.getBackupSize(restoreJob.restoreSet, file));
    }
        
    protected String stripIdSuffix(String displayName)
    {
        // Cuts from the last " (ID=" and trims, e.g. "Report (ID=7) " becomes "Report"; names
        // without the marker are returned as is.
        int p = displayName.lastIndexOf(" (ID=");
        if(p != -1)
        {
            return displayName.substring(0, p).trim();
        }
        return displayName;
    }

    public Locale getLocale()
    {
        return localeProvider.getLocale();
    }
    
    protected File getResourceDir(String op)
    {
        // Each of the three checks throws with the op label in the message: options are not the
        // resource kind, the directory is not set, or it does not exist.
        if(!(restoreLocation.getArchiveOptions() instanceof ArchiveResourceOptions options))
        {
            throw new RuntimeException("[" + op + "] Archive options is not set");
        }
                    
        File resourceDir = options.getResourceDir();
        if(resourceDir == null)
        {
            throw new RuntimeException("[" + op + "] Resource dir is not set in archive options");
        }
        if(!FileUtil.exists(resourceDir))
        {
            throw new RuntimeException("[" + op + "] Resource dir does not exist: " + resourceDir.getAbsolutePath());
        }
        
        return resourceDir;
    }
    
    @Override
    protected File getTempDir()
    {
        // A new subfolder of the restore set's work directory; it is not created here.
        return new File(restoreJob.restoreSet.getWorkDir(), "gwssub" + dirCounter.getAndIncrement());
    }
    
    @Override
    protected AbstractCloudBackupMgr getBackupMgr(String rootPath)
    {
        // Delegates to expandRootPath, so the single-instance backup manager is returned.
        return expandRootPath(rootPath);
    }
}
