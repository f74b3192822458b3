/*
 * Marks a backup set as the file source type, with getName reporting BackupSourceType.FILE's name.
 * equals needs a FileType that also passes AbstractBackupSetType's equality. clone and copy copy
 * into a new FileType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class FileType extends AbstractBackupSetType implements BackupSetItem
{
	public FileType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType");
	}

	@Override
	public String getName()
	{
		return BackupSourceType.FILE.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == null || (!(obj instanceof FileType)) || !super.equals(obj))
		{
			return false;
		}

		FileType other = (FileType)obj;

		return true;
	}

	@Override
	public FileType clone()
	{
		return (FileType)clone(new FileType());
	}

	@Override
	public FileType copy(IKey source)
	{
		// A null source returns a clone, and a key of another type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof FileType))
		{
			throw new IllegalArgumentException("[FileType.copy] Incompatible type, FileType object is required.");
		}
		return (FileType)super.copy(source);
	}
}
