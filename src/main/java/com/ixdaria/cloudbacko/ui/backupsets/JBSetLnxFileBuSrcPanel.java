/*
 * Linux file source panel that replaces the superclass's source list with a static home item. It
 * forwards the backup set and enabled state to that item, refreshes it when the advanced panel
 * closes, and on save requires a chosen source once the superclass has saved.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBSetLnxFileBuSrcPanel extends JBSetFileBuSrcPanel
{
	/**
	 * Static, so every instance shares this one component and the backup set from the latest
	 * setBackupSet; adding it to another instance's list moves it there, since a Swing component
	 * has one parent.
	 */
	private static JBSetSource4StatesListItem stateItem = JBSetSource4StatesListItem.createLinuxHomeItem();

	public JBSetLnxFileBuSrcPanel(MainController c)
	{
		super(c);
	}
	
	@Override
	protected void buildSourceList()
	{
		jBackupSourceListPanel.removeAll();
		Border b = BorderFactory.createEmptyBorder(5, 0, 0, 0);

		// The source list holds a single item only
		jBackupSourceListPanel.add(stateItem);
		stateItem.setBorder(b);
		
		jBackupSourceListPanel.revalidate(); jBackupSourceListPanel.repaint(); // scrollPane.refresh(): lay the rebuilt list out again
	}

	@Override
	protected JBSetAdvancedBackupSourcePanel createAdvancedPanel() throws Exception
	{
		// The anonymous subclass makes closing the advanced panel call showScrollPane, which
		// refreshes the home item's state.
		return new JBSetAdvancedBackupSourcePanel(parentDialog, sectionColor, currentBackupSet)
		{
			@Override
			public void onClose() // onSourceChanged = the picked advanced panel's hook its popup calls after applying the edited source
			{
				JBSetLnxFileBuSrcPanel.this.showScrollPane();
			}
		};
	}
	
	@Override
	protected void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);
		stateItem.setBackupSet(backupSet);
	}
	
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		super.setControlsEnabled(enabled);
		stateItem.setEnabled(enabled);
	}
	
	@Override
	protected void applyPermissions()
	{
		if(currentBackupSet == null)
			return;
		
		super.applyPermissions();

        boolean customizedSettings = false;
        AbstractValueSettings.ValueMode valueMode = getValueMode();
        // customizedSettings is true only for OVERRIDE; a null or any other mode passes false to
        // applyRecommended.
        if(valueMode != null && valueMode == AbstractValueSettings.ValueMode.OVERRIDE)
        	customizedSettings = true;

        PrivilegeChecker.applyRecommended(jRecommendedPanel, getPrivilegeId(), currentBackupSet, customizedSettings);
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		if(currentBackupSet == null)
			return false;

		if(!super.saveSettings())
			return false;
		
		// Checked only after super.saveSettings succeeds, and the select prompt text becomes the
		// exception message.
		if(currentBackupSet.isNoSrcSelected())
			throw new Exception(getSelectPrompt());

		return true;
	}
	
	public void showScrollPane()
	{
		stateItem.refreshState();
	}
	
}
