package com.ixdaria.sharepoint;

/**
 * A logger that is always disabled and has no prefix.
 */
class FtpNullSettings extends AbstractLogger
{
	/**
	 * Reports itself disabled and returns a null prefix.
	 */
	FtpNullSettings(String tag)
	{
		super(tag);
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public String getPrefix()
	{
		return null;
	}
}
