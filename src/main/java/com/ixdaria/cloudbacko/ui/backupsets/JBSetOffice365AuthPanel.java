/*
 * Office 365 authentication panel for a backup set: a scroll pane holds a titled section whose
 * body is an inner input panel bound to the set's Exchange Online destination. The constructor
 * builds the components, then adds the input panel, then sets the title. This order is needed
 * because the last two steps use fields created by the first. prepareAuthSettings reads the
 * entered site, app ID and secret, blanks the username, password and client secret, and stores the
 * result for getAuthSettings. It opens the Exchange manager only when both client and tenant IDs
 * are present. The inner panel reuses the Office 365 destination form with its password, username
 * and status parts hidden.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JBSetOffice365AuthPanel extends JPanel implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant
{
	private MainController uiContext = null;

	private Color sectionColor = null;

	private BackupSet backupSet = null;


	/**
	 * Null until prepareAuthSettings runs; getAuthSettings returns whatever it last stored.
	 */
	private AppCredentials authSettings = null;
	private JOffice365InputPanel inputPanel = null;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jAuthPanel;

	private JPanel jDestItemPanel;

	private JFixedWidthPanel fixedWidthPanel;

	private JPanel jOffice365ExchangeOnlinePanel;

	private JSubTitleLabel titleLabel;

	// ---------------------------------------- CONSTRUCTORS ---------------------------------------

	public JBSetOffice365AuthPanel(MainController uiContext, Color sectionColor, BackupSet backupSet)
	{
		this.uiContext = uiContext;
		this.sectionColor = sectionColor;
		this.backupSet = backupSet;

		init();
	}

	private void init()
	{
		try
		{
			createComponents();
			addInputPanel();
			refreshTitle();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private void addInputPanel()
	{
		// The destination ID is null when the set has no Exchange Online destination.
		inputPanel = new JOffice365InputPanel(uiContext, sectionColor, backupSet, getOffice365DestinationId(backupSet));
		jDestItemPanel.add(inputPanel, BorderLayout.CENTER);
	}

	public void refreshTitle()
	{
		// Replaces the fixed text set in createComponents with the bundle message.
		titleLabel.setText(CoreMessages.BUNDLE.getMessage("OFFICE365"));
	}

	public void prepareAuthSettings()
	{
		AppCredentials accessInfo = inputPanel.createAuthSettings();
		// The credentials are built from the entered secret, then username, password and client
		// secret are blanked, so the stored object holds none of them.
		accessInfo.setUsername("");
		accessInfo.setPassword("");
		accessInfo.setClientSecret("");
		this.authSettings = accessInfo;

		// Null and empty count alike. A missing ID skips the Exchange manager but still leaves the
		// credentials stored.
		if (authSettings.getClientId() == null || "".equals(authSettings.getClientId()) || authSettings.getTenantId() == null || "".equals(authSettings.getTenantId())) {
		    // nothing more to fill in without both client and tenant IDs
		    return;
        }

        ProjectInfo info = AppContext.getProjectInfo();
        // Opens the manager with the project's locale and temp directory; the final false is
        // passed as given.
        BackupSetHandler.openExchangeManagerWithOption(authSettings, info.getLocale(), info.getTmpHome(), false);
	}

	public AppCredentials getAuthSettings()
	{
		return this.authSettings;
	}

	private String getOffice365DestinationId(BackupSet backupSet)
	{
		Office365ExchangeOnlineDestination dest = backupSet.getOffice365ExchangeOnlineDestination();
		return dest == null ? null : dest.getID();
	}

	// ---------------------------------------- PRIVATE METHODS ------------------------------------

	private void createComponents()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jAuthPanel = new JPanel();
		jOffice365ExchangeOnlinePanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jDestItemPanel = new JPanel();


		setOpaque(false);
		setLayout(new BorderLayout());

		// Horizontal scrolling is turned off, so the content is limited to the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		// Leaves 32 pixels above and 30 pixels below the content. VERTICAL fill later stretches
		// this panel to the available height while keeping it centred at its own width.
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		jAuthPanel.setOpaque(false);
		jAuthPanel.setLayout(new BorderLayout());

		jOffice365ExchangeOnlinePanel.setOpaque(false);
		jOffice365ExchangeOnlinePanel.setLayout(new BorderLayout());

		titleLabel.setForeground(sectionColor);
		titleLabel.setText("Office 365");

		jOffice365ExchangeOnlinePanel.add(titleLabel, BorderLayout.NORTH);

		jDestItemPanel.setOpaque(false);
		jDestItemPanel.setLayout(new BorderLayout());

		jOffice365ExchangeOnlinePanel.add(jDestItemPanel, BorderLayout.CENTER);

		jAuthPanel.add(jOffice365ExchangeOnlinePanel, BorderLayout.CENTER);

		// NORTH keeps the auth section at the top of the fixed-width panel however tall that panel
		// grows.
		fixedWidthPanel.add(jAuthPanel, BorderLayout.NORTH);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	// ---------------------------------------- INNER CLASS ----------------------------------------

	public class JOffice365InputPanel extends JBSetOffice365Panel$JBSetOffice365DestinationItemPanel
	{

		public JOffice365InputPanel(MainController uiContext, Color sectionColor, BackupSet backupSet, String destId)
		{
			// The flag after destId is true only when the set has no Exchange Online destination
			// ID.
			super(uiContext, sectionColor, null, backupSet, destId, destId == null, null);
			initComponents();
		}

		private void initComponents()
		{
			// Texts are set before the destination loads, and the layout defaults run last; any
			// exception from these steps is printed.
			try
			{
				this.updateTexts(); // refreshLabels: the 008 base's text hook
				loadDestination(backupSet.getOffice365ExchangeOnlineDestination()); // setDestination: the base's form load hook
				layoutOffice365Controls(); // applyDefaults -> layoutOffice365Controls (the override below)
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// ---------------------------------------- PUBLIC METHODS -------------------------------------

		@Override
		public void updateTexts()
		{
			super.updateTexts();

			// After the base texts, the scope label and both scope radios are relabelled from the
			// bundle.
			this.office365BackupScopeLabel.setText(CoreMessages.BUNDLE.getMessage("BACKUP_SCOPE"));
			this.entireOrganizationRadioButton.setText(CoreMessages.BUNDLE.getMessage("OFFICE_365_BACKUP_SCOPE_ORGANIZATION"));
			this.authorizationRadio.setText(CoreMessages.BUNDLE.getMessage("OFFICE_365_BACKUP_SCOPE_LOGIN_USER"));
		}

		@Override
		protected void loadDestination(AbstractDestination dest)
		{
			super.loadDestination(dest);
			// A missing destination becomes (null, null), which applyListStatus sends to its last
			// branch, so the site list is shown.
			Office365ExchangeOnlineDestination exchangeDest = dest == null ? null : (Office365ExchangeOnlineDestination) dest;
			if (exchangeDest == null)
			{
				applyListStatus((ListAllUsersStatus) null, (ListAllSitesStatus) null);
			}
			else
			{
				applyListStatus(exchangeDest.getListAllUsersStatus(), exchangeDest.getListAllSitesStatus());
			}
		}

		// ---------------------------------------- PROTECTED METHODS ----------------------------------

		@Override
		protected void layoutOffice365Controls() // applyDefaults: the O365 base's control defaults (password panels hidden, scope for OBM/CBP)
		{
			// Hides the password, app password, username and status panels. The scope panel shows
			// only for OBM or CBP projects, with its label and radios disabled. The status hint
			// panel ends hidden, and the app ID, secret and site fields stay editable.
			this.jPasswordPanel.setVisible(false);
			this.jOffice365AppPasswordPanel.setVisible(false);
			ProjectInfo projectInfo = AppContext.getProjectInfo();
			this.jOffice365BackupScopePanel.setVisible(projectInfo.isOBM() || projectInfo.isCBP());
			this.office365BackupScopeLabel.setEnabled(false);
			this.authorizationRadio.setEnabled(false);
			this.entireOrganizationRadioButton.setEnabled(false);
			this.statusHintPanel.setVisible(true);
			this.jUsernamePanel.setVisible(false);
			this.appIdField.setEnabled(true);
			this.secretField.setEnabled(true);
			this.siteField.setEnabled(true);
			this.jStatusPanel.setVisible(false);
			this.statusHintPanel.setVisible(false);
		}

		@Override
		protected void updateComponentsEnabled(boolean isEnabled) // setFieldsEnabled: the 008 base's enable hook
		{
			// After the base hook, the access key field, the secret field and both scope radios
			// follow isEnabled, so enabling turns on the radios that the layout defaults disabled.
			super.updateComponentsEnabled(isEnabled);

			this.accessKeyField.setEnabled(isEnabled);
			this.secretField.setEnabled(isEnabled);
			this.entireOrganizationRadioButton.setEnabled(isEnabled);
			this.authorizationRadio.setEnabled(isEnabled);
		}

		@Override
		protected void setAuthVisible(boolean isVisible)
		{
			// The argument is ignored: the auth controls and the status panel stay hidden.
			super.setAuthVisible(false);
			this.jStatusPanel.setVisible(false);
		}

		@Override
		protected boolean isPasswordRequired()
		{
			return false;
		}

		// ------------------------------- Office 365 Specific Method ---------------------------------

		public AppCredentials createAuthSettings()
		{
			// The access key field is cleared, and empty strings fill the first three slots. Only
			// the site URL, app ID and app secret come from the form.
			this.accessKeyField.setText("");
			return super.buildAccessInfo("", "", "", getSiteUrl(), getAppId(), getAppSecret());
		}

		private void applyListStatus(ListAllUsersStatus listAllUsersStatus, ListAllSitesStatus listAllSitesStatus)
		{

			// If either list is ALLOW, only the user list is shown and the site list is left as it
			// was. If both are NOT_SET, both lists are hidden. Anything else shows the site list;
			// for example, users null and sites null fail both tests and reach the last branch.
			if (listAllUsersStatus == ListAllUsersStatus.ALLOW || listAllSitesStatus == ListAllSitesStatus.ALLOW)
			{
				this.setUserListVisible(true);
			}
			else if (listAllUsersStatus == ListAllUsersStatus.NOT_SET && listAllSitesStatus == ListAllSitesStatus.NOT_SET)
			{
				this.setUserListVisible(false);
				this.setSiteListVisible(false);
			}
			else
			{
				this.setSiteListVisible(true);
			}

		}
	}
}
