package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.ui.CallbackController;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * The run-direct restore page's controller (RestoreLocationPanel): registered on the restore's
 * profile options as its call-back controller (ProfileOptions.setControllers), it holds the
 * page's main controller, section colour and the panel it shows in (the wizard's Migrate VM
 * panel). Written from RestoreLocationPanel's calls: the 3-argument constructor and close().
 * A call-back controller because the task panel's startRestore fills the other controller slots
 * (request, key, confirm, VMware login) itself and this one must stay set.
 */
public class RestoreProgressPanel implements CallbackController
{
	protected final MainController owner;
	protected final Color sectionColor;
	protected final JComponent parentPanel;

	public RestoreProgressPanel(MainController owner, Color sectionColor, JComponent parentPanel)
	{
		this.owner = owner;
		this.sectionColor = sectionColor;
		this.parentPanel = parentPanel;
	}

	/**
	 * Ends this page's run-direct controls: the panel it shows in is hidden (as
	 * RestoreLocationPanel.hidePanel does).
	 */
	public void close()
	{
		if (parentPanel != null)
		{
			parentPanel.setVisible(false);
		}
	}
}
