/*
 * Groups the settings of six predefined destinations (application name, OneDrive, OneDrive for
 * Business, Google Drive, Dropbox and Amazon Cloud Drive) as sub-keys of one settings key. The
 * constructors install all six at once. Each getter looks up its sub-key by class and falls back
 * to a fresh default. Each setter replaces the sub-key of that class and ignores null. equals and
 * toString walk the same six getters, while clone and copy hand off to the base key after a type
 * check.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import java.util.List;

/**
 * Get and Set the predefined destinations.
 */
public class PredefinedDestinations extends com.ixdaria.afc.cxp.Key implements com.ixdaria.afc.acp.brand.a
{
	/**
	 * Constructor
	 */
	public PredefinedDestinations()
	{
		// Every part starts from its no-argument constructor; for example, OneDriveDestination()
		// holds customize false and an empty client ID, secret and redirect URI.
		this(new ApplicationName(), new OneDriveDestination(), new OneDrive4BizDestination(),new GoogleDriveDestination(), new DropboxDestination(), new AmazonCloudDriveDestination());
	}
	
	public PredefinedDestinations(ApplicationName applicationName, OneDriveDestination oneDriveDestination, OneDrive4BizDestination oneDrive4BizDestination,
			GoogleDriveDestination googleDriveDestination, DropboxDestination dropboxDestination, AmazonCloudDriveDestination amazonCloudDriveDestination)
	{
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations");
		
		// The six parts are collected in this order and handed to replaceAllSubKeys in one call,
		// rather than set one by one.
		List<com.ixdaria.afc.cxp.IKey> l = new java.util.ArrayList<com.ixdaria.afc.cxp.IKey>();
		l.add(applicationName);
		l.add(oneDriveDestination);
		l.add(oneDrive4BizDestination);
		l.add(googleDriveDestination);
		l.add(dropboxDestination);
		l.add(amazonCloudDriveDestination);
		
		this.replaceAllSubKeys(l);
	}
	
	public com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName getApplicationName()
	{
		// Lookup is by class and uses only the first match. When none is stored, a new default
		// ApplicationName is returned but not added, so changes to it are kept only after it is
		// passed to setApplicationName.
		java.util.List<ApplicationName> l = this.getSubKeys(ApplicationName.class);

		return !l.isEmpty() ? l.get(0) : new ApplicationName();
	}
	
	public void setApplicationName(ApplicationName applicationName)
	{
		// A null argument is ignored and leaves the current sub-key in place; the other five
		// setters follow the same rule.
		if (applicationName == null)
		{
			return;
		}
		this.setSubKey(applicationName);
	}
	
	public OneDriveDestination getOneDriveDestination()
	{
		java.util.List<OneDriveDestination> l = this.getSubKeys(OneDriveDestination.class);

		return !l.isEmpty() ? l.get(0) : new OneDriveDestination();
	}
	
	public void setOneDriveDestination(OneDriveDestination oneDriveDestination)
	{
		if (oneDriveDestination == null)
		{
			return;
		}
		this.setSubKey(oneDriveDestination);
	}
	
	
	public OneDrive4BizDestination getOneDrive4BizDestination()
	{
		// The same class lookup and default fallback as getApplicationName apply to each
		// destination getter.
		java.util.List<OneDrive4BizDestination> l = this.getSubKeys(OneDrive4BizDestination.class);

		return !l.isEmpty() ? l.get(0) : new OneDrive4BizDestination();
	}
	
	public void setOneDrive4BizDestination(OneDrive4BizDestination oneDrive4BizDestination)
	{
		if (oneDrive4BizDestination == null)
		{
			return;
		}
		this.setSubKey(oneDrive4BizDestination);
	}
	
	public GoogleDriveDestination getGoogleDriveDestination()
	{
		java.util.List<GoogleDriveDestination> l = this.getSubKeys(GoogleDriveDestination.class);

		return !l.isEmpty() ? l.get(0) : new GoogleDriveDestination();
	}
	
	public void setGoogleDriveDestination(GoogleDriveDestination googleDriveDestination)
	{
		if (googleDriveDestination == null)
		{
			return;
		}
		this.setSubKey(googleDriveDestination);
	}

	public DropboxDestination getDropboxDestination()
	{
		java.util.List<DropboxDestination> l = this.getSubKeys(DropboxDestination.class);

		return !l.isEmpty() ? l.get(0) : new DropboxDestination();
	}
	
	public void setDropboxDestination(DropboxDestination dropboxDestination)
	{
		if (dropboxDestination == null)
		{
			return;
		}
		this.setSubKey(dropboxDestination);
	}
	
	public AmazonCloudDriveDestination getAmazonCloudDriveDestination()
	{
		java.util.List<AmazonCloudDriveDestination> l = this.getSubKeys(AmazonCloudDriveDestination.class);

		return !l.isEmpty() ? l.get(0) : new AmazonCloudDriveDestination();
	}
	
	public void setAmazonCloudDriveDestination(AmazonCloudDriveDestination amazonCloudDriveDestination)
	{
		if (amazonCloudDriveDestination == null)
		{
			return;
		}
		this.setSubKey(amazonCloudDriveDestination);
	}
	
	public boolean equals(Object rhs)
	{
		// A null rhs fails this check and returns false.
		if (!(rhs instanceof PredefinedDestinations))
		{
			return false;
		}

		PredefinedDestinations other = (PredefinedDestinations)rhs;

		// Only the six sub-keys are compared, in order, and super.equals is not called; a missing
		// sub-key is compared as the default instance its getter returns.
		if (!this.isEqual(this.getApplicationName(), other.getApplicationName()))
		{
			return false;
		}
		
		if (!this.isEqual(this.getOneDriveDestination(), other.getOneDriveDestination()))
		{
			return false;
		}
		
		if (!this.isEqual(this.getOneDrive4BizDestination(), other.getOneDrive4BizDestination()))
		{
			return false;
		}

		if (!this.isEqual(this.getGoogleDriveDestination(), other.getGoogleDriveDestination()))
		{
			return false;
		}
		
		if (!this.isEqual(this.getDropboxDestination(), other.getDropboxDestination()))
		{
			return false;
		}
		
		if (!this.isEqual(this.getAmazonCloudDriveDestination(), other.getAmazonCloudDriveDestination()))
		{
			return false;
		}
		
		return true;
	}

	public String toString()
	{
		// Each part is formatted through the base toString helper, in the same order that equals
		// compares them.
		return "Predefined Destinations: " +
				"Application Name = " + this.toString(getApplicationName()) +
				", OneDrive Destination = " + this.toString(getOneDriveDestination()) +
				", OneDrive for Business Destination = " + this.toString(getOneDrive4BizDestination()) +
				", Google Drive Destination = " + this.toString(getGoogleDriveDestination()) + 
				", Dropbox Destination = " + this.toString(getDropboxDestination()) +
				", Amazon Cloud Drive Destination = " + this.toString(getAmazonCloudDriveDestination());
	}
	
	public PredefinedDestinations clone()
	{
		// A fresh, fully defaulted instance is passed to the base clone helper as the target.
		return (PredefinedDestinations)this.clone(new PredefinedDestinations());
	}
	
	public PredefinedDestinations copy(com.ixdaria.afc.cxp.IKey other)
	{
		// A null source yields a clone of this key instead of an error, while a source of another
		// type throws IllegalArgumentException before the base copy runs.
		if (other == null)
		{
			return this.clone();
		}
		else
		{
			if (!(other instanceof PredefinedDestinations))
			{
				throw new IllegalArgumentException("[PredefinedDestinations.copy] Incompatible type, PredefinedDestinations object is required.");
			}
		}

		return (PredefinedDestinations)super.copy(other);
	}
}
