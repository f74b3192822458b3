/*
 * Writes listener events into the server's system log, tagged with the user login names that
 * Util.getLoginName pulls from each event. Info, debug and system-info events are all logged as
 * Type.SystemInfo. Error and system-error events are logged as Type.SystemError. Where the payload
 * is a LocalizedMessage with arguments, the text comes from MessageFormat; otherwise it is the
 * event's own text.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.Util;

import java.text.MessageFormat;

final class IDClosure2 extends SystemLogListener
{
	@Override
	public void onInfo(CorruptedIndexEvent evt)
	{
		// The two returned entries are passed as the two name arguments of the log call, so the
		// array needs at least two elements.
		String[] loginName = Util.getLoginName(evt);
		String msg = evt.toString(); // if no specific description is used, then use the event's own format
		if (evt.getObject() instanceof LocalizedMessage)
		{
			LocalizedMessage lmsg = (LocalizedMessage)evt.getObject();
			// A LocalizedMessage with null or zero arguments does not use its own pattern; msg
			// stays as evt.toString().
			if (lmsg.getArgs() != null && lmsg.getArgs().length > 0)
			{
				String pattern = lmsg.getMessage();
				Object[] args = lmsg.getArgs();
				// Example: pattern "Backup {0} failed" with args ["Set1"] gives "Backup Set1
				// failed". Single quotes in a pattern act as MessageFormat quoting and are not
				// copied through as written.
				msg = MessageFormat.format(pattern, args);
			}
		}
		ServerContext.getSystemLog().log(msg, loginName[0], loginName[1], Type.SystemInfo);
	}

	@Override
	public void onError(CorruptedIndexEvent evt)
	{
		String[] loginName = Util.getLoginName(evt);
		// A Throwable payload goes to logError with its toString as the text and the Throwable
		// attached. No message formatting is done in this branch.
		if (evt.getObject() instanceof Throwable)
		{
			Throwable throwable = (Throwable)evt.getObject();
			ServerContext.getSystemLog().logError(throwable.toString(), throwable, loginName[0], loginName[1], Type.SystemError);
		}
		else // unknown error object
		{
			String msg = evt.toString(); // if no specific description is used, then use the event's own format
			if (evt.getObject() instanceof LocalizedMessage)
			{
				LocalizedMessage lmsg = (LocalizedMessage)evt.getObject();
				if (lmsg.getArgs() != null && lmsg.getArgs().length > 0)
				{
					String pattern = lmsg.getMessage();
					Object[] args = lmsg.getArgs();
					msg = MessageFormat.format(pattern, args);
				}
			}
			// This overload of logError takes only text, because there is no Throwable to attach.
			ServerContext.getSystemLog().logError(msg, loginName[0], loginName[1], Type.SystemError);
		}
	}

	@Override
	public void onDebug(CorruptedIndexEvent evt)
	{
		// Debug events reach the system log at the same SystemInfo level as info events, so the
		// two cannot be told apart by type.
		String[] loginName = Util.getLoginName(evt);
		String msg = evt.toString(); // if no specific description is used, then use the event's own format
		if (evt.getObject() instanceof LocalizedMessage)
		{
			LocalizedMessage lmsg = (LocalizedMessage)evt.getObject();
			if (lmsg.getArgs() != null && lmsg.getArgs().length > 0)
			{
				String pattern = lmsg.getMessage();
				Object[] args = lmsg.getArgs();
				msg = MessageFormat.format(pattern, args);
			}
		}
		ServerContext.getSystemLog().log(msg, loginName[0], loginName[1], Type.SystemInfo);
	}

	@Override
	public void onSystemInfo(CorruptedIndexEvent evt)
	{
		String[] loginName = Util.getLoginName(evt);
		String msg = evt.toString(); // if no specific description is used, then use the event's own format
		if (evt.getObject() instanceof LocalizedMessage)
		{
			LocalizedMessage lmsg = (LocalizedMessage)evt.getObject();
			if (lmsg.getArgs() != null && lmsg.getArgs().length > 0)
			{
				String pattern = lmsg.getMessage();
				Object[] args = lmsg.getArgs();
				msg = MessageFormat.format(pattern, args);
			}
		}
		ServerContext.getSystemLog().log(msg, loginName[0], loginName[1], Type.SystemInfo);
	}

	@Override
	public void onSystemError(CorruptedIndexEvent evt)
	{
		String[] loginName = Util.getLoginName(evt);
		// This handles the payload exactly as onError does and also logs as Type.SystemError.
		if (evt.getObject() instanceof Throwable)
		{
			Throwable throwable = (Throwable)evt.getObject();
			ServerContext.getSystemLog().logError(throwable.toString(), throwable, loginName[0], loginName[1], Type.SystemError);
		}
		else // unknown error object
		{
			String msg = evt.toString(); // if no specific description is used, then use the event's own format
			if (evt.getObject() instanceof LocalizedMessage)
			{
				LocalizedMessage lmsg = (LocalizedMessage)evt.getObject();
				if (lmsg.getArgs() != null && lmsg.getArgs().length > 0)
				{
					String pattern = lmsg.getMessage();
					Object[] args = lmsg.getArgs();
					msg = MessageFormat.format(pattern, args);
				}
			}
			ServerContext.getSystemLog().logError(msg, loginName[0], loginName[1], Type.SystemError);
		}
	}
}
