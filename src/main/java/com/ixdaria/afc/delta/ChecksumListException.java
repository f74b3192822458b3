package com.ixdaria.afc.delta;

/**
 * The checksum list of the earlier copy could not be built or read (DeltaBuilder.buildChecksumList;
 * 007 DeltaFileGenerator throws it with the message of the read failure). Written for this build:
 * no file holds it; a DeltaException as DeltaBuilder.finish, which calls buildChecksumList,
 * declares only DeltaException and IOException.
 */
public class ChecksumListException extends DeltaException
{
	public ChecksumListException(String message)
	{
		super(message);
	}
}
