/*
 * Lotus source panel that shows a tree explorer in a non-scrolling BorderLayout panel. The
 * explorer is built once, on loadSource with a current set, from the set's backup manager, which
 * must be a LotusFileLister. The help page is picked from the set's type.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.backup.cmd.LotusFileLister; // LotusManager -> built LotusFileLister (the Lotus Domino/Notes set's application manager the source tree lists through)
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.LotusBackupRootNode; // JLotusExplorer -> LotusBackupRootNode (the Lotus source tree explorer: JTreeExplorer over a LotusFileLister)
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JBSetLotusBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JPanel jLotusBuSrcPanel;

	private LotusBackupRootNode explorer = null;

	public JBSetLotusBuSrcPanel(MainController c)
	{
		super(c);
		init();
	}

	private void init()
	{
		try
		{
			// Must run before showScrollPane, which registers the panel created here; exceptions
			// are only printed.
			initComponents();

			showScrollPane();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showScrollPane()
	{
		final boolean scroll = false;
		setSourcePanel(jLotusBuSrcPanel);
		setScrollable(scroll);
	}
	
	private void showScrollablePanel() throws Exception
	{
		if (currentBackupSet == null)
		{
			explorer = null;
			return;
		}

		if(explorer == null)
		{
			BackupApplicationManager bfh = BackupSetFactory.getBackupManager(currentBackupSet);
			// Any manager that is not a LotusFileLister throws, and loadSource passes that on;
			// explorer then stays null, so the next load tries again.
			if(bfh instanceof LotusFileLister)
			{
				explorer = new LotusBackupRootNode(parentDialog, (LotusFileLister)bfh);
				explorer.setBackupSet(currentBackupSet);
				explorer.reloadTree();
				jLotusBuSrcPanel.add(explorer, BorderLayout.CENTER);
			}
			else
				throw new Exception("Fail to get Lotus manager");
		}
	}
	
	@Override
	public String getHelpPage()
	{
		// A null set, a null type, or a type that is empty after trimming all give null.
		String bsType = currentBackupSet != null ? currentBackupSet.getType() : null;
		if(bsType == null)
			return null;
		bsType = bsType.trim();
		if("".equals(bsType))
			return null;

		// Matches are exact and case-sensitive after trim: " Lotus Notes " gives
		// BS_Source_IBMNotes.html, while "lotus notes" or any other type gives null.
		if("Lotus Domino".equals(bsType))
		{
			return "BS_Source_IBMDomino.html";
		}
		else if("Lotus Notes".equals(bsType))
		{
			return "BS_Source_IBMNotes.html";
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected void loadSource() throws Exception
	{
		showScrollablePanel();
	}
	
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		if(explorer != null)
			explorer.setEnabled(enabled);
	}
	
	private void initComponents()
	{
		jLotusBuSrcPanel = new JPanel();
		jLotusBuSrcPanel.setOpaque(false);
		jLotusBuSrcPanel.setLayout(new BorderLayout());
	}
}
