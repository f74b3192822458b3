/*
 * Swing panel that edits the Microsoft Exchange Server mail settings of a backup set: a version
 * combo box, a read-only mode field and, in EWS mode only, an embedded server mail source item
 * panel. loadBackupSet must run first: it stores the set, clones its MSExMailboxSettings, picks
 * the version and calls refreshServerSettings, which the combo box also triggers for each newly
 * selected item. refreshServerSettings derives or reads the mode and rebuilds the item panel
 * against a clone of the backup set that carries the edited settings. The shared sourceSelector
 * feeds chosen sources back through setSource, and saveSettings hands EWS saves to the item panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.ProxyConfig; // ConnectionOption -> built ProxyConfig (last parameter of the built ExchangeServerAccessInfo ctor)
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo; // ExchangeServerInfo -> built ExchangeServerAccessInfo (same 8-argument server-list form)
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.renronor.exchange.RequestServerVersion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetMSExchangeMailPanel extends JPanel implements Constant, RestorePanel {

	/**
	 * Wraps the single serverHost in a one-element list and passes the other arguments unchanged
	 * to the ExchangeServerAccessInfo constructor; for example, host "mail01" gives the server
	 * list ["mail01"].
	 */
	static ExchangeServerAccessInfo createMailSourceItem(String serverHost,
			RequestServerVersion version,
			String channel,
			String rootdomain,
			List<IConstant$ExchangeObjectType> objectTypeFilter,
			ListAllUsersStatus listAllUsersEnabled,
			String retryAfter,
			ProxyConfig isCertificateAuthentication) {
		return new ExchangeServerAccessInfo(new ArrayList<String>() {{ add(serverHost); }},
				version,
				channel,
				rootdomain, objectTypeFilter, listAllUsersEnabled, retryAfter,
				isCertificateAuthentication
				);
	}

	/**
	 * Controller that is handed to the item panel and used as the owner of the missing-source
	 * message.
	 */
	protected MainController backupSetPanel = null;

	/**
	 * Defaults to BACKUP_SETS_SECTION_COLOR from Constant; the constructor replaces it only with a
	 * non-null color, and it is passed on to each item panel.
	 */
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;

	/**
	 * Null until loadBackupSet runs; setSource and updateEnabledState check for that null.
	 */
	protected BackupSet backupSet = null;

	/**
	 * Clone of the set's settings made by loadBackupSet; version, mode and source edits all go
	 * into this copy.
	 */
	protected MSExMailboxSettings mailboxSettings = null;

	/**
	 * Null until refreshServerSettings runs in EWS mode, and replaced by a new instance on every
	 * such refresh.
	 */
	JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel serverSourceItemPanel;

	/**
	 * Shared with every item panel; the listener registered in init turns its change and refresh
	 * events into setSource calls.
	 */
	private BackupSetWrapper sourceSelector = new BackupSetWrapper();

	private JPanel jMSExchangeMailPanel;
	private JPanel jMSExchangeServerMailSettingPanel;
	private JIxdariaTextLabel modeLabel;
	private JPanel jMSExchangeServerModePanel;
	private JIxdariaTextField modeField;
	private JPanel jMSExchangeServerPanel;
	protected JSubTitleLabel titleLabel;
	private JIxdariaComboBox versionComboBox;
	private JIxdariaTextLabel versionLabel;
	private JPanel jMSExchangeServerVersionComboBoxPanel;

	public JBSetMSExchangeMailPanel(MainController backupSetPanel, Color sectionColor) {
		this.backupSetPanel = backupSetPanel;
		if (sectionColor != null) {
			this.sectionColor = sectionColor;
		}
		init();
	}

	/**
	 * The components must exist before the model and labels are set on them; any Throwable is only
	 * printed, so a failure can leave the panel partly built.
	 */
	private void init() {
		try {
			createComponents();
			initVersionModel();
			updateLabels();
			registerSourceListener();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void initVersionModel() {
		// Starting model with every version; loadBackupSet replaces it with the list that fits the
		// loaded set.
		versionComboBox.setModel(new DefaultComboBoxModel(MAPIExMessageBackupManager.EXCHANGE_VERSIONS));
	}

    /**
     * Replaces the English placeholder texts set in createComponents with bundle messages; because
     * it only sets texts, it can be called again.
     */
    public void updateLabels() {
        titleLabel.setText(Messages.bundle.getMessage("MICROSOFT_EXCHANGE_SERVER"));
        versionLabel.setText(Messages.bundle.getMessage("BSET_VERSION"));
        modeLabel.setText(Messages.bundle.getMessage("MODE"));
    }

    private void registerSourceListener() {
		sourceSelector.addListener(new ListListener() {
			@Override
			public void onChanged(ListEvent ev) {
				// Only ExchangeServerMailSource items are forwarded; items of any other type are
				// ignored.
				Object srcPanelSrc = ev.getItem();
				if (srcPanelSrc instanceof ExchangeServerMailSource) {
					setSource((ExchangeServerMailSource) srcPanelSrc);
				}
			}

			@Override
			public void onRefresh() {
				// Re-applies the destination of the current item panel when it is an
				// ExchangeServerMailSource; without an item panel nothing happens.
				Object srcborselPanelSrc = null;
				if (serverSourceItemPanel != null) {
					AbstractDestination isNewBackupSetSrc = serverSourceItemPanel.destination;
					if (isNewBackupSetSrc instanceof ExchangeServerMailSource) {
						srcborselPanelSrc = isNewBackupSetSrc;
					}
				}
				if (srcborselPanelSrc instanceof ExchangeServerMailSource) {
					setSource((ExchangeServerMailSource) srcborselPanelSrc);
				}
			}

		});
	}

	/**
	 * Does nothing unless the backup set, the settings and the source are all non-null and the
	 * mode is "EWS", so a MAPI-mode settings object never receives a source.
	 */
	protected void setSource(ExchangeServerMailSource source) {
		if (backupSet == null || mailboxSettings == null || source == null) {
			return;
		}

		if (!"EWS".equals(mailboxSettings.getMode())) {
			return;
		}

		mailboxSettings.setSource(source);
	}

	/**
	 * When the set's application settings are not MSExMailboxSettings (null included, since
	 * instanceof is false for null), new default settings are stored on the backup set itself, so
	 * this getter can change backupSet; it needs a non-null backupSet.
	 */
	public MSExMailboxSettings getMailboxSettings() {
		AbstractApplicationSettings settings = backupSet.getApplicationSettings();
		if (!(settings instanceof MSExMailboxSettings)) {
			settings = new MSExMailboxSettings();
			backupSet.setApplicationSettings(settings);
		}
		return (MSExMailboxSettings) settings;
	}

	/**
	 * A non-EWS mode returns the settings unchanged without saving; EWS mode requires an item
	 * panel and returns null when its save reports false; an Error or other non-Exception
	 * Throwable is wrapped in an Exception that keeps its message and cause.
	 */
	public MSExMailboxSettings saveSettings() throws Exception {
		if (backupSet == null) {
			throw new RuntimeException("[JBSetMSExchangeMailPanel.saveToBackupSet] Backup Set cannot be NULL.");
		}

		if (!"EWS".equals(mailboxSettings.getMode())) {
			return mailboxSettings;
		}

		if (serverSourceItemPanel == null) {
			throw new RuntimeException("[JBSetMSExchangeMailPanel.saveToBackupSet] jBSetOffice365ExchangeOnlineDestinationItemPanel is not available.");
		}

		try {
			boolean ok = serverSourceItemPanel.saveSettings(); // save -> base saveSettings (the item panel's save into the set)
			return ok ? mailboxSettings : null;
		}
		catch (Throwable e) {
			if (e instanceof Exception) {
				throw (Exception) e;
			}
			throw new Exception(e.getMessage(), e);
		}
	}

	/**
	 * New sets get NEW_BACKUP_SET_EXCHANGE_VERSIONS and existing sets EXCHANGE_VERSIONS; a version
	 * missing from the list (index -1) falls back to the first option, and if setSelectedIndex
	 * changes the selection the item listener runs refreshServerSettings.
	 */
	private void updateVersionSelection(MSExMailboxSettings settings) {
		BackupSetTypeOption[] options = BSetHandler.isNewBackupSet(backupSet) ? MAPIExMessageBackupManager.NEW_BACKUP_SET_EXCHANGE_VERSIONS : MAPIExMessageBackupManager.EXCHANGE_VERSIONS;

		versionComboBox.setModel(new DefaultComboBoxModel(options));

		int index = BackupSetTypeOption.indexOf(options, settings.getVersion());
		versionComboBox.setSelectedIndex(index < 0 ? 0 : index);
	}

	public String getSelectedVersion() {
		Object ver = versionComboBox.getSelectedItem();
		// Returns the option's value, or "" when nothing is selected or the item is not a
		// BackupSetTypeOption.
		return ver instanceof BackupSetTypeOption ? ((BackupSetTypeOption) ver).getValue() : "";
	}

	/**
	 * A null set is ignored and the previous state is kept; for a new set the title is hidden and
	 * the installed Exchange version is detected, and a failed detection leaves the stored
	 * version.
	 */
	public void loadBackupSet(BackupSet backupSet) {
		if (backupSet == null) {
			return;
		}
		this.backupSet = backupSet;

		boolean isNewBackupSet = BSetHandler.isNewBackupSet(backupSet);
		titleLabel.setVisible(!isNewBackupSet);

		// Edits go to a clone, so the set's own settings object is not changed by this panel.
		this.mailboxSettings = getMailboxSettings().clone();

		if (isNewBackupSet) {
			try {
				String installedVersion = MAPIExMessageBackupManager.getExchangeVersion(MAPIExMessageBackupManager.getProductName());
				mailboxSettings.setVersion(installedVersion);
			}
			catch (Exception e) { }
		}

		updateVersionSelection(mailboxSettings);

		refreshServerSettings();
	}

	/**
	 * The combo box value always overwrites the stored version, so a version that fell back to the
	 * first option is replaced by that option.
	 */
	private void refreshServerSettings() {
		// take over the selected version
		String version = getSelectedVersion();
		mailboxSettings.setVersion(version);

		// a new backup set derives its mode from the version
		boolean isNewBackupSet = BSetHandler.isNewBackupSet(backupSet);
		jMSExchangeServerModePanel.setVisible(!isNewBackupSet);

		boolean isEwsMode;
		// A new set takes its mode from the version (Exchange 2013 or above gives "EWS", anything
		// else "MAPI") and hides the mode panel; an existing set keeps its stored mode.
		if (isNewBackupSet) {
			isEwsMode = MSExchangeBackupManager.isExchange2013orAboveType(version);
			mailboxSettings.setMode(isEwsMode ? "EWS" : "MAPI");
		} else {
			isEwsMode = "EWS".equals(mailboxSettings.getMode());
		}
		String mode = mailboxSettings.getMode();

		// set mode
		int ind = BackupSetTypeOption.indexOf(MSExchangeBackupManager.MODES, mode);
		// The mode must be one of MODES; a stored mode that is null or unknown stops the refresh
		// with a RuntimeException.
		if (ind == -1) {
			throw new RuntimeException("[JBSetDestinationItemPanel.doMSExchangeServerVersionSelected] Mode not defined: " + mode);
		}
		modeField.setValue(MSExchangeBackupManager.MODES[ind].getLabel()); // setTextValue = JIxdariaTextField.setValue

		// The item panel container is shown only in EWS mode; MAPI mode returns before any item
		// panel is built.
		jMSExchangeServerMailSettingPanel.setVisible(isEwsMode);

		if (!isEwsMode) {
			return; // done, early return
		}

		 //  EWS mode from here

		jMSExchangeServerMailSettingPanel.removeAll();

		// An existing set without a source gets an empty one, and the user is told the source
		// information must be entered; a new set passes a null sourceId to the item panel.
		isNewBackupSet = BSetHandler.isNewBackupSet(backupSet);
		ExchangeServerMailSource source = mailboxSettings.getSource();

		String sourceId = null;
		if (! isNewBackupSet) {
			if (source == null) {
				source = new ExchangeServerMailSource();
				JBackupSetDetailsPanel.showMessage(backupSetPanel, 2,
						Messages.bundle.getMessage("EXCHANGE_SRC_INFO_MISSING_AND_REQUIRE_ENTERING")
				);
			}
			sourceId = source.getID();
			setSource(source);
		}

		// The item panel gets a clone of the set that carries the settings being edited, so it
		// sees the current edits instead of the stored settings.
		BackupSet bsetFromo365e = backupSet.clone();
		bsetFromo365e.setApplicationSettings(mailboxSettings); // the copy carries the settings being edited

		// The overrides route the item panel's disable and enable requests to this whole panel, so
		// they also switch the version combo box.
		serverSourceItemPanel =
				new JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel(backupSetPanel, sectionColor, sourceSelector, bsetFromo365e,
						sourceId, isNewBackupSet, mailboxSettings) {
					@Override
					protected void disablePanel() {JBSetMSExchangeMailPanel.this.disableEditing();} // disableOwner/enableOwner -> base disablePanel/enablePanel (JBSetCloudFilePanel routes them the same way)
					@Override
					protected void enablePanel() {JBSetMSExchangeMailPanel.this.enableEditing();}
				};

		jMSExchangeServerMailSettingPanel.add(serverSourceItemPanel, BorderLayout.CENTER);
		// Refreshes the panel so the new item panel, added after removeAll, is laid out and
		// painted.
		updateUI();
	}

	/**
	 * Hooks called by the item panel's disablePanel and enablePanel overrides.
	 */
	protected void disableEditing() { setEnabled(false); }
	protected void enableEditing() { setEnabled(true); }

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		updateEnabledState(enabled);
	}

	/**
	 * The version combo box is enabled only when enabled is true and no set is loaded or the set
	 * is new; for an existing set with enabled true it stays disabled, so its version cannot
	 * change.
	 */
	protected void updateEnabledState(boolean enabled) {
		// the version can only be chosen when no backup set is loaded or it is a new one
		boolean isNewBackupSet = (backupSet == null || BSetHandler.isNewBackupSet(backupSet));
		versionComboBox.setEnabled(enabled && isNewBackupSet);

		if (serverSourceItemPanel != null) {
			serverSourceItemPanel.setEnabled(enabled);
		}
	}

	/**
	 * New sets skip the privilege check; for existing sets the MS Exchange Server general settings
	 * privilege is applied to this panel, then the item panel applies its own privileges.
	 */
	protected void applyPrivilege() {
		if (BSetHandler.isNewBackupSet(backupSet)) {
			return;
		}

		PrivilegeChecker.apply(this, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(), backupSet);

		if (serverSourceItemPanel != null) {
			serverSourceItemPanel.applyPrivileges();
		}
	}

	/**
	 * Layout: title north, version box center and mode panel south inside the server panel; that
	 * server panel sits north and the item panel container center of the mail panel.
	 */
	private void createComponents() {
		jMSExchangeMailPanel = new JPanel();
		jMSExchangeServerPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jMSExchangeServerVersionComboBoxPanel = new JPanel();
		versionLabel = new JIxdariaTextLabel();
		versionComboBox = new JIxdariaComboBox();
		jMSExchangeServerModePanel = new JPanel();
		modeLabel = new JIxdariaTextLabel();
		modeField = new JIxdariaTextField(true);
		jMSExchangeServerMailSettingPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		//======== jMSExchangeMailPanel ========
		jMSExchangeMailPanel.setOpaque(false);
		jMSExchangeMailPanel.setLayout(new BorderLayout());

		//======== jMSExchangeServerPanel ========
		jMSExchangeServerPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMSExchangeServerPanel.setOpaque(false);
		jMSExchangeServerPanel.setLayout(new BorderLayout());

		//---- titleLabel ----
		titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Microsoft Exchange Server");
		titleLabel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		jMSExchangeServerPanel.add(titleLabel, BorderLayout.NORTH);

		//======== jMSExchangeServerVersionComboBoxPanel ========
		jMSExchangeServerVersionComboBoxPanel.setOpaque(false);
		GridBagLayout jMSExchangeServerVersionComboBoxPanelLayout = new GridBagLayout();
		jMSExchangeServerVersionComboBoxPanelLayout.columnWidths = new int[] {0};
		// Row 1 is a 4-pixel gap between the label in row 0 and the field in row 2.
		jMSExchangeServerVersionComboBoxPanelLayout.rowHeights = new int[] {0, 4, 0};
		jMSExchangeServerVersionComboBoxPanel.setLayout(jMSExchangeServerVersionComboBoxPanelLayout);

		//---- versionLabel ----
		versionLabel.setText("Version");
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		jMSExchangeServerVersionComboBoxPanel.add(versionLabel, gbc);

		//---- versionComboBox ----
		versionComboBox.setEnabled(false);
		versionComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				onVersionChanged(e);
			}
		});
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		jMSExchangeServerVersionComboBoxPanel.add(versionComboBox, gbc);

		jMSExchangeServerPanel.add(jMSExchangeServerVersionComboBoxPanel, BorderLayout.CENTER);

		//======== jMSExchangeServerModePanel ========
		jMSExchangeServerModePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMSExchangeServerModePanel.setOpaque(false);
		jMSExchangeServerModePanel.setLayout(new GridBagLayout());

		//---- modeLabel ----
		modeLabel.setText("Mode");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		jMSExchangeServerModePanel.add(modeLabel, gbc);

		//---- modeField ----
		modeField.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.LINE_START;
		jMSExchangeServerModePanel.add(modeField, gbc);

		jMSExchangeServerPanel.add(jMSExchangeServerModePanel, BorderLayout.SOUTH);

		jMSExchangeMailPanel.add(jMSExchangeServerPanel, BorderLayout.NORTH);

		//---- jMSExchangeServerMailSettingPanel ----
		jMSExchangeServerMailSettingPanel.setOpaque(false);
		jMSExchangeServerMailSettingPanel.setLayout(new BorderLayout());

		jMSExchangeMailPanel.add(jMSExchangeServerMailSettingPanel, BorderLayout.CENTER);

		add(jMSExchangeMailPanel, BorderLayout.CENTER);
	}


	private void onVersionChanged(ItemEvent e) {
		// A selection change fires DESELECTED for the old item and SELECTED for the new one; only
		// SELECTED is handled, so each change refreshes once.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return; // ignore
		}

		refreshServerSettings();
	}
}
