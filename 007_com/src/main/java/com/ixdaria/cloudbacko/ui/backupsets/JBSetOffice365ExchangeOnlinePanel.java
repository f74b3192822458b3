package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.DestinationListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetOffice365ExchangeOnlinePanel extends JPanel implements RestorePanel
{
	protected MainController hostPanel = null;

	/**
	 * Replaced only by a non-null constructor argument.
	 */
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;

	protected BackupSet backupSet = null;

	/**
	 * Working copy built by applyDestination. It stays null until a destination is applied, so
	 * saveSettings can return null even after validation passes.
	 */
	protected Office365ExchangeOnlineSettings settings = null;

	private JPanel jOffice365ExchangeOnlinePanel;

	private JPanel jOffice365ExchangeOnlineSettingPanel;

	protected JSubTitleLabel titleLabel;

	/**
	 * Package-visible and recreated on each loadBackupSet; the listener reads its
	 * currentDestination.
	 */
	JBSetOffice365ExchangeOnlinePanel$JBSetOffice365ExchangeOnlineDestinationItemPanel destinationPanel;

	/**
	 * The listener registered here is attached to this callback, which each new item panel also
	 * receives.
	 */
	private BandwidthControlCallback eventHub = new BandwidthControlCallback();

	public JBSetOffice365ExchangeOnlinePanel()
	{
		// This constructor leaves hostPanel null.
		super();
		initialize();
	} // JBSetOffice365ExchangeOnlinePanel()

	public JBSetOffice365ExchangeOnlinePanel(MainController hostPanel, Color sectionColor)
	{
		this.hostPanel = hostPanel;
		if (sectionColor != null)
		{
			this.sectionColor = sectionColor;
		}
		initialize();
	} // JBSetOffice365ExchangeOnlinePanel(MainController, Color)

	private void initialize()
	{
		try
		{
			// Order matters: updateTitle uses the titleLabel that buildLayout creates.
			buildLayout();
			updateTitle();
			registerListener();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	} // initialize()

	public void updateTitle()
	{
		titleLabel.setText(Messages.bundle.getMessage("OFFICE365_EXCHANGE_ONLINE"));
	} // updateTitle()

	private void registerListener()
	{
		eventHub.addListener(new DestinationListener()
		{
			@Override
			public void onDestinationChanged(ChangeEvent2 evt)
			{
				Object o = evt.getValue();
				// Destinations of other types are ignored.
				if (o instanceof Office365ExchangeOnlineDestination)
				{
					applyDestination((Office365ExchangeOnlineDestination) o);
				}
			} // onDestinationChanged(ChangeEvent2)

			@Override
			public void syncDestination()
			{
				// Does nothing before loadBackupSet has created an item panel, or when its
				// destination is of another type.
				AbstractDestination dest = destinationPanel != null ? destinationPanel.currentDestination : null;
				if (dest instanceof Office365ExchangeOnlineDestination)
				{
					applyDestination((Office365ExchangeOnlineDestination) dest);
				}
			} // syncDestination()
		});
	} // registerListener()

	protected void applyDestination(Office365ExchangeOnlineDestination dest)
	{
		// Before loadBackupSet, backupSet is null and the change is dropped.
		if (backupSet == null || dest == null)
		{
			return;
		}

		// make copy of settings with the new destination
		Office365ExchangeOnlineSettings newSettings = getSettings().clone();

		// Each call starts again from the set's settings, not from the previous copy, so only the
		// latest destination is kept.
		newSettings.setDestination(dest);
		
		settings = newSettings;
	} // applyDestination(Office365ExchangeOnlineDestination)

	public Office365ExchangeOnlineSettings getSettings()
	{
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		// If the set has no Exchange Online settings, empty ones are created and stored in the
		// set, so this getter can change the set.
		if (!(appSettings instanceof Office365ExchangeOnlineSettings))
		{
			appSettings = new Office365ExchangeOnlineSettings();
			backupSet.setApplicationSettings(appSettings);
		}

		return (Office365ExchangeOnlineSettings) appSettings;
	} // getSettings()

	public Office365ExchangeOnlineSettings saveSettings() throws Exception
	{
		if (backupSet == null)
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlinePanel.saveToBackupSet] Backup Set cannot be NULL.");
		}

		if (destinationPanel == null)
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlinePanel.saveToBackupSet] jBSetOffice365ExchangeOnlineDestinationItemPanel is not available.");
		}

		try
		{
			// A false result from validation yields null. Any Throwable is rethrown as a plain
			// Exception that carries only its message.
			return destinationPanel.validateDestination() ? settings : null;
		}
		catch (Throwable t)
		{
			throw new Exception(t.getMessage());
		}
	} // saveSettings()

	public void loadBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}

		this.backupSet = backupSet;

		// For a new set the title is hidden and no saved destination is applied.
		boolean isNew = BSetHandler.isNewBackupSet(backupSet);

		titleLabel.setVisible(!isNew);

		// The previous item panel is removed before the new one is added.
		jOffice365ExchangeOnlineSettingPanel.removeAll();

		String destId = null;
		Office365ExchangeOnlineDestination savedDest = backupSet.getOffice365ExchangeOnlineDestination();

		if (!isNew && savedDest != null)
		{
			// Passed to the item panel as selectedDestId.
			destId = savedDest.getID();
			// make copy of settings with synced destination
			applyDestination(savedDest);
		}

		// The item panel works on backupSet.clone() rather than on the set held here.
		destinationPanel = new JBSetOffice365ExchangeOnlinePanel$JBSetOffice365ExchangeOnlineDestinationItemPanel(hostPanel, sectionColor, eventHub, backupSet.clone(), destId, isNew);
		jOffice365ExchangeOnlineSettingPanel.add(destinationPanel, BorderLayout.CENTER);
	} // loadBackupSet(BackupSet)

	public void applyToBackupSet() throws Exception
	{
		// Needs loadBackupSet first, since destinationPanel and backupSet are used without null
		// checks. The item panel gets a fresh clone, is told to skip saving, then refreshes its
		// manager, which throws if the set has no Exchange Online manager.
		destinationPanel.backupSet = backupSet.clone();
		destinationPanel.setSkipSave(true);

		destinationPanel.updateCloudFileBackupManager();
	} // applyToBackupSet()

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		// Also passes the state on to the item panel, if one exists.
		setItemEnabled(enabled);
	} // setEnabled(boolean)

	protected void setItemEnabled(boolean enabled)
	{
		if (destinationPanel != null)
		{
			destinationPanel.setEnabled(enabled);
		}
	} // setItemEnabled(boolean)

	private void buildLayout()
	{
		jOffice365ExchangeOnlinePanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jOffice365ExchangeOnlineSettingPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		jOffice365ExchangeOnlinePanel.setOpaque(false);
		jOffice365ExchangeOnlinePanel.setLayout(new BorderLayout());

		// Leaves a 32-pixel gap above the title.
		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0 , 0 , 0));
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		// updateTitle replaces this text with the bundle message right after buildLayout in
		// initialize.
		titleLabel.setText("Office 365 Exchange Online");
		titleLabel.setLineColor(BACKUP_SETS_SECTION_COLOR);
		jOffice365ExchangeOnlinePanel.add(titleLabel, BorderLayout.NORTH);

		jOffice365ExchangeOnlineSettingPanel.setOpaque(false);
		jOffice365ExchangeOnlineSettingPanel.setLayout(new BorderLayout());

		jOffice365ExchangeOnlinePanel.add(jOffice365ExchangeOnlineSettingPanel, BorderLayout.CENTER);

		add(jOffice365ExchangeOnlinePanel, BorderLayout.CENTER);
	}
}
