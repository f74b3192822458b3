/*
 * Shows a bordered area in the backup set source step that holds a tree explorer for the current
 * set. The empty panel is built first and handed to the base class as a non-scrollable source
 * panel. When the base calls loadSource, the explorer is created once for the current set, or
 * removed when there is no set. Enabling reaches the explorer only while it exists.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSVMTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetMSVMBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JMSVMTreeExplorer vmExplorer = null;

	public JBSetMSVMBuSrcPanel(MainController d)
	{
		super(d);
		init();
	}
	
	private void init()
	{
		try 
		{
			initComponents();
			showScrollPane();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	private void showScrollPane()
	{
		setSourcePanel(jMSVMBuSrcPanel);
		setScrollable(false);
	}
	
	/**
	 * While a set is present, an existing explorer is kept as it is; only a null set discards it.
	 */
	private void showScrollablePanel() throws Exception
	{
		if (currentBackupSet == null) // parentPanel = the base's currentBackupSet
		{
			if (vmExplorer != null) jMSVMBuSrcPanel.remove(vmExplorer);
			vmExplorer = null;
			return;
		}
		else if (vmExplorer == null)
		{
			vmExplorer = new JMSVMTreeExplorer(parentDialog);
			vmExplorer.setBackupSet(currentBackupSet); // load = setBackupSet, as the sibling source panels
			jMSVMBuSrcPanel.add(vmExplorer, BorderLayout.CENTER);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return "BS_Source_MSHyper-V.html";
	}

	@Override
	protected void setControlsEnabled(boolean isEnable) 
	{
		if (vmExplorer != null)
		{
			vmExplorer.setEnabled(isEnable);
		}
	}

	@Override
	protected String getSelectPrompt()
	{
		return Messages.bundle.getMessage("SELECT_VM_MSG");
	}

	@Override
	protected void loadSource() throws Exception
	{
		showScrollablePanel();
	}
	
	private void initComponents()
	{
		jMSVMBuSrcPanel = new JPanel();
		//======== jMSVMBuSrcPanel ========
		{
			jMSVMBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
			jMSVMBuSrcPanel.setOpaque(false);
			jMSVMBuSrcPanel.setLayout(new BorderLayout());
		}
	}

	private JPanel jMSVMBuSrcPanel;
}
