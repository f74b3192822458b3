/*
 * Supplies the Microsoft Hyper-V virtual machine source step of a backup set: the constructor
 * registers a bordered, non-scrolling panel as the source area. loadSource places a virtual
 * machine tree explorer for the current backup set in that panel, and setControlsEnabled passes
 * the enabled state on to it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSVMTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetMSVMBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{	
	private JMSVMTreeExplorer explorer = null;
	
	public JBSetMSVMBuSrcPanel(UiContext context)
	{
		super(context);
		
		try
		{
			jMSVMBuSrcPanel = new JPanel();
			jMSVMBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
			jMSVMBuSrcPanel.setOpaque(false);
			jMSVMBuSrcPanel.setLayout(new BorderLayout());
			setBasicSourcePanel(jMSVMBuSrcPanel);
	
			showScrollPane(false);	
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private JPanel jMSVMBuSrcPanel;
	
	public final String getHelpFile()
	{
		return "BS_Source_MSHyper-V.html";
	}
	
	protected final void setControlsEnabled(boolean enabled)
	{	
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}
	
	protected final String getSelectPrompt()
	{
		return Messages.resources.getMessage("SELECT_VM_MSG");
	}
	
	protected final void loadSource() 
		throws Exception
	{	
		// Clearing the backup set takes the old explorer out of the panel as well, so a later load
		// starts from an empty area.
		if (currentBackupSet == null)
		{
			if (explorer != null) jMSVMBuSrcPanel.remove(explorer);
			explorer = null;
			return;
		}
		
		// Only the first load after a reset builds an explorer; later loads keep the existing one
		// and its backup set.
		if (explorer == null)
		{
			explorer = new JMSVMTreeExplorer(context);
			explorer.setBackupSet(currentBackupSet);
			jMSVMBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}
}
