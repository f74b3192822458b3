/*
 * Gives VM restore nodes icons looked up by extension type, product key and full path. Labels are
 * chosen by type: VM_TYPE nodes show the display name, or the mail id when the display name is
 * empty, and other typed nodes show their name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.VmIcons;

import javax.swing.Icon;

public class VmTypeIconProvider implements FileIconProvider
{

	/**
	 * The product key is passed to every icon lookup, and getIcon ignores the prefix path.
	 */
	private final String productKey;

	public VmTypeIconProvider(String productKey)
	{
		this.productKey = productKey;
	}

	@Override
	public Icon getIcon(AbstractFile<?> file, String prefixPath)
	{
		return getExtIcon(file, productKey);
	}

	public static Icon getExtIcon(AbstractFile<?> file, String product)
	{
		Icon result = null;
		if (file != null)
		{
			String ext = file.getExtType();
			// A node without a type gets a null icon rather than a default one.
			if (ext != null)
			{
				result = VmIcons.getIcon(ext, product, file.getFullPath());
			}
		}
		return result;
	}

	@Override
	public String getLabel(AbstractFile<?> file, String prefixPath)
	{
		return getTypedName(file);
	}

	public static String getTypedName(AbstractFile<?> file)
	{
		String typedName = "";
		// Null files, non-restore files and files without a type all get an empty label.
		if (file == null || !(file instanceof RestoreFile))
		{
			return typedName;
		}

		String ext = file.getExtType();
		if (ext != null)
		{
			if ("VM_TYPE".equals(ext))
			{
				typedName = ("".equals(file.getDisplayName())) ? ((RestoreFile)file).getExMailId() : file.getDisplayName();
			}
			else
			{
				typedName = file.getName();
			}
		}
		return typedName;
	}
}
