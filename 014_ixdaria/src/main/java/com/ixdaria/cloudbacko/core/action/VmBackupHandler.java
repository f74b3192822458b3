/*
 * Backs up VMware virtual machines and their inventory for a BackupAction. runBackup builds a
 * source tree, scans it and matches it against files already in the destination, then spools and
 * uploads non-VM items. It then polls each VM until it is ready and backs it up through backupVm.
 * Scanning (scanTree and scanNode) copies selected items into a destination tree, and
 * matchLocalFiles merges that tree with the BackupFileManager listing to attach existing backup
 * files. spooledFiles parks listed files that name a target path until their target is seen, and
 * ifdv3Only records whether every listed file was IFDv3, which decides the index version
 * uploadFiles reports.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.vmware.DatastoreInfo;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.NoSnapshotException;
import com.ixdaria.afc.vmware.PoweredOnVmException;
import com.ixdaria.afc.vmware.VmwareConnection;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.afc.vmware.attrib.VddkVmAttrib;
import com.ixdaria.afc.vmware.attrib.VirtualDiskAttrib;
import com.ixdaria.afc.vmware.attrib.VmAttrib;
import com.ixdaria.afc.vmware.attrib.VmFileAttrib;
import com.ixdaria.afc.vmware.attrib.VmwareAttrib;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.AsyncUploadHandler;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.vmwarerestore.BackupJob;
import com.ixdaria.vmwarerestore.StackTraces;
import com.ixdaria.vmwarerestore.VmBackupMonitor;
import com.ixdaria.vmwarerestore.VmConnectionVerifier;
import com.ixdaria.vmwarerestore.VmFileUploader;
import com.ixdaria.vmwarerestore.VmReadyMonitor;
import com.ixdaria.vmwarerestore.VmTreeItem;
import com.ixdaria.vmwarerestore.VmTreeNode;
import com.ixdaria.obx.core.ObxRes;
import com.ixdaria.obx.core.action.ActionException;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadMonitor;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.VmBackupSource;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class VmBackupHandler implements IConstants
{
    /**
     * Owning action. It supplies the connection, job context, backup set, file manager, datastore
     * cache, cancellation state and logging used by every step.
     */
    final BackupAction action;

    /**
     * ifdv3Only starts true and only toFileLocal can clear it, so once a non-IFDv3 file is seen it
     * stays false for the rest of this handler's life.
     */
    VmBackupHandler(BackupAction a) {
        action = a;
        spooledFiles = new ArrayList<BackupFileLocal>();
        ifdv3Only = true;
    }

    /**
     * The action's connection is assumed to be a VmwareConnection; any other type fails here with
     * ClassCastException.
     */
    private VmwareConnection getConnection()
    {
        return (VmwareConnection)action.connection;
    }

    /**
     * Order matters: the session starts before the tree is built, local files are matched before
     * parked files are handed out, and non-VM items are spooled and uploaded before any VM is
     * checked for readiness. VMs are only validated in this pass (findVmFiles is false); their
     * files are gathered later, one VM at a time, in backupVm.
     */
    private void runBackup(VmBackupMonitor a_ConnectionReferenceMonitor)
      throws Exception
    {
        // Without a session, openBackupSource later returns null for every VM and only the
        // spooling host is logged here.
        VmBackupSession session = action.getVmBackupSession();
        if (session != null) {
            session.start(getConnection(), action.jobContext);
        }
        else {
            action.logInfo(ObcRes.messages.getMessage("VMWARE_SPOOLING_SERVER", action.connection.getHostName()), false);
        }
        VmTreeNode a_DataSourceNode = a_ConnectionReferenceMonitor.buildSourceTree(true, true);
        if ((action.isCancelled()) || (a_DataSourceNode == null)) return;
        // Source and destination are the same tree in this first pass, so scanned items are placed
        // back into the tree they came from.
        backupNodeFiles(a_ConnectionReferenceMonitor, action.backupFileManager, a_DataSourceNode, a_DataSourceNode, false);
        if ((action.isCancelled()) || (a_DataSourceNode.isFailed())) return;
        VmTreeNode[] a_Vm = a_DataSourceNode.getVmNodes();

        // Each VM item takes the one parked file whose target path equals the VM path; the later
        // call with a null path hands every remaining parked file to the root item and empties the
        // list.
        if (a_Vm != null) {
            for (VmTreeNode b_Vm : a_Vm) {
                addSpooledFiles(b_Vm.getItem(), b_Vm.getItem().getPath());
            }
        }
        addSpooledFiles(a_DataSourceNode.getItem(), null);

        for (String b_Skipped : a_ConnectionReferenceMonitor.getSkippedVms()) {
            action.logError(ObcRes.messages.getMessage("VMWARE_BACKUP_SKIP", b_Skipped), false);
        }

        // Spools and uploads what the first pass found; VM files are not in the tree yet.
        spoolVmFiles(a_DataSourceNode, false);

        uploadFiles(a_ConnectionReferenceMonitor, action.backupFileManager, a_DataSourceNode);

        if (a_Vm != null) {
            // Locks the datastore cache, which spoolVmFiles and backupVm also lock, so session
            // preparation cannot overlap them. Only VMs that have not already failed are prepared
            // and queued.
            synchronized (action.datastoreCache) {
                if ((session != null) && (action.datastoreCache.isPrepareNeeded())) {
                    ArrayList b_SnMons = new ArrayList();
                    for (VmTreeNode b_Vm : a_Vm) {
                        if (!b_Vm.isFailed())
                        {
                            VmAttrib b_VmAttrib = b_Vm.getVmAttrib();
                            b_SnMons.add(session.getVmKey(getConnection(), b_VmAttrib));
                        }
                    }
                    session.prepare(b_SnMons, null);
                }
            }
            ArrayList a_VmMon = new ArrayList();
            for (VmTreeNode b_Vm : a_Vm) {
                if (!b_Vm.isFailed())
                {
                    VmAttrib b_VmAttrib = b_Vm.getVmAttrib();
                    // Each VM gets its own ready timeout, after which processPendingVms gives up
                    // on it.
                    a_VmMon.add(new VmReadyMonitor(b_Vm, b_VmAttrib.getReadyTimeout()));
                }
            }

            processPendingVms(a_ConnectionReferenceMonitor, a_VmMon);
        }
    }

    /**
     * Polls the queued VMs in rounds until the list is empty or the job is cancelled. A monitor
     * leaves the list (backup set to 1) when it timed out, or when its check came due and the VM
     * was ready or the check failed. A VM that is only not ready goes back to WAIT_STATE with a
     * RETRY_INTERVAL delay and stays. releaseVm runs after every visit to a monitor, whatever the
     * outcome.
     */
    private void processPendingVms(VmBackupMonitor a_ConnectionReferenceMonitor, ArrayList<VmReadyMonitor> a_VmMon)
    {
        while ((a_VmMon.size() > 0) && (!action.isCancelled())) {
            Iterator b_Iter = a_VmMon.iterator();
            while ((b_Iter.hasNext()) && (!action.isCancelled())) {
                VmReadyMonitor b_Mon = (VmReadyMonitor)b_Iter.next();
                VmTreeNode b_Node = (VmTreeNode)b_Mon.getNode();
                VmAttrib b_VmAttrib = b_Node.getVmAttrib();
                try
                {
                    int backup = 0;

                    if (b_Mon.isTimedOut())
                    {
                        String msg = ObcRes.messages.getMessage("SKIP_BACKUP_VM", b_VmAttrib.getDisplayName()) + " " +
                                ObcRes.messages.getMessage("REASON") + " = \"" +
                                ObcRes.messages.getMessage("VMWARE_VM_NOT_READY", b_VmAttrib.getDisplayName()) + "\"";
                        action.logError(msg, false);
                        backup = 1;
                    }
                    else if (b_Mon.isCheckDue())
                    {
                        // Failures while verifying the connection or calling isVmReady are stored
                        // in a_VmEx instead of propagating. b_VmNotReady then stays false, so the
                        // VM takes the ready branch, which reports the stored error as the skip
                        // reason.
                        boolean b_VmNotReady = false;
                        Exception a_VmEx = null;

                        try
                        {
                            try
                            {
                                String b_Connected = VmConnectionVerifier.verify(getConnection(), b_VmAttrib);
                                String b_Msg = ObcRes.messages.getMessage("VM_VERIFY_CONNECTION") + " - '" + b_Connected + "' (" + ObcRes.messages.getMessage("B_OK") + ")";
                                action.logInfo(b_Msg, true);
                            }
                            catch (Throwable a_Host)
                            {
                                String a_ConnectionReferenceClient = ObcRes.messages.getMessage("VMWARE_CONNECT_HOST_FAILED") + " '" + a_Host.getMessage() + "' " + StackTraces.describe(a_Host.getCause());
                                // The wrapped message carries the host error text and the
                                // described cause, and becomes the skip reason shown later.
                                throw new Exception(a_ConnectionReferenceClient);
                            }
                            b_VmNotReady = !action.isVmReady(b_VmAttrib);
                        } catch (Exception a_Vm) {
                            a_VmEx = a_Vm;
                        }

                        if (b_VmNotReady) {
                            b_Mon.setState(VmReadyMonitor.WAIT_STATE);
                            b_Mon.setDelay(VmReadyMonitor.RETRY_INTERVAL);

                            String b_Msg = ObcRes.messages.getMessage("VMWARE_VM_NOT_READY", b_VmAttrib.getDisplayName());
                            // The retry hint, RETRY_INTERVAL divided by 1000 in seconds, is added
                            // only when this is the last pending VM, because only then does this
                            // loop actually sleep for that interval.
                            if (a_VmMon.size() == 1) {
                                b_Msg = b_Msg + " " + ObcRes.messages.getMessage("RETRY", Long.valueOf(VmReadyMonitor.RETRY_INTERVAL / 1000L));
                            }

                            action.logInfo(b_Msg, false);
                        }
                        else {
                            backup = 1;
                            try {
                                // If checkVm throws, the outer catch reports the VM as not ready,
                                // whatever the actual cause was.
                                getConnection().checkVm(b_VmAttrib.getVirtualMachine(), b_VmAttrib.getDisplayName(), b_VmAttrib.getVmName());
                                try {
                                    VmBackupSource a_Data = openBackupSource(b_VmAttrib);

                                    // A null error or a VddkException goes through
                                    // checkVddkSupport. A null error normally stays null, while a
                                    // VddkException is replaced by a VmwareException saying VDDK
                                    // backup is not supported. Any other stored error is kept as
                                    // is and reported below.
                                    if ((a_VmEx == null) || (a_VmEx instanceof VddkException))
                                    {
                                        try {
                                            checkVddkSupport(b_Node, (VddkException)a_VmEx);
                                            a_VmEx = null;
                                        }
                                        catch (Exception b_E) {
                                            a_VmEx = b_E;
                                        }
                                    }

                                    if (a_VmEx == null) {
                                        backupVmSafely(a_ConnectionReferenceMonitor, action.backupFileManager, b_Node, a_Data);
                                    }
                                    else {
                                        Exception b_E = a_VmEx;
                                        String b_Msg2;
                                        // PoweredOnVmException gets its own powered-on message;
                                        // every other error uses the general skip message, with
                                        // the reason appended only when it is non-empty.
                                        if ((b_E instanceof PoweredOnVmException))
                                            b_Msg2 = ObcRes.messages.getMessage("VM_SKIP_BACKUP_POWERED_ON_VM", b_VmAttrib.getDisplayName());
                                        else {
                                            b_Msg2 = ObcRes.messages.getMessage("SKIP_BACKUP_VM", b_VmAttrib.getDisplayName());
                                        }

                                        String b_Reason = b_E.getMessage();
                                        if ((b_Reason != null) && (!"".equals(b_Reason))) {
                                            b_Msg2 = b_Msg2 + " " + ObcRes.messages.getMessage("REASON") + " = \"" + b_Reason + "\"";
                                        }
                                        action.logError(b_Msg2, false);
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Only ActionException is logged here. openBackupSource logs
                                    // its other failures itself before rethrowing them as plain
                                    // Exception, so each such failure appears once in the log.
                                    if (e instanceof ActionException) {
                                        String b_Msg3 = ObcRes.messages.getMessage("SKIP_BACKUP_VM", b_VmAttrib.getDisplayName()) + " " + ObcRes.messages.getMessage("REASON") + " = \"" + e.getMessage() + "\"";
                                        action.logError(b_Msg3, false);
                                    }
                                }
                            }
                            catch (Exception a_ObBackup) {
                                String errMsg = ObcRes.messages.getMessage("SKIP_BACKUP_VM", b_VmAttrib.getDisplayName()) + " " +
                                        ObcRes.messages.getMessage("REASON") + " = \"" +
                                        ObcRes.messages.getMessage("VMWARE_VM_NOT_READY", b_VmAttrib.getDisplayName()) + "\"";
                                action.logError(errMsg, false);
                            }
                        }
                    }
                    else if (a_VmMon.size() == 1) {
                        Sleeper a_Timer = new Sleeper();
                        a_Timer.sleep(VmReadyMonitor.RETRY_INTERVAL);
                    }

                    // Removal goes through the iterator because the list is being iterated at this
                    // point.
                    if (backup != 0)
                        b_Iter.remove();
                }
                finally
                {
                    action.releaseVm(b_VmAttrib, null);
                }
            }
        }
    }

    /**
     * Returns null when the action has no backup session. ActionException passes through
     * unchanged; any other Throwable is logged as a skip with its message and rethrown as an
     * Exception with that same text.
     */
    private VmBackupSource openBackupSource(VmAttrib a_VmAttrib)
      throws Exception
    {
        VmBackupSource b_Data = null;

        VmBackupSession session = action.getVmBackupSession();
        if (session != null)
            try {
                b_Data = session.openSource(action.destination, session.getVmKey(getConnection(), a_VmAttrib));
            } catch (ActionException a_ob) {
                throw a_ob;
            } catch (Throwable a_ex) {
                String b_Msg = ObcRes.messages.getMessage("SKIP_BACKUP_VM", a_VmAttrib.getDisplayName()) + " " + ObcRes.messages.getMessage("REASON") + " = \"" + a_ex.getMessage() + "\"";

                action.logError(b_Msg, false);
                throw new Exception(b_Msg);
            }
        return b_Data;
    }

    /**
     * Silently ignores null, failed, cancelled or non-VM nodes. Any Exception from backupVm
     * becomes a logged error naming the VM, so one VM's failure does not stop processPendingVms
     * from handling the others.
     */
    private void backupVmSafely(VmBackupMonitor a_ConnectionReferenceMonitor, BackupFileManager a_BackupFileMgr, VmTreeNode a_VmNode, VmBackupSource a_Data)
    {
        if ((a_VmNode == null) || (a_VmNode.isFailed()))
            return;
        if (action.isCancelled()) return;
        VmTreeItem a_VmFso = a_VmNode.getItem();
        if ((a_VmFso == null) || (!a_VmFso.isVirtualMachine())) return;
        try {
            backupVm(a_ConnectionReferenceMonitor, a_BackupFileMgr, a_VmNode, a_Data);
        }
        catch (Exception a_Vm) {
            String b_Msg = ObcRes.messages.getMessage("VMWARE_VM_BACKUP_ERROR") + " " + ObcRes.messages.getMessage("VIRTUAL_MACHINE") + " = \"" + a_VmFso.getName() + "\"";

            String b_Reason = a_Vm.getMessage();
            if ((b_Reason != null) && (!"".equals(b_Reason))) {
                b_Msg = b_Msg + " " + ObcRes.messages.getMessage("REASON") + " = \"" + b_Reason + "\"";
            }
            action.logError(b_Msg, false);
        }
    }

    /**
     * Logs a heading, registers a VDDK attribute, loads datastore properties through the shared
     * cache, rescans the VM with file gathering on, spools, optionally snapshots, and uploads.
     * Early returns on cancellation or a failed rescan skip the upload but still pass through the
     * outer finally.
     */
    private void backupVm(VmBackupMonitor a_ConnectionReferenceMonitor, BackupFileManager a_BackupFileMgr, VmTreeNode a_VmNode, VmBackupSource a_Data)
      throws Exception
    {
        VmAttrib a_VmAttrib = a_VmNode.getVmAttrib();
        String a_Vm = a_VmAttrib.getDisplayName();

        action.updateVmState(a_VmAttrib, true, false, false);

        String b_VmName = ObcRes.messages.getMessage("BS_BACKUP_VM");
        if ((!(a_VmAttrib instanceof VddkVmAttrib)) && 
          (a_VmAttrib.isTemplate())) {
            b_VmName = b_VmName + " (" + ObcRes.messages.getMessage("VMWARE_TEMPLATE") + ")";
        }

        b_VmName = b_VmName + ": ";

        String b_Msg = null;
        // With a backup source the heading uses its description; otherwise it uses the VM name
        // and, when non-empty, the display name as the inventory path.
        if (a_Data != null)
            b_Msg = b_VmName + a_Data.getDescription(false);
        else {
            b_Msg = b_VmName + a_VmAttrib.getVmName();
            String b_Path = a_VmAttrib.getDisplayName();
            if ((b_Path != null) && (!"".equals(b_Path))) {
                b_Msg = b_Msg + " (" + ObcRes.messages.getMessage("VMWARE_INVENTORY_PATH") + ": " + b_Path + ")";
            }
        }

        action.logInfo(b_Msg, false);

        // The monitor is told which VM is current; an empty string is passed when there is no
        // backup source.
        a_ConnectionReferenceMonitor.setCurrentVm(a_VmAttrib.getTreePath(), a_Data != null ? a_Data.toString() : "");

        // The host context is set before any further calls for this VM go through the shared
        // connection.
        getConnection().setHostContext(a_VmAttrib.getHostContext());

        // Every managed-object lookup for the debug line sits in one try, so the first lookup that
        // fails ends the line with its error text instead of aborting the backup.
        if (getConnection().getDebugLog().isEnabled(null)) {
            String b_Name = "BackupVm - " + a_VmAttrib.getDescription();
            try {
                b_Name = b_Name + ", vm=" + a_VmAttrib.getVirtualMachine().getMOR().getVal();
                b_Name = b_Name + ", dc=" + a_VmAttrib.getDatacenter().getMor().getVal();
                b_Name = b_Name + ", ht=" + a_VmAttrib.getHost().getMor().getVal();
                b_Name = b_Name + ", ds=" + a_VmAttrib.getDatastore().getMOR().getVal();
            }
            catch (Throwable a_VmName)
            {
                b_Name = b_Name + ", err=" + a_VmName.getMessage();
            }
            getConnection().debug(b_Name);
        }

        // A VDDK attribute is registered with the connection here and unregistered in the outer
        // finally, so every later return or exception unregisters it.
        if ((a_VmAttrib instanceof VddkVmAttrib)) {
            getConnection().register((VddkVmAttrib)a_VmAttrib);
        }
        try
        {
            String b_DsProps = a_VmAttrib.getDatastoreKey();
            // Datastore properties are fetched once per datastore key: a hit copies the stored
            // properties onto the attribute, and a miss asks the attribute and stores the result.
            // A datastore that requires VDDK rejects a non-VDDK attribute, naming the datastore
            // type, or "Unknown" when there is no summary.
            synchronized (action.datastoreCache)
            {
                DatastoreInfo a_VmSn = action.datastoreCache.getDatastoreInfo(b_DsProps);
                if (a_VmSn != null) {
                    a_VmAttrib.setDatastoreProperties(a_VmSn.getProperties());
                }
                else {
                    a_VmSn = a_VmAttrib.getDatastoreInfo();
                    action.datastoreCache.putDatastoreProperties(b_DsProps, a_VmSn.getProperties());
                }

                if ((a_VmSn.requiresVddk()) && (!(a_VmAttrib instanceof VddkVmAttrib))) {
                    Datastore b_Ds = a_VmAttrib.getDatastore();
                    DatastoreSummary b_DsSummary = b_Ds.getSummary();
                    String type = b_DsSummary != null ? b_DsSummary.type : "Unknown";
                    throw new Exception(ObxRes.messages.getMessage("VMWARE_DATASTORE_TYPE_REQUIRES_VDDK", type));
                }
            }
            // The VM is rescanned from a fresh copy of its parent item with moveFiles true, so
            // this pass lists VM files. Results land in a_TempTree, and the VM nodes found there
            // are then moved under b_VmTree.
            VmTreeNode b_VmTree = a_ConnectionReferenceMonitor.createTree();

            VmTreeItem a_ServerNode = a_VmNode.getParent().getItem();
            VmTreeNode a_TempTree = a_ConnectionReferenceMonitor.createTree();

            if (action.isCancelled()) {
                return;
            }

            VmTreeNode a_VmNodeCopy = a_ConnectionReferenceMonitor.createNode(a_ServerNode);
            a_ConnectionReferenceMonitor.expandNode(a_VmNodeCopy, false, false);

            VmTreeNode a_VmNodeCopyTree = a_ConnectionReferenceMonitor.createTree();
            a_VmNodeCopyTree.addChild(a_VmNodeCopy);
             
            backupNodeFiles(a_ConnectionReferenceMonitor, a_BackupFileMgr, a_VmNodeCopyTree, a_TempTree, true);

            if ((action.isCancelled()) || (a_TempTree.isFailed())) {
                return;
            }
            VmTreeNode[] a_VmResultTree = a_TempTree.getVmNodes();
            if (a_VmResultTree == null) {
                // A rescan that yields no VM nodes leaves nothing to back up and is treated as an
                // error.
                throw new RuntimeException("VM node is NULL");
            }

            for (VmTreeNode b_Node : a_VmResultTree) {
                b_VmTree.addChild(b_Node);
            }

            spoolVmFiles(b_VmTree, true);
            if (action.isCancelled()) {
                return;
            }
            // Templates and VMs with snapshots disabled get no snapshot, but isVddkSnapshotOnly
            // then decides on its own. For example, a VddkVmAttrib template with VDDK-only
            // snapshots still gets one, while a non-VDDK VM with that setting gets none.
            boolean b_TakenSn = false;
            boolean b_TakeSn = true;

            if ((a_VmAttrib.isTemplate()) || (a_VmAttrib.isSnapshotDisabled()))
            {
                b_TakeSn = false;
            }

            if (a_VmAttrib.isVddkSnapshotOnly()) {
                b_TakeSn = a_VmAttrib instanceof VddkVmAttrib;
            }

            if (b_TakeSn) {
                b_TakenSn = action.takeSnapshot(a_VmAttrib);
            }

            try
            {
                // Without a snapshot, a powered-on VM is refused with NoSnapshotException, which
                // backupVmSafely logs; a powered-off VM continues after the reminder.
                if ((!a_VmAttrib.isTemplate()) && (!b_TakenSn)) {
                    action.logInfo(ObcRes.messages.getMessage("VM_REMIND_NOT_POWER_ON_VM_NO_SNAPSHOT", a_Vm), false);
                    if (a_VmAttrib.isPoweredOn()) {
                        throw new NoSnapshotException(ObcRes.messages.getMessage("VM_POWERED_ON_WHILE_NO_SNAPSHOT", a_Vm));
                    }
                }

                // Backup files matched on the original VM item in the first pass are carried over
                // to the new tree's root item before the upload.
                transferFiles(a_VmNode.getItem(), b_VmTree.getItem());
                uploadFiles(a_ConnectionReferenceMonitor, a_BackupFileMgr, b_VmTree);
                b_Msg = ObxRes.messages.getMessage("BS_GENERAL_MSG", ObcRes.messages.getMessage("VMWARE_UPLOAD_VM", a_VmAttrib.getDisplayName()), ObxRes.messages.getMessage("BS_COMPLETE"));

                action.logInfo(b_Msg, false);
            }
            finally
            {
                // After a snapshot the VM state is updated again, whether or not the upload
                // succeeded; a failure here only prints a trace when DEBUG is set.
                if (b_TakenSn)
                    try {
                        action.updateVmState(a_VmAttrib, false, false, true);
                    }
                    catch (Exception a_Else) {
                        if (DEBUG) a_Else.printStackTrace();
                    }
            }
        } finally {
            if ((a_VmAttrib instanceof VddkVmAttrib))
                getConnection().unregister((VddkVmAttrib)a_VmAttrib);
        }
    }

    /**
     * Does nothing when cancelled or without a BackupFileManager. The index version is set after
     * matching, because ifdv3Only is settled only once every listed file has passed through
     * toFileLocal; a single non-IFDv3 file makes it "-1". With an AsyncUploadHandler, the call
     * returns only when that handler is idle or the job is cancelled.
     */
    private void uploadFiles(HotUploadMonitor a_ConnectionReferenceMonitor, BackupFileManager a_BackupFileMgr, VmTreeNode a_ServerNode)
      throws Exception
    {
        if (action.isCancelled()) {
            return;
        }
        if (a_BackupFileMgr != null) {
            VmFileUploader u = new VmFileUploader((BackupJob)action.backupJob, a_BackupFileMgr, a_ConnectionReferenceMonitor, action.jobContext, false, a_ServerNode);

            u.upload(action.backupSet, action.backupSet.getSelectedSourceList(), action.getUploadOptions());
            if (ifdv3Only)
                action.progress.getStatistics().setIndexVersion(action.indexVersion);
            else {
                action.progress.getStatistics().setIndexVersion("-1");
            }

            if ((action.uploadHandler instanceof AsyncUploadHandler))
                waitForUpload((AsyncUploadHandler)action.uploadHandler);
        }
    }

    /**
     * Returns normally when no VDDK error is given. b_noNeedCheck
     * needs a VDDK attribute and no error, which makes both inner checks unreachable and throws
     * nothing. A given error throws "VDDK backup not supported", adding the VDDK message when
     * there is one.
     */
    private void checkVddkSupport(VmTreeNode a_vmNode, VddkException a_ob)
      throws VmwareException
    {
        // Nodes that do not carry a VmAttrib are rejected before any VDDK error is considered.
        VmwareAttrib a_VmAttrib = a_vmNode.getItem().getAttrib();
        if (!(a_VmAttrib instanceof VmAttrib)) {
            throw new VmwareException("It is not a virtual machine");
        }
        boolean b_noNeedCheck = ((a_VmAttrib instanceof VddkVmAttrib)) && (a_ob == null);

        if (b_noNeedCheck) {
            if (!(a_VmAttrib instanceof VddkVmAttrib)) {
                throw new VmwareException(ObcRes.messages.getMessage("VMWARE_VDDK_NOT_ENABLE"));
            }
            if (a_ob != null) {
                throw a_ob;
            }
        }
        else if (a_ob != null) {
            String b_Action = ObcRes.messages.getMessage("VMWARE_VDDK_BACKUP_NOT_SUPPORT");
            Throwable b_ex = a_ob;
            String b_Msg = null;
            if (b_ex != null) b_Msg = b_ex.getMessage();
            if ((b_Msg != null) && (!"".equals(b_Msg))) {
                b_Action = b_Action + " (" + b_Msg + ")";
            }
            throw new VmwareException(b_Action);
        }
    }

    /**
     * Returns whether scanTree should descend into the node's children. False stops descent on a
     * missing node or item, a failed refresh, or an error recorded on the node. It also stops
     * descent for any VM or virtual disk when findVmFiles is false, so the first pass validates
     * VMs without listing their files.
     */
    private boolean scanNode(VmTreeNode a_SrcNode, VmTreeNode a_DstTree, boolean findVmFiles)
      throws Exception
    {
        if ((a_SrcNode == null) || (a_SrcNode.getItem() == null)) {
            return false;
        }
        VmwareAttrib a_Attrib = a_SrcNode.getItem().getAttrib();
        if (a_Attrib == null) {
            return true;
        }

        try
        {
            // A refresh failure is recorded on the source node itself, since nothing has been
            // placed in the destination tree yet.
            a_Attrib.refresh();
        } catch (Exception a_Nw) {
            a_SrcNode.setError(a_Nw, false);
            return false;
        }

        boolean b_IsDiskSn = a_Attrib instanceof VmFileAttrib;
        // An attribute that is neither a file nor holds files acts only as a container, so
        // scanning descends into it without copying it.
        if ((!b_IsDiskSn) && (!a_Attrib.hasFiles())) {
            return true;
        }
        String b_AttribName = a_Attrib.getDisplayName();
        String b_NoNwStr = null;
        boolean b_ScanSn = false;

        if ((a_Attrib instanceof VmAttrib)) {
            try {
                // A UUID conflict, or a failure to read the UUID, is only stored here. It is
                // reported after placement, so the error lands on the node that ends up in the
                // destination tree.
                String b_VmUuid = a_SrcNode.getUuidConflict();
                if ((b_VmUuid != null) && (!"".equals(b_VmUuid)))
                {
                    b_NoNwStr = ObcRes.messages.getMessage("VMWARE_ERROR_VM_UUID") + " \"" + b_VmUuid + "\"";
                }
            }
            catch (Exception a_VmUuid) {
                b_NoNwStr = ObcRes.messages.getMessage("VMWARE_ACCESS_FAILED", b_AttribName) + " " + ObcRes.messages.getMessage("VIRTUAL_MACHINE") + " UUID";
            }
            b_ScanSn = true;
        }
        else if ((a_Attrib instanceof VirtualDiskAttrib)) {
            VirtualDiskAttrib b_Disk = (VirtualDiskAttrib)a_Attrib;
            b_Disk.loadDiskInfo();

            if (findVmFiles) {
                // Raw disks, independent disks and unsupported disk versions are skipped only
                // while VM files are being gathered; skip marks the node and true is returned so
                // scanning continues.
                IConstants.ConnStatusType b_DiskType = b_Disk.getDiskType();
                if (b_DiskType == IConstants.ConnStatusType.RawDisc) {
                    action.logInfo(ObcRes.messages.getMessage("VMWARE_RAW_DISK_SKIPPED", b_AttribName), false);
                    a_SrcNode.skip();
                    return true;
                }if (b_DiskType == IConstants.ConnStatusType.IndependentDisc) {
                    action.logInfo(ObcRes.messages.getMessage("VMWARE_INDEP_DISK_SKIPPED", b_AttribName), false);
                    a_SrcNode.skip();
                    return true;
                }

                if (!((VirtualDiskAttrib)a_Attrib).isVersionSupported()) {
                    String a_Node = ObcRes.messages.getMessage("VMWARE_VDDK_VDISK");
                    String a_T = ObcRes.messages.getMessage("ORA_VERSION_NOT_SUPPORTED", a_Node);
                    String b_Action = ObcRes.messages.getMessage("SKIP_BACKUP", a_Node, b_AttribName) + " (" + a_T + ")";
                    action.logWarning(b_Action, false);
                    a_SrcNode.skip();
                    return true;
                }
            }
            b_ScanSn = true;
        }

        // A node with a tree path gets a matching child in a_DstTree. If it also has a file path,
        // the source node is moved under that child and later errors are set on the child;
        // otherwise they go on the source node.
        VmTreeNode b_DstNode = a_SrcNode;
        if (a_Attrib.getTreePath() != null) {
            VmTreeNode b_Dn = a_DstTree.createChild(a_Attrib.getTreePath(), a_Attrib, false);
            if (a_Attrib.getFilePath() != null) {
                a_SrcNode.detach();

                b_Dn.attachChild(a_SrcNode);
                b_DstNode = b_Dn;
            }
        }

        if (b_ScanSn) {
            if (b_NoNwStr != null) {
                // The flag passed to setError is true in the first pass and false while gathering
                // VM files, the same pattern used by every setError call below.
                b_DstNode.setError(new Exception(b_NoNwStr), !findVmFiles);
                return false;
            }

            if ((a_Attrib instanceof VmAttrib))
            {
                VmAttrib a_Vm = (VmAttrib)a_Attrib;
                Datastore b_Ds = a_Vm.getDatastore();
                HostSystem b_Host = (HostSystem)a_Vm.getHost().getManagedObject();

                // A VM whose NFS datastore cannot be reached from its host fails here, before any
                // of its files are listed.
                if (VmwareConnection.isNfsUnreachable(b_Host, b_Ds)) {
                    b_DstNode.setError(new Exception(ObcRes.messages.getMessage("VMWARE_NFS_NETWORK_ERROR")), !findVmFiles);
                    return false;
                }
            }

            if (!findVmFiles) {
                return false;
            }
        }
        // The value the action derives for this attribute is passed to setSpoolPath for each file
        // that needs spooling.
        String b_Vm = BackupAction.access$2900(action, a_Attrib);
        ArrayList<VmFileAttrib> a_Nw;
        // A file attribute stands for itself as a one-item list; any other attribute asks for its
        // files, and a failure there is recorded and stops descent.
        if (b_IsDiskSn) {
            a_Nw = new ArrayList<VmFileAttrib>();
            a_Nw.add((VmFileAttrib)a_Attrib);
        }
        else {
            try {
                a_Nw = a_Attrib.getFiles();
            }
            catch (Exception b_Disk) {
                b_DstNode.setError(b_Disk, !findVmFiles);
                return false;
            }
        }
        if (a_Nw != null) {
            // Each file is marked included and added to a_DstTree at its file path. Cancellation
            // stops adding files but still returns true.
            for (VmFileAttrib a_Disk : a_Nw) {
                if (action.isCancelled()) {
                    break;
                }
                if (a_Disk.needsSpooling()) {
                    a_Disk.setSpoolPath(b_Vm, null, null);
                }
                a_Disk.setIncluded(true);

                a_DstTree.createChild(a_Disk.getFilePath(), a_Disk, true);
            }
        }
        return true;
    }

    /**
     * Recurses into a child only if its status is "normal", it has an attribute, it is selected in
     * the backup set and scanNode returns true; scanNode is never called for unselected children.
     * Null trees are rejected with IllegalArgumentException, and an empty child list does nothing.
     */
    private void scanTree(VmTreeNode a_SrcTree, VmTreeNode a_DstTree, boolean findVmFiles)
      throws Exception
    {
        if ((a_SrcTree == null) || (a_DstTree == null)) {
            throw new IllegalArgumentException("Tree node is NULL");
        }
        VmTreeNode[] a_Nodes = a_SrcTree.getChildren();

        if ((a_Nodes == null) || (a_Nodes.length == 0)) {
            return;
        }
        for (VmTreeNode a_Node : a_Nodes) {
            if (action.isCancelled()) {
                break;
            }
            VmTreeItem a_Nw = a_Node.getItem();
            if ((!a_Nw.getStatus().equals("normal")) || (a_Nw.getAttrib() == null) || (((a_Node.isSelected((BackupSet)action.backupSet)) && (!scanNode(a_Node, a_DstTree, findVmFiles)))) || 
              (!a_Node.isSelected((BackupSet)action.backupSet))) continue;
            scanTree(a_Node, a_DstTree, findVmFiles);
        }
    }

    /**
     * Excluded paths are dropped. A file without a target path is added to the item, together with
     * any parked file whose target path equals this file's canonical path. A file with a target
     * path is parked in spooledFiles until such a file or addSpooledFiles hands it out.
     */
    private void addFileToNode(VmBackupMonitor a_ConnectionReferenceMonitor, VmTreeItem a_ConnectionReferenceServer, BackupFileLocal a_LocalFile)
    {
        if ((a_LocalFile == null) || (a_ConnectionReferenceServer == null)) return;
        if (a_ConnectionReferenceMonitor.isExcludedPath(a_LocalFile.getFullPath())) return;
        String fn = a_LocalFile.getFileSystemObjectTargetCanonicalPath();
        if ((fn == null) || ("".equals(fn))) {
            a_ConnectionReferenceServer.addBackupFile(a_LocalFile);
            BackupFileLocal a_SpooledFile = takeSpooledFile(a_LocalFile.getCanonicalPath());
            if (a_SpooledFile != null) {
                a_ConnectionReferenceServer.addBackupFile(a_SpooledFile);
            }
        }
        else {
            spooledFiles.add(a_LocalFile);
        }
    }

    /**
     * Lists the item's path twice. The first listing collects VDDK-type files, and the second
     * merges the remaining files with the item's children, recursing into matched children. VM
     * items are left alone unless findVmFiles is set.
     */
    private void matchLocalFiles(VmBackupMonitor a_ConnectionReferenceMonitor, BackupFileManager a_BackupFileMgr, VmTreeNode a_TempTree, boolean findVmFiles)
      throws VmwareException
    {
        if ((a_BackupFileMgr == null) || (a_TempTree == null) || (a_TempTree.getItem() == null)) return;
        VmTreeItem a_TempFso = a_TempTree.getItem();
        if ((!findVmFiles) && (a_TempFso.isVirtualMachine())) {
            return;
        }
        List<BackupFileLocal> vddks = new LinkedList<BackupFileLocal>();
        BackupFileIterator vit = a_BackupFileMgr.listFiles(a_TempFso.getPath());
        try
        {
            BackupFileLocal b_f = null;
            // Runs to the end of the iterator. Entries that toFileLocal rejects are skipped, so
            // VDDK files listed after them are still collected.
            while (((vit != null) && (vit.hasNext())) || (b_f != null)) {
                b_f = null;
                if ((vit != null) && (vit.hasNext())) {
                    b_f =toFileLocal(vit.next());
                }
                if (b_f == null) {
                    continue;
                }
                if (IConstants.Type.VddkFile.toString().equals(b_f.getExtType())) {
                    vddks.add(b_f);
                }
            }

        }
        finally
        {
            if (vit != null) {
                vit.close();
            }

        }

        BackupFileIterator b_Iter = null;
        try
        {
            // The merge assumes the children and the listing follow the same order that
            // compareDirPath uses. Children that the monitor declines to match, or that have no
            // backup file, are skipped without consuming a listed file.
            BackupFileKey b_RecentKey = null;
            b_Iter = a_BackupFileMgr.listFiles(a_TempFso.getPath());
            BackupFileLocal b_LatestFile = null;

            VmTreeNode[] a_Children = a_TempTree.getChildren();
            for (int i = 0; (a_Children != null) && (i < a_Children.length); i++) {
                if (action.isCancelled()) {
                    return;
                }
                VmTreeNode b_Child = a_Children[i];
                VmTreeItem a_LocalFile = b_Child.getItem();
                if (!a_ConnectionReferenceMonitor.shouldMatchFiles(b_Child)) {
                    continue;
                }

                // VDDK files were collected above and are added to the node at the end
                while (true) {
                    if ((b_LatestFile == null) && (b_Iter != null) && (b_Iter.hasNext())) {
                        BackupFile a_File = b_Iter.next();

                        BackupFileLocal b_Local = toFileLocal(a_File);
                        b_LatestFile = b_Local;
                    }
                    if ((b_LatestFile == null) || (!IConstants.Type.VddkFile.toString().equals(b_LatestFile.getExtType()))) {
                        break;
                    }
                    b_LatestFile = null;
                }

                BackupFileLocal b_BackupFile = a_ConnectionReferenceMonitor.getBackupFile(b_Child);
                if (b_BackupFile != null) {
                    b_RecentKey = new BackupFileKey("Current", b_BackupFile);

                    // Example with child keys A and C and listed files A, B and D. Child A equals
                    // file A and takes it. Child C is greater than B, so B is added to the item
                    // and C is retried. C is then less than D, so C gets no backup file, and after
                    // the loop D is added to the item.
                    if ((b_LatestFile == null) || (b_RecentKey.compareDirPath(b_LatestFile.getKey()) < 0))
                    {
                        a_LocalFile.setBackupFile(null);
                    }
                    else {
                        int b_CompareRes = b_RecentKey.compareDirPath(b_LatestFile.getKey());
                        if (b_CompareRes > 0) {
                            a_LocalFile.setBackupFile(null);

                            addFileToNode(a_ConnectionReferenceMonitor, a_TempFso, b_LatestFile);
                            b_LatestFile = null;
                            // Decrementing i repeats the same child against the next listed file.
                            i--;
                            continue;
                        }

                        a_LocalFile.setBackupFile(b_LatestFile);

                        b_LatestFile = null;
                    }

                    // Recursion lists the matched child's own path and merges its children the
                    // same way.
                    matchLocalFiles(a_ConnectionReferenceMonitor, a_BackupFileMgr, b_Child, findVmFiles);
                }
            }

            // The VDDK files from the first listing, the one listed file still held and all unread
            // listed files end up on the item. The latter two go through addFileToNode, so
            // excluded paths are dropped and target-linked files are parked.
            for (BackupFileLocal b_Vddk : vddks) {
                a_TempFso.addBackupFile(b_Vddk);
            }
            if (b_LatestFile != null)
                addFileToNode(a_ConnectionReferenceMonitor, a_TempFso, b_LatestFile);
            while ((b_Iter != null) && (b_Iter.hasNext())) {
                BackupFile a_File = b_Iter.next();

                BackupFileLocal b_Vm = toFileLocal(a_File);
                if (b_Vm == null) continue; addFileToNode(a_ConnectionReferenceMonitor, a_TempFso, b_Vm);
            }
        }
        finally {
            if (b_Iter != null) {
                b_Iter.close();
            }
        }
    }

    /**
     * Scans a_SrcTree into a_DstTree, then matches existing backup files. moveFiles also serves as
     * findVmFiles, and in that mode matching starts at the destination tree's search root. The
     * completion message is logged in finally even when matching throws, but neither message is
     * logged when scanning was cancelled.
     */
    private void backupNodeFiles(VmBackupMonitor a_ConnectionReferenceMonitor, BackupFileManager a_BackupFileMgr, VmTreeNode a_SrcTree, VmTreeNode a_DstTree, boolean moveFiles)
      throws Exception
    {
        scanTree(a_SrcTree, a_DstTree, moveFiles);

        if (action.isCancelled()) {
            return;
        }
        String b_Msg = ObxRes.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxRes.messages.getMessage("BS_START_READ_LOCAL_FILES"));

        action.logMessage(b_Msg, false, false);
        try {
            VmTreeNode b_SearchTree = a_DstTree;
            if (moveFiles) {
                b_SearchTree = a_DstTree.getSearchRoot();
            }
            matchLocalFiles(a_ConnectionReferenceMonitor, a_BackupFileMgr, b_SearchTree, moveFiles);
        } finally {
            String b_Action = ObxRes.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxRes.messages.getMessage("BS_START_READ_LOCAL_FILES"));
            b_Msg = ObxRes.messages.getMessage("BS_GENERAL_MSG", b_Action, ObxRes.messages.getMessage("BS_COMPLETE"));

            action.logMessage(b_Msg, false, false);
        }
    }

    /**
     * Walks nodes that are selected, not failed and not excluded. File attributes that need
     * spooling are spooled one at a time under the datastore cache lock, and other nodes are
     * recursed into. A spooling failure is recorded on that node with its reason and does not stop
     * the walk.
     */
    private void spoolVmFiles(VmTreeNode a_TempTree, boolean findVmFiles)
      throws Exception
    {
        if (a_TempTree == null) return;
        VmTreeNode[] a_Children = a_TempTree.getChildren();
        if ((a_Children != null) && (a_Children.length != 0)) {
            for (VmTreeNode a_Child : a_Children) {
                if (action.isCancelled()) {
                    break;
                }
                if ((!a_Child.isSelected((BackupSet)action.backupSet)) || (a_Child.isFailed()) || (a_Child.isExcluded())) continue;
                VmwareAttrib a_Attrib = a_Child.getItem().getAttrib();
                if ((a_Attrib instanceof VmFileAttrib)) {
                    VmFileAttrib a_Disk = (VmFileAttrib)a_Attrib;
                    if (a_Disk.needsSpooling()) {
                        String b_Spooling = ObcRes.messages.getMessage("VMWARE_SPOOLING_FILE", a_Disk.getDisplayName());
                        action.logInfo(ObxRes.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", b_Spooling), false);
                        synchronized (action.datastoreCache)
                        {
                            try {
                                a_Disk.spool();
                            }
                            catch (Exception b_Disk) {
                                String b_Msg = ObcRes.messages.getMessage("VMWARE_SPOOLING_FAILED") + " \"" + a_Disk.getDisplayName() + "\"";

                                String b_Reason = b_Disk.getMessage();
                                if ((b_Reason != null) && (!"".equals(b_Reason))) {
                                    b_Msg = b_Msg + " (" + b_Reason + ")";
                                }
                                a_Child.setError(new Exception(b_Msg), !findVmFiles);
                            }
                        }
                    }
                }
                else spoolVmFiles(a_Child, findVmFiles); 
            }
        }
    }

    /**
     * Removes and returns the first parked file whose target path equals a_Node, or returns null.
     * Every entry has a non-empty target path, because addFileToNode parks only such files.
     */
    private BackupFileLocal takeSpooledFile(String a_Node)
    {
        BackupFileLocal b_File = null;
        Iterator i = spooledFiles.iterator();
        while (i.hasNext()) {
            BackupFileLocal a_File = (BackupFileLocal)i.next();
            if (a_File.getFileSystemObjectTargetCanonicalPath().equals(a_Node)) {
                b_File = a_File;
                break;
            }
        }

        if (b_File != null) {
            spooledFiles.remove(b_File);
        }
        return b_File;
    }

    /**
     * With a path, moves at most one matching parked file onto the item. With null, moves all
     * parked files there and clears the list, so nothing stays parked afterwards.
     */
    private void addSpooledFiles(VmTreeItem a_SrcNode, String a_SrcPath)
    {
        if (a_SrcPath != null) {
            BackupFileLocal b_File = takeSpooledFile(a_SrcPath);
            if (b_File != null) {
                a_SrcNode.addBackupFile(b_File);
            }
        }
        else {
            for (BackupFileLocal a_File : spooledFiles) {
                a_SrcNode.addBackupFile(a_File);
            }
            spooledFiles.clear();
        }
    }

    /**
     * Copies the source item's backup files onto the destination item; the source item keeps its
     * own list.
     */
    private void transferFiles(VmTreeItem a_SrcNode, VmTreeItem a_DstNode)
    {
        if ((a_SrcNode == null) || (a_DstNode == null)) return;
        for (BackupFileLocal a_File : a_SrcNode.getBackupFiles())
            a_DstNode.addBackupFile(a_File);
    }

    /**
     * Builds the monitor that runBackup receives, from the action's job, backup set, context,
     * options, connection and destination ID.
     */
    final HotUploadMonitor createUploadTask() {
        return new VmBackupMonitor((BackupJob)action.backupJob, 
                (BackupSet)action.backupSet, action.jobContext, action.options,
                (VmwareConnection)action.connection, action.destination
                .getID());
    }

    /**
     * Waits 2 seconds before the first check, then checks once a second. The do-while always
     * sleeps at least once more, so the shortest wait is about 3 seconds. Interruptions do not end
     * the wait.
     */
    private void waitForUpload(AsyncUploadHandler a_SpaceProvider) {
        if (a_SpaceProvider != null) {
            try
            {
                Thread.sleep(2000L);
            }
            catch (InterruptedException a_Device)
            {
            }
            do
            {
                try {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e)
                {
                }
            }while ((!action.isCancelled()) && (!a_SpaceProvider.isIdle()));
        }
    }

    /**
     * Returns null for null input, full backup files whose checksum is -2, checksum pair files and
     * incomplete files. ifdv3Only is cleared before this filtering, so a rejected non-IFDv3 file
     * still counts.
     */
    private BackupFileLocal toFileLocal(BackupFile bf) {
        if (bf != null) {
            if ((ifdv3Only) && (!bf.isIFDv3())) ifdv3Only = false;
            if ((bf.isFullBackupFile()) && (bf.getChecksum() == -2L)) return null;
            if (bf.isChecksumPairFile()) {
                return null;
            }
            if (bf.isCompleted()) {
                return new BackupFileLocal(bf);
            }
        }
        return null;
    }

    /**
     * Package-level entry point that lets other classes start runBackup with a monitor.
     */
    static void access$100(VmBackupHandler handler, VmBackupMonitor monitor) throws Exception {
        handler.runBackup(monitor);
    }
    /**
     * Files with a target path waiting for their target; filled by addFileToNode and emptied by
     * takeSpooledFile and addSpooledFiles.
     */
    private ArrayList<BackupFileLocal> spooledFiles;
    /**
     * True until toFileLocal meets a non-IFDv3 file; read by uploadFiles to choose the index
     * version.
     */
    private boolean ifdv3Only;
}
