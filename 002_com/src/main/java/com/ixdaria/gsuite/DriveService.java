/*
 * Wraps a Google Drive client for either a personal drive or one shared drive. Each file,
 * revision, permission and shared-drive operation becomes a Drive API request, run through the
 * base class's executeRequest or executeRequestOrNull under an operation name. The personal flag
 * decides the rest: for a shared drive, requests set supportsAllDrives and listings are scoped to
 * rootId, and an empty file or parent id resolves to the alias "root" or to rootId. Calls that
 * pass 404 to ignoreStatusCode can yield null; download, export and copy turn that null into
 * NotFoundException.
 */
package com.ixdaria.gsuite;

import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.DriveList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import lombok.SneakyThrows;

public class DriveService extends BaseDirectoryService implements DriveApi {

    /**
     * Selects My Drive behaviour (true) or shared-drive behaviour (false). It feeds
     * setSupportsAllDrives(!personal) and the corpus scoping in queryFiles.
     */
    private final boolean personal;
    /**
     * Set by the constructor only for a shared drive. For a personal drive it stays null until
     * getRootId fills it.
     */
    private String rootId; // only for Shared Drives

    public DriveService(Drive drive, GwsCache listingCache, boolean forceBatch,
                        ErrorReporter errorReporter, boolean personal, String rootId)
    {
        super(drive, listingCache, forceBatch, errorReporter);
        this.personal = personal;
        // For a personal drive the passed rootId is dropped, so getRootId later resolves it by
        // fetching "root".
        if (!personal)
        {
            this.rootId = rootId;
        }
    }

    @Override
    protected String getServiceName()
    {
        return "DriveService";
    }

    public String getRootId()
    {
        // On the first call with no id, fetches the file aliased "root" and caches its id for
        // later calls.
        if (rootId == null)
        {
            rootId = getFile("root").getId();
        }
        return rootId;
    }

    public File getFile(String fileId)
    {
        // A null or empty id means the top folder: the alias "root" for a personal drive, rootId
        // for a shared drive.
        if (fileId == null || fileId.isEmpty())
            fileId = personal ? "root" : rootId;
        // Copied into an effectively final local so the lambda can capture it.
        final String id = fileId;
        return executeRequestOrNull("getFile", () -> ((Drive) service)
                .files()
                .get(id)
                .setFields("*")
                .setSupportsAllDrives(!personal)
                .execute(), er -> er.ignoreStatusCode(404));
    }

    public Revision getRevision(String fileId, String revisionId)
    {
        return executeRequestOrNull("getRevision", () -> ((Drive) service)
                .revisions()
                .get(fileId, revisionId)
                .setFields("*")
                .execute(), er -> er.ignoreStatusCode(404));
    }

    public RevisionList listRevisions(String fileId, String pageToken)
    {
        return executeRequestOrNull("listRevisions", () -> ((Drive) service)
                .revisions()
                .list(fileId)
                .setFields("*")
                .setPageSize(1000)
                .setPageToken(pageToken)
                .execute(), er -> er.ignoreStatusCode(404));
    }

    /**
     * Builds the request without executing it, so the caller decides when and how to run it. Any
     * error while building is rethrown as a RuntimeException prefixed with LOG_ID.
     */
    public Drive.Revisions.List newListRevisionsRequest(String fileId, String pageToken) {
        final String LOG_ID = "[DriveService.newListRevisionsRequest]";
        try {
            return ((Drive) service)
                    .revisions()
                    .list(fileId)
                    .setFields("*")
                    .setPageSize(1000)
                    .setPageToken(pageToken);
        }
        catch (Throwable e) {
            throw new RuntimeException(LOG_ID + e, e);
        }
    }

    public FileList listChildFiles(String parentId, String pageToken) {
        return listFiles(parentId, null, pageToken);
    }

    /**
     * Unlike listAllFiles, an empty parentId resolves to the top folder here, so the result is
     * always one folder's children.
     */
    public FileList listFiles(String parentId, String mimePartClause, String pageToken)
    {
        if (parentId == null || parentId.isEmpty())
            parentId = personal ? "root" : rootId;
        return queryFiles(parentId, mimePartClause, pageToken);
    }

    public FileList listAllFiles(String pageToken)
    {
        return queryFiles(null, null, pageToken);
    }

    /**
     * Builds the Drive search query. Example: parentId "abc" with clause " mimeType = 'x' " gives
     * "trashed = false and 'abc' in parents and mimeType = 'x'". With no parent, a personal drive
     * gets "trashed = false and 'me' in owners", while a shared drive gets just "trashed = false"
     * and is scoped below by driveId.
     */
    private FileList queryFiles(String parentId, String mimePartClause, String pageToken)
    {
        String query = "trashed = false";
        if (parentId == null || parentId.isEmpty())
        {
            if (personal)
            {
                query += " and 'me' in owners";
            }
        }
        else
        {
            query += " and '" + parentId + "' in parents";
        }
        // The clause is trimmed, and a blank clause adds nothing to the query.
        if (mimePartClause != null)
        {
            mimePartClause = mimePartClause.trim();
            if (!mimePartClause.isEmpty())
            {
                query += " and " + mimePartClause;
            }
        }
        final String QUERY = query;
        FileList files = executeRequest("listFiles", () -> {
            Drive.Files.List requestFile = ((Drive) service).files().list().setQ(QUERY).setPageSize(1000).setPageToken(pageToken).setFields("*");
            // Shared-drive items appear only with supportsAllDrives and includeItemsFromAllDrives
            // set. The corpus "drive" together with driveId rootId limits results to that one
            // drive.
            if (!personal)
            {
                requestFile.setSupportsAllDrives(true)
                        .setIncludeItemsFromAllDrives(true)
                        .setDriveId(rootId)
                        .setCorpora("drive");
            }
            return requestFile.execute();
        });
        return files;
    }

    public InputStream downloadRevision(String fileId, String revisionId) throws NotFoundException
    {
        return downloadRevisionRange(fileId, revisionId, null, null);
    }

    /**
     * Only when offset and endOfChunk are both non-null is a Range header sent. Example: 0 and
     * 5242880 give "bytes=0-5242880"; otherwise the whole revision content is requested. The
     * caller owns the returned stream and must close it.
     */
    public InputStream downloadRevisionRange(String fileId, String revisionId,
                                             Long offset, Long endOfChunk) throws NotFoundException
    {
        InputStream is = executeRequestOrNull("downloadRevision", () -> {
            Drive.Revisions.Get request = ((Drive) service).revisions()
                    .get(fileId, revisionId);
            if ((offset != null) && endOfChunk != null)
            {
                String brange = "bytes=" + offset + "-" + endOfChunk;
                request.getRequestHeaders().setRange(brange);
            }
            return request.executeMediaAsInputStream();
        }, er -> er.ignoreStatusCode(404));
        // A null result from executeRequestOrNull becomes a NotFoundException, so callers never
        // receive a null stream.
        if (is == null)
        {
            throw new NotFoundException("Revision not found for download, file ID: "
                    + fileId + ", revision ID: " + revisionId);
        }
        return is;
    }

    /**
     * The argument is used as a URL and fetched with a GET request built from the Drive client's
     * request factory.
     */
    public InputStream exportFile(String fileId) throws NotFoundException
    {
        InputStream inputStream = executeRequestOrNull("exportRevision", () -> {
            return fetchUrlContent(fileId);
        }, er -> er.ignoreStatusCode(404) );
        if (inputStream == null)
        {
            throw new NotFoundException("File not found for export, export link: " + fileId);
        }
        return inputStream;
    }

    @SneakyThrows
    private InputStream fetchUrlContent(String link)
    {
        com.google.api.client.http.GenericUrl url = new com.google.api.client.http.GenericUrl(link);
        com.google.api.client.http.HttpRequest request = ((Drive) service).getRequestFactory().buildGetRequest(url);
        try
        {
            return request.execute().getContent();
        }
        catch (HttpResponseException e)
        {
            // keep only the first line of the error message
            String msg = e.getMessage();
            if (msg != null)
            {
                int pos = msg.indexOf("\n");
                if (pos > 0) msg = msg.substring(0, pos);
            }
            throw new HttpResponseException.Builder(e.getStatusCode(), e.getStatusMessage(), e.getHeaders())
                    .setMessage(msg)
                    .setAttemptCount(e.getAttemptCount())
                    .setContent(e.getContent())
                    .build();
        }
    }

    public About getAbout()
    {
        return executeRequest("getAbout", () -> ((Drive) service)
                .about()
                .get()
                .setFields("*")
                .execute()
        );
    }

    public PermissionList getPermissionList(String fileId, String pageToken)
    {
        PermissionList permissionList = executeRequest("getPermissionList", () -> ((Drive) service)
                .permissions()
                .list(fileId)
                .setPageToken(pageToken)
                .setFields("*")
                .setSupportsAllDrives(!personal)
                .execute()
        );
        return permissionList;
    }

    /**
     * Builds but does not execute the request. isAdmin sets useDomainAdminAccess.
     */
    @SneakyThrows
    public Drive.Permissions.List newListPermissionsRequest(String fileId, boolean isAdmin, String pageToken)
    {
        return ((Drive) service)
                .permissions()
                .list(fileId)
                .setSupportsAllDrives(!personal)
                .setUseDomainAdminAccess(isAdmin)
                .setFields("*")
                .setPageToken(pageToken);
    }

    /**
     * Builds one permissions.list request per File in files and maps each id to its File.
     * PermissionBatchCallback then runs the batch and writes each result into the mapped File in
     * place. If two files share an id, the map keeps only the later File. All collected failures
     * are joined into one AuthConfigException after the batch ends.
     */
    @SneakyThrows
    public void batchListPermissions(List files) {
        List<Drive.Permissions.List> permissionLists = new ArrayList<>();
        List<BatchRequestError> errors = new ArrayList<>();
        Map<String, File> fileMap = new HashMap<>();
        for (Object obj : files) {
            File file = (File) obj;
            String fuid = file.getId();
            permissionLists.add(((Drive) service)
                    .permissions()
                    .list(fuid)
                    .setFields("*")
                    .setSupportsAllDrives(!personal));
            fileMap.put(fuid, file);
        }
        ListIterator<Drive.Permissions.List> it = permissionLists.listIterator();
        // This service is passed twice, once as the DriveService and once as the directory service
        // the executor runs against.
        new PermissionBatchCallback(this, this, it, fileMap, errors).execute();
        if (!errors.isEmpty()) {
            StringBuilder emsg = new StringBuilder();
            for (BatchRequestError error : errors) {
                emsg.append(error.toString());
            }
            throw new AuthConfigException("[DriveService.batchListPermission] Fail to batch list file List: " + emsg);
        }
    }

    /**
     * Returns true whenever executeRequest returns; a failure leaves through executeRequest
     * instead.
     */
    public boolean deleteFile(String fileId)
    {
        executeRequest("deleteFile", () -> ((Drive) service)
                .files()
                .delete(fileId)
                .setSupportsAllDrives(!personal)
                .execute()
        );
        return true;
    }

    public boolean deleteRevision(String fileId, String revisionId)
    {
        executeRequest("deleteRevision", () -> ((Drive) service)
                .revisions()
                .delete(fileId, revisionId)
                .execute()
        );
        return true;
    }

    public com.google.api.services.drive.model.Drive getSharedDrive(String driveId) {
        return executeRequest("getSharedDrive", () -> {
                    return ((Drive) service)
                            .drives()
                            .get(driveId)
                            .execute();
                }
        );
    }

    public DriveList listSharedDrives(boolean isAdmin, String pageToken) {
        return executeRequest("listSharedDrives", () -> {
                    return ((Drive) service)
                            .drives()
                            .list()
                            .setUseDomainAdminAccess(isAdmin)
                            .setPageToken(pageToken)
                            .execute();
                }
        );
    }

    @SneakyThrows
    public Permission createPermission(String fileId, Permission permission) {
        // An empty id becomes rootId only on a shared drive; on a personal drive it is passed on
        // unchanged, unlike getFile, which uses "root".
        final String fuid = ((fileId == null || fileId.isEmpty()) && !personal) ? rootId : fileId;
        try {
            return executeRequest("createPermission", () -> {
                        return ((Drive) service)
                                .permissions()
                                .create(fuid, permission)
                                .setFields("*")
                                .setSupportsAllDrives(!personal)
                                .setSendNotificationEmail(false)
                                .execute();
                    }
            );
        } catch (AuthConfigException e) {
            // Maps the HTTP status found inside the AuthConfigException: 400 or 403 becomes
            // PermissionException, 404 becomes NotFoundException, and any other status rethrows
            // the original. No notification email is sent for the new permission.
            Throwable cause = com.ixdaria.afc.util.ExceptionUtil.findCause(e, HttpResponseException.class);
            if (cause instanceof HttpResponseException) {
                HttpResponseException e2 = (HttpResponseException) cause;
                int code = e2.getStatusCode();
                if (code == 400 || code == 403) {
                    throw new PermissionException(cause);
                } else if (code == 404) {
                    throw new NotFoundException("File not found for creating permission: " + fuid, e);
                }
            }
            throw e;
        }
    }

    public boolean deletePermission(String fileId, String permissionId) {
        final String fuid = ((fileId == null || fileId.isEmpty()) && !personal) ? rootId : fileId;
        executeRequest("deletePermission", () -> ((Drive) service)
                .permissions()
                .delete(fuid, permissionId)
                .setSupportsAllDrives(!personal)
                .execute()
        );
        return true;
    }

    @SneakyThrows
    public File copyFile(String fileId, String newParent, String newName) {
        File newFile = new File();
        // An empty parent or name leaves that field unset on the copy's metadata.
        if (newParent != null && !newParent.isEmpty())
        {
            newFile.setParents(Collections.singletonList(newParent));
        }
        if (newName != null && !newName.isEmpty())
        {
            newFile.setName(newName);
        }
        File file;
        try {
            file = executeRequestOrNull("copyfile", () -> ((Drive) service)
                    .files()
                    .copy(fileId, newFile)
                    .setFields("*")
                    .setSupportsAllDrives(!personal)
                    .execute(), er -> er.ignoreStatusCode(404)
            );
        } catch (AuthConfigException e) {
            // A Drive error with reason cannotCopyFile is reported as CopyException; other errors
            // are rethrown as they are.
            if (GoogleApiErrorHandler.findGoogleError(e, GoogleErrorReason.cannotCopyFile) != null) {
                throw new CopyException(e);
            }
            throw e;
        }
        if (file == null) {
            throw new NotFoundException("Source file or target parent file not found for copying: " + fileId);
        }
        return file;
    }

    public File moveFile(String fileId, String newParent) {
        // Only adds newParent; this request removes no existing parent.
        return executeRequest("moveFile", () -> ((Drive) service)
                .files()
                .update(fileId, new File())
                .setAddParents(newParent)
                .setFields("*")
                .setSupportsAllDrives(!personal)
                .execute()
        );
    }

    public File updateFile(String fileId, File file) {
        return executeRequest("updateFile", () -> ((Drive) service)
                .files()
                .update(fileId, file)
                .setFields("*")
                .setSupportsAllDrives(!personal)
                .execute()
        );
    }
}
