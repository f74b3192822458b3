/*
 * Describes a file by its File handle, modification date and file names.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;

public abstract interface FileInfo2
{
	public abstract File getFile();

	public abstract Date getModified();

	public abstract String[] getFileNames();
}
