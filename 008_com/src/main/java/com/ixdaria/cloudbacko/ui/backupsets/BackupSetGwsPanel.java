/*
 * Hosts the Google Workspace source editor of a backup set inside a titled panel. setBackupSet
 * stores the set and builds a GwsDestinationItemPanel over a clone of it, sharing the infoCache
 * callback with it. Notices coming back through that callback pass a GoogleWorkspaceSource to
 * applySource, which keeps a settings object that carries that source. getSavedSettings returns
 * those settings only after the destination panel verifies its input. Enabling or disabling this
 * panel is passed on to the destination panel, and the destination panel's busy hooks are routed
 * back here.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.FilterEvent;
import com.ixdaria.backup.cmd.FilterListener;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class BackupSetGwsPanel extends JPanel implements BackupSetAware
{
	protected MainController parent = null;
	protected Color color = bg;
	protected BackupSet backupSet = null;
	/**
	 * Built by applySource and returned by getSavedSettings; stays null until a source has been
	 * applied.
	 */
	protected GoogleWorkspaceSettings settings = null;
	protected GwsDestinationItemPanel destinationPanel;

	/**
	 * Shared with the destination panel; the listener added in registerListener is what carries
	 * source changes back into settings.
	 */
	private FilterCallback infoCache = new FilterCallback();

	public BackupSetGwsPanel(MainController parent, Color color)
	{
		this.parent = parent;
		if (color != null)
		{
			this.color = color;
		}
		initialize();
	}

	private void initialize()
	{
		try
		{
			// Components are built first because refreshTitle writes into titleLabel; any failure
			// is only printed, so the constructor still returns.
			initComponents();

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
		titleLabel.setText(ObxResources.resources.getMessage("GWS"));
	}

	private void registerListener()
	{
		infoCache.addListener(new FilterListener()
		{
			@Override
			public void onChanged(FilterEvent event)
			{
				Object o = event.getValue();
				if (o instanceof GoogleWorkspaceSource)
				{
					applySource(((GoogleWorkspaceSource)o));
				}
			}

			@Override
			public void onRefresh()
			{
				// A refresh carries no value, so the source is read from the destination panel's
				// current selection; before setBackupSet runs there is no destination panel and
				// nothing is applied.
				AbstractDestination source = destinationPanel != null ? destinationPanel.selectedDestination : null;
				if (source instanceof GoogleWorkspaceSource)
				{
					applySource(((GoogleWorkspaceSource)source));
				}
			}
		});
	}

	protected void applySource(GoogleWorkspaceSource source)
	{
		if (backupSet == null || source == null)
		{
			return;
		}

		// The source is set on the object returned by clone() rather than on the settings object
		// held by the backup set.
		settings = getOrCreateSettings().clone();
		settings.setSource(source);
	}

	public GoogleWorkspaceSettings getOrCreateSettings()
	{
		// If the set holds no settings, or settings of another application, a new
		// GoogleWorkspaceSettings is installed on the set, so this getter changes the set.
		AbstractApplicationSettings settings = backupSet.getApplicationSettings();
		if (!(settings instanceof GoogleWorkspaceSettings))
		{
			settings = new GoogleWorkspaceSettings();
			backupSet.setApplicationSettings(settings);
		}

		return (GoogleWorkspaceSettings)settings;
	}

	public GoogleWorkspaceSettings getSavedSettings() throws Exception
	{
		if (backupSet == null)
		{
			throw new RuntimeException("[JBSetGwsPanel.saveToBackupSet] Backup Set cannot be NULL.");
		}

		if (destinationPanel == null)
		{
			throw new RuntimeException("[JBSetGwsPanel.saveToBackupSet] jBSetGwsDestinationItemPanel is not available.");
		}

		try
		{
			GoogleWorkspaceSettings settings = null;
			// A failed verification yields null instead of an exception; settings may also still
			// be null if no source was ever applied.
			if (destinationPanel.verifySettings())
			{
				settings = this.settings;
			}

			return settings;
		}
		catch (Throwable t)
		{
			// Checked exceptions pass through unchanged; an Error is wrapped in an Exception with
			// the same message and itself as cause.
			if (t instanceof Exception)
			{
				throw (Exception)t;
			}
			else
			{
				throw new Exception(t.getMessage(), t);
			}
		}
	}

	public void setBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}

		// Stored before applySource below, which returns early while backupSet is null.
		this.backupSet = backupSet;

		boolean organizationMode = BackupSetHandler.isNewBackupSet(this.backupSet);
		titleLabel.setVisible(!organizationMode);
		// Clearing first lets a repeated call replace the previous destination panel instead of
		// adding a second one.
		contentPanel.removeAll();

		String id = null;
		if (!organizationMode)
		{
			// If this is not new backup set we should get the id of the Google Workspace source from existing backup set
			if (backupSet.getGoogleWorkspaceSource() != null)
			{
				id = backupSet.getGoogleWorkspaceSource().getID();
				applySource(backupSet.getGoogleWorkspaceSource());
			}
		}

		// The busy hooks disable this whole panel while the destination panel works and re-enable
		// it afterwards.
		destinationPanel = new GwsDestinationItemPanel(parent, color, infoCache, backupSet.clone(), id, organizationMode, this)
		{
			@Override
			protected void beginBusy()
			{
				disablePanel();
			}

			@Override
			protected void endBusy()
			{
				enablePanel();
			}
		};
		contentPanel.add(destinationPanel, BorderLayout.CENTER);
	}

	public void refresh()
	{
		// Needs setBackupSet to have run, since both backupSet and destinationPanel are used;
		// updateBackupMgr throws a RuntimeException if the set does not give a Google Workspace
		// backup manager.
		backupSet.removeCachedAccessInfo(backupSet.getGoogleWorkspaceSource());
		destinationPanel.backupSet = backupSet.clone();
		destinationPanel.resetState(true);
		destinationPanel.updateBackupMgr();
	}

	protected void disablePanel()
	{
		setEnabled(false);
	}

	protected void enablePanel()
	{
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setDestinationEnabled(enabled);
	}

	protected void setDestinationEnabled(boolean enabled)
	{
		if (destinationPanel != null)
		{
			destinationPanel.setEnabled(enabled);
		}
	}

	private void initComponents()
	{
		headerPanel = new JPanel();
		titleLabel = new NoteLabel();
		contentPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		headerPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
		titleLabel.setForeground(bg);
		// Placeholder text; refreshTitle replaces it with the localized message right after
		// construction.
		titleLabel.setText("Google Workspace");
		titleLabel.setAccentColor(bg);
		headerPanel.add(titleLabel, BorderLayout.NORTH);

		contentPanel.setOpaque(false);
		contentPanel.setLayout(new BorderLayout(0, 9));
		headerPanel.add(contentPanel, BorderLayout.CENTER);

		add(headerPanel, BorderLayout.CENTER);
	}

	private JPanel headerPanel;
	private JPanel contentPanel;
	protected NoteLabel titleLabel;
}
