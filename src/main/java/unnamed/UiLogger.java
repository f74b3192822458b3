/*
 * Auto-update logger that writes each message to the log file through the parent and, when a
 * progress panel is given, also shows it there. The level passed is 0 for fine, 1 for info and
 * debug, and 2 for warn; debug messages are dropped from both places unless DEBUG is set.
 */
package unnamed;

import com.ixdaria.sharepoint.AutoUpdateLogger;

import java.io.File;

class UiLogger extends AutoUpdateLogger
{
	private ProgressPanel ui;

	public UiLogger(File logFile, ProgressPanel ui)
	{
		super(logFile);
		this.ui = ui;
	}

	@Override
	public void info(String message)
	{
		super.info(message);
		if (ui != null)
		{
			ui.setMessage(1, message, false);
		}
	}

	@Override
	public void fine(String message)
	{
		super.fine(message);
		if (ui != null)
		{
			ui.setMessage(0, message, false);
		}
	}

	@Override
	public void warn(String message)
	{
		super.warn(message);
		if (ui != null)
		{
			ui.setMessage(2, message, false);
		}
	}

	@Override
	public void debug(String message)
	{
		if (DEBUG)
		{
			super.debug(message);
			if (ui != null)
			{
				ui.setMessage(1, message, false);
			}
		}
	}
}
