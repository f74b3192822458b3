package com.ixdaria.afc.util;

/**
 * A pool thread of ConcurrencyManager. While it runs a task, its name is the pool's name with the
 * task's name appended; setTaskName(null) gives it back its own name.
 */
public class NamedThread extends Thread {
	private final String baseName;

	public NamedThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
		this.baseName = name;
	}

	public void setTaskName(String taskName) {
		setName(taskName == null ? baseName : baseName + " - " + taskName);
	}
}
