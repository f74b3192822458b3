/*
 * Builds the reset-password form shown inside its own popup: a title, an introduction and two
 * password fields laid out with GridBagLayout inside a scrolling panel. The constructor lays out
 * the components, creates the popup with this panel as content, then fills in localized texts.
 * openPopup then shows the popup and blocks until it closes. The popup reads newPasswordField,
 * reEnterPasswordField and sectionColor directly, which is why those fields are package-visible.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JMobileAuthenticationResetPasswordPanel extends JPanel implements ColumnRefreshable, HelpProvider,
																			   IPhoneConstants {
	private MainController parent;
	/**
	 * Accent colour for the title, also read by the popup for its own section colour.
	 */
	Color sectionColor;
	private JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel popupPanel;
	private JPanel JMfaAddDevicePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextParagraph introParagraph;
	private JSubTitleLabel titleLabel;
	JIxdariaPasswordField newPasswordField;
	private JIxdariaTextLabel newPasswordLabel;
	private JPanel jNewPasswordPanel;
	JIxdariaPasswordField reEnterPasswordField;
	private JIxdariaTextLabel reEnterPasswordLabel;
	private JPanel jReEnterPasswordPanel;

	public JMobileAuthenticationResetPasswordPanel(MainController parent, Color sectionColor) {
		this.parent = parent;
		this.sectionColor = sectionColor;
		init();
	}

	private void init() {
		try {
			// buildLayout must come first, because setSectionColor and setTexts write to
			// titleLabel and the other components it creates.
			buildLayout();
			initPopupPanel();
			setTexts();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void initPopupPanel() {
		setSectionColor(sectionColor);
		// The popup is created after the layout, so its constructor attaches this already built
		// panel as its content.
		popupPanel = new JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel(this, parent);
	}


	/**
	 * Replaces the fixed English placeholder texts set in buildLayout with localized messages.
	 */
	public void setTexts() {
		titleLabel.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVERY_TITLE"));
		introParagraph.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_RESET_PASSWORD_INTRODUCTION"));
		newPasswordLabel.setText(Messages.messages.getMessage("NEW_PASSWORD"));
		// The re-enter label is a generic message formatted with the localized word for password.
		reEnterPasswordLabel.setText(Messages.messages.getMessage("GENERIC_REENTER_VALUE",
																  Messages.messages.getMessage("PASSWORD")));
	}//setTexts

	public void setSectionColor(Color color) {
		// A null colour leaves the title's current colour.
		if (color == null)
			return;
		titleLabel.setTextColor(color);
	}

	public void openPopup() {
		// Blocks until the popup closes, because the popup's open() waits for closePanel.
		popupPanel.open();
	}

	@Override
	public String getHelpPage() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Swing does not pass enabled state to child components, so both password fields are set
		// explicitly.
		super.setEnabled(enabled);
		newPasswordField.setEnabled(enabled);
		reEnterPasswordField.setEnabled(enabled);
	}//setEnabled

	/**
	 * Creates every component before configuring any, then nests them: the scroll pane's viewport
	 * holds the grid panel, and the scroll pane sits at the leading edge of an outer panel added
	 * at CENTER.
	 */
	private void buildLayout() {
		GridBagConstraints gridBagConstraints;

		JMfaAddDevicePanel = new JPanel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		titleLabel = new JSubTitleLabel();
		introParagraph = new JIxdariaTextParagraph();
		jNewPasswordPanel = new JPanel();
		newPasswordLabel = new JIxdariaTextLabel();
		newPasswordField = new JIxdariaPasswordField();
		jReEnterPasswordPanel = new JPanel();
		reEnterPasswordLabel = new JIxdariaTextLabel();
		reEnterPasswordField = new JIxdariaPasswordField();

		setOpaque(false);
		setLayout(new BorderLayout());

		JMfaAddDevicePanel.setOpaque(false);
		JMfaAddDevicePanel.setLayout(new BorderLayout());

		// Empty border of 50 pixels top and bottom and 100 left and right around the scrolled
		// content.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));

		scrollablePanel.setLayout(new GridBagLayout());

		titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		titleLabel.setText("Authentication Recovery");
		titleLabel.setAlignmentX(50.0F);
		titleLabel.setAlignmentY(50.0F);
		titleLabel.setMaximumSize(new Dimension(300, 30));
		titleLabel.setMinimumSize(new Dimension(301, 30));
		titleLabel.setPreferredSize(new Dimension(289, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The title spans 50 columns and takes weight 50 in both directions, so it absorbs spare
		// space while the other rows keep their preferred size.
		gridBagConstraints.gridwidth = 50;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 50;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 50.0;
		gridBagConstraints.weighty = 50.0;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		scrollablePanel.add(titleLabel, gridBagConstraints);

		introParagraph.setText("Please enter a new password to reset your password lock.");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		scrollablePanel.add(introParagraph, gridBagConstraints);

		jNewPasswordPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		jNewPasswordPanel.setOpaque(false);
		jNewPasswordPanel.setLayout(new GridBagLayout());

		newPasswordLabel.setHorizontalAlignment(SwingConstants.LEFT);
		newPasswordLabel.setText("New Password");
		newPasswordLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		newPasswordLabel.setMaximumSize(new Dimension(91, 18));
		newPasswordLabel.setMinimumSize(new Dimension(91, 18));
		newPasswordLabel.setPreferredSize(new Dimension(91, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The label spans two columns on row 0, with the field under it on row 1.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		jNewPasswordPanel.add(newPasswordLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jNewPasswordPanel.add(newPasswordField, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Rows in the scrolling panel: 0 title, 1 introduction, 2 new password, 3 re-enter
		// password.
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		scrollablePanel.add(jNewPasswordPanel, gridBagConstraints);

		jReEnterPasswordPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		jReEnterPasswordPanel.setOpaque(false);
		jReEnterPasswordPanel.setLayout(new GridBagLayout());

		reEnterPasswordLabel.setHorizontalAlignment(SwingConstants.LEFT);
		reEnterPasswordLabel.setText("Re-enter Password");
		reEnterPasswordLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		reEnterPasswordLabel.setMaximumSize(new Dimension(120, 18));
		reEnterPasswordLabel.setMinimumSize(new Dimension(120, 18));
		reEnterPasswordLabel.setPreferredSize(new Dimension(120, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// RELATIVE makes the label the next-to-last cell of its row.
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		jReEnterPasswordPanel.add(reEnterPasswordLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jReEnterPasswordPanel.add(reEnterPasswordField, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// The last row has no bottom inset, unlike the rows above it.
		scrollablePanel.add(jReEnterPasswordPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		// LINE_START keeps the scroll pane at the leading edge at its preferred width instead of
		// stretching it across.
		JMfaAddDevicePanel.add(scrollPane, BorderLayout.LINE_START);

		add(JMfaAddDevicePanel, BorderLayout.CENTER);
	}
}
