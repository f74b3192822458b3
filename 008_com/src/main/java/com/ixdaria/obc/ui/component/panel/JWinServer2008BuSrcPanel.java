/*
 * Extends the Windows volume source panel with an "all critical volumes" check box that tracks a
 * "[-allCritical]" entry in the backup set's source list. The check box sits below the volume
 * table and is set from that entry at init and on every setBackupSet. Volume rows come from the
 * drive list rather than the file tree roots, and the marker entry never becomes a table row.
 * Picking a volume that contains the backup set's temporary directory is refused with a message.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.ExplorerUtil;
import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerFileNode;
import com.ixdaria.obc.ui.window.JMessageDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;

public class JWinServer2008BuSrcPanel extends JWinVolumeBuSrcPanel
{
	JPanel jAllCriticalPanel = new JPanel();
	JIxdariaCheckBox jAllCriticalCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("ALL_CRITICAL_VOLUMES"));

	protected JWinServer2008BuSrcPanel()
	{
		init();
	}

	protected JWinServer2008BuSrcPanel(BackupSet backupSet)
	{
		super(backupSet);
		init();
	}

	private void init()
	{
		jVolumeTable.setRenderer(new JWinServer2008BuSrcPanel$WinServer2008TableCellRenderer());

		thisBorderLayout.setVgap(2);
		jAllCriticalPanel.setOpaque(false);

		jAllCriticalPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		jAllCriticalPanel.add(jAllCriticalCheckBox);
		add(jAllCriticalPanel, BorderLayout.SOUTH);

		updateAllCriticalCheckBox();
		jAllCriticalCheckBox.addItemListener(new AllCriticalItemListener(this));
	}

	private void updateAllCriticalCheckBox()
	{
		// The box can still be null here, because the super(backupSet) constructor calls this
		// overridden setBackupSet before this class's field initializers have run.
		if ((backupSet != null) && (jAllCriticalCheckBox != null))
		{
			jAllCriticalCheckBox.setSelected(backupSet.containsSource("[-allCritical]"));
		}
	}

	private void setAllCritical(boolean isSelected)
	{
		if (backupSet == null)
		{
			return;
		}

		// Edits the list returned by getSources in place; the contains check keeps the marker from
		// being added twice.
		ArrayList l = backupSet.getSources();
		if (isSelected)
		{
			if (!l.contains("[-allCritical]"))
			{
				l.add("[-allCritical]");
			}
		}
		else
		{
			l.remove("[-allCritical]");
		}
	}

	public void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);
		updateAllCriticalCheckBox();
	}

	protected boolean acceptFile(File file)
	{
		String path = file.getPath();
		// Rejects a path that is a prefix of the temp directory and not yet a source, e.g. "C:\"
		// when the temp directory is "C:\Temp"; paths already in the sources go straight to
		// addSource.
		if (!backupSet.containsSource(file.getPath()) && backupSet.getTempDir().startsWith(path))
		{
			Container container = this.getTopLevelAncestor();
			if (container instanceof Dialog)
			{
				(new JMessageDialog((Dialog) container, Messages.messages.getMessage("BU_SOURCE_CANNOT_INCLUDE_TEMP_DIR_MSG"), 2)).setVisible(true);
			}
			else
			{
				if (container instanceof Frame)
				{
					(new JMessageDialog((Frame) container, Messages.messages.getMessage("BU_SOURCE_CANNOT_INCLUDE_TEMP_DIR_MSG"), 2)).setVisible(true);
				}
			}

			return false;
		}
		else
		{
			backupSet.addSource(path);
			return true;
		}
	}

	private static File[] getDrives()
	{
		ArrayList drives = DriveUtil.getDriveList();
		File[] roots = new File[drives.size()];

		for (int i = 0; i < drives.size(); i++)
		{
			roots[i] = new File(drives.get(i).toString());
		}

		return roots;
	}

	protected boolean isSelectable(String path)
	{
		// Keeps addSavedVolumes from adding the marker entry as a volume row.
		return !"[-allCritical]".equals(path);
	}

	protected void refreshVolumes()
	{
		File[] roots = getDrives();
		roots = ExplorerUtil.filterFiles(roots, true);

		Vector dataList = new Vector();
		if ((roots != null) && (roots.length > 0))
		{
			for (int i = 0; i < roots.length; i++)
			{
				Icon icon = ExplorerUtil.getIcon(roots[i]);
				dataList.add(new ExplorerFileNode(roots[i], backupSet, icon, ExplorerUtil.getDisplayName(roots[i]), true, true, isBackupSetBlocked(), false));
			}
		}
		addSavedVolumes(dataList);
		volumeTableModel.setData(dataList);
	}
}
