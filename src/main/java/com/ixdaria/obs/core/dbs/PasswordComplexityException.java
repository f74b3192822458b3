/*
 * Signals a password that fails the complexity rules; the message uses a default for a null or
 * empty detail, while detail keeps the raw argument.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.ListMerger;

public class PasswordComplexityException
	extends DbsException 
{
	private String detail;

	public PasswordComplexityException()
	{
		this("Password does not meet complexity requirements");
	}

	public PasswordComplexityException(String detail)
	{
		super(ListMerger.isNullOrEmpty(detail) ? "Password does not meet complexity requirements" : detail);

		this.detail = detail;
	}
	
	public String formatDetail(DbsException.NewLineSeparator separator)
	{
		// Returns detail unchanged for NEW_LINE; otherwise replaces each "\n" with the separator's
		// text, so with "<br/>", "a\nb" becomes "a<br/>b".
		return DbsException.NewLineSeparator.NEW_LINE != separator ? detail.replace("\n", separator.getNewLineSeparator()) : detail;
	}
}
