/*
 * Shows a titled panel where the user picks a backup set version from the shared `versions` list,
 * or sees it as read-only text. `setSettings` stores the `BackupSet` and picks the entry matching
 * its version, or the static default when the set is null. It shows either the combo box or the
 * label, depending on `BackupSetUtil.isEditable`. `applySelection` later writes the chosen key
 * back into the same stored `BackupSet`, and only while the combo box is the visible control.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.AppInfo;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JMSVMPanel extends JDefaultTitledLineBorderPanel
{
	private static Icon titleIcon = new ImageIcon(JMSVMPanel.class.getResource("/images/subtitle_app_msvm.gif"));
	
	protected BackupSet settings = null;
	
	BorderLayout thisBorderLayout = new BorderLayout();
	JPanel jSettingPanel = new JPanel();
	BorderLayout settingBorderLayout = new BorderLayout(8, 0);
	JIxdariaLabel jBSetVersionLabel = new JIxdariaLabel(Messages.messages.getMessage("BSET_VERSION") + " :");
	JIxdariaComboBox jBSetVersionComboBox = new JIxdariaComboBox();
	JPanel jBSetVersionPanel = new JPanel();
	BorderLayout bSetVersionBorderLayout = new BorderLayout();
	JIxdariaLabel jBSetVersionVLabel = new JIxdariaLabel();
	
	protected static String defaultVersion = null;
	public static BackupSetComboItem[] versions = MSVMManager.bsetVersions;
	
	/**
	 * Looks up the default version once per class load; any `Throwable` is swallowed, leaving
	 * `defaultVersion` null for `setSettings` to search with.
	 */
	static
	{
		try
		{
			defaultVersion = AppInfo.getDefaultVersion();
		}
		catch (Throwable t)
		{
		}
	}
	
	public JMSVMPanel()
	{
		super(Messages.messages.getMessage("MSVM_HOST"), titleIcon);
		try
		{
			email_init();
			populateVersions();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void email_init()
	{
		setLayout(thisBorderLayout);
		jSettingPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2,20,10,20));
		jSettingPanel.setOpaque(false);
		jSettingPanel.setLayout(settingBorderLayout);
		jBSetVersionPanel.setLayout(bSetVersionBorderLayout);
		jBSetVersionPanel.setOpaque(false);
		
		add(jSettingPanel, BorderLayout.NORTH);
		jSettingPanel.add(jBSetVersionLabel, BorderLayout.WEST);
		jBSetVersionPanel.add(jBSetVersionVLabel, BorderLayout.NORTH);
		jSettingPanel.add(jBSetVersionPanel, BorderLayout.CENTER);
		jBSetVersionPanel.add(jBSetVersionComboBox, BorderLayout.CENTER);
	}
	
	private void populateVersions()
	{
		// The model is built over the same `versions` array that `setSettings` indexes, so a combo
		// index and a `versions` index always name the same entry.
		DefaultComboBoxModel model = new DefaultComboBoxModel(versions);
		jBSetVersionComboBox.setModel(model);
	}
	
	public void applySelection()
	{
		// Nothing is written when no backup set is attached or when the read-only label is showing
		// instead of the combo box, so a non-editable set is left unchanged.
		if(settings == null || !jBSetVersionComboBox.isVisible()) return;
		
		Object item = jBSetVersionComboBox.getSelectedItem();
		if(!(item instanceof BackupSetComboItem)) return;
		settings.setBSetVersion(((BackupSetComboItem)item).getKey());
	}
	
	public void setSettings(BackupSet source)
	{
		this.settings = source;
		// A null source means a new set, so the static default version is searched for instead.
		String value = (source != null) ? source.getBSetVersion() : defaultVersion;
		int index = BackupSetComboItem.indexOf(versions, value);
		// A version not found in the list falls back to the first entry, e.g. `indexOf` returning
		// -1 gives index 0; this assumes `versions` has at least one entry.
		index = (index != -1) ? index : 0;
		// Editable sets get the combo box preselected; others get only the label text, and the
		// hidden combo box makes `applySelection` a no-op.
		if(BackupSetUtil.isEditable(source))
		{
			jBSetVersionVLabel.setVisible(false);
			jBSetVersionComboBox.setVisible(true);
			jBSetVersionComboBox.setSelectedIndex(index);
		}
		else
		{
			jBSetVersionVLabel.setVisible(true);
			jBSetVersionComboBox.setVisible(false);
			jBSetVersionVLabel.setText(versions[index].getLabel());
		}
	}
}
