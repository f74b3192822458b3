package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LicenseManager;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectInfo;

/**
 * A message action that builds a grace period extension panel on the project's license manager,
 * hides its mask, then submits the message panel; with no project info it returns early and does
 * not submit.
 */
final class JMainPanelClosure7 implements MessageAction {
	private final UiContext context;
	
	JMainPanelClosure7(final JMainPanel mainPanel, final UiContext context) {
		this.context	= context;
	}
	
	public final void onAction(JMessagePanel mainPanel) {
		// open the grace period extension panel
		ProjectInfo info;
		if ((info	= AppContext.getProjectInfo()) == null)
			return;
		
		try {
			final LicenseManager licenseManager	= info.getLicenseManager();
			final JLicenseExtendGracePeriodPanel panel	= new JLicenseExtendGracePeriodPanel(this.context, licenseManager);
			panel.hideMask();
		} catch (Exception e) {
		}
		
		// Submit runs even when building the extension panel threw an exception.
		mainPanel.submit();
	}
}
