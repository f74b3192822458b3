/*
 * Filter panel for Office 365 folders that hands its arguments to FilterPanelBase and takes its
 * apply-to-all text and both top-directory forms from the explorer.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.ObxResources;

import java.awt.Color;

class Office365DirFilterPanel extends FilterPanelBase 
{
	Office365DirFilterPanel(MainController owner, Color titleColor, BackupSet bSet,
			Office365FilterExplorer explorer) throws Exception 
	{
		super(owner, titleColor, bSet, explorer);
	}
	
	@Override
	public String getApplyFilterText() 
	{
		return ObxResources.resources.getMessage("APPLY_THIS_FILTER_TO_ALL_FOLDERS_IN");
	}
	
	protected String getTopDir() 
	{
		return explorer.getPath();
	}

	/**
	 * Requires the explorer to be an Office365FilterExplorer; any other type throws a
	 * RuntimeException, and only that type provides the virtual top directory.
	 */
	protected String getTopDirVirtual() 
	{
		if (!(explorer instanceof Office365FilterExplorer))
			throw new RuntimeException("[JBSetOffice365DirPanel.getTopDirVirtual] JOffice365FilterExplorer is required");
		
		return ((Office365FilterExplorer) explorer).getTopDirVirtual();
	}
}
