// Written for this build: the chooser filter of JMySQLPanel's mysqldump path item; members taken from its caller and the v10 JMySQLDumpPathItem.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JFilePathItem;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Shows folders (to navigate) and the mysqldump executable only (Windows, NetWare, Unix names; any case). */
class MysqldumpFileFilter extends FileFilter
{
	private final JFilePathItem item;

	MysqldumpFileFilter(JFilePathItem item)
	{
		this.item = item;
	}

	@Override
	public boolean accept(File file)
	{
		if (file == null)
		{
			return false;
		}
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.equals("mysqldump.exe") || name.equals("mysqldump.nlm") || name.equals("mysqldump");
	}

	@Override
	public String getDescription()
	{
		return "mysqldump";
	}
}
