package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JProxySettingPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * Proxy settings opened from outside the settings section (a destination whose proxy box is ticked
 * while the proxy is off, the licence-expired screen). Written for this build from its callers: it
 * holds the settings section's own proxy form (JProxySettingPanel, which reads and writes the
 * user profile's ProxySettings) and shows it in a JBSetProxySettingPanel$JBSetProxySettingPopupPanel.
 * Subclasses react through onSaved/onCancelled, or replace applySettings/showPopup.
 */
public class JBSetProxySettingPanel extends JPanel
{
	protected final MainController mainController;

	protected final Color sectionColor;

	/** The settings section's proxy form: fields, connection test and save onto the profile's ProxySettings. */
	protected final JProxySettingPanel proxyForm;

	protected final JSubTitleLabel subTitleLabel = new JSubTitleLabel();

	/** Subtitle and form as laid out in this panel; the popup takes the form into its own content. */
	protected final JPanel contentPanel = new JPanel(new BorderLayout());

	/**
	 * @param showProxySwitch true shows the proxy on/off switch (licence screen); false hides it, and
	 *        the form then saves the proxy as enabled (its isProxyOff rule): the destination caller
	 *        opens it exactly to turn the proxy on, and unticks its box when cancelled.
	 */
	public JBSetProxySettingPanel(MainController mainController, Color sectionColor, boolean showProxySwitch)
	{
		super(new BorderLayout());
		this.mainController = mainController;
		this.sectionColor = sectionColor;

		proxyForm = new JProxySettingPanel(mainController);
		proxyForm.setProxyVisible(showProxySwitch);
		proxyForm.setSectionColor(sectionColor);
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		proxyForm.setUserProfile(projectInfo != null ? projectInfo.getUserProfile() : null);

		subTitleLabel.setText(Messages.resources.getMessage("PROXY"));
		subTitleLabel.setForeground(sectionColor);
		setOpaque(false);
		contentPanel.setOpaque(false);
		contentPanel.add(subTitleLabel, BorderLayout.NORTH);
		contentPanel.add(proxyForm, BorderLayout.CENTER);
		add(contentPanel, BorderLayout.CENTER);
	}

	/** Opens the proxy popup (the licence-expired screen's "proxy settings" link). */
	public void showDialog()
	{
		showPopup(0);
	}

	/**
	 * Opens the proxy popup. type 1 asks for the proxy to be turned on (the destination caller's
	 * case: proxy parameters entered while the proxy is off): the switch is hidden so saving enables it.
	 */
	public void showPopup(int type)
	{
		new JBSetProxySettingPanel$JBSetProxySettingPopupPanel(this, mainController).open(type);
	}

	/**
	 * The popup's OK: the form validates, tests the connection and stores the settings on the user
	 * profile (throws with the message to show when it cannot); then onSaved.
	 */
	public void applySettings() throws Exception
	{
		if (proxyForm.saveSettings())
		{
			onSaved();
		}
	}

	/** Called after the proxy settings were saved. */
	public void onSaved()
	{
		// hook: the base panel has nothing to refresh
	}

	/** Called when the popup is closed without saving. */
	public void onCancelled()
	{
		// hook: the base panel keeps no state to undo
	}
}
