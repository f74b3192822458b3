/*
 * Represents an SFTP source on the SFTP base with no values of its own; equality compares only the
 * type, and clone passes a checked target of this class to the base clone and returns it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

/**
 * <b>SFTP Source</b>
 */
public class SftpSource extends AbstractSftpSettings implements CloudSource
{
	/**
	 * Constructor to initialize SFTP Source with default values.
	 */
	public SftpSource()
	{
		super(SftpSource.class.getName());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof SftpSource))
		{
			return false;
		}

		return true;	
	}

	@Override
	public String toString()
	{
		return "SFTP Source";
	}

	@Override
	public SftpSource clone()
	{
		return clone(new SftpSource());
	}
	
	@Override
	public SftpSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// Null is replaced by a new default instance through clone().
			return clone();
		}
		
		if (!(obj instanceof SftpSource))
		{
			throw new IllegalArgumentException("[SftpSource.clone] Incompatible type, SftpSource object is required.");
		}
		
		SftpSource obj2 = (SftpSource)obj;
		
		super.clone(obj2);
		
		return obj2;
	}
}
