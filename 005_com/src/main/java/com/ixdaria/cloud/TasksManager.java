/*
 * Presents Google Tasks as cloud storage, with task lists as directories and tasks as files
 * beneath them. The constructor registers the manager, builds the API executor and a
 * TasksManagerCache, then logs in. Login creates the TaskService that TaskDirectory, lookups and
 * deletes all share. TasksManagerCache opens directories through openDirectory, and getEntryInfo
 * looks up entries through getTaskEntry. Streams, mkdirs and rename throw
 * UnsupportedOperationException, so delete is the only shown path that changes remote data.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.io.FileUtil;
import com.ixdaria.afc.util.Logger;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class
    TasksManager
extends CloudStorage
{

    private static final boolean verbose = Settings.DEBUG || Settings.TRACE;

    private final AccountInfo settings;
    /**
     * Set only by login, so it stays null until a login has built the client.
     */
    private TaskService taskClient;
    private final ApiExecutor executor;

    public TasksManager(AccountInfo accountInfo, GoogleCredentials credential, File cacheDir,
            Logger logger, FileSystemSettings fileSystemSettings, FileUtil fileUtil,
            boolean useRateLimit) throws CloudException
    {
        super(cacheDir, logger, fileSystemSettings, fileUtil, new TasksManagerOptions(TasksManager.class.getSimpleName()));
        try {
            settings = accountInfo;

            // Any failure from here on, including a failed login, runs cleanup and is rethrown as
            // a CloudException holding the formatted error.
            ResourceRegistry.register(this);

            // The executor must exist before login, because login hands it to the new TaskService.
            executor = new ApiExecutor(this, fileSystemSettings, useRateLimit);

            this.cache = new TasksManagerCache(this, this, GoogleTaskEntry.class, false);

            String loginResponse = login(credential);

            if (debugEnabled) {
                System.out.println(loginResponse);
            }
        } catch (Throwable e) {
            cleanup();
            String s = StringFormatter.formatError(e, true);
            throw new CloudException("Failed to create TasksManager. Error=" + s, e);
        }
    }

    public String login(GoogleCredentials credential) throws CloudException {
        String loginName = "TaskManager.login";
        String methodName = "[" + loginName + "]";

        try {
            // The client is built from the account's HTTP config, a JSON factory and a request
            // initializer derived from the credential.
            Tasks tasksClient = new Tasks.Builder(GwsHttpUtil.createHttpTransport(settings.getHttpConfig()),
                                                  GwsHttpUtil.createJsonFactory(),
                                                  GwsHttpUtil.createRequestInitializer(credential))
                    .setApplicationName(AppInfo.IXDARIA_APP_NAME.getValue(1))
                    .build();
            this.taskClient = new TaskService(tasksClient, executor, isRemoteStorage());

            // Ensures the root path exists once the client is ready. A failure here also fails the
            // login.
            ensureRoot("");

            return "Login successfully";

        } catch (Throwable e) {
            // Every failure, including one from ensureRoot, is wrapped under the
            // "[TaskManager.login]" prefix.
            throw new CloudException(methodName + "Failed to login Google Task", e);
        }
    }

    protected TaskService getTaskClient() {
        return taskClient;
    }

    protected TaskDirectory openDirectory(String path, boolean followLink, boolean force,
                                          boolean lookAhead, boolean freshList,
                                          String fsPath, boolean hiddenAllowed, String namespace,
                                          ListingOptions options)
    {
        try {
            if (debugEnabled) {
                System.out.println(StringFormatter.formatMessage(path + " (" + fsPath + ")"));
            }

            // Timing is taken only when enabled. Elapsed nanoseconds are divided by 1,000,000 with
            // integer division, so 2,700,000 ns prints as 2ms.
            long begin = timingEnabled ? System.nanoTime() : 0;
            try {
                // Only the path is used here; the directory fetches its children later in
                // listChildren.
                return new TaskDirectory(path, this);
            } catch (Throwable t) {
                String errMsg = "Failed to list path: " + path + ". Error: " + t;
                throw new CloudException(StringFormatter.formatMessage(errMsg), t);
            } finally {
                if (timingEnabled) {
                    System.out.println("[" + StringFormatter.currentMethod() + "] takes "
                        + (System.nanoTime() - begin) / 1000000 + "ms to complete.");
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets the CloudException leave this method even though its signature
            // declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * With resolveLink set, the last path segment is read as a task list id. Otherwise the parent
     * part is the task list id and the last segment is the task id.
     */
    protected GoogleTaskEntry getTaskEntry(Object entryId, String path, boolean resolveLink) throws CloudException
    {
        if (resolveLink) {
            TaskList taskList = taskClient.getTaskList(nameOf(path));
            return new GoogleTaskEntry(taskList);
        }
        Task task = taskClient.getTask(parentOf(path), nameOf(path));
        return new GoogleTaskEntry(task);
    }

    @Override
    public CloudSettings getSettings()
    {
        return settings;
    }

    @Override
    public boolean delete(FileSystemPath fsp, String parentDir, String sName,
                          EntryKind kind) throws CloudException
    {
        boolean simulation = fsp.isSimulation();
        String logName = "TasksManager.delete";
        String logPrefix = "[" + logName + ("] ");

        long begin = timingEnabled ? System.nanoTime() : 0;

        String absolutePath = ResourceRegistry.getPath(parentDir, sName);
        if (debugEnabled) {
            System.out.println(logPrefix + absolutePath);
        }

        // A null or empty path is logged and rejected before any lookup.
        if (absolutePath == null || absolutePath.isEmpty()) {
            String sMsg = "Invalid file name.";
            log(logName, sMsg);
            throw new CloudException("[TasksManager.delete] " + sMsg);
        }

        try {
            // A parent that is not ready, or a target that cannot be found, gives false rather
            // than an exception.
            if (!isReady(parentDir)) {
                return false;
            }

            GoogleTaskEntry targetEntry = (GoogleTaskEntry) findItem(absolutePath);
            if (targetEntry == null) {
                log(logName, "Target path does not exist [" + absolutePath + "]");
                return false;
            }

            boolean isDirectory = targetEntry.getKind().isDirectory();
            // Throw exception for non empty folder
            if (isDirectory && hasChildren(absolutePath)) {
                throw new CloudException("[TasksManager.delete] Source path is a non-empty directory: " + parentDir);
            }

            // A successful local delete returns true at once and skips both the remote call and
            // the cache update.
            if (!simulation && deleteLocal(fsp, parentDir, sName, targetEntry)) {
                return true;
            }

            // Delete entry in the remote storage
            if (!deleteEntry((Object) targetEntry.getId(), absolutePath, isDirectory)) {
                return false;
            }

            try {
                // The cache entry is removed only after the remote delete returns. A cache failure
                // is logged and gives false, even though the remote item is already gone.
                cache.remove(parentDir, sName);
            } catch (CloudException e) {
                log(logName, "failed to remove: " + parentDir + sName + " from cache", e);
                return false;
            }
            return true;
        } catch (Throwable t) {
            // Any failure releases the lock on the path, is logged, and is rethrown as a
            // CloudException under the "[TasksManager.delete] " prefix.
            lockManager.unlock(absolutePath);
            log(logName, "delete", t);
            throw new CloudException(logPrefix + t.getMessage(), t);
        } finally {
            // Runs whether delete returns or throws, so timing is printed on both paths.
            if (this.timingEnabled) {
                long end = System.nanoTime();
                System.out.println(logPrefix + "Takes " + (end - begin) / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    protected boolean deleteEntry(Object entryId, String path, boolean isDirectory)
            throws CloudException {
        String sId = (String) entryId;
        // For a directory the id is a task list id. For a file it is a task id, and the task's
        // list id is taken from the parent part of the path. Returns true once the client call
        // returns.
        if (isDirectory) {
            taskClient.deleteTaskList(sId);
        } else {
            String taskListId = parentOf(path);
            taskClient.deleteTask(taskListId, sId);
        }
        return true;
    }

    @Override
    protected boolean isRemoteStorage()
    {
        return verbose;
    }

    @Override
    public boolean isCaseSensitive()
    {
        // Paths are compared without regard to case.
        return false;
    }

    @Override
    public InputStream openInputStream(String parentDir, String sName)
    {
        throw new UnsupportedOperationException("[TasksManager.getInputStream(String sParent, String sName)] Not supported");
    }

    @Override
    public OutputStream openOutputStream(String parentDir, String sName)
    {
        throw new UnsupportedOperationException("[TasksManager.getOutputStream(String sParent, String sName)] Not supported");
    }

    @Override
    public boolean mkdirs(String sDir)
    {
        throw new UnsupportedOperationException("[TasksManager.mkdirs(String sDir)] Not supported");
    }

    @Override
    public boolean renameTo(String fromParent, String sFromName,
                            String toParent, String sToName)
    {
        throw new UnsupportedOperationException("[TasksManager.renameTo] Not supported");
    }

    @Override
    protected CloudFile getEntryInfo(Object entryName, String sPath, boolean resolveLink) throws CloudException
    {
        return getTaskEntry(entryName, sPath, resolveLink);
    }

    @Override
    protected CloudDirectory listDirectory(String path, boolean followLink, boolean force,
                                           boolean lookAhead, boolean freshList,
                                           String fsPath, boolean hiddenAllowed, String namespace,
                                           ListingOptions options)
    {
        return openDirectory(path, followLink, force, lookAhead, freshList, fsPath, hiddenAllowed, namespace, options);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the checked exception passes through undeclared.
        // The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
