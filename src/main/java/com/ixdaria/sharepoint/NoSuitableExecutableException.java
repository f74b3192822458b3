/*
 * Exception whose message is the localized no-suitable-executable text, built from the type, the
 * version and a description of the cause.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.ExceptionUtil;

public class NoSuitableExecutableException extends Exception
{
	public NoSuitableExecutableException(String sType, String sVersion, Throwable t)
	{
		super(Messages.bundle.getMessage("NO_SUITABLE_BUNDLED_EXECUTABLES_FOUND_MSG", sType, sVersion, ExceptionUtil.describe(t)));
	}
}
