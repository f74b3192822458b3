/*
 * Defines the services that open-direct code calls back into. These are cancel and abort checks,
 * messages, errors, confirmations, exception logging, running an Operation as a protected task,
 * the working directory, copying files and looking up task status.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect;

import com.ixdaria.cloudbacko.ProgressReporter;

import java.io.File;

public interface
OpenDirectUtils$ICallback
{
	boolean isCancelled();
	void showMessage(String msg);
	void showError(String errorMessage);
	boolean confirm(String title, String... detail);
	void logException(String msg, Throwable error);
	void runProtectedTask(Operation operation, Object param, OpenDirectUtils$ICallback$ProtectedTaskType type, String taskName) throws Exception;
	
	String getWorkingDirectory();
	void copyFile(File src, File dst, long improveFreeSpace);
	
	boolean isVerbose();
	boolean isAborted();
	
	ProgressReporter getTaskStatus(String taskId);
}
