/*
 * Turns a throwable into text through ThrowableFormatter.describeThrowable.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.cbs.ThrowableFormatter;

public class StackTraceUtil
{
	public static String getStackTraceText( Throwable thr )
	{
		return ThrowableFormatter.describeThrowable( thr );
	}

}
