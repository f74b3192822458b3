/*
 * Runs list tasks one at a time on a single background thread and holds, under a list ID, the
 * futures of tasks whose result is to be fetched later. Callers submit a task, wait on the
 * returned future, and register it only when they stop waiting. getFuture and removeResult later
 * look the future up and take it out once it is done.
 */
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ListBackupFiles$ListRequestHandler {
    private static ListBackupFiles$ListRequestHandler instance;
    private final ExecutorService executor;
    private final Map<String, Future<BackupFileCursor>> futures;
    
    private ListBackupFiles$ListRequestHandler() {
        // One worker thread means a later list request queues behind any earlier one until it
        // finishes.
        this.executor = Executors.newSingleThreadExecutor();
        this.futures = new ConcurrentHashMap<>();
    }

    public static ListBackupFiles$ListRequestHandler getInstance() {
        if (instance == null){
            instance = new ListBackupFiles$ListRequestHandler();
        }
        return instance;
    }
    
    public Future<BackupFileCursor> submit(Callable<BackupFileCursor> task) {
        return executor.submit(task);
    }
    
    public void register(String listId, Future<BackupFileCursor> future) {
        futures.put(listId, future);
    }
    
    public Future<BackupFileCursor> getFuture(String listId) {
        return futures.get(listId);
    }

    public BackupFileCursor removeResult(String listId, Future<BackupFileCursor> future) {
        try {
            BackupFileCursor result = null;
            // Only a finished future is read, so get never blocks here. The entry is removed only
            // after get returns, so a failed or cancelled task makes get throw, returns null and
            // stays registered.
            if (future != null && future.isDone()) {
                result = future.get();
                futures.remove(listId);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * True while a list task is still running (ClientListener keeps the server up meanwhile). With
     * includeUncollected, a finished result still parked under its ListID counts as busy too.
     */
    public boolean isBusy(boolean includeUncollected) {
        for (Future<BackupFileCursor> future : futures.values()) {
            if (!future.isDone() || includeUncollected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without force, a still-running task makes this return true and nothing is cleared. Otherwise
     * running tasks are interrupted, the map is emptied and the executor is shut down.
     */
    public boolean cancelAll(boolean force) {
        boolean isBusy = false;

        for (Future<BackupFileCursor> future : futures.values()) {
            if (!future.isDone()) {
                if (!force) {
                    // Cannot cancel - task is still ongoing.
                    isBusy = true;
                    break;
                } else {
                    future.cancel(true); // Force cancellation.
                }
            }
        }

        // Clear all when forced or not busy.
        if (force || !isBusy) {
            futures.clear();
            executor.shutdownNow();
        }
        return isBusy;
    }
}
