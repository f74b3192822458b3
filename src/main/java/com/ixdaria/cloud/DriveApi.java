/*
 * Wraps a Drive client so that file, revision, permission and shared-drive operations run through
 * a RetryController. Each public method builds a task object holding this instance and its
 * arguments, and passes it to the controller under a label such as "DriveService.getFile". It then
 * casts the result and wraps any Throwable in a CloudException whose message starts with that
 * label in brackets. The package-private fetch and remove methods hold the actual Drive requests.
 * The isMyDrive flag fixed at construction decides whether requests carry shared-drive options,
 * and driveId gives the default folder and search scope for a shared drive.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.DriveList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;
import lombok.SneakyThrows;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import com.ixdaria.afc.cloud.CloudException;

public class DriveApi
{
    /**
     * Package-private so code in this package can reach the underlying client; every request here
     * is built from it.
     */
    final Drive drive;

    private final boolean verbose;
    /**
     * False means this instance serves a shared drive: file get, list and delete and permission
     * listing then declare shared-drive support, and listing is scoped to driveId.
     */
    private final boolean isMyDrive;
    /**
     * Read only by fetchFiles in shared-drive mode, as the default parent folder and as the drive
     * to search; getSharedDrive takes its own id instead.
     */
    private final String driveId;

    /**
     * Runs every single-call public method and is also handed to BatchPermissionsTask.
     */
    private final RetryController executor;

    public DriveApi(Drive drive, RetryController executor, boolean verbose, boolean isMyDrive, String driveId)
    {
        this.drive = drive;
        this.executor = executor;
        this.verbose = verbose;
        this.isMyDrive = isMyDrive;
        this.driveId = driveId;
    }

    /**
     * Returns the {@link ApiExecutor} instance backing this service.
     */
    public RetryController getExecutor()
    {
        return executor;
    }

    /**
     * Creates and returns a new {@link BatchRequest}.
     */
    public BatchRequest newBatch()
    {
        return drive.batch();
    }

    /**
     * Use {@link GetFileTask} to getFile with {@link DriveApi}.
     *
     * @return {@link File}.
     */
    @SneakyThrows
    public File getFile(String fileId)
    {
        // @SneakyThrows lets the CloudException leave without a throws clause, unlike
        // listRevisions or deleteFile, which declare it.
        String method = "DriveService.getFile";
        try
        {
            // The cast is inside the try, so a result of an unexpected type also ends as a
            // CloudException.
            return (File) executor.execute(method, new GetFileTask(this, fileId));
        }
        catch (Throwable e)
        {
            // Throwable is caught so Errors are wrapped too; the message is the bracketed label
            // followed directly by the cause's toString, and the cause is kept.
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final File fetchFile(String fileId)
    {
        // A null or empty id falls back to the "root" alias, so getFile(null) returns the root
        // folder's metadata.
        if (fileId == null || fileId.isEmpty())
            fileId = "root";

        // The "*" fields mask asks for every File field instead of the default subset.
        Drive.Files.Get req = drive.files().get(fileId).setFields("*");

        // Without shared-drive support declared, the Drive API does not find items that live in a
        // shared drive.
        if (!isMyDrive) //is sharedDrives
            req.setSupportsAllDrives(true);

        return req.execute();
    }

    /**
     * Use {@link RevisionTask} to getRevision with {@link DriveApi}
     *
     * @return {@link Revision}.
     */
    @SneakyThrows
    public Revision getRevision(String fileId, String revisionId)
    {
        String method = "DriveService.getRevision";
        try
        {
            return (Revision) executor.execute(method, new RevisionTask(this, fileId, revisionId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final Revision fetchRevision(String fileId, String revId)
    {
        return drive.revisions().get(fileId, revId).setFields("*").execute();
    }

    public RevisionList listRevisions(String fileId, String pageToken) throws CloudException
    {
        String method = "DriveService.listRevisions";
        try
        {
            return (RevisionList) executor.execute(method, new RevisionListTask(this, fileId, pageToken));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final RevisionList fetchRevisions(String fileId, String pageToken)
    {
        // A null pageToken requests the first page; pass nextPageToken from the previous
        // RevisionList to continue.
        return drive.revisions().list(fileId).setFields("*").setPageToken(pageToken).execute();
    }

    /**
     * Use {@link FileListTask} to listFiles with {@link DriveApi}
     *
     * @return {@link FileList}.
     */
    @SneakyThrows
    public FileList listFiles(String folderId, String pageToken)
    {
        String method = "DriveService.listFiles";
        try
        {
            return (FileList) executor.execute(method, new FileListTask(this, folderId, pageToken));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final FileList fetchFiles(String folderId, String pageToken)
    {
        // An absent folder means the top of the drive: "root" for My Drive, or driveId for a
        // shared drive, whose id is also the id of its top-level folder.
        if (folderId == null || folderId.isEmpty())
            folderId = isMyDrive ? "root" : driveId;

        // Matches only direct children that are not in the trash; folderId "abc" gives the query
        // 'abc' in parents and trashed = false.
        String query = "'" + folderId + "' in parents and trashed = false";

        Drive.Files.List req = drive.files().list().setQ(query).setPageToken(pageToken).setFields("*");

        // corpora "drive" together with driveId limits the search to that one shared drive, and
        // includeItemsFromAllDrives with supportsAllDrives lets its items appear in the results.
        if (!isMyDrive) {
            req.setSupportsAllDrives(true)
               .setIncludeItemsFromAllDrives(true)
               .setDriveId(driveId)
               .setCorpora("drive");
        }

        return req.execute();
    }

    /**
     * Downloads the content of the given revision id.
     * Caller is responsible for closing the InputStream returned by this method
     *
     * @throws CloudException
     */
    public InputStream downloadRevision(String fileId, String revisionKey) throws CloudException
    {
        // Null bounds mean no Range header, so the whole revision content is streamed.
        return downloadRevisionRange(fileId, revisionKey, null, null);
    }

    /**
     * Downloads the given range from the content of the given revision id.
     * Caller is responsible for closing the InputStream returned by this method
     *
     * @param startRange Start index (zero-based) in the content of the revision
     * @param endRange   Ending index (inclusive) in the content of the revision
     * @throws CloudException
     */
    public InputStream downloadRevisionRange(String fileId, String revisionKey, Long startRange, Long endRange) throws CloudException
    {
        String method = "DriveService.downloadRevision";
        try
        {
            // The label is shared with downloadRevision, so errors from both read
            // "[DriveService.downloadRevision]"; the stream is returned open and the caller closes
            // it.
            return (InputStream) executor.execute(method, new RangeStreamTask(this, fileId, revisionKey, startRange, endRange));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final InputStream fetchRevisionRange(String fileId, String revisionKey, Long startRange, Long endRange)
    {
        Drive.Revisions.Get req = drive.revisions().get(fileId, revisionKey);

        // The Range header is sent only when both bounds are present; if either is null the full
        // content comes back. Start 0 and end 1023 give bytes=0-1023, the first 1024 bytes.
        if (startRange != null && endRange != null)
        {
            String rangeHeader = "bytes=" + startRange + "-" + endRange;
            req.getRequestHeaders().setRange(rangeHeader);
        }

        // Media execution returns the revision's bytes rather than its metadata.
        return req.executeMediaAsInputStream();
    }

    public InputStream exportRevision(String fileId) throws CloudException
    {
        String method = "DriveService.exportRevision";
        try
        {
            return (InputStream) executor.execute(method, new StreamTask(this, fileId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final InputStream fetchUrl(String url)
    {
        GenericUrl url1 = new GenericUrl(url);

        // The GET goes through the Drive client's request factory, so it uses the same transport
        // and request initializer as the other Drive calls.
        HttpRequest req = drive.getRequestFactory().buildGetRequest(url1);
        try
        {
            // Returns the raw response body stream, which the caller must close.
            return req.execute().getContent();
        }
        catch (HttpResponseException e)
        {
            // Truncate message at first newline
            String msg = e.getMessage();
            if (msg != null)
            {
                // The check i > 0 keeps a message that starts with a newline whole; "404 Not
                // Found\n{...}" becomes "404 Not Found".
                int i = msg.indexOf("\n");
                if (i > 0)
                {
                    msg = msg.substring(0, i);
                }
            }
            // The rebuilt exception keeps the status code, status message, headers, attempt count
            // and body; only the message text changes.
            throw
                new HttpResponseException.Builder(e.getStatusCode(), e.getStatusMessage(), e.getHeaders())
                .setMessage(msg)
                .setAttemptCount(e.getAttemptCount())
                .setContent(e.getContent())
                .build();
        }
    }

    /**
     * Use {@link AboutTask} to get client information with {@link DriveApi}
     *
     * @return {@link About}.
     */
    public About getAbout() throws CloudException
    {
        String method = "DriveService.getAbout";
        try
        {
            return (About) executor.execute(method, new AboutTask(this));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final About fetchAbout()
    {
        return drive.about().get().setFields("*").execute();
    }

    /**
     * Use {@link PermissionListTask} to listPermissions with {@link DriveApi}
     *
     * @return {@link PermissionList}.
     */
    @SneakyThrows
    public PermissionList listPermissions(String fileId)
    {
        String method = "DriveService.getPermissionList";
        try
        {
            return (PermissionList) executor.execute(method, new PermissionListTask(this, fileId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final PermissionList fetchPermissions(String fileId)
    {
        // supportsAllDrives follows isMyDrive, so it is true only in shared-drive mode.
        return drive.permissions().list(fileId).setFields("*").setSupportsAllDrives(!isMyDrive).execute();
    }

    @SneakyThrows
    public Drive.Permissions.List permissionsList(String fileId, boolean useDomainAdminAccess)
    {
        // Returns the request unexecuted, so the caller can run it or queue it; it does not go
        // through the executor.
        return drive.permissions().list(fileId)
                             .setSupportsAllDrives(!isMyDrive)
                             .setUseDomainAdminAccess(useDomainAdminAccess)
                             .setFields("*");
    }

    @SneakyThrows
    public void batchListPermissions(List<File> files)
    {
        List<Drive.Permissions.List> requests = new ArrayList<>();
        List<FailedRequest> failedRequests = new ArrayList<>();
        Map<String, File> requestIdToFileMap = new HashMap<>();
        for (final File file : files)
        {
            String fileId = file.getId();
            // Unlike fetchPermissions, supportsAllDrives is true here in both drive modes.
            requests.add(drive.permissions().list(fileId).setFields("*").setSupportsAllDrives(true));
            // Keyed by file id, so two File objects with the same id leave only the later one in
            // the map while both requests stay in the list.
            requestIdToFileMap.put(fileId, file);
        }
        ListIterator<Drive.Permissions.List> iterator = requests.listIterator();
        // BatchPermissionsTask gets the request iterator, the id-to-file map, the executor and the
        // failedRequests list, which is read again right after execute() returns.
        new BatchPermissionsTask(this, iterator, 100, executor, NoOpCallBase.NO_OP, requestIdToFileMap, failedRequests).execute();
        // Failures of single requests are collected rather than thrown one by one, and if there
        // are any they are reported together as one CloudException with no cause, their texts
        // joined with no separator.
        if (!failedRequests.isEmpty())
        {
            StringBuilder sb = new StringBuilder();
            for (FailedRequest failedRequest : failedRequests)
            {
                sb.append(failedRequest.toString());
            }
            String method = "DriveService.batchListPermission";
            throw new CloudException("[" + method + "] Fail to batch list file List: " + sb);
        }
    }

    /**
     * Use {@link FlagTask} to deleteFile with {@link DriveApi}
     */
    public boolean deleteFile(String fileId) throws CloudException
    {
        String method = "DriveService.deleteFile";
        try
        {
            // The Boolean is unboxed inside the try, so even a null result would end as a
            // CloudException.
            return (Boolean) executor.execute(method, new FlagTask(this, fileId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final boolean removeFile(String fileId)
    {
        Drive.Files.Delete req = drive.files().delete(fileId);

        if (!isMyDrive)
            req.setSupportsAllDrives(true);

        req.execute();
        // Only true is ever returned; a failed delete throws, and deleteFile turns that into a
        // CloudException.
        return true;
    }

    /**
     * Use {@link FlagPairTask} to deleteRevision with {@link DriveApi}
     *
     * @throws CloudException
     */
    public boolean deleteRevision(String fileId, String revisionKey) throws CloudException
    {
        String method = "DriveService.deleteRevision";
        try
        {
            return (Boolean) executor.execute(method, new FlagPairTask(this, fileId, revisionKey));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final boolean removeRevision(String fileId, String revisionKey)
    {
        drive.revisions().delete(fileId, revisionKey).execute();
        // As with removeFile, only a successful delete returns; any failure throws.
        return true;
    }

    /**
     * Use {@link DriveTask} to getSharedDrive with {@link DriveApi}
     *
     * @return {@link com.google.api.services.drive.model.Drive}.
     */
    @SneakyThrows
    public com.google.api.services.drive.model.Drive getSharedDrive(String driveId)
    {
        String method = "DriveService.getSharedDrive";
        try
        {
            // The driveId parameter is used, not the field, so any shared drive can be looked up.
            return (com.google.api.services.drive.model.Drive) executor.execute(method, new DriveTask(this, driveId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    @SneakyThrows
    final com.google.api.services.drive.model.Drive fetchSharedDrive(String driveId)
    {
        // No fields mask is set, so the default Drive fields come back.
        return drive.drives().get(driveId).execute();
    }

    /**
     * Use {@link DriveListTask} to listSharedDrives with {@link DriveApi}
     *
     * @param pageToken from previous call
     * @return {@link DriveList}.
     */
    public DriveList listSharedDrives(boolean useDomainAdminAccess, String pageToken) throws CloudException
    {
        String method = "DriveService.listSharedDrives";
        try
        {
            return (DriveList) executor.execute(method, new DriveListTask(this, useDomainAdminAccess, pageToken));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + method + "]" + e, e);
        }
    }

    /**
     * Package-private like the other fetch methods: DriveListTask calls it.
     */
    @SneakyThrows
    final DriveList fetchSharedDrives(boolean useDomainAdminAccess, String pageToken)
    {
        // useDomainAdminAccess true asks for every shared drive in the domain under admin rights;
        // a null pageToken starts at the first page, and nextPageToken from the last DriveList
        // continues.
        return drive.drives().list().setUseDomainAdminAccess(useDomainAdminAccess).setPageToken(pageToken).execute();
    }
}
