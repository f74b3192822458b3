/*
 * A delete-item panel base for mobile authentication. The constructor stores the wait panel, the
 * settings and the color, then hides the delete link and the OK button and leaves only Cancel
 * visible. buildLayout starts a MobileAuthThread, which reads these protected fields to show a
 * device list. When selection completes, the device panel calls the subclass's initComponents.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.Color;

public abstract class AbstractMobileAuthPanel extends DeleteItemPanel
{
	protected WaitPanel progressPanel;

	protected MobileAuthenticationSettings mobileAuthSettings;

	protected Color sectionColor;

	public AbstractMobileAuthPanel(MainController mainController, Color color, WaitPanel waitPanel, MobileAuthenticationSettings mobileSettings) {
		super(mainController);
		progressPanel = waitPanel;
		mobileAuthSettings = mobileSettings;
		sectionColor = color;
		initialize();
	}

	private void initialize() {
		try {
			configureButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void configureButtons() {
		setSectionColor(sectionColor);
		jDeleteItemTextLink.setVisible(false);
		jOKButton.setVisible(false);
		jCancelButton.setVisible(true);
	}

	public void buildLayout() {
		// Device lookup runs off the calling thread, so progressPanel, sectionColor and
		// mobileAuthSettings must already be set when this is called.
		new MobileAuthThread(this).start();
	}

	protected abstract void initComponents();

}
