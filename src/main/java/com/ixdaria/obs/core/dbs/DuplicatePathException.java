package com.ixdaria.obs.core.dbs;

/**
 * A user home path is given twice (EditUserHome.ensureUniquePath); holds the repeated path.
 */
public class DuplicatePathException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String path;

	public DuplicatePathException(String path)
	{
		super("[DuplicatePathException] " + path);
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}
}
