package com.ixdaria.sharepoint;

/**
 * An exception that provides information on lacking of java system privilege.
 */
public class NoJavaSysPrivException extends OracleSqlException
{
	/**
	 * The message is resolved once, when the class loads.
	 */
	private static final String message = Messages.bundle.getMessage("ORA_NO_JAVA_SYS_PRIV"); 
	
	public NoJavaSysPrivException()
	{
		super(message);
	}
}
