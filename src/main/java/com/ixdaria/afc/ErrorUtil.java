// Written for this build (in no file): the error-text helpers under the name S3CompatibleManager, cbs.FtpService and
// 008 CloudFileSystem import from afc - each is the built afc.util.ExceptionUtil's member of the same shape.
package com.ixdaria.afc;

import com.ixdaria.afc.util.ExceptionUtil;

public class ErrorUtil
{
	private ErrorUtil()
	{
	}

	public static String getStackTrace(Throwable t, boolean withCauses)
	{
		return ExceptionUtil.getStackTrace(t, withCauses);
	}

	public static String describe(Throwable t, boolean full)
	{
		return ExceptionUtil.describe(t, full);
	}

	public static String getErrorMessage(Throwable t, boolean withCauses)
	{
		return ExceptionUtil.getMessage(t, withCauses);
	}

	// One-argument forms the 008 backup set panels call (cloudbacko.ErrorUtil in no file: the same helpers).
	public static String getErrorMessage(Throwable t)
	{
		return ExceptionUtil.getMessage(t);
	}

	public static String toMessage(Throwable t)
	{
		return ExceptionUtil.toMessage(t);
	}

	public static String describe(Throwable t)
	{
		return ExceptionUtil.describe(t);
	}

	/** "Class: message" of the throwable, shown when it has no message of its own. */
	public static String getDescription(Throwable t)
	{
		return ExceptionUtil.describe(t);
	}
}
