package com.ixdaria.sharepoint;

/**
 * An exception that provides information on lacking of sysdba privilege.
 */
public class NoSysdbaPrivException extends OracleSqlException
{
	private static final String message = Messages.bundle.getMessage("ORA_NO_SYSDBA_PRIV"); 
	
	/**
	 * Uses the default bundled message when no text is given.
	 */
	public NoSysdbaPrivException()
	{
		this(message);
	}
	
	public NoSysdbaPrivException(String m)
	{
		super(m);
	}
	
}
