/*
 * Wraps a root directory path used for shadow files. The constructors store the path, strip
 * trailing separators when FileUtil.getParent reports a parent, and, on request, delete the whole
 * tree through clear. openShadowFile hands this directory to each new FileShadowFile. decodePath
 * reverses the two path escapes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;

import java.io.File;

public class ShadowDirectory implements IoDebugFlags
{
	private static final byte[] buffer = new byte[ 1536];
	private static final int extLength = ".dlt".length();
	/**
	 * Root path as given, with trailing File.separator characters removed only when
	 * FileUtil.getParent returns non-null.
	 */
	private String rootPath;

	public ShadowDirectory(File file)
	{
		this( file.getPath());
	}

	public ShadowDirectory(String rootPath)
	{
		this( rootPath, false);
	}

	public ShadowDirectory(String rootPath, boolean reset)
	{
		this.rootPath = rootPath;

		// For example, "/data/shadow/" is trimmed to "/data/shadow", while a path with no parent
		// is kept exactly as given.
		if ( FileUtil.getParent( rootPath) != null)
			this.rootPath = StringUtil.rTrim( this.rootPath, File.separator);

		// With reset set, the tree is deleted at construction, before any shadow file can be
		// opened on it.
		if ( reset)
			clear();
	}

	public FileShadowFile openShadowFile(ChildFile rcf)
	{
		// Each call makes a new FileShadowFile tied to this directory; nothing is cached.
		return new FileShadowFile( this, rcf);
	}

	public void clear()
	{
		if ( lfsDebug)
			System.out.println( "[ShadowDirectory.clear] Deleting '" + rootPath + "'");

		FileUtil.deleteTree( rootPath);
	}

	private String relativeDecodedPath(String absolutePath)
	{
		// The prefix is cut by rootPath's length without checking that it matches, so absolutePath
		// must start with rootPath: "/root/a%3Ab" under "/root" gives "/a:b".
		return decodePath( absolutePath.substring( rootPath.length()));
	}

	// Turns the escapes %25 and %3A back into '%' and ':'.
	private static String decodePath(String path)
	{
		StringBuffer buff = new StringBuffer( path.length());

		for (int i = 0; (path != null) && (i < path.length()); i++)
		{
			char c = path.charAt( i);

			if (c == '%')
			{
				try
				{
					char t1 = path.charAt( i + 1);
					char t2 = path.charAt( i + 2);

					// Matching is case-sensitive, so "%3a" stays as written; adding 2 here, plus
					// the loop's own i++, steps past both escape digits.
					if ((t1 == '2') && (t2 == '5'))
					{
						buff.append( '%');
						i += 2;
					}
					else if ((t1 == '3') && (t2 == 'A'))
					{
						buff.append( ':');
						i += 2;
					}
					else
					{
						// Any other escape keeps its '%' and lets the next characters copy
						// normally, so "%41" stays "%41".
						buff.append( c);
					}
				}
				catch (StringIndexOutOfBoundsException ex) {
					// A '%' with fewer than two characters after it is copied as is: in "x%2",
					// charAt(i + 2) throws, '%' is appended and the next pass appends '2'.
					buff.append( c);
				}
			}
			else
			{
				buff.append( c);
			}
		}

		return buff.toString();
	}
}
