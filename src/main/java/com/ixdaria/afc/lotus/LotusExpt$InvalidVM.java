// Written for this build: the JVM-bitness case of LotusExpt that the v7 LotusBackupManager throws; members taken from its callers.
package com.ixdaria.afc.lotus;

/**
 * Thrown when the JVM's bitness does not match the installed Notes/Domino (a 32-bit install needs
 * a 32-bit JVM, a 64-bit one a 64-bit JVM); the caller gives the message.
 */
public class LotusExpt$InvalidVM extends LotusExpt
{
	public LotusExpt$InvalidVM(String message)
	{
		super(message);
	}
}
