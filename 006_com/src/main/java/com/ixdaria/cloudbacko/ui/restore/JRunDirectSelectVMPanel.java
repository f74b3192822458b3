/*
 * Lists every VM backup set that can be run directly and passes the chosen VMs to a run-direct
 * handler. reloadSources gathers sessions from both VmRegistry and VmSetRegistry and wraps each in
 * a VmSelection. Choosing a different set clears the VMs gathered so far through addSelectedItem.
 * runVm and startRunDirect hand the work to the shared VmRunDirectHandler as two separate calls,
 * prepare and then start.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.cloudbacko.FileSession;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.Session;
import com.ixdaria.cloudbacko.VMwareSession;
import com.ixdaria.cloudbacko.VmItem;
import com.ixdaria.cloudbacko.VmRegistry;
import com.ixdaria.cloudbacko.VmRunDirectHandler;
import com.ixdaria.cloudbacko.VmSelection;
import com.ixdaria.cloudbacko.VmSetRegistry;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupSelectBSetPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.io.IOException;
import java.util.ArrayList;

public class JRunDirectSelectVMPanel extends JBackupSelectBSetPanel
{
	private VmRunDirectHandler vmRunDirect = null;

	public JRunDirectSelectVMPanel(MessageDisplay restoreContext)
	{
		super(restoreContext.getContext());
		
		try
		{
			// A failure while setting the colour only prints a stack trace, so the panel is still
			// built and the handler below is still created.
			setSectionColor(RESTORE_SECTION_COLOR);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Holds the VMs picked for this panel; addSelectedItem, onSelectionChanged, runVm and
		// startRunDirect all work on this one instance.
		vmRunDirect = new VmRunDirectHandler(restoreContext.getContext());
	}

	@Override
	public void refreshTitle()
	{
		sectionTitle.setText(Messages.instance.getMessage("SELECT_RUN_DIRECT_VM_TITLE"));
	}

	/**
	 * Add the selected item to perform run direct
	 * @param vmItem
	 */
	public void addSelectedItem(VmItem vmItem)
	{
		vmRunDirect.getSelection().add(vmItem);
	}

	@Override
	public void reloadSources()
	{
		// The selection is cleared before the items are removed, so no selected item is left
		// pointing at an entry that is gone.
		bSetList.clearSelection();
		bSetList.removeAllItems();

		// Both registries go into one list so their sessions pass through the same VmSelection
		// filter below.
		ArrayList<Session> backupSets = new ArrayList<Session>();


		// read vmSession from VMwareRegistry and add to list
		ArrayList<VMwareSession> vSphereSessions = VmRegistry.getSessions();
		for(VMwareSession vSphereSession : vSphereSessions)
		{
			backupSets.add(vSphereSession);
		}

		// read vmSession from VMwareSetRegistry and add to list
		ArrayList<FileSession> vmSets = VmSetRegistry.getSessions();
		for(FileSession vmSet : vmSets)
		{
			backupSets.add(vmSet);
		}

		for(Session backupSet : backupSets)
		{
			VmSelection vmSel = null;

			// Any session for which VmSelection.create returns null is left out of the list.
			if((vmSel = VmSelection.create(backupSet)) != null)
			{
				bSetList.addItem(vmSel);
			}
		}

		scrollPane.scrollToTop();
	}

	@Override
	protected void onSelectionChanged()
	{
		// The reset happens only when the new selection holds a VM session, so VMs added earlier
		// apply only to the set that was selected when they were added.
		if(getSelectedVm() != null)
		{
			vmRunDirect.getSelection().reset();
		}
	}

	public Session getSelectedVm()
	{
		ListItem listItem = bSetList.getSelectedItem();
		// No selection, or an item that is not a VmSelection, gives null.
		if(listItem instanceof VmSelection)
		{
			VmSelection vmSel = (VmSelection)listItem;
			return vmSel.getSession();
		}

		return null;
	}

	public void runVm(Session vmSet) throws MSVMExpt, IOException
	{
		vmRunDirect.prepare(vmSet);
	}

	public void startRunDirect() throws MSVMExpt, IOException
	{
		vmRunDirect.start();
	}
}
