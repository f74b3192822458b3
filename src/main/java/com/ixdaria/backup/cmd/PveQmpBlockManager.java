/*
 * Builds QEMU QMP block commands as JSON and sends them through inherited QmpClient methods. Most
 * methods put the command name under executeKey and its parameters under argumentsKey. They then
 * call sendCommand, or sendCommandIgnoring with a list of errors to ignore, passing a wait made by
 * createDefaultWait. Node and export setup go through addBlockNodeQuiet and addBlockExport
 * instead. waitForBlockJob ties queryBlockJobs to a BlockJobCondition to poll one job until it is
 * done, fails or disappears.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.util.Sleeper;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// buildReturnId = built QmpClient.createDefaultWait (the wait that matches the named command's return)
public class PveQmpBlockManager extends QmpClient {
    public PveQmpBlockManager(SshManager ssh, boolean par_closeSSHOnStop, int par_qmpBlockPort, String instanceId) {
        super(ssh, par_closeSSHOnStop, par_qmpBlockPort, instanceId);
    }

    @Override
    protected String getManagerName() {
        // Used as the source name in the log lines written by waitForBlockJob.
        return "PveQmpBackupManager";
    }

    /**
     * Describes a node with a nested protocol layer, giving driver and file name, under a format
     * layer named by diskFileFormat. read-only is set on both layers when requested, and backing
     * links to an existing node only when backingFileNode is non-null.
     */
    public void addDriverNode(String nodeName, String storageType, String diskFile, PveApiStorageDiskFormat diskFileFormat, String backingFileNode, boolean isReadOnly, FlagPair ctlFlags) {
        /*
        file (str, optional) – Driver properties for file bs-driver
        driver (str) – Block driver name
        filename (str) – Path to file image
        read-only (bool, optional) – Open the node read-only, or allow write operation
         */
        JSONObject file = new JSONObject();
        file.put("driver",      storageType);
        file.put("filename",    diskFile);
        if (isReadOnly) {
            file.put("read-only", true);
        }

        JSONObject root = new JSONObject();
        root.put("file", file);
        root.put("driver", diskFileFormat.name());
        root.put("node-name", nodeName);
        if (isReadOnly) {
            root.put("read-only", true);
        }
        if(backingFileNode != null) {
            root.put("backing", backingFileNode);
        }

        addBlockNodeQuiet(root, ctlFlags);
    }

    public void removeDirtyBitmap(String deviceNodeName, String targetNodeName, FlagPair ctlFlags) {
        JSONObject root = new JSONObject();
        JSONObject args  = new JSONObject();
        args.put("node", deviceNodeName);
        args.put("name", targetNodeName);

        root.put(executeKey, "block-dirty-bitmap-remove");
        root.put(argumentsKey, args);

        sendCommand(root, returnKey, createDefaultWait("block-dirty-bitmap-remove"), ctlFlags);
    }


    /**
     * Sends one QMP transaction so the new bitmap is added and the listed bitmaps are disabled
     * together. The add action is skipped when nodeName is null or empty, and null or empty names
     * in nodesToBeDisabled are skipped. If nothing remains, the transaction is sent with an empty
     * actions list.
     */
    public void addDirtyBitmap(PveApiStorageDiskFormat diskFileFormat, String deviceNodeName, String nodeName, List<String> nodesToBeDisabled, FlagPair ctlFlags) {
        JSONArray actionsArray = new JSONArray();
        if(nodeName != null && !"".equals(nodeName)) {
            JSONObject data      = new JSONObject();
            data.put("node", deviceNodeName);
            data.put("name", nodeName);
            // Persistence follows the disk format, so a format without persistent bitmap support
            // gets a non-persistent bitmap.
            data.put("persistent", diskFileFormat.isSupportPersistentBitmap());
            JSONObject actionsElement = new JSONObject();
            actionsElement.put("type", "block-dirty-bitmap-add");
            actionsElement.put("data", data);
            actionsArray.put(actionsElement);
        }
        if (nodesToBeDisabled != null) {
            for (String node : nodesToBeDisabled) {
                if (node == null || "".equals(node))
                    continue;
                JSONObject data = new JSONObject();
                data.put("node", deviceNodeName);
                data.put("name", node);
                JSONObject disableActionElement = new JSONObject();
                disableActionElement.put("type", "block-dirty-bitmap-disable");
                disableActionElement.put("data", data);
                actionsArray.put(disableActionElement);
            }
        }

        JSONObject args = new JSONObject();
        args.put("actions", actionsArray);

        JSONObject root = new JSONObject();
        root.put(executeKey, "transaction");
        root.put(argumentsKey, args);

        sendCommand(root, returnKey, createDefaultWait("block-dirty-bitmap-add"), ctlFlags);
    }

    /**
     * Exports the node read-only over NBD with allocation depth reported. Bitmaps are listed only
     * when both dirtyBitmapNode and dirtyBitmapDiscardRecords are non-null, each record naming a
     * bitmap on that one node; an empty record list gives an empty bitmaps array.
     */
    public void addNbdExport(String deviceNodeName, String nbdDeviceName, String nbdBlockExportId, String dirtyBitmapNode, List<String> dirtyBitmapDiscardRecords, FlagPair ctlFlags) {
        JSONArray bitmaps = null;
        if(dirtyBitmapNode != null && dirtyBitmapDiscardRecords != null) {
            bitmaps = new JSONArray();
            for (String nodeName : dirtyBitmapDiscardRecords) {
                JSONObject bitmap = new JSONObject();
                bitmap.put("node", dirtyBitmapNode);
                bitmap.put("name", nodeName);
                bitmaps.put(bitmap);
            }
        }
        JSONObject root = new JSONObject();
        root.put("id", nbdBlockExportId);
        root.put("node-name", deviceNodeName);
        root.put("type", "nbd");
        root.put("name", nbdDeviceName);
        root.put("allocation-depth", true);
        root.put("writable",false);
        if(bitmaps != null)
            root.put("bitmaps", bitmaps);

        addBlockExport(root, ctlFlags);
    }

    public void deleteExport(String par1BlockExportId, FlagPair par2Flags) {
        // The GenericError reply for an export that does not exist is passed to
        // sendCommandIgnoring as an error to ignore.
        ClassDescMatcher[] error2Ignore1 = new ClassDescMatcher[1];
        error2Ignore1[0] = new ExactDescMatcher("GenericError", "Export '" + par1BlockExportId + "' is not found");

        JSONObject args = new JSONObject();
        args.put("id", par1BlockExportId);
        JSONObject root = new JSONObject();
        root.put(executeKey, "block-export-del");
        root.put(argumentsKey, args);

        sendCommandIgnoring(root, returnKey, createDefaultWait("block-export-del"), error2Ignore1, par2Flags);
    }

    /**
     * Collects jobs from every reply. A reply without an array under returnKey is reported through
     * reportUnclassified and skipped, so the result can be empty.
     */
    public List<QmpBlockJob> queryBlockJobs(FlagPair par1Flags) {
        List<QmpBlockJob> ret = new LinkedList<QmpBlockJob>();
        JSONObject root = new JSONObject();
        root.put(executeKey, "query-block-jobs");

        List<JSONObject> resultList = sendCommand(root, returnKey, createDefaultWait("query-block-jobs"), par1Flags);
        for (JSONObject result : resultList) {
            JSONArray array = result.optJSONArray(returnKey);
            if(array == null) {
                reportUnclassified(result, "query-block-jobs");
                continue;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject job = array.getJSONObject(i);
                ret.add(new QmpBlockJob(job));
            }
        }
        return ret;
    }

    public void cancelBlockJob(String par1DeviceNodeName, FlagPair par2Flags) {
        ClassDescMatcher[] error2Ignore1 = new ClassDescMatcher[1];
        // The DeviceNotActive reply for a job that is not found is passed as an error to ignore.
        error2Ignore1[0] = new ExactDescMatcher("DeviceNotActive", "Block job '" + par1DeviceNodeName + "' not found");

        JSONObject args = new JSONObject();
        args.put("device", par1DeviceNodeName);
        JSONObject root = new JSONObject();
        root.put(executeKey, "block-job-cancel");
        root.put(argumentsKey, args);

        sendCommandIgnoring(root, returnKey, createDefaultWait("block-job-cancel"), error2Ignore1, par2Flags);
    }

    /**
     * Snapshots the node into snapshot-file in the given format, naming the new overlay node
     * par2SnapshotNodeName.
     */
    public void blockdevSnapshotSync(String par1NodeName, String par2SnapshotNodeName, String par2SnapshotFile, PveApiStorageDiskFormat par3DiskFileFormat, FlagPair par4FlagPair) {
        JSONObject args = new JSONObject();
        args.put("node-name", par1NodeName);
        args.put("snapshot-file", par2SnapshotFile);
        args.put("format", par3DiskFileFormat.name());
        args.put("snapshot-node-name", par2SnapshotNodeName);
        JSONObject root = new JSONObject();
        root.put("execute", "blockdev-snapshot-sync");
        root.put("arguments", args);

        sendCommand(root, returnKey, createDefaultWait("blockdev-snapshot-sync"), par4FlagPair);
    }

    public void blockCommit(String par1DeviceNodeName, String par1TopNode, String par2JobId, FlagPair par3Flags) {
        // The job finalizes and dismisses itself once it has finished
        JSONObject args = new JSONObject();
        args.put("device",      par1DeviceNodeName);
        args.put("top-node",     par1TopNode);
        args.put("job-id",       par2JobId);
        args.put("auto-finalize", true);
        args.put("auto-dismiss", true);
        JSONObject root = new JSONObject();
        root.put(executeKey, "block-commit");
        root.put(argumentsKey, args);

        // The null list means no error reply is ignored for this command.
        sendCommandIgnoring(root, returnKey, createDefaultWait("block-commit"), null, par3Flags);
    }

    /**
     * block-job-complete applies to a job in the ready state, which is the state
     * SyncedJobCondition waits for.
     */
    public void completeBlockJob(String par1DeviceNodeName, FlagPair par_ctlFlags) {
        JSONObject args = new JSONObject();
        args.put("device", par1DeviceNodeName);
        JSONObject root = new JSONObject();
        root.put(executeKey, "block-job-complete");
        root.put(argumentsKey, args);
        sendCommand(root, returnKey, createDefaultWait("block-job-complete"), par_ctlFlags);
    }
    /**
     * Polls the block job once a second until the condition reports it done or it disappears.
     * @see QmpBlockJob
     * @param blockJobCondition decides when the job is done and whether a missing job ends the wait
     */
    public boolean waitForBlockJob(ControlManagerBase control, String blockJobId, String blockJobLabel, BlockJobCondition blockJobCondition, long maxWaitTimeInSec, FlagPair ctlFlags) throws Exception {
        Sleeper sleeper = new Sleeper();
        long i = 0;
        QmpBlockJob currenBlockJob;
        // Records whether the job was ever seen; this is the result when the wait ends without
        // isDone.
        boolean currentBlockJobExists = false;
        // Polling goes on while control is null or not destroyed. Once control is destroyed, it
        // goes on only while maxWaitTimeInSec is negative or not yet reached.
        do {
            currenBlockJob = null;
            List<QmpBlockJob> activeBlockJobs = queryBlockJobs(ctlFlags);
            for (QmpBlockJob job : activeBlockJobs) {
                if (blockJobId.equals(job.getJobId())) {
                    currenBlockJob = job;
                    break;
                }
            }
            // When the job is absent and keepWaiting() returns true, the wait ends at once; when
            // it returns false, polling continues.
            if (currenBlockJob == null) {
                if (blockJobCondition.keepWaiting()) {
                    if (control != null)
                        control.logLine(this, getManagerName(), 0, blockJobLabel + " '" + blockJobId + "' completed (job disappeared)");
                    return currentBlockJobExists;
                }
            } else {
                currentBlockJobExists = true;
                // A job in error ends the wait with an exception before the condition is asked.
                if (currenBlockJob.isError())
                    throw new Exception("Block job " + blockJobId + " failed at offset " + currenBlockJob.getOffset());
                if (blockJobCondition.isDone(currenBlockJob)) {
                    if (control != null)
                        control.logLine(this, getManagerName(), 0, blockJobLabel + " '" + blockJobId + "' completed");
                    return true;
                }
            }
            if (control != null)
                control.logLine(this, getManagerName(), 0, "Waiting for " + blockJobLabel + " '" + blockJobId + "' to complete...");
            // One poll per second, so i counts roughly the seconds waited.
            sleeper.sleep(1000L);
            i++;
        } while (control == null || !control.isDestroyed() || maxWaitTimeInSec < 0L || i < maxWaitTimeInSec);

        // A null control keeps the loop condition true, so the loop is only left this way with a
        // non-null control.
        control.logLine(this, getManagerName(), 0, "Interrupted while waiting for " + blockJobLabel + " '" + blockJobId + "'");

        return currentBlockJobExists;
    }
}
