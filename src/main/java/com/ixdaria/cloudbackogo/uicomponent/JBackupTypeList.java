/*
 * Scrollable list of backup types laid out in one horizontally wrapping row and drawn by the
 * backup-type cell renderer. Setup runs in the constructor. Any exception during setup is printed
 * and swallowed, so construction still completes.
 */
package com.ixdaria.cloudbackogo.uicomponent;

import com.ixdaria.cloudbacko.uicomponent.JDefaultList;

import javax.swing.JList;

public class JBackupTypeList extends JDefaultList
{
	public JBackupTypeList() 
	{
		initComponents();
	}
	
	private void initComponents()
	{
		try
		{
			styleViewport();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void styleViewport()
	{
		this.setScrollable(true);
		jList.setCellRenderer(new JBackupTypeList$BackupTypeListCellRenderer());
		jList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		jList.setVisibleRowCount(1);
	}
}
