/*
 * Keeps six cloud-destination settings as typed sub-keys under one fixed key name and gives each a
 * typed getter and setter. Setters hand non-null values to the inherited `setSubKey`, and getters
 * read them back by the child's class-name key. When a child is absent or of another class, the
 * getter returns a new default object instead of null. Because of that fallback, `equals` and
 * `toString` can walk all six getters without null checks. `clone` copies state into a supplied or
 * newly built instance through `Key.clone`.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class PredefinedDestinations extends Key implements IConstant
{
	/**
	 * Fills every slot with a default-constructed destination, so a new instance already has all
	 * six sub-keys stored.
	 */
	public PredefinedDestinations()
	{
		this(
			new ApplicationName(),
			new OneDriveDestination(),
			new OneDrive4BizDestination(),
			new GoogleDriveDestination(),
			new DropboxDestination(),
			new AmazonCloudDriveDestination());
	}
	
	public PredefinedDestinations(
		ApplicationName applicationName,
		OneDriveDestination onedriveDestination,
		OneDrive4BizDestination onedrive4BizDestination,
		GoogleDriveDestination googleDriveDestination,
		DropboxDestination dropboxDestination,
		AmazonCloudDriveDestination amazonCloudDriveDestination)
	{
		// This literal must match the one `validate` checks; changing one without the other makes
		// `validate` throw.
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations", false, false);
		// A null argument is ignored by its setter, so that slot stays empty and its getter later
		// answers with a default object.
		setApplicationName(applicationName);
		setOneDriveDestination(onedriveDestination);
		setOneDrive4BizDestination(onedrive4BizDestination);
		setGoogleDriveDestination(googleDriveDestination);
		setDropboxDestination(dropboxDestination);
		setAmazonCloudDriveDestination(amazonCloudDriveDestination);
	}
	
	public ApplicationName getApplicationName()
	{
		Key applicationName = null;
		try
		{
			// Sub-keys are looked up by the child class's fully qualified name, and only the first
			// match is used; `ElementNotFoundExpt` is swallowed so that a missing child falls
			// through to the default.
			applicationName = (Key)getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		// The fallback object is not attached to this key, so edits made to it persist only if it
		// is passed back through `setApplicationName`.
		return applicationName instanceof ApplicationName ? (ApplicationName)applicationName : new ApplicationName();
	}
	
	public void setApplicationName(ApplicationName applicationName)
	{
		if (applicationName == null)
		{
			return;
		}
		setSubKey(applicationName);
	}
	
	public OneDriveDestination getOneDriveDestination()
	{
		Key onedriveDestination = null;
		try
		{
			onedriveDestination = (Key)getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		return onedriveDestination instanceof OneDriveDestination ? (OneDriveDestination)onedriveDestination :
			new OneDriveDestination();
	}

	public void setOneDriveDestination(OneDriveDestination onedriveDestination)
	{
		if (onedriveDestination == null)
		{
			return;
		}
		setSubKey(onedriveDestination);
	}
	
	public OneDrive4BizDestination getOneDrive4BizDestination()
	{
		Key onedrive4BizDestination = null;
		try
		{
			onedrive4BizDestination = (Key)getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		return onedrive4BizDestination instanceof OneDrive4BizDestination ? (OneDrive4BizDestination)onedrive4BizDestination : new OneDrive4BizDestination();
	}
	
	public void setOneDrive4BizDestination(OneDrive4BizDestination onedrive4BizDestination)
	{
		if (onedrive4BizDestination == null)
		{
			return;
		}
		setSubKey(onedrive4BizDestination);
	}

	public GoogleDriveDestination getGoogleDriveDestination()
	{
		Key googleDriveDestination = null;
		try
		{
			googleDriveDestination = (Key)getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		return googleDriveDestination instanceof GoogleDriveDestination ? (GoogleDriveDestination)googleDriveDestination :
			new GoogleDriveDestination();
	}

	public void setGoogleDriveDestination(GoogleDriveDestination googleDriveDestination)
	{
		if (googleDriveDestination == null)
		{
			return;
		}
		setSubKey(googleDriveDestination);
	}
	
	public DropboxDestination getDropboxDestination()
	{
		Key dropboxDestination = null;
		try
		{
			dropboxDestination = (Key)getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		return dropboxDestination instanceof DropboxDestination ? (DropboxDestination)dropboxDestination : new DropboxDestination();
	}

	public void setDropboxDestination(DropboxDestination dropboxDestination)
	{
		if (dropboxDestination == null)
		{
			return;
		}
		setSubKey(dropboxDestination);
	}
	
	public AmazonCloudDriveDestination getAmazonCloudDriveDestination()
	{
		Key amazonCloudDriveDestination = null;
		try
		{
			amazonCloudDriveDestination = (Key)getSubKeys("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}
		return amazonCloudDriveDestination instanceof AmazonCloudDriveDestination ? (AmazonCloudDriveDestination)amazonCloudDriveDestination
			: new AmazonCloudDriveDestination();
	}

	public void setAmazonCloudDriveDestination(AmazonCloudDriveDestination amazonCloudDriveDestination)
	{
		if (amazonCloudDriveDestination == null)
		{
			return;
		}
		setSubKey(amazonCloudDriveDestination);
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Fails when the key name differs from the one the constructor passes, for example on an
		// instance read from data that carries another name.
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations");
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof PredefinedDestinations))
		{
			return false;
		}
		
		PredefinedDestinations destinations = (PredefinedDestinations)o;
		
		// Each comparison goes through the getters, so a missing sub-key on either side is
		// compared as the default object that getter builds.
		if (!isEqual(getApplicationName(), destinations.getApplicationName()))
		{
			return false;
		}
		
		if (!isEqual(getOneDriveDestination(), destinations.getOneDriveDestination()))
		{
			return false;
		}
		
		if (!isEqual(getOneDrive4BizDestination(), destinations.getOneDrive4BizDestination()))
		{
			return false;
		}
		
		if (!isEqual(getGoogleDriveDestination(), destinations.getGoogleDriveDestination()))
		{
			return false;
		}
		
		if (!isEqual(getDropboxDestination(), destinations.getDropboxDestination()))
		{
			return false;
		}
		
		if (!isEqual(getAmazonCloudDriveDestination(), destinations.getAmazonCloudDriveDestination()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Predefined Destinations: Application Name = " + toString(getApplicationName()) + ", OneDrive Destination = " +
			toString(getOneDriveDestination()) + ", OneDrive for Business Destination = " + toString(getOneDrive4BizDestination()) +
			", Google Drive Destination = " + toString(getGoogleDriveDestination()) + ", Dropbox Destination = " +
			toString(getDropboxDestination()) + ", Amazon Cloud Drive Destination = " + toString(getAmazonCloudDriveDestination());
	}
	
	@Override
	public PredefinedDestinations clone()
	{
		// Builds a fully defaulted instance as the target, then copies this key's state over it.
		return clone(new PredefinedDestinations());
	}

	public PredefinedDestinations clone(PredefinedDestinations predefinedDestinations)
	{
		if (predefinedDestinations == null)
		{
			return clone();
		}
		
		// `super.clone` copies the inherited key state into the given object, which is then
		// returned; a null target falls back to a freshly built one.
		super.clone(predefinedDestinations);
		return predefinedDestinations;
	}
}
