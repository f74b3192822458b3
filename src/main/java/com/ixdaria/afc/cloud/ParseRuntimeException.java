package com.ixdaria.afc.cloud;

// Unchecked failure to parse a cloud list's JSON (008 ShrinkFileInfoList); written for this build, in no file.
public class ParseRuntimeException extends RuntimeException
{
	public ParseRuntimeException(String message)
	{
		super(message);
	}
}
