/*
 * File restorer for VMware backup sets. After the parent builds its layout, it swaps in a VMware
 * tree and a table renderer that adds tooltips to VM file rows. Before a restore,
 * checkRestoreOption runs the parent's checks, then adds VM-specific checks for restores to an
 * alternate location.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTable;

public class JVMwareRestorer extends JFileRestorer implements IConstants
{	
	public JVMwareRestorer(UiContext uiContext, RestoreOption restoreOption)
	{
		super(uiContext, restoreOption);
	}

	protected final void initLayout()
	{
		super.initLayout();

		// This must run after super.initLayout: the parent's tree is removed from the panel and
		// replaced, and treeListener is attached to the replacement.
		jFolderPanel.remove(treeRestorer);
		treeRestorer = new JVMwareTreeRestorer(this.uiContext, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer ,BorderLayout.CENTER);
		fileTable.setTableCellRenderer(new VMwareRestorerTableCellRenderer());
		treeRestorer.addTreeListener(treeListener);
	}
	
	/**
	 * Validation is skipped when the option says so, and the extra checks apply only to
	 * alternate-location restores. Every selected item must pass isVmNode. Host versions that
	 * require a single-VM restore also allow at most one selection, which must not be partial.
	 * Example: two VMs selected on such a version give the one-VM-at-a-time error; one partly
	 * selected VM gives the select-all-files error.
	 */
	public final void checkRestoreOption(RestoreOption option) throws Exception
	{
		super.checkRestoreOption(option);
		
		if (option.isValidationSkipped())
		{
			return;
		}
		else if (option.isRestoreToAlternateLocation())
		{
			RestoreSet restoreSet = option.getRestoreSet();
			ArrayList<RestoreFile> selectedList = restoreSet.getSelectedSrc();
			Iterator<RestoreFile> iterator = selectedList.iterator();
			
			// Check that only VM nodes are selected
			while (iterator.hasNext())
			{
				RestoreFile toCheck = iterator.next();				
				if (!JVMwareTreeRestorer.isVmNode(restoreSet, toCheck, true))
				{	
					throw new RestoreException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG")));
				}
			}
			
			if (VMHost.requiresSingleVmRestore(restoreSet.getVersion()))
			{
				// Check that only 1 VM node is selected
				if (selectedList.size() > 1)
				{
					throw new RestoreException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
				}
				
				// Check that all files under VM node is selected
				RestoreFile toCheck = selectedList.get(0);
				if (restoreSet.isPartial(toCheck))
				{
					throw new RestoreException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
				}				
			}			
		}
	}
	
	public static class VMwareRestorerTableCellRenderer extends FileRestorerTableCellRenderer
	{
		protected VMwareRestorerTableCellRenderer()
		{

		}
		
		/**
		 * Only columns 0 to 2 holding an ExplorerItem get a configured component. Any other cell
		 * gets the shared textLabel with its text and tooltip cleared.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			JComponent component = null;

			if (value instanceof ExplorerItem)
			{
				ExplorerItem node = (ExplorerItem)value;
				Font font = (table == null)?ThemeColors.defaultFont:table.getFont();
				
				switch(column)
				{
					case 0: component = configureRenderer(node, font, false, hasFocus); break;				
					case 1: component = configureSecondColumn(node, font); break;
					case 2: component = configureThirdColumn(node, font); break;
				}
			}
			
			if (component == null)
			{
				textLabel.setText(null);
				textLabel.setToolTipText(null);
				component = textLabel;
			}
			
			return component;
		}

		/**
		 * Only nodes whose extended type is "VMFILE_NODE" get a tooltip, taken from getExMailId
		 * after trimming. Example: a value of "  " trims to "", so the base renderer's tooltip is
		 * left unchanged.
		 */
		protected final ExplorerTreeCellRenderer configureRenderer(ExplorerItem node, Font font, boolean hasFocus, boolean isLeaf)
		{
			ExplorerTreeCellRenderer result = super.configureRenderer(node, font, hasFocus, isLeaf);

			RestoreFile rf = null;
			
			String tooltipText = null;
			Object obj = node.getUserObject();
			if (obj == null || !(obj instanceof RestoreFile))
			{
				return result;
			}
			
			rf = (RestoreFile)obj;
			if (!"VMFILE_NODE".equals(rf.getExtType()))
			{
				return result;
			}			
			
			tooltipText = rf.getExMailId();
			
			if (tooltipText != null)
			{
				tooltipText = tooltipText.trim();
			}
			
			if (tooltipText == null || "".equals(tooltipText))
			{
				return result;
			}
			
			result.setToolTipText(tooltipText);
			return result;
		}
	}
}
