/*
 * Signals that MAPI and CDO support for mail-level backup is missing. The cause form relies on
 * MSExMessageExpt, which merges the cause's message into the text.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$MAPICDONotInstalledException extends MSExMessageExpt
{
	public MSExMessageExpt$MAPICDONotInstalledException() 
	{
		this("For Exchange Mail Level backup, Messaging API and Collaboration Data Objects (CDO) 1.2.1 must be installed on the Exchange server."); 		
	}
	
	public MSExMessageExpt$MAPICDONotInstalledException(String msg) 
	{
		super(msg);
	}
	
	public MSExMessageExpt$MAPICDONotInstalledException(String msg, Throwable throwable)
	{
		super(msg, throwable);
	}
}
