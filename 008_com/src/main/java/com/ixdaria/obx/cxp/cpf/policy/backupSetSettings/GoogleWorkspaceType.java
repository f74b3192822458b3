/*
 * Identifies a backup set as the Google Workspace module. getName returns that module's constant
 * name, equals adds only a type check to the inherited comparison, and clone and copy keep results
 * typed as GoogleWorkspaceType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class GoogleWorkspaceType extends AbstractBackupSetType implements IConstant
{
	public GoogleWorkspaceType()
	{
		super(GoogleWorkspaceType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.GOOGLE_WORKSPACE.getName();
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof GoogleWorkspaceType) || !super.equals(object)) return false;

		return true;
	}

	@Override
	public GoogleWorkspaceType clone()
	{
		return clone(new GoogleWorkspaceType());
	}

	@Override
	public GoogleWorkspaceType copy(Key2 object)
	{
		// A null source means copying from defaults, so clone is returned. A different Key2
		// subtype raises IllegalArgumentException.
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof GoogleWorkspaceType))
		{
			throw new IllegalArgumentException(
					"[GoogleWorkspaceType.copy] Incompatible type, GoogleWorkspaceType object is required.");
		}
		else
		{
			return (GoogleWorkspaceType)super.copy(object);
		}
	}
}
