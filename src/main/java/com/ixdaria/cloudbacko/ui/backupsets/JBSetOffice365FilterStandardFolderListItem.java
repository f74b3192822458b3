/*
 * A filter pattern row that uses a combo box of Exchange standard folders instead of free text.
 * getText returns the selected option's key, which is the folder id as text. The option array is
 * built once from ExchangeStandardFolder values, skipping UNKNOWN, and is cached in a static field
 * shared by every row. The constructor adds the combo box and then selects the option whose key
 * matches the given pattern.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class JBSetOffice365FilterStandardFolderListItem extends JBSetFilterPatternListItem
{
	/**
	 * Built on first use and then reused by all rows.
	 */
	private static BackupSetTypeOption[] standardFolders = null;
	private JIxdariaComboBox folderComboBox;
	
	public JBSetOffice365FilterStandardFolderListItem(Pattern p)
	{
		super();
		this.pattern = p;
		
		updateMinimumHeight();
		
		initComponents();
	}
	
	/**
	 * Left empty; the combo box is placed directly into jItemPanel2.
	 */
	@Override
	protected void layoutComponents()
	{
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		setFieldsEnabled(enabled);
	}
	
	private void updateMinimumHeight() 
	{
		folderComboBox = new JIxdariaComboBox();
		
        jItemPanel2.add(folderComboBox, BorderLayout.CENTER);
    }

	private void initComponents()
    { 
		BackupSetTypeOption[] availableFolders = getStandardFolders();
		folderComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(availableFolders));
		
		int index = 0;
		
		if(this.pattern != null)
		{
			// The pattern text is looked up among the option keys, so "5" selects the option keyed
			// "5". A null pattern, or a negative result, selects the first option.
			index = BackupSetTypeOption.indexOf(availableFolders, pattern.getPattern());
		}
		
		folderComboBox.setSelectedIndex(index < 0 ? 0 : index);
    }
	
	private BackupSetTypeOption[] getStandardFolders()
	{
		if(standardFolders == null)
		{
			List<BackupSetTypeOption> availableFolders = new ArrayList<BackupSetTypeOption>();
			for(Constant.ExchangeStandardFolder availableFolder : Constant.ExchangeStandardFolder.values())
			{
				// UNKNOWN is never offered as a choice.
				if(Constant.ExchangeStandardFolder.UNKNOWN != availableFolder)
				{
					availableFolders.add(new BackupSetTypeOption(String.valueOf(availableFolder.getId()), availableFolder.getDisplayName()));
				}
			}

			standardFolders = availableFolders.toArray(new BackupSetTypeOption[availableFolders.size()]);
		}

		return standardFolders;
	}
	
	@Override
	public String getText()
	{
		Object selected = folderComboBox.getSelectedItem();
		if(selected instanceof BackupSetTypeOption)
		{
			return ((BackupSetTypeOption)selected).getKey();
		}
		else
		{
			// With no option selected, for example when the list is empty, the row cannot produce
			// a pattern, so it throws.
			throw new RuntimeException("[JBSetOffice365FilterStandardFolderListItem.getPatternString] No selected pattern. ");
		}
	}
	
	@Override
	protected void setFieldsEnabled(boolean enabled)
	{
		super.setFieldsEnabled(enabled);
		
		folderComboBox.setEnabled(enabled);
	}
}
