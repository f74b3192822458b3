package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.CloudSubCmdException;

/**
 * The sub-command dispatcher of a Google Workspace backup (the 003 sharepoint and 007 cbs
 * QueueWorker twins run the same loop). The resource manager only samples the CPU load
 * (ApprovalTask); this loop takes the queued sub-commands: hasRunningSubCmd/isRunning tell
 * whether any are pending, takeSlot grants one when the CPU load allows and starts it through
 * the controller's startSubCmd (null means retry later), the main command's sub-command pool
 * (bufferManager) runs it, and printStatus traces the start. Completion is marked by the
 * sub-command itself (SharedBlockSubCmd.updateRemoteServer -> removeSubCmd).
 */
class QueueWorker implements Runnable {
	final GoogleWorkspaceBackupTask owner;

	QueueWorker(GoogleWorkspaceBackupTask cmd) {
		this.owner = cmd;
	}

	@Override
	public void run() {
		// 持续从 controller 中拉取 SubCmd，并将其加入线程池
		while (!owner.isStopped()) {
			// 判断是否拉取完毕 并全部执行完成
			if (owner.sourcesQueued && !owner.fileManager.hasRunningSubCmd(owner)) {
				break;
			}
			try {
				if (!owner.fileManager.isRunning(owner)) {
					// 暂无可执行任务，稍后重试
					Thread.sleep(1000 * 2);
					continue;
				}

				// 拉取 unsharedSubCmd
				SharedBlockSubCmd subCmd = owner.fileManager.takeSlot(owner);
				if (subCmd != null) {
					// 将 unsharedSubCmd 添加到线程池中
					owner.bufferManager.add(subCmd, "");
					// 通知 controller
					owner.fileManager.printStatus();
				} else {
					Thread.sleep(1000 * 2);
				}
			} catch (CloudSubCmdException cloudEx) {
				// 此异常无需记录
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
				break;
			} catch (Exception e) {
				String errMsg = DebugLog.formatException(e, BackupSetCmd.DEBUG);
				owner.backupEvent.fireLogErrorEvent(errMsg);
			}
		}

		try {
			// Waiting for the started sub-commands and setting workDone happen on every exit path, including abort. This
			// lets the owner see that the worker has stopped.
			owner.bufferManager.waitForAll((Object) owner);
		} catch (InterruptedException ex) {
		}
		owner.workDone = true;
	}
}
