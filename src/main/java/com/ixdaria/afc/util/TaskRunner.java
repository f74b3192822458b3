/*
 * Wraps one managed task for the pool: names the worker thread, runs the task and calls onFinish
 * if it has one. Then, under the manager's lock, it removes the task from the running queue,
 * starts the next waiting task unless the manager is stopped, and wakes all waiters.
 */
package com.ixdaria.afc.util;

class TaskRunner implements Runnable {
	final ManagedTask task;
	final String taskName;
	final ConcurrencyManager manager;
	
	TaskRunner(ConcurrencyManager manager, ManagedTask task, String taskName) {
		this.manager = manager;
		this.task = task;
		this.taskName = taskName;
	}

	public void run() {
		final ManagedTask task = this.task;
		try {
			try {
				// Only non-empty names are applied; a NamedThread gets a task name, and any other
				// thread is renamed and keeps that name afterwards.
				if ((taskName != null) && (!"".equals(taskName))) {
					Thread t = Thread.currentThread();
					if (t instanceof NamedThread) {
						((NamedThread) t).setTaskName(taskName);
					} else {
						t.setName(taskName);
					}
				}
				task.run();
			} finally {
				// onFinish runs even when run throws, and before removal, so count() and awaitIdle
				// still report the task until onFinish returns.
				try {
					if (task instanceof FinishableManagedTask) {
						((FinishableManagedTask) task).onFinish();
					} else if (task instanceof FinishableTask) {
						((FinishableTask) task).onFinish();
					}
				} finally {
					// The nested finally takes the task off the running queue even when onFinish
					// throws, so its slot is freed.
					synchronized (manager) {
						if (ConcurrencyManager.debug) {
							String s = DateUtil.logTimestamp() + " [ConcurrencyManager.runTask] Removing " + taskName;
							System.out.println(s);
						}
						manager.runningQueue.remove(task);
						Thread t = Thread.currentThread();
						if (t instanceof NamedThread) {
							((NamedThread) t).setTaskName(null);
						}
						if (!manager.stopped) {
							if (!manager.waitingQueue.isEmpty()) {
								// Reentrant call under the held lock; with a null task it only
								// starts the next waiting entry and does not wait.
								manager.submitAndWait(null, null, false);
							}
						}
						manager.notifyAll();	
					}
				}
			}
		} catch (Throwable t) {
			// Any throwable ends here and is printed instead of reaching the pool thread.
			t.printStackTrace();
		}
		
	}

}
