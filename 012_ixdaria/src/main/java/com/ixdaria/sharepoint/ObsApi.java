/*
 * Declares the object storage operations: uploading files, segments, metadata and manifests;
 * creating, deleting and renaming folders; decoding response streams and checking status; and
 * downloading, syncing, restoring and verifying files. Every method can fail with
 * BackupException2. Some methods also declare InterruptedException, and decodeStream also declares
 * ServiceException.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public interface ObsApi {
    /**
     * Takes a Callable context as its last argument, as putSegment, putMetadata and putManifest
     * also do. These four and the three folder methods declare BackupException2 alone.
     */
    void putFile(String bucket, String relPath, String destPath, String filename, boolean replace,
                 String contentType, String fullPathName, String segmentPath, String azureFolderPath,
                 String storageClass, boolean compress, String encoding, boolean encrypt, Callable context)
            throws BackupException2;

    void putSegment(String bucket, String metaLocation, String segmentLocation, String segmentName,
                    boolean overwrite, String contentType, String checksum,
                    long audit, long cTotalSize, int count, boolean recreate, Callable context)
            throws BackupException2;

    void createFolder(String bucket, String delta, String location, String dummyFileName, String endPoint)
            throws BackupException2;

    void deleteFolder(String bucket, String path, String apiKey, String pathPrefix, String token)
            throws BackupException2;

    void renameFolder(String bucket, String path, String baseName, String newName, String endPoint)
            throws BackupException2;

    void putMetadata(String bucket, String source, String destination,
                     String backupSetId, String backupId, String contentMd5,
                     Map parameters, boolean expectedStatus, Callable context)
            throws BackupException2;

    void putManifest(String bucket, String prefix, String namespace, String days,
                     String index, String backupSetId, String baseName, long totalCount,
                     long fDeltaSize, int alertCount, Callable context) throws BackupException2;

    /**
     * The only method that may also throw ServiceException; it maps one input stream to another.
     */
    InputStream decodeStream(InputStream response) throws ServiceException, BackupException2;

    /**
     * The only method returning a primitive, an int, computed from a ProgressInfo.
     */
    int checkStatus(ProgressInfo context) throws BackupException2;

    /**
     * This and every method after it also declare InterruptedException, so an implementation may
     * stop when its thread is interrupted and callers must handle that exception.
     */
    void waitForUpload(String namespace, String startDate, String lastSegment, long endPartNumber,
                       boolean isDefaultEncoding) throws BackupException2, InterruptedException;

    void downloadFile(String encoded, String decoded, String query, String target,
                      boolean result, long timeout) throws BackupException2, InterruptedException;

    void syncFile(String objectName, String sourcePath, String targetPath,
                  String contentType, boolean overwrite, long size, boolean add, boolean encrypt)
            throws BackupException2, InterruptedException;

    void restoreFile(String sourcePath, String baseName, String targetPath, String version,
                     boolean nLocations, boolean recorder, boolean validateAccessToken, String start,
                     String end, long blocks) throws BackupException2, InterruptedException;

    void restoreVersion(String recordId, String eTag, String sourcePath, String targetPath,
                        boolean overwrite, boolean recursive, boolean validateAccessToken, String start,
                        String end, long fileVersion, boolean headFirst)
            throws BackupException2, InterruptedException;

    void verifyFile(String policyId, String knownBy, String submissionName, String startDate,
                    boolean overwrite, boolean recursive, boolean validateAccessToken,
                    String lastVersion, String nextVersion,
                    long backupSize, boolean forLocalDefinition, boolean skipMd5)
            throws BackupException2, InterruptedException;
}
