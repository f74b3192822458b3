/*
 * Reads DB_NAME and PORT values from a tbdsn file found from a root path, and returns them as a
 * sorted list.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;

import com.ixdaria.afc.util.FileUtil;

public class TiberoTbdsnFile extends TiberoFile
{

	protected TiberoTbdsnFile(String path)
	{
		super(path, TiberoFileType.TbdsnFile);
	}

	public boolean equals(Object p)
	{
		if(p instanceof TiberoTbdsnFile)
			return super.equals(p);
		else
			return false;
	}

	public String toString()
	{
		return "[TiberoTbdsnFile] Path=" + path;
	}

	public static File resolveFile(String rootPath)
	{
		return TiberoUtil.getTbdsnFile(rootPath);
	}

	public static List getDbNames(String rootPath)
	{
		return readValues(rootPath, "DB_NAME=");
	}

	public static List getPorts(String rootPath)
	{
		return readValues(rootPath, "PORT=");
	}

	private static List readValues(String rootPath, String field)
	{
		List outList = new LinkedList();
		try
		{
			File tFile = resolveFile(rootPath);
			// A missing file yields an empty list; any read error below is swallowed, keeping
			// whatever was collected so far.
			if(!FileUtil.exists(tFile))
				return outList;
			BufferedReader br = new BufferedReader(new FileReader(tFile));
			try
			{
				int idx = -1;
				String nextLine = null;
				String uLine = null;
				field = field.toUpperCase();
				while((nextLine = br.readLine()) != null) 
				{					
					uLine = nextLine.toUpperCase();
					// The match ignores case and may sit anywhere in the line, but only its first
					// occurrence per line counts.
					idx = uLine.indexOf(field);
					if(idx >= 0)
					{
						idx = idx + field.length();
						// The value runs to the next closing parenthesis or to the line end and
						// keeps its original case: "(port=8629))" gives "8629".
						int eIdx = uLine.indexOf(")", idx);
						if(eIdx >= 0)
						{
							outList.add(nextLine.substring(idx, eIdx));
						}
						else
						{
							outList.add(nextLine.substring(idx));
						}						
					}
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
		// The list is sorted even when it is empty or partial.
		TiberoUtil.sortStrings(outList);
		return outList;
	}

}
