/*
 * Tears down the block-device state left after a VM disk backup in one static pass, using a QMP
 * block manager plus an SSH session for file removal. The phases run in a fixed order and each
 * loops over all of its items. The committed flag on each DiskSnapshot, set in the commit phase,
 * is the only state carried forward, and it gates the final file deletion. Commit and
 * export-deletion failures go to the control manager when one is given; the other phases hand
 * failures to the item's own rethrow.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.DefaultTask;
import com.ixdaria.backup.cmd.FlagPair;
import com.ixdaria.backup.cmd.PveQmpBlockManager;
import com.ixdaria.backup.cmd.PveTaskRunner;
import com.ixdaria.backup.cmd.ReadyJobCondition;
import com.ixdaria.backup.cmd.SshManager;
import com.ixdaria.backup.cmd.SyncedJobCondition;

import java.util.List;

public class BlockJobCleaner extends PveTaskRunner {
    // Cancels running block jobs, commits snapshots back, removes temporary nodes and bitmaps, then deletes committed snapshot files
    public static void cleanupBlockJobs(final SshManager ssh, final PveQmpBlockManager qmp, final DefaultTask task, final List<DiskJob> diskJobs, final List<DiskSnapshot> diskSnapshots, final boolean sync, ControlManagerBase controlManager, final FlagPair sshCommandFlags) throws Throwable {
        runTask(qmp, task, sshCommandFlags);
        for (DiskJob diskJob : diskJobs) {
            try {
                diskJob.begin();
                qmp.cancelBlockJob(diskJob.diskName, sshCommandFlags);
                // The cancel wait uses a limit of 20 and a new empty FlagPair, not the caller's
                // sshCommandFlags.
                qmp.waitForBlockJob(controlManager, diskJob.diskName, "block-job-cancel job", new ReadyJobCondition(true), 20L, new FlagPair());
                diskJob.beginItem(null);
            } catch (Throwable t) {
                diskJob.rethrow(t);
            }
        }
        for (DiskSnapshot diskSnapshot : diskSnapshots) {
            try {
                qmp.blockCommit(diskSnapshot.sourcePath, diskSnapshot.diskId, diskSnapshot.vmId, sshCommandFlags);
                // A completion request is sent only when the wait returns true; the condition is
                // built from the inverse of sync.
                if (qmp.waitForBlockJob(controlManager, diskSnapshot.vmId, "block-commit", new SyncedJobCondition(!sync), 1000L, sshCommandFlags)) {
                    qmp.completeBlockJob(diskSnapshot.vmId, sshCommandFlags);
                    qmp.waitForBlockJob(controlManager, diskSnapshot.vmId, "block-job-complete", new ReadyJobCondition(true), 1000L, sshCommandFlags);
                }
                // Reached only when the commit and any waits did not throw, so a failed commit
                // leaves its snapshot file in place for the last loop.
                diskSnapshot.committed = true;
            } catch (Throwable t) {
                // With no control manager, a commit failure is dropped and the loop moves on to
                // the next snapshot.
                if (controlManager != null) {
                    controlManager.onEvent(diskSnapshot, diskSnapshot.vmId, 0, t);
                }
            }
        }
        for (DiskSnapshot diskSnapshot : diskSnapshots) {
            try {
                diskSnapshot.begin();
                // The inner try keeps a failed export deletion from skipping deleteBlockNode for
                // the same snapshot.
                try {
                    qmp.deleteExport(diskSnapshot.diskLabel, sshCommandFlags);
                } catch (Throwable t) {
                    if (controlManager != null) {
                        controlManager.onEvent(diskSnapshot, diskSnapshot.diskLabel, 0, t);
                    }
                }
                qmp.deleteBlockNode(diskSnapshot.targetPath, sshCommandFlags);
                diskSnapshot.beginItem(null);
            } catch (Throwable t) {
                diskSnapshot.rethrow(t);
            }
        }
        for (DiskJob diskJob : diskJobs) {
            // Targets may be null, in which case the job has no bitmaps to remove.
            if (diskJob.targets != null) {
                for (VmDiskTarget vmDiskTarget : diskJob.targets) {
                    try {
                        qmp.removeDirtyBitmap(vmDiskTarget.targetPath, vmDiskTarget.targetName, sshCommandFlags);
                    } catch (Throwable t) {
                        vmDiskTarget.rethrow(t);
                    }
                }
            }
        }
        for (DiskSnapshot diskSnapshot : diskSnapshots) {
            try {
                if (!diskSnapshot.committed)
                    continue;
                diskSnapshot.begin();
                // The snapshot name is single-quoted for the shell command.
                String result = ssh.execute("rm -f -- " + shellQuote(diskSnapshot.snapshotName), true);
                diskSnapshot.beginItem("(Remove snapshot '" + diskSnapshot.snapshotName + "') " + result);
            } catch (Throwable t) {
                diskSnapshot.rethrow(t);
            }
        }
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into close, escaped quote,
     * reopen, so the shell reads the whole value as one word.
     */
    private static String shellQuote(String value) {
        // Example: a'b becomes 'a'\''b', which the shell reads back as a'b.
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
