package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.PlatformFileUtil;

import lombok.SneakyThrows;

/**
 * Validates file path
 */
public abstract class FilePathValidator
{
	protected FilePathValidator()
	{
	}

	/**
	 * @param sCloudName
	 */
	public FilePathValidator(String sCloudName)
	{
		this(null, sCloudName);
	}

	public FilePathValidator(CloudStorage cloudMgr, String sCloudName)
	{
		this.cloud = cloudMgr;

		this.cloudName = sCloudName;
	}

	/**
	 * Setter method for CloudManager being used
	 * @see CloudManager
	 * @param cloudMgr
	 */
	public void setCloud(CloudStorage cloudMgr)
	{
		this.cloud = cloudMgr;
	}
	
	/**
	 * Validate a full path, split into its parent path and its last component
	 * @param path  - full path
	 * @return validated path as a String
	 */
	public String validatePath(String path)
	{
		return validatePathParts(PlatformFileUtil.getParentPath(path)
						   , PlatformFileUtil.getLastPathComponent(path));
	}

	/**
	 * Validate file path and file name target, joined by the cloud manager
	 * @param path  - parent path
	 * @param name  - target name, file or directory
	 * @return validated path as a String
	 */
	@SneakyThrows
	public String validatePathParts(String path, String name)
	{
		String sDel = cloud.getSeparator();
		String sErrorPrefix = "[" + cloudName + ".FilePathValidator.validate()] ";

		if (name == null)
			throw new CloudException(sErrorPrefix + "Target name cannot be null");
		
		// A name that is only the separator is rejected before trimming, because it would become
		// empty.
		if (name.equals(sDel))
			throw new CloudException(sErrorPrefix + "Target name cannot be " + sDel);

		// Removes at most one separator from each end, e.g. with "/" the name "/a/" becomes "a".
		if (name.length() >= 1 && name.endsWith(sDel))
			name = name.substring(0, name.length() - sDel.length());
		if (name.length() >= 1 && name.startsWith(sDel))
			name = name.substring(sDel.length(), name.length());
		
		// A root parent "/" is treated as empty, so the join does not give a double separator.
		if (path != null && path.equals(sDel))
			path = "";

		String sPath = cloud.joinPath(path, name);
		if (sPath == null)
			throw new CloudException(sErrorPrefix + "Target path of result from getPath() cannot be null");
		sPath = normalizePath(sPath);

		// normalizing relative path
		if (hasRelativePath())
		{
			String sBasePath = getBasePath();
			
			// Relative mode with no base path gives a leading separator, e.g. "a/b" becomes
			// "/a/b"; absolute mode removes one.
			if ((sBasePath == null || sBasePath.equals("")) && !sPath.startsWith(sDel))
			{
				sPath = sDel + sPath;
			}
		}
		else
			if (sPath.startsWith(sDel))
		{
			sPath = sPath.substring(sDel.length(), sPath.length());
		}

		return sPath;
	}

	/**
	 * Returns the path as it is; subclasses may override it with cloud specific rules.
	 */
	public String normalizePath(String sFilePath)
	{
		return sFilePath;
	}
	/**
	 * Indicates whether this validation is for relative or absolute path
	 * @return true if need to validate relative path
	 */
	public abstract boolean hasRelativePath();
	
	/**
	 * Base path for relative path. An empty or null value makes relative paths start with the separator.
	 */
	public abstract String getBasePath();

	/**
	 * @see CloudManager
	 */
	private CloudStorage cloud;

	private String cloudName;
}
