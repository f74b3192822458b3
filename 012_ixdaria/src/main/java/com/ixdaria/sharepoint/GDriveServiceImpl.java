package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogUtil;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;

/**
 * GDrive implementation.
 */
public class GDriveServiceImpl implements GDriveService
{
    /**
     * When store is null, every operation runs directly with no retry.
     */
    public GDriveServiceImpl(Drive driveService, AliyunStore store, boolean blnDebug)
    {
        drive = driveService;
        retryRunner = store;
        debug = blnDebug;
    }

    /**
     * Besides optional debug logging, this disables caching on each request and asks for
     * keep-alive.
     */
    private void logRequest(AbstractGoogleJsonClientRequest<?> request, String sFuncName)
    {
        if (request == null)
            return;

        String sLogMsgPrefix = "[GDriveService][request." + sFuncName + "] ";
        if (debug)
        {
            String sLoggingString = MessageFormat.format("{0}" + sLogMsgPrefix + "request=''{1}''", LogUtil.getTimestamp(), request.toString());
            System.out.println(sLoggingString);
        }
        HttpHeaders headers = request.getRequestHeaders();
        if (headers != null)
        {
            headers.setCacheControl("no-cache");
            headers.set("Pragma", "no-cache");
            headers.set("Connection", "keep-alive");
        }
    }

    /**
     * SneakyThrows passes checked IOExceptions from execute through without declaring them. A null
     * request gives null.
     */
    @SneakyThrows
    @SuppressWarnings("unchecked")
    private <T> T execute(AbstractGoogleJsonClientRequest<?> request)
    {
        if (request == null)
        {
            return null;
        }

        logRequest(request, "execute");

        return (T) request.execute();
    }

    /**
     * Creates a file in GDrive. Internal use only.
     *
     * @param sParentID the parent ID of the folder
     * @param name the name of the folder
     *
     * @return File the file created.
     */
    @SneakyThrows
    File createFolderDirect(String sParentID, String name)
    {
        File file = new File();
        file.setName(name);
        file.setMimeType(GDriveMimeType.FOLDER.mimeType);
        if (sParentID != null)
        {
            file.setParents(Collections.singletonList(sParentID));
        }
        Drive.Files.Create createReq = drive.files().create(file);

        // Limits the response to the fields the callers read.
        createReq.setFields("id, mimeType, modifiedTime, size, name, kind");

        File oFile = (File) execute(createReq);

        return oFile;
    }

    public File createFolder(String sParentID, String name)
    {
        if (this.retryRunner == null)
            return this.createFolderDirect(sParentID, name);
        else
        {
            return (File) this.retryRunner.run("GDriveService.createFolder", new CreateFolderTask(this, sParentID, name));
        }
    }

    /**
     * Deletes an item with given ID from GDrive. Internal use only. This operation will not go through the retryRunner.
     *
     * @param sFileID ID of the item to be deleted.
     *
     * @return Void null
     */
    @SneakyThrows
    Void deleteDirect(String sFileID)
    {
        Drive.Files.Delete rgtDelete = drive.files().delete(sFileID);

        return (Void) execute(rgtDelete);
    }

    public void delete(String sFileID)
    {
        if (this.retryRunner == null)
            this.deleteDirect(sFileID);
        else
        {
            this.retryRunner.run("GDriveService.delete", new DeleteTask(this, sFileID));
        }
    }

    /**
     * Get the About object including the storage quota information. Internal use only. This operation will not go through the retryRunner.
     *
     * @param fields the fields to be included in the About object.
     *
     * @return About the about object.
     */
    @SneakyThrows
    About getAboutDirect(String fields)
    {
        Drive.About.Get getReq = drive.about().get();
        // With null or empty fields, the API default field set is returned.
        if (fields != null && !"".equals(fields))
        {
            getReq.setFields(fields);
        }

        About oAbout = (About) execute(getReq);

        return oAbout;
    }

    /**
     * Get the About object including the storage quota information. This operation will go through the retryRunner if it is not
     * null.
     *
     * @param fields the fields be included in the About object.
     *
     * @return About the About object.
     */
    private About getAbout(String fields)
    {
        if (this.retryRunner == null)
            return this.getAboutDirect(fields);
        else
        {
            return (About) this.retryRunner.run("GDriveService.getAbout", new GetAboutTask(this, fields));
        }
    }

    public About getAbout()
    {
        return this.getAbout("user, storageQuota");
    }

    public About.StorageQuota getStorageQuota()
    {
        About about = this.getAbout("storageQuota");
        return about != null ? about.getStorageQuota() : null;
    }

    /**
     * Create the instance of the get request.
     * This method is used by other getXXXDirect() methods to perform getting file related data from Google GDrive.
     *
     * @param sFileID id of the requested GDrive File
     *
     * @return a Drive.Files.Get instance
     */
    @SneakyThrows
    private Drive.Files.Get getFilesRequest(String sFileID)
    {
        Drive.Files.Get getreq = drive.files().get(sFileID);
        return getreq;
    }

    /**
     * Obtains details about items in GDrive with fields specified in sField. Internal use only.
     * The operation will not go through the retryRunner.
     *
     * @param sFileID ID of the file from gdrive.
     * @param sFields the fields of interest from the File obtained from GDrive.
     *
     * @return File object contains details of the item obtained from GDrive.
     */
    File getFileDirect(String sFileID, String sFields)
    {
        Drive.Files.Get getreq = this.getFilesRequest(sFileID);
        // A null or empty sFields leaves the API default field set.
        if (sFields != null && !"".equals(sFields))
        {
            getreq.setFields(sFields);
        }

        File oFile = (File) execute(getreq);

        return oFile;
    }

    /**
     * Obtains details about items in GDrive with fields specified in sField. This operation will go through the retryRunner if it is not
     * null.
     *
     * @param sFileID ID of the file from gdrive.
     * @param sFields the fields of interest from the File obtained from GDrive.
     *
     * @return File object contains details of the item obtained from GDrive.
     */
    private File getFile(String sFileID, String sFields)
    {
        if (this.retryRunner == null)
            return this.getFileDirect(sFileID, sFields);
        else
        {
            return (File) this.retryRunner.run("GDriveService.getFile", new GetFileTask2(this, sFileID, sFields));
        }
    }

    /**
     * Obtains an InputStream to a GDrive item with the specified ID. Internal use only.
     * This operation will not go through the retryRunner.
     *
     * @param sFileID ID of the GDrive item.
     *
     * @return The InputStream generated
     */
    @SneakyThrows
    InputStream getInputStreamDirect(String sFileID)
    {
        Drive.Files.Get getreq = this.getFilesRequest(sFileID);
        this.logRequest(getreq, "executeMediaAsInputStream");

        return getreq.executeMediaAsInputStream();
    }

    /**
     * Obtains an InputStream to a GDrive item with the specified ID. This operation will go through the retryRunner if it is not
     * null.
     *
     * @param sFileID ID of the GDrive item.
     *
     * @return The InputStream generated
     */
    public InputStream getInputStream(String sFileID)
    {
        if (this.retryRunner == null)
            return this.getInputStreamDirect(sFileID);
        else
        {
            return (InputStream) this.retryRunner.run("GDriveService.getInputStream", new GetInputStreamTask(this, sFileID));
        }
    }

    /**
     * Obtains the root folder ID, which is &quot;My Drive&quot;, of this user on GDrive side.
     *
     * @return the ID of the root folder.
     */
    public String getRootFolderId()
    {
        // "root" is the Drive alias for the user's My Drive.
        File oFile = getFile("root", "id");
        if (oFile != null)
            return oFile.getId();
        throw new RuntimeException("[GDriveService.getRootFolderId] User's \"My Drive\" not found.");
    }

    /**
     * Lists one page of the items in a folder. Internal use only. This operation will not go through the retryRunner.
     */
    @SneakyThrows
    FileList listFolderDirect(String sFolderID, String sNextPageToken, boolean blnFolderOnly, String sQuery, String sFields, boolean ignoreParentFileId)
    {
        // Checked even when ignoreParentFileId is true and the ID is left out of the query.
        if (sFolderID == null || "".equals(sFolderID))
        {
            throw new IllegalArgumentException("[GDriveService._listFolder] sFolderID cannot be null.");
        }

        // Only non-trashed items are listed. Example: folder X without ignore gives "trashed =
        // false and 'X' in parents".
        String q = "trashed = false" + (ignoreParentFileId ? "" : " and '" + sFolderID + "' in parents");
        if (blnFolderOnly)
        {
            q += " and mimeType = '" + GDriveMimeType.FOLDER.mimeType + "'";
        }
        if (sQuery != null && !"".equals(sQuery))
        {
            // Backslashes and single quotes in sQuery are escaped before it is put inside quotes.
            q += " and name = '" + sQuery.replace("\\", "\\\\").replace("'", "\\'") + "'";
        }

        Drive.Files.List listreq = this.drive.files().list().setQ(q);

        if (sNextPageToken != null && !"".equals(sNextPageToken))
        {
            listreq.setPageToken(sNextPageToken);
        }

        if (sFields != null && !"".equals(sFields))
        {
            listreq.setFields(sFields);
        }

        FileList list = (FileList) execute(listreq);

        return list;
    }

    public FileList listFolder(String sFolderID, String sNextPageToken, boolean blnFolderOnly, String sQuery, String sFields)
    {
        return this.listFolder(sFolderID, sNextPageToken, blnFolderOnly, sQuery, sFields, false);
    }

    /**
     * Lists one page of the items in a folder. This operation will go through the retryRunner if it is not null.
     */
    public FileList listFolder(String sFolderID, String sNextPageToken, boolean blnFolderOnly, String sQuery, String sFields, boolean ignoreParentFileId)
    {
        if (this.retryRunner == null)
            return this.listFolderDirect(sFolderID, sNextPageToken, blnFolderOnly, sQuery, sFields, ignoreParentFileId);
        else
        {
            return (FileList) this.retryRunner.run("GDriveService.listFolder", new ListFolderTask2(this, sFolderID, sNextPageToken, blnFolderOnly, sQuery, sFields, ignoreParentFileId));
        }
    }


    public FileList listFolder(String sFolderID, String sNextPageToken, String sFields, boolean ignoreParentFileId)
    {
        return this.listFolder(sFolderID, sNextPageToken, false, null, sFields, ignoreParentFileId);
    }

    /**
     * Move an item to a new location. Internal use only. This operation will not go through the retryRunner.
     *
     * @param sFileID ID of the item to be moved.
     * @param sNewParentID the new parent ID of the folder the item will be moved to
     *
     * @return File the item moved
     */
    @SneakyThrows
    File moveDirect(String sFileID, String sNewParentID)
    {
        // Reads the current parents so all of them can be removed in the same update, which makes
        // the new parent the only one.
        File backendFile = this.getFileDirect(sFileID, "parents");
        if (backendFile == null)
            throw new IOException("[GDriveService._move] Failed to move file due to cannot find the file with id: " + sFileID);
        StringBuilder oParentIDs = new StringBuilder();
        // This leaves a trailing comma, for example "a,b,".
        if (backendFile.getParents() != null)
            for (String parentID : backendFile.getParents())
                oParentIDs.append(parentID).append(',');
        Drive.Files.Update updateReq = this.drive.files().update(sFileID, null).setAddParents(sNewParentID).setRemoveParents(oParentIDs.length() > 0 ? oParentIDs.toString() : null);

        updateReq.setFields("id, mimeType, modifiedTime, size, name, kind");

        File oFile = (File) execute(updateReq);

        return oFile;
    }

    public File move(String sFileID, String sNewParentID)
    {
        if (this.retryRunner == null)
            return this.moveDirect(sFileID, sNewParentID);
        else
        {
            return (File) this.retryRunner.run("GDriveService.move", new MoveTask(this, sFileID, sNewParentID));
        }
    }

    /**
     * Renames the file in GDrive. Internal use only. This operation will not go through the retryRunner.
     *
     * @param sFileID ID of the file to be renamed.
     * @param newName The new name to be set for the file.
     *
     * @return The renamed File object.
     */
    @SneakyThrows
    File renameDirect(String sFileID, String newName)
    {
        File rgtFile = new File();
        rgtFile.setName(newName);
        Drive.Files.Update updateReq = this.drive.files().update(sFileID, rgtFile);
        updateReq.setFields("id, mimeType, modifiedTime, size, name, kind");
        rgtFile = (File) execute(updateReq);

        return rgtFile;
    }

    /**
     * Renames the file in GDrive. This operation will go through the retryRunner if it is not null.
     *
     * @param sFileID ID of the file to be renamed.
     * @param newName The new name to be set for the file.
     *
     * @return The renamed File object.
     */
    public File rename(String sFileID, String newName)
    {
        if (this.retryRunner == null)
            return this.renameDirect(sFileID, newName);
        else
        {
            return (File) this.retryRunner.run("GDriveService.rename", new RenameTask2(this, sFileID, newName));
        }
    }

    /**
     * Upload an item to GDrive. This operation will not go through the retryRunner.
     *
     * @param sParentID The parent ID of the folder to upload to.
     * @param name the name of the file in GDrive.
     * @param inputStream the content to upload
     *
     * @return File the file uploaded.
     */
    public File upload(String sParentID, String name, InputStream inputStream)
    {
        // Uploads never go through the retryRunner, because a consumed stream cannot be replayed.
        return this.uploadDirect(sParentID, name, inputStream);
    }

    @SneakyThrows
    private File uploadDirect(String sParentID, String name, InputStream inputStream)
    {
        File rgtFile = new File();
        rgtFile.setName(name);
        rgtFile.setMimeType("application/octet-stream");
        rgtFile.setParents(Collections.singletonList(sParentID));

        InputStreamContent mediaContent = new InputStreamContent(null, inputStream);
        // The caller owns the stream and closes it. GDriveUploadTask closes it in its finally
        // block.
        mediaContent.setCloseInputStream(false);

        Drive.Files.Create createReq = this.drive.files().create(rgtFile, mediaContent);
        createReq.setDisableGZipContent(true);

        MediaHttpUploader uploader = createReq.getMediaHttpUploader();
        // Sends the whole content in one request instead of a resumable upload. Compression is
        // turned off on both the request and the uploader.
        uploader.setDirectUploadEnabled(true); // Enable single request mode
        uploader.setDisableGZipContent(true);

        createReq.setFields("id, mimeType, modifiedTime, size, name, kind");

        rgtFile = (File) execute(createReq);

        return rgtFile;

    }

    private final Drive drive;
    private final AliyunStore retryRunner;
    private final boolean debug;
}
