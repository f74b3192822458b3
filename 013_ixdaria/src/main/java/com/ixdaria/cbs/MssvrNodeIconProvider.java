/*
 * Gives the machine icon to nodes whose extension type is MSSVR08_NODE_MACHINE. Every other node,
 * including a null file, gets a null icon, and labels use the interface defaults.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;

import javax.swing.Icon;

public class MssvrNodeIconProvider implements FileIconProvider
{
	@Override
	public Icon getIcon(AbstractFile<?> file, String prefixPath)
	{
		return MssvrNodeIconProvider.getMssvrIcon(file);
	}

	public static Icon getMssvrIcon(AbstractFile<?> file)
	{
		Icon result = null;
		if (file != null)
		{
			String ext = file.getExtType();
			if (ext != null)
			{
				if ("MSSVR08_NODE_MACHINE".equals(ext))
				{
					return TreeIcons.machineIcon;
				}
			}
		}

		return result;
	}
}
