package com.ixdaria.afc.bfs.basic;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The reverse-link list of a link target: the links of the backup files that point to it. This
 * program alone writes and reads the list, kept in its plainest working form: the links' texts
 * (BackupFileLink.toLinkString) separated by ';', which the URL-encoded paths never contain. An
 * empty list is "".
 */
public class BackupFileLinks
{
	public static final String SEPARATOR = ";";

	/**
	 * The links of the list text; null or "" gives an empty list, and a malformed link throws
	 * InvalidTargetException.
	 */
	public static ArrayList<BackupFileLink> parse(String links)
	{
		ArrayList<BackupFileLink> list = new ArrayList<BackupFileLink>();
		if (links == null || "".equals(links))
		{
			return list;
		}
		for (String link : links.split(SEPARATOR))
		{
			if (!"".equals(link))
			{
				list.add(BackupFileLink.parse(link));
			}
		}
		return list;
	}

	/**
	 * The list text of the links.
	 */
	public static String join(ArrayList<BackupFileLink> links)
	{
		StringBuilder sb = new StringBuilder();
		if (links != null)
		{
			for (BackupFileLink link : links)
			{
				if (sb.length() > 0)
				{
					sb.append(SEPARATOR);
				}
				sb.append(link.toLinkString());
			}
		}
		return sb.toString();
	}

	/**
	 * The list text of the links, with the target of the given key (BackupFileLink.getKey) listed
	 * once: only its last link is kept, so adding a link again does not repeat it.
	 */
	public static String joinWith(ArrayList<BackupFileLink> links, String key)
	{
		ArrayList<BackupFileLink> list = new ArrayList<BackupFileLink>(links);
		BackupFileLink last = null;
		for (BackupFileLink link : list)
		{
			if (link.getKey().equals(key))
			{
				last = link;
			}
		}
		for (Iterator<BackupFileLink> it = list.iterator(); it.hasNext();)
		{
			BackupFileLink link = it.next();
			if (link != last && link.getKey().equals(key))
			{
				it.remove();
			}
		}
		return join(list);
	}

	/**
	 * The list text read and written again, so it is in the same form whatever wrote it.
	 */
	public static String normalize(String links)
	{
		return join(parse(links));
	}
}
