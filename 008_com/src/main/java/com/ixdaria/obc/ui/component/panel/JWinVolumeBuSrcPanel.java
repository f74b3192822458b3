/*
 * Shows the machine's volumes in a three-column table and lets the user add a volume to the backup
 * set's sources by clicking its row. refreshVolumes builds one ExplorerFileNode per volume, adds
 * rows for sources that match no listed volume, and hands the list to the table model;
 * setBackupSet reruns it. A click near the left edge of the first column goes through acceptFile,
 * which subclasses may override to refuse a path. validateSources checks the chosen sources before
 * they are used.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.ExplorerUtil;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaTable;
import com.ixdaria.afc.ui.table.ListTableModel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.WindowsSession;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerFileNode;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerNode;
import com.ixdaria.obc.ui.component.panel.explorer.JFileTreeExplorer;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ListSelectionModel;

/* JWinVolumeBuSrcPanel is a panel which is applied for MS Windows backup engine.
 * Each volume can be selected by check box only.
 */
public class JWinVolumeBuSrcPanel extends JBuSrcPanel
{

	/**
	 * Must stay declared before volumeTableModel, whose initializer reads it, since fields
	 * initialize in textual order.
	 */
	protected String[] columnNames = { Messages.messages.getMessage("VOLUME"),
	                                   Messages.messages.getMessage("TOTAL_SIZE"),
	                                   Messages.messages.getMessage("USED")};

	ColorBorder thisBorder = new ColorBorder(ColorUtil.parseColor("ADADAD"));
	BorderLayout thisBorderLayout = new BorderLayout();
	JIxdariaScrollPane jVolumeTableScrollPane = new JIxdariaScrollPane();
	JIxdariaTable jVolumeTable = new JIxdariaTable();
	ListTableModel volumeTableModel = new ListTableModel(columnNames);

	protected JWinVolumeBuSrcPanel()
	{
		init();
	}

	protected JWinVolumeBuSrcPanel(BackupSet backupSet)
	{
		// init runs first so the table and model exist before setBackupSet fills them through
		// refreshVolumes.
		init();
		setBackupSet(backupSet);
	}

	private void init()
	{
		try
		{
			setupLayout();
			setupColumns();

			addMouseHandling();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void setupLayout()
	{
		setLayout(thisBorderLayout);
		setOpaque(false);
            
		jVolumeTableScrollPane.setBorder(thisBorder);

		jVolumeTable.setFont(new java.awt.Font("Dialog", 0, 12));
 
		jVolumeTable.setModel(volumeTableModel);
		jVolumeTable.setRowHeight(17);
		jVolumeTable.setShowHorizontalLines(false);
		jVolumeTableScrollPane.getViewport().setBackground(Color.white);
		jVolumeTableScrollPane.getViewport().add(jVolumeTable, null);
		add(jVolumeTableScrollPane, BorderLayout.CENTER);
	}

	private void setupColumns()
	{
		jVolumeTable.getColumnModel().getColumn(0).setPreferredWidth(150);
		jVolumeTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		jVolumeTable.getColumnModel().getColumn(2).setPreferredWidth(60);

		jVolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Subclasses may replace this renderer after init has run.
		jVolumeTable.setRenderer(new JWinVolumeBuSrcPanel$VolumeTableCellRenderer());
	}

	public void refreshTable()
	{
		volumeTableModel.fireTableDataChanged();
	}

	protected boolean acceptFile(File file)
	{
		backupSet.addSource(file.getPath());
		return true;
	}

	private void handleMouseClick(MouseEvent e)
	{
		// Only clicks that leave column 0 selected are handled; the other columns show sizes only.
		int selected = jVolumeTable.getSelectedColumn();

		if (selected != 0)
			return;

		int index = jVolumeTable.getSelectedRow();
		Object obj = jVolumeTable.getModel().getValueAt(index, selected);

		if (!(obj instanceof ExplorerNode))
			return;

		// Only an x of 3 to 12 pixels, at the left end of the first cell, acts; the node must also
		// be expandable, checkable and wrap a File.
		if (e.getX() >= 3 && e.getX() <= 12)
		{
			// This is a expandable node
			ExplorerNode node = (ExplorerNode)obj;
			if (!node.isExpandable() || !node.isCheckable())
				return;
			Object userObject = node.getUserObject();
			if (!(userObject instanceof File))
				return;
			if (acceptFile((File)userObject))
			{
                // Fires a data change so every row repaints with the new source state.
                refreshTable();
			}
		}
	}

	private void addMouseHandling()
	{
		jVolumeTable.addMouseListener(new VolumeMouseListener(this));
	}

	protected boolean isSelectable(String path)
	{
		return true;
	}

	/**
	 * Paths of listed File nodes go into refsList first, so a source already shown as a volume
	 * gets no second row. Each added path is also pushed onto refsList, so sources ["C:\", "E:\",
	 * "E:\"] with only C:\ listed add a single row for E:\. Non-String sources and paths rejected
	 * by isSelectable are skipped.
	 */
	protected void addSavedVolumes(Vector dataList)
	{
		if (backupSet != null)
		{
			// check and add not existed saved volumes
			ArrayList sources = backupSet.getSources();
			if (sources.size() > 0)
			{
				ArrayList refsList = new ArrayList();
				for (int i = 0; i < dataList.size(); i++)
				{
					Object obj = dataList.get(i);
					if (obj instanceof ExplorerFileNode)
					{
						obj = ((ExplorerFileNode)obj).getUserObject();
						if (obj instanceof File)
						{
							refsList.add(((File)obj).getPath());
						}
					}
				}
				for (int i = 0; i < sources.size(); i++)
				{
					Object obj = sources.get(i);
					if (obj instanceof String)
					{
						String srcStr = (String)obj;

						if (!refsList.contains(srcStr))
						{ // make sure no saved volume is duplicated
							if (isSelectable(srcStr))
							{
								SavedVolume source = new SavedVolume(srcStr);
								dataList.add(new ExplorerFileNode(source, backupSet, source.getIcon(), srcStr, true, true, isBackupSetBlocked(), false));
								refsList.add(srcStr);
							}
						}
					}
				}
			}
		}
	}

	protected void refreshVolumes()
	{
		WindowsSession wsession = DateFormats.getSession();
		File [] roots = JFileTreeExplorer.getRoots();
		Vector dataList = new Vector();
		// Without a Windows session the roots go through ExplorerUtil.filterFiles; with one, only
		// roots whose drive type is 3 or 2 are kept.
		if (wsession == null)
		{
			roots = ExplorerUtil.filterFiles(roots);
			if (roots != null && roots.length > 0)
			{
				for (int i = 0; i < roots.length; i ++)
				{
					Icon icon= ExplorerUtil.getIcon(roots[i]);
					dataList.add(new ExplorerFileNode(roots[i], backupSet,
						icon, ExplorerUtil.getDisplayName(roots[i]), true, true, isBackupSetBlocked(), false));
				}
			}
		}
		else
		{
			for (int i = 0; i < roots.length; i ++)
			{
				int driveType = wsession.getDriveType(roots[i].getPath());
				if (driveType == 3 ||
				    driveType == 2)
				{
					Icon icon= ExplorerUtil.getIcon(roots[i]);
					dataList.add(new ExplorerFileNode(roots[i], backupSet,
						icon, ExplorerUtil.getDisplayName(roots[i]), true, true, isBackupSetBlocked(), false));
				}
			}
		}

		addSavedVolumes(dataList);
		volumeTableModel.setData(dataList);
	}

	protected String getPromptMessage()
	{
		return Messages.messages.getMessage("SELECT_VOLUME_MSG");
	}

	public void validateSources()
		throws Exception
	{
		// The temp directory counts only when containsSource finds it as a source itself.
		String str = backupSet.getTempDir();

		if(backupSet.containsSource(str))
		{
			Container container = this.getTopLevelAncestor();
			if (container instanceof Dialog)
			{
				int confirm = JBasicConfirmDialog.confirm((Dialog)container, Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"), Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"));
				// Any answer other than 2 aborts validation with a message-less Exception; with no
				// Dialog or Frame ancestor no prompt is shown and this check passes.
				if (confirm != 2)
				{
					throw new Exception();
				}
			}
			else
			{
				if (container instanceof Frame)
				{
					int confirm = JBasicConfirmDialog.confirm((Frame)container, Messages.messages.getMessage("CONFIRM_FULL_BACKUP_TITLE"), Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"));
					if (confirm != 2)
					{
						throw new Exception();
					}
				}
			}
		}
		// Independent of the temp check, an invalid source set fails with the volume prompt as its
		// message.
		if (backupSet.isInvalidSource())
		{
			throw new Exception(getPromptMessage());
		}
	}

	public void refresh()
	{
	}

	public void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);
		// Rebuilds the rows so the table matches the new backup set.
		refreshVolumes();
	}
}
