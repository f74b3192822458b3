/*
 * Shows the machine's volumes as a single-selection table with name, total size and used size
 * columns, and lets the user pick volumes as backup sources. loadSource calls loadVolumes, which
 * builds one node per qualifying drive root, appends nodes for saved source paths not already
 * among them, and hands the list to the table model. Mouse releases route through
 * handleMouseRelease to selectFile, which records the choice on the shared backupSet.
 * validateSource then checks that something is selected and asks for confirmation when the working
 * directory is selected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ui.FileViewUtil;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.table.IxdariaTableModel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.ProductInfo;
import com.ixdaria.cloudbacko.ui.SizeFormat;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerNode;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerTreeCellRenderer;
import com.ixdaria.cloudbacko.uicomponent.explorer.FileTreeNode;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileTreeExplorer;
import com.ixdaria.obc.ui.PolicyHelper;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import lombok.SneakyThrows;

public class JBSetWinVolumeBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Must stay declared before tableModel, because field initializers run in textual order and
	 * tableModel reads this array; its three entries fix the column indices used by the width
	 * settings and the renderer.
	 */
	private String[] columnNames =
		new String[] {Messages.instance.getMessage("VOLUME"),
					  Messages.instance.getMessage("TOTAL_SIZE"),
					  Messages.instance.getMessage("USED")
		};
	protected IxdariaTableModel tableModel = new IxdariaTableModel(columnNames);
	private JIxdariaTable table;
	private JPanel jWinVolumeBuSrcPanel;
	protected JIxdariaScrollPane scrollPane2;

	public JBSetWinVolumeBuSrcPanel(UiContext uicontext)
	{
		super(uicontext);
		try
		{
			jWinVolumeBuSrcPanel = new JPanel();
			scrollPane2 = new JIxdariaScrollPane();
			table = new JIxdariaTable();

			jWinVolumeBuSrcPanel.setOpaque(false);
			jWinVolumeBuSrcPanel.setLayout(new BorderLayout());

			scrollPane2.setBorder(BorderFactory.createLineBorder(new Color(206, 206, 206)));
			table.setModel(tableModel);
			scrollPane2.setViewportView(table);
			jWinVolumeBuSrcPanel.add(scrollPane2, BorderLayout.CENTER);

			table.setFont(ThemeColors.defaultFont);
			table.setRowHeight(17);
			table.setShowHorizontalLines(false);
			TableColumn col = table.getColumnModel().getColumn(0);
			col.setPreferredWidth(150);
			col = table.getColumnModel().getColumn(1);
			col.setPreferredWidth(60);
			col = table.getColumnModel().getColumn(2);
			col.setPreferredWidth(60);

			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setCellRenderer(new VolumeTableCellRenderer());
			scrollPane2.getViewport().setBackground(Color.white);

			selectSourcePanel(jWinVolumeBuSrcPanel);

			table.addMouseListener(new MouseAdapter()
			{
				public final void mouseReleased(MouseEvent e)
				{
					handleMouseRelease(JBSetWinVolumeBuSrcPanel.this, e);
				}
			});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public String getHelpFile()
	{
		return "BS_Source_ShadowProtect.html";
	}

	/**
	 * Always reports success, so handleMouseRelease refreshes the table after every accepted
	 * click; the selection state itself lives in backupSet.
	 */
	protected boolean selectFile(File f)
	{
		backupSet.doUserSelect(f);
		return true;
	}

	/**
	 * Filter hook consulted by addSelectedSources; here every stored path is accepted.
	 */
	protected boolean isSourceAllowed(String path)
	{
		return true;
	}

	/**
	 * Merges saved selections into v in place. Paths of File-backed nodes already in v are
	 * collected first. Each selected String path that is new and allowed becomes a VolumeRoot node
	 * and is added to the seen list, so a repeated path yields one node. Example: v holds C:\ and
	 * the selection is [C:\, D:\, D:\], so only one node, for D:\, is appended.
	 */
	protected final void addSelectedSources(ArrayList v)
	{
		if (backupSet == null)
			return;
		ArrayList sourcePaths = backupSet.getSelectedSourceList();
		int count = sourcePaths.size();
		if (count <= 0)
			return;

		ArrayList existingTags = new ArrayList();
		for (int i = 0; i < v.size(); i++)
		{
			Object obj = v.get(i);
			if (obj instanceof FileTreeNode)
			{
				FileTreeNode node = (FileTreeNode) obj;
				String name = null;
				Object userObject = node.getUserObject();
				if (userObject instanceof File)
				{
					File f = (File) userObject;
					name = f.getPath();
					existingTags.add(name);
				}

			}
		}

		for (int i = 0; i < count; i++)
		{
			Object obj = sourcePaths.get(i);
			if (!(obj instanceof String))
				continue;
			String p = (String) obj;
			if (existingTags.contains(p))
				continue;
			if (!isSourceAllowed(p))
			{
				continue;
			}

			VolumeRoot r = new VolumeRoot(p);
			FileTreeNode node = new FileTreeNode(r, this.backupSet, r.getIcon(), p, true, true, canSelectSource(), false);
			v.add(node);
			existingTags.add(p);
		}
	}

	/**
	 * Without drive information the roots are filtered by FileViewUtil.selectFiles; otherwise each
	 * root is filtered by drive type. addSelectedSources must run after the roots are added so it
	 * can skip paths already listed.
	 */
	protected void loadVolumes()
	{
		WinFileUtil di = ThemeColors.getDriveInfo();

		File[] roots = JFileTreeExplorer.getRootFiles();
		ArrayList v = new ArrayList();
		if (di == null)
		{
			File sf[] = FileViewUtil.selectFiles(roots);
			if (sf != null && sf.length > 0)
				for (int i = 0; i < sf.length; i++)
				{
					javax.swing.Icon icon = FileViewUtil.getIcon(sf[i]);
					FileTreeNode node =
						new FileTreeNode(sf[i], this.backupSet, icon, FileViewUtil.getDisplayName(sf[i]), true, true,
										 canSelectSource(), false);
					v.add(node);
				}
		}
		else
		{
			for (int i = 0; i < roots.length; i++)
			{
				int type = di.getDriveType(roots[i].getPath());
				// only drive types 3 and 2 are listed
				if (type != 3 && type != 2)
					continue;

				javax.swing.Icon icon = FileViewUtil.getIcon(roots[i]);
				FileTreeNode node =
					new FileTreeNode(roots[i], this.backupSet, icon, FileViewUtil.getDisplayName(roots[i]), true, true,
									 canSelectSource(), false);
				v.add(node);
			}
		}

		addSelectedSources(v);
		tableModel.setRows(v);
	}

	/**
	 * Indicated weather it is the allowed for current profile to brouse/select the source
	 */
	protected final boolean canSelectSource()
	{
		// Outside the isOBC product, or with no backup set, selection is always allowed. Otherwise
		// a read-only policy or an OVERRIDE value mode denies it, and past those checks it is
		// allowed only for a NewBackupSet or a user holding the source-settings backup-source
		// privilege.
		if (ProductInfo.getInstance().isOBC() && backupSet != null)
		{
			if (PolicyHelper.isReadOnly(backupSet))
				return false;

			ValueMode mode = getValueMode();
			if (mode != null && mode == ValueMode.OVERRIDE)
				return false;
		}
		else
		{
			return true;
		}

		if (backupSet instanceof NewBackupSet || PolicyHelper.hasPrivilege(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID()))
			return true;

		return false;
	}

	protected final String getSelectPrompt()
	{
		return Messages.instance.getMessage("SELECT_VOLUME_MSG");
	}

	protected void loadSource()
	{
		loadVolumes();
	}

	/**
	 * SneakyThrows lets the checked Exception below escape undeclared, carrying the select-volume
	 * prompt as its message.
	 */
	@SneakyThrows
	public boolean validateSource()
	{
		if (backupSet == null)
			return false;

		if (backupSet.isNoSrcSelected())
			throw new Exception(getSelectPrompt());

		String wd = backupSet.getWorkingDir();

		// When the working directory is itself selected, the set is valid only if the user
		// confirms the enforce-full-backup message.
		if (backupSet.isSelected(wd))
		{
			JBasicConfirmPanel confirmPane = new JBasicConfirmPanel(context);
			confirmPane.setSectionColor(sectionColor);
			confirmPane.showMessageDetailed(3,
											Messages.instance.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);
			if (!confirmPane.isConfirmed())
				return false;
		}

		return true;
	}

	protected void setControlsEnabled(boolean enabled)
	{
		table.setEnabled(enabled);
	}

	/**
	 * Acts only when column 0 is selected, the cell holds an ExplorerNode in the x range below,
	 * and the node is selectable and enabled; a File user object then goes to selectFile, and
	 * success redraws every row.
	 */
	static void handleMouseRelease(JBSetWinVolumeBuSrcPanel p, MouseEvent e)
	{
		int col = p.table.getSelectedColumn();
		if (col != 0)
			return;

		int row = p.table.getSelectedRow();
		Object obj = p.table.getModel().getValueAt(row, col);

		if (!(obj instanceof ExplorerNode))
			return;

		// only clicks within the x range 3..12 of the cell are handled
		if (e.getX() < 3 || e.getX() > 12)
			return;

		ExplorerNode n = (ExplorerNode) obj;
		if (!n.isSelectable() || !n.isEnabledNode())
			return;

		Object userObject = n.getUserObject();
		if (userObject instanceof File)
		{
			if (p.selectFile((File) userObject))
			{
				p.tableModel.fireTableDataChanged();
			}
		}
	}

	/**
	 * Column 0 uses the inherited node component; columns 1 and 2 reuse the single label field, so
	 * each call reconfigures the same component.
	 */
	public static class VolumeTableCellRenderer extends ExplorerTreeCellRenderer implements TableCellRenderer
	{
		private JIxdariaTextLabel label = new JIxdariaTextLabel();

		protected VolumeTableCellRenderer()
		{

		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
													   int row, int column)
		{
			JComponent c = null;
			if (value instanceof ExplorerNode)
			{
				Font f = table == null ? ThemeColors.defaultFont : table.getFont();
				if (column == 0)
				{
					c = createNodeComponent((ExplorerNode) value, f, false, hasFocus);
				}
				else if (column == 1)
				{
					ExplorerNode an = (ExplorerNode) value;
					Font thisf = f;
					if (thisf == null)
					{
						thisf = ThemeColors.defaultFont;
					}

					String size = formatTotalSize(an);
					label.setFont(thisf);
					label.setHorizontalAlignment(JTextField.RIGHT);
					label.setText(size);
					// An empty size clears the tooltip by passing null rather than showing an
					// empty tip.
					if ("".equals(size))
					{
						size = null;
					}
					label.setToolTipText(size);
					c = label;
				}
				else if (column == 2)
				{
					ExplorerNode an = (ExplorerNode) value;
					Font thisf = f;
					if (thisf == null)
					{
						thisf = ThemeColors.defaultFont;
					}

					String size = formatUsedSize(an);
					label.setFont(thisf);
					label.setHorizontalAlignment(JTextField.RIGHT);
					label.setText(size);
					if ("".equals(size))
					{
						size = null;
					}
					label.setToolTipText(size);
					c = label;
				}
			}

			// Values that are not an ExplorerNode, or columns past 2, render as a blank label.
			if (c == null)
			{
				label.setText("");
				label.setToolTipText("");
				c = label;
			}
			return c;
		}

		/**
		 * VolumeRoot nodes, non-File user objects and any IOException from FileSystemStat all
		 * yield the empty string, shown as a blank cell.
		 */
		private static String formatTotalSize(ExplorerNode en)
		{
			String rtn = "";

			try
			{
				Object obj = en.getUserObject();
				if (obj instanceof VolumeRoot)
				{
					return rtn;
				}
				if (obj instanceof File)
				{
					FileSystemStat.create();
					long total = FileSystemStat.getTotalSpace(((File) obj).getPath());
					rtn = SizeFormat.format(total);
				}
			}
			catch (IOException e)
			{
			}
			return rtn;
		}

		private static String formatUsedSize(ExplorerNode en)
		{
			String rtn = "";

			try
			{
				Object obj = en.getUserObject();
				if (obj instanceof VolumeRoot)
				{
					return rtn;
				}
				if (obj instanceof File)
				{
					FileSystemStat.create();
					String path = ((File) obj).getPath();
					long total = FileSystemStat.getTotalSpace(path);
					long free = FileSystemStat.getFreeSpace(path);
					// Example: 500 GB total with 120 GB free is shown as 380 GB.
					long used = total - free;
					rtn = SizeFormat.format(used);
				}
			}
			catch (IOException e)
			{
			}
			return rtn;
		}
	}
}
