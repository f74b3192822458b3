package unnamed;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.LogEventAdapter;

/**
 * Prints drill messages to stdout with a timestamp, level and destination tag; log-only messages
 * are skipped.
 */
// RestoreDrillManager.runDrill takes a cbs.LogEventListener2: its log model hands messages over as ModelObjects
class RestoreDrillLogListener extends LogEventAdapter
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
	public void doInfo(ModelObject<?> aMessage)
	{
		printLog(aMessage, destinationId, "INFO");
	}

	@Override
	public void doWarn(ModelObject<?> aMessage)
	{
		printLog(aMessage, destinationId, "WARN");
	}

	@Override
	public void doError(ModelObject<?> aMessage)
	{
		printLog(aMessage, destinationId, "ERROR");
	}

	private void printLog(ModelObject<?> aMessage, String aDestID, String aLevel)
	{
		// skip messages flagged as log-only
		if (aMessage.getObject() instanceof InfoMessage && !((InfoMessage)aMessage.getObject()).isShown())
		{
			return;
		}

		Object lMsgObj = aMessage.getObject();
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
