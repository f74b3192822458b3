/*
 * Runs before the inherited first-menu-item setup of the utilities section. If the project's
 * report manager is an ExtendedReportManager, it first gets the project's ObsManagerImpl.
 * Otherwise, including when project info is null, the wiring is skipped.
 */
package com.ixdaria.cloudbackogo.ui.utilities;

import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.obs.downloadTask;
import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

public class JUtilitiesSectionPanel extends com.ixdaria.cloudbacko.ui.utilities.JUtilitiesSectionPanel
{
	public JUtilitiesSectionPanel(MainController controller)
	{
		super(controller);
	}

	@Override
	protected void setFirstMenuItem() throws Exception
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		ReportManager rm = projectInfo != null ? projectInfo.getReportManager() : null;
		boolean isBoolean = rm instanceof ExtendedReportManager;
		if (isBoolean)
		{
			downloadTask obsm = projectInfo.getObsManager();
			boolean b = obsm instanceof ObsManagerImpl;
			if (!b)
			{
				// Fails fast with a clear message instead of letting the cast below throw a
				// ClassCastException.
				throw new RuntimeException("[JUtilitiesSectionPanel.setFirstMenuItem] ObsManager is in incorrect type.");
			}
			ExtendedReportManager erm = (ExtendedReportManager)rm;
			erm.setObsManager((ObsManagerImpl)obsm);
		}
		// Runs in every branch, after any wiring, so the inherited setup sees the report manager
		// already configured.
		super.setFirstMenuItem();
	}
}
