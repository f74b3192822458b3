/*
 * Prints backup-set model events to standard output as timestamped log lines. Debug, group and
 * hash events use the configured prefix at levels info, warn and erro. Index, job and kill events
 * use the prefix "-" at the same three levels. The handlers are synchronized on the listener, so
 * for one listener they run one at a time.
 */
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;

class BackupSetLogListener extends DefaultModelListener
{
	final RunBackupSet owner;
	
	private String prefix;
	
	BackupSetLogListener(RunBackupSet owner, String prefix)
	{
		this.owner  = owner;
		this.prefix = prefix;
	}
  
	@Override
	public synchronized void onDebugEvent (ModelObject obj)
	{
		log(obj, prefix, "info");
	}
	
	@Override
	public synchronized void onGroupEvent (ModelObject obj)
	{
		log(obj, prefix, "warn");
	}
	
	@Override
	public synchronized void onHashEvent (ModelObject obj)
	{
		log(obj, prefix, "erro");
	}
	
	@Override
	public synchronized void onIndexEvent(ModelObject obj)
	{
		log(obj, "-", "info");
	}
	@Override
	public synchronized void onJobEvent(ModelObject obj)
	{
		log(obj, "-", "warn");
	}
	@Override
	public synchronized void onKillEvent(ModelObject obj)
	{
		log(obj, "-", "erro");
	}
  
	private void log(ModelObject<?> obj, String prefix, String level)
	{
	  	// The global quiet flag silences all output from this listener.
	  	if (BackupSetCmd.cQuiet)
	  	{ 
	  		return;
	  	}
	  	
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
		// A LogMessage is unwrapped to its content. An exception prints its message; anything else
		// prints obj.toString(), not the unwrapped content.
		String message =
			(log instanceof Exception ? ((Exception)log).getMessage() : obj.toString());
		
		// An empty prefix blanks the message, leaving only "<time> [warn] ". A prefix of "Set1"
		// gives "<time> [warn] [Set1] text".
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
