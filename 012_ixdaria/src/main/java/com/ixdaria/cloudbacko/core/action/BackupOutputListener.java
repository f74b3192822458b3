/*
 * Turns output lines from an external backup program into localized progress messages. Each
 * distinct message goes once to both the command log and the progress listener. The latest error
 * text is kept, so the caller can decide after the run whether it failed.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.CmdListener;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.ProgressListener;

import java.util.ArrayList;

class BackupOutputListener extends CmdListener
{
	LogEntry status;
	ProgressListener log;
	String messageKey;
	String prefix = "";
	String lastMessage = "";
	/**
	 * Holds the formatted messages already sent; a repeated output line is dropped after a linear
	 * contains check.
	 */
	ArrayList sentMessages = new ArrayList();
	final BackupWindowsCmd parentCmd;
	
	BackupOutputListener(BackupWindowsCmd parentCmd, ProgressListener log, String messageKey, String messagePrefix)
	{
		super();
		this.parentCmd = parentCmd;
		status = new LogEntry();
		this.log = log;
		this.messageKey = messageKey;
		prefix = messagePrefix;
	}
		
	@Override
	public void onOutput(BackupEvent cevt)
	{
		String msg = cevt.toString();
		
		if (!"".equals(msg))
		{	
			msg = Messages.instance.getMessage(messageKey, msg);
			if (!sentMessages.contains(msg))
			{
				parentCmd.log(msg);
				
				// One LogEntry instance is overwritten and reported for every new message.
				status.message = msg;
				status.detail = "";
				status.type = -1;
				log.report(status);
				
				sentMessages.add(msg);
			}
		}
	}
	
//	Begin Handle real error from run external program
	@Override
	public void onError(BackupEvent cevt)
	{  
		lastMessage = Messages.instance.getMessage(messageKey, cevt);
	}
//	End Handle real error from run external program
	
	@Override
	public void onException(BackupEvent ex)
	{

	}

	public String getLastMessage()
	{
		return lastMessage;
	}
}
