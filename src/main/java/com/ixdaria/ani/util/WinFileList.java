package com.ixdaria.ani.util;

import java.util.Vector;

/**
 * A list the native WindowsUtil fills with the entries of a folder (WinFileList$WinFile).
 */
public class WinFileList extends Vector<WinFileList$WinFile>
{
	public WinFileList()
	{
		super();
	}

	public void addFile( String sFilePath, boolean directory, long lSize, long lastModified, int fileAttr, String securityDescriptor, boolean isEncryptFile )
	{
		add( new WinFileList$WinFile( sFilePath, directory, lSize, lastModified, fileAttr, securityDescriptor, isEncryptFile ) );
	}
}
