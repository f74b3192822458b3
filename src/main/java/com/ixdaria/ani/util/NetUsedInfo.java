/*
 * Holds a list of network connection entries. addEntry skips duplicates through List.contains,
 * which compares with NetUsedEntry's equals, and getMappedDrives returns a new list of only the
 * entries that report being mapped drives.
 */
package com.ixdaria.ani.util;

import java.util.ArrayList;
import java.util.Iterator;

public class NetUsedInfo
{
	private ArrayList entries;

	/**
	 * Returns the backing list itself, so changes made to it are seen by this object.
	 */
	public ArrayList getEntries()
	{
		return entries;
	}

	public ArrayList getMappedDrives()
	{
		ArrayList entries = new ArrayList();
		Iterator i = getEntries().iterator();
		NetUsedEntry entry;
		while( i.hasNext() )
		{
			entry = ( NetUsedEntry )i.next();
			if( entry.isMappedDrive() )
			{
				entries.add( entry );
			}
		}
		return entries;
	}

	public void addEntry(
		String localName,
		String remoteName,
		String username,
		String password,
		String type,
		String dnsServer,
		String availDisk )
	{
		NetUsedEntry entry =
			new NetUsedEntry(
				localName, remoteName, username, password, type, dnsServer, availDisk );
		if( !entries.contains( entry ) )
		{
			entries.add( entry );
		}
	}

	public NetUsedInfo()
	{
		entries = new ArrayList();
	}
}
