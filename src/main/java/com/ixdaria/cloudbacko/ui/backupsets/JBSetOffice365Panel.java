/*
 * Hosts the Office 365 Exchange Online part of a backup set editor: a title label above a holder
 * panel, into which loadBackupSet places a newly built destination item panel for each set it
 * loads. listenerRegistry is handed to that item panel, and the one listener added in
 * registerListener turns each reported Office365ExchangeOnlineDestination into a clone of the
 * set's settings with that destination, kept in settings. getSettingsForSave asks the item panel
 * to save and then returns that copy. loadBackupSet must therefore run before saving, reloading or
 * applying a destination.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.resource.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetOffice365Panel extends JPanel implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, RestorePanel
{
	protected MainController container = null;

	/**
	 * Holds BACKUP_SETS_SECTION_COLOR unless the two-argument constructor gets a non-null colour;
	 * it is passed on to each item panel, while buildUI colours the title with
	 * BACKUP_SETS_SECTION_COLOR.
	 */
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;

	protected BackupSet backupSet = null;

	/**
	 * Working copy built by applyDestination; it stays null until a destination has been applied,
	 * and getSettingsForSave returns it as is.
	 */
	protected Office365ExchangeOnlineSettings settings = null;

	/**
	 * Shared with every item panel that loadBackupSet creates, so the listener added once in init
	 * keeps working after a reload.
	 */
	private BackupSetWrapper listenerRegistry = new BackupSetWrapper();

	/**
	 * Replaced on each loadBackupSet and null before the first one, which setChildrenEnabled and
	 * onListChanged check for.
	 */
	JBSetOffice365Panel$JBSetOffice365DestinationItemPanel destinationPanel;

	protected JPanel jOffice365ExchangeOnlinePanel;

	protected JPanel jOffice365ExchangeOnlineSettingPanel;

	protected JSubTitleLabel titleLabel;

	public JBSetOffice365Panel()
	{
		init();
	}

	public JBSetOffice365Panel(MainController container, Color sectionColor)
	{
		this.container = container;
		// A null colour keeps the default rather than clearing it.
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
			// buildUI must come first because refreshTitle writes to titleLabel, which buildUI
			// creates; any failure is printed and may leave the panel partly built.
			buildUI();
			refreshTitle();
			registerListener();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public void refreshTitle()
	{
		// Replaces the placeholder text that buildUI sets.
		titleLabel.setText(Messages.getMessage("OFFICE365"));
	}

	// Keeps the settings in line with the destination chosen in the destination panel
	private void registerListener()
	{
		listenerRegistry.addListener(new ListListener()
		{
			@Override
			public void onItemSelected(ListEvent event)
			{
				Object selected = event.getItem();

				if (selected instanceof Office365ExchangeOnlineDestination)
				{
					applyDestination((Office365ExchangeOnlineDestination) selected);
				}
			}

			@Override
			public void onListChanged()
			{
				// A list change carries no item, so the current destination is read back from the
				// item panel; a missing panel or another destination type is ignored.
				AbstractDestination destination = destinationPanel != null ? destinationPanel.destination : null;

				if (destination instanceof Office365ExchangeOnlineDestination)
				{
					applyDestination((Office365ExchangeOnlineDestination) destination);
				}
			}

		});
	}

	protected void applyDestination(Office365ExchangeOnlineDestination destination)
	{
		// Nothing is applied before loadBackupSet sets a backup set, since getSettings reads from
		// it.
		if (backupSet == null || destination == null)
		{
			return;
		}

		// Each call starts again from the set's stored settings rather than from the previous
		// working copy, so settings reflects only the latest destination.
		settings = getSettings().clone();
		settings.setDestination(destination);
	}

	public Office365ExchangeOnlineSettings getSettings()
	{
		// Needs a loaded backup set. When it has no settings or settings of another type, a new
		// Office365ExchangeOnlineSettings is stored on the set itself, so later calls get that
		// same object.
		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		if (!(applicationSettings instanceof Office365ExchangeOnlineSettings))
		{
			applicationSettings = new Office365ExchangeOnlineSettings();
			backupSet.setApplicationSettings(applicationSettings);
		}

		return (Office365ExchangeOnlineSettings)applicationSettings;
	}

	public Office365ExchangeOnlineSettings getSettingsForSave() throws Exception
	{
		if (backupSet == null)
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlinePanel.saveToBackupSet] Backup Set cannot be NULL.");
		}

		if (destinationPanel == null)
		{
			throw new RuntimeException("[JBSetOffice365ExchangeOnlinePanel.saveToBackupSet] jBSetOffice365DestinationItemPanel is not available.");
		}

		try
		{
			// Returns null instead of the working copy when the item panel's saveSettings returns
			// false.
			return destinationPanel.saveSettings() ? settings : null;
		}
		catch (Throwable e)
		{
			// Any Exception is rethrown unchanged; Errors and other Throwables are wrapped, so
			// callers only have to handle Exception.
			if (e instanceof Exception)
			{
				throw (Exception)e;
			}
			else
			{
				throw new Exception(e.getMessage(), e);
			}
		}
	}

	public void loadBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}

		this.backupSet = backupSet;
		// New sets hide the title and get no preselected destination.
		boolean isNew = BSetHandler.isNewBackupSet(backupSet);

		titleLabel.setVisible(!isNew);

		// Drops the previous item panel before the new one is added.
		jOffice365ExchangeOnlineSettingPanel.removeAll();
		String destinationId = null;
		Office365ExchangeOnlineDestination office365ExchangeOnlineDestination =
			backupSet.getOffice365ExchangeOnlineDestination();
		// applyDestination works here only because this.backupSet was assigned above; otherwise it
		// would return early.
		if (!isNew && office365ExchangeOnlineDestination != null)
		{
			destinationId = office365ExchangeOnlineDestination.getID();
			applyDestination(office365ExchangeOnlineDestination);
		}
		// The item panel gets a clone of the set. Its disable and enable hooks are routed to this
		// panel's, which call setEnabled on the whole section, item panel included.
		destinationPanel =
			new JBSetOffice365Panel$JBSetOffice365DestinationItemPanel(container, sectionColor, listenerRegistry, backupSet.clone(),
																						destinationId,
																						isNew, this)
			{
				@Override
				protected void disablePanel()
				{
					JBSetOffice365Panel.this.disablePanel();
				}

				@Override
				protected void enablePanel()
				{
					JBSetOffice365Panel.this.enablePanel();
				}
			};
		jOffice365ExchangeOnlineSettingPanel.add(destinationPanel, BorderLayout.CENTER);
	}

	public void reloadSettings()
	{
		// Must follow loadBackupSet, since both destinationPanel and backupSet are dereferenced;
		// the item panel gets a new clone of the current set before it refreshes.
		destinationPanel.backupSet = backupSet.clone();
		destinationPanel.checkProxyThenRefresh(true);

		destinationPanel.refreshDestinationView(); // refreshView = the item panel's redraw from its destination
	}

	protected void disablePanel()
	{
		setEnabled(false);
	}

	protected void enablePanel()
	{
		setEnabled(true);
	}

	/**
	 * Empty hook that the verification thread's callback calls once the account check completes;
	 * subclasses can override it.
	 */
	protected void onDestinationVerified()
	{

	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// In Swing, disabling a panel does not disable its children, so the state is passed down
		// to the item panel explicitly.
		setChildrenEnabled(enabled);
	}

	protected void setChildrenEnabled(boolean enabled)
	{
		if (destinationPanel != null)
		{
			this.destinationPanel.setEnabled(enabled);
		}

	}

	private void buildUI()
	{
		jOffice365ExchangeOnlinePanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jOffice365ExchangeOnlineSettingPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		jOffice365ExchangeOnlinePanel.setOpaque(false);
		jOffice365ExchangeOnlinePanel.setLayout(new BorderLayout());

		// Adds 32 pixels of empty space above the title.
		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText("Office 365");
		titleLabel.setTextColor(BACKUP_SETS_SECTION_COLOR);
		jOffice365ExchangeOnlinePanel.add(titleLabel, BorderLayout.NORTH);

		jOffice365ExchangeOnlineSettingPanel.setOpaque(false);
		jOffice365ExchangeOnlineSettingPanel.setLayout(new BorderLayout());
		jOffice365ExchangeOnlinePanel.add(jOffice365ExchangeOnlineSettingPanel, BorderLayout.CENTER);

		add(jOffice365ExchangeOnlinePanel, BorderLayout.CENTER);
	}
}
