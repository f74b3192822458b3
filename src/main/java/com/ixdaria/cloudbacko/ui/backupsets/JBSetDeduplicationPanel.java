package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileScope;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.GridLayout;
import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * The Deduplication page of the backup set details (JBackupSetDetailsPanel's "Deduplication"
 * advanced menu item, shown where the Deduplication tab privilege allows it). Written for this build
 * (in no file) from its caller and the set's DeduplicationSettings, laid out as its sibling
 * JBSetBandwidthPanel: an on/off switch, the scope (same file path / all files in the set) and the
 * block size (large files 512KB-2MB / small files 128KB-512KB), with the obx DEDUPLICATION_* texts.
 */
public class JBSetDeduplicationPanel extends JBSetBasicPanel
{
	private JSubTitleLabel titleLabel;
	private JIxdariaSwitch enableSwitch;
	private JPanel jContentPanel;
	private JIxdariaTextLabel scopeLabel;
	private JIxdariaRadioButton sameFileRadioButton;
	private JIxdariaRadioButton allFilesRadioButton;
	private JIxdariaRadioButton largeFilesRadioButton;
	private JIxdariaRadioButton smallFilesRadioButton;

	public JBSetDeduplicationPanel()
	{
		try
		{
			createComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private DeduplicationSettings getSettings()
	{
		return currentBackupSet != null ? currentBackupSet.getDeduplicationSettings() : null;
	}

	@Override
	protected void reloadSettings()
	{
		DeduplicationSettings settings = getSettings();
		if (settings == null)
			return;

		enableSwitch.setOn(settings.isEnabled());
		if (settings.getScope() == FileScope.SAME_FILE)
			sameFileRadioButton.setSelected(true);
		else
			allFilesRadioButton.setSelected(true);
		if (settings.getBlockSize() == DeduplicationSettings.SMALL_FILE_BLOCK_SIZE)
			smallFilesRadioButton.setSelected(true);
		else
			largeFilesRadioButton.setSelected(true);
		updateContentVisibility();
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		DeduplicationSettings settings = getSettings();
		if (settings == null)
			return false;

		settings.setEnabled(enableSwitch.isOn());
		settings.setScope(sameFileRadioButton.isSelected() ? FileScope.SAME_FILE : FileScope.ALL_FILES);
		settings.setBlockSize(smallFilesRadioButton.isSelected()
			? DeduplicationSettings.SMALL_FILE_BLOCK_SIZE : DeduplicationSettings.LARGE_FILE_BLOCK_SIZE);
		return true;
	}

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		enableSwitch.setEnabled(enabled);
		sameFileRadioButton.setEnabled(enabled);
		allFilesRadioButton.setEnabled(enabled);
		largeFilesRadioButton.setEnabled(enabled);
		smallFilesRadioButton.setEnabled(enabled);
	}

	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.DeduplicationTab.getID();
	}

	@Override
	protected Key getKey()
	{
		return getSettings();
	}

	/** The scope and block size choices show only while deduplication is on. */
	private void updateContentVisibility()
	{
		jContentPanel.setVisible(enableSwitch.isOn());
	}

	private void createComponents()
	{
		titleLabel = new JSubTitleLabel();
		enableSwitch = new JIxdariaSwitch()
		{
			@Override
			protected void onMouseClicked(MouseEvent e)
			{
				super.onMouseClicked(e);
				updateContentVisibility();
			}
		};
		jContentPanel = new JPanel();
		scopeLabel = new JIxdariaTextLabel();
		sameFileRadioButton = new JIxdariaRadioButton();
		allFilesRadioButton = new JIxdariaRadioButton();
		largeFilesRadioButton = new JIxdariaRadioButton();
		smallFilesRadioButton = new JIxdariaRadioButton();

		ButtonGroup scopeGroup = new ButtonGroup();
		scopeGroup.add(sameFileRadioButton);
		scopeGroup.add(allFilesRadioButton);
		ButtonGroup blockSizeGroup = new ButtonGroup();
		blockSizeGroup.add(largeFilesRadioButton);
		blockSizeGroup.add(smallFilesRadioButton);

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		titleLabel.setText(ObxResources.resources.getMessage("DEDUPLICATION"));
		enableSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		enableSwitch.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		enableSwitch.setOn(false);
		scopeLabel.setText(ObxResources.resources.getMessage("DEDUPLICATION_SCOPE"));
		sameFileRadioButton.setText(ObxResources.resources.getMessage("DEDUPLICATION_SAME_FILE_PATH"));
		allFilesRadioButton.setText(ObxResources.resources.getMessage("DEDUPLICATION_ALL_FILES_IN_BSET"));
		largeFilesRadioButton.setText(ObxResources.resources.getMessage("DEDUPLICATION_LARGE_FILES"));
		smallFilesRadioButton.setText(ObxResources.resources.getMessage("DEDUPLICATION_SMALL_FILES"));

		jContentPanel.setOpaque(false);
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jContentPanel.setLayout(new GridLayout(0, 1, 0, 4));
		jContentPanel.add(scopeLabel);
		jContentPanel.add(sameFileRadioButton);
		jContentPanel.add(allFilesRadioButton);
		jContentPanel.add(largeFilesRadioButton);
		jContentPanel.add(smallFilesRadioButton);

		JPanel jDeduplicationPanel = new JPanel();
		jDeduplicationPanel.setOpaque(false);
		jDeduplicationPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));
		jDeduplicationPanel.setLayout(new BorderLayout());
		jDeduplicationPanel.add(titleLabel, BorderLayout.NORTH);
		jDeduplicationPanel.add(enableSwitch, BorderLayout.CENTER);
		jDeduplicationPanel.add(jContentPanel, BorderLayout.SOUTH);

		setOpaque(false);
		setLayout(new BorderLayout());
		add(jDeduplicationPanel, BorderLayout.NORTH);
	}
}
