package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Panel for a backup set's recycle bin on/off switch and the number of days deleted files are kept
 * (RecycleBinSettings.RETENTION_PERIODS). The days option is shown only while the switch is on.
 * Laid out as its sibling JBSetRestoreDrillPanel.
 */
public class JBSetRecycleBinPanel extends JPanel implements RestorePanel
{
	/** Built once from RETENTION_PERIODS and shared by every instance. */
	private static final ComboItem[] periodOptions = new ComboItem[RecycleBinSettings.RETENTION_PERIODS.length];
	static
	{
		for (int i = 0; i < RecycleBinSettings.RETENTION_PERIODS.length; i++)
		{
			periodOptions[i] = new ComboItem(RecycleBinSettings.RETENTION_PERIODS[i]);
		}
	}

	protected final MainController owner;

	private JSubTitleLabel titleLabel;
	private JPanel jRecycleBinContentPanel;
	private JIxdariaTextLabel descriptionLabel;
	private JIxdariaSwitch enableSwitch;
	private JPanel jRecycleBinOptionPanel;
	private JIxdariaTextLabel periodLabel;
	private JIxdariaComboBox periodComboBox;
	private JIxdariaTextLabel daysLabel;

	public JBSetRecycleBinPanel(MainController owner)
	{
		this.owner = owner;
		try
		{
			createComponents();
			periodComboBox.setModel(new DefaultComboBoxModel(periodOptions));
			updateTexts();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public void updateTexts()
	{
		titleLabel.setText(CoreMessages.Messages.getMessage("RECYCLE_BIN"));
		descriptionLabel.setText(CoreMessages.Messages.getMessage("RECYCLE_BIN_DESCRIPTION"));
		periodLabel.setText(CoreMessages.Messages.getMessage("RECYCLE_BIN_KEEP_DELETED_FILES_DESCRIPTION"));
		daysLabel.setText(Messages.bundle.getMessage("DAY"));
		enableSwitch.reloadText();
	}

	public void loadSettings(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		RecycleBinSettings settings = backupSet.getRecycleBinSettings();
		RecycleBinSettings defaults = new RecycleBinSettings();
		boolean enabled = settings != null ? settings.isEnabled() : defaults.isEnabled();
		int period = settings != null ? settings.getRetentionPeriod() : defaults.getRetentionPeriod();

		enableSwitch.setOn(enabled);
		jRecycleBinOptionPanel.setVisible(enabled);
		int index = ComboItem.indexOfValue(periodOptions, period);
		if (index == -1)
		{
			periodComboBox.setSelectedItem(Integer.toString(period));
		}
		else
		{
			periodComboBox.setSelectedIndex(index);
		}
	}

	/**
	 * Writes the switch and the selected period into the backup set. False when the period box
	 * holds no valid period (the caller then reports the save as failed).
	 */
	public boolean applySettings(BackupSet backupSet) throws Exception
	{
		if (backupSet == null)
		{
			return false;
		}
		Object selected = periodComboBox.getSelectedItem();
		if (!(selected instanceof ComboItem))
		{
			return false;
		}
		RecycleBinSettings settings = backupSet.getRecycleBinSettings();
		if (settings == null)
		{
			settings = new RecycleBinSettings();
			backupSet.setRecycleBinSettings(settings);
		}
		settings.setEnabled(enableSwitch.isOn());
		settings.setRetentionPeriod(((ComboItem) selected).getValue());
		return true;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		enableSwitch.setEnabled(enabled);
		periodComboBox.setEnabled(enabled);
	}

	final void updateOptionVisibility()
	{
		jRecycleBinOptionPanel.setVisible(enableSwitch.isOn());
	}

	private void createComponents()
	{
		this.titleLabel = new JSubTitleLabel();
		this.jRecycleBinContentPanel = new JPanel();
		this.descriptionLabel = new JIxdariaTextLabel();
		// Shows or hides the days option whenever the switch is clicked
		this.enableSwitch = new JIxdariaSwitch()
		{
			@Override
			public void onMouseClicked(MouseEvent evt)
			{
				super.onMouseClicked(evt);
				JBSetRecycleBinPanel.this.updateOptionVisibility();
			}
		};
		this.jRecycleBinOptionPanel = new JPanel();
		this.periodLabel = new JIxdariaTextLabel();
		this.periodComboBox = new JIxdariaComboBox();
		this.daysLabel = new JIxdariaTextLabel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout(0, 14));

		this.titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		this.add(this.titleLabel, BorderLayout.NORTH);

		this.jRecycleBinContentPanel.setOpaque(false);
		this.jRecycleBinContentPanel.setLayout(new BorderLayout(0, 4));
		this.jRecycleBinContentPanel.add(this.descriptionLabel, BorderLayout.NORTH);
		this.jRecycleBinContentPanel.add(this.enableSwitch, BorderLayout.CENTER);

		this.jRecycleBinOptionPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.jRecycleBinOptionPanel.setOpaque(false);
		this.jRecycleBinOptionPanel.setLayout(new BorderLayout(4, 4));
		this.jRecycleBinOptionPanel.add(this.periodLabel, BorderLayout.NORTH);
		this.jRecycleBinOptionPanel.add(this.periodComboBox, BorderLayout.WEST);
		this.jRecycleBinOptionPanel.add(this.daysLabel, BorderLayout.CENTER);

		this.jRecycleBinContentPanel.add(this.jRecycleBinOptionPanel, BorderLayout.SOUTH);
		this.add(this.jRecycleBinContentPanel, BorderLayout.CENTER);
	}
}
