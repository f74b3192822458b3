/*
 * Before the report section opens, hands the project's ObsManager to the report manager when that
 * manager is an ExtendedReportManager, then lets the inherited open() run. The constructor also
 * builds a second JRunningPanel right after the superclass constructor returns.
 */
package com.ixdaria.cloudbackogo.ui.report;

import com.ixdaria.afc.cloud.obs.ObsManagerBase;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;

public class JReportSectionPanel extends com.ixdaria.cloudbacko.ui.report.JReportSectionPanel
{
	protected JRunningPanel runningPanel2 = null;

	public JReportSectionPanel( MainController mainController )
	{
		super( mainController );

		initPanel();
	}

	private void initPanel()
	{
		runningPanel2 = new JRunningPanel( mainController );
	}

	@Override
	protected void open() throws Exception
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		// With no ProjectInfo, reportManager stays null, the instanceof test fails and open falls
		// straight through to super.open().
		ReportManager reportManager = pi != null ? pi.getReportManager() : null;

		if( reportManager instanceof ExtendedReportManager )
		{
			ObsManagerBase obsManager = pi.getObsManager();

			if( obsManager instanceof ObsManager )
			{
				( (ExtendedReportManager) reportManager ).setObsManager( ( (ObsManager) obsManager ) );
			}
			else
			{
				// Also reached when getObsManager returns null, since instanceof is false for
				// null, and the throw stops super.open() from running.
				throw new RuntimeException( "[JReportSectionPanel.open] ObsManager is in incorrect type." );
			}
		}

		super.open();
	}
}
