package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.DialogUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public abstract class JOBMSettingPanel extends JPanel 
{
	/**
	 * the current <code>BackupSet</code> data.
	 */
	protected BackupSet profile;
	
	public JOBMSettingPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}
	
	public JOBMSettingPanel(LayoutManager layout)
	{
		super(layout);
	}
	
	public JOBMSettingPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}
	
	public JOBMSettingPanel()
	{
		super();
	}
	
	public void setProfile(BackupSet backupSet)
	{
		// Assigning the profile immediately reloads the panel, so subclasses must be ready to
		// reload once constructed.
		profile = backupSet;
		reload();
	}

	protected boolean isEditable()
	{
		// With no profile loaded, the panel counts as editable.
		return profile == null || !profile.isReadOnly();
	}
	
	protected void updateEditable()
	{
		// Applies the editable state to this panel's components.
		DialogUtil.setEditable(this, isEditable());	
	}

	/**
	 * Save the GUI settings to backup set setting.
	 */
	public abstract void saveSettings() throws Exception;
	
	/**
	 * Reload the settings. This method need to be implemented
	 * in the sub class.
	 */
	protected abstract void reload();
}
