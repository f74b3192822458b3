/*
 * Abstract holder of a source path and a restore-to path, which subclasses set through the
 * protected fields.
 */
package com.ixdaria.sharepoint;

public abstract class RestoreLocation2
{
	protected String sourcePath;
	protected String restoreToPath;

	public String getSourcePath()
	{
		return sourcePath;
	}

	@Override
	public String toString()
	{
		// Only restoreToPath is printed; when unset the result is Location{sRestoreToPath='null'}.
		final StringBuilder sb = new StringBuilder("Location{");
		sb.append("sRestoreToPath='").append(restoreToPath).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
