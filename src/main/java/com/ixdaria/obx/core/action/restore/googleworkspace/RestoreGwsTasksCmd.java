/*
 * Restores backed-up Google Tasks lists and tasks into a Tasks account or, for a raw restore
 * location, into HTML through TasksHtmlWriter. Tasks are not restored as they arrive. addFileItem
 * looks up each task's position in the per-list "Task Positions" backup files, loaded lazily into
 * a temporary table by resolveParentPath. It then queues an OrderedTaskFile row carrying an
 * ordering key. releaseResources walks those rows, restoring or writing each task list before its
 * tasks and also restoring lists that have no tasks. List order comes from the "Task List
 * Positions" file when present, otherwise from the names' natural order.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.tasks.TaskPosition;
import com.ixdaria.afc.cloud.google.workspace.tasks.TasksManager;
import com.ixdaria.afc.cloud.google.workspace.tasks.TasksUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.googleworkspace.TasksSingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.tasks.OrderedTaskFile;
import com.ixdaria.obx.core.restore.googleworkspace.tasks.GwsTasksRestorer;
import com.ixdaria.obx.core.restore.googleworkspace.tasks.TasksHtmlWriter;
import com.google.api.services.tasks.model.TaskList;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class RestoreGwsTasksCmd extends RestoreGwsSubCmd
{
    /**
     * Per list name: absent means positions have not been loaded yet. ERROR makes every later
     * lookup for that list fail at once, without retrying the load.
     */
    private final Map<String, RestoreGwsTasksCmd$POS_LOAD_STATUS> positionLoadStatuses = new HashMap<>();
    /**
     * Names of the task lists seen by restoreItem or addFileItem; the set keeps each name once.
     */
    private final Set<String>                               taskListNames        = new HashSet<>();
    
    /**
     * List names in the order read from "Task List Positions"; stays empty when that file is not
     * found.
     */
    private       List<String>                              taskListOrder        = new ArrayList<>();
    private       TasksHtmlWriter tasksWriter          = null;
    
    private TemporaryTable<TaskPosition>      taskPositions;
    private TemporaryTable<OrderedTaskFile>   orderedTaskFiles;
    
    private String pendingTaskListId = null;
    private String pendingTaskId = null;
    private String pendingParentId = null;

    protected RestoreGwsTasksCmd(RestoreGwsSubCmdArgs args) {
        super(args);
    }

    protected TasksSingleInstanceBackupMgr getBackupContext() {
        return (TasksSingleInstanceBackupMgr) backupJob;
    }
    
    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet dfs, File primaryFile, String dir, BlockDB integrityCheckDb, BlockDB replicationDb) {
        if (tasksWriter != null) {
            RestoreFile file = dfs.getCurrentFile();
            Consumer<InputStream> consumer = (InputStream contentStream) -> {
                try {
                    String taskListName = TasksUtil.getParentName(file.getFullPath());
                    // The flag is read from getExMailCCs, which restoreOrderedTask sets in export
                    // mode before the item is queued.
                    boolean completed   = Boolean.parseBoolean(file.getExMailCCs());
                    tasksWriter.writeTask(taskListName, contentStream, completed);
                } catch (IOException e) {
                    // The Consumer cannot throw checked exceptions, so write failures are rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            };

            return resolver.createDownload(restoreContext, file, consumer);
        }
        
        return new GwsTasksRestorer(restoreContext, dfs, primaryFile, dir, integrityCheckDb, replicationDb, this, getBackupContext());
    }

    @Override
    protected boolean useRestoreSelection() {
        return true;
    }
    
    @Override
    @SneakyThrows
    protected void initTemporaryTables() {
        super.initTemporaryTables();
        TemporaryTableManager ttm = getTempTableManager();
        taskPositions = ttm.createTable(TaskPosition.class);
        orderedTaskFiles = ttm.createTable(OrderedTaskFile.class);
        
        // Parsed before any task is added, because addFileItem uses this order for each row's list
        // index and releaseResources uses it to sort the lists.
        BackupFile listBF = resolveRootPaths(objectPath + "/Task List Positions");
        if (listBF != null) {
            try (InputStream is = openStream(new RestoreFile(listBF))) {
                taskListOrder = TasksUtil.parseTaskListPositions(is);
            }
        }
    }
    
    @Override
    protected void releaseTemporaryTables() {
        super.releaseTemporaryTables();
        // Each table is dropped in its own try, so a failure dropping one still lets the other be
        // dropped.
        try {
            if (taskPositions != null) {
                taskPositions.drop();
                taskPositions = null;
            }
        } catch (Exception ex) {
            // Do nothing
        }
        
        try {
            if (orderedTaskFiles != null) {
                orderedTaskFiles.drop();
                orderedTaskFiles = null;
            }
        } catch (Exception ex) {
            // Do nothing
        }
    }
    
    @Override
    protected void restoreFileList(RestoreJobListUtil util, BackupFileIterator bfi) throws Exception {
        try {
            if (restoreLocation.isRaw()) {
                createTasksWriter();
            }

            super.restoreFileList(util, bfi);
        }
        finally {
            closeTasksWriter();
        }
    }

    @Override
    protected void releaseResources() {
        FileRestoreSession session = getFileSession();
        RowIterator<OrderedTaskFile> it = null;
        try {
            LinkedList<String> listTaskListNames = new LinkedList<>(taskListNames);
            // Each list is ranked by its index in taskListOrder, and unknown names get -1 and come
            // first. E.g. order [B, A] with names {A, B, C} sorts to C, B, A. With no order, the
            // names sort alphabetically.
            listTaskListNames.sort(!taskListOrder.isEmpty() ? Comparator.comparingInt(taskListOrder::indexOf) : Comparator.naturalOrder());
            
            String currentTaskListName = null;
            it = orderedTaskFiles.rowIterator();
            while (it.hasNext()) {
                OrderedTaskFile of = it.next();
                String taskListName = of.getTaskListId();

                // When the row's list changes, lists are popped in sorted order and restored until
                // the row's own list is reached. For sorted [C, B, A] and a first row in B, C and
                // then B are restored. This relies on the rows arriving grouped by list in that
                // same order; otherwise pop empties the deque and throws NoSuchElementException.
                if (!taskListName.equals(currentTaskListName)) {
                    for (;;) {
                        String n = listTaskListNames.pop();
                        restoreTaskList(n);
                        if (taskListName.equals(n)) {
                            break;
                        }
                    }
                    
                    currentTaskListName = taskListName;
                }
                
                restoreOrderedTask(session, of);
            }

            // Lists after the last row that has tasks are still created or written.
            for (String n : listTaskListNames) {
                restoreTaskList(n);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        } finally {
            // The reader is paused and the iterator closed even when a list or task fails.
            session.pauseReader();
            if (it != null) {
                it.close();
            }
        }
    }
    
    private void restoreTaskList(String taskListName) throws Exception {
        String taskListPath = objectPath + '/' + taskListName;
        BackupFile taskListBF = resolveRootPaths(taskListPath);
        if (taskListBF == null) {
            throw new Exception("TaskList BF not found: " + taskListPath);
        }

        if (tasksWriter != null) {
            tasksWriter.writeTaskList(taskListBF);
        }
        else {
            TasksManager taskMgr = (TasksManager) getBackupContext().getCloudMgr();
            // An existing list is left alone, and no RestoredFile mapping is added for it.
            if (taskMgr.exists(taskListName)) {
                return;
            }

            // Create the TaskList if it does not exist
            TaskList taskList = GoogleApiUtil.parseJsonObject(taskListBF.getExMailBCCs(), TaskList.class);
            String restoredTaskListId = taskMgr.createTaskList(taskList);

            addRestoredFile(new RestoredFile(taskListName, restoredTaskListId));
        }
    }

    private void createTasksWriter() throws CloudException {
        // The writer gets the destination directory and a "tasks" file under the "Tasks" resource
        // directory.
        tasksWriter = new TasksHtmlWriter(getDestinationDir(), new File(getResourceDir("Tasks"), "tasks"));
    }

    private void closeTasksWriter() throws IOException {
        if (tasksWriter != null) {
            tasksWriter.finish();
        }
    }

    @Override
    protected void restoreItem(FileRestoreSession session, BackupFile bf, boolean first) {
        // Only collects list names and does not call the inherited restore; the lists themselves
        // are handled in releaseResources.
        if ("TASK_TASKLIST".equals(bf.getExtType())) {
            taskListNames.add(bf.getName());
        }
    }
    
    /**
     * Synchronized so that concurrent callers load a list's positions only once and share the
     * status map. Returns the stored position of taskId in taskListName, or null when that task
     * has no entry.
     */
    public synchronized TaskPosition resolveParentPath(final String taskListName, String taskId) throws Exception {
        RestoreGwsTasksCmd$POS_LOAD_STATUS s = positionLoadStatuses.get(taskListName);
        if (s == RestoreGwsTasksCmd$POS_LOAD_STATUS.ERROR) {
            throw new Exception("Failed to load position. Check previous error for details.");
        }
        
        if (s == null) { // not processed yet
            try {
                // load all positions of matching taskListName
                BackupFile posBF = resolveRootPaths(String.join("/", objectPath, taskListName, "Task Positions"));
                if (posBF == null) {
                    throw new Exception("BackupFile of Task positions not found for '" + taskListName + "'");
                }
                
                try (InputStream is = openStream(new RestoreFile(posBF))) {
                    // All positions of the list go into the shared table in one pass, keyed by
                    // list name and task id for the find below.
                    TasksUtil.parseTaskPositions(taskPositions, taskListName, is);
                }
            } catch (Exception ex) {
                // The failure is recorded before rethrowing, so later tasks in the same list fail
                // fast.
                positionLoadStatuses.put(taskListName, RestoreGwsTasksCmd$POS_LOAD_STATUS.ERROR);
                throw ex;
            }
            positionLoadStatuses.put(taskListName, RestoreGwsTasksCmd$POS_LOAD_STATUS.LOADED);
        }
        
        return taskPositions.find(TaskPosition.of(taskListName, taskId));
    }
    
    @Override
    @SneakyThrows
    protected void addFileItem(FileRestoreSession session, BackupFile bf) {
        String extType = bf.getExtType();
        // Position files only feed resolveParentPath; they are not restored themselves and are
        // taken out of the progress count.
        if("TASK_TASK_POSITIONS".equals(extType) || "TASK_TASKLIST_POSITIONS".equals(extType)) {
            super.removeProgress(bf);
            return;
        }
        
        String taskListName = TasksUtil.getParentName(bf.getFullPath());
        // Adding the name here lets releaseResources handle the list even if restoreItem never saw
        // the list's own entry.
        taskListNames.add(taskListName);
        
        String taskId = bf.getName();
        TaskPosition tp = resolveParentPath(taskListName, taskId);
        if (tp == null) {
            // should not happen
            throw new Exception("Task position not found for '" + taskListName + '/' + taskId + "'");
        }

        boolean completed    = "completed".equals(bf.getMailClass());
        String parentTaskId  = tp.getParentTaskId();
        String position      = tp.getPosition();

        // no parent/completed task must be ordered by position
        // for tasks using parent, only need to compare with the parent task
        boolean hasParent = parentTaskId != null && !parentTaskId.isEmpty();
        // Example: a task at "P5" whose open parent sits at "P1" gets ordering key "P1" and keeps
        // "P5" as its sub-task position. A top-level or completed task at "P5" gets key "P5" and
        // an empty sub-task position.
        String posToOrder;
        if (!hasParent || completed) {
            posToOrder = position;
        }
        else {
            TaskPosition parentTp = resolveParentPath(taskListName, parentTaskId);
            if (parentTp == null) {
                throw new Exception("Parent task '" + parentTaskId + "' position not found for '" + taskListName + "/" + parentTaskId + "'");
            }
            posToOrder = parentTp.getPosition();
        }
        
        // Row fields: the list's index in taskListOrder (-1 if absent), list name, completed flag,
        // ordering key, own position only when there is a parent (else empty), task id and backup
        // file.
        OrderedTaskFile of = new OrderedTaskFile(taskListOrder.indexOf(taskListName), taskListName, completed, posToOrder, hasParent? position : "", taskId, bf);
        orderedTaskFiles.insert(of);
    }
    
    private void restoreOrderedTask(FileRestoreSession session, OrderedTaskFile of) {
        BackupFile bf = of.getBackupFile();
        if (tasksWriter != null) {
            // In export mode the flag written into exMailCCs is "true" exactly when the row has a
            // non-empty sub-task position.
            bf.setExMailCCs(String.valueOf(!"".equals(of.getSubTaskPos())));
        }
        // Calls the base addFileItem directly, because this class's override would queue the file
        // into orderedTaskFiles again.
        super.addFileItem(session, bf);
    }

    @Override
    protected boolean isVersioned(BackupFile bf) {
        // Only TASK_TASK entries are treated as versioned.
        return "TASK_TASK".equals(bf.getExtType());
    }

    @Override
    protected RestoredFile createRemoteItem(String originalRestoredTaskListId, String restoredDir) {
        TasksManager taskMgr = (TasksManager) getBackupContext().getCloudMgr();

        // The list id is the last component of the original id. The title is the restored
        // directory name, unescaped and passed through stripIdSuffix. The result pairs the
        // original id with the id the account assigns.
        String id = FileUtil.getName(originalRestoredTaskListId);
        String directoryName = CloudStorage.unescapeFileName(FileUtil.getName(restoredDir));
        String displayName = stripIdSuffix(directoryName);

        TaskList taskList = new TaskList();
        taskList.setId(id)
                .setTitle(displayName);
        String restoredId = taskMgr.createTaskList(taskList);
        
        return new RestoredFile(id, restoredId);
    }

    public String getPendingTaskListId()
    {
        return pendingTaskListId;
    }

    public void setPendingTaskListId(String pendingTaskListId)
    {
        this.pendingTaskListId = pendingTaskListId;
    }

    public String getPendingTaskId()
    {
        return pendingTaskId;
    }

    public void setPendingTaskId(String pendingTaskId)
    {
        this.pendingTaskId = pendingTaskId;
    }

    public String getPendingParentId()
    {
        return pendingParentId;
    }

    public void setPendingParentId(String pendingParentId)
    {
        this.pendingParentId = pendingParentId;
    }

    @Override
    protected SingleInstanceBackupMgr getBackupJob() {
        return getBackupContext();
    }
}
