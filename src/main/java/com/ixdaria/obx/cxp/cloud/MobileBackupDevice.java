/*
 * Represents one device registered for mobile backup as a settings key, adding a token and a path
 * to the values its Mobile base holds. The constructor sets both with the write flag off and the
 * public setters set them with it on. The protected two-argument setters stay reachable from
 * subclasses. Getters return an empty string when the stored value has the wrong type, and
 * equality, copy and clone follow the same pattern as the authentication device class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MobileBackupDevice extends Mobile
{
	public MobileBackupDevice()
	{
		// Defaults are empty strings for every text field and -1 for the last backup time.
		this("", "", "", -1, "", "");
	}

	public MobileBackupDevice(String deviceID, String customerID, String name, long lastBackupTime, String token, String path)
	{
		super("com.ixdaria.obx.cxp.cloud.MobileBackupDevice", deviceID, customerID, name, lastBackupTime);
		setToken(token, false);
		setPath(path, false);
	}

	public String getToken()
	{
		try
		{
			return getStringValue("token");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setToken(String token)
	{
		setToken(token, true);
	}

	protected void setToken(String token, boolean writeImmediately)
	{
		updateValue("token", token, writeImmediately);
	}

	public String getPath()
	{
		try
		{
			return getStringValue("path");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPath(String path)
	{
		setPath(path, true);
	}

	protected void setPath(String path, boolean writeImmediately)
	{
		updateValue("path", path, writeImmediately);
	}

	@Override public boolean equals(Object object)
	{
		if (!(object instanceof MobileBackupDevice))
		{
			return false;
		}

		MobileBackupDevice bkupDev = (MobileBackupDevice) object;

		if (!super.equals(object))
		{
			return false;
		}

		// Token and path are compared only after the base fields match, and a mistyped value on
		// either side compares as an empty string.
		if (!StringUtil.isEqual(getToken(), bkupDev.getToken()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getPath(), bkupDev.getPath()))
		{
			return false;
		}

		return true;
	}

	@Override public String toString()
	{
		return super.toString("MobileBackupDevice") + ", " +
				"Token = " + getToken() +
				", Path = " + getPath();
	}

	@Override public MobileBackupDevice clone()
	{
		return clone(new MobileBackupDevice());
	}

	public MobileBackupDevice clone(MobileBackupDevice cloned)
	{
		if (cloned == null)
		{
			// A null target falls back to clone(), which passes a fresh instance back into this
			// method, so the recursion stops after one step.
			return clone();
		}

		super.clone(cloned);
		return cloned;
	}

	@Override public MobileBackupDevice copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof MobileBackupDevice))
		{
			throw new IllegalArgumentException("[MobileBackupDevice.copy] Incompatible type, MobileBackupDevice object is required.");
		}

		return copy((MobileBackupDevice) key);
	}

	public MobileBackupDevice copy(MobileBackupDevice src)
	{
		if (src == null)
		{
			return clone();
		}

		super.copy(src);
		return src;
	}
}
