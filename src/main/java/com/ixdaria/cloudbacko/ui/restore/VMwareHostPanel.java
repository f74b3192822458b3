package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetVMwarePanel; // BackupSetVMwarePanel -> built JBSetVMwarePanel (the backup set's VMware host form; the 008 JRestoreVMwareAlternateHostPanel twin reuses it the same way)
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

class VMwareHostPanel
extends JBSetVMwarePanel
{
	final VMwareAlternateHostPanel owner;
	
	VMwareHostPanel(VMwareAlternateHostPanel owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * isABMS is always forced to false, and the host type must also be a supported host type.
	 * isTypeSelectable = built isTypeAvailable (preview flag forced off); isSupportedHostType = the
	 * vSphere hosts the build connects (VMHost.create: ESX/ESXi, both generations).
	 */
	@Override
	protected boolean isTypeAvailable(VMHost.Type type, boolean isABMS)
	{
		return super.isTypeAvailable(type, false) && isSupportedHostType(type);
	}

	private static boolean isSupportedHostType(VMHost.Type type)
	{
		return type == VMHost.Type.VM_ESX || type == VMHost.Type.VM_ESXI || type == VMHost.Type.VM_ESX_V2 || type == VMHost.Type.VM_ESXI_V2;
	}

	/** refreshLabels = built updateLabels. */
	void refreshLabels()
	{
		updateLabels();
	}

	/** The form's title colour: its sub-title labels take the page's colour. */
	void setTitleColor(Color color)
	{
		setTitleColor(this, color);
	}

	private static void setTitleColor(Container c, Color color)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JSubTitleLabel)
				child.setForeground(color);
			else if (child instanceof Container)
				setTitleColor((Container) child, color);
		}
	}

	/**
	 * Always treated as a new backup set, so the form acts as it does when a set is being created.
	 */
	@Override
	protected boolean isNewBackupSet()
	{
		return true;
	}
}
