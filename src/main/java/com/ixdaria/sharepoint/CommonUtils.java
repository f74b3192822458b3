/*
 * Finds the user that owns an existing path by running stat -c %U through ProcessRunner and
 * returning the first output line; on Windows it returns an empty string without checking the
 * path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;

public class CommonUtils
{
	@SneakyThrows
	public static String getOwner(String sPath)
	{
		if (SystemInfo.IS_WINDOWS)
			return "";
		else if (sPath != null && !"".equals(sPath) && FileUtil.exists(new File(sPath)))
		{
			String owner = null;
	
			String cmd[] = { "stat", "-c", "%U", sPath };
	
			ProcessResult processResult;
			try
			{
				processResult = ProcessRunner.execute(cmd, null, null, true);
				if (processResult.getExitCode() == 0)
				{
					// If the output is empty, next() throws; the catch swallows it, so the
					// IOException below follows.
					owner = processResult.getOutput().iterator().next();
				}
			} catch (Exception e)
			{
				// ignore
			}
	
			if (owner != null && !"".equals(owner))
			{
				return owner;
			} else
			{
				// Lombok's @SneakyThrows lets this checked exception leave without a throws
				// clause.
				throw new IOException("Fail to get owner of \"" + sPath + "\"");
			}
		} else
		{
			throw new RuntimeException("[CommonUtils.getOwner] sPath does not exist");
		}
	}
}
