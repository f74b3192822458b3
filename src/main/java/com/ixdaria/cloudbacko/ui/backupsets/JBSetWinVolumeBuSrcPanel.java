/*
 * Lists the machine's drive roots as rows of a three-column table (volume, total size, used) and
 * lets the user tick volumes into the current backup set's source selection. loadSource calls
 * init, which builds FileTreeNode rows from the drive roots, appends selected source paths that
 * have no row yet, and replaces the shared table model's rows. A mouse release on the check box
 * area of column 0 passes that path to the backup set and repaints the table. saveSettings rejects
 * an empty selection and asks for confirmation when the working directory is among the sources.
 * The nested renderer draws column 0 as an explorer node and columns 1 and 2 as size labels read
 * from FileSystemStat.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.SourceSelection;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerTreeCellRenderer;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.cloudbacko.uicomponent.explorer.FileTreeNode; // FileExplorerNode (in no file) -> FileTreeNode (006 twin builds these rows as FileTreeNode(file, set, icon, name, ...))
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileTreeExplorer;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class JBSetWinVolumeBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Header order matters: configureTable sets widths by column index and the renderer picks what
	 * to draw by the same indexes 0, 1 and 2.
	 */
	protected String[] columnNames = new String[] { Messages.bundle.getMessage("VOLUME"), Messages.bundle.getMessage("TOTAL_SIZE"), Messages.bundle.getMessage("USED") };

	/**
	 * Rows are replaced as a whole by init through setRows; the renderer only draws cells whose
	 * value is an ExplorerItem, leaving other cells blank.
	 */
	protected ListTableModel tableModel = new ListTableModel(columnNames);

	private JIxdariaTable table;

	protected JIxdariaScrollPane scrollPane2;

	private JPanel jWinVolumeBuSrcPanel;

	public JBSetWinVolumeBuSrcPanel(MainController mainController)
	{
		super(mainController);
		initComponents();
	}

	private void initComponents()
	{
		try
		{
			// createComponents must run first, since configureTable and addTableListeners
			// dereference table and scrollPane2; any exception is only printed, leaving the panel
			// partly built.
			createComponents();
			configureTable();
			addTableListeners();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	private void configureTable()
	{
		table.setFont(ThemeColors.defaultFont);
		table.setRowHeight(17);
		table.setShowHorizontalLines(false);
		table.getColumnModel().getColumn(0).setPreferredWidth(150);
		table.getColumnModel().getColumn(1).setPreferredWidth(60);
		table.getColumnModel().getColumn(2).setPreferredWidth(60);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellRenderer(new VolumeTableCellRenderer());
		scrollPane2.getViewport().setBackground(Color.white);
		// Hands the built panel to the superclass, which places it in the page.
		setSourcePanel(jWinVolumeBuSrcPanel);
	}

	private void addTableListeners()
	{
		table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent event)
			{
				handleMouseReleased(event);
			}
		});
	}

	@Override
	public String getHelpPage()
	{
		return "BS_Source_ShadowProtect.html";
	}

	public void showScrollPane()
	{
		// Only refires a data change so the renderer repaints check states; the row list itself is
		// not rebuilt.
		tableModel.fireTableDataChanged();
	}

	protected boolean selectPath(String p_path, boolean p_select)
	{
		// Always reports success, so handleMouseReleased always refreshes the table after a
		// toggle.
		currentBackupSet.doUserSelect(new SourceSelection(p_path, p_select), null, true, SystemInfo.IS_WINDOWS); // OS_TYPE -> IS_WINDOWS (the local-files flag, as the JBSetWinServer2008BuSrcPanel twin line)
		return true;
	}

	private void handleMouseReleased(MouseEvent e)
	{
		// The x coordinate is relative to the whole table, so the 3..12 test below only works
		// because the volume column is the leftmost one; for example a click at x = 8 passes, x =
		// 20 returns early.
		int xClick = e.getX();
		// The clicked cell is found through the table's selection, which single selection mode has
		// already moved to the clicked row and column by release time.
		int iColumn = table.getSelectedColumn();
		if (iColumn != 0)
			return;

		int iRow = table.getSelectedRow();
		Object o = table.getModel().getValueAt(iRow, iColumn);
		if (!(o instanceof ExplorerItem))
			return;

		ExplorerItem node = (ExplorerItem) o;
		// only clicks within the check box area of the volume column toggle the selection
		if ((xClick < 3) || (xClick > 12))
			return;

		if (!node.isSelectable())
			return;

		if (!node.isVisible()) // isCheckEnabled -> isVisible (the flag ExplorerTreeCellRenderer enables the check box by)
			return;

		Object o2 = node.getUserObject();
		if (!(o2 instanceof File))
			return;

		File file = (File) o2;
		String path = file.getAbsolutePath();

		// The node's current selected state, looked up by its selection key in the backup set, is
		// passed as the select flag.
		if (selectPath(path, currentBackupSet.isSelected(node.getSelectionKey()))) // isChecked -> the set's check of the node's key (ExplorerItem.isSelected, protected there)
			showScrollPane();
	}

	/**
	 * Returns true, so every selected path is eligible for an extra row; an override can narrow
	 * this.
	 */
	protected boolean acceptPath(String p_fileSystemPath)
	{
		return true;
	}

	/** add user selected path to the file explorer node list */
	protected void addSelectedSources(ArrayList p_nodes)
	{
		// With no backup set or an empty selection the node list is left unchanged.
		if (currentBackupSet != null)
		{
			String path;
			List list = currentBackupSet.getSelectedSourceList();

			if (list.size() > 0)
			{
				ArrayList pathList = new ArrayList();

				// Get path from file explorer node in node list
				for (int i = 0; i < p_nodes.size(); i++)
				{
					Object o = p_nodes.get(i);
					if (o instanceof FileTreeNode)
					{
						FileTreeNode node = (FileTreeNode) o;
						Object o2 = node.getUserObject();

						if (o2 instanceof File)
						{
							File file = (File) o2;
							//node path is a file instance
							pathList.add(file.getPath());
						}
					}
				}

				for (int i = 0; i < list.size(); i++)
				{
					Object o = list.get(i);
					if (o instanceof String)
					{
						path = (String) o;

						// Skips paths that already have a row; adding each new path to pathList
						// also stops a path listed twice in the selection from getting two rows.
						// Example: selection C:\ and E:\data with a row for C:\ adds only E:\data.
						if ((pathList.contains(path)) || !acceptPath(path))
							continue;

						// selected source that is not among the listed volumes
						SelectedSourcePath sp = new SelectedSourcePath(path);
						// Rows built here wrap a SelectedSourcePath, for which the renderer shows
						// blank size columns.
						FileTreeNode node = new FileTreeNode(sp, currentBackupSet, sp.getIcon(), path, // getFileInfo -> getIcon (006 twin VolumeRoot.getIcon)
								true, true, showScrollablePanel(), false);

						p_nodes.add(node);
						pathList.add(path);
					}
				}
			}
		}
	}

	protected void init()
	{
		// When no drive info is available, roots are narrowed by FileIcons.filterFiles; otherwise
		// each root is kept by its reported drive type.
		WinFileUtil instance = ThemeColors.getDriveInfo();
		File roots[] = JFileTreeExplorer.getRootFiles(); // getAvailableRoots -> getRootFiles (the drive roots, as RestoreSelectLocationPanel)
		ArrayList list = new ArrayList();

		if (instance == null)
		{
			File[] mappedDrives = com.ixdaria.backup.cmd.FileIcons.filterFiles(roots); // FileUtil2.filterDrives -> FileIcons.filterFiles (local-disk roots, null when none; as RestoreSelectLocationPanel)
			// A null or empty result leaves the list without drive rows, so only selected source
			// paths can appear.
			if (mappedDrives != null && mappedDrives.length > 0)
			{
				for (int i = 0; i < mappedDrives.length; i++)
				{
					javax.swing.Icon info = FileIcons.getRootIconFor(mappedDrives[i]); // FileInfo/getFileInfo -> the root's icon (006 twin FileViewUtil.getIcon(root))
					list.add(new FileTreeNode(mappedDrives[i], currentBackupSet, info, com.ixdaria.backup.cmd.FileIcons.getDisplayName(mappedDrives[i]) /* FileUtil2.getDisplayPath -> built FileIcons.getDisplayName */, true,
							true, showScrollablePanel(), false));
				}
			}
		}
		else
		{
			for (int i = 0; i < roots.length; i++)
			{
				int type = instance.getDriveType(roots[i].getPath());
				// Only roots whose drive type is 2 or 3 get a row.
				if ((type == 3) || (type == 2))
				{
					javax.swing.Icon info = FileIcons.getRootIconFor(roots[i]);
					list.add(new FileTreeNode(roots[i], currentBackupSet, info, com.ixdaria.backup.cmd.FileIcons.getDisplayName(roots[i]), true,
							true, showScrollablePanel(), false));
				}
			}
		}

		// Extra selected paths are appended after the drive rows, so they list below them.
		addSelectedSources(list);

		tableModel.setRows(list);
	}

	/**
	 * Computes the flag passed to every FileTreeNode built here. Outside OBC, or with no backup
	 * set, it is true; a restricted set or OVERRIDE value mode gives false; otherwise a new backup
	 * set or the panel's privilege id gives true.
	 */
	protected boolean showScrollablePanel()
	{
		if (AppContext.getInstance().isOBC() && currentBackupSet != null)
		{
			if (PrivilegeChecker.isRestricted(currentBackupSet))
				return false;

			AbstractValueSettings.ValueMode vm = getValueMode();
			if (vm != null && vm == AbstractValueSettings.ValueMode.OVERRIDE)
				return false;

			return BSetHandler.isNewBackupSet(currentBackupSet) || PrivilegeChecker.hasPrivilege(getPrivilegeId());
		}
		return true;
	}

	@Override
	protected String getSelectPrompt()
	{
		return Messages.bundle.getMessage("SELECT_VOLUME_MSG");
	}

	@Override
	protected void loadSource()
	{
		init();
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		if (currentBackupSet == null)
			return false;

		if (currentBackupSet.isNoSrcSelected())
		{
			// The select prompt text becomes the exception message shown to the caller.
			throw new Exception(getSelectPrompt());
		}

		// check if the working dir is configured to the backup source
		// if so, always back up in full
		String workingDir = currentBackupSet.getWorkingDir();
		// The working directory is wrapped as a directory filterable so the set's own selection
		// check decides whether it falls under a selected source.
		if (currentBackupSet.isSelected(new Filterable$BasicDirectory(workingDir)))
		{
			JBasicConfirmPanel confirmDlg = new JBasicConfirmPanel(parentDialog);
			confirmDlg.setSectionColor(sectionColor);
			confirmDlg.showMessage(3, Messages.bundle.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);
			// Answering no returns false, so the settings are not accepted.
			if (confirmDlg.isYes() == false)
				return false;
		}

		return true;
	}

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		// Only the table is toggled; a disabled table keeps its rows visible.
		table.setEnabled(enabled);
	}

	private void createComponents()
	{
		jWinVolumeBuSrcPanel = new JPanel();
		scrollPane2 = new JIxdariaScrollPane();
		table = new JIxdariaTable();

		//======== jWinVolumeBuSrcPanel ========
		{
			jWinVolumeBuSrcPanel.setOpaque(false);
			jWinVolumeBuSrcPanel.setLayout(new BorderLayout());

			//======== scrollPane2 ========
			{

				scrollPane2.setBorder(BorderFactory.createLineBorder(new Color(206, 206, 206)));

				//---- table ----
				table.setModel(tableModel);
				scrollPane2.setViewportView(table);
			}
			jWinVolumeBuSrcPanel.add(scrollPane2, BorderLayout.CENTER);
		}
	}

	/**
	 * Renders every row for the table while reusing the explorer tree renderer's node drawing for
	 * the volume column.
	 */
	public static class VolumeTableCellRenderer extends ExplorerTreeCellRenderer implements TableCellRenderer
	{
		/**
		 * One label is shared by the blank and both size cells; each call resets its text, font,
		 * alignment and tooltip because Swing paints the returned component before the next call.
		 */
		JIxdariaTextLabel textLabel = new JIxdariaTextLabel();

		protected VolumeTableCellRenderer()
		{
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			JComponent c = null;

			if (value instanceof ExplorerItem)
			{
				// Falls back to the theme font when no table is given.
				Font font = (table == null) ? ThemeColors.defaultFont : table.getFont();

				if (column == 0)
				{
					ExplorerItem node = (ExplorerItem) value;
					c = configureRenderer(node, font, false, hasFocus);
				}
				else if (column == 1)
				{
					ExplorerItem node = (ExplorerItem) value;
					c = createTotalSizeLabel(node, font);
				}
				else if (column == 2)
				{
					ExplorerItem node = (ExplorerItem) value;
					c = createUsedSizeLabel(node, font);
				}
			}
			// Reached for non-ExplorerItem values or a column past 2, giving an empty cell with no
			// tooltip text.
			if (c == null)
			{
				textLabel.setText("");
				textLabel.setToolTipText("");
				c = textLabel;
			}

			return c;
		}

		protected JLabel createTotalSizeLabel(ExplorerItem p_node, Font p_font)
		{
			Font font = (p_font == null) ? ThemeColors.defaultFont : p_font;
			String totalSize = getTotalSize(p_node);

			textLabel.setFont(font);
			textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			textLabel.setText(totalSize);
			// An empty size becomes a null tooltip so blank cells show no tooltip.
			totalSize = totalSize.equals("") ? null : totalSize;
			textLabel.setToolTipText(totalSize);

			return textLabel;
		}

		/**
		 * Returns an empty string for SelectedSourcePath rows, for user objects that are not
		 * files, and when FileSystemStat throws, since the exception is swallowed.
		 */
		protected String getTotalSize(ExplorerItem p_node)
		{
			try
			{
				long totalSize = 0;
				Object o = p_node.getUserObject();
				if (o instanceof SelectedSourcePath)
				{
					return "";
				}

				if (o instanceof File)
				{
					FileSystemStat util = FileSystemStat.getInstance();
					totalSize = util.getTotalSpace(((File) o).getPath());

					return SizeFormatter.format(totalSize, 1);
				}
			}
			catch (Exception e)
			{
			}
			return "";
		}

		protected JLabel createUsedSizeLabel(ExplorerItem p_node, Font p_font)
		{
			Font font = (p_font == null) ? ThemeColors.defaultFont : p_font;
			String usedSize = getUsedSize(p_node);

			textLabel.setFont(font);
			textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			textLabel.setText(usedSize);
			usedSize = usedSize.equals("") ? null : usedSize;
			textLabel.setToolTipText(usedSize);

			return textLabel;
		}

		protected String getUsedSize(ExplorerItem p_node)
		{
			try
			{
				long size = 0;
				Object o = p_node.getUserObject();
				if (o instanceof SelectedSourcePath)
				{
					return "";
				}

				if (o instanceof File)
				{
					FileSystemStat util = FileSystemStat.getInstance();
					File rootFile = (File) o;
					String root = rootFile.getPath();
					// Used space is total minus free for the root path; for example 500 GB total
					// and 120 GB free gives 380 GB before formatting.
					size = util.getTotalSpace(root) - util.getFreeSpace(root);

					return SizeFormatter.format(size, 1);
				}
			}
			catch (Exception e)
			{
			}
			return "";
		}
	}
}
