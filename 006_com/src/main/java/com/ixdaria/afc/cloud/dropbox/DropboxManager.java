/*
 * Connects to a Dropbox account through the Dropbox Java client and presents it as a cached cloud
 * file store. The constructor logs in with the stored token, builds the attribute cache and
 * registers a background service task. Folder listing, folder creation, move and delete call the
 * client directly, and all but move retry 502 responses and retry-later errors. Each keeps the
 * shared cache in step with the result. Reads and writes give the transfer to a daemon thread that
 * feeds or drains a pipe, and they return the other end of that pipe. Web authorization is a
 * two-step static flow: startAuthorization stores one pending request and getAuthCode finishes it.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CacheExpt;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.dropbox.core.DbxAccountInfo;
import com.dropbox.core.DbxAuthFinish;
import com.dropbox.core.DbxClient;
import com.dropbox.core.DbxEntry;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.StandardHttpRequestor;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Locale;

/**
 * To access Dropbox account via Dropbox JAVA API
 */
public class DropboxManager extends AbstractCachedCloudManager {
  /**
   * Shared by every instance. When set, login() uses it as it is instead of building a config from
   * the app name, default locale and proxy.
   */
  static DbxRequestConfig requestConfig = null;

  private DropboxAccessInfo accessInfo;
  /**
   * Set by login() and set back to null by clearService(). Every remote call in this class goes
   * through it, so those calls need a completed login.
   */
  DbxClient client2;
  private String accountId;
  private String displayName;
  /**
   * Becomes true in login() as soon as the client object exists. Only clearService() and login's
   * catch-all failure branch set it back to false.
   */
  private boolean connected;
  private String accessToken;
  private String appName;

  /**
   * Each list is guarded by synchronizing on the list itself. clearService() only reports their
   * sizes; it neither waits for nor stops the tasks.
   */
  private ArrayList<Runnable> uploadTasks;
  private ArrayList<Runnable> downloadTasks;
  /**
   * Static, so one pending web authorization exists per class loader. A later startAuthorization
   * call replaces it, and getAuthCode then accepts only the URL issued last.
   */
  private static PendingAuth pendingAuth = null;

  /**
   * Logs in at once, so a bad token or a network failure leaves the constructor as the exception
   * login() throws. The cache and the service task are set up only after a successful login,
   * because the cache is built with the root folder and the task with the live client.
   */
  public DropboxManager(DropboxAccessInfo accessInfo, File indexDir,
                        ConcurrencyManager busyLock,
                        CloudEventManager alertManager,
                        Throttle ioManager) {
    super(accessInfo, indexDir, busyLock, alertManager, ioManager, new CClosure(DropboxManager.class.getSimpleName()));
    // The resolver must know this manager before any resolveFilePath call in the I/O methods
    // below.
    this.pathResolver.setManager(this);      // let's filesystem handle path

    this.accessInfo = accessInfo;

    appName = accessInfo.getAppKey();
    // A null or whitespace-only app key falls back to the customizable default app name. The name
    // is then sent as the client identifier in the request config.
    if (appName == null || "".equals(appName.trim())) appName = IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue();

    client2 = null;
    connected = false;
    // The token is read from the app-secret field of the access info. login() rejects it when it
    // is null.
    accessToken = accessInfo.getAppSecret();

    downloadTasks = new ArrayList<Runnable>();
    uploadTasks = new ArrayList<Runnable>();

    String sMessage = login();
    if (isDebug) System.out.println(sMessage);

    if (sMessage.startsWith("Login successfully")) {
      // initialize cache after client was created and login() was executed
      cache = new CClosure2(this, this, DropboxFileAttribute.class, this.getRootFolder(), false);

      // The DropboxCloudService is built with the live client and counted in downloadTasks.
      // clearService() reports it while it stays in that list.
      addDownloadTask(new DropboxCloudService(client2, this));
    }
  }

  /**
   * Maps each of the two known app keys to its app name. Any other key, null included, gives null,
   * because equals is called on the non-null constant.
   */
  public static String resolveAppName(String accessToken) {
    if (IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue().equals(accessToken)) return IConstant$Customizable.IXDARIA_APP_NAME.getValue();
    else if (IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue().equals(accessToken)) return IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue();
    else return null;
  }

  /**
   * Fails fast for an app key that resolveAppName does not know. Otherwise it starts web
   * authorization, using the resolved app name as the folder name.
   */
  public static String getAuthUrl3(String sAppKey, String sKey, ProxyInfo proxyInfo) {
    String sAppFolderName = resolveAppName(sAppKey);
    if (sAppFolderName == null) throw new RuntimeException("[DropboxManager.getAuthUrl] Unknown app. App folder name not found.");

    return startAuthorization(sAppFolderName, sAppKey, sKey, proxyInfo);
  }

  /**
   * Start web auth
   *
   * @param sAppFolderName display name of the Dropbox app folder
   * @param sAppKey        App key for the Dropbox App
   * @param sSecret        App secret for the Dropbox App
   * @return Dropbox authorization URL
   */
  public static String startAuthorization(String sAppFolderName, String sAppKey, String sSecret, ProxyInfo proxy) {
    if (sAppFolderName == null) throw new RuntimeException("[DropboxManager.getAuthUrl] sAppFolderName cannot be null.");

    // Kept in the static field so that getAuthCode can later match the returned URL against it and
    // finish the same request.
    pendingAuth = new PendingAuth(sAppFolderName, sAppKey, sSecret, proxy);
    return pendingAuth != null ? pendingAuth.authUrl : null;
  }

  /**
   * Exchanges the code the user got from the authorization page for an access token. The checks
   * run in order: null code, null URL, no pending request, then a URL that differs from the last
   * one issued. Each failure is a CloudException that SneakyThrows lets escape without a throws
   * clause.
   */
  @SneakyThrows
  public static String getAuthCode(String lastAuthUrl, String authCode) {
    if (authCode == null) throw new CloudException("[DropboxManager.getAuthCode] Temporary auth code cannot be null!");
    if (lastAuthUrl == null) throw new CloudException("[DropboxManager.getAuthCode] Last authorize URL cannot be null!");
    if (pendingAuth == null) throw new CloudException("[DropboxManager.getAuthCode] Web authroization did not started yet. Please call \"getAuthUrl()\" again.");
    if (!lastAuthUrl.equals(pendingAuth.authUrl)) throw new CloudException("[DropboxManager.getAuthCode] Authorization URL does not match with the last issued.");

    try {
      DbxAuthFinish authFinish = pendingAuth.webAuth.finish(authCode);
      // A null finish result is passed on as a null token rather than raised as an error.
      if (authFinish == null) return null;

      return authFinish.accessToken;
    }
    catch (DbxException oDbxExp) { // catchable exceptions
      throw new CloudException("[DropboxManger.getAuthCode] " + oDbxExp.getMessage(), oDbxExp);
    }
  }

  /**
   * Builds the request config, creates the client and fetches the account info. Creating the
   * client makes no network call, so a bad token or a network failure first shows up at
   * getAccountInfo.
   */
  @SneakyThrows
  public String login() {
    String sErrMsg = "[DropboxManager.login] Failed to access Dropbox";

    if (accessToken == null) throw new FatalExpt("[DropboxManager.login] Access token cannot be null");

    try {
      DbxRequestConfig config;
      // Use requestConfig if it is set
      if (requestConfig == null) {
        ProxyInfo proxy = accessInfo.getProxyInfo();
        if (proxy != null) {
          // Only HTTP proxies are built. For example, host h and port 8080 give an HTTP proxy at
          // h:8080, wrapped in the library's standard requestor.
          Proxy proxyObj = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), Integer.valueOf(proxy.getPort()).intValue()));
          config = new DbxRequestConfig(appName, Locale.getDefault().toString(), new StandardHttpRequestor(proxyObj));
        }
        else config = new DbxRequestConfig(appName, Locale.getDefault().toString());
      }
      else config = requestConfig;

      client2 = new DbxClient(config, accessToken, DbxHost.Default);
      // connected turns true before getAccountInfo is called. Of the failure branches below, only
      // the catch-all one sets it back to false.
      connected = true;

      DbxAccountInfo accountInfo = client2.getAccountInfo();
      accountId = Long.toString(accountInfo.userId);
      displayName = accountInfo.displayName;

      // The returned text begins with "Login successfully", which the constructor checks before it
      // creates the cache.
      return "Login successfully, Account ID: \n" + displayName;
    }
    catch (DbxException.InvalidAccessToken oDbxExp) { // Invalid token, login failed
      throw new ConnectFailedExpt(sErrMsg, oDbxExp);
    }
    catch (DbxException.NetworkIO oDbxExp) { // Network timeout or no Internet
      throw new ConnectFailedExpt(sErrMsg, oDbxExp);
    }
    catch (DbxException.BadResponse oDbxExp) {
      // Only a BadResponse whose message is exactly this text counts as rejected credentials and
      // becomes LoginFailedExpt. Any other message is treated as fatal.
      String sErrKey = "unexpected response code: 401";
      if (sErrKey.equals(oDbxExp.getMessage()))
        throw new LoginFailedExpt(accessInfo, oDbxExp);
      else
        throw new FatalExpt(sErrMsg, oDbxExp);
    }
    catch (Exception oExp) { // other exceptions
      this.connected = false;
      throw new FatalExpt(sErrMsg, oExp);
    }
  }

  public String getAccountId() {
    return accountId;
  }

  public String getDisplayName() {
    return displayName;
  }

  /**
   * Drops the client and marks the manager disconnected. Running tasks are only counted in the
   * log; they keep whatever client reference they already hold.
   */
  protected void clearService() {
    if (downloadTasks.size() > 0 || uploadTasks.size() > 0) logInfo("DropboxManager.clearService", " Running tasks still exists, download: " + downloadTasks.size() + ", upload: " + uploadTasks.size());

    client2 = null;
    connected = false;
  }

  /**
   * Lists the direct children of sParent, and sParentId is not used. A parent without a leading
   * separator gets one; with a separator of "/", "docs" becomes "/docs".
   */
  @Override
  @SneakyThrows
  protected FolderIterator<FileAttribute> listByFileId(String sParent, String sParentId, boolean isStoreMd5, boolean isStoreFileId) {
    String sRootDirName = this.getSeparator();
    String sParentPath = sParent;
    if (!sParentPath.startsWith(sRootDirName)) sParentPath = sRootDirName + sParentPath;

    DbxEntry.WithChildren dirEntries = null;

    try {
      // At most 10 attempts; if all fail with a retryable error, the last error is rethrown and
      // becomes a CloudException below.
      for (int nRetry = 0; nRetry < 10; nRetry++) {
        try {
          dirEntries = client2.getMetadataWithChildren(sParentPath);
          break;
        }
        catch (DbxException.RetryLater oDbxExp) {
          // A retry-later error is rethrown on the tenth attempt, when nRetry is 9. Before that it
          // is logged and retried after a 100 ms pause.
          if (nRetry == 9) throw oDbxExp;
          logError("DropboxManager.newFolderIterator", "getMetadataWithChildren:", oDbxExp, "\"" + sParentPath + "\"");
          logInfo("DropboxManager.newFolderIterator", "Retry again: " + sParentPath);

          // attempt to pause before retry again
          try {
            // An interrupt only cuts the pause short. The loop goes on with the next attempt.
            Thread.sleep(100);
          }
          catch (InterruptedException oExp) {
          }
        }
        catch (DbxException.BadResponseCode oDbxExp) {
          // Only a 502 status is retried, after a one-second pause. Any other status, or a 502 on
          // the last attempt, is rethrown at once.
          if (oDbxExp.statusCode != 502 || nRetry == 9) throw oDbxExp;

          logError("DropboxManager.newFolderIterator", "getMetadataWithChildren:", oDbxExp, "\"" + sParentPath + "\"");
          logInfo("DropboxManager.newFolderIterator", "Retry again: " + sParentPath);

          // attempt to pause before retry again
          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException oExp) {
          }
        }
      }

      // A null result still yields an iterator, created with null children, instead of an error.
      if (dirEntries == null) {
        DropboxFolderIterator iterator = DropboxFolderIterator.create(sParentPath, false, isStoreMd5, isStoreFileId, null);
        iterator.setCloudManager(this);
        return iterator;
      }
      else {
        DropboxFolderIterator iterator = DropboxFolderIterator.create(sParentPath, false, isStoreMd5, isStoreFileId, dirEntries.children);
        iterator.setCloudManager(this);
        return iterator;
      }
    }
    catch (DbxException oDbxExp) {
      // Catches both non-retryable errors and the error rethrown on the last retry, and wraps them
      // as a CloudException.
      logError("DropboxManager.newFolderIterator", "getMetadata", oDbxExp, "Target: " + sParentPath);
      throw new CloudException("DropboxManager.newFolderIterator: " + oDbxExp.getMessage(), oDbxExp);
    }
  }

  @Override
  public IAccessInfo getAccessInfo() {
    return this.accessInfo;
  }

  /* Misc */

  @Override
  public synchronized void shutdown() {
    super.shutdown();

    clearService();
    cache.close();
  }

  /**
   * Converts Windows-style separators. With a "/" separator, "a\b" becomes "a/b"; null is returned
   * unchanged.
   */
  private String normalizePath(String sDstDir) {
    if (sDstDir == null) return sDstDir;

    String newDstDir = sDstDir;

    if (sDstDir.indexOf('\\') >= 0) newDstDir = sDstDir.replace("\\", getSeparator());

    return newDstDir;
  }

  /**
   * Each add and remove holds the list's own lock, because tasks run on other threads.
   */
  private void addDownloadTask(Runnable task) {
    synchronized (downloadTasks) {
      downloadTasks.add(task);
    }
  }

  private void removeDownloadTask(Runnable task) {
    synchronized (downloadTasks) {
      downloadTasks.remove(task);
    }
  }

  private void addUploadTask(Runnable task) {
    synchronized (uploadTasks) {
      uploadTasks.add(task);
    }
  }

  private void removeUploadTask(Runnable task) {
    synchronized (uploadTasks) {
      uploadTasks.remove(task);
    }
  }

  /* I/O */

  @Override
  @SneakyThrows
  public synchronized InputStream openRead(String sParent, String sName) {
    long lBegin = isTiming ? System.nanoTime() : 0;

    if (!isFile(sParent, sName)) {
      String msg = " Target is not a file, sParent=" + sParent + ", sName=" + sName ;
      logInfo("DropboxManager.getInputStream", msg);
      throw new CloudException("DropboxManager.getInputStream" + msg);
    }

    String sPath = pathResolver.resolveFilePath(sParent, sName);

    if (isDebug) System.out.println("[DropboxManager.getInputStream] " + sPath);

    FastPipeOutputStream outputStream = new FastPipeOutputStream(true);

    // downloading using thread
    Runnable r = new CClosure3(this, outputStream, sPath);

    // The worker joins the caller's thread group and is a daemon, so an unfinished transfer does
    // not keep the JVM alive.
    ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
    Thread t = new Thread(threadGroup, r, "DropboxManager.getInputStream: " + sPath);
    t.setDaemon(true);
    t.start();

    // The reported time covers only the setup and the thread start, not the download itself.
    if (isTiming) {
      long lTime = System.nanoTime() - lBegin;
      System.out.println("[DropboxManager.getInputStream] takes " + lTime / 1000000L + "ms to complete.");
    }

    InputStream inputStream = null;
    // When the manager is available, reads pass through the ioManager throttle and a 262144-byte
    // (256 KiB) buffer. Otherwise the caller reads the raw pipe end.
    if (isAvailable()) inputStream = new BufferedInputStream(new ThrottledInputStream(outputStream.getPipedInputStream(), ioManager), 262144);
    else inputStream = outputStream.getPipedInputStream();

    return inputStream;
  }

  @Override
  public synchronized OutputStream openWrite(String sParent, String sName) throws CloudException {
    long lBegin = isTiming ? System.nanoTime() : 0;

    final String sPath = pathResolver.resolveFilePath(sParent, sName);
    if (sPath == null) {
      String msg = " null target file name";
      logInfo("DropboxManager.getOutputStream", msg);
      throw new CloudException("DropboxManager.getOutputStream" + msg);
    }

    if ("".equals(sPath)) {
      String msg = " empty target file name";
      logInfo("DropboxManager.getOutputStream", msg);
      throw new CloudException("DropboxManager.geOutputStream" + msg);
    }


    if (isDebug) System.out.println("[DropboxManager.getOutputStream] " + sPath);

    FastPipeOutputStream outputStream = new FastPipeOutputStream(true);

    // Runs on the caller's thread before the upload thread is created, so an exception here leaves
    // no thread behind.
    ensureParent(sName);

    // uploading using thread
    Runnable r = new CClosure4(this, outputStream, sPath);

    ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
    Thread t = new Thread(threadGroup, r, "DropboxManager.getOutputStream: " + sPath);
    t.setDaemon(true);
    t.start();

    if (isTiming) {
      long lTime = System.nanoTime() - lBegin;
      System.out.println("[DropboxManager.getOutputStream] takes " + lTime / 1000000L + "ms to complete.");
    }

    OutputStream outStream = null;
    // Writes collect in a 256 KiB buffer and pass the throttle when the manager is available, so
    // bytes reach the upload thread only as the buffer flushes.
    if (isAvailable()) outStream = new BufferedOutputStream(new ThrottledOutputStream(outputStream, ioManager), 262144);
    else outStream = outputStream;

    return outStream;
  }

  @Override
  @SneakyThrows
  public synchronized boolean exists(String sDstDir) {
    if (isDebug) {
      System.out.println("[DropboxManager.mkdirs] " + sDstDir);
    }

    long lBegin = isTiming ? System.nanoTime() : 0;

    String sRootDirName = this.getSeparator();
    if (sDstDir == null) {
      throw new CloudException("DropboxManager.mkdirs: directory name cannot be null");
    }

    if ("".equals(sDstDir)) return true;

    String sNormalizedDstDir = normalizePath(sDstDir);

    try {
      if (sRootDirName.equals(sNormalizedDstDir)) return true;

      // Strips one trailing character, then adds a leading separator when none is there; with "/",
      // "a/b/" becomes "/a/b".
      if (sNormalizedDstDir.endsWith(sRootDirName))
        sNormalizedDstDir = sNormalizedDstDir.substring(0, sNormalizedDstDir.length() - 1);

      if (!sNormalizedDstDir.startsWith(this.getSeparator())) {
        sNormalizedDstDir = sRootDirName + sNormalizedDstDir;
      }

      for (int i = 0; i < 10; i++) {
        try {
          DbxEntry.Folder oFolder = client2.createFolder(sNormalizedDstDir);
          // On a null result, a missing cache entry is filled with a directory attribute whose
          // size and times are zero, so later lookups find the folder.
          if (oFolder == null) {
            if (cache.get(sNormalizedDstDir) == null) {
              if (errorLogEnabled) logInfo("DropboxManager.mkdirs", "createFolder() return null while cache is not found, sPath: " + sNormalizedDstDir);
              String sName = PlatformFileUtil.getLastPathComponent(sNormalizedDstDir);
              DropboxFileAttribute fattr = new DropboxFileAttribute(sNormalizedDstDir, new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0));
              cache.put(sNormalizedDstDir, fattr, true);
            }

            return false;
          }
          else {
            cache.put(sNormalizedDstDir, new DropboxFileAttribute(oFolder), true);

            return true;
          }
        }
        catch (DbxException.ServerError oServerExp) {
          // Makes one more account call to check free space. Below 1024 bytes the error becomes
          // QuotaExceededExpt; otherwise it is rethrown without a retry.
          if (isQuotaExceeded()) throw new QuotaExceededExpt(IConstant$Cloud.Dropbox.name(), "Dropbox quota exceeded", oServerExp);

          throw oServerExp;
        }
        catch (DbxException.BadResponseCode oDbxExp) {
          // A 507 status means the account is full and is never retried. Only a 502 is retried,
          // after one second, and any other status is rethrown.
          final int DROPBOX_INSUFFICIENT_STORAGE = 507;
          if (oDbxExp.statusCode == DROPBOX_INSUFFICIENT_STORAGE) {
            throw new QuotaExceededExpt(IConstant$Cloud.Dropbox.name(), "Dropbox quota exceeded", oDbxExp);
          }
          if (oDbxExp.statusCode != 502) throw oDbxExp;

          logError("DropboxManager.mkdirs", "createFolder:", oDbxExp, "\"" + sNormalizedDstDir + "\"");
          logInfo("DropboxManager.mkdirs", "Retry again: " + sNormalizedDstDir);

          // attempt to pause before retry again
          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException oExp) {
          }
        }
        catch (DbxException.RetryLater oDbxExp) {
          // Retry-later errors are always retried here, after 100 ms, until the ten attempts run
          // out.
          logError("DropboxManager.mkdirs", "createFolder:", oDbxExp, "\"" + sNormalizedDstDir + "\"");
          logInfo("DropboxManager.mkdirs", "Retry again: " + sNormalizedDstDir);

          // attempt to pause before retry again
          try {
            Thread.sleep(100);
          }
          catch (InterruptedException oExp) {
          }
        }
      }

      throw new CloudException("[DropboxManager.mkdirs] Failed to mkdirs after 10 retries");
    }
    catch (DbxException oDbxExp) {
      logError("DropboxManager.mkdirs", "createFolder", oDbxExp, "Directory name: " + sNormalizedDstDir);
      throw new CloudException("mkdirs(): failed to create folder " + sDstDir, oDbxExp);
    }
    catch (IllegalArgumentException oIAExp) {
      logInfo("DropboxManager.mkdirs", "createFolder - Directory name: " + sNormalizedDstDir + ", IllegalArgumentException: " + oIAExp.getMessage());
      throw new CloudException("mkdirs(): " + oIAExp.getMessage(), oIAExp);
    }
    finally {
      // Placed in finally so that every exit, including the thrown ones, reports the elapsed time.
      if (isTiming) {
        long lTime = System.nanoTime() - lBegin;
        System.out.println("[DropboxManager.mkdirs] takes " + lTime / 1000000L + "ms to complete.");
      }
    }
  }

  /**
   * renameTo() generates many exception here. Those exceptions are due to unreliable connection or other exceptions, resulting in network IO error.
   * In order to complete the operation in best effort, we simply return a boolean (indicating how renameTo() behave) back.
   */
  @Override
  public boolean copyFile(String sSrcParentPath, String sSrcRelPath, String sDstParentPath, String sDstRelPath) throws CacheExpt {
    if (isDebug) System.out.println("[DropboxManager.renameTo] from " + joinPath(sSrcParentPath, sSrcRelPath) + " to " + joinPath(sDstParentPath, sDstRelPath));


    long lBegin = isTiming ? System.nanoTime() : 0;

    boolean isSUCC = false;
    final String sSourcePath = pathResolver.resolveFilePath(sSrcParentPath, sSrcRelPath);
    final String sTargetPath = pathResolver.resolveFilePath(sDstParentPath, sDstRelPath);

    try {
      // A null attribute is only logged, and the move is still attempted.
      FileAttribute sattr = this.getAttribute(sSrcParentPath, sSrcRelPath);
      if (sattr == null) {
        logInfo("DropboxManager.renameTo", "Source path return null in getFileAttribute()");
      }
      else if (sattr.getFileSystemObjectType() == FileSystemObjectType.FILE) {
        // a file can be moved directly
      }
      else {
        try {
          boolean hasNext = false;
          // Reading a single entry is enough to tell an empty directory from a non-empty one.
          FolderIterator itor = this.listEntries(sSourcePath);
          if (itor.hasNext()) {
            itor.next();
            hasNext = true;
          }

          if (hasNext) {
            // when rename a non-empty directory in Dropbox
            logInfo("DropboxManager.renameTo", "Source path is a non-empty directory: " + sSourcePath);
            return isSUCC;
          }
        }
        catch (Exception oExp) {
          // a failed listing does not stop the move
        }
      }

      DbxEntry oUploadedEntry = client2.move(sSourcePath, sTargetPath);
      // The entry returned by the move decides how the target is cached.
      if (oUploadedEntry.isFolder()) {
        // Folders are cached with the extra true argument and files without it, matching the
        // attribute constructor used for each.
        cache.put(sTargetPath, new DropboxFileAttribute((DbxEntry.Folder)oUploadedEntry), true);
      }
      else {
        cache.put(sTargetPath, new DropboxFileAttribute((DbxEntry.File)oUploadedEntry));
      }
      
      // when rename a file in Dropbox
      isSUCC = true;
    }
    catch (DbxException.BadResponseCode oBadRespCodeExp) {
      logError("DropboxManager.renameTo", "renameTo", oBadRespCodeExp, "status code: " + oBadRespCodeExp.statusCode + ", From: " + sSourcePath + ", To: " + sTargetPath);

      // The message is split on "<status>: " and the last piece is read as the JSON body. For
      // example, "... 404: {"error": "Path '/x' not found"}" split on "404: " leaves the JSON
      // object.
      String[] codeResponse = oBadRespCodeExp.getMessage().split(String.valueOf(oBadRespCodeExp.statusCode + ": "));
      try {
        switch (oBadRespCodeExp.statusCode) {
          case 404:
          case 403: {
            // read the "error" field of the JSON response body
            JsonParser jsonParser = new JsonFactory().createParser(codeResponse[codeResponse.length - 1]);
            String error = null;
            try {
              // Walks the tokens until the parser closes or runs out, taking the value after each
              // "error" field name. A parse failure is ignored, which leaves error null when no
              // field was read.
              while (!jsonParser.isClosed()) {
                JsonToken jsonToken = jsonParser.nextToken();
                if (jsonToken == null) {
                  break;
                }
                else if (JsonToken.FIELD_NAME.equals(jsonToken)) {
                  String fieldName = jsonParser.getCurrentName();
                  if ("error".equals(fieldName)) {
                    jsonToken = jsonParser.nextToken();
                    error = jsonParser.getText();
                  }
                }
              }
            }
            catch (Exception oExp) {
            }
            finally {
              if (jsonParser != null) jsonParser.close();
            }

            if (error == null) throw new CloudException("DropboxManager.renameTo" + oBadRespCodeExp.getMessage(), oBadRespCodeExp);

            // an existing target or a missing path makes the function return false
            if (error.startsWith("A file with that name already exists at path") || error.startsWith("Path") && error.endsWith("not found")) {
              logInfo("DropboxManager.renameTo", "Function return false: " + error);
              // Leaves the switch with isSUCC still false, so the caller gets false without an
              // exception.
              break;
            }
            else {
              throw new CloudException("DropboxManager.renameTo" + oBadRespCodeExp.getMessage(), oBadRespCodeExp);
            }
          }

          default:
            throw new CloudException("DropboxManager.renameTo" + oBadRespCodeExp.getMessage(), oBadRespCodeExp);
        }
      }
      catch (CloudException oExp) {
        // Evicts the cached parent folders of both paths so that their listings are fetched again
        // after a failed move.
        String sKey = PlatformFileUtil.getParentPath(sSourcePath);
        cache.remove(sKey);
        sKey = PlatformFileUtil.getParentPath(sTargetPath);
        cache.remove(sKey);

        throw oBadRespCodeExp;
      }
    }
    catch (DbxException oDbxExp) {
      String sKey = PlatformFileUtil.getParentPath(sSourcePath);
      cache.remove(sKey);
      sKey = PlatformFileUtil.getParentPath(sTargetPath);
      cache.remove(sKey);

      logError("DropboxManager.renameTo", "renameTo", oDbxExp, "From: " + sSourcePath + ", To: " + sTargetPath);
      throw new CloudException("DropboxManager.renameTo" + oDbxExp.getMessage(), oDbxExp);
    }
    finally {
      // Runs on every exit, releasing the cache's hold on the source path.
      cache.release(sSourcePath);

      if (isTiming) {
        long lTime = System.nanoTime() - lBegin;
        System.out.println("[DropboxManager.renameTo] takes " + lTime / 1000000L + "ms to complete.");
      }

      // Returning inside finally ends every path with isSUCC, including the thrown ones above.
      // Failures therefore reach the caller as false once the cache cleanup has run.
      return isSUCC;
    }
  }

  @Override
  @SneakyThrows
  public boolean deleteFile(String sParent, String sName) {
    long lBegin = isTiming ? System.nanoTime() : 0;

    String sRootDirName = this.getSeparator();
    String sPath = pathResolver.resolveFilePath(sParent, sName);

    if (isDebug) System.out.println("[DropboxManager.delete] " + sPath);

    if (sPath == null) {
      String msg = " null file name.";
      logInfo("DropboxManager.delete", msg);
      throw new CloudException("DropboxManager.delete" + msg);
    }

    if ("".equals(sPath) || sRootDirName.equals(sPath)) {
      String msg = " empty source file name, " + sName;
      logInfo("DropboxManager.delete", msg);
      throw new CloudException("DropboxManager.delete" + msg);
    }

    try {
      // This two-argument exists is a different overload from exists(String) in this class, which
      // creates folders.
      if (!exists(sParent, sName)) {
        logInfo("DropboxManager.delete", "Target path does not exists [" + sPath + "]");
        return false;
      }
      else {
        // Marks the path busy in the log before any deletion. A client failure later marks it
        // failed in the catch below.
        log.markBusy(sPath);
        if (isFile(sParent, sName)) {
          // Retries up to 10 times; after the last retryable failure the error is rethrown and
          // handled by the catch below.
          for (int i=0; i<10; i++) {
            try {
              client2.delete(sPath);
              break;
            }
            catch (DbxException.RetryLater oDbxExp) {
              // As in listing, retry-later waits 100 ms and 502 waits one second. The tenth
              // failure is rethrown to the outer catch.
              if (i == 9) throw oDbxExp;
              logError("DropboxManager.delete", "delete:", oDbxExp, "\"" + sPath + "\"");
              logInfo("DropboxManager.delete", "Retry again: " + sPath);

              // attempt to pause before retry again
              try {Thread.sleep(100);} catch (InterruptedException oExp) {}
            }
            catch (DbxException.BadResponseCode oDbxExp) {
              if (oDbxExp.statusCode != 502 || i == 9) throw oDbxExp;

              logError("DropboxManager.delete", "delete:", oDbxExp, "\"" + sPath + "\"");
              logInfo("DropboxManager.delete", "Retry again: " + sPath);

              // attempt to pause before retry again
              try {Thread.sleep(1000);} catch (InterruptedException oExp) {}
            }
          }
          
          return true;
        }

        boolean hasNext = false;
        // Like the move check, one entry from the listing shows that the directory still holds
        // something.
        FolderIterator itor = this.listEntries(sPath);
        if (itor.hasNext()) {
          itor.next();
          hasNext = true;
        }

        if (hasNext) {
          logInfo("DropboxManager.delete", "Target path is a non-empty directory: [" + sPath + "]");
          return false;
        }
        
        // Deletes the empty directory with the same pauses as for files: 100 ms for retry-later
        // and one second for 502. Any other status is rethrown.
        for (int i=0; i<10; i++) {
          try {
            client2.delete(sPath);
            break;
          }
          catch (DbxException.RetryLater oDbxExp) {
            logError("DropboxManager.delete", "delete:", oDbxExp, "\"" + sPath + "\"");
            logInfo("DropboxManager.delete", "Retry again: " + sPath);

            // attempt to pause before retry again
            try {Thread.sleep(100);} catch (InterruptedException oExp) {}
          }
          catch (DbxException.BadResponseCode oDbxExp) {
            if (oDbxExp.statusCode != 502) throw oDbxExp;

            logError("DropboxManager.delete", "delete:", oDbxExp, "\"" + sPath + "\"");
            logInfo("DropboxManager.delete", "Retry again: " + sPath);

            // attempt to pause before retry again
            try {Thread.sleep(1000);} catch (InterruptedException oExp) {}
          }
        }

        return true;
      }
    }
    catch (DbxException oDbxExp) {
      // On failure the cache entry for the path is evicted, so it is read again from Dropbox next
      // time.
      log.markFailed(sPath);
      cache.remove(sPath);
      logError("DropboxManager.delete", "delete", oDbxExp, "Target: " + sPath);
      throw new CloudException("DropboxManager.delete" + oDbxExp.getMessage(), oDbxExp);
    }
    finally {
      // Runs on every exit from the try, releasing the cache's hold on the path.
      cache.release(sPath);

      if (isTiming) {
        long lTime = System.nanoTime() - lBegin;
        System.out.println("[DropboxManager.delete] takes " + lTime / 1000000L + "ms to complete.");
      }
    }
  }

  /**
   * Prints only when errorLogEnabled is set, in the form "<now> [method] service:name(), Error
   * Message = class:message (log)". The parenthesised part is left out when log is null.
   */
  protected void logError(String method, String serviceName, DbxException oExp, String log) {
    if (errorLogEnabled) {
      StringBuilder buff = new StringBuilder(DateUtil.now()).append(" [").append(method).append("] ")
          .append("service:").append(serviceName)
          .append("(), Error Message = ")
          .append(oExp.getClass().getName()).append(":").append(oExp.getMessage());
      if (log != null) buff.append(" (").append(log).append(")");

      System.out.println(buff.toString());
    }
  }

  @SneakyThrows
  final boolean isQuotaExceeded() {
    DbxAccountInfo.Quota q = client2.getAccountInfo().quota;
    long freeSpace = q.total - (q.normal + q.shared);
    return freeSpace < 1024;
  }

  /**
   * Static entry points that let other classes in the package add or remove this manager's tasks
   * under the lists' locks: 6400 and 7200 add, 7000 and 7800 remove.
   */
  static void access$6400(DropboxManager manager, Runnable task) {
    manager.addDownloadTask(task);
  }

  static void access$7000(DropboxManager manager, Runnable task) {
    manager.removeDownloadTask(task);
  }

  static void access$7200(DropboxManager manager, Runnable task) {
    manager.addUploadTask(task);
  }

  static void access$7800(DropboxManager manager, Runnable task) {
    manager.removeUploadTask(task);
  }
}
