/*
 * Connects the cloud layer to OneDrive for Business storage: every file operation goes through an
 * Office365StorageService below a fixed top directory, and the results are mirrored in a
 * CloudCache. The full constructor builds a REST client from the access info, then calls login to
 * create the storage service, read the account and tenant, and make sure the top directory exists.
 * Only after that does it build the cache and register a service task. Reads return a download
 * stream, while writes return a pipe whose other end an OutputStreamTask drains on a daemon
 * thread. Authorization is a two-step static flow: startAuthorization stores the pending request
 * in a static field, which getAuthCode later checks and redeems.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.CacheFolderIterator;
import com.ixdaria.cbs.CloudCache;
import lombok.SneakyThrows;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Office365Cloud extends AbstractCachedCloudManager {
    /**
     * The lightweight constructor fixes this at 25; the full constructor derives it from the bit
     * size of IConstant.maxChunkNoLimit.
     */
    final int maxConcurrentTasks;

    private OneDrive4BizAccessInfo accessInfo;
    private String topDir;
    private String appName;
    private RestClientConfig restClient;
    private Office365StorageService driveService;
    /**
     * List of registered tasks, guarded by its own monitor in addTask and removeTask, so it never
     * grows past 4 through addTask. shutdown only reports its size.
     */
    ArrayList<Runnable> runningTasks;
    private String userId;
    private String accountId;
    private String tenantName;
    /**
     * Static, so it is shared by every instance and holds only the most recently started
     * authorization; starting a new one replaces the old.
     */
    private static Office365Authorization lastAuth = null;

    /**
     * Returns the ixdaria app name only when the argument equals the configured ixdaria client id.
     * Any other value, including null, selects the other app name.
     */
    public static String getAppName(String sClientId) {
        return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue().equals(sClientId) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue();
    }

    /**
     * Each call creates a fresh Office365Authorization and overwrites lastAuth. The caller then
     * sends the user to the returned URL and later passes that same URL to getAuthCode.
     */
    public static String startAuthorization(String sClientId, String sRedirectUri, OneDrive4BizAccessInfo accessInfo) {
        lastAuth = new Office365Authorization(sClientId, sRedirectUri, accessInfo);
        return lastAuth != null ? lastAuth.authUrl : null;
    }

    /**
     * The checks run in order: temp key, URL, a started authorization, and a URL match; only then
     * is the temp key exchanged for tokens. A CloudException from the exchange is rethrown as is,
     * and any other exception is wrapped with the temp key in its message.
     */
    public static String getAuthCode(String sLastAuthUrl, String sTempKey) throws CloudException {
        if (sTempKey == null)
            throw new CloudException("[Office365Manager.getAuthCode] Temporary auth code cannot be null!");

        if (sLastAuthUrl == null)
            throw new CloudException("[Office365Manager.getAuthCode] Last authorize URL cannot be null!");

        if (lastAuth == null || lastAuth.authUrl == null)
            throw new CloudException("[Office365Manager.getAuthCode] Web authorization did not started yet. Please call \"getAuthUrl()\" again.");

        // Only the URL from the latest startAuthorization matches, so a URL from an earlier call
        // fails once another authorization has begun in this process.
        if (!sLastAuthUrl.equals(lastAuth.authUrl))
            throw new CloudException("[Office365Manager.getAuthCode] Authorization URL does not match with the last issued.");

        try {
            return lastAuth.getOAuth2TokensByTempKey(sTempKey);
        } catch (CloudException ce) {
            throw ce;
        } catch (Exception e) {
            throw new CloudException("[Office365Manager.getAuthCode] Failed to obtain GoogleCredential via Office365Authorization.getOAuth2TokensByTempKey(), sTempKey: " + sTempKey, e);
        }
    }

    /**
     * Sets no service, cache or top directory and does not log in, so driveService stays null
     * here. An access info that is not a OneDrive4BizAccessInfo fails the cast with
     * ClassCastException.
     */
    public Office365Cloud(AbstractNetworkAccessInfo accessInfo) {
        maxConcurrentTasks = 25;
        OneDrive4BizAccessInfo odAccessInfo = (OneDrive4BizAccessInfo) accessInfo;
        this.accessInfo = odAccessInfo;
    }

    /**
     * The order of steps matters. The REST client must exist before login, because login builds
     * driveService from it. login must finish before the cache asks for the root folder and before
     * the service task receives driveService.
     */
    public Office365Cloud(
            OneDrive4BizAccessInfo accessInfo,
            File ioManager,
            ConcurrencyManager concurrencyManager,
            CloudEventManager eventManager,
            Throttle throttle) throws CloudException {
        // The validator reports no relative path and a null base path, so paths are resolved
        // purely from the parts given to pathResolver.
        super(accessInfo, ioManager, concurrencyManager, eventManager, throttle, new FilePathValidator(Office365Cloud.class.getSimpleName()) {
            @Override
            public boolean hasRelativePath() {
                return false;
            }

            @Override
            public String getBasePath() {
                return null;
            }
        });
        try {
            // A UtilException from the size calculation aborts construction as a CloudException.
            this.maxConcurrentTasks = NumberUtil.getBitSize(IConstant.maxChunkNoLimit, false);
        } catch (UtilException e) {
            throw new CloudException(e);
        }

        this.pathResolver.setCloud(this);
        this.accessInfo = accessInfo;
        topDir = accessInfo.getTopDir();
        // The refresh token is what gets passed, so the ixdaria name is chosen only when the token
        // string equals the configured client id.
        appName = getAppName(accessInfo.getRefreshToken());
        logInfo("Office365Manager.<init>", "Application name: " + appName);
        // Only whether a secret key is present is logged; its value is masked as asterisks.
        logInfo("Office365Manager.<init>", "Refresh Token: " + (accessInfo.getSecretKey() == null ? "null" : "******"));

        runningTasks = new ArrayList<>();
        restClient = Office365Authorization.newRequest(this, accessInfo, null);

        // If login fails it throws ConnectFailedExpt, so the constructor ends before any cache or
        // task exists. The returned summary is printed only in debug mode.
        String sLogin = login();
        if (debugEnabled) {
            System.out.println(sLogin);
        }

        // Folder listings requested through the cache are served by Office365CacheFolderIterator
        // bound to this manager, starting from the root folder.
        cache = new CloudCache(this, Office365FileAttribute.class, getRootFolder()) {
            @Override
            protected CacheFolderIterator createIterator(CloudOperations co, String currentPath, boolean isRecursive, boolean requiredFile) {
                return new Office365CacheFolderIterator(Office365Cloud.this, currentPath, isRecursive, requiredFile);
            }
        };

        // The list is new at this point, so addTask adds immediately without waiting; addTask only
        // records the task and does not run it.
        addTask(new Office365CloudService(driveService, this, topDir));
    }

    /**
     * Each call builds a new storage service, replacing driveService, then refreshes tenantName,
     * userId and accountId from the server. The tenant name and current access token are written
     * back into accessInfo, so later requests and callers see them. Only RestServiceException is
     * caught, and it becomes ConnectFailedExpt with the HTTP code.
     */
    public String login() throws CloudException {
        String methodName = "Office365Manager.login";
        String sPrefix = "[" + methodName + "] ";

        try {
            driveService = new Office365StorageService(restClient, accessInfo);
            OAuthSettings settings = driveService.getUserData();
            tenantName = driveService.getTenantName();
            userId = settings.getHost();
            accountId = settings.getScope();
            // The account id falls back to the redirect URI when the scope is null or empty.
            if (accountId == null || "".equals(accountId)) {
                accountId = settings.getRedirectUri();
            }
            ((RestClientConfig) driveService.getTokenProvider()).setTenantName(tenantName);
            accessInfo.setSiteId(tenantName);
            accessInfo.setAccessKey(((RestClientConfig) driveService.getTokenProvider()).getAccessToken());

            // Create the top directory when it cannot be found
            List<StorageObject> boList = driveService.searchObjectsByName(topDir);
            // Any object found by that name counts as the top directory; the bucket is created
            // only for a null or empty result.
            if (boList == null || boList.size() < 1) {
                driveService.createBucket(topDir);
            }

            if (traceEnabled) {
                // This quota lookup is an extra server request that is made only while tracing is
                // enabled.
                long space = driveService.getQuotaRemaining();
                String sInfo = "Space available: " + space;
                System.out.println(sPrefix + sInfo);
            }

            return "Login successfully, Account ID: " + accountId + ", Tenant Name: " + tenantName;
        } catch (RestServiceException rse) {
            String sErrInfo = "Failed to login OneDrive for Business";
            logError(methodName, sErrInfo, rse);
            if (traceEnabled) {
                rse.printStackTrace();
            }
            String sMsg = sPrefix + sErrInfo;
            sMsg += ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "]";
            sMsg += ", " + rse.getMessage();
            throw new ConnectFailedExpt(sMsg, rse);
        }

    }

    public String getUserId() {
        return userId;
    }

    public String getAccountId() {
        return accountId;
    }

    protected Office365StorageService getDriveService() {
        return driveService;
    }

    // Waits until fewer than 4 tasks are running before adding the task
    private void addTask(Runnable task) {
        synchronized (runningTasks) {
            // The wait has a 1 second timeout, so the size is checked again even without a notify;
            // removeTask never notifies. An interrupt restores the flag and returns without adding the task.
            while (runningTasks.size() >= 4) {
                try {
                    runningTasks.wait(1000);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            // Adding happens under the same lock as the size check, so two callers cannot both
            // pass the limit check at a size of 3.
            runningTasks.add(task);
        }
    }

    /**
     * Removal uses equals; removing a task that is not in the list changes nothing.
     */
    private void removeTask(Runnable r) {
        synchronized (runningTasks) {
            runningTasks.remove(r);
        }
    }

    /**
     * Returns the top directory read from the access info when the full constructor ran.
     */
    public final String getTopDir2() {
        return topDir;
    }

    @Override
    public IAccessInfo getAccessInfo() {
        return accessInfo;
    }

    @Override
    public InputStream openRead(String sParent, String sName) throws CloudException {
        String sMethod = "Office365Manager.getInputStream";
        String sMsg = "[" + sMethod + "] ";

        long stime = timingEnabled ? System.nanoTime() : 0;
        if (sParent != null) {
            if (!isFile(sParent, sName)) {
                sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
                logInfo(sMethod, sMsg);
                sMsg = "[" + sMethod + "] " + sMsg;
                throw new CloudException(sMsg);
            }
        }

        String sPath = pathResolver.validatePathParts(sParent, sName);
        if (debugEnabled) {
            System.out.println("[Office365Manager.getInputStream] " + sPath);
        }

        try {
            InputStream inputStream = driveService.getDownloadInputStream(topDir, sPath);
            return new ProgressInputStream(inputStream, log);
        } catch (RestServiceException rse) {
            sMsg = "Failed to getInputStream of file: " + sPath;
            logError(sMethod, sMsg, rse);
            sMsg = "[" + sMethod + "] " + sMsg;
            sMsg += ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "]";
            sMsg += ", " + rse.getMessage();
            throw new CloudException(sMsg, rse);
        } catch (Exception e) {
            sMsg = "Failed to getInputStream of file: " + sPath;
            sMsg = sMsg + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if (traceEnabled) {
                e.printStackTrace();
            }
            sMsg = "[" + sMethod + "] " + sMsg;
            throw new CloudException(sMsg, e);
        } finally {
            if (timingEnabled) {
                long etime = System.nanoTime();
                // Nanoseconds become whole milliseconds by integer division: for example,
                // 2,500,000 ns / 1,000,000 prints 2ms. The timing prints even when the call
                // failed.
                System.out.println("[" + sMethod + "] takes " + (etime - stime) / 1000000L + "ms to complete.");
            }
        }

    }

    @Override
    public OutputStream openWrite(String sParent, String sName) throws CloudException {
        String sMethod = "Office365Manager.getOutputStream";
        String sMsg = "[" + sMethod + "] ";

        long stime = timingEnabled ? System.nanoTime() : 0;
        sParent = pathResolver.normalizePath(sParent);

        if (sParent == null) {
            sParent = "";
        }

        String sPath = pathResolver.validatePathParts(sParent, sName);
        if (sPath == null) {
            sMsg = " null target file name";
            logInfo(sMethod, sMsg);
            sMsg = "[" + sMethod + "] " + sMsg;
            throw new CloudException(sMsg);
        }

        if ("".equals(sPath)) {
            sMsg = " empty target file name";
            logInfo(sMethod, sMsg);
            sMsg = "[" + sMethod + "] " + sMsg;
            throw new CloudException(sMsg);
        }

        if (debugEnabled) {
            System.out.println("[Office365Manager.getOutputStream] " + sPath);
        }

        try {
            // An empty parent is the top directory itself, so no folder needs to be created for
            // it.
            if (!"".equals(sParent) && !exists2(sParent)) {
                mkdirs(sParent);
            }

            FastPipeOutputStream fposReader = new FastPipeOutputStream(true);
            OutputStreamTask ost = new OutputStreamTask(this, fposReader, sPath, sName);
            ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
            Thread t = new Thread(threadGroup, ost, "Office365Manager.getOutputStream: " + sPath);
            // As a daemon, the upload thread does not keep the JVM running; it is started in the
            // caller's thread group.
            t.setDaemon(true);
            t.start();

            if (!isAvailable()) {
                // When isAvailable is false, the caller gets the raw pipe with no buffering or
                // throttling.
                return fposReader;
            }

            // The buffer is 256 << 10 = 262,144 bytes. Data reaches the upload thread only when
            // the buffer fills, or on flush or close. The throttled layer paces those writes using
            // ioManager.
            return new BufferedOutputStream(new ThrottledOutputStream(fposReader, ioManager), 256 << 10);
        } finally {
            if (timingEnabled) {
                long etime = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + (etime - stime) / 1000000L + "ms to complete.");
            }
        }

    }

    @Override
    protected FolderIterator<FileAttribute> listByFileId(String sPathFileId, String sName, boolean isRecursive, boolean canListFile) {
        String sLogPrefix = "Office365Manager.newFolderIterator";
        sLogPrefix = "[" + sLogPrefix + "] ";

        if (debugEnabled) {
            System.out.println(sLogPrefix + sPathFileId);
        }

        long stime = timingEnabled ? System.nanoTime() : 0;

        Office365FolderIterator folderIte = new Office365FolderIterator(sPathFileId, false, isRecursive, canListFile);
        folderIte.setCloudManager(this);
        return folderIte;
    }

    @Override
    @SneakyThrows
    public boolean mkdirs(String sPath) {
        String sMethod = "Office365Manager.mkdirs";
        String sMsg = "[" + sMethod + "] ";

        if (debugEnabled) {
            System.out.println("[Office365Manager.mkdirs] " + sPath);
        }

        long stime = timingEnabled ? System.nanoTime() : 0;
        if (sPath == null) {
            sMsg = "directory cannot be null";
            logInfo(sMethod, sMsg);
            sMsg = "[" + sMethod + "] " + sMsg;
            throw new CloudException(sMsg);
        }

        if ("".equals(sPath)) {
            return true;
        }

        String sOrigPath = sPath;
        String sSep = getSeparator();
        sPath = pathResolver.normalizePath(sPath);

        if (sPath == null) {
            sPath = "";
        }

        // Only one trailing separator is stripped before the path is split into parent and last
        // component.
        if (sPath.endsWith(sSep)) {
            sPath = sPath.substring(0, sPath.length() - 1);
        }

        String sParentPath = PlatformFileUtil.getParentPath(sPath);

        String sName = PlatformFileUtil.getLastPathComponent(sPath);

        if (sParentPath == null) {
            sParentPath = "";
        }

        try {
            // A folder that already exists returns false without any server call.
            if (isSameFile(sParentPath, sName)) {
                return false;
            }

            // Ancestors are created first, recursively, from the top down. For "a/b/c", the
            // recursion reaches mkdirs("") and then creates a, a/b and a/b/c in turn. The parent's
            // return value is ignored, because false only means it already existed.
            mkdirs(sParentPath);
            Office365FileAttribute attParent = (Office365FileAttribute) cache.get(sParentPath);
            // The parent's cached child count is bumped only after createFolder succeeds. The new
            // folder is then saved in the cache with its returned metadata.
            StorageObject folder = driveService.createFolder(topDir, sPath);
            if (attParent != null) {
                attParent.incrementCount();
            }
            Office365FileAttribute att = new Office365FileAttribute(folder, sPath, sName);
            cache.save(sPath, att, true);
            return true;
        }
        catch (RestServiceException rse) {
            sMsg = "Failed to mkdirs, path: " + sOrigPath;
            logError(sMethod, sMsg, rse);
            sMsg = "[" + sMethod + "] " + sMsg;
            sMsg += ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "]";
            sMsg += ", " + rse.getMessage();
            throw new CloudException(sMsg, rse);
        }
        finally {
            if (timingEnabled) {
                long etime = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + (etime - stime) / 1000000L + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName) {
        long stime = timingEnabled ? System.nanoTime() : 0;

        String sMethod = "Office365Manager.renameTo";
        String sMsg = "[" + sMethod + "] ";

        if (debugEnabled) {
            System.out.println(sMsg + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));
        }

        String sFromParentPath = pathResolver.normalizePath(sFromParent);
        String sFromPath = pathResolver.validatePathParts(sFromParent, sFromName);
        String sToParentPath = pathResolver.normalizePath(sToParent);
        String sToPath = pathResolver.validatePathParts(sToParent, sToName);


        if (sFromParentPath == null) {
            sFromParentPath = "";
        }

        if (sToParentPath == null) {
            sToParentPath = "";
        }

        if (sToPath.equals(sFromPath)) {
            sMsg = "No need to move as \"ToPath\" is the same as \"FromPath\"";
            logInfo(sMethod, sMsg);
            return true;
        }

        FileAttribute att = cache.get(sFromPath);
        if (att == null) {
            sMsg = "Source path return null in getFileAttribute()";
            logInfo(sMethod, sMsg);
            return false;
        } else if (att.getFileSystemObjectType() != FileSystemObjectType.FILE) {
            // A non-file source is allowed only when listing it yields no entry, so only empty
            // folders can be moved.
            FolderIterator itor = listEntries(sFromPath);
            boolean isEmptyFolder = !itor.hasNext();
            if (!isEmptyFolder) {
                sMsg = "Source path is a non-empty directory: " + sFromPath;
                logInfo(sMethod, sMsg);
                return false;
            }
        }

        // If the target parent is missing it is created, and the target existence check is skipped
        // because nothing can exist under a new parent. Otherwise, an existing target returns
        // false.
        if (sToParentPath != null && !sToParentPath.equals("") && !exists2(sToParentPath)) {
            mkdirs(sToParentPath);
        } else if (exists2(sToPath)) {
            sMsg = "Target already exists, path: " + sToPath;
            logInfo(sMethod, sMsg);
            return false;
        }

        boolean bSuccess = false;
        boolean doSync = true;

        // Remove source path from cache in Office365Manager.
        cache.remove(sFromPath);

        try {
            StorageObject so = this.driveService.moveObject(this.topDir, sFromPath, sToParentPath, sToName);
            Office365FileAttribute bOAtt = new Office365FileAttribute(so, sToPath, sToName);
            cache.save(sToPath, bOAtt);
            // Once the new entry is saved, the finally block has nothing to invalidate. After any
            // exception doSync stays true, and both affected parents are invalidated instead.
            doSync = false;

            // The new attribute is saved before this check, so a null result still leaves an entry
            // at sToPath while the method reports false.
            if (so != null) {
                bSuccess = true;
            }
            return bSuccess;
        } catch (RestServiceException rse) {
            sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
            logError(sMethod, sMsg, rse);
            if (traceEnabled) {
                rse.printStackTrace();
            }
            sMsg = "[" + sMethod + "] " + sMsg;
            sMsg += ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "]";
            sMsg += ", " + rse.getMessage();
            throw new CloudException(sMsg, rse);
        } catch (Exception e) {
            sMsg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
            sMsg = sMsg + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logInfo(sMethod, sMsg);
            if (traceEnabled) {
                e.printStackTrace();
            }
            sMsg = "[" + sMethod + "] " + sMsg;
            throw new CloudException(sMsg, e);
        } finally {
            if (doSync) {
                // Invalidate parent path in cache.
                cache.invalidate(sFromParentPath);
                if (!sToParentPath.equals(sFromParentPath)) {
                    cache.invalidate(sToParentPath);
                }
            }

            if (timingEnabled) {
                long etime = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + (etime - stime) / 1000000l + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean deleteFile(String sParent, String sName) {
        String sMethod = "Office365Manager.delete";
        String sMsg = "[" + sMethod + "] ";

        long stime = timingEnabled ? System.nanoTime() : 0;

        String sSep = getSeparator();

        // The path is built before sParent defaults to empty, so the default only affects the
        // later isSameFile and cache calls.
        String sPath = pathResolver.validatePathParts(sParent, sName);

        if (sParent == null) {
            sParent = "";
        }

        if (debugEnabled) {
            System.out.println(sMsg + sPath);
        }

        if (sPath == null) {
            sMsg = " null file name";
            logInfo(sMethod, sMsg);
            throw new CloudException("[" + sMethod + "] " + sMsg);
        }

        // Both an empty path and a bare separator are refused, so the top directory itself can
        // never be deleted here.
        if ("".equals(sPath) || (sSep.equals(sPath))) {
            sMsg = " empty source file name, " + sName;
            logInfo(sMethod, sMsg);
            throw new CloudException("[" + sMethod + "] " + sMsg);
        }

        try {
            if (!isSameFile(sParent, sName)) {
                logInfo(sMethod, "Target path does not exists [" + sPath + "]");
                return false;
            }
            log.markDeleting(sPath);
            // Check [sPath] is a Directory or File
            Office365FileAttribute att = (Office365FileAttribute) cache.get(sPath);
            if (att == null) {
                sMsg = "Abnormal failure in getting record from cache, path: " + sPath;
                logInfo(sMethod, sMsg);
                throw new CloudException("[" + sMethod + "] " + sMsg);
            }

            boolean isDirectory = att.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
            boolean isEmptyDir = false;
            boolean doSync = false;
            boolean bResult = true;
            if (!isDirectory) {
                try {
                    driveService.deleteObject(topDir, sPath);
                    doSync = true;
                } catch (RestServiceException rse) {
                    // A 404 means the file is already gone, so it returns false instead of
                    // throwing. The finally block then invalidates the parent.
                    if (rse.getStatusCode() == 404) {
                        sMsg = "target path does not exists [" + sPath + "]";
                        logInfo(sMethod, sMsg);
                        return false;
                    } else {
                        log.unmarkDeleting(sPath);
                        sMsg = "failed in delete file, path: " + sPath + ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "], " + rse.getMessage() + "\n";
                        logError(sMethod, sMsg, rse);
                        sMsg = "[" + sMethod + "] " + sMsg;
                        throw new CloudException(sMsg, rse);
                    }
                } catch (Exception e) {
                    log.unmarkDeleting(sPath);
                    sMsg = "failed in delete file, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                    logInfo(sMethod, sMsg);
                    sMsg = "[" + sMethod + "] " + sMsg;
                    throw new CloudException(sMsg, e);
                } finally {
                    if (doSync) {
                        cache.remove(sPath);
                    } else {
                        cache.invalidate(sParent);
                    }
                }
                return bResult;
            }
            // Directory
            else {
                try {
                    // The cached count can be stale, so the server is asked. For example, if the
                    // cache says 3 but the server says 0, the delete goes ahead; if the server
                    // says 2, the entry is refreshed and false is returned. A cached count of 0
                    // deletes without asking.
                    if (att.getCount() > 0) {
                        String sMsgEx = "cache record shows the folder [" + sPath + "] is non-empty: " + att.getCount();
                        logInfo(sMethod, sMsgEx);

                        StorageObject stobj = driveService.getObjectDetails(topDir, sPath);

                        if (stobj.getCount() > 0) {
                            log.unmarkDeleting(sPath);
                            Office365FileAttribute nAtt = new Office365FileAttribute(stobj, sPath, sName);
                            cache.save(sPath, nAtt); //update the cached entry
                            sMsg = "Target directory is non-empty, path: " + sPath;
                            logInfo(sMethod, sMsg);
                            // Setting this flag makes the finally block skip removing or
                            // invalidating, which keeps the refreshed entry just saved.
                            isEmptyDir = true;
                            bResult = false;
                            return bResult;
                        }
                    }

                    driveService.deleteObject(topDir, sPath);
                    doSync = true;

                    // Decrement the parent's child count after the folder is deleted.
                    Office365FileAttribute oAtt = (Office365FileAttribute) cache.get(sParent);
                    if (oAtt != null) {
                        oAtt.decrementCount();
                    } else {
                        logInfo(sMethod, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
                    }
                } catch (RestServiceException rse) {
                    if (rse.getStatusCode() == 404) {
                        sMsg = "target path does not exists [" + sPath + "]";
                        logInfo(sMethod, sMsg);
                        return false;
                    } else {
                        log.unmarkDeleting(sPath);
                        sMsg = "failed in delete file, path: " + sPath + ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "], " + rse.getMessage() + "\n";
                        logError(sMethod, sMsg, rse);
                        sMsg = "[" + sMethod + "] " + sMsg;
                        throw new CloudException(sMsg, rse);
                    }
                } catch (Exception e) {
                    log.unmarkDeleting(sPath);
                    sMsg = "failed in delete file, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
                    logInfo(sMethod, sMsg);
                    sMsg = "[" + sMethod + "] " + sMsg;
                    throw new CloudException(sMsg, e);
                } finally {
                    // Except for the non-empty case, a completed delete removes the folder's
                    // entry, and any failure invalidates the parent so it will be listed again.
                    if (!isEmptyDir) {
                        if (doSync) {
                            cache.remove(sPath);
                        } else {
                            cache.invalidate(sParent);
                        }
                    }
                }

                return bResult;
            }
        } finally {
            if (timingEnabled) {
                long etime = System.nanoTime();
                System.out.println("[" + sMethod + "] takes " + (etime - stime) / 1000000L + "ms to complete.");
            }
        }

    }

    @Override
    public synchronized void shutdown() {
        super.shutdown();

        warnRunningTasks();

        if (cache != null) {
            cache.purge();
        }
    }

    @Override
    public long getQuota() throws CloudException {
        String sMethod = "Office365Manager.getAvailableSpace";
        sMethod = "[" + sMethod + "] ";

        try {
            return driveService.getQuotaRemaining();
        } catch (RestServiceException rse) {
            String sMsg = sMethod;
            sMsg += ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "]";
            sMsg += ", " + rse.getMessage();
            if (traceEnabled) {
                System.out.print(sMsg);
                rse.printStackTrace();
            }

            throw new CloudException(sMsg, rse);
        }
    }

    @Override
    public long getFreeSpace() throws CloudException {
        String sMethod = "Office365Manager.getTotalSpace";
        sMethod = "[" + sMethod + "] ";

        try {
            return driveService.getTimeoutMillis();
        } catch (RestServiceException rse) {
            String sMsg = sMethod;
            sMsg += ", HTTP Code: " + rse.getStatusCode() + " [" + rse.getErrorCode() + "]";
            sMsg += ", " + rse.getMessage();
            if (traceEnabled) {
                System.out.print(sMsg);
                rse.printStackTrace();
            }

            throw new CloudException(sMsg, rse);
        }
    }

    /**
     * Reads the list size without taking its lock and only logs the count; the list itself is left
     * unchanged.
     */
    private void warnRunningTasks() {
        if (runningTasks.size() > 0) {
            String sInfo = " Running tasks still exists, upload: " + runningTasks.size();
            logInfo("Office365Manager.clearService", sInfo);
        }
    }

    /**
     * A package-private static entry point, so other classes in this package can register a task
     * through the private addTask, including its wait while 4 tasks are listed.
     */
    static void access$6200(Office365Cloud cloud, Runnable task) {
        cloud.addTask(task);
    }

    /**
     * A package-private static entry point to the private removeTask; it does not wake threads
     * waiting in addTask.
     */
    static void access$6700(Office365Cloud cloud, Runnable task) {
        cloud.removeTask(task);
    }
}
