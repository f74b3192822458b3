package com.ixdaria.obx.core.bset.pve.config.field;

import com.ixdaria.afc.util.DriveUtil;

import java.io.IOException;

/**
 * A LongField reporting the free bytes of the volume that holds a path (RuntimeStatus
 * RT_ROOT_DIR_FS / RT_TEMP_DIR_FS). setDrive reads the free space; setValid(false) marks it unknown.
 */
public class DriveSpaceField extends LongField
{
	public DriveSpaceField(String key, FieldFlags flags)
	{
		super(key, flags);
	}

	/** Reads the free space of the volume that holds the path (DriveUtil.getFreeSpace). */
	public void setDrive(String path) throws IOException
	{
		setValue(DriveUtil.getFreeSpace(path));
	}

	/** False drops the value: the free space is unknown (the field is undefined). */
	public void setValid(boolean valid)
	{
		if (!valid)
			applyValue(key, null, true);
	}

	public boolean isValid()
	{
		return isDefined();
	}

	/** The free bytes last read (0 while unknown). */
	public long getFreeSpace()
	{
		return getValue();
	}
}
