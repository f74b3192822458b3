package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.FileIcons;

import javax.swing.Icon;

/**
 * A selected backup source path that is not among the volumes listed by the volume source
 * panels (e.g. a volume that is no longer attached), kept as a row so its selection stays visible
 * and can be cleared. Such a row has no size columns. (The 006 panel's VolumeRoot.)
 */
public class SelectedSourcePath
{
	private final String path;

	public SelectedSourcePath(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	/** The root icon of the path, as the listed volumes get theirs. */
	public Icon getIcon()
	{
		return FileIcons.getRootIconForPath(path);
	}

	@Override
	public String toString()
	{
		return path;
	}
}
