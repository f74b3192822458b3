/*
 * Marks a backup set as the file module type. getName reports the FILE module constant, equals
 * checks the type before deferring to the inherited comparison, and clone and copy produce
 * FileType instances.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class FileType extends AbstractBackupSetType implements IConstant
{

	public FileType()
	{
		super(FileType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.FILE.getName();
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof FileType) || !super.equals(object)) return false;

		FileType bst = (FileType)object;

		return true;
	}

	@Override
	public FileType clone()
	{
		return clone(new FileType());
	}

	@Override
	public FileType copy(Key2 object)
	{
		// A null source yields a clone of a freshly built default instance. Any other Key2 that is
		// not a FileType is rejected before the inherited copy runs.
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof FileType))
		{
			throw new IllegalArgumentException("[FileType.copy] Incompatible type, FileType object is required.");
		}
		else
		{
			return (FileType)super.copy(object);
		}
	}
}
