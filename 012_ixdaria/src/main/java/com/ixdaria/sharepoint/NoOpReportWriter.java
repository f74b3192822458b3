/*
 * Implements ObsApi with every reporting method left empty, so nothing is recorded and none of the
 * Callable arguments is ever invoked. Only two members return values, and both are fixed:
 * wrapStream returns null and reportProgress returns -1. DecryptProfileHandler.createApi hands out
 * an instance of this class as its API.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public class NoOpReportWriter implements ObsApi
{
    /**
     * None of the login details is read or kept, including the encryption flag and the retry flag.
     */
    @Override
    public void reportLogin(String idtificationKey, String userOrSessionId, String applicationGUID, String serverIp, boolean connectionEncrypted, String authProtocol, String authServer, String loggedInUser, String loginMethod, String machineIP, boolean computerNameContainsIP, String computerName, boolean secondAttempt, Callable channel) {}

    /**
     * Sizes, timestamps and permission bits passed here have no effect.
     */
    @Override
    public void reportFileOperation(String clientVersion, String idtificationKey, String applicationGUID, String filePath, boolean isDirectory, String machineIP, String operationObject, long objectSize, long lastModified, int permission, boolean sslEnabled, Callable controller) {}

    @Override
    public void reportSessionStart(String backupSetName, String timestamp, String userAgent, String partialGUID, String computerName) {}

    @Override
    public void reportSessionEnd(String backupSetName, String timestamp, String userAgent, String partialGUID, String computerName) {}

    @Override
    public void reportObjectAccess(String objectApplication, String idtificationKey, String backupSetName, String applicationGUID, String userOrSessionId, String jobId, Map sessionAttributes, boolean isUserrPresent, Callable controller) {}

    @Override
    public void reportRecord(String hash, String idtificationKey, String groupId, String recordId, String checksum, String fileName, String filePath, long timestamp, long offset, int size, Callable controller) {}

    @Override
    public void reportSessionUpdate(String backupSetName, String timestamp, String userAgent, String partialGUID, String computerName) {}

    /**
     * The raw stream is neither wrapped nor closed. Callers get null back, so they cannot read
     * through the returned value, and the given stream stays their responsibility.
     */
    @Override
    public InputStream wrapStream(InputStream rawStream)
    { return null; }

    /**
     * -1 is returned for every call whatever the progress holds; the argument is not read.
     */
    @Override
    public int reportProgress(ProgressInfo progress)
    { return -1; }

    @Override
    public void reportAccess(String hostId, String applicationGUID, String lejParam, long accessKey, boolean includeOverwripted) {}

    @Override
    public void reportOperation(String clientAppName, String uniqueAppId, String jobId, String operation, boolean includeOverwripted, long deviceId) {}

    @Override
    public void reportFileAuthorization(String host_ip, String authorized_file_path, String userName, String fileName, boolean isAllowed, long isRestoreFile, boolean isFileDeleted, boolean isDecryptionOnly) {}

    /**
     * The three transfer variants differ only by the trailing retry and verify flags, and all
     * three ignore every argument.
     */
    @Override
    public void reportTransfer(String hostId, String applicationGUID, String jobId, String operation, boolean recursive, boolean overwrite, boolean includeHidden, String sourcePath, String targetPath, long size) {}

    @Override
    public void reportTransferWithRetry(String hostId, String applicationGUID, String jobId, String operation, boolean recursive, boolean overwrite, boolean includeHidden, String sourcePath, String targetPath, long size, boolean retry) {}

    @Override
    public void reportTransferWithOptions(String hostId, String applicationGUID, String jobId, String operation, boolean recursive, boolean overwrite, boolean includeHidden, String sourcePath, String targetPath, long size, boolean retry, boolean verify) {}
}
