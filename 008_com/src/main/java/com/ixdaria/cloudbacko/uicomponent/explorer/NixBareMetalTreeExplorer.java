/*
 * Builds the bare-metal browse tree from a NixBareMetalSet. A root NixBareMetalNode wraps the
 * whole set, and a NixBareMetalRootNode takes its icon, name and selectability. Children are
 * loaded only when a set was given. The static icons are loaded from classpath images when the
 * class is first used.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixBareMetalSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class NixBareMetalTreeExplorer extends JTreeExplorer
{
	protected static final Icon fileIcon = new ImageIcon(NixBareMetalTreeExplorer.class.getResource("/images/system/fs16_file.png"));
	protected static final Icon vgsIcon  = new ImageIcon(NixBareMetalTreeExplorer.class.getResource("/images/system/node_linuxBareMetal_vgs.gif"));
	protected static final Icon vgIcon   = new ImageIcon(NixBareMetalTreeExplorer.class.getResource("/images/system/node_linuxBareMetal_vg.gif"));
	protected static final Icon pvIcon   = new ImageIcon(NixBareMetalTreeExplorer.class.getResource("/images/system/node_linuxBareMetal_pv.gif"));
	protected static final Icon lvIcon   = new ImageIcon(NixBareMetalTreeExplorer.class.getResource("/images/system/node_linuxBareMetal_lv.gif"));

	protected NixBareMetalSet bareMetalSet;
	
	public NixBareMetalTreeExplorer(MainController pMainController, NixBareMetalSet pBareMetalSet)
	{
		super(pMainController);
		try
		{
			// bareMetalSet is stored before init so that later root creation can use it. Any
			// failure in init is printed and does not stop construction.
			bareMetalSet = pBareMetalSet;
			init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init()
	{
		tree.setRootVisible(true);
		tree.setCellRenderer(new NixBareMetalTreeCellRenderer());
		setBorder(null);
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		tree.setRootVisible(true);

		// for managing selection and deselection
		ArrayList<String> sourceList = null;
		// sourceList becomes the concatenation of the non-empty selected and deselected lists, and
		// stays null when both are null or empty. For example, selected [] and deselected [x] give
		// [x].
		if (backupSet != null)
		{
			List<String> sl = backupSet.getSelectedSourceList();

			if (sl != null && sl.size() > 0)
			{
				sourceList = new ArrayList<String>(sl);
			}
			List<String> dsl = backupSet.getDeselectedSourceList();

			if (dsl != null && dsl.size() > 0)
			{
				if (sourceList == null)
					sourceList = new ArrayList<String>(dsl);
				else
					sourceList.addAll(dsl);
			}
		}

		NixBareMetalNode rootSource = new NixBareMetalNode(bareMetalSet);

		NixBareMetalRootNode root = new NixBareMetalRootNode(
												   rootSource, 
												   backupSet, rootSource.getFileIcon(), rootSource.getName(), rootSource.isSelectable(), rootSource.isLazy(), 
												   canChangeSelection(),
												   rootSource.isSelectable(), sourceList);
		// Without a set, the root is returned with no children loaded.
		if (bareMetalSet != null)
		{
			root.loadChildren();
		}
		return root;
	}

}
