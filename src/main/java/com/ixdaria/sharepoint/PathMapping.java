/*
 * Holds a source path, with an optional "name=" prefix split off, and the target folder that
 * replaces it. The static mapPath rewrites the occurrences of the source path inside another path,
 * ignoring case. It returns the path unchanged when the mapping is null or nothing matches.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

public class PathMapping
{
	private String prefix = null;
	private String path = null;
	private String folder = null;
	
	/**
	 * For "LOCATION=/u01/arch" it returns "LOCATION=", keeping the "=", and "/u01/arch"; null when
	 * there is no "=" past the first character.
	 */
	private static String[] splitAtEquals( String s)
	{
		int pos = s.indexOf("=");
		if ( pos > 0)
		{
			String left = s.substring(0, pos + 1);
			String right = "";
			if ( s.length() > pos)
			{
				right = s.substring( pos + 1);
			}
			
			return new String[] { left, right};
		}
		return null;
	}
	
	public PathMapping( String path, String folder)
	{
		String[] s = splitAtEquals( path);
		if ( s != null)
		{
			this.prefix = s[ 0];
			this.path = s[ 1];
		}
		else
		{
			this.path = path;
		}
		
		this.folder = folder;
	}
	
	public String getPath()
	{
		return this.path;
	}
	
	public String getFolder()
	{
		return this.folder;
	}
	
	private String prependPrefix( String s)
	{
		if ( this.prefix != null)
		{
			return this.prefix + s;
		}
		return s;
	}
	
	/**
	 * Falls back to the unnormalized path if FileUtil.normalize throws.
	 */
	private String normalizePath( String path)
	{
		try
		{
			return FileUtil.normalize( path);
		}
		catch ( Exception e)
		{
			// do nothing
			return path;
		}
	}
	
	/**
	 * Returns f when s equals c ignoring case. Otherwise it replaces every case-insensitive
	 * occurrence of c followed by a separator, keeping the separator, and returns null when there
	 * is none. Restarting the search after the inserted f keeps the new text from being matched
	 * again.
	 */
	private static String replacePathPrefix( String s, String c, String f)
	{
		if ( s.toLowerCase().equals( c.toLowerCase()))
		{
			return f;
		}
		
		int offset = 0;
		if ( s.toLowerCase().contains( c.toLowerCase() + File.separator))
		{
			while ( true)
			{
				int i = s.toLowerCase().indexOf( c.toLowerCase() + File.separator, offset); // e.g. D:\\database -> E:\\fudir\\database
				if ( i < 0) break;
				
				String before = s.substring( i, i + c.length());
				
				s = s.substring( 0, i) + f + s.substring( i + before.length());
				
				offset = i + f.length();
			}
			
			return s;
		}
		
		return null;
	}
	
	private static String mapPath( PathMapping map, String path, boolean checkCase, boolean doNormalize)
	{
		if ( map != null)
		{
			String c = map.getPath();
			String f = map.getFolder();
			
			// Both public overloads normalize, so backslashes and slashes in the source and target
			// become the platform separator before matching, and the result goes through
			// normalizePath.
			if ( doNormalize)
			{
				String fileSeparator = File.separator;
				
				String f1 = StringUtil.replace( f, "\\", fileSeparator);
				String c1 = StringUtil.replace( c, "\\", fileSeparator);
				f = StringUtil.replace( f1, "/", fileSeparator);
				c = StringUtil.replace( c1, "/", fileSeparator);
			}
			
			// An all upper-case source forces the target to upper case and an all lower-case one
			// forces lower case, while mixed case leaves the target as is.
			if ( checkCase)
			{
				if ( c.equals( c.toUpperCase()))
				{
					f = f.toUpperCase();
				}
				else if ( c.equals( c.toLowerCase()))
				{
					f = f.toLowerCase();
				}
			}
			
			String newPath = replacePathPrefix( path, c, f);
			if ( newPath != null)
			{
				return doNormalize? map.normalizePath( newPath) : map.prependPrefix( newPath);
			}
		}
		
		return path;
	}
	
	public static String mapPath( PathMapping map, String path)
	{
		return mapPath(map, path, false, true); 
	}

	public static String mapPath( PathMapping map, String path, boolean checkCase)
	{
		return mapPath(map, path, checkCase, true); 
	}
}
