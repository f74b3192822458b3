/*
 * Signals a refused password change for an Active Directory user; a null or empty detail falls
 * back to the default message, while getDetail returns the argument as given.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.ListMerger;

public class ActiveDirectoryPasswordException
	extends DbsException 
{
	private String detail;
	
	public ActiveDirectoryPasswordException()
	{		
		this("Cannot change password for user created via Active Directory");	
	}

	public ActiveDirectoryPasswordException(String detail)
	{		
		super(ListMerger.isNullOrEmpty(detail) ? "Cannot change password for user created via Active Directory" : detail);
		
		this.detail = detail;
	}
	
	
	public String getDetail() 
	{
		return detail;
	}	

}
