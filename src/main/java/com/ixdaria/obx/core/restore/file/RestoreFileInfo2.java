package com.ixdaria.obx.core.restore.file;

/**
 * The database connection a dump is restored to, in six text slots that the subclasses fill in
 * constructor order: source path (the host type key), file name (the host), file type (the port),
 * file version (the login), host name (the password) and domain (the dump path).
 */
public abstract class RestoreFileInfo2
{
	protected String sourcePath;
	protected String fileName;
	protected String fileType;
	protected String fileVersion;
	protected String hostName;
	protected String domain;

	protected RestoreFileInfo2(String sourcePath, String fileName, String fileType, String fileVersion, String hostName, String domain)
	{
		this.sourcePath = sourcePath;
		this.fileName = fileName;
		this.fileType = fileType;
		this.fileVersion = fileVersion;
		this.hostName = hostName;
		this.domain = domain;
	}

	public String getSourcePath()
	{
		return sourcePath;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getFileType()
	{
		return fileType;
	}

	public String getFileVersion()
	{
		return fileVersion;
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getDomain()
	{
		return domain;
	}

	/** A copy of the same kind. */
	public abstract RestoreFileInfo2 copy();

	/** Equal when all six slots are equal; the subclasses also require their own kind. */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RestoreFileInfo2))
		{
			return false;
		}
		RestoreFileInfo2 o = (RestoreFileInfo2) obj;
		return java.util.Objects.equals(sourcePath, o.sourcePath) && java.util.Objects.equals(fileName, o.fileName)
				&& java.util.Objects.equals(fileType, o.fileType) && java.util.Objects.equals(fileVersion, o.fileVersion)
				&& java.util.Objects.equals(hostName, o.hostName) && java.util.Objects.equals(domain, o.domain);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(sourcePath, fileName, fileType, fileVersion, hostName, domain);
	}
}
