/*
 * Extends the SFTP base with an enable flag and a restore-drill flag, kept as the key values
 * "enable" and "restore-drill-enabled"; both read as true when the stored value has the wrong
 * type. Equality tests only the type, and cloning refuses targets of other classes before passing
 * the target to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>SFTP Destination</b>
 */
public class SftpDestination extends AbstractSftpSettings implements CloudDestination
{	
	/**
	 * Constructor to initialize SFTP Destination with default values.
	 */
	public SftpDestination()
	{
		this(false);
	}
	
	/**
	 * Constructor to initialize SFTP Destination with the specified enable status.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 */
	public SftpDestination(boolean enable)
	{
		super(SftpDestination.class.getName());
		
		setEnable(enable);
	}

	/** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
	public SftpDestination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		// Sets the restore-drill value after this(enable), because the one-argument constructor
		// only stores the enable flag.
		setRestoreDrillEnabled(restoreDrillEnabled);
	}
	
	@Override
	public boolean isEnable()
	{
		try
		{
			return (super.getBooleanValue("enable", true));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	@Override
	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Values of the wrong type fall back to true here as well.
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof SftpDestination))
		{
			return false;
		}
		
		// Neither stored flag is compared.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "SFTP Destination";
	}
	
	@Override
	public SftpDestination clone()
	{
		return clone(new SftpDestination());
	}
	
	@Override
	public SftpDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// clone() supplies a new disabled instance, so this branch recurses at most once.
			return clone();
		}
		
		if (!(obj instanceof SftpDestination))
		{
			throw new IllegalArgumentException("[SftpDestination.clone] Incompatible type, SftpDestination object is required.");
		}
		
		SftpDestination obj2 = (SftpDestination)obj;
		
		super.clone(obj2);
		
		return obj2;
	}
}
