/*
 * Identifies a backup set by the GOOGLE_WORKSPACE module name from IConstant$Module and leaves all
 * other behaviour to AbstractBackupSetType. equals, clone and copy accept only this type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class GoogleWorkspaceType extends AbstractBackupSetType implements IConstant
{
	public GoogleWorkspaceType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GoogleWorkspaceType");
	}

	@Override
	public String getName()
	{
		return IConstant$Module.GOOGLE_WORKSPACE.getName();
	}
	
	@Override
	public boolean equals(Object o)
	{
		// instanceof also rejects null before the base comparison.
		if (!(o instanceof GoogleWorkspaceType)) { return false; }
		if (!super.equals(o)) { return false; }
		
		return true;
	}
	
	@Override
	public GoogleWorkspaceType clone()
	{
		return (GoogleWorkspaceType) clone(new GoogleWorkspaceType());
	}
	
	@Override
	public GoogleWorkspaceType copy(IKey key)
	{
		// A null source clones this object. Any other type throws rather than being copied by the
		// base.
		if (key == null) { return clone(); }
		if (!(key instanceof GoogleWorkspaceType)) 
		{
			throw new IllegalArgumentException("[GoogleWorkspaceType.copy] Incompatible type, GoogleWorkspaceType object is required.");
		}
		return (GoogleWorkspaceType) super.copy(key);
	}
}
