package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.ExceptionUtil;

/**
 * The cloud managers' name for the cause search (S3CompatibleManager, OpenStackManager and InFileDeltaV3Util import
 * it from this package; the engine's own form is CloudStorage.findCause): the throwable itself or the first of its
 * causes that is an instance of one of the classes, null when there is none.
 */
public class ThrowableUtil
{
	public static Throwable findCause(Throwable t, Class<?>... classes)
	{
		return ExceptionUtil.findCause(t, classes);
	}
}
