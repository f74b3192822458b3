package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.FileUtil;

/**
 * Task that uploads a file to Cloud Drive.
 *
 */

class CloudDriveUploadTask implements Runnable {

    final UploadLogger log;
    /**
     * Our InputStream that is encapsulated by a class that will not close the inner stream.
     */

    private NonClosingInputStream buffer;
    /**
     * Pipe whose input stream supplies the file data and which receives any upload error.
     */

    private PipeBuffer handler;
    private final String filePath;
    private CloudDriveStorageService cloudService;
    /**
     * The target folder's ID in which we'll upload the File to.
     */

    private final String parentId;
    /**
     * The name of the file that we're uploading which will be the name used by Cloud Drive.
     */

    private final String fileName;
    /**
     * The file size of the file that we're uploading.
     */

    private final long fileSize;
    /**
     * Logger handler for handling the diagnostic output.
     */

    private UploadLogger logger;
    /**
     * The cache that will store the UploadOutputStream once it is generated for a file.
     */

    private CloudCache streamRegistry;

    /**
     * Every collaborator is stored as given; only the pipe's input stream is wrapped, so closing
     * the upload stream leaves the pipe open until closeUnderlying runs in run().
     */
    public CloudDriveUploadTask(UploadLogger log, CloudDriveStorageService cloudService, PipeBuffer handler, UploadLogger logger, CloudCache streamRegistry, String filePath,
        String parentId, String fileName, long fileSize)
    {
        this.log = log;
        buffer = new NonClosingInputStream(handler.getInputStream());
        this.handler = handler;
        this.cloudService = cloudService;
        this.logger = logger;
        this.streamRegistry = streamRegistry;
        this.filePath = filePath;
        this.parentId = parentId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public void run()
    {
        final String caller = "CloudDriveManager.getOutputStream$Runnable.run()";

        String logPrefix = "[" + caller + "] ";

        // Stays null unless createDummy returned; the cleanup in finally only deletes a dummy that
        // was actually created.
        ObjectInfo dummyFile = null;

        IOException finalIoe = null;

        UploadOutputStream ub = null;

        // Normalized once so the success path and the 409 path register the stream under the same
        // cache key.
        String path = FileUtil.normalizePath(filePath);

        try {
            // Upload the dummy file.

            dummyFile = createDummy();

            // Overwrite the dummy file with data.

            ObjectInfo file = overwriteToCloud(dummyFile.getPath());

            // Create the upload stream for this file.

            ub = new UploadOutputStream(parentId, file, filePath, fileName);

            // Register the Stream that represents this path in the cache.

            streamRegistry.save(path, ub);
        } catch (ServiceException e) {
            String logMessage = "Failed to get OutputStream of file: " + filePath;
            log.logError(caller, logMessage, e);

            // A 403 is split by error code: quota exhaustion becomes FailedUploadException, any
            // other 403 a generic BackupException2.
            if (e.getStatusCode() == 403) {

            	// Check if the error is caused by storage quota exceeded

                if (e.getErrorCode().equals("INSUFFICIENT_STORAGE")) {

                    finalIoe = new FailedUploadException(IConstant$Cloud.CloudDrive.name(), e.getMessage(),
                                                         e);

                } else {

                	finalIoe = new BackupException2(logMessage + ", " + e.getMessage(), e);

                }

            } else if (e.getStatusCode() == 409) {

            	// Handle the case where the file with the same name already exists

                if (logger != null && logger.isDebugMode()) e.printStackTrace();

                // Get the existing file id from the error message

                String existingFileId = null;

                String errorMessage = e.getMessage();

                // Group 3 captures everything after "conflicting NodeId: " to the end, so the
                // message must match in full; a prefix or suffix makes matches() fail and leaves
                // the id null.
                Pattern pattern = Pattern.compile("Node with the name (.*?) already exists under parentId (.*?) conflicting NodeId: (.*)");

                Matcher matcher = pattern.matcher(errorMessage);

                if (matcher.matches()) {

                    existingFileId = matcher.group(3);

                }

                // finalIoe is set here, and the overwrite below is skipped when no id was
                // extracted, so this error is the one reported.
                if (existingFileId == null) {

                    String msg = "Failed to get the node id from the error message. Error Message: " + errorMessage;

                    finalIoe = new BackupException2(msg, e);

                } else {

                try {

                    // Overwrite the existing file

                    String msg = "Since the file with the same name already exists in the same directory, try to overwrite the existing file. File id: "
                                 + existingFileId;

                    System.out.println(logPrefix + msg);

                    // The pipe buffer has not been read yet, because the zero-byte dummy create
                    // failed before any data was consumed, so the full content is still available
                    // for this overwrite.
                    ObjectInfo file = overwriteToCloud(existingFileId);

                    ub = new UploadOutputStream(parentId, file, filePath, fileName);

                    // Register the Stream that represents this path in the cache.

                    streamRegistry.save(path, ub);

                } catch (Exception e1) {

                    String msg = "Failed to overwrite a file. Node id: " + existingFileId;

                    // Wraps the original 409 exception, not e1, so the conflict stays the reported
                    // cause.
                    finalIoe = new BackupException2(msg, e);

                }

                }

            } else {

                finalIoe = new BackupException2(logMessage + ", " + e.getMessage(), e);

            }
        } catch (Exception ex) {

            String logMessage = "Failed to get OutputStream of file: " + filePath;

            log.logError(caller, logMessage + ", " + ex.getMessage(), ex);

            finalIoe = new BackupException2(logMessage + ", " + ex.getClass().getSimpleName() + ": " + ex.getMessage(), ex);

        } catch (Throwable t) {

            // Report any other failure as an IOException

            if (finalIoe == null) {

                if (t instanceof IOException) {

                    finalIoe = (IOException) t;

                } else {

                    finalIoe = new IOException(t);

                }

            }

        } finally {

            // A non-null finalIoe alone means failure; success leaves it null and skips both the
            // dummy deletion and setError.
            if (finalIoe != null) {

                // Exception occurred during the upload process - delete the dummy file

                if (dummyFile != null) {

                    String msg = "Failed to upload the file. Try to delete the dummy file on cloud. File id: " + dummyFile.getPath();

                    if (CloudConstants.debugInfo) System.out.println(logPrefix + msg);

                    log.logWarning(caller, msg);

                    try {

                        // Deletion failures are swallowed so the original finalIoe is still passed
                        // to the handler.
                        log.deleteFile((Object) dummyFile.getPath(), filePath, false);

                    } catch (ServiceException e) {

                        if (logger != null && logger.isDebugMode()) e.printStackTrace();

                    } catch (Throwable e) {

                        if (logger != null && logger.isDebugMode()) e.printStackTrace();

                    }

                }

                // Report the exception

                handler.setError(finalIoe);

            }

            // Runs on success and failure alike so the pipe's reading side is always released and
            // the writer is not left blocked.
            try {
                // Close the underlying stream

                buffer.closeUnderlying();
            } catch (IOException ioe) {
                // Report the failure to close the stream

                handler.setError(ioe);
            } catch (Throwable e) {
                // Wrap any other failure in an IOException

                handler.setError(new IOException(e));
            }
        }
    }

    /**
     * Streams the pipe data into the existing node sFileId; ChunkedOutputStream2 gets fileSize and
     * the transfer listener, and the typed variant adds a 262144-byte (256 KiB) read buffer.
     */
    private ObjectInfo overwriteToCloud(String sFileId) throws ServiceException
    {
        String logPrefix = "[CloudDriveManager.getOutputStream$Runnable.overwriteToCloud] ";

        if (log.isDebugMode()) {
            String msg = logPrefix + "file name: " + fileName + ", sFileId: " + sFileId + ", sParentId: " + parentId;

            System.out.println(msg);
        }

        // Establish the InputStream that represents the file that we'll write to Cloud Drive.

        FilterInputStream is = null;


        if (log.useTypedStream()) {

            TypedInputStream stream = new TypedInputStream(buffer, logger.getStreamType());

            ChunkedOutputStream2 wrappedStream = 
            		new ChunkedOutputStream2(stream, logger.getTransferListener(), fileSize);

            is = new com.ixdaria.afc.io.BufferedFilterInputStream(wrappedStream, 262144);

        } else {

            is = new ChunkedOutputStream2(buffer, logger.getTransferListener(), fileSize);

        }

        return cloudService.overwriteFile(fileName,sFileId,is);
    }

    /**
     * Creates an empty node under parentId with deduplication suppressed, reserving the name so
     * the real content can be sent with a PUT overwrite.
     */
    private ObjectInfo createDummy() throws ServiceException
    {
        String logPrefix = "[CloudDriveManager.getOutputStream$Runnable.createDummy] ";

        if (log.isDebugMode()) {
            String msg = logPrefix + "file name: " + fileName + ", sParentId: " + parentId;

            System.out.println(msg);
        }
        ByteArrayInputStream is = new ByteArrayInputStream(new byte[0]);

        return cloudService.uploadFileToParent(parentId,fileName,is);
    }

}
