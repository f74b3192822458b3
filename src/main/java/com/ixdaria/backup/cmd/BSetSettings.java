package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.FieldFlags;
import com.ixdaria.obx.core.bset.pve.config.field.ListConfigField; // JsonField (in no file) = the built list field set under key or changed under addKey/removeKey (GuestVmSettings' host list)

/**
 * Field group holding the backup set encryption key setting.
 */
public class BSetSettings extends FieldGroup
{
	/**
	 * A JSON field with separate tags for setting, adding and removing entries.
	 */
	public final ListConfigField bsetEncKey = new ListConfigField(
		Tag.BSET_ENC_KEY.name(),
		Tag.BSET_ENC_KEY_ADD.name(),
		Tag.BSET_ENC_KEY_REMOVE.name(),
		new FieldFlags(4));

	public BSetSettings()
	{
		this(true);
	}

	public BSetSettings(boolean writeable)
	{
		super(writeable);
		// This array is the field list the group holds.
		this.fields = new Field2[] {
				bsetEncKey,
		};
	}

	@Override
	protected String typeName() { return "BSetSettings"; }

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BSetSettings))
		{
			return false;
		}
		return super.equals(obj);
	}
}
