package com.ixdaria.cloudbacko.util.license;

/**
 * A licence renewal failed. JLicenseExtendGracePeriodPanel keeps polling while the failure is not
 * fatal; a fatal one means the licence is disabled (JMainFrame then shows the licence-disabled
 * panel, else the grace period extension).
 */
public class LicenseRetryException extends LicenseException
{
	private final boolean fatal;

	public LicenseRetryException(String message, boolean fatal)
	{
		super(message);
		this.fatal = fatal;
	}

	public boolean isFatal()
	{
		return fatal;
	}

	/** A fatal retry failure is the disabled licence. */
	public boolean isLicenseDisabled()
	{
		return fatal;
	}
}
