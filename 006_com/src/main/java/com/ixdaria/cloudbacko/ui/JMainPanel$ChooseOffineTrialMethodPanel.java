/*
 * A license-expired panel built with both flags true, so OK is hidden and the change-key link and
 * buy-full-version button are shown; closing clears the offline trial slot instead.
 */
package com.ixdaria.cloudbacko.ui;

public class JMainPanel$ChooseOffineTrialMethodPanel extends JMainPanel$JLicenseExpiredPanel
{
	private final JMainPanel	mainPanel;
	
	public JMainPanel$ChooseOffineTrialMethodPanel(final JMainPanel mainPanel, UiContext context)
	{
		super(mainPanel, context, true, true);
		this.mainPanel	= mainPanel;
	}
	
	public final void close() {
		JMainPanel.clearOfflineTrialPanel(mainPanel, null);
		super.notifyListener();	
	}
}
