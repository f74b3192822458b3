/*
 * Writes system events into ServerContext.systemLog, passing the first two entries of the array
 * returned by Util.getLoginName as the identity arguments. Info, warn, debug and system-info
 * events share the same steps and are stored with the SystemInfo type. Error and system-error
 * events are stored with the SystemError type. FormattedMessage payloads are expanded with
 * MessageFormat before logging; every other payload is logged as its toString text.
 */
package com.ixdaria.obs.core;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.FormattedMessage;
import com.ixdaria.cbs.SystemEventAdapter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.text.MessageFormat;

class ServerContext$3 extends SystemEventAdapter
{
	@Override
	public void doInfo(EventModel.ModelObject eModelObj)
	{
  		// Entries 0 and 1 are read in every handler, so this array must hold at least two elements
  		// or indexing throws ArrayIndexOutOfBoundsException.
  		String[] iMsg = Util.getLoginName(eModelObj);
  		String msg = eModelObj.toString();
  		if (eModelObj.getObject() instanceof FormattedMessage)
  		{
  			FormattedMessage cbmsg = (FormattedMessage)eModelObj.getObject();
  			// MessageFormat runs only when there is at least one argument; for example, pattern
  			// "Saved {0}" with argument "a.txt" gives "Saved a.txt". With null or empty arguments,
  			// the event's toString text is logged instead.
  			if ((cbmsg.getArguments() != null) && (cbmsg.getArguments().length > 0)) {
  				msg = MessageFormat.format(cbmsg.getPattern(), cbmsg.getArguments());
  			}
  		}
    
  		ServerContext.systemLog.logInfo(msg, iMsg[0], iMsg[1], SystemLog.Type.SystemInfo);
	}
  
	@Override
	public void doWarn(EventModel.ModelObject eModelObj)
	{
  		String[] iMsg = Util.getLoginName(eModelObj);
  		String msg = eModelObj.toString();
  		if (eModelObj.getObject() instanceof FormattedMessage)
  		{
  			FormattedMessage cbmsg = (FormattedMessage)eModelObj.getObject();
  			if ((cbmsg.getArguments() != null) && (cbmsg.getArguments().length > 0)) {
  				msg = MessageFormat.format(cbmsg.getPattern(), cbmsg.getArguments());
  			}
  		}
    
  		// Warnings are stored with the same SystemInfo type as info events.
  		ServerContext.systemLog.logInfo(msg, iMsg[0], iMsg[1], SystemLog.Type.SystemInfo);
	}
  
	@Override
	public void doError(EventModel.ModelObject eModelObj)
	{
  		String[] iMsg = Util.getLoginName(eModelObj);
  		// A Throwable payload is logged with its toString text and the exception attached. Any
  		// other payload is logged as text with a null exception.
  		if (eModelObj.getObject() instanceof Throwable)
  		{
    		Throwable err = (Throwable)eModelObj.getObject();
    		ServerContext.systemLog.logError(err.toString(), err, iMsg[0], iMsg[1], SystemLog.Type.SystemError);
  		}
  		else
  		{
    		String msg = eModelObj.toString();
    		if (eModelObj.getObject() instanceof FormattedMessage)
    		{
      			FormattedMessage cbmsg = (FormattedMessage)eModelObj.getObject();
      			if ((cbmsg.getArguments() != null) && (cbmsg.getArguments().length > 0)) {
      				msg = MessageFormat.format(cbmsg.getPattern(), cbmsg.getArguments());
      			}
    		}
    		ServerContext.systemLog.logError(msg, null, iMsg[0], iMsg[1], SystemLog.Type.SystemError);
  		}
	}
  
	@Override
	public void doDebug(EventModel.ModelObject eModelObj)
	{
  		String[] iMsg = Util.getLoginName(eModelObj);
  		String msg = eModelObj.toString();
  		if (eModelObj.getObject() instanceof FormattedMessage)
  		{
  			FormattedMessage cbmsg = (FormattedMessage)eModelObj.getObject();
  			if ((cbmsg.getArguments() != null) && (cbmsg.getArguments().length > 0)) {
  				msg = MessageFormat.format(cbmsg.getPattern(), cbmsg.getArguments());
  			}
  		}
    
  		// Debug events are stored as SystemInfo entries as well, so every debug event that reaches
  		// this listener lands in the system log.
  		ServerContext.systemLog.logInfo(msg, iMsg[0], iMsg[1], SystemLog.Type.SystemInfo);
	}
  
	@Override
	public void doSystemInfo(EventModel.ModelObject eModelObj)
	{
  		String[] iMsg = Util.getLoginName(eModelObj);
  		String msg = eModelObj.toString();
  		if (eModelObj.getObject() instanceof FormattedMessage)
  		{
  			FormattedMessage cbmsg = (FormattedMessage)eModelObj.getObject();
  			if ((cbmsg.getArguments() != null) && (cbmsg.getArguments().length > 0)) {
  				msg = MessageFormat.format(cbmsg.getPattern(), cbmsg.getArguments());
  			}
  		}
    
  		ServerContext.systemLog.logInfo(msg, iMsg[0], iMsg[1], SystemLog.Type.SystemInfo);
	}
  
	@Override
	public void doSystemError(EventModel.ModelObject eModelObj)
	{
  		String[] iMsg = Util.getLoginName(eModelObj);
  		// This follows the same split as doError: Throwable payloads keep their exception, and
  		// other payloads become formatted text with no exception attached.
  		if (eModelObj.getObject() instanceof Throwable)
  		{
    		Throwable err = (Throwable)eModelObj.getObject();
    		ServerContext.systemLog.logError(err.toString(), err, iMsg[0], iMsg[1], SystemLog.Type.SystemError);
  		}
  		else
  		{
    		String msg = eModelObj.toString();
    		if (eModelObj.getObject() instanceof FormattedMessage)
    		{
    			FormattedMessage cbmsg = (FormattedMessage)eModelObj.getObject();
    			if ((cbmsg.getArguments() != null) && (cbmsg.getArguments().length > 0)) {
    				msg = MessageFormat.format(cbmsg.getPattern(), cbmsg.getArguments());
    			}
    		}
    
    		ServerContext.systemLog.logError(msg, null, iMsg[0], iMsg[1], SystemLog.Type.SystemError);
  		}
	}
}
