package com.ixdaria.afc.util;

/**
 * A queued task that stands for one target file (written from its v10 implementer, 008
 * SymlinkRestoreTask): getFileKey names the target, isSameTarget tells whether another task
 * writes the same target (so a queue may keep only one of them), isSupported whether the task can
 * run on this platform, and onFinish is called once the task is done.
 */
public interface MergeableTask extends Task2
{
	boolean isSupported();

	boolean isSameTarget(Task2 other);

	String getFileKey();

	void onFinish();
}
