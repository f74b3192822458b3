/*
 * Renders rows of the restore file explorer. configureRenderer runs the base setup, then colors
 * UnavailableItem nodes red and all other nodes black. Size and date text are filled only for
 * non-expandable nodes holding a FileEntry, and dates use the application's configured date and
 * time formats.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.FileEntry;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;

public class FileNodeRenderer extends BaseNodeRenderer
{
	final RestoreFileExplorerPanel owner;

	protected FileNodeRenderer(RestoreFileExplorerPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	protected NodeRenderer configureRenderer(ExplorerItem item, Font font, boolean isSelected, boolean selected)
	{
		super.configureRenderer(item, font, isSelected, selected);

		// The color is set in both branches, so red from an earlier row does not carry over to the
		// next one.
		if(item != null && item.getUserObject() instanceof UnavailableItem)
			label.setForeground(Color.RED);
		else
			label.setForeground(Color.BLACK);

		return this;
	}

	@Override
	protected String getSizeText(ExplorerItem item)
	{
		String text = "";

		// Expandable nodes, unavailable items and user objects other than FileEntry all get the
		// empty string.
		if(item != null && !item.isExpandable())
		{
			Object userObject = item.getUserObject();
			if(userObject instanceof UnavailableItem)
				return text;

			if(userObject instanceof FileEntry)
			{
				FileEntry entry = (FileEntry)userObject;
				text = SizeFormatter.format(entry.getFileInfo().getSize());
			}
		}

		return text;
	}

	@Override
	protected String getDateText(ExplorerItem item)
	{
		String text = "";

		if(item != null && !item.isExpandable())
		{
			Object userObject = item.getUserObject();
			if(userObject instanceof UnavailableItem)
				return text;

			if(userObject instanceof FileEntry)
			{
				FileEntry entry = (FileEntry)userObject;
				// The Date constructor treats this value as milliseconds since the epoch.
				long lastModified = entry.getFileInfo().getLastModified();
				DateSettings dateSetting = AppConfig.getDateSettings();
				text = DateUtil.format(new Date(lastModified), dateSetting.getDateFormat(), dateSetting.getTimeFormat());
			}
		}

		return text;
	}
}
