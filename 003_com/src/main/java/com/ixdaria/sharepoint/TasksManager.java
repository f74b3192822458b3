/*
 * Exposes a Google Tasks account as a cloud tree in which task lists are directories and tasks are
 * files. It adds two virtual read-only entries, "Task Positions" and "Task List Positions", whose
 * contents come from local state. The constructor sets the account and position cache, installs
 * the task attribute cache, logs in to build the TaskService, and then creates the temporary
 * positions table; any failure shuts the manager down and is rethrown as CloudException2. Listing,
 * attribute lookup and deletion go through TaskService, while writes, renames and directory
 * creation throw UnsupportedOperationException. Position data arrives through addPositionListener
 * and addTaskListName and is served by openInputStream.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;

/**
 * Cloud manager for Google Tasks task lists and tasks.
 */
public class TasksManager extends ServiceCloud {
  private final static boolean DEBUG = DebugFlags.ALL || DebugFlags.TASKS;

  /**
   * Task list names, in the order addTaskListName receives them, streamed as the "Task List
   * Positions" entry.
   */
  private final ArrayList taskListPositions = new ArrayList();
  /**
   * Temporary database table of PositionListener rows. It is streamed per task list id as a "Task
   * Positions" entry and dropped on shutdown.
   */
  private final TemporaryTable positionsTable;
  private final CachedCloudRetryController positionCache;
  private final CloudSettings account;
  private TaskService tasksService;

  public TasksManager(CloudSettings account, GoogleCredentials credentials, File tempCacheFolder, com.ixdaria.afc.util.Logger logger, ProgressListener2 progressListener, com.ixdaria.afc.io.BandwidthThrottle bandwidthThrottle, boolean enableCache) throws CloudException2 {
    super(tempCacheFolder, logger, progressListener, bandwidthThrottle, new TaskLogger(TasksManager.class.getSimpleName()));
    try {
      // account must be set before login, which reads its connection settings. positionCache must
      // also exist first, since login hands it to TaskService.
      this.account = account;
      PathResolver.register(this);
      positionCache = getCloudFileOperations(enableCache);

      // initialize the cache which stores the Google Task attributes
      cache = new TaskSyncCache(this, this, TaskAttribute.class, false);

      String msg = login(credentials);

      if (TRACE) {
        System.out.println(msg);
      }

      // Created last, so a failure before this point leaves positionsTable null, which
      // shutdownInternal checks for.
      positionsTable = tempDatabase.createTable(PositionListener.class);
    }
    catch (Throwable t) {
      // Shutting down here releases what was set up before the failure, and only then is the
      // failure wrapped.
      shutdown();
      throw new CloudException2("Failed to create TasksManager. Error=" + TraceUtil.describe(t, true), t);
    }
  }

  public String login(GoogleCredentials credentials) throws CloudException2 {
    String METHOD_NAME = "[" + "TaskManager.login" + "]";

    try {
      // Builds the Tasks client from the account's connection settings, the shared JSON factory,
      // and a request initializer carrying the credentials.
      Tasks service = new Tasks.Builder(
          CloudFactory.createTransport(account.getConnectionSettings()),
          CloudFactory.getJsonFactory(),
          CloudFactory.createRequestInitializer(credentials))
          .setApplicationName(AppConstants2.IXDARIA_APP_NAME.getText(1))
          .build();

      // Replaces any earlier service, so a later login call moves all task operations to the new
      // credentials.
      tasksService = new TaskService(service, positionCache, isDebug(), logger);

      setStatusMessage("");

      return "Login successfully";
    }
    catch (Throwable t) {
      throw new CloudException2(METHOD_NAME + "Failed to login Google Task", t);
    }
  }

  protected TaskService getTaskService() {
    return tasksService;
  }

  protected TaskEntryList listFolder(String sParent, boolean bRecurse, boolean bListFiles, boolean bListSubfolders, boolean bListSymLinks, String sFilter, boolean bIgnoreCase, String sFilterPrefix, ListOptions options) {
    try {
      if (TRACE) {
        System.out.println(TraceUtil.tag(sParent + " (" + sFilter + ")"));
      }

      // Timing is taken only when PROFILE is set. Elapsed nanoseconds are divided by 1,000,000 to
      // print milliseconds, so 2,500,000 ns prints 2ms.
      long start = PROFILE ? System.nanoTime() : 0L;
      try {
        return new TaskEntryList(sParent, this);
      }
      catch (Throwable t) {
        throw new CloudException2(TraceUtil.tag("Failed to list path: " + sParent + ". Error: " + t), t);
      }
      finally {
        if (PROFILE) {
          System.out.println("[" + TraceUtil.currentMethod() + "] takes " + (System.nanoTime() - start) / 1000000L + "ms to complete.");
        }
      }
    }
    catch (Throwable t) {
      // rethrow lets the wrapped CloudException2 escape without a throws clause.
      throw rethrow(t);
    }
  }

  protected TaskAttribute getTaskInfo(Object parent, String sName, boolean isTaskList) {
      // For a task list, only the last path segment is passed to getTaskList. For a task, the
      // parent segment and the last segment are passed to getTask.
      if (isTaskList == true) {  // it is a Task List
        TaskList taskList = tasksService.getTaskList(lastSegment(sName));
        return new TaskAttribute(taskList);
      }
      else { // it is user Task
        // "Task Positions" is a virtual entry with no matching cloud task, so its attribute cannot
        // be fetched here.
        if ("Task Positions".equals(lastSegment(sName))) {
          throw new UnsupportedOperationException("Getting 'Task Positions' attribute directly is not supported");
        }

        Task task = tasksService.getTask(parentSegment(sName), lastSegment(sName));
        return new TaskAttribute(task);
      }
  }

  @Override
  public IAccessInfo getWrapper() {
    return account;
  }

  @Override
  public boolean delete(DeleteOptions deleteOptions, String sParent, String sName, FileType2 fileType) throws CloudException2 {
    boolean isForce = deleteOptions.isForce();

    String METHOD_NAME = "TasksManager.delete";
    String PREFIX = "[TasksManager.delete] ";

    long startAt = PROFILE ? System.nanoTime() : 0L;

    String sPath = PathResolver.join(sParent, sName);

    if (TRACE) {
      System.out.println(PREFIX + sPath);
    }

    // An empty joined path is rejected with a warning before any cloud call.
    if (sPath == null || sPath.isEmpty()) {
      String sMsg = "Invalid file name.";
      logWarning(METHOD_NAME, sMsg);
      throw new CloudException2(PREFIX + sMsg);
    }

    try {
      // An invalid parent returns false instead of throwing.
      if (!isValidParent(sParent)) {
        return false;
      }

      TaskAttribute methodResult = (TaskAttribute) getFileAttribute(sPath);
      if (methodResult == null) {
        logWarning(METHOD_NAME, "Target path does not exist [" + sPath + "]");
        return false;
      }

      boolean taskListDeletion = methodResult.getType().isDirectory();

      // A task list that still has tasks is refused. The catch below wraps that CloudException2 a
      // second time.
      if (taskListDeletion && hasChildren(sPath)) {
        throw new CloudException2(PREFIX + "Source path is a non-empty directory: " + sParent);
      }

      // Unless the delete is forced, checkFileAttribute can report the target as already handled.
      // In that case delete returns true without calling the cloud.
      if (isForce == false) {  // not force
        if (checkFileAttribute(deleteOptions, sParent, sName, methodResult)) {
          return true;
        }
      }

      // deleteDirect receives the entry's cloud id, and for a task it takes the task list id from
      // the path.
      if (deleteDirect(methodResult.getCloudId(), sPath, taskListDeletion)) { // have to use task id which is under "taskListID" if specific Task is going to be removed
        try {
          // The cache entry is removed only after the cloud deletion succeeds. A cache failure is
          // logged and the method returns false even though the cloud item is gone.
          cache.remove(sParent, sName);
          return true;
        }
        catch (CloudException2 e) {
          logError(METHOD_NAME, "failed to remove: " + sParent + sName + " from cache", e);
        }
      }

      return false;
    }
    catch (Throwable t) {
      // Every failure records the path as failed, is logged, and is rethrown as CloudException2
      // carrying the original cause.
      logger.logFailedPath(sPath);
      logError(METHOD_NAME, "delete", t);
      throw new CloudException2(PREFIX + t.getMessage(), t);
    }
    finally {
      if (PROFILE) {
        long stopAt = System.nanoTime();
        System.out.println(PREFIX + "Takes " + (stopAt - startAt) / 1000000 + "ms to complete.");
      }
    }
  }

  /**
   *
   * @param cloudId which could be task list ID or Task ID
   */
  @Override
  protected boolean deleteDirect(Object cloudId, String path, boolean isFolder) {
    // Always returns true. A failed delete surfaces as an exception from TaskService, not as
    // false.
    String id = (String) cloudId;

    if (isFolder) { // it is Task List Delete. so the ID is actually task listID
      tasksService.deleteTaskList(id);
    }
    else {
      tasksService.deleteTask(parentSegment(path), id);
    }

    return true;
  }

  @Override
  protected boolean isDebug() {
    return DEBUG;
  }

  @Override
  public boolean isParallel() {
    return false;
  }

  @Override
  public InputStream openInputStream(String parent, String name) {
    try {
      String fullPath = PathResolver.join(parent, name);

      boolean isTaskListPositions = "Task List Positions".equals(name);
      String taskListId;
      InputStream inputStream = null;

      // Only the two virtual position entries can be read; any other name is refused.
      if (("Task Positions".equals(name) || isTaskListPositions == true) == false) {
        throw new CloudException2("Not 'Task Positions or Task List Positions'");
      }

      // The entry must also resolve through getFileAttribute, or it is reported as missing.
      TaskAttribute attribs = (TaskAttribute) getFileAttribute(parent, name);
      if (attribs == null) {
        throw new CloudException2("'" + name + "' does not exist");
      }

      try {
        if (isTaskListPositions == true) {
          inputStream = TasksUtil.toInputStream(taskListPositions);
        }
        else {
          taskListId = parentSegment(fullPath);
          // For "Task Positions", the parent segment of the full path selects which task list's
          // rows are streamed from positionsTable.
          inputStream = TasksUtil.toInputStream(positionsTable, taskListId);
        }

        if (isStreamMonitored()) {
          // The wrapping order matters. Throttling is innermost, progress is counted on throttled
          // reads, and a buffer of 256 * 1024 = 262144 bytes sits outermost.
          inputStream = new com.ixdaria.afc.io.ThrottledInputStream(inputStream, throttle);
          inputStream = new ProgressInputStream(inputStream, logger);
          inputStream = new com.ixdaria.afc.io.BufferedStream(inputStream, 256 * 1024);
        }

        return inputStream;
      }
      catch (Throwable t) {
        // The partly built stream is closed before the failure is wrapped, so an error does not
        // leave it open.
        IOUtils.closeQuietly(inputStream, null);
        throw new CloudException2("Failed to getInputStream of '" + parent + "'. Reason: " + t, t);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public OutputStream openOutputStream(String parent, String name) {
    throw new UnsupportedOperationException("[TasksManager.getOutputStream(String sParent, String sName)] Not supported");
  }

  @Override
  public boolean makeDirs(String sDir) {
    throw new UnsupportedOperationException("[TasksManager.mkdirs(String sDir)] Not supported");
  }

  @Override
  public boolean renameTo(String sOldParent, String sOldName, String sNewParent, String sNewName) {
    throw new UnsupportedOperationException("[TasksManager.renameTo] Not supported");
  }

  protected void addPositionListener(PositionListener listener) {
    positionsTable.insert(listener);
  }

  protected void addTaskListName(String name) {
    taskListPositions.add(name);
  }

  @Override
  protected void shutdownInternal() {
    try {
      if (positionsTable != null) {
        // Null when the constructor failed before the table was created.
        positionsTable.drop();
      }
    }
    catch (SQLException e) {
      // A failed drop is only logged, so the superclass shutdown below still runs.
      logger.warn("[TasksManager.shutdownImpl] Failed to drop tblTaskPositions table. Cause=" + e);
    }

    super.shutdownInternal();
  }

  @Override
  protected CachedCloudRetryController getCloudFileOperations(boolean enableCache) {
    // Caching is on only when it is not disabled for this manager and the caller asked for it.
    return new CachedCloudRetryController(this, logger, !isCacheDisabled() && enableCache);
  }

  @Override
  protected FileAttribute getFileAttributeFromCloud(Object src, String cmd, boolean isDir) {
    // isDir chooses a task list lookup; otherwise a single task is looked up.
    return getTaskInfo(src, cmd, isDir);
  }

  @Override
  protected FileIterator createFileList(String sParent, boolean bRecurse, boolean bListFiles, boolean bListSubfolders, boolean bListSymLinks, String sFilter, boolean bIgnoreCase, String sFilterPrefix, ListOptions options) {
    return listFolder(sParent, bRecurse, bListFiles, bListSubfolders, bListSymLinks, sFilter, bIgnoreCase, sFilterPrefix, options);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so checked throwables pass through
    // without a throws clause. The RuntimeException return type lets callers write throw
    // rethrow(t), so the compiler sees that the path ends there.
    throw (T) thrown;
  }
}
