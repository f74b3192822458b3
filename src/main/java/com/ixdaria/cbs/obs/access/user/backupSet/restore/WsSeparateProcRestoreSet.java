/*
 * Forwards restore selection to a separate process through RestoreWebSocketService.SINGLETON.
 * Listings, lookups, restore start and stop, index closing and cloud-suite requests are all
 * addressed by the backup set ID, destination ID and backup job ID fixed when the object is built.
 * The constructor validates its inputs, starts a listing server-run job on its own thread and
 * blocks until the process connects back. The list and find overloads narrow to
 * loadRestoreFilesFlagged or findRestoreFileIn, and the base-class hooks cast their items to
 * SimpleRestoreFile before delegating. currentView, changed by setCurrentView, serves as source
 * name and as job id for view-based listings.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.RestoreWebSocketService;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItem;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItemType;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.ListBackupFilesJob; // ListRestoreSourceFilesJob in no file: the picked server-run job that lists a set's files in a separate process
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings; // RestoreFileOptions in no copy: the restore set's source-set settings (RestoreSet's second argument)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.ws.SimpleBackupJob;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Restore selection whose listing and restore requests are served by a separate process connected over web socket.
 */
public class WsSeparateProcRestoreSet extends AbstractRestoreSelectionUtil
{

    /**
     * Used only to remove the running-job entry when a restore fails to start.
     */
    private final String userName;

    /**
     * May be null. It is sent with every request and given to the listing job as its source id,
     * and getJobName falls back to currentView when it is null.
     */
    private final String backupJobId;

    private final String destinationId;

    /**
     * Null for a null or empty restore set name; given to the listing job and sent with each
     * listing request.
     */
    private final String restoreFilter;

    /**
     * The user's temp directory, checked non-null in the constructor; getWorkDir wraps it in a new
     * File on each call.
     */
    private final String workDir;

    /**
     * Defaults to "Current". It is returned as the source name and sent as the backup job id by
     * loadOffice365Files, listFilesInto and listFilesCollection.
     */
    private String currentView = "Current";

    /**
     * Set by startRestoreSetProcess; startRestore tags it with the restore job id.
     */
    private ListBackupFilesJob serverRunJob;

    /**
     * The command info and options the set was opened with (the built selection base keeps neither).
     */
    private final AbstractCommandInfo commandInfo;

    private final RestoreSourceSettings options;

    /**
     * The backup set's ID, which RestoreWebSocketService.getPeerId also routes by.
     */
    private final String restoreSetId;

    private final String appName;

    public WsSeparateProcRestoreSet(AbstractCommandInfo i_AbstractCommandInfo, RestoreSourceSettings options, User user, BackupSet bSet,
                                    String backupJobId, String destId, String restoreSet) throws InterruptedException, TimeoutException
    {
        // A null command info, options or destination gives IllegalArgumentException, a null user
        // or set gives RuntimeException, and a null temp directory gives IllegalArgumentException,
        // all before any job starts.
        if (i_AbstractCommandInfo == null) throw new IllegalArgumentException("[WsSeparateProcRestoreSet] AbstractCommandInfo cannot be null.");
        if (options == null) throw new IllegalArgumentException("[WsSeparateProcRestoreSet] BackupSetList.Info cannot be null.");
        if (destId == null) throw new IllegalArgumentException("[WsSeparateProcRestoreSet] Destination ID cannot be null.");

        if (user == null) throw new RuntimeException("[WsSeparateProcRestoreSet] user is null.");
        if (bSet == null) throw new RuntimeException("[WsSeparateProcRestoreSet] bSet is null.");

        this.workDir = user.getTempDir();
        if (workDir == null) throw new IllegalArgumentException("[WsSeparateProcRestoreSet] Working Dir cannot be null.");

        this.userName = user.getName();
        this.backupJobId = backupJobId;
        this.destinationId = destId;
        // e.g. "" and null both become null, so the listing job and listings receive no filter.
        this.restoreFilter = null != restoreSet && !restoreSet.isEmpty() ? restoreSet : null;
        this.commandInfo = i_AbstractCommandInfo;
        this.options = options;
        this.restoreSetId = bSet.getID();
        this.appName = bSet.getType();

        initLists();

        // Returns only after the separate process connects; an interrupt or the five-minute
        // timeout propagates from here.
        startRestoreSetProcess(user, bSet);
    }

    /**
     * Returns the restore set id passed in requests to the separate process.
     */
    public String getRestoreSetId()
    {
        // The backup set's own ID: the peer waited for in startRestoreSetProcess is keyed by it, so
        // requests sent with it reach that peer.
        return restoreSetId;
    }

    /**
     * Sets a new global backup source (i.e. source to display)
     *
     * @param name
     */
    public void setCurrentView(String name)
    {
        // A null view makes every view-based listing fail with IllegalArgumentException, since it
        // is sent as the backup job id. An empty one makes listFilesInto send "ALL" in the
        // page-size slot.
        this.currentView = name;
    }

    /**
     * {@inheritDoc}
     *
     * @see AbstractRestoreSelectionUtil#getSourceName
     */
    public String getSourceName()
    {
        return currentView;
    }

    private void startRestoreSetProcess(User user, BackupSet bSet) throws InterruptedException, TimeoutException
    {
        // Same argument order as SeparateProcRestoreSet's listing job: destination, source (here the
        // backup job), restore set.
        serverRunJob = new ListBackupFilesJob(user, bSet, destinationId, backupJobId, restoreFilter, true, AbstractServerRunJob.JobType.MANUAL);
        // e.g. "[ListBackupFilesServerRunJob][<user>][<set id>][<destination>]", the same form
        // SeparateProcRestoreSet uses.
        final String jobName = "[ListBackupFilesServerRunJob][" + user.getName() + "][" + bSet.getID() + "][" + destinationId + "]";
        new Thread(IConstant.JOB_THREAD_GROUP, serverRunJob, jobName).start();

        // Derived from the same set, destination and backup job triple that later requests are
        // addressed with.
        final String restorePeerId = RestoreWebSocketService.getPeerId(bSet.getID(), destinationId, backupJobId);
        final CountDownLatch latch = new CountDownLatch(1);

        // The latch is registered under the peer id before waiting, and the wait ends once its
        // single count is taken down.
        RestoreWebSocketService.SINGLETON.registerPeerWaiter(restorePeerId, latch);

        // 300000 ms is five minutes, and the message's 300000 / 60000 prints 5. await returns
        // false when time runs out, and that becomes the TimeoutException.
        if (!latch.await(300000, TimeUnit.MILLISECONDS)) // 5 minutes
            throw new TimeoutException("RestoreSet was not successfully initialized in separate process. WebSocket client did not connect within " + (300000 / 60000) + " minutes. peerId=" + restorePeerId);
    }

    public void closeIndex()
    {
        try
        {
            // Failures are printed and swallowed, so callers are not told of them; stopRestore, by
            // contrast, lets exceptions through.
            RestoreWebSocketService.SINGLETON.doCloseIndex(getRestoreSetId(), destinationId, backupJobId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets up and triggers a restore job.
     *
     * @see RestoreWebSocketService#doStartRestore
     */
    public void startRestore(String i_sJobId, RestoreLocation i_RestoreLocation,
                             boolean verifyChecksumEnabled, boolean withPermissionEnabled,
                             boolean skipChecksumCheckEnabled, boolean followLinkEnabled)
    {
        // Tags the listing job with the restore job id before the request goes out.
        if (serverRunJob != null)
            serverRunJob.setJobID(i_sJobId);

        try
        {
            // Sends the current view as source name, together with the base class's sorted
            // selected and excluded files.
            RestoreWebSocketService.SINGLETON.doStartRestore(getRestoreSetId(), destinationId, backupJobId,
                    getSourceName(), i_sJobId, getSortedSelectedFiles(), getSortedExcludedFiles(),
                    i_RestoreLocation, verifyChecksumEnabled, withPermissionEnabled,
                    skipChecksumCheckEnabled, followLinkEnabled);
        }
        catch (Exception e)
        {
            // On any failure the running-job entry for this user, set and job is removed and the
            // same exception is rethrown. This compiles without a throws clause because the try
            // block throws no checked exception, so e is unchecked.
            ServerConfig.getServerRun().removeRunningJob(userName, getRestoreSetId(), i_sJobId, AbstractServerRunJob.JobType.MANUAL);
            throw e;
        }
    }

    public void stopRestore()
    {
        RestoreWebSocketService.SINGLETON.doStopRestore(getRestoreSetId(), destinationId, backupJobId);
    }

    public List<SimpleBackupJob> listBackupJobs(boolean i_bCacheMode)
    {
        // Asks for backup jobs from offset 1, with Integer.MAX_VALUE as limit and "ALL" as free
        // search.
        RestoreListItem result = RestoreWebSocketService.SINGLETON.doListRestoreSource(
                RestoreListItemType.BACKUP_JOB, getRestoreSetId(),
                destinationId, restoreFilter, backupJobId, "", null, null, 1,
                Integer.MAX_VALUE, "ALL", "", "", i_bCacheMode, false);


        // A null reply yields a new empty list.
        if (result != null) return result.getBackupJobs();

        return new ArrayList<SimpleBackupJob>();
    }

    public List<SimpleRestoreFile> listRestoreFiles(String i_sBackupJobId, String i_sReference, String i_sRelativePath,
                                                    String freeSearch, String i_sOffset, String i_sPageSize)
    {
        return listRestoreFilesFlagged(i_sBackupJobId, i_sReference, i_sRelativePath, freeSearch, i_sOffset, i_sPageSize,
                false);
    }

    public List<SimpleRestoreFile> listRestoreFilesFlagged(String i_sBackupJobId, String i_sReference, String i_sRelativePath,
                                                           String freeSearch, String i_sOffset, String i_sPageSize, Boolean i_bCacheMode)
    {
        // The reference is sent as the relative path and the relative path as the original path,
        // with no parent file, from offset 0 with limit -1.
        List<SimpleRestoreFile> ret = listFilesInFile(null, i_sBackupJobId, i_sReference, i_sRelativePath, freeSearch, i_sOffset, i_sPageSize, i_bCacheMode);
        return ret;
    }

    public List<SimpleRestoreFile> listRestoreFilesOfFile(String i_sBackupJobId, SimpleRestoreFile file,
                                                          String i_sSubRelativePath, String freeSearch, String i_sOffset)
    {
        return listRestoreFilesOfFileFlagged(i_sBackupJobId, file, i_sSubRelativePath, freeSearch, i_sOffset, false);
    }

    /**
     * Uses the file's target canonical path as relative path when present, otherwise its virtual path.
     */
    public List<SimpleRestoreFile> listRestoreFilesOfFileFlagged(String i_sBackupJobId, SimpleRestoreFile file,
                                                                 String i_sSubRelativePath, String freeSearch, String i_sOffset, Boolean i_bCacheMode)
    {
        String sFileRef = (file != null) ? file.getFullPath() : "";
        String virtualPath = (file != null) ? file.getFileSystemObjectTargetCanonicalPath() : "";
        // e.g. a file with canonical path "" and virtual path "/a" sends "/a". A null file sends
        // an empty reference and a null original path.
        if (virtualPath == null || "".equals(virtualPath))
        {
            virtualPath = (file != null) ? file.getVirtualPath() : null;
        }
        List ret = listFilesInFile(file, i_sBackupJobId, sFileRef, virtualPath, i_sSubRelativePath, freeSearch, i_sOffset, i_bCacheMode);

        return ret;
    }

    /**
     * List files in file running separate process
     */
    public List<SimpleRestoreFile> listFilesInFile(SimpleRestoreFile file, String i_sBackupJobId_p, String relPath, String oriRelRelPath, String freeSearch, String i_sOffset, String i_sPageSize, Boolean i_bCacheMode)
    {
        List<SimpleRestoreFile> ret = new LinkedList<SimpleRestoreFile>();

        // The count this call returns is dropped; only the collected entries come back, in a new
        // list on each call.
        loadRestoreFilesFlagged(file, i_sBackupJobId_p, ret, relPath, oriRelRelPath, 0, -1, freeSearch, i_sOffset, i_sPageSize, i_bCacheMode);

        return ret;
    }

    /**
     * List restore files start at and limit number
     */
    public int loadRestoreFiles(SimpleRestoreFile file, String i_sBackupJobId_p, List<SimpleRestoreFile> i_Files_p, String relPath, String oriRelPath, int idStartAt, int limit, String freeSearch, String i_sOffset, String i_sPageSize)
    {
        return loadRestoreFilesFlagged(file, i_sBackupJobId_p, i_Files_p, relPath, oriRelPath, idStartAt, limit, freeSearch, i_sOffset, i_sPageSize, false);
    }

    public int loadRestoreFilesFlagged(SimpleRestoreFile file, String i_BackupJobId_p, List<SimpleRestoreFile> i_Files_p, String i_sRelativePath,
                                       String oriRelPath, int idStartAt, int limit,
                                       String freeSearch, String i_sOffset, String i_sPageSize, Boolean i_bCacheMode)
    {
        // Checked before any request, so a null job id fails at once, including a null currentView
        // passed by the view listings.
        if (i_BackupJobId_p == null)
        {
            throw new IllegalArgumentException("Backup job is not defined");
        }

        // Both the set's own backupJobId and the given job id are sent, along with the paging
        // values, with true placed ahead of the cache-mode flag.
        RestoreListItem result = RestoreWebSocketService.SINGLETON.doListRestoreSource(
                RestoreListItemType.RESTORE_FILE, getRestoreSetId(), destinationId, restoreFilter,
                backupJobId, i_BackupJobId_p, i_sRelativePath, oriRelPath, idStartAt, limit, freeSearch,
                i_sOffset, i_sPageSize, true, i_bCacheMode);

        List<SimpleRestoreFile> entities = result.getRestoreFiles(file);

        // Entries are appended to the caller's list, which is not cleared, and the value returned
        // is the reply's count, not entities.size().
        i_Files_p.addAll(entities);

        return result.getCount();
    }

    /**
     * Loads the files under the given file for the current view and returns the total count; SharePoint site collection paths
     * are listed in federated view.
     */
    public int loadOffice365Files(List<SimpleRestoreFile> listWithEntities, SimpleRestoreFile file, int idStartAt,
                                  int limit, String freeSearch, String i_sOffset, String i_sPageSize, BackupFileFilter i_BackupFileFilter_p)
    {
        String oriPath = (file != null) ? file.getVirtualPath() : "";
        String sFileRef = (file != null) ? file.getFullPath() : "";
        // e.g. "Office 365/Site Collections/Team" gives true and "Office 365/Users/x" gives false;
        // a null file gives "" and false. The flag is sent in the cache-mode position, with
        // currentView as the job id.
        boolean bFederatedView = (sFileRef != null) ? sFileRef.startsWith("Office 365/Site Collections") : false;
        return loadRestoreFilesFlagged(file, currentView, listWithEntities, sFileRef, oriPath, idStartAt, limit, freeSearch, i_sOffset, i_sPageSize, bFederatedView);
    }

    public SimpleRestoreFile getRestoreFileByPath( String path )
    {
        // Looks the path up with an empty option and no offset, page size or cache mode.
        return findRestoreFile2( path, "", null, null, null );
    }

    public SimpleRestoreFile findRestoreFile2(String i_sFileRef, String i_sOption, String i_sOffset, String i_sPageSize,
                                              String i_bCacheMode)
    {
        return findRestoreFileIn((SimpleRestoreFile) null, i_sFileRef, i_sOption, i_sOffset, i_sPageSize, i_bCacheMode);
    }

    public SimpleRestoreFile findRestoreFileIn(SimpleRestoreFile file, String i_sFileRef, String i_sOption,
                                               String i_sOffset, String i_sPageSize, String i_bCacheMode)
    {
        RestoreListItem result = RestoreWebSocketService.SINGLETON.doGetRestoreFile(getRestoreSetId(), destinationId, backupJobId, i_sFileRef, i_sOption, i_sOffset, i_sPageSize, i_bCacheMode);

        List<SimpleRestoreFile> entities = result.getRestoreFiles(file);

        // Only the first returned entry is used; an empty reply gives null.
        if (entities.isEmpty())
        {
            return null;
        }
        else
        {
            return entities.get(0);
        }
    }

    public JSONObject cloudSuiteListSource(JSONObject request)
    {
        final RestoreJsonObject response = RestoreWebSocketService.SINGLETON.doCloudSuiteListSource(getRestoreSetId(), destinationId, backupJobId, request);

        // A null reply becomes a new empty object, as in the three cloud-suite methods below.
        if (response != null) return response.getObject();

        return new JSONObject();
    }

    public JSONObject cloudSuiteListSourceContent(JSONObject request)
    {
        final RestoreJsonObject response = RestoreWebSocketService.SINGLETON.doCloudSuiteListSourceContent(getRestoreSetId(), destinationId, backupJobId, request);

        if (response != null) return response.getObject();

        return new JSONObject();
    }

    public JSONObject cloudSuiteGetRestorePreview(JSONObject request)
    {
        final RestoreJsonObject response = RestoreWebSocketService.SINGLETON.doCloudSuiteGetRestorePreview(getRestoreSetId(), destinationId, backupJobId, request);

        if (response != null) return response.getObject();

        return new JSONObject();
    }

    public JSONObject cloudSuiteDownloadOrOpenChatUrl(JSONObject request)
    {
        final RestoreJsonObject response = RestoreWebSocketService.SINGLETON.doCloudSuiteDownloadOrOpenChatUrl(getRestoreSetId(), destinationId, backupJobId, request);

        if (response != null) return response.getObject();

        return new JSONObject();
    }

    protected void listFilesInto(List<SimpleRestoreFile> files, SimpleRestoreFile file, String filter)
    {
        List entities = files;
        String oriPath = (file != null) ? file.getVirtualPath() : "";
        String sFileRef = (file != null) ? file.getFullPath() : "";
        // Same federated-view rule as loadOffice365Files; here a null file gives "" and therefore
        // false.
        boolean bFederatedView = sFileRef.startsWith("Office 365/Site Collections");

        // Lists from offset 0 with limit -1. The filter is the free search, the offset is empty,
        // and the page-size slot holds "ALL" only when currentView is empty.
        loadRestoreFilesFlagged(file, currentView, entities, sFileRef, oriPath, 0, -1, filter, "", ("".equals(currentView) ? "ALL" : ""), bFederatedView);
    }

    /**
     * Lists files in file collection
     */
    public Collection<SimpleRestoreFile> listFilesCollection(SimpleRestoreFile file, String filter, String searchOption, String cbsCounted)
    {
        List ret = new ArrayList();
        String oriPath = (file != null) ? file.getVirtualPath() : "";
        String sFileRef = (file != null) ? file.getFullPath() : "";
        boolean bFederatedView = sFileRef.startsWith("Office 365/Site Collections");
        // searchOption and cbsCounted fill the offset and page-size positions of the request.
        loadRestoreFilesFlagged(file, currentView, ret, sFileRef, oriPath, 0, -1, filter, searchOption, cbsCounted, bFederatedView);
        return ret;
    }

    /**
     * Has no body, so collectChildren and collectChildFiles leave the given list unchanged.
     */
    protected void collectFiles(SimpleRestoreFile parent, List<SimpleRestoreFile> allFiles)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     *
     * @see AbstractRestoreSelectionUtil#getAppName
     */
    @Override
    public String getAppName()
    {
        // The backup set's type, as the built AbstractRestoreSet answers getAppName.
        return appName;
    }

    /**
     * Answers false for every view, whatever its paths.
     */
    @Override
    protected boolean usesVirtualPath(RestoreFileView sf)
    {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @see AbstractRestoreSelectionUtil#getJobName
     */
    public String getJobName()
    {
        // The job this set was opened on, or the current view when none was given.
        return backupJobId != null ? backupJobId : currentView;
    }

    /**
     * {@inheritDoc}
     *
     * @see AbstractRestoreSelectionUtil#getBackupSet2
     */
    public com.ixdaria.obx.cxp.cloud.BackupSet getBackupSet2()
    {
        // Looked up by the restore set ID on the command info's user.
        return commandInfo.getUser().getBackupSet(getRestoreSetId());
    }

    /**
     * {@inheritDoc}
     *
     * @see AbstractRestoreSelectionUtil#getWorkDir
     */
    public File getWorkDir()
    {
        // A new File over the user's temp directory on each call.
        return new File(workDir);
    }

    public Collection listChildFiles(FileItemBase item, String filter, String searchOption, String cbsCounted)
    {
        // These FileItemBase hooks cast to SimpleRestoreFile, so any other item type raises
        // ClassCastException.
        return listFilesCollection((SimpleRestoreFile) item, filter, searchOption, cbsCounted);
    }

    public FileItemBase findFile(String i_sFileRef, String i_sOption, String i_sOffset, String i_sPageSize, String i_bCacheMode)
    {
        return findRestoreFile2(i_sFileRef, i_sOption, i_sOffset, i_sPageSize, i_bCacheMode);
    }

    public FileItemBase getFileByPath(String path)
    {
        return getRestoreFileByPath(path);
    }

    public int addFileList(List listWithEntities, FileItemBase item, int idStartAt, int limit, String freeSearch, String i_sOffset,
                           String i_sPageSize, BackupFileFilter i_BackupFileFilter_p)
    {
        // The BackupFileFilter is handed on to loadOffice365Files, which builds the request from
        // the item's paths and currentView.
        return loadOffice365Files(listWithEntities, (SimpleRestoreFile) item, idStartAt, limit, freeSearch, i_sOffset, i_sPageSize, i_BackupFileFilter_p);
    }

    protected boolean isVirtualPathEntry(FileItemBase item)
    {
        return usesVirtualPath(item);
    }

    @Override
    protected void collectChildren(List allRestoreViews, RestoreFileView rvFullPath, String backupByJob)
    {
        collectFiles((SimpleRestoreFile) rvFullPath, allRestoreViews);
    }

    /**
     * The listed files come from the separate process as they are; nothing is filtered here.
     */
    @Override
    protected void filterChildren(RestoreFileView rvFullPath, List restoreViews)
    {
    }

    protected void collectChildFiles(FileItemBase item, List allFiles)
    {
        collectFiles((SimpleRestoreFile) item, allFiles);
    }

    protected void listFilesFor(List files, FileItemBase item, String filter)
    {
        listFilesInto(files, (SimpleRestoreFile) item, filter);
    }
}
