/*
 * Signals reuse of a previous password; a null or empty detail gets the default message, while
 * getDetail returns the raw argument.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.ListMerger;

public class PasswordReuseException
	extends DbsException 
{
	private String detail;
	
	public PasswordReuseException()
	{		
		this("Cannot repeat previous password");
	}

	public PasswordReuseException(String detail)
	{		
		super(ListMerger.isNullOrEmpty(detail) ? "Cannot repeat previous password" : detail);
		
		this.detail = detail;
	}
	
	public String getDetail() 
	{
		return detail;
	}
}
