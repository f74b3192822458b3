/*
 * Builds a scrollable Swing panel that advertises mobile app features. It shows a coloured
 * headline above two optional blocks, one for mobile backup and one for authentication, each a
 * title with a paragraph, set beside a scaled image. The constructor checks and stores its inputs,
 * then createComponents lays out the widgets with placeholder text. updateVisibility then applies
 * the two flags, and updateTexts swaps in catalogue messages. applyProfile turns off the mobile
 * backup reminder when the backup block is shown and saves the profile. If that fails, it offers a
 * retry through a message panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JMobileFeatureAdPanel extends JPanel implements RestorePanel {
	/**
	 * Loaded and scaled once for the class, to 412x350 with smooth scaling, and shared by every
	 * instance; updateTexts puts it on jImageLabel.
	 */
	private static final Icon MOBILE_FEATURES_ICON = new ImageIcon(Toolkit.getDefaultToolkit().getImage(JMobileFeatureAdPanel.class.getResource("/images/mobile_feature_welcome.png")).getScaledInstance(412, 350,	java.awt.Image.SCALE_SMOOTH));
	
	private MainController parentFrame;

	private Color sectionColor;
	private RuntimeStatus runtimeStatus;
	
	/**
	 * Each flag shows or hides one title/paragraph pair. backupAdVisible also decides whether
	 * applyProfile disables the backup reminder.
	 */
	private boolean backupAdVisible;
	private boolean authAdVisible;
	
	private MobileAppInfo mobileAppInfo;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JPanel jContentPanel;
    protected JLabel jImageLabel;
    private JPanel jIntroPanel;

    protected JIxdariaTextParagraph backupIntroParagraph;
    protected JIxdariaTextParagraph authIntroParagraph;
    private JIxdariaTextLabel backupTitleLabel;
    private JIxdariaTextLabel authTitleLabel;
    private JIxdariaTextParagraph newFeatureParagraph;

	public JMobileFeatureAdPanel(
		MainController parentFrame, Color sectionColor, RuntimeStatus runtimeStatus,
		boolean backupAdVisible, boolean authAdVisible,
		MobileAppInfo mobileAppInfo
	) {
		this.parentFrame = parentFrame;
		this.sectionColor = sectionColor;
		// Both null checks throw before initialize, so a rejected panel never builds components.
		if (runtimeStatus == null) {
			throw new RuntimeException("[JMobileFeatureAdPanel] Null RuntimeStatus");
		}
		this.runtimeStatus = runtimeStatus;
		this.backupAdVisible = backupAdVisible;
		this.authAdVisible = authAdVisible;
		
		if (mobileAppInfo == null)
		{
			throw new RuntimeException("[JMobileFeatureAdPanel] Null MobileAppInfo");
		}
		this.mobileAppInfo = mobileAppInfo;
		
		initialize();
	}

	private void initialize()
	{
		// createComponents must run first because the other two calls use its components. Any
		// exception is printed and swallowed, so the constructor can return a partly built panel.
		try
		{
			createComponents();
	        updateVisibility();
	        updateTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected void updateVisibility()
	{
		// A null sectionColor is ignored, so the headline keeps its current foreground.
		setSectionColor(sectionColor);
		
		// Each title hides together with its paragraph. If both flags are false, only the headline
		// and the image remain.
		backupTitleLabel.setVisible(backupAdVisible);
		backupIntroParagraph.setVisible(backupAdVisible);
		
		authTitleLabel.setVisible(authAdVisible);
		authIntroParagraph.setVisible(authAdVisible);
	}
	
	public void setSectionColor(Color aColor)
	{
		if (aColor == null) return;
		
		newFeatureParagraph.setForeground(aColor);
	}
	
	protected String getReminderMessage()
	{		
		// The app name is passed as the only argument, so the catalogue text can include it.
		return com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MOBILE_FEATURE_NEW_FEATURE_REMINDER", mobileAppInfo.getName());
	}
	
	public void updateTexts() {
		// These calls overwrite the placeholder English set in createComponents. The method is
		// public and can be called again to reload every text.
		newFeatureParagraph.setText(getReminderMessage());
		jImageLabel.setIcon(MOBILE_FEATURES_ICON);
		backupTitleLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MOBILE_BACKUP_INTRODUCTION_TITLE"));
		authTitleLabel.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MOBILE_AUTH_INTRODUCTION_TITLE"));
		backupIntroParagraph.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MOBILE_BACKUP_INTRODUCTION"));
		authIntroParagraph.setText(com.ixdaria.obx.core.CoreMessages.Messages.getMessage("MOBILE_AUTH_INTRODUCTION"));
	}
	
	public void applyProfile(final UserProfile profile)
	{
		try
		{
			// The reminder is disabled only when the backup block was shown, but the profile is
			// saved either way. A null profile with the flag set throws NullPointerException, and
			// the catch below handles it.
			if (backupAdVisible) profile.getMobileBackupSettings().setReminderEnable(false);
	           
	        LoginHelper.saveProfile(profile);
		}
		catch (Throwable t)
		{
			// Any Throwable, Errors included, lands here. Confirming calls applyProfile again with
			// the same profile, so each new failure brings up another message panel offering
			// another retry.
			JMessagePanel messagePanel = new JMessagePanel(parentFrame)
			{
				@Override
				public void onConfirm()
				{
					super.onConfirm();
					
					// re-submit request
					applyProfile(profile);
				}
			};
			messagePanel.setSectionColor(sectionColor);	
			// The message shown is the throwable's own message, which some exceptions leave null.
			messagePanel.showMessage(0, t.getMessage(), false);
		}
	}
	
	private void createComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        newFeatureParagraph = new JIxdariaTextParagraph();
        jContentPanel = new JPanel();
        jIntroPanel = new JPanel();
        backupTitleLabel = new JIxdariaTextLabel();
        backupIntroParagraph = new JIxdariaTextParagraph();
        authTitleLabel = new JIxdariaTextLabel();
        authIntroParagraph = new JIxdariaTextParagraph();
        jImageLabel = new JLabel();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        // No horizontal scroll bar is ever shown; only vertical scrolling is possible.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Margins are 50 px top and bottom and 100 px left and right. The 10 px gap separates the
        // headline (CENTER) from the content (SOUTH).
        scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(50, 100, 50, 100));
        scrollablePanel.setLayout(new java.awt.BorderLayout(0, 10));

        // Placeholder only; updateTexts replaces it with the catalogue message.
        newFeatureParagraph.setText("New {0} App, Free of Charge!");
        newFeatureParagraph.setFont(sectionTitleFont);
        scrollablePanel.add(newFeatureParagraph, java.awt.BorderLayout.CENTER);

        jContentPanel.setOpaque(false);
        jContentPanel.setLayout(new java.awt.BorderLayout(0,10));

        jIntroPanel.setOpaque(false);
        jIntroPanel.setLayout(new java.awt.GridBagLayout());

        backupTitleLabel.setText("Backup Your Mobile");
        backupTitleLabel.setFont(com.ixdaria.afc.ui.UiConstants.FONT_20_BOLD);
        // The intro grid is one column with rows 0 to 3: backup title, backup paragraph, auth
        // title, auth paragraph. This first title keeps the default RELATIVE grid position, which
        // puts it at row 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jIntroPanel.add(backupTitleLabel, gridBagConstraints);

        backupIntroParagraph.setText("Easily backup photos and videos to your PC or Mac through Wi-Fi. Stop paying for public cloud storage when local storage is free and MORE secured.");
        backupIntroParagraph.setFont(com.ixdaria.afc.ui.UiConstants.FONT_20);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // A positive weightx lets the paragraphs take extra width. The titles keep weight 0, and
        // in a single column any positive value has the same effect. The 20 px bottom inset
        // separates the backup block from the auth title.
        gridBagConstraints.weightx = 412;
        gridBagConstraints.insets = new Insets(0, 0, 20, 0);
        jIntroPanel.add(backupIntroParagraph, gridBagConstraints);

        authTitleLabel.setText("Keep Hackers Off");
        authTitleLabel.setFont(com.ixdaria.afc.ui.UiConstants.FONT_20_BOLD);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jIntroPanel.add(authTitleLabel, gridBagConstraints);

        authIntroParagraph.setText("All hackers delete backup data after compromising a machine. Use {0} to keep hackers off your backup data and turn ransomware harmless.");
        authIntroParagraph.setFont(com.ixdaria.afc.ui.UiConstants.FONT_20);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The last paragraph has no bottom inset, so the grid ends flush.
        gridBagConstraints.weightx = 412;
        jIntroPanel.add(authIntroParagraph, gridBagConstraints);

        jContentPanel.add(jIntroPanel, java.awt.BorderLayout.CENTER);

        // The image sits EAST at its icon size, and the intro panel in CENTER takes the remaining
        // width.
        jContentPanel.add(jImageLabel, java.awt.BorderLayout.EAST);

        scrollablePanel.add(jContentPanel, java.awt.BorderLayout.SOUTH);

        // scrollablePanel becomes the viewport view, and the scroll pane fills this panel through
        // BorderLayout CENTER.
        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, java.awt.BorderLayout.CENTER);
    }
}
