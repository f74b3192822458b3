/*
 * Keeps a bandwidth-control switch, a mode string and a list of BandwidthControl children as
 * values and sub-keys of the inherited Key store. The list is not held in a field: the getter
 * reads the BandwidthControl sub-keys on each call, and the setter, add and remove methods change
 * them in place, so every accessor works on the same store. equals, toString and clone are built
 * from those getters.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * 
 * <p>
 * This class wraps the bandwidth control information
 */
public class BandwidthControlSettings extends Key
{

	public BandwidthControlSettings()
	{
		// The default is disabled, in "independent" mode, and with a null list, which the list
		// setter ignores, so no controls are added.
		this(false, "independent", null);
	}

	public BandwidthControlSettings(boolean enable, String mode, List<BandwidthControl> bandwidthControlList)
	{
		this("com.ixdaria.obx.cxp.cloud.BandwidthControlSettings", enable, mode, bandwidthControlList, false);
	}

	protected BandwidthControlSettings(String className, boolean enable, String mode, List<BandwidthControl> bandwidthControlList, boolean readOnly)
	{
		// The second argument passed up is false, and readOnly is the third.
		super(className, false, readOnly);
		setEnabled(enable);
		setMode(mode);
		setBandwidthControlList(bandwidthControlList);
	}

	public boolean isEnabled()
	{
		try
		{
			// A mistyped stored flag reads as false.
			return getBooleanValue("enable");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return false;
		}
	}

	public void setEnabled(boolean enable)
	{
		updateValue("enable", enable);
	}

	public String getMode()
	{
		try
		{
			return getStringValue("mode");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			// A mistyped stored mode reads as an empty string.
			return "";
		}
	}

	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}

	public List<BandwidthControl> getBandwidthControlList()
	{
		// The sub-key list is returned through a raw cast to List of BandwidthControl.
		return (List) getSubKeys(BandwidthControl.class);
	}

	public void setBandwidthControlList(List<BandwidthControl> bandwidthControlList)
	{
		// A null list leaves the current controls as they are instead of clearing them.
		if (bandwidthControlList == null)
			return;

		replaceAllSubKeys(bandwidthControlList, BandwidthControl.class);
	}

	public BandwidthControl getBandwidthControl(String id)
	{
		IKey key = getSubKeyByID(id, BandwidthControl.class);

		// The instanceof check returns null both when nothing matches and when the match has
		// another type.
		if (key instanceof BandwidthControl)
		{
			return (BandwidthControl) key;
		}

		return null;
	}

	public void addBandwidthControl(BandwidthControl bandwidth)
	{
		if (bandwidth == null)
		{
			return;
		}

		addSubKey(bandwidth);
	}

	public void removeBandwidthControl(BandwidthControl bandwidth)
	{
		if (bandwidth == null)
		{
			return;
		}

		removeSubKeys(bandwidth);
	}

	public BandwidthControl removeBandwidthControl(String objectID)
	{
		// A null or empty ID returns null without touching the store.
		if (objectID == null || "".equals(objectID))
		{
			return null;
		}

		IKey key = removeSubKeyByID(objectID, BandwidthControl.class);

		if (key instanceof BandwidthControl)
		{
			return (BandwidthControl) key;
		}

		return null;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BandwidthControlSettings))
		{
			return false;
		}

		BandwidthControlSettings objBandwidthControlSettings = (BandwidthControlSettings) o;

		if (isEnabled() != objBandwidthControlSettings.isEnabled())
		{
			return false;
		}

		if (!StringUtil.isEqual(getMode(), objBandwidthControlSettings.getMode()))
		{
			return false;
		}

		// Both sides are compared through their freshly read lists, so the controls and their
		// values must match as well.
		if (!CollectionUtil.isEqual(getBandwidthControlList(), objBandwidthControlSettings.getBandwidthControlList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer info = new StringBuffer();
		info.append("Bandwidth Control Settings: ");
		info.append("Enable = ").append(isEnabled());
		info.append(", Mode = ").append(getMode());
		info.append(", Bandwidth Control List = ").append(CollectionUtil.toString(getBandwidthControlList()));
		return info.toString();
	}

	@Override
	public BandwidthControlSettings clone()
	{
		// A fresh default instance is filled through the inherited clone(IKey) and cast back.
		return (BandwidthControlSettings) clone(new BandwidthControlSettings());
	}

	@Override
	public BandwidthControlSettings copy(IKey objBandwidthControlSettings)
	{
		// A null source yields a clone; a source of any other type is rejected.
		if (objBandwidthControlSettings == null)
		{
			return clone();
		}

		if (!(objBandwidthControlSettings instanceof BandwidthControlSettings))
		{
			throw new IllegalArgumentException("[BandwidthControlSettings.copy] Incompatible type, BandwidthControlSettings object is required.");
		}

		return copy((BandwidthControlSettings) objBandwidthControlSettings);
	}

	public BandwidthControlSettings copy(BandwidthControlSettings objBandwidthControlSettings)
	{
		if (objBandwidthControlSettings == null)
		{
			return clone();
		}

		// The parent's copy does the work, and the argument itself is returned.
		super.copy(objBandwidthControlSettings);

		return objBandwidthControlSettings;
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

}
