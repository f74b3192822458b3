package com.ixdaria.cloudbacko.core.action;

/**
 * A path mapper to map source path to destination path.
 * Returns null if the path cannot be mapped.
 */
public interface PathMapper
{
	/**
	 * Returns null when the source path cannot be mapped.
	 */
	public String map(String sSrcPath) throws Exception;
}
