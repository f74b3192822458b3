/*
 * Presents Google Tasks as a read-mostly CloudStorage: task lists act as directories and tasks as
 * files beneath them. The constructor registers the manager, builds the caches, logs in and
 * creates the position store; any failure triggers cleanUp and an AuthConfigException. Deleting
 * goes through TasksClient, while writing, mkdirs and rename are rejected. The special entries
 * "Task Positions" and "Task List Positions" are served as streams generated from positionStore
 * and taskPositions. Shutdown drops the position table.
 */
package com.ixdaria.gsuite;

import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DeleteOptions;
import com.ixdaria.afc.cloud.FileAttribute;

/**
 * TasksManager manages a list of Google Tasks
 *
 */
public class TasksManager extends CloudStorage
{
    //--- Static (class level) variables - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    // Log level
    private static final boolean traceEnabled = BuildFlags.TRACE || BuildFlags.TRACE_TASKS;

    //--- Member variables - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private final GwsCache listingCache;
    private final GwsConfig config;
    /**
     * Filled through addPosition and read per task list by getInputStream. Its table is dropped in
     * shutdownImpl.
     */
    private final ItemFilter positionStore;
    /**
     * Ids appended by addTaskPosition. They become the "Task List Positions" stream.
     */
    private final ArrayList taskPositions = new ArrayList(); // a list of position ids for task list, not for store in db.
    /**
     * Null until login succeeds. All task and task-list calls go through it.
     */
    private TasksClient tasksClient;

    //--- Constructors and shutdown methods - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public TasksManager(GwsConfig config, GoogleCredentials credential, File workDir, com.ixdaria.afc.util.ProgressMonitor stats, ErrorReporter reporter,
            com.ixdaria.afc.io.StreamPool pool, boolean enableCache) throws AuthConfigException
    {
        super(workDir, stats, reporter, pool, new ComponentLogger(TasksManager.class.getSimpleName()));

        this.config = config;

        try
        {
            PathResolver.register(this);

            // Must run before login, because login hands listingCache to the new TasksClient.
            listingCache = createListingCache(enableCache);

            entryCache = new EntryCache(this, this, TaskEntry.class, false);

            String loginSum = login(credential);

            if (debugEnabled)
            {
                System.out.println(loginSum);
            }

            positionStore = ItemFilterFactory.create(TaskPosition.class);

        }
        catch (Throwable e3)
        {
            // cleanUp is called before wrapping any failure, including one from login or from
            // creating the position store.
            cleanUp();

            throw new AuthConfigException("Failed to create TasksManager. Error=" + LogFormatter.formatError(e3, true), e3);
        }
    }

    /**
     * Builds a Tasks client with a transport from the configured proxy settings and the
     * credential's request initializer. It replaces tasksClient and clears the status. Any failure
     * becomes an AuthConfigException.
     */
    public String login(GoogleCredentials credential) throws AuthConfigException
    {
        String LOG_ID = "[" + "TaskManager.login" + "]";
        try
        {
            Tasks tasks = new Tasks.Builder(GoogleApiFactory.createTransport(config.getProxySettings()), GoogleApiFactory.getJsonFactory(),
                    GoogleApiFactory.createRequestInitializer(credential))
                    .setApplicationName(ProductInfo.IXDARIA_APP_NAME.getValue(1)).build();
            tasksClient = new TasksClient(tasks, listingCache, isTraceEnabled(), monitor);
            setStatus("");
            return "Login successfully";
        }
        catch (Throwable e)
        {
            throw new AuthConfigException(LOG_ID + "Failed to login Google Task", e);
        }
    }

    //--- Getter and setter methods - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    protected TasksClient getService()
    {
        return tasksClient;
    }

    @SneakyThrows
    protected TaskFile newFile(String sFolder, boolean isDirectory, boolean recurse, boolean includeInternal, boolean addEntry, String passThrough,
            boolean deletedFilesInRecycleBin, String type, ListOptions listOptions)
    {
        String resourceURI = sFolder;

        if (debugEnabled)
            System.out.println(LogFormatter.format(resourceURI + " (" + passThrough + ")"));

        long sLogEntryTime = 0;

        if (timingEnabled)
        {
            sLogEntryTime = System.nanoTime();
        }

        try
        {
            // Every listing of a path is served by a new TaskFile for that path.
            return new TaskFile(sFolder, this);
        }
        catch (Throwable e2)
        {
            throw new AuthConfigException(LogFormatter.format("Failed to list path: " + sFolder + ". Error: " + e2), e2);
        }
        finally
        {
            if (timingEnabled)
            {
                // Elapsed nanoseconds divided by 1000000 gives whole milliseconds. Example:
                // 2,500,000 ns prints 2ms.
                long elapsedTime = System.nanoTime() - sLogEntryTime;
                System.out.println("[" + LogFormatter.getCallerName()
                        + "] takes " + (elapsedTime / 1000000)
                        + "ms to complete.");
            }
        }
    }

    /**
     * For a directory, looks up the task list named by the path's last segment. For a file, it
     * uses the parent name as the task list id and the name as the task id. "Task Positions" is
     * rejected because its content is only served by getInputStream.
     */
    protected TaskEntry getTaskEntry(Object sResourceURI, String sPath, boolean isDirectory)
    {
        TaskEntry node = null;
        Task task = null;
        if (isDirectory)
        {
            TaskList taskList = tasksClient.getTaskList(getName(sPath));
            node = new TaskEntry(taskList);
        }
        else
        {
            if ("Task Positions".equals(getName(sPath)))
            {
                throw new UnsupportedOperationException("Getting 'Task Positions' attribute directly is not supported");
            }
            else
            {
                String taskListRefID = getParentName(sPath);
                String taskRefID = getName(sPath);
                task = tasksClient.getTask(taskListRefID, taskRefID);
                node = new TaskEntry(task);
            }
        }

        return node;
    }

    @Override
    public StorageConfig getStorageConfig()
    {
        return config;
    }

    //--- methods - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     *
     * Deleting Task list and Task is supported.
     */
    @Override
    public boolean delete(DeleteOptions options, String sParent, String sName, DeleteOptions2 extraOptions) throws AuthConfigException
    {
        // Steps, in order: an empty path throws; a missing parent or entry returns false; a
        // non-empty task list throws; handleFilteredDelete may end the call early; the remote item
        // is deleted; then the cache entry is removed. Any exception thrown inside the try marks
        // the path failed and is rewrapped with LOG_ID.
        boolean isContinueExec = options.isContinueExec();
        final String SMB_DISPLAY_THIS = "TasksManager.delete";
        final String LOG_ID = "[TasksManager.delete] ";
        long sLogEntryTime = 0;
        if (timingEnabled)
        {
            sLogEntryTime = System.nanoTime();
        }
        String sPath = PathResolver.join(sParent, sName);
        if (debugEnabled)
        {
            System.out.println(LOG_ID + sPath);
        }

        boolean ok = false;
        String message;
        if (sPath == null || sPath.isEmpty())
        {
            message = "Invalid file name.";
            logWarning(SMB_DISPLAY_THIS, message);
            throw new AuthConfigException("[TasksManager.delete] " + message);
        }
        TaskEntry page;
        try
        {
            if (!exists(sParent))
            {
                return false;
            }

            page = (TaskEntry) findEntry(sPath);
            if (page == null)
            {
                message = "Target path does not exist [" + sPath + "]";
                logWarning(SMB_DISPLAY_THIS, message);

                return false;
            }

            boolean bIsDirectory = page.getMetadata().isDirectory();

            if (bIsDirectory && this.hasChildren(sPath))
            {
                throw new AuthConfigException(LOG_ID + "Source path is a non-empty directory: " + sParent);
            }

            // When continueExec is off and the filter handles the delete, success is reported
            // without deleting anything here.
            if (!isContinueExec && handleFilteredDelete(options, sParent, sName, page))
            {
                return true;
            }

            Object resourceId = page.getResourceId();

            if (!deleteResource(resourceId, sPath, bIsDirectory))
            {
                return false;
            }

            // If cache removal fails, the error is only logged and ok stays false, even though the
            // remote item is already gone.
            try
            {
                entryCache.remove(sParent, sName);
                ok = true;
            }
            catch (AuthConfigException e)
            {
                logError(SMB_DISPLAY_THIS, "failed to remove: " + sParent + sName + " from cache", e);
            }
        }
        catch (Throwable e)
        {
            monitor.markFailed(sPath);

            logError(SMB_DISPLAY_THIS, "delete", e);

            throw new AuthConfigException(LOG_ID + e.getMessage(), e);
        }
        finally
        {
            if (timingEnabled)
            {
                long elapsedTime = System.nanoTime() - sLogEntryTime;
                System.out.println(
                        LOG_ID + "Takes " + (elapsedTime / 1000000)
                                + "ms to complete.");
            }
        }

        return ok;
    }

    @Override
    protected boolean deleteResource(Object resourceId, String sPath, boolean bIsDirectory)
    {
        // For a task list, the resource id is the list id. For a task, it is the task id, and the
        // list id comes from the parent name.
        String fileId = (String) resourceId;
        if (bIsDirectory)
        {
            tasksClient.deleteTaskList(fileId);
        }
        else
        {
            String taskListId = getParentName(sPath);
            tasksClient.deleteTask(taskListId, fileId);
        }
        return true;
    }

    @Override
    protected boolean isTraceEnabled()
    {
        return traceEnabled;
    }

    @Override
    public boolean isObjectStorage()
    {
        return false;
    }

    /**
     * Only the two position entries can be read. "Task List Positions" streams taskPositions, and
     * "Task Positions" streams positionStore's rows for the parent task list. When the transfer is
     * monitored, the stream is wrapped with throttling, progress reporting and a 256 * 1024 =
     * 262,144-byte read buffer, with the buffer outermost.
     */
    @Override
    @SneakyThrows
    public InputStream getInputStream(String sParent, String sName)
    {
        String sPath = PathResolver.join(sParent, sName);
        boolean isPostions = "Task List Positions".equals(sName);
        if (!"Task Positions".equals(sName) && !isPostions)
        {
            throw new AuthConfigException("Not 'Task Positions or Task List Positions'");
        }

        TaskEntry entry = (TaskEntry) getEntry(sParent, sName);
        if (entry == null)
        {
            throw new AuthConfigException("'" + sName + "' does not exist");
        }

        InputStream is = null;

        try
        {
            if (isPostions)
            {
                is = StreamFactory.fromTaskListPositions(taskPositions);
            }
            else
            {
                String taskListRefID = getParentName(sPath);
                is = StreamFactory.fromTaskPositions(positionStore, taskListRefID);
            }

            if (isTransferMonitored())
            {
                is = new com.ixdaria.afc.io.ThrottledInputStream(
                        is, throttle);

                is = new com.ixdaria.afc.io.ProgressInputStream(
                        is, monitor);

                is = new com.ixdaria.afc.io.ReadBufferInputStream(
                        is,
                        256 * 1024);
            }

            return is;
        }
        catch (Throwable e2)
        {
            // Closes any stream already built before rethrowing, so a failure does not leave it
            // open.
            if (null != is)
            {
                IOUtils.closeQuietly(is, null);
            }

            throw new AuthConfigException("Failed to getInputStream of '" + sParent + "'. Reason: " + e2, e2);
        }
    }

    @Override
    public OutputStream getOutputStream(String sParent, String sName)
    {
        throw new UnsupportedOperationException(
                "[TasksManager.getOutputStream(String sParent, String sName)] Not supported");
    }

    @Override
    public boolean mkdirs(String sDir)
    {
        throw new UnsupportedOperationException("[TasksManager.mkdirs(String sDir)] Not supported");
    }

    @Override
    public boolean renameTo(String sSrcParent, String sSrcName, String sDstParent, String sDstName)
    {
        throw new UnsupportedOperationException("[TasksManager.renameTo] Not supported");
    }

    /**
     * Adds one position to the store later read for "Task Positions".
     */
    protected void addPosition(TaskPosition position)
    {
        this.positionStore.add(position);
    }

    /**
     * Appends one id to the list later read for "Task List Positions".
     */
    protected void addTaskPosition(String id)
    {
        this.taskPositions.add(id);
    }

    @Override
    protected void shutdownImpl()
    {
        try
        {
            // An SQLException here is only logged, so super.shutdownImpl still runs.
            if (null != positionStore)
            {
                positionStore.dropTable();
            }
        }
        catch (SQLException e1)
        {
            monitor.logError("[TasksManager.shutdownImpl] Failed to drop tblTaskPositions table. Cause=" + e1);
        }
        super.shutdownImpl();
    }

    @Override
    protected GwsCache createListingCache(boolean enableCache)
    {
        // Caching is on only when it was requested and the manager's cache is not disabled.
        return new GwsCache(this, this.monitor, !this.isCacheDisabled() ? enableCache : false);
    }

    @Override
    protected FileAttribute getFileEntry(Object sResourceURI, String sPath, boolean isDirectory)
    {
        return getTaskEntry(sResourceURI, sPath, isDirectory);
    }

    /**
     * The listing hook delegates to newFile, which returns a TaskFile for the folder.
     */
    @Override
    protected BaseStore listPath(String sFolder, boolean isDirectory, boolean recurse, boolean includeInternal, boolean addEntry, String passThrough, boolean deletedFilesInRecycleBin, String type, ListOptions listOptions)
    {
        return newFile(sFolder, isDirectory, recurse, includeInternal, addEntry, passThrough, deletedFilesInRecycleBin, type, listOptions);
    }
}
