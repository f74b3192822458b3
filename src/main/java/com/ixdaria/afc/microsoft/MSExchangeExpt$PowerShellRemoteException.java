/*
 * Exchange exception that keeps a PowerShell error identifier beside the message. The identifier
 * is set only in the constructor and read through getFullyQualifiedErrorId.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$PowerShellRemoteException extends MSExchangeExpt
{
	private String fullyQualifiedErrorId;
	
	public MSExchangeExpt$PowerShellRemoteException(String msg, String fullyQualifiedErrorId) {
		super(msg);
		this.fullyQualifiedErrorId = fullyQualifiedErrorId;
	}
	
	public String getFullyQualifiedErrorId() {
		return this.fullyQualifiedErrorId;
	}
}
