/*
 * Routes progress callbacks from a LogRecord source to a VMwareBackupFileCmd. Stop checks are
 * delegated to it, error and text output go to its detail log, and other objects go to its message
 * log. handleEvent turns a ConfigNode event into a choice shown through the backup session's
 * ArchiveWriter, then writes the picked value back into the node.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.ArchiveWriter;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.ConfigChild;
import com.ixdaria.sharepoint.LogRecord;
import com.ixdaria.sharepoint.ConfigNode;
import com.ixdaria.sharepoint.ResultDetail;
import com.ixdaria.sharepoint.VddkEndpoints;
import com.ixdaria.sharepoint.MessageLogger2;

import java.util.LinkedList;
import java.util.List;

class ProgressLogAdapter extends LogRecord
{
	final VMwareBackupFileCmd owner;
	
	ProgressLogAdapter(VMwareBackupFileCmd owner)
	{
		super(1);
		this.owner = owner;
	}
	
	@Override
	public boolean isStopRequested()
	{
		return owner.isStopRequested();
	}

	@Override
	public void logError(String message, Throwable cause)
	{
		owner.logDetail(MessageLogger2.formatError(message, cause, null));
	}

	@Override
	public void logText(String text)
	{
		owner.logDetail(text);
	}

	@Override
	public void logObject(Object obj)
	{
		owner.logMessage(toText(obj), false);
	}

	@Override
	public boolean handleEvent(Object event)
	{
		boolean handled = false;
		
		if(event instanceof ConfigNode)
		{
			ConfigNode node = (ConfigNode) event;		
			ArchiveWriter writer = owner.backupSession.getArchiveWriter();
			
			if(writer != null)
			{
				List childList = node.getChildren();
				LinkedList infoList = new LinkedList();
				int index = 0;
				String config = node.getDefaultValue();
				
				// Each child becomes a BackupTypeInfo option. The preselected index is the last
				// child whose value equals the node's default, or 0 if none matches; for example,
				// values x, y, z with default y give index 1.
				for(int i = 0; i < childList.size(); ++i)
				{
					ConfigChild child = (ConfigChild) childList.get(i);
					infoList.add(new BackupTypeInfo(child.getValue(), child.getName()));
					
					if(config.equals(child.getValue()))
					{
						index = i;
					}
				}
				
				Object value = node.getContent();
				String message = null;
				String detail = null;
				
				// A ResultDetail supplies a separate message and detail; any other content uses
				// its toString for both.
				if(value instanceof ResultDetail)
				{
					message = ((ResultDetail) value).getMessage();
					detail = ((ResultDetail) value).getDetail();
				}
				else
				{
					message = detail = value.toString();
				}
				
				writer.show(
						3,
						VddkEndpoints.build(message, detail, node.getTitle(), owner.owner.getLanguage()),
						(BackupTypeInfo[]) infoList.toArray(new BackupTypeInfo[infoList.size()]),
						index);
				
				// The event counts as handled only when the writer returned a result, whose value
				// becomes the node's selection; with no writer or no result the method returns
				// false.
				if(writer.getResult() != null)
				{
					node.setSelectedValue(writer.getResult().getValue());
					handled = true;
				}
			}
		}
		
		return handled;
	}
	
	private String toText(Object obj)
	{
		return (obj instanceof String ? (String) obj : obj.toString());
	}
}
