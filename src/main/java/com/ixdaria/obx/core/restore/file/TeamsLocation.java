/*
 * Base for Teams restore locations. It holds the absolute form of a File, a restore path and the
 * flag a subclass uses to pick between them, mirroring RestoreTarget but naming its accessor
 * getAbsolutePath.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.File;

public abstract class TeamsLocation
{
	protected boolean useAbsolutePath = false;
	protected String absolutePath;
	protected String restorePath;

	public TeamsLocation(boolean useAbsolutePath, File file, String restorePath) {
		this.useAbsolutePath = useAbsolutePath;
		// A null file throws NullPointerException here, because its absolute path is taken at
		// once.
		this.absolutePath = file.getAbsolutePath();
		this.restorePath = restorePath;
	}

	public String getAbsolutePath() {
		return this.absolutePath;
	}

	public String getRestorePath() {
		return this.restorePath;
	}

	public boolean isUseAbsolutePath()
	{
		return this.useAbsolutePath;
	}

	@Override
	public String toString() {
		return "Location{" +
				"sRestoreToPath='" + this.restorePath + '\'' +
				'}';
	}
}
