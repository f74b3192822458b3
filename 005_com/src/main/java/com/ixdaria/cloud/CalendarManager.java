/*
 * Connects one Google account's calendars to the cloud storage framework as a read-only tree. The
 * constructor logs in and attaches a CalendarCloudCache, which asks openDirectory for
 * CalendarDirectory objects. Those directories list calendars and events through the
 * CalendarClient that login creates. fetchEntry loads single entries, and delete removes a
 * calendar or event remotely and then from the cache. Streams, mkdirs and rename throw
 * UnsupportedOperationException, and isWritable reports false.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.IoFactory;
import com.ixdaria.afc.util.ProgressMonitor;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class CalendarManager extends CloudStorage {
  private static final boolean VERBOSE = FileSystemLoader.TRACE || FileSystemLoader.TRACE_API;

  private final ApiExecutor store;

  private final AccountInfo accountInfo;

  private CalendarClient calendarService;

  public CalendarManager(
      AccountInfo accountInfo,
      GoogleCredentials credentials,
      File tempDir,
      ProgressMonitor monitor,
      FileSystemSettings fileSystemSettings,
      IoFactory ioFactory,
      boolean isMac) throws CloudException {
    super(
        tempDir,
        monitor,
        fileSystemSettings,
        ioFactory,
        new CalendarManagerLogger(CalendarManager.class.getSimpleName()));

    try {
      this.accountInfo = accountInfo;
      // accountInfo and store are set before login because login reads the proxy settings and
      // hands store to the CalendarClient.
      ResourceRegistry.register(this);
      this.store = new ApiExecutor(this, fileSystemSettings, isMac);

      String sLoginResult = login(credentials);

      if (DEBUG) {
        System.out.println(sLoginResult);
      }

      // The manager serves as both the directory builder and the storage of its own cache.
      this.cloudCache = new CalendarCloudCache(this, this, CalendarItem.class, false);
    }
    catch (Throwable t) {
      // Any failure, including a failed login, releases the partly built manager before the error
      // is rethrown with its formatted cause.
      release();
      throw new CloudException("Failed to create CalendarManager. Error=" + StringFormatter.formatThrowable(t, true), t);
    }
  }

  public String login(GoogleCredentials credentials) throws CloudException {
    String prefix = "[" + "CalendarManager.login" + "]";

    try {
      Calendar calendar =
          new Calendar.Builder(
                GoogleApiUtil.createHttpTransport(this.accountInfo.getProxySettings()),
                GoogleApiUtil.createJsonFactory(),
                GoogleApiUtil.createRequestInitializer(credentials))
              .setApplicationName(IxdariaAppInfo.IXDARIA_APP_NAME.getValue(1))
              .build();

      this.calendarService = new CalendarClient(calendar, this.store, isVerbose());

      // Reading the primary calendar's id doubles as a check that the credentials work; that id is
      // what the message reports as the account email.
      String loginMsg =
          "Login successfully, Account email: "
          + this
              .calendarService
              .getPrimaryCalendar()
              .getId();

      return loginMsg;
    } catch (Throwable t) {
      throw new CloudException(prefix + "Failed to login Google Calendar", t);
    }
  }

  protected CalendarClient getCalendarService() {
    return this.calendarService;
  }

  @SneakyThrows
  protected CalendarDirectory openDirectory(
      String sPath,
      boolean isSetAsRoot,
      boolean isLoaded,
      boolean isReload,
      boolean isOverwriteRoot,
      String sMsgPrefix,
      boolean loadSubFolders,
      String location,
      ListingOptions listingOptions) {
    if (DEBUG) {
      System.out.println(StringFormatter.format(sPath + " (" + sMsgPrefix + ")"));
    }

    // Timing is measured only when PROFILE is on; the finally block prints elapsed nanoseconds
    // divided by 1,000,000, so 2,700,000 ns shows as 2ms.
    long start = PROFILE ? System.nanoTime() : 0L;

    try {
      return new CalendarDirectory(sPath, this);
    } catch (Throwable t) {
      String sMsg = "Failed to list path: " + sPath + ". Error: " + t;
      throw new CloudException(StringFormatter.format(sMsg), t);
    } finally {
      if (PROFILE) {
        System.out.println("[" + StringFormatter.getCaller() + "] takes " + (System.nanoTime() - start) / 1000000L + "ms to complete.");
      }
    }
  }

  protected CalendarItem fetchEntry(
      Object id,
      String parentPath,
      boolean isItemInCachePathFormat) throws CloudException {
    // The flag chooses between two lookups. One is a calendar lookup by the item id taken from
    // parentPath; the other is an event lookup by the parent calendar id and item id taken from
    // the same path.
    if (isItemInCachePathFormat) {
      CalendarListEntry calendar =
          this
              .calendarService
              .getCalendarListEntry(getItemId(parentPath));

      return new CalendarItem(calendar);
    } else {
      Event event =
          this
              .calendarService
              .getEvent(getParentId(parentPath), getItemId(parentPath));

      return new CalendarItem(event);
    }
  }

  @Override
  public boolean delete(
      FileSystemPath fsp,
      String sSrcFolder,
      String sSrcFilename,
      EntryKind entryType) throws CloudException {
    boolean isLocal = fsp.isLocal();

    String sLocation = "CalendarManager.delete";
    String sMsgPrefix = "[" + sLocation + "] ";

    long k = PROFILE ? System.nanoTime() : 0L;
    String sMsg = "";

    String sItemPath = ResourceRegistry.joinPath(sSrcFolder, sSrcFilename);
    if (DEBUG) {
      System.out.println(sMsgPrefix + sItemPath);
    }

    // The item path joins folder and file name. A null or empty result is rejected before the try,
    // so this CloudException is neither wrapped nor logged as an error.
    if (sItemPath == null || sItemPath.isEmpty()) {
      sMsg = "Invalid file name.";
      logWarning(sLocation, sMsg);
      throw new CloudException(sMsgPrefix + sMsg);
    }

    boolean bStatus;
    try {
      // A missing folder or a missing entry is reported by returning false rather than by
      // throwing.
      if (!exists(sSrcFolder)) {
        return false;
      }

      CalendarItem ci = (CalendarItem)findEntry(sItemPath);
      if (ci == null) {
        sMsg = "Target path does not exist [" + sItemPath + "]";
        logWarning(sLocation, sMsg);
        return false;
      }

      boolean isDirectory = ci.getKind().isDirectory();

      // Only empty directories may be deleted. This exception is caught below, where the path is
      // released and the exception is rethrown wrapped.
      if (isDirectory && hasChildren(sItemPath)) {
        sMsg = "Source path is a non-empty directory: " + sSrcFolder;
        throw new CloudException(sMsgPrefix + sMsg);
      }

      // For non-local paths handleDelete may finish the whole deletion itself; in that case the
      // remote call and the cache update below are skipped.
      if (!isLocal && handleDelete(fsp, sSrcFolder, sSrcFilename, ci)) {
        return true;
      }

      // The entry kind decides the API call: a directory entry is a calendar, and anything else is
      // an event.
      if ((!deleteItem(ci.getId(), sItemPath, isDirectory))) {
        return false;
      }

      try {
        // The remote item is already gone at this point, so a cache failure makes delete return
        // false while the deletion stands.
        this.cloudCache.remove(sSrcFolder, sSrcFilename);
        bStatus = true;
      } catch (CloudException ex3) {
        sMsg = "failed to remove: " + sSrcFolder + sSrcFilename + " from cache";
        logError(sLocation, sMsg, ex3);
        return false;
      }
    } catch (Throwable t) {
      // Any other failure releases the path in PathTracker, logs it, and rethrows it as a
      // CloudException that keeps the cause.
      PathTracker.release(sItemPath);
      sMsg = "delete";
      logError(sLocation, sMsg, t);
      throw new CloudException(sMsgPrefix + t.getMessage(), t);
    } finally {
      if (PROFILE) {
        long l = System.nanoTime() - k;
        System.out.println(sMsgPrefix + "Takes " + l / 1000000L + "ms to complete.");
      }
    }

    return bStatus;
  }

  @Override
  @SneakyThrows
  protected boolean deleteItem(Object id, String sItemPath, boolean isItemInCachePathFormat) {
    String itemId = (String) id;

    if (isItemInCachePathFormat) {
      // The primary calendar id is fetched again on every calendar delete, and deleting that
      // calendar is refused.
      if (itemId.equals(calendarService.getPrimaryCalendar().getId())) {
        throw new CloudException("Cannot delete primary calendar");
      }
      this.calendarService.deleteCalendar(itemId);
    } else {
      // Events are deleted within the calendar whose id getParentId takes from the item path.
      this.calendarService.deleteEvent(getParentId(sItemPath), itemId);
    }

    // Returns true whenever the API call does not throw; errors escape through @SneakyThrows.
    return true;
  }

  @Override
  public InputStream getInputStream(String sSrcFolder, String sSrcFilename) {
    throw new UnsupportedOperationException("[CalendarManager.getInputStream(String sParent, String sName)] Not supported");
  }

  @Override
  public OutputStream getOutputStream(String sFolder, String sFilename) {
    throw new UnsupportedOperationException("[CalendarManager.getOutputStream(String sParent, String sName)] Not supported");
  }

  @Override
  public boolean mkdirs(String sParent) {
    throw new UnsupportedOperationException("[CalendarManager.mkdirs(String sDir)] Not supported");
  }

  @Override
  public com.ixdaria.afc.cloud.CloudSettings getAccount() {
    return this.accountInfo;
  }

  @Override
  protected boolean isVerbose() {
    return VERBOSE;
  }

  @Override
  public boolean isWritable() {
    return false;
  }

  @Override
  public boolean renameTo(
      String sSrcFolder,
      String sSrcFilename,
      String sDstFolder,
      String sDstFilename) {
    throw new UnsupportedOperationException("[CalendarManager.renameTo] Not supported");
  }

  @Override
  protected CloudEntryCopy loadEntry(Object id, String parentPath, boolean isItemInCachePathFormat) throws CloudException {
    return fetchEntry(id, parentPath, isItemInCachePathFormat);
  }

  @Override
  protected CloudDirectory listDirectory(String sPath, boolean isSetAsRoot, boolean isLoaded, boolean isReload, boolean isOverwriteRoot, String sMsgPrefix, boolean loadSubFolders, String location, ListingOptions listingOptions) {
    return openDirectory(sPath, isSetAsRoot, isLoaded, isReload, isOverwriteRoot, sMsgPrefix, loadSubFolders, location, listingOptions);
  }
}
