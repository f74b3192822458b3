/*
 * Finds the listener port in the tip file for a given root path and SID.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import com.ixdaria.afc.util.FileUtil;

public class TiberoTipFile extends TiberoFile
{

	protected TiberoTipFile(String path)
	{
		super(path, TiberoFileType.TipFile);
	}

	public boolean equals(Object p)
	{
		if(p instanceof TiberoTipFile)
			return super.equals(p);
		else
			return false;
	}

	public String toString()
	{
		return "[TiberoTipFile] Path=" + path;
	}

	public static File resolveFile(String rootPath, String sid)
	{
		// The tip file is looked up inside the config directory for the root path.
		File cfgDir = TiberoUtil.getConfigDir(rootPath);
		return TiberoUtil.getTipFile(cfgDir, sid);
	}
	
	public static String getListenerPort(String rootPath, String sid)
	{
		try
		{
			File tFile = resolveFile(rootPath, sid);
			if(!FileUtil.exists(tFile))
				return null;

			BufferedReader br = new BufferedReader(new FileReader(tFile));
			try
			{
				String nextLine = null;
				while((nextLine = br.readLine()) != null)
				{
					// The key must start the line, in any case; the first match wins and the rest
					// of that line is trimmed, so "listener_port= 8629 " gives "8629".
					if(nextLine.toUpperCase().startsWith("LISTENER_PORT=".toUpperCase()))
						return nextLine.substring("LISTENER_PORT=".length()).trim();
				}
			}
			finally
			{
				br.close();
			}
		}
		catch(Throwable e)
		{
		}
		// Null covers a missing file, no matching line and any read error.
		return null;
	}

}
