/*
 * Routes backup set log events to two outlets. Console lines carry a timestamp and are used only
 * when neither scheduler nor job mode is on; the backup assistant is used only when it exists and
 * is enabled. Each event handler goes through formatMessage, which prints to the console itself
 * and returns the text for the assistant. The assistant levels are hide 0, info 1, warn 2 and
 * error 3.
 */
package unnamed;

import com.ixdaria.afc.event.LogEventAdapter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.LogMessage2;

// Listener of backup set events: prints messages to the console and
// forwards them to the backup assistant log
class ConsoleLogListener extends LogEventAdapter
{
	private String destinationId = "";

	private final boolean consoleOutput =
		!com.ixdaria.cbs.CommandBase.schedulerEnabled && !com.ixdaria.cbs.CommandBase.jobEnabled;

	private final AssistantWrapper assistant;

	private final AssistantWrapper activeAssistant;

	final RunBackupSetCmd cmd;

	ConsoleLogListener(RunBackupSetCmd aCmd, String aDestinationID)
	{
		super();

		cmd = aCmd;

		destinationId = aDestinationID;

		assistant = RunBackupSetCmd.assistant;

		// Kept apart from assistant because onInterrupt writes even when the assistant is
		// disabled.
		activeAssistant = (assistant != null && assistant.isEnabled() ? assistant : null);
	}

	@Override
	public synchronized void onHide(LogMessage2 aMessage)
	{
		String lMsg = formatMessage(aMessage, destinationId, "hide");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(0, lMsg);
		}
	}

	@Override
	public synchronized void onInfo(LogMessage2 aMessage)
	{
		String lMsg = formatMessage(aMessage, destinationId, "info");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(1, lMsg);
		}
	}

	@Override
	public synchronized void onWarn(LogMessage2 aMessage)
	{
		String lMsg = formatMessage(aMessage, destinationId, "warn");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(2, lMsg);
		}
	}

	@Override
	public synchronized void onError(LogMessage2 aMessage)
	{
		String lMsg = formatMessage(aMessage, destinationId, "erro");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(3, lMsg);
		}
	}

	@Override
	public synchronized void onGeneralInfo(LogMessage2 aMessage)
	{
		// General events use "-" as their destination, so their lines read "[-] text".
		String lMsg = formatMessage(aMessage, "-", "info");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(1, lMsg);
		}
	}

	@Override
	public synchronized void onGeneralWarn(LogMessage2 aMessage)
	{
		String lMsg = formatMessage(aMessage, "-", "warn");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(2, lMsg);
		}
	}

	@Override
	public synchronized void onGeneralError(LogMessage2 aMessage)
	{
		String lMsg = formatMessage(aMessage, "-", "erro");
		if (lMsg != null && activeAssistant != null)
		{
			activeAssistant.writeLevel(3, lMsg);
		}
	}

	@Override
	public void onInterrupt(LogMessage2 aMessage)
	{
		// Not synchronized, unlike the other handlers, and written as a plain line rather than a
		// levelled one.
		if (assistant != null)
		{
			assistant.writeLine("Interrupted");
		}
	}

	private String formatMessage(LogMessage2 aMessage, String aDestID, String aLevel)
	{
		// With no outlet the message is not formatted at all, and the null result tells handlers
		// to skip the assistant.
		if (!consoleOutput && activeAssistant == null)
		{
			return null;
		}

		// skip messages flagged as log-only
		if (aMessage.getData() instanceof InfoMessage && !((InfoMessage)aMessage.getData()).isShown())
		{
			return null;
		}

		Object lMsgObj = aMessage.getData();
		if (lMsgObj instanceof InfoMessage)
		{
			lMsgObj = ((InfoMessage)lMsgObj).getContent();
		}

		String lBaseMsg;
		if (lMsgObj instanceof Exception)
		{
			Exception e = (Exception)lMsgObj;
			lBaseMsg = e.getMessage();
		}
		else
		{
			// Non-exception data is shown through the whole message's toString, not through the
			// unwrapped content.
			lBaseMsg = aMessage.toString();
		}

		String lDestIDBracket = "".equals(aDestID) ? "" :
			"[" + aDestID + "] ";

		String lMsg = lDestIDBracket + lBaseMsg;

		// Hide events reach the assistant only. Example: an info event on destination d1 prints
		// "<timestamp> [info] [d1] text".
		if (consoleOutput && !"hide".equals(aLevel))
		{
			String lDate = DateUtil.getTimestamp(cmd.locale, cmd.keepRunning);

			System.out.println(lDate + " [" + aLevel + "] " + lMsg);
		}

		return lMsg;
	}
}
