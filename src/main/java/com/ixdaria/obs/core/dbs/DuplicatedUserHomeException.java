/*
 * Signals that a user home path is already in use; the path is quoted in the message and kept for
 * getUserHome.
 */
package com.ixdaria.obs.core.dbs;

public class DuplicatedUserHomeException extends DbsException
{
	private String userHome;
	
	public DuplicatedUserHomeException(String userHome)
	{
        super("[DbsException.DuplicatedUserHomeException] User Home '" + userHome + "' is already duplicated.");
        this.userHome = userHome;
    }
    
	public String getUserHome()
	{
		return userHome;
	}
}
