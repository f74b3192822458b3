/*
 * Reports, as a retryable cloud exception, that a target file already exists in an immutable
 * destination.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.MessageUtil;

/**
 * Target file exists and destination is immutable.
 */
public class DestinationImmutableException extends CloudRetryableException
{

	public DestinationImmutableException(String sLocale, String sParent, String sName)
	{
		// Only the descriptive text is localized; the bracketed prefix stays fixed.
		super("[CloudException.DestinationImmutableExpt]" + MessageUtil.localize(sLocale, "Target file already exists and destination is immutable, sParent=" + sParent + ", sName=" + sName));
	}
	
	public DestinationImmutableException(String errMsg, Throwable ex)
	{
		super(errMsg, ex);
	}

}
