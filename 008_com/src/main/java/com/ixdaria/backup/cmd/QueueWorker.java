package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.CloudSubCmdException;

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
			if (owner.sourcesQueued && !owner.controller.canRun(owner)) {
				break;
			}
			try {
				if (!owner.controller.hasWork(owner)) {
					// 暂无可执行任务，稍后重试
					Thread.sleep(1000 * 2);
					continue;
				}

				// 拉取 unsharedSubCmd
				SharedBlockSubCmd subCmd = owner.controller.nextCmd(owner);
				if (subCmd != null) {
					// 将 unsharedSubCmd 添加到线程池中
					owner.pool.enqueue(subCmd, "");
					// 通知 controller
					owner.controller.markDone();
				} else {
					Thread.sleep(1000 * 2);
				}
			} catch (CloudSubCmdException cloudEx) {
				// 此异常无需记录
			} catch (Exception e) {
				String errMsg = DebugLog.formatException(e, BackupSetCmd.DEBUG);
				owner.backupEvent.fireLogErrorEvent(errMsg);
			}
		}

		try {
			// Unregistering and setting workDone happen on every exit path, including abort. This
			// lets the owner see that the worker has stopped.
			owner.pool.unregister((Object) owner);
		} catch (InterruptedException ex) {
		}
		owner.workDone = true;
	}
}
