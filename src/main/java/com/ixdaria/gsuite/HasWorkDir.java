/*
 * Implemented by net share modes that expose a ShareWorkDir.
 */
package com.ixdaria.gsuite;

public interface HasWorkDir
{
	public ShareWorkDir getWorkDir();
}
