/*
 * Turns a throwable into detail text by delegating to DebugLog.getExceptionDetail.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.backup.cmd.DebugLog;

public class StackTraceHelper
{
	public static String getStackTraceString(Throwable t)
	{
		return DebugLog.getExceptionDetail(t);
	}
}
