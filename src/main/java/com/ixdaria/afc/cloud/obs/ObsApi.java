/*
 * Declares the remote operations the cloud layer runs against an object store: uploading whole
 * files or segments with metadata, renaming, deleting and copying objects, creating folders,
 * opening a download stream, polling progress, and writing file-entry records and their
 * attributes. The upload and folder-creation calls also take the AbstractTask they run for. The
 * object calls name their target by domain, bucket and folder path, while the attribute calls name
 * it by user, domain and table.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IpRestrictedException;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.AbstractTask;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

/**
 * Remote operations on stored objects and file entries. Only some methods declare checked
 * exceptions. uploadSegmentData declares only IpRestrictedException. updateModifiedTime, setFileSize,
 * updateFileAttributes and the createFileEntry methods can report failure only through unchecked
 * exceptions.
 */
public interface ObsApi
{
    
    /**
     * Whole-file upload: unlike the segment variant, it carries the file's identity (name, ext,
     * guid), a token, an encryption flag and free-form metaExtra, and it takes no byte positions.
     */
    void uploadFileWithMeta(final String domainName, final String bucketName, final String fsoType, final String folderPath, final boolean isAppend, final String access, final String headers, final String dcId, final String name, final String ext, final String guid, final boolean isZipped, final String token, final boolean isEncrypted, final String metaExtra, final AbstractTask task) throws CloudException;

    /**
     * destPos and srcPos are longs, so they can address offsets past the int range, while len is
     * an int, so one call moves at most Integer.MAX_VALUE bytes.
     */
    void uploadSegmentWithMeta(final String domainName, final String bucketName, final String fsoType, final String folderPath, final boolean isAppend, final String access, final String headers, final long destPos, final long srcPos, final int len, final boolean isZipped, final AbstractTask task) throws CloudException;

    void renameObject(final String domainName, final String bucketName, final String folderPath, final String label, final String name) throws CloudException;
    
    void deleteObject(final String domainName, final String bucketName, final String fsoType, final String folderPath, final String label) throws CloudException;

    /**
     * The source is named only by domainName and bucketName, with no folder or label, while the
     * destination has its own bucket, folder and label.
     */
    void copyObject(final String domainName, final String bucketName, final String destBucketName, final String destFolderPath, final String destLabel) throws CloudException;
    
    void createFolderWithMeta(final String domainName, final String bucketName, final String folderPath, final String access, final String headers, final String contentType, final Map<String, Object> objectParams, final boolean isEncrypted, final AbstractTask task) throws CloudException; // the log-start call: CloudErrorChecker.logStartInfo throws IpRestrictedException/CloudException

    void uploadSegmentData(final String domainName, final String bucketName, final String fsoType, final String folderPath, final String label, final String uploadId, final String sessionId, final long destPos, final long srcPos, final int len, final AbstractTask task) throws IpRestrictedException; // the log-end call: CloudErrorChecker.logEndInfo throws IpRestrictedException (other failures unchecked)

    /**
     * The only method configured by a single JSONObject instead of separate parameters; it can
     * fail with either CloudException or RestClientException.
     */
    InputStream downloadStream(final JSONObject params)  throws CloudException, RestClientException;
    
    int getProgress(ProgressInfo progressInfo) throws CodedCloudException;
       
    /**
     * This method and the next two take a username and a tableName instead of a bucket and folder,
     * and declare no checked exceptions.
     */
    void updateModifiedTime(final String username, final String domainName, final String tableName, final long lastModifiedTime, final boolean delete);
    
    void setFileSize(final String username, final String domainName, final String instanceName, final String tableName, final boolean isPath, final long dataCompressedSize);
    
    void updateFileAttributes(final String username, final String domainName, final String instanceName, final String tableName, final boolean isPath,final long cloudSize, final boolean isSetCloudSize, final boolean isSetFolderSize);
    
    /**
     * The three createFileEntry methods share their leading parameters. createFileEntry takes a
     * label and the other two take a path. Each later variant adds one more flag: first
     * isVerifiedTable, then isPrepare4OverwriteInc.
     */
    void createFileEntry(final String domainName, final String bucketName, final String folderPath, final String label, final boolean isDirectory, final boolean isZipped, final boolean isEncrypted, final String objectVersion, final String guid, final long lastModifiedTime);
    
    void createFileEntryEncrypted(final String domainName, final String bucketName, final String folderPath, final String path, final boolean isDirectory, final boolean isZipped, final boolean isEncrypted, final String objectVersion, final String guid, final long lastModifiedTime, final boolean isVerifiedTable );
    
    void createFileEntryFull(final String domainName, final String bucketName, final String folderPath, final String path, final boolean isDirectory, final boolean isZipped, final boolean isEncrypted, final String objectVersion, final String guid, final long lastModifiedTime, final boolean isVerifiedTable, final boolean isPrepare4OverwriteInc);
}
