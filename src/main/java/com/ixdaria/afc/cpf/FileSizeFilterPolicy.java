package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * A policy that, when enabled, keeps files larger than the file size limit (in bytes) out of the
 * backup sets of the users it applies to.
 */
public class FileSizeFilterPolicy extends Policy
{
	public FileSizeFilterPolicy()
	{
		// The default policy has an empty ID, is disabled, and has a limit of 0.
		this("", false, 0L);
	}

	public FileSizeFilterPolicy(String sID, boolean bEnable, long lFileSizeLimit)
	{
		this("com.ixdaria.afc.cpf.FileSizeFilterPolicy", sID, bEnable, lFileSizeLimit);
	}

	protected FileSizeFilterPolicy(String sNamespace, String sID, boolean bEnable, long lFileSizeLimit)
	{
		super(sNamespace);

		setID(sID);
		setEnable(bEnable);
		setFileSizeLimit(lFileSizeLimit);
	}

	/**
	 * Returns true if this policy is enable; otherwise return false.
	 */
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("rsv-enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		return false;
	}

	/**
	 * Sets this policy to be enable or disable. True is enable; otherwise is disable.
	 */
	public void setEnable(boolean bEnable)
	{
		updateValue("rsv-enable", bEnable);
	}

	/**
	 * Returns the file size limit in bytes; 0 if it is missing or not a long value.
	 */
	public long getFileSizeLimit()
	{
		try
		{
			return getLongValue("rsv-file-size-limit");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{ // do nothing
		}

		return 0L;
	}

	/**
	 * Sets the file size limit in bytes.
	 */
	public void setFileSizeLimit(long lFileSizeLimit)
	{
		updateValue("rsv-file-size-limit", lFileSizeLimit);
	}

	/**
	 * Create a new object with the object's clone method.
	 */
	public FileSizeFilterPolicy clone()
	{
		return clone(new FileSizeFilterPolicy());
	}

	/**
	 * Create a new object based on the specified object.
	 */
	public FileSizeFilterPolicy clone(Policy sourcePolicy)
	{
		if (sourcePolicy == null)
			return clone();

		if (!(sourcePolicy instanceof FileSizeFilterPolicy))
			throw new RuntimeException("Incompatible type for cloning, FileSizeFilterPolicy object is required.");

		FileSizeFilterPolicy fileSizeFilterPolicy = (FileSizeFilterPolicy)sourcePolicy;

		// The argument is filled from this policy and then returned as the copy.
		super.clone(fileSizeFilterPolicy);

		return fileSizeFilterPolicy;
	}
}
