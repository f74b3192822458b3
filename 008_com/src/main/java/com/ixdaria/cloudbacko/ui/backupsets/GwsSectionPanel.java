/*
 * Section wrapper for a top-directory browser's content, colored like its filter panel, with the
 * help and delete controls hidden; pressing Enter confirms the browser selection before base
 * handling.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.JPanel;

import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;

public class GwsSectionPanel
	extends DeleteItemPanel
{
	final GwsTopDirBrowser parentPanel;
	
	public GwsSectionPanel(GwsTopDirBrowser parentPanel, JPanel jPanel)
	{
		super(parentPanel.filterPanel.uiContext);
		this.parentPanel = parentPanel;
		
		setSectionColor(parentPanel.filterPanel.sectionColor);
		jHelpButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
		setContentPanel(jPanel);
	}
	
	@Override
	protected void onEnter()
	{
		parentPanel.confirmSelection();
		
		super.onEnter();
	}
}
