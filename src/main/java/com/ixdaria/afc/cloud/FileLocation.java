// Written for this build: the 007 (10.3) access info of a local (or mapped network) destination folder, joined onto the built local AccessInfo; members taken from its callers (new FileLocation(encryptKey, topDir), getTopDir, getEncryptKey).
package com.ixdaria.afc.cloud;

/**
 * A destination folder on a local or network path, with the encryption key of its backup set.
 * The top directory is also the root path the engine reads, so a subclass that maps the folder
 * (NetShareAccessInfo overrides getTopDir) is used through its mapped path.
 */
public class FileLocation extends AccessInfo
{
	private final String encryptKey;

	private final String topDir;

	public FileLocation(String encryptKey, String topDir)
	{
		super(topDir, topDir);
		this.encryptKey = encryptKey;
		this.topDir = topDir;
	}

	@Override
	public String getEncryptKey()
	{
		return encryptKey;
	}

	@Override
	public String getTopDir()
	{
		return topDir;
	}

	@Override
	public String getRootPath()
	{
		return getTopDir();
	}
}
