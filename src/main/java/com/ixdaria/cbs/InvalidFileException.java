/*
 * License exception for an invalid file. The message names the file in a fixed sentence, and the
 * two-argument form appends pPrefix after that sentence.
 */
package com.ixdaria.cbs;

public class InvalidFileException extends LicenseException
{
	private static String buildMessage(String pFileName)
	{
		return "[InvalidFileException] The file '" + pFileName + "' is invalid.";
	}

	private String fileName;

	public InvalidFileException(String pFileName)
	{
		super(buildMessage(pFileName));
		fileName = pFileName;
	}

	public InvalidFileException(String pPrefix, String pFileName)
	{
		super(buildMessage(pFileName) + pPrefix);
		fileName = pFileName;
	}
}
