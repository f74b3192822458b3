/*
 * Application settings holding a version, a run-on-server flag and one cloud destination, the
 * destination being kept as the only sub-key of this settings key. setDestination clears every
 * sub-key and then adds the given destination, and getDestination reads back the first sub-key.
 * equals compares parent state, then the flag, then the two destinations through a null-aware
 * helper.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.concurrent.CopyOnWriteArrayList;

public class CloudFileSettings extends AbstractApplicationSettings
{
	public CloudFileSettings()
	{
		// Passes a null destination, which setDestination ignores, so no destination is stored.
		this("", null);
	}
	
	public CloudFileSettings(String version, AbstractDestination cloudDest)
	{
		this("com.ixdaria.obx.cxp.cloud.CloudFileSettings", version, false, cloudDest, false);
	}

	public CloudFileSettings(String version, boolean runOnServer, AbstractDestination cloudDest)
	{
		this("com.ixdaria.obx.cxp.cloud.CloudFileSettings", version, runOnServer, cloudDest, false);
	}

	protected CloudFileSettings(String namespace, String version, boolean runOnServer, AbstractDestination cloudDest, boolean isTemplate)
	{
		super(namespace, isTemplate);
		
		setVersion(version);
		setRunOnServer(runOnServer);
		setDestination(cloudDest);
	}
	
	// Settings
	
	public boolean isRunOnServer()
	{
		Boolean value;
		try
		{
			// A wrongly typed value reads as false.
			value = getBooleanValue("run-on-server");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
		return value;
	}

	public void setRunOnServer(boolean isRunOnServer)
	{
		updateValue("run-on-server", isRunOnServer);
	}
	
	public AbstractDestination getDestination()
	{
		Key dest = null;
		try
		{
			// Only the first sub-key is considered. An empty list, a missing element, or a first
			// sub-key that is not an AbstractDestination all give null.
			java.util.List dests = getSubKeys();
			dest = !dests.isEmpty() ? (Key)dests.get(0) : null;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		return (dest instanceof AbstractDestination) ? (AbstractDestination)dest : null;
	}

	public void setDestination(AbstractDestination destination)
	{
		// Null is ignored and leaves any existing destination in place. Otherwise every existing
		// sub-key is removed first, so the new destination becomes the first and only one.
		if (destination == null)
			return;
		
		removeAllSubKeys();
		setSubKey(destination);
	}

	// Common Methods

	public void validate() throws SettingException
	{
		// Checks the namespace only.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.CloudFileSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.CloudFileSettings");
	}
	
	public boolean equals(Object obj)
	{
		if (obj instanceof CloudFileSettings)
		{
			if (!super.equals(obj))
				return false;
			
			CloudFileSettings applicationSettings = (CloudFileSettings) obj;
			if (isRunOnServer() != applicationSettings.isRunOnServer())
				return false;

			// Goes through isDestinationEqual so that a null destination on either side does not
			// throw.
			if (!isDestinationEqual(getDestination(), applicationSettings.getDestination()))
				return false;
			
			return true;
		}
		return false;
	}
	
	private static boolean isDestinationEqual(AbstractDestination dest1, AbstractDestination dest2)
	{
		// Two nulls are equal, and a null on the left matches only a null on the right. A non-null
		// left side leaves the decision to that destination's equals, which for the destination
		// types above answers false for null.
		return (dest1 != null) ? dest1.equals(dest2) : dest2 == null;
	}
	
	public String toString()
	{
		StringBuffer msg = new StringBuffer();
		msg.append("Cloud File Settings: ");
		msg.append("Version = ").append(getVersion());
		msg.append(", Run on server = ").append(isRunOnServer());
		// A missing destination is appended as the text null.
		msg.append(", Destination = ").append(getDestination());
		
		return msg.toString();
	}

	// Clone Commands
	
	public CloudFileSettings clone()
	{
		// A new default instance, which has no destination, serves as the target.
		return clone(new CloudFileSettings());
	}
	
	public CloudFileSettings clone(AbstractApplicationSettings clone)
	{
		if (clone == null)
			return clone();
		
		// Other settings types get a plain RuntimeException here, whereas the destination classes
		// throw IllegalArgumentException.
		if (!(clone instanceof CloudFileSettings))
			throw new RuntimeException("Incompatible type for cloning, CloudFileSettings object is required.");			
		
		CloudFileSettings cloneAppSettings = (CloudFileSettings)clone;
		super.clone(cloneAppSettings);

		return cloneAppSettings;
	}
}
