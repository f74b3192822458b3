package com.ixdaria.obc.ui.component.panel.explorer;

import java.io.File;

/**
 * An item of a backup source that is chosen but can no longer be reached (a database no longer on
 * the server, a path gone); the explorers show it in red, with no size.
 */
public class InaccessibleItem extends File
{
	private final boolean directory;

	public InaccessibleItem(String path, boolean directory)
	{
		super(path);
		this.directory = directory;
	}

	public boolean isDirectory()
	{
		return directory;
	}
}
