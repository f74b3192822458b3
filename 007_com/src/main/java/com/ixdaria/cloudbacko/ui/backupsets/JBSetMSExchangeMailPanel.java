/*
 * Shows the Microsoft Exchange Server section of a backup set: a version combo box and, for
 * Exchange 2016 or later, an embedded server source item panel. setBackupSet clones the set's
 * mailbox settings, picks the version and calls refreshServerPanel, which builds a new item panel
 * on a copy of the backup set that shares those settings. Changes to the item panel's destination
 * come back through listenerRegistry and are written into mailboxSettings. saveToBackupSet asks
 * the item panel to save and returns the edited settings, so setBackupSet has to be called before
 * saving.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.DestinationListener;
import com.ixdaria.cloudbacko.FilterOption;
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.syterel.exchange.RequestServerVersion;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBSetMSExchangeMailPanel extends JPanel implements RestorePanel
{
	protected MainController versionPanelHolder = null;
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;
	protected BackupSet backupSet = null;
	/**
	 * A clone of the backup set's settings, so edits stay off the original set until saved; the
	 * item panel also writes sources into it.
	 */
	protected MSExMailboxSettings mailboxSettings = null;
	/**
	 * Handed to each item panel, so that its destination events reach the listener added in
	 * addSourceListener.
	 */
	private BandwidthControlCallback listenerRegistry = new BandwidthControlCallback();
	/**
	 * Replaced by a new panel each time refreshServerPanel runs for Exchange 2016 or later.
	 */
	JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel serverSourcePanel;

	private JPanel jMSExchangeMailPanel;
	private JPanel jMSExchangeServerMailSettingPanel;
	private JPanel jMSExchangeServerPanel;
	protected JSubTitleLabel titleLabel;
	private JIxdariaComboBox versionComboBox;
	private JIxdariaTextLabel versionLabel;
	private JPanel jMSExchangeServerVersionComboBoxPanel;

	public JBSetMSExchangeMailPanel()
	{
		init();
	}

	public JBSetMSExchangeMailPanel(MainController versionPanelHolder, Color sectionColor)
	{
		this.versionPanelHolder = versionPanelHolder;
		if (sectionColor != null)
		{
			this.sectionColor = sectionColor;
		}
		init();
	}

	private void init()
	{
		try
		{
			// The components must exist before the model and texts are set. Any Throwable is
			// printed, not rethrown, so a failure leaves a partly built panel.
			initComponents();
			populateVersionModel();
			refreshTexts();
			addSourceListener();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	private void populateVersionModel()
	{
		versionComboBox.setModel(new DefaultComboBoxModel(MAPIExMessageBackupManager.VERSION_OPTIONS));
	}

	public void refreshTexts()
	{
		titleLabel.setText(Messages.INSTANCE.getMessage("MICROSOFT_EXCHANGE_SERVER"));
		versionLabel.setText(Messages.INSTANCE.getMessage("BSET_VERSION"));
	}

	private void addSourceListener()
	{
		listenerRegistry.addDestinationListener(new DestinationListener()
		{
			@Override
			public void destinationChanged(ChangeEvent2 evt)
			{
				Object source = evt.getSource();
				if (source instanceof ExchangeServerMailSource)
				{
					applySource((ExchangeServerMailSource) source);
				}
			}

			@Override
			public void destinationRefreshed()
			{
				// A refresh carries no source, so the item panel's current destination is read
				// instead.
				AbstractDestination source = serverSourcePanel != null ? serverSourcePanel.currentDestination : null;
				if (source instanceof ExchangeServerMailSource)
				{
					applySource((ExchangeServerMailSource) source);
				}
			}
		});
	}

	protected void applySource(ExchangeServerMailSource source)
	{
		// Does nothing until setBackupSet has supplied the set and its settings.
		if (backupSet == null || mailboxSettings == null || source == null)
		{
			return;
		}

		// Versions below Exchange 2016 have no server source, so their settings are left alone.
		if (!MSExchangeBackupManager.isExchange2016orAboveType(mailboxSettings.getVersion()))
		{
			return;
		}

		mailboxSettings.setSource(source);
	}

	public MSExMailboxSettings getMailboxSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// Anything other than MSExMailboxSettings, null included, is replaced in the backup set by
		// new, empty settings, so this method can change the set.
		if (!(appSettings instanceof MSExMailboxSettings))
		{
			appSettings = new MSExMailboxSettings();
			backupSet.setApplicationSettings(appSettings);
		}

		return (MSExMailboxSettings) appSettings;
	}

	public MSExMailboxSettings saveToBackupSet() throws Exception
	{
		if (backupSet == null)
		{
			throw new RuntimeException("[JBSetMSExchangeMailPanel.saveToBackupSet] Backup Set cannot be NULL.");
		}

		// Below Exchange 2016 the item panel is not consulted, and the settings are returned as
		// they are.
		if (!MSExchangeBackupManager.isExchange2016orAboveType(mailboxSettings.getVersion()))
		{
			return mailboxSettings;
		}

		if (serverSourcePanel == null)
		{
			throw new RuntimeException("[JBSetMSExchangeMailPanel.saveToBackupSet] jBSetOffice365ExchangeOnlineDestinationItemPanel is not available.");
		}

		try
		{
			boolean success = serverSourcePanel.saveSettings();

			// A failed save returns null, not the settings.
			return success ? mailboxSettings : null;
		}
		catch (Throwable t)
		{
			// Errors and other non-Exception throwables are wrapped, so callers only have to
			// handle Exception.
			if (t instanceof Exception)
				throw (Exception) t;
			else
				throw new Exception(t.getMessage(), t);
		}
	}

	private void selectVersion(MSExMailboxSettings mailboxSettings)
	{
		String version = mailboxSettings.getVersion();
		int idx = FilterOption.indexOf(MAPIExMessageBackupManager.VERSION_OPTIONS, version);
		// A version that is not in the options gives an index of -1, and the first option is
		// selected.
		versionComboBox.setSelectedIndex(idx < 0 ? 0 : idx);
	}

	public String getSelectedVersion()
	{
		Object item = versionComboBox.getSelectedItem();
		// Returns an empty string when nothing is selected or the item is not a FilterOption.
		return item instanceof FilterOption ? ((FilterOption) item).getValue() : "";
	}

	public void setBackupSet(BackupSet backupSet)
	{
		// A null argument is ignored, and the previous backup set and settings are kept.
		if (backupSet == null)
			return;

		this.backupSet = backupSet;
		boolean isNewBackupSet = BSetHandler.isNewBackupSet(backupSet);
		this.titleLabel.setVisible(!isNewBackupSet);
		mailboxSettings = getMailboxSettings().clone();
		if (isNewBackupSet)
		{
			try
			{
				// For a new set the version comes from the installed Exchange product; if that
				// lookup throws, the version from the cloned settings stays.
				String pkgVersion = MAPIExMessageBackupManager.getExchangeVersion(MAPIExMessageBackupManager.getProductName());
				mailboxSettings.setVersion(pkgVersion);
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		// Selecting a different index fires the combo's item listener, which already rebuilds the
		// server panel. The explicit refresh covers the case where the index does not change and
		// no event fires.
		selectVersion(mailboxSettings);
		refreshServerPanel();
	}

	private void refreshServerPanel()
	{
		String version = getSelectedVersion();
		// The combo's choice is written into the settings first, so an unknown saved version
		// becomes the first option's value.
		mailboxSettings.setVersion(version);
		boolean isExchange2016orAbove = MSExchangeBackupManager.isExchange2016orAboveType(version);
		jMSExchangeServerMailSettingPanel.setVisible(isExchange2016orAbove);

		if (!isExchange2016orAbove)
		{
			return;
		}

		// Drops the previous item panel before a new one is added.
		jMSExchangeServerMailSettingPanel.removeAll();
		boolean isNewBackupSet = BSetHandler.isNewBackupSet(backupSet);
		String destinationId = null;
		ExchangeServerMailSource source = mailboxSettings.getSource();
		if (!isNewBackupSet)
		{
			// An existing set with no saved source gets an empty one, and the user is warned to
			// enter the connection details again.
			if (source == null)
			{
				source = new ExchangeServerMailSource();
				JBackupSetDetailsPanel.showMessage(versionPanelHolder, JOptionPane.WARNING_MESSAGE, Messages.INSTANCE.getMessage("EXCHANGE_SRC_INFO_MISSING_AND_REQUIRE_ENTERING"));
			}
			destinationId = source.getID();
			applySource(source);
		}

		// The item panel works on a copy of the backup set, but the copy holds the same
		// mailboxSettings object, so the item panel's changes reach this panel.
		BackupSet bset = backupSet.clone();
		bset.setApplicationSettings(mailboxSettings);
		serverSourcePanel = new JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel(this, versionPanelHolder, sectionColor, listenerRegistry, bset, destinationId, isNewBackupSet);
		jMSExchangeServerMailSettingPanel.add(serverSourcePanel, BorderLayout.CENTER);
		updateUI();
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		updateEnabledState(enabled);
	}

	protected void updateEnabledState(boolean enabled)
	{
		boolean isNewBackupSet = backupSet == null || BSetHandler.isNewBackupSet(backupSet);
		// The version can only be changed for a new backup set, or when no set has been given yet.
		versionComboBox.setEnabled(enabled && isNewBackupSet);

		if (serverSourcePanel != null)
		{
			serverSourcePanel.setEnabled(enabled);
		}
	}

	protected void checkPrivilege()
	{
		// no need to check for new backup set
		if (BSetHandler.isNewBackupSet(backupSet))
			return;

		// The panel-wide privilege is applied here, and the item panel then enables or disables
		// its fields according to the same privilege.
		PrivilegeChecker.applyPrivilege(this, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID(), backupSet);
		if (serverSourcePanel != null)
		{
			serverSourcePanel.initialize();
		}
	}

	private void initComponents()
	{
		jMSExchangeMailPanel = new JPanel();
		jMSExchangeServerPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jMSExchangeServerVersionComboBoxPanel = new JPanel();
		versionLabel = new JIxdariaTextLabel();
		versionComboBox = new JIxdariaComboBox();
		jMSExchangeServerMailSettingPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		jMSExchangeMailPanel.setOpaque(false);
		jMSExchangeMailPanel.setLayout(new BorderLayout());

		jMSExchangeServerPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMSExchangeServerPanel.setOpaque(false);
		jMSExchangeServerPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		// Placeholder texts that refreshTexts replaces with localized messages.
		titleLabel.setText("Microsoft Exchange Server");
		titleLabel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		jMSExchangeServerPanel.add(titleLabel, BorderLayout.NORTH);

		jMSExchangeServerVersionComboBoxPanel.setOpaque(false);
		GridBagLayout jPanel2Layout = new GridBagLayout();
		jPanel2Layout.columnWidths = new int[] { 0 };
		// The middle row is a fixed 4-pixel gap between the label in row 0 and the combo box in
		// row 2.
		jPanel2Layout.rowHeights = new int[] { 0, 4, 0 };
		jMSExchangeServerVersionComboBoxPanel.setLayout(jPanel2Layout);

		versionLabel.setText("Version");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jMSExchangeServerVersionComboBoxPanel.add(versionLabel, gridBagConstraints);

		// Starts disabled; updateEnabledState enables it only for new backup sets.
		versionComboBox.setEnabled(false);
		versionComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evt)
			{
				onVersionChanged(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jMSExchangeServerVersionComboBoxPanel.add(versionComboBox, gridBagConstraints);

		jMSExchangeServerPanel.add(jMSExchangeServerVersionComboBoxPanel, BorderLayout.CENTER);

		jMSExchangeMailPanel.add(jMSExchangeServerPanel, BorderLayout.NORTH);

		jMSExchangeServerMailSettingPanel.setOpaque(false);
		jMSExchangeServerMailSettingPanel.setLayout(new BorderLayout());
		jMSExchangeMailPanel.add(jMSExchangeServerMailSettingPanel, BorderLayout.CENTER);

		add(jMSExchangeMailPanel, BorderLayout.CENTER);
	}

	private void onVersionChanged(ItemEvent evt)
	{
		// A change of selection also fires a DESELECTED event for the old item, and ignoring it
		// stops the server panel from being rebuilt twice.
		if (evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		refreshServerPanel();
	}

	static ExchangeServerAccessInfo createAccessInfo(String host, RequestServerVersion version, String userName, String password, List<IConstant$ExchangeObjectType> serviceTypes, String encryptKey, ProxyInfo proxyInfo)
	{
		// Wraps one host in a single-element server list; connect calls this once per host when
		// there are several.
		return new ExchangeServerAccessInfo(new ArrayList<String>()
		{
			{
				add(host);
			}
		}, version, userName, password, serviceTypes, encryptKey, proxyInfo);
	}
}
