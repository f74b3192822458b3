/*
 * Turns database restore events into reporter messages for the owning task's job. Info and warning
 * lines pass through as plain text, while error lines are used as message keys in the ObcRes
 * bundle. Each stage event builds a labelled line from a bundle key plus the event's text. Every
 * handler writes one log entry and one progress update. The progress value is -1 except for
 * differential file progress, which passes its actual percentage.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.vssdatabase.VSSDatabaseAdapter;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.ObxRes;

class MSSQLPostRestoreTaskListener extends VSSDatabaseAdapter
{
	final MSSQLPostRestoreTask task;

	MSSQLPostRestoreTaskListener(MSSQLPostRestoreTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public void logInfo(OutputLine outputLine)
	{
		task.restoreJob.reporter.info(outputLine.toString());
		task.restoreJob.reporter.progress(outputLine.toString(), "", -1);
	}

	@Override
	public void logWarning(OutputLine outputLine)
	{
		task.restoreJob.reporter.warning(outputLine.toString());
		task.restoreJob.reporter.progress(outputLine.toString(), "", -1);
	}

	@Override
	public void logError(OutputLine outputLine)
	{
		// The output line's text is the lookup key, so the reported message is whatever the bundle
		// returns for that text.
		String msg = ObcRes.bundle.getMessage(outputLine.toString());
		task.restoreJob.reporter.error(msg);
		task.restoreJob.reporter.progress(msg, "", -1);
	}

	@Override
	public void onDatabaseRestoreStart(OutputLine outputLine)
	{
		// line1 is the symbol-prefixed stage label and is also the progress title; line3 joins it
		// with the quoted event text for the log. The next three handlers follow the same pattern
		// with their own keys.
		String line1 = ObxRes.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.bundle.getMessage("BS_START_RESTORE_MSSQL_DATABASE"));
		String line2 = outputLine.toString();
		String line3 = ObxRes.bundle.getMessage("BS_GENERAL_MSG", line1, "\"" + line2 + "\"");

		task.restoreJob.reporter.info(line3);
		task.restoreJob.reporter.progress(line1, line2, -1);
	}

	@Override
	public void onDatabaseRestoreEnd(OutputLine outputLine)
	{
		String line1 = ObxRes.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.bundle.getMessage("BS_END_RESTORE_MSSQL_DATABASE"));
		String line2 = outputLine.toString();
		String line3 = ObxRes.bundle.getMessage("BS_GENERAL_MSG", line1, "\"" + line2 + "\"");

		task.restoreJob.reporter.info(line3);
		task.restoreJob.reporter.progress(line1, line2, -1);
	}

	@Override
	public void onRestoreFileToDatabase(OutputLine outputLine)
	{
		String line1 = ObxRes.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.bundle.getMessage("BS_RESTORE_FILE_TO_DATABASE"));
		String line2 = outputLine.toString();
		String line3 = ObxRes.bundle.getMessage("BS_GENERAL_MSG", line1, "\"" + line2 + "\"");

		task.restoreJob.reporter.info(line3);
		task.restoreJob.reporter.progress(line1, line2, -1);
	}

	@Override
	public void onUpdateDatabase(OutputLine outputLine)
	{
		String line1 = ObxRes.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.bundle.getMessage("UPDATE_DATABASE"));
		String line2 = outputLine.toString();
		String line3 = ObxRes.bundle.getMessage("BS_GENERAL_MSG", line1, "\"" + line2 + "\"");

		task.restoreJob.reporter.info(line3);
		task.restoreJob.reporter.progress(line1, line2, -1);
	}

	@Override
	public void onDifferentialFileProgress(OutputLine outputLine)
	{
		String line1 = ObxRes.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.bundle.getMessage("BS_RESTORE_DIFFERENTIAL_FILE_TO_DATABASE"));
		Object data = outputLine.getData();
		// Events carrying anything other than RestoreProgress data are dropped with no log entry
		// or progress update.
		if (!(data instanceof RestoreProgress))
		{
			return;
		}
		RestoreProgress progress = (RestoreProgress) data;
		String line2 = progress.getFileName();
		int progressInt = progress.getPercent();
		// For file "db_diff.bak" at 40 percent, the log line ends with "\"db_diff.bak\" (40%)",
		// and 40 is also passed as the progress value.
		String line3 = ObxRes.bundle.getMessage("BS_GENERAL_MSG", line1, "\"" + line2 + "\"") + " (" + progressInt + "%)";

		task.restoreJob.reporter.info(line3);
		task.restoreJob.reporter.progress(line1, line2, progressInt);
	}
}
