/*
 * Places the login panel inside a message-panel popup and adds a forgot-password link that calls
 * the login panel's email recovery when recovery is available. The constructor builds the content
 * at once. showInWindow hands the popup's mask panel to the main controller, and init closes the
 * popup.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel.JMaskPanel; // A$X: JMessagePanel declares the nested JMaskPanel

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.MouseEvent;

public class JLoginPanel$JLoginPopupPanel extends JMessagePanel
{
	protected JIxdariaTextLink forgotPasswordLink;

	final JLoginPanel loginPanel;

	public JLoginPanel$JLoginPopupPanel(JLoginPanel loginPanel, MainController mainController)
	{
		super(mainController);

		this.loginPanel = loginPanel;

		buildNavigationPanel();
	}

	private void buildNavigationPanel()
	{
		try
		{
			// Any setup exception is printed and swallowed, so construction still finishes,
			// possibly without the link or login content.
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addListeners()
	{
		if (LoginHelper.isPasswordRecoveryAvailable(ThemeColors.getRuntimeStatus(), AppContext.getProjectInfo()))
		{
			forgotPasswordLink = new JIxdariaTextLink()
			{
				@Override
				protected void onLinkClicked(MouseEvent evt) { loginPanel.startEmailRecovery(); }
			};

			forgotPasswordLink.setText2(UiRes.messages.getMessage(UiRes.messages.getMessage("FORGOT_PASSWORD")));
			forgotPasswordLink.setLinkColor(Color.WHITE);

			jNavigationPanel.add(forgotPasswordLink, BorderLayout.CENTER);
		}

		setSectionColor(ThemeColors.getThemeColor());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;

		// Default to display the password panel.
		jNavigationButtonPanel.setVisible(false);
		// The content panel is cleared first so the login panel is its only child.
		jContentPanel.removeAll();
		jContentPanel.add(loginPanel, gbc);
		// Both labels take the popup's message color so they match its other text.
		loginPanel.messageLabel.setTextColor(messageTextColor);
		loginPanel.statusLabel.setTextColor(messageTextColor);
	}

	@Override
	protected JMaskPanel createMaskPanel()
	{
		return new JLoginPanel$JLoginPopupPanel$JLoginMaskPanel(this);
	}

	public void showInWindow()
	{
		// Without a controller there is nowhere to show the mask, so the call does nothing.
		if (mainController == null)
		{
			return;
		}

		mainController.showMaskPanel(jMaskPanel);
		jMaskPanel.revalidate();
	}

	public void init() { closePanel(); }
}
