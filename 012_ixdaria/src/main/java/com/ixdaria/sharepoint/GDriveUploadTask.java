/*
 * Background upload of one pipe buffer's contents to Drive. The run method registers itself with
 * the manager and uploads the wrapped pipe stream under a Drive-safe name. On success it adds the
 * resulting attribute to the manager's file cache. A Drive 403 error is turned into a rate-limit
 * or failed-upload exception according to its reasons. Every failure is recorded on the pipe
 * buffer instead of being thrown. The finally block closes the stream, unregisters the task and
 * logs how many upload tasks remain.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.afc.util.StopWatch;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonError.ErrorInfo;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.drive.model.File;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * GDriveUploadTask
 * - It is used as a background task in order to load the content of the pipe buffer asynchronously.
 */
class GDriveUploadTask implements Runnable
{
    GDriveUploadTask(GDriveManager mgr, com.ixdaria.afc.io.PipeBuffer stream, String fileID, String sFileName, String filePath, String parentFileID)
    {
        manager = mgr;
        this.stream = stream;
        this.fileID = fileID;
        this.fileName = sFileName;
        this.path = filePath;
        this.parentFileID = parentFileID;
        // The pipe's input side is wrapped with the manager's buffer size, and this wrapper is the
        // stream that run uploads and closes.
        this.inputStream = new ChunkedOutputStream2(stream.getInputStream(), manager.bufferSize);
        owner = mgr;
    }

    public void run()
    {
        // The upload task
        String errMsg = null;

        boolean blnSuccess = false;
        int counter = 0;

        try
        {
            // Registration comes before the upload, and the matching unregister is in the finally
            // block, so the task is removed on every exit path.
            owner.registerUploadTask(this);

            StopWatch objUploadTimer = new StopWatch();
            while (!blnSuccess && counter < 4)
            {
                try
                {
                    // The fileID field is passed as the parent folder ID of the new Drive file,
                    // and the name is converted with toDriveName.
                    File rgtFile = manager.driveService.upload(fileID, GDriveManager.toDriveName(fileName), inputStream);

                    GDriveFileAttribute filemeta = new GDriveFileAttribute(fileID, rgtFile, path, fileName);
                    // The attribute records fileID as its parent but is cached under parentFileID,
                    // so callers must supply both consistently.
                    manager.fileCache.addChild(parentFileID, filemeta);

                    blnSuccess = true;
                }
                catch (GoogleJsonResponseException error)
                {
                    // Check the sub error list for more details
                    if (error.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN)
                    {
                        // getDetails may return null, and then there is no sub error list to check.
                        GoogleJsonError details = error.getDetails();
                        List<ErrorInfo> lsError = details == null ? null : details.getErrors();

                        for (int i = 0; lsError != null && i < lsError.size(); i++)
                        {
                            ErrorInfo e = lsError.get(i);

                            // Don't try if quota exceeded
                            if ("userRateLimitExceeded".equals(e.getReason()))
                            {
                                throw new RateLimitException(IConstant$Cloud.GDrive.name(), e.getMessage(), error);
                            }
                            else if ("storageQuotaExceeded".equals(e.getReason()))
                            {
                                throw new FailedUploadException(IConstant$Cloud.GDrive.name(), e.getMessage(), error);
                            }
                        }
                    }

                    throw error;
                }
            }
        }
        catch(BackupException e)
        {
            // Extra logging happens only in debug mode and only when the cause is a Drive JSON
            // error. The exception itself is passed to the pipe unchanged.
            if (manager.isDebug() && e.getCause() instanceof GoogleJsonResponseException)
            {
                GoogleJsonResponseException error = (GoogleJsonResponseException)e.getCause();

                errMsg = "Failed to obtain OutputStream from Google Drive, path: " + path;
                manager.logError("GDriveManager.getOutputStream$Runnable.run()", errMsg, error);

                GoogleJsonError jsonerror = error.getDetails();
                errMsg = errMsg + errMsg + " (HTTP code " + error.getStatusCode() + ": " + error.getStatusMessage() + ") Json message: " + (jsonerror == null ? "null" : jsonerror.getMessage());
                error.printStackTrace();
            }

            // Failures are recorded on the pipe buffer rather than thrown, because run cannot
            // throw checked exceptions.
            stream.setError(e);

            return;
        }
        catch(GoogleJsonResponseException error)
        {
            // A raw Drive error is logged and wrapped. A 404 response, for example, adds "(HTTP
            // code 404: Not Found) Json message: ..." to the path message.
            errMsg = "Failed to obtain OutputStream from Google Drive, path: " + path;
            manager.logError("GDriveManager.getOutputStream$Runnable.run()", errMsg, error);

            GoogleJsonError jsonerror = error.getDetails();
            String errResponseJsonMessage = jsonerror == null ? "null" : jsonerror.getMessage();
            errMsg = errMsg + " (HTTP code " + error.getStatusCode() + ": " + error.getStatusMessage() + ") Json message: " + errResponseJsonMessage;
            BackupException be = new BackupException("[GDriveManager.getOutputStream$Runnable.run()] " + errMsg, error);
            stream.setError(be);

            return;
        }
        catch(Throwable t)
        {
            // Any other failure is wrapped with its simple class name and message added to the
            // path.
            errMsg = "Failed to obtain OutputStream from Google Drive, path: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";

            manager.logError("GDriveManager.getOutputStream$Runnable.run()", errMsg, t);
            BackupException be = new BackupException("[GDriveManager.getOutputStream$Runnable.run()] " + errMsg, t);
            stream.setError(be);

            return;
        }
        finally
        {
            try
            {
                // Close errors are swallowed so that they do not replace the recorded upload
                // result.
                inputStream.close();
            }
            catch(Exception t)
            {
            }
            finally
            {
                // Unregister after upload
                owner.unregisterUploadTask(this);
            }

            // Just some activity logs
            manager.logInfo("GDriveManager.getOutputStream$Runnable.run()", "Upload path: " + path + (blnSuccess ? " successfully," : " with error!") + " still " + manager.uploadTasks.size() + " upload tasks are running.");
        }
    }

    final GDriveManager manager;
    final com.ixdaria.afc.io.PipeBuffer stream;
    final String fileID;
    final String fileName;
    final String path;
    final String parentFileID;
    private InputStream inputStream;
    /**
     * Set to the same manager as the manager field and used only to register and unregister this
     * task.
     */
    private GDriveManager owner;
}
