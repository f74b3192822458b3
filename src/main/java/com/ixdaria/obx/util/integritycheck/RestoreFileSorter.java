// The integrity check's restore log and file handler (IntegrityRestoreCheck.runCheck passes it to
// FileRestoreSession as both): written for this build, in no file (007 twin CheckFileListener is in
// no file either); members are the built RestoreLogger and RestoreFileHandler the session calls,
// on the check's own log output (hideInfo, tagged as its ReportListener tags restore events).
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.StackTraceUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

class RestoreFileSorter implements RestoreLogger, RestoreFileHandler
{
	private final IntegrityRestoreCheck check;

	RestoreFileSorter(IntegrityRestoreCheck check)
	{
		this.check = check;
	}

	/**
	 * The check's log is the caller's event model, which has no expiry to refresh.
	 */
	@Override
	public void touch()
	{
	}

	@Override
	public boolean isInterrupted()
	{
		return check.restoreJob != null && check.restoreJob.isInterrupted();
	}

	@Override
	public boolean isStopped()
	{
		return check.isAborted() || isInterrupted();
	}

	@Override
	public boolean isCancelled()
	{
		return isStopped();
	}

	@Override
	public boolean isTraceEnabled()
	{
		return check.logEnabled;
	}

	@Override
	public boolean logMessage(String msgId, String... args)
	{
		if (!check.logEnabled)
			return false;

		StringBuilder sb = new StringBuilder(msgId);
		if (args != null)
		{
			for (String arg : args)
				sb.append(' ').append(arg);
		}
		check.hideInfo("[ReHide] " + sb);
		return true;
	}

	@Override
	public void logInfo(String msg)
	{
		if (check.logEnabled)
			check.hideInfo("[ReInfo] " + msg);
	}

	@Override
	public void logError(String msg, Throwable t)
	{
		if (check.logEnabled)
			check.hideInfo("[ReErro] " + msg + (t == null ? "" : " = " + StackTraceUtil.getStackTraceText(t)));
	}

	@Override
	public void logDebug(String msg)
	{
		if (check.logEnabled)
			check.hideInfo("[ReHide] " + msg);
	}

	@Override
	public void logWarning(String msg)
	{
		if (check.logEnabled)
			check.hideInfo("[ReWarn] " + msg);
	}

	@Override
	public void logWarningWithCause(String msg, Throwable t)
	{
		if (check.logEnabled)
			check.hideInfo("[ReWarn] " + msg + (t == null ? "" : " = " + StackTraceUtil.getStackTraceText(t)));
	}

	@Override
	public void log(Object obj)
	{
		if (check.logEnabled && obj != null)
			check.hideInfo("[ReHide] " + obj);
	}

	/**
	 * runCheck submits only regular files of the current view, each one to be verified.
	 */
	@Override
	public boolean isRestorable(RestoreFile file)
	{
		return file != null;
	}

	@Override
	public FileRestorer prepareDownload(RestoreFile file) throws Exception
	{
		return isRestorable(file) ? check.createDownloadTask(file) : null;
	}

	/**
	 * Supplies no download stream of its own, as the default handler (FileRestoreFilter).
	 */
	@Override
	public DownloadTask createDownloadStream(DownloadLogger logger, RestoreFileInfo rfInfo)
	{
		return null;
	}

	/**
	 * The check selects every current file of the set, so any selection is restorable.
	 */
	@Override
	public boolean isSelectionRestorable(RestoreSelection selection)
	{
		return selection != null;
	}
}
