/*
 * Keeps the bandwidth-control switch, mode and list of BandwidthControl children in the inherited
 * Key store, finding the children by their key name string. The list getter rebuilds an ArrayList
 * from those sub-keys on every call and returns an empty list when none exist. Setting a list
 * first removes all existing BandwidthControl sub-keys, then adds the new ones. validate rejects
 * any key name other than this class's own, so a subclass that passes its own name through the
 * protected constructor fails it.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BandwidthControlSettings extends Key
{
	public BandwidthControlSettings()
	{
		// The default is disabled, in "independent" mode, with an empty list, so no controls are
		// added.
		this(false, "independent", new ArrayList<BandwidthControl>());
	}
	
	public BandwidthControlSettings(boolean isEnabled, String mode, ArrayList<BandwidthControl> bandwidthControlList)
	{
		this("com.ixdaria.obx.cxp.cloud.BandwidthControlSettings", isEnabled, mode, bandwidthControlList, false);
	}
	
	protected BandwidthControlSettings(String keyName, boolean isEnabled, String mode, ArrayList<BandwidthControl> bandwidthControlList, boolean isChangeable)
	{
		// The last parameter is passed up as the third argument, after a fixed false.
		super(keyName, false, isChangeable);
		setEnabled(isEnabled);
		setMode(mode);
		setBandwidthControlList(bandwidthControlList);
	}
	
	public boolean isEnabled()
	{
		// A mistyped stored flag reads as false.
		try { return getBooleanValue("enable"); } catch (SettingException$InvalidValueTypeExpt e) { return false; }
	}
	
	public void setEnabled(boolean isEnabled)
	{
		updateValue("enable", isEnabled);
	}
	
	public String getMode()
	{
		// A mistyped stored mode reads as an empty string.
		try { return getStringValue("mode"); } catch (SettingException$InvalidValueTypeExpt e) { return ""; }
	}
	
	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}
	
	public ArrayList<BandwidthControl> getBandwidthControlList()
	{
		Collection keys = null;
		// When no BandwidthControl sub-keys exist, the result is an empty list rather than null.
		try { keys = getSubKeys("com.ixdaria.obx.cxp.cloud.BandwidthControl"); } catch (ElementNotFoundExpt e) { return new ArrayList<BandwidthControl>(); }
		if (keys == null) return new ArrayList<BandwidthControl>();
		
		ArrayList<BandwidthControl> list = new ArrayList<BandwidthControl>();
		Key key = null;
		for (Iterator<Key> i = keys.iterator(); i.hasNext(); )
		{
			key = i.next();
			// Sub-keys under that name that are not BandwidthControl instances are skipped.
			if (!(key instanceof BandwidthControl)) continue;
			
			list.add((BandwidthControl) key);
		}
		
		return list;
	}
	
	public void setBandwidthControlList(ArrayList<BandwidthControl> list)
	{
		// A null list leaves the current controls untouched.
		if (list == null) return;
		
		// A missing element is ignored, so setting a list on a store without controls still works.
		try { removeSubKeys("com.ixdaria.obx.cxp.cloud.BandwidthControl"); } catch (ElementNotFoundExpt e) {}
		setSubKeys(list);
	}
	
	public BandwidthControl getBandwidthControl(String id)
	{
		// A found key that is not a BandwidthControl throws ClassCastException; a null lookup
		// result passes the cast as null.
		return (BandwidthControl) getSubKeyByID(id);
	}
	
	public void addBandwidthControl(BandwidthControl bandwidthControl)
	{
		if (bandwidthControl == null) return;
		
		addSubKey(bandwidthControl);
	}
	
	public void removeBandwidthControl(BandwidthControl bandwidthControl)
	{
		if (bandwidthControl == null) return;
		
		removeSubKey(bandwidthControl);
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Example: a subclass constructed with key name "x.Y" fails here even though its values
		// are valid.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.BandwidthControlSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.BandwidthControlSettings");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BandwidthControlSettings)) return false;
		
		BandwidthControlSettings c = (BandwidthControlSettings) obj;
		if (this.isEnabled() != c.isEnabled()) return false;
		if (!StringUtil.isEqual(this.getMode(), c.getMode())) return false;
		// Both lists are rebuilt from the store, so the controls themselves must match.
		if (!ListUtil.areEqual(this.getBandwidthControlList(), c.getBandwidthControlList())) return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("Bandwidth Control Settings: ")
			.append("Enable = ").append(isEnabled())
			.append(", Mode = ").append(getMode())
			.append(", Bandwidth Control List = ").append(ListUtil.toDisplayString(getBandwidthControlList()))
			.toString();
	}
    
    @Override
    public BandwidthControlSettings clone()
    {
    	// A fresh default instance is passed to clone(BandwidthControlSettings), which fills it.
    	return clone(new BandwidthControlSettings());
    }
    
    public BandwidthControlSettings clone(BandwidthControlSettings c)
    {
    	// Given null, a new default instance is filled instead.
    	if (c == null) return clone();
    	
    	BandwidthControlSettings clone = c;
    	// The inherited clone copies this object's values into the passed instance, and that same
    	// instance is returned.
    	super.clone(clone);
    	return clone;
    }

	/** Removes the control of this id (the RemoveBandwidthControl API); the control removed, null when none has the id. */
	public BandwidthControl removeBandwidthControl(String id)
	{
		// When the lookup gives null, the remove overload returns without changing anything, and
		// that null is passed back.
		BandwidthControl bandwidthControl = getBandwidthControl(id);
		removeBandwidthControl(bandwidthControl);
		return bandwidthControl;
	}
}
