/*
 * Edits the Exchange Server settings of a backup set: the server version, the access mode derived
 * from it and, in EWS mode, an embedded server settings panel. setBackupSet takes a clone of the
 * set's mailbox settings, fills the version combo and calls refreshModeDetails, which also runs
 * when a new version is selected. refreshModeDetails writes the version into the settings, picks
 * or reads the mode, and rebuilds the embedded panel only for EWS. Source changes from that panel
 * arrive through a shared event dispatcher and are copied into the settings by applySource.
 * validateSettings asks the embedded panel to save before returning the settings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.SourceEvent;
import com.ixdaria.backup.cmd.SourceListener;
import com.ixdaria.backup.cmd.TextLabel;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MSExchangeSettingsPanel extends JPanel implements com.ixdaria.afc.cloud.office365.exchange.Constant, BackupSetAware
{
	protected MainController selectionItem = null;
	protected Color backgroundColor = bg;
	protected BackupSet backupSet = null;
	/**
	 * Set in setBackupSet from a clone of the backup set's mailbox settings; version, mode and
	 * source edits are written to this object.
	 */
	protected MSExMailboxSettings mailboxSettings = null;
	/**
	 * Created by refreshModeDetails only when the mode is EWS, and null before that.
	 */
	ExchangeSettingsPanel exchangePanel;
	/**
	 * Passed to each embedded settings panel so that its source events reach the listener added in
	 * registerListener.
	 */
	private FilterCallback eventDispatcher = new FilterCallback();

private JPanel mainPanel;
private JPanel serverPanelHolder;
private TextLabel modeLabel;
private JPanel modePanel;
private FileNameField modeCombo;
private JPanel headerPanel;
protected NoteLabel titleLabel;
private ComboField versionCombo;
private TextLabel versionLabel;
private JPanel versionPanel;

	public MSExchangeSettingsPanel(MainController selectionItem, Color backgroundColor)
	{
		this.selectionItem = selectionItem;
		if (backgroundColor != null)
		{
			this.backgroundColor = backgroundColor;
		}
		
		initialize();
	}

	private void initialize()
	{
		// Errors are printed and not rethrown, so construction always completes.
		try
		{
			buildUi();
			// The combo is filled before any backup set is known; loadVersionSelection replaces
			// the model later.
			populateVersionCombo();
			refreshLabels();
			registerListener();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	private void populateVersionCombo()
	{
		versionCombo.setModel(new javax.swing.DefaultComboBoxModel<OptionItem>(MAPIExMessageBackupManager.VERSION_OPTIONS));
	}

	public void refreshLabels()
	{
		titleLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("MICROSOFT_EXCHANGE_SERVER"));
		versionLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("BSET_VERSION"));
		modeLabel.setText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("MODE"));
	}

	private void registerListener()
	{
		this.eventDispatcher.addListener(new SourceListener()
		{

			@Override
			public void onSourceChanged(SourceEvent evt)
			{
				Object source = evt.getValue();
				
				// Event values of any other type are ignored.
				if(source instanceof ExchangeServerMailSource) 
				{
					applySource((ExchangeServerMailSource) source);
				}	
			}
			
			@Override
			public void onRefresh()
			{
				// On refresh the source is read back from the embedded panel's destination, and
				// only when that is an Exchange mail source.
				AbstractDestination src =  (exchangePanel != null)? exchangePanel.destination : null;
				if(src instanceof ExchangeServerMailSource)
				{
					applySource((ExchangeServerMailSource) src);
				}
			}
		});
	}
	
	protected void applySource(ExchangeServerMailSource source)
	{
		if(backupSet != null && mailboxSettings != null && source != null)
		{
			// Sources are stored only in EWS mode; in any other mode the call does nothing.
			if (!"EWS".equals(mailboxSettings.getMode())) return;
			mailboxSettings.setSource(source);	
		}
	}

	public MSExMailboxSettings getSettings()
	{
		// Settings of any other type on the backup set are replaced there by a new
		// MSExMailboxSettings, so a non-null mailbox settings object is always returned.
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if(!(appSettings instanceof MSExMailboxSettings))
		{
			appSettings = new MSExMailboxSettings();
			backupSet.setApplicationSettings(appSettings);
		}
		
		return (MSExMailboxSettings) appSettings;
	}
	
	public MSExMailboxSettings validateSettings() throws Exception
	{
		if(backupSet == null)
		{
			throw new RuntimeException("[JBSetMSExchangeMailPanel.saveToBackupSet] Backup Set cannot be NULL.");
		}

		// Settings in any mode other than EWS are returned as they are, without asking the
		// embedded panel.
		if (!"EWS".equals(mailboxSettings.getMode())) return mailboxSettings;
		
		if (exchangePanel == null)
		{
			throw new RuntimeException("[JBSetMSExchangeMailPanel.saveToBackupSet] jBSetOffice365ExchangeOnlineDestinationItemPanel is not available.");
		}
		
		try
		{
			// A false result from saveSettings turns into null, so callers must treat null as a
			// failed save.
			return (exchangePanel.saveSettings()? mailboxSettings : null);
		}
		catch (Throwable t)
		{
			// Throwables that are not Exceptions, such as Errors, are wrapped so that only
			// Exception leaves this method.
			throw (t instanceof Exception) ? (Exception) t : new Exception(t.getMessage(), t);
		}
	}
	
	private void loadVersionSelection(MSExMailboxSettings settings)
	{	
		// New sets get a different option list from existing ones.
		OptionItem[] options = BackupSetHandler.isNewBackupSet(backupSet) ? MAPIExMessageBackupManager.NEW_BACKUP_SET_VERSION_OPTIONS : MAPIExMessageBackupManager.VERSION_OPTIONS;
		versionCombo.setModel(new javax.swing.DefaultComboBoxModel<OptionItem>(options));
		
		int index = OptionItem.indexOf(options, settings.getVersion());
		
		// A stored version missing from the list gives index -1, so the first option is selected
		// instead.
		versionCombo.setSelectedIndex(index < 0? 0 : index);
	}
	
	public String getSelectedVersion()
	{
		Object selectedItem = versionCombo.getSelectedItem();
		
		// Returns an empty string when nothing is selected or the selection is not an OptionItem.
		return (selectedItem instanceof OptionItem)? ((OptionItem)selectedItem).getValue() : "";
	}
	
	public void setBackupSet(BackupSet backupSet)
	{
		// A null argument keeps the previous backup set and settings.
		if(backupSet == null) return;
		
		this.backupSet = backupSet;

		boolean isNewSet = BackupSetHandler.isNewBackupSet(backupSet); 
		// The title is shown only for existing sets.
		titleLabel.setVisible(!isNewSet);
		
		mailboxSettings = getSettings().clone();
		
		// A new backup set takes the version of the installed Exchange server
		if(isNewSet)
		{
			try
			{
				// A failed version lookup is ignored and the cloned version is kept;
				// loadVersionSelection falls back to the first option if that version is not
				// listed.
				String version = MAPIExMessageBackupManager.getExchangeVersion(MAPIExMessageBackupManager.getProductName());
				mailboxSettings.setVersion(version);
			}
			catch(Exception e){}
		}
		
		loadVersionSelection(mailboxSettings);
		
		refreshModeDetails();
	}

	private void refreshModeDetails()
	{
		String version = getSelectedVersion();
		
		// The combo's current selection overrides whatever version the settings held.
		mailboxSettings.setVersion(version);

		boolean isNewSet = BackupSetHandler.isNewBackupSet(backupSet);
		modePanel.setVisible(!isNewSet);
		
		// A new backup set derives its mode from the selected version
		boolean supportMode = isNewSet? MSExchangeBackupManager.isExchange2013orAboveType(version) : "EWS".equals(mailboxSettings.getMode());
		if (isNewSet)
		{
			mailboxSettings.setMode(supportMode? "EWS" : "MAPI");
		}
		String mode = mailboxSettings.getMode();
		int index = OptionItem.indexOf(MSExchangeBackupManager.MODE_OPTIONS, mode);

		// A mode outside MODE_OPTIONS raises a RuntimeException before the server holder's
		// visibility or contents change.
		if (index == -1)
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.doMSExchangeServerVersionSelected] Mode not defined: " + mode);
		}
		modeCombo.setValue(MSExchangeBackupManager.MODE_OPTIONS[index].getLabel());

		serverPanelHolder.setVisible(supportMode);
		// Any mode other than EWS stops here with the holder hidden.
		if (!supportMode) return;

		// The previous embedded panel is removed before a new one is created.
		serverPanelHolder.removeAll();

		isNewSet = BackupSetHandler.isNewBackupSet(backupSet);
		
		String excSourceId = null;
		
		ExchangeServerMailSource source = mailboxSettings.getSource();
		if (!isNewSet)
		{
			// An existing EWS set with no stored source gets an empty one, an error asks the user
			// to enter the details, and the empty source is applied to the settings.
			if (source == null)
			{
				source = new ExchangeServerMailSource();
				BackupSetSettingsPanel.showError(this.selectionItem, 2, com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("EXCHANGE_SRC_INFO_MISSING_AND_REQUIRE_ENTERING"));
			}
			excSourceId = source.getID();

			applySource(source);
		}

		// The working settings are attached to a copy of the backup set that goes to the embedded
		// panel, not to backupSet itself.
		BackupSet bSet = backupSet.clone();
		bSet.setApplicationSettings(mailboxSettings);
		// Its lock and unlock callbacks disable and re-enable this whole panel, the embedded panel
		// included, through setEnabled.
		this.exchangePanel = new ExchangeSettingsPanel(this.selectionItem, backgroundColor, this.eventDispatcher, bSet, excSourceId, isNewSet, mailboxSettings) 
		{
			@Override
			protected void onLock()
			{
				lockForEdit();
			}
			
			@Override
			protected void onUnlock()
			{
				unlockForEdit();
			}
		};

		serverPanelHolder.add(exchangePanel, BorderLayout.CENTER);
		
		// Refreshes the look after the holder's children change.
		this.updateUI();
	}
	
	protected void lockForEdit()
	{
		setEnabled(false);
	}
	
	protected void unlockForEdit()
	{
		setEnabled(true);
	}
	
	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		
		updateEnabledState(enable);
	}
	
	protected void updateEnabledState(boolean enable)
	{
		// The version combo can be enabled only for a new or absent backup set, while the embedded
		// panel follows enable directly.
		boolean isNew = (backupSet == null || BackupSetHandler.isNewBackupSet(backupSet));
		versionCombo.setEnabled(enable && isNew);
		if (exchangePanel != null)
		{
			exchangePanel.setEnabled(enable);
		}
	}
	
	protected void openSettings()
	{
		// Privileges are applied only to existing backup sets.
		if(BackupSetHandler.isNewBackupSet(backupSet)) return;

		PrivilegeChecker.apply(this, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(), backupSet);
		if (this.exchangePanel != null)
			this.exchangePanel.applyPrivileges();
	}
	
private void buildUi()
{
 // Lays out a title, then a version label above the version combo, then a mode label above a
 // read-only mode field, with the server panel holder filling the center. Both combos start
 // disabled, and AMClosure3 is registered as the version combo's item listener.
 mainPanel = new JPanel(); headerPanel = new JPanel(); titleLabel = new NoteLabel(); versionPanel = new JPanel(); versionLabel = new TextLabel(); versionCombo = new ComboField(); modePanel = new JPanel(); modeLabel = new TextLabel(); modeCombo = new FileNameField(true); serverPanelHolder = new JPanel(); setOpaque(false); setLayout(new BorderLayout()); mainPanel.setOpaque(false); mainPanel.setLayout(new BorderLayout()); headerPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0)); headerPanel.setOpaque(false); headerPanel.setLayout(new BorderLayout()); titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0)); titleLabel.setForeground(bg); titleLabel.setText("Microsoft Exchange Server"); titleLabel.setLineColor(bg); headerPanel.add(titleLabel, BorderLayout.NORTH); versionPanel.setOpaque(false); GridBagLayout versionPanelLayout = new GridBagLayout(); ((GridBagLayout)versionPanelLayout).columnWidths = new int[] {0}; ((GridBagLayout)versionPanelLayout).rowHeights = new int[] {0, 4, 0}; versionPanel.setLayout(versionPanelLayout); versionLabel.setText("Version"); GridBagConstraints gbc_versionLabel = new GridBagConstraints(); gbc_versionLabel.gridx = 0; gbc_versionLabel.gridy = 0; gbc_versionLabel.fill = GridBagConstraints.BOTH; gbc_versionLabel.anchor = GridBagConstraints.LINE_START; gbc_versionLabel.weightx = 1D; gbc_versionLabel.weighty = 1D; versionPanel.add(versionLabel, gbc_versionLabel); versionCombo.setEnabled(false); versionCombo.addItemListener(new AMClosure3(this)); GridBagConstraints gbc_versionCombo = new GridBagConstraints(); gbc_versionCombo.gridx = 0; gbc_versionCombo.gridy = 2; gbc_versionCombo.fill = GridBagConstraints.VERTICAL; gbc_versionCombo.anchor = GridBagConstraints.LINE_START; gbc_versionCombo.weightx = 1D; gbc_versionCombo.weighty = 1D; versionPanel.add(versionCombo, gbc_versionCombo); headerPanel.add(versionPanel, BorderLayout.CENTER); modePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0)); modePanel.setOpaque(false); modePanel.setLayout(new GridBagLayout()); modeLabel.setText("Mode"); GridBagConstraints gbc_modeLabel = new GridBagConstraints(); gbc_modeLabel.gridx = 0; gbc_modeLabel.gridy = 0; gbc_modeLabel.fill = GridBagConstraints.BOTH; gbc_modeLabel.anchor = GridBagConstraints.LINE_START; gbc_modeLabel.weightx = 1D; gbc_modeLabel.weighty = 1D; modePanel.add(modeLabel, gbc_modeLabel); modeCombo.setEnabled(false); GridBagConstraints gbc_updateCombo = new GridBagConstraints(); gbc_updateCombo.gridx = 0; gbc_updateCombo.gridy = 2; gbc_updateCombo.fill = GridBagConstraints.VERTICAL; gbc_updateCombo.anchor = GridBagConstraints.LINE_START; modePanel.add(modeCombo, gbc_updateCombo); headerPanel.add(modePanel, BorderLayout.SOUTH); mainPanel.add(headerPanel, BorderLayout.NORTH); serverPanelHolder.setOpaque(false); serverPanelHolder.setLayout(new BorderLayout()); mainPanel.add(serverPanelHolder, BorderLayout.CENTER); add(mainPanel, BorderLayout.CENTER);
}

	void onVersionChanged(final ItemEvent e) {
		// Deselect events are skipped, so one change of selection triggers a single refresh rather
		// than two.
		if(e.getStateChange() != ItemEvent.SELECTED) return;

		refreshModeDetails();
	}
	
	static com.ixdaria.afc.cloud.ExchangeRequestContext newExchangeRequest(final String excEmail, RequestServerVersion defaultVersion, String hostUrl, String customClientId, List<com.ixdaria.afc.cloud.IConstant$ExchangeObjectType> eots, com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus fetchUserEnabledFlag, String doNotSetForFirstRequest, ProxyConfig proxyConfig) {
		// The single email address is wrapped in a one-element list built as an anonymous
		// ArrayList subclass.
		return new com.ixdaria.afc.cloud.ExchangeRequestContext(new ArrayList<String>() {{add(excEmail);}}, defaultVersion, hostUrl, customClientId, eots, fetchUserEnabledFlag, doNotSetForFirstRequest, proxyConfig);
	}
}
