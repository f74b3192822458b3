/*
 * Prints restore drill log events to standard output with a timestamp in the owner's locale. The
 * info, warn and error callbacks map to levels INFO, WARN and ERROR, all with one configured
 * prefix. Suppressed LogMessages are skipped, and other LogMessages are unwrapped to their
 * content.
 */
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.LogEventAdapter;
import com.ixdaria.cbs.LogMessage;

class RestoreDrillLogListener extends LogEventAdapter
{
	final RunRestoreDrill owner;
	
	private String prefix;
	
	RestoreDrillLogListener(RunRestoreDrill owner, String prefix)
	{
		this.owner  = owner;
		this.prefix = prefix;
	}
  
	@Override
	public void doInfo(ModelObject obj)
	{
		log(obj, prefix, "INFO");
	}
	
	@Override
	public void doWarn(ModelObject obj)
	{
		log(obj, prefix, "WARN");
	}
	
	@Override
	public void doError(ModelObject obj)
	{
		log(obj, prefix, "ERROR");
	}
  
	private void log(ModelObject<?> obj, String prefix, String level)
	{
		if(obj.getObject() instanceof LogMessage &&
	  	   ((LogMessage)obj.getObject()).isSuppressed())
	  	{
	  		return;
	  	}
	  	
		Object log = obj.getObject();
		if (log instanceof LogMessage)
		{
			log = ((LogMessage)log).getContent();
		}
		// An exception prints its message; anything else prints obj.toString(), not the unwrapped
		// content.
		String message =
			(log instanceof Exception ? ((Exception)log).getMessage() : obj.toString());
		
		// An empty prefix leaves only the time and level on the line.
		if ("".equals(prefix))
		{
			message = "";
		}
		else
		{
			message = "[" + prefix + "] " + message;
		}
	  
		String time = DateUtil.getLogTime(owner.locale, true);
		System.out.println(time + " [" + level + "] " + message);
	}
}
