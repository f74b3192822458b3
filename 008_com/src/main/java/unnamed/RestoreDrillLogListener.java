package unnamed;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.MessageListener;

/**
 * Prints drill messages to stdout with a timestamp, level and destination tag; log-only messages
 * are skipped.
 */
class RestoreDrillLogListener extends MessageListener
{
	private String destinationId = "";

	final RestoreDrillCmd cmd;

	RestoreDrillLogListener(RestoreDrillCmd aCmd, String aDestinationID)
	{
		super();
		cmd = aCmd;
		destinationId = aDestinationID;
	}

	@Override
	public void doInfo(LogMessage2 aMessage)
	{
		printLog(aMessage, destinationId, "INFO");
	}

	@Override
	public void doWarn(LogMessage2 aMessage)
	{
		printLog(aMessage, destinationId, "WARN");
	}

	@Override
	public void doError(LogMessage2 aMessage)
	{
		printLog(aMessage, destinationId, "ERROR");
	}

	private void printLog(LogMessage2 aMessage, String aDestID, String aLevel)
	{
		// skip messages flagged as log-only
		if (aMessage.getData() instanceof InfoMessage && ((InfoMessage)aMessage.getData()).isLogOnly())
		{
			return;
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
			lBaseMsg = aMessage.toString();
		}

		String lDestIDBracket = "".equals(aDestID) ? "" :
			"[" + aDestID + "] ";

		String lMsg = lDestIDBracket + lBaseMsg;
		// Always uses the long timestamp form, unlike ConsoleLogListener, which takes it from the
		// command.
		String lDate = DateUtil.getTimestamp(cmd.locale, true);

		System.out.println(lDate + " [" + aLevel + "] " + lMsg);
	}

}
