/*
 * Reuses the pre-backup tool list panel for a backup set's post-backup tools. It changes the
 * title, icon, placeholder text and default new-tool name, and points the inherited editing at the
 * post-backup list.
 */
package com.ixdaria.obc.ui.component.panel;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ixdaria.obc.ui.Messages;

public class JPostCmdToolListPanel extends JPreCmdToolListPanel
{
	private static final Icon postCmdToolTitleIcon = new ImageIcon(JPostCmdToolListPanel.class.getResource("/images/subtitle_postbk.png"));
	
	public JPostCmdToolListPanel(int layout)
	{
		super(layout);
		try
		{
			initLayout();
			initListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initLayout()
	{		
	}
	
	private void initListeners()
	{		
		this.setTitleText(Messages.messages.getMessage("POST_BACKUP"));
		this.setTitleIcon(postCmdToolTitleIcon);
		placeholderItem.setName(Messages.messages.getMessage("NO_POST_BACKUP_COMMAND_LINE_TOOL_DEFINED"));
	}
	
	/**
	 * The parent's setSettings calls this override, so every add, remove and rename here works on
	 * the post-backup list. That list is created empty and stored in the BackupSet when absent.
	 */
	protected ArrayList getCmdToolList()
	{
		if (settings == null)
		{
			return null;
		}
		
		ArrayList list = settings.getPostCmdToolList();
		if (list == null)
		{
			list = new ArrayList();
			settings.setPostCmdToolList(list);
		}
		
		return list;
	}
	
	protected String newToolName()
	{
		return Messages.messages.getMessage("NEW_POST_BACKUP_COMMAND_LINE_TOOL");
	}
}
