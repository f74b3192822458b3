/*
 * Signals input with invalid characters; both constructors prefix the message with the
 * ContainsInvalidCharacters tag, and the second appends a detail.
 */
package com.ixdaria.obs.core.dbs;

public class ContainsInvalidCharactersException extends DbsException
{

	public ContainsInvalidCharactersException()
	{
		super("[DbsException.ContainsInvalidCharacters] ");
	}

	public ContainsInvalidCharactersException(String msg)
	{
		super("[DbsException.ContainsInvalidCharacters] " + msg);
	}
}
