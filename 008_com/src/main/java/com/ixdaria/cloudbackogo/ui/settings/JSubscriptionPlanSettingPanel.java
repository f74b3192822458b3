/*
 * Shows the user's subscription plan inside the settings section. buildLayout creates a scrollable
 * page with a title, a three-column grid of plan values and a no-plan message, and updateTexts
 * then replaces the fixed English texts with bundle messages. The constructor runs buildLayout,
 * initHook and updateTexts in that order, since updateTexts needs the labels buildLayout creates.
 * loadSettings reads userProfile and shows either the grid, filled with quota, module and end-date
 * values, or the no-plan message, depending on whether the profile type is TRIAL. validateSettings
 * always returns true, and getTitle returns null.
 */
package com.ixdaria.cloudbackogo.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JSubscriptionPlanSettingPanel extends JSettingsBasicPanel implements HelpProvider
{

	private final MainController controller;
	private JIxdariaTextLabel allowedLabel;
	private JIxdariaTextLabel driveEnabledLabel;
	private JIxdariaTextLabel driveLabel;
	private JIxdariaTextLabel subscriptionEndTitleLabel;
	private JIxdariaTextLabel subscriptionEndDateLabel;
	private JIxdariaTextLabel office365MailQuotaLabel;
	private JIxdariaTextLabel microsoft365Label;
	private JIxdariaTextLabel usedOffice365MailLabel;
	private JIxdariaTextLabel noPlanLabel;
	/**
	 * Holds the no-plan message. Once a profile is loaded, loadSettings shows either this panel or
	 * jSettingsPanel, not both.
	 */
	private JPanel jNoPlanPanel;
	private JIxdariaTextLabel otherModulesValueLabel;
	private JIxdariaTextLabel otherModulesLabel;
	private JIxdariaTextLabel packageLabel;
	private JPanel jSettingsPanel;
	private JIxdariaTextLabel storageLabel;
	private JIxdariaTextLabel storageValueLabel;
	private JPanel jSubscriptionPlanPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;
	private JPanel jSubscriptionPlanTitlePanel;
	private JIxdariaTextLabel usedLabel;

	public JSubscriptionPlanSettingPanel( MainController controller )
	{
		this.controller = controller;

		initialize();
	}

	private void initialize()
	{
		// Any Throwable from building or labelling is printed and not rethrown, so the constructor
		// returns even if the panel is only partly built.
		try
		{
			buildLayout();

			initHook();

			updateTexts();
		}
		catch( Throwable t )
		{
			t.printStackTrace();
		}
	}

	private void initHook()
	{

	}

	/**
	 * Overwrites the English texts set in buildLayout with bundle messages, so it must run after
	 * buildLayout has created the labels. The value labels are left for loadSettings to fill. For
	 * the drive label, "CloudBacko" is passed to getMessage as a second argument.
	 */
	public void updateTexts()
	{
		titleLabel.setText( Messages.bundle.getMessage("SETTINGS_TAB_SUBSCRIPTION_PLAN" ) );
		// The storage heading joins two messages with a space, matching the "used / quota" value
		// that loadSettings builds.
		storageLabel.setText( Messages.bundle.getMessage( "STORAGE" ) + " " + Messages.bundle.getMessage("CBK_GO_USED_OVER_QUOTA" ));
		packageLabel.setText( Messages.bundle.getMessage( "PACKAGE" ) );
		allowedLabel.setText( Messages.bundle.getMessage( "ALLOWED" ) );
		usedLabel.setText( Messages.bundle.getMessage( "USED" ) );
		microsoft365Label.setText( Messages.bundle.getMessage( "CBK_GO_MICROSOFT365" ) );
		driveLabel.setText( Messages.bundle.getMessage( "CBK_GO_DRIVE", "CloudBacko"  ) );
		otherModulesLabel.setText( Messages.bundle.getMessage( "CBK_GO_OTHER_MODULES" ) );
		subscriptionEndTitleLabel.setText( Messages.bundle.getMessage( "CBK_GO_SUBSCRIPTION_END_TITLE" ) );
		noPlanLabel.setText( Messages.bundle.getMessage( "CBK_GO_NO_SUBSCRIPTION_PLAN" ) );

	}

	@Override
	public String getHelpFile()
	{
		return "Settings_SubscriptionPlan.html";
	}

	@Override
	public void loadSettings()
	{
		// With no profile, nothing is changed and both panels keep their current visibility.
		if(userProfile == null) return;

		// Only trial profiles get the no-plan message. Any other type, including null, takes the
		// plan branch, because the constant is the receiver of equals.
		if ( "TRIAL".equals( userProfile.getType() ) )
		{
			// show no plan info
			jSettingsPanel.setVisible( false );
			jNoPlanPanel.setVisible( true );
		}
		else
		{
			jNoPlanPanel.setVisible( false );
			jSettingsPanel.setVisible( true );

			// Total used storage.
			float usedQuotaInGB = (float) userProfile.getUsedQuota( false ) / ( 1024 * 1024 * 1024 );
			storageValueLabel.setText( String.format( "%.2f", usedQuotaInGB ) + Messages.bundle.getMessage("UNIT_GIGABYTE_SHORT_FORM") + " / " + userProfile.getStorageQuota() + Messages.bundle.getMessage("UNIT_GIGABYTE_SHORT_FORM") );

			// Row 2 shows the mail quota under Allowed and the used count under Used, both as
			// plain numbers.
			office365MailQuotaLabel.setText( String.valueOf( userProfile.getOffice365MailQuota() ) );
			usedOffice365MailLabel.setText( String.valueOf( userProfile.getUsedOffice365Mail() ) );

			// Drive module allowed.
			driveEnabledLabel.setText( Messages.bundle.getMessage( userProfile.isCloudbackoGoDriveEnabled() ? "YES" : "NO" ) );

			ModuleSettings m = userProfile.getModuleSettings();
			// True if any of the seven VM, Exchange or database module flags is set, and a single
			// Yes covers them all.
			boolean rc = m.isVMwareBackupEnabled() || m.isMSHyperVBackupEnabled() ||
							m.isMSExchangeMailboxBackupEnabled() || m.isMSExchangeBackupEnabled() ||
								m.isMariaDBBackupEnabled() || m.isMySQLBackupEnabled() || m.isMSSQLBackupEnabled();

			otherModulesValueLabel.setText( Messages.bundle.getMessage( rc ? "YES" : "NO" ) );

			// Subscription end date
			Date date = new Date( System.currentTimeMillis() + userProfile.getTrialExpiryDate() );
			String endDatString = DateUtil.format( date, "dd-MMM-yyyy" );
			subscriptionEndDateLabel.setText( endDatString );
		}
	}

	@Override
	protected String getTitle()
	{
		// Returns null; the visible heading is titleLabel, built in buildLayout.
		return null;
	}

	@Override
	public boolean validateSettings()
	{
		return true;
	}

	/**
	 * Builds the widget tree. scrollPane wraps scrollablePanel, which holds
	 * jSubscriptionPlanPanel, and that panel stacks the title panel, jSettingsPanel and
	 * jNoPlanPanel. The literal texts set here stay visible only until updateTexts runs.
	 */
	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jSubscriptionPlanPanel = new JPanel();
		jSubscriptionPlanTitlePanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jSettingsPanel = new JPanel();
		storageLabel = new JIxdariaTextLabel();
		packageLabel = new JIxdariaTextLabel();
		microsoft365Label = new JIxdariaTextLabel();
		otherModulesLabel = new JIxdariaTextLabel();
		driveLabel = new JIxdariaTextLabel();
		subscriptionEndTitleLabel = new JIxdariaTextLabel();
		storageValueLabel = new JIxdariaTextLabel();
		allowedLabel = new JIxdariaTextLabel();
		office365MailQuotaLabel = new JIxdariaTextLabel();
		otherModulesValueLabel = new JIxdariaTextLabel();
		driveEnabledLabel = new JIxdariaTextLabel();
		subscriptionEndDateLabel = new JIxdariaTextLabel();
		usedLabel = new JIxdariaTextLabel();
		usedOffice365MailLabel = new JIxdariaTextLabel();
		jNoPlanPanel = new JPanel();
		noPlanLabel = new JIxdariaTextLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setBackground(new Color(255, 255, 255));
		// Only vertical scrolling is offered.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jSubscriptionPlanPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jSubscriptionPlanPanel.setOpaque(false);
		jSubscriptionPlanPanel.setLayout(new BorderLayout());

		jSubscriptionPlanTitlePanel.setOpaque(false);
		jSubscriptionPlanTitlePanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setForeground(SETTINGS_SECTION_COLOR);
		titleLabel.setText("Subscription Plan");
		jSubscriptionPlanTitlePanel.add(titleLabel, BorderLayout.PAGE_START);

		jSubscriptionPlanPanel.add(jSubscriptionPlanTitlePanel, BorderLayout.NORTH);

		jSettingsPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		jSettingsPanel.setOpaque(false);

		GridBagLayout gbl_jSettingsPanel = new GridBagLayout();
		// Equal weights of 3.0 split any extra width evenly across the three columns: the row
		// titles, the Allowed values and the Used values.
		gbl_jSettingsPanel.columnWeights = new double[]{3.0, 3.0, 3.0};
		jSettingsPanel.setLayout(gbl_jSettingsPanel);

		storageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		storageLabel.setText( "Storage" );
		storageLabel.setFont( boldTextFont );
		// Column 0 holds the row titles: storage in row 0, package 1, Microsoft 365 2, other
		// modules 3, drive 4 and end date 6. Row 5 has no component, so it takes no height.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(storageLabel, gridBagConstraints);

		packageLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		packageLabel.setText( "Package" );
		packageLabel.setFont( boldTextFont );

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(packageLabel, gridBagConstraints1);

		microsoft365Label.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		microsoft365Label.setText("Microsoft 365");

		// No gridy is set, so it stays RELATIVE and the label goes just below the previously added
		// component, packageLabel, which puts it in row 2. Adding it at another point in this
		// sequence would move it.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(microsoft365Label, gridBagConstraints2);

		otherModulesLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		otherModulesLabel.setText("Other Modules (database, VM)");

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 3;
		gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(otherModulesLabel, gridBagConstraints3);

		driveLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		driveLabel.setText("CloudBacko Drive");

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 4;
		gridBagConstraints4.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(driveLabel, gridBagConstraints4);

		subscriptionEndTitleLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		subscriptionEndTitleLabel.setText( "Subscription End Date" );

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 6;
		gridBagConstraints5.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(subscriptionEndTitleLabel, gridBagConstraints5);

		// Column 1 of row 0 holds the "used / quota" storage text. Row 1 of columns 1 and 2 holds
		// the Allowed and Used headings for the Microsoft 365 values in row 2.
		storageValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(storageValueLabel, gridBagConstraints6);

		allowedLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		allowedLabel.setText("Allowed");
		allowedLabel.setFont( boldTextFont );

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(allowedLabel, gridBagConstraints7);

		office365MailQuotaLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(office365MailQuotaLabel, gridBagConstraints8);

		otherModulesValueLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.gridy = 3;
		gridBagConstraints9.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(otherModulesValueLabel, gridBagConstraints9);

		driveEnabledLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 4;
		gridBagConstraints10.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(driveEnabledLabel, gridBagConstraints10);

		subscriptionEndDateLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		subscriptionEndDateLabel.setText("2022-08-22");

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.gridy = 6;
		// Spans columns 1 and 2, so the date text can use the width of both.
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(subscriptionEndDateLabel, gridBagConstraints11);

		usedLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		usedLabel.setText("Used");
		usedLabel.setFont( boldTextFont );

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 2;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(usedLabel, gridBagConstraints12);

		usedOffice365MailLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 2;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.anchor = GridBagConstraints.FIRST_LINE_START;
		jSettingsPanel.add(usedOffice365MailLabel, gridBagConstraints13);

		jSubscriptionPlanPanel.add(jSettingsPanel, BorderLayout.CENTER);

		jNoPlanPanel.setOpaque(false);
		jNoPlanPanel.setLayout(new BorderLayout());

		noPlanLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		noPlanLabel.setText("User is not subscribed to any plan.");
		jNoPlanPanel.add(noPlanLabel, BorderLayout.CENTER);

		// The no-plan panel sits at PAGE_END below the grid, and loadSettings hides one of the
		// two.
		jSubscriptionPlanPanel.add(jNoPlanPanel, BorderLayout.PAGE_END);

		// At NORTH the content keeps its preferred height at the top of the scrollable panel
		// instead of being stretched.
		scrollablePanel.add(jSubscriptionPlanPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
