/*
 * Describes the Proxmox VE backup set type as a key node named after the PROXMOX_VE module
 * constant, with equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class ProxmoxVEType extends AbstractBackupSetType implements IConstant
{
	public ProxmoxVEType()
	{
		super(ProxmoxVEType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.PROXMOX_VE.getName();
	}
	
	public boolean equals(Object o)
	{
		// instanceof is false for null, so null and other classes return false before the parent
		// check.
		if (!(o instanceof ProxmoxVEType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public ProxmoxVEType clone()
	{
		return (ProxmoxVEType) clone(new ProxmoxVEType());
	}
	
	public ProxmoxVEType copy(IKey targetNode)
	{
		// A null target gives a fresh clone; a target of another class throws before the parent
		// copy runs.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof ProxmoxVEType)) {
			throw new IllegalArgumentException("[ProxmoxVEType.copy] Incompatible type, ProxmoxVEType object is required.");
		}
		
		return (ProxmoxVEType) super.copy(targetNode);
	}
	
}
