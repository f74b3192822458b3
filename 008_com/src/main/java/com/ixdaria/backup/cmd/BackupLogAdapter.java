/*
 * Lets ActionLog-based code log and prompt through a running BackupJobContext. Abort checks and
 * each log level are forwarded to the owner. promptDetail turns a VmdkChoice into a choice dialog
 * on the owner's session prompt handler and writes the picked value back into the choice.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.vmware.ActionLog;
import com.ixdaria.afc.vmware.attrib.VmDisplayInfo;
import com.ixdaria.afc.vmware.attrib.VmdkChoice;
import com.ixdaria.afc.vmware.attrib.VmdkOption;
import com.ixdaria.obx.core.restore.file.BaseRestoreLogger;
import com.ixdaria.obx.ui.PromptHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Action log adapter which delegate to the various backup's log routine
 * 
 */
class BackupLogAdapter extends ActionLog
{
	final BackupJobContext owner;
	
	BackupLogAdapter(BackupJobContext owner)
	{
		super(1);
		this.owner = owner;
	}
	
	@Override
	public boolean isAborted()
	{
		return owner.isAborted();
	}
	/**
	 * Log fatal error message
	 */
	@Override
	public void logFatal(String message, Throwable re)
	{
		owner.log(BaseRestoreLogger.buildMessage(message, re, null));
	}
	/**
	 * Log info
	 */
	@Override
	public void logInfo(String message)
	{
		owner.log(message);
	}
	/**
	 * Log normal information 
	 */
	@Override
	public void logNormal(Object msg)
	{		
		owner.logNormal(toStringValue(msg), false);
	}
	/**
	 * Log highlight information 
	 */
	@Override
	public void logHighlight(Object msg)
	{
		owner.logHighlight(toStringValue(msg), false);
	}
	/**
	 * Log error message
	 */
	@Override
	public void logError(Object msg, Throwable re)
	{
		// Unlike logFatal, which passes no message context, errors are built with the owner's
		// message context.
		owner.logError(BaseRestoreLogger.buildMessage(toStringValue(msg), re, owner.cmdInfo.getMessageContext()), false);
	}
	/**
	 * Detail Information
	 */
	@Override
	public boolean promptDetail(Object o)
	{
		if (o instanceof VmdkChoice)
		{
			VmdkChoice item = (VmdkChoice)o;
			PromptHandler handler = owner.session.getPromptHandler();
			if (handler != null)
			{
				// populate the item selection
				List vmdkList = item.getOptions();
				LinkedList itemList = new LinkedList();
				// Stays 0 when no option matches the pre-selected value; if several match, the
				// last one wins. Example: option values a, b, c with default b give defaultIdx 1.
				int defaultIdx = 0;
				String defaultData = item.getDefaultValue(); // pre-selected data
				for (int i = 0; i < vmdkList.size(); i++)
				{
					VmdkOption aVmdk = (VmdkOption)vmdkList.get(i);
					itemList.add(new OptionItem(aVmdk.getValue(), aVmdk.getName()));
					// check if matching
					if (defaultData.equals(aVmdk.getValue()))
					{
						defaultIdx = i;
					}
				}
				
				// For displaying the VM name
		        Object vmObject  = item.getVm();
		        String vmError   = item.getError();
		        String vmTitle   = "";
		        String vmDetails = "";
		        	
		        // A VmDisplayInfo supplies separate title and details; any other VM object
		        // supplies its toString for both.
		        if (vmObject instanceof VmDisplayInfo)
		        {
		        	VmDisplayInfo info = (VmDisplayInfo)vmObject;
		        	vmTitle   = info.getTitle();
		        	vmDetails = info.getDetails();
		        }
		        else
		        {
		        	vmTitle   = vmObject.toString();
		        	vmDetails = vmObject.toString();
		        }
		        
		        // prompt the dialog 
				handler.prompt(
						3,
						VmwareHostChecker.buildVmDescription(
								vmTitle,
								vmDetails, 
								vmError, 
								owner.cmdInfo.getMessageContext()),							
						(OptionItem[])itemList.toArray(new OptionItem[itemList.size()]),
						defaultIdx);
				// A null selection means nothing was chosen, so the item is left unchanged and the
				// method falls through to return false.
				if (handler.getSelection() != null)
				{
					item.setSelected(handler.getSelection().getValue());
					return true;
				}
			}
		}
		// Also reached when the object is not a VmdkChoice or the session has no prompt handler.
		return false;
	}
	private String toStringValue(Object o)
	{
		if (o instanceof String)
			return (String)o;
		else
			return o.toString();
	}
}
