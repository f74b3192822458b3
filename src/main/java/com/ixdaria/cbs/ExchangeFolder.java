/*
 * A Vector of BackupItem that also holds static helpers for turning folder and message paths into
 * display form. buildMessagePath splits a backslash path and maps segment 2, and sometimes segment
 * 3, from a GUID or CN= name to a readable name, through the manager or extractCommonName. It then
 * rejoins the segments and swaps fieldSeparator for backslashes. For .msg paths it puts the
 * subject in place of the last segment. normalizePath and normalizeMessagePath are fixed-argument
 * shortcuts to it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

import java.util.HashMap;
import java.util.Vector;

public class ExchangeFolder extends Vector<BackupItem> implements MapiConfig
{
	private static int instanceCount = 0;

	public static HashMap cache = new HashMap();

	public static String mapPath(String pathname, MapiExMessageBackupManager monitor)
	{
		// With no manager, the name is returned unchanged.
		if ( monitor != null)
		{
			return monitor.resolveDisplayName( pathname);
		}
		else
			return pathname;
	}

	public static String mapPathOrThrow(String pathname, MapiExMessageBackupManager monitor)
		throws ExchangeException
	{
		if ( monitor != null )
		{
			// With no manager, the fallback is extractCommonName, which needs no lookup and
			// declares no exception.
			return monitor.resolveUserName( pathname);
		}
		else
			return extractCommonName( pathname);
	}

	public static String extractCommonName(String pathname)
	{
		String token = "CN=";
		String[] items = StringUtil.split( pathname, "/");
		int last = items.length - 1;

		if ( last != -1)
		{
			String name = items[last];
			// Only the last '/' segment is checked. When it contains "CN=" and is longer than that
			// token, its first three characters are dropped, so "/O=Org/OU=Site/CN=user1" gives
			// "user1"; "CN=" alone, or a path without it, comes back unchanged.
			if ( name.length() > token.length() && name.contains( token))
				return name.substring( token.length());
		}

		return pathname;
	}

	public static String normalizePath(String pathname, MapiExMessageBackupManager monitor)
	{
		// With an empty subject and full names on, a path ending in .msg gets "No Subject" as its
		// last segment.
		return normalizeMessagePath( pathname, "", monitor);
	}

	public static String normalizeMessagePath(String folderPath, String subjectLine, MapiExMessageBackupManager monitor)
	{
		return buildMessagePath( folderPath, subjectLine, true, monitor);
	}

	public static String buildMessagePath(
		String folderPath,
		String subjectLine,
		boolean useFullName,
		MapiExMessageBackupManager manager)
	{
		String encoded = folderPath;

		try
		{
			String[] items = StringUtil.split( folderPath, "\\");

			// Paths with fewer than three segments skip all mapping and only have their separators
			// replaced.
			if ( items.length > 2 )
			{
				// When the first segment is the mailbox root literal and the second is not the
				// public store literal, segment 2 may be either a GUID or an encoded CN= name.
				if ( "Microsoft Exchange".equals( items[0]) &&
					   !"Public Folder Store".equals( items[1]))
				{
					//is mailbox user
					boolean isOriginalDisplay = false;
					if (items[2] != null)
					{
						// Matches the 8-4-4-4-12 hex layout, such as
						// "0a1b2c3d-0000-1111-2222-333344445555". A match maps segment 2 to a
						// display name, and maps segment 3, when present and containing CN= after
						// URL-decoding, to a user name.
						if (items[2].matches("[0-9a-fA-F]{8}(\\-[0-9a-fA-F]{4}){3}\\-[0-9a-fA-F]{12}"))
							isOriginalDisplay = true;
					}

					if (isOriginalDisplay)
					{
						items[2] = mapPath( items[2], manager);
						if ( items.length > 3 )
						{
							String tmp = UrlCodec.decode( items[3]);
							if ( tmp.indexOf( "CN=") != -1)
								items[3] = mapPathOrThrow( tmp, manager);
						}
					}
					else
					{
						// The decoded text replaces the segment only after mapping; when it has no
						// CN=, the original undecoded segment is kept.
						String tmp = UrlCodec.decode( items[2]);
						if ( tmp.indexOf( "CN=") != -1)
							items[2] = mapPathOrThrow( tmp, manager);
					}
				}
				else
				{
					String tmp = UrlCodec.decode( items[2]);
					if ( tmp.indexOf( "CN=") != -1)
						items[2] = mapPathOrThrow( tmp, manager);
				}
			}

			// Rejoins all segments, mapped ones included, and turns each fieldSeparator into a
			// backslash.
			encoded = replaceSeparators( StringUtil.merge( items, "\\"));

			if ( encoded.endsWith( ".msg"))
			{
				int messageNameLengthLimit = 32;

				folderPath = StringUtil.merge( items, "\\", items.length - 1);
				// Truncation applies only when useFullName is false: a 40-character subject
				// becomes its first 31 characters plus "...", 34 in total.
				if ( ! useFullName && subjectLine.length() > messageNameLengthLimit)
					subjectLine = subjectLine.substring( 0, messageNameLengthLimit - 1) + "...";

				subjectLine.trim();
				if ( "".equals( subjectLine))
					subjectLine = "No Subject";

				encoded = folderPath + "\\" + subjectLine;
			}
		}
		catch (ExchangeException2 ex) {
		}

		// If mapping throws ExchangeException2, encoded still holds the untouched folderPath, so
		// that is returned.
		return encoded;
	}

	public static String replaceSeparators( String path)
	{
		// A null path is returned as null; fieldSeparator comes from MapiConfig.
		return path != null ? StringUtil.StringReplace( path, fieldSeparator, "\\") : null;
	}
}
