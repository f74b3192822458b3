package com.ixdaria.cloudbacko;

/**
 * The end of a delete of all the backup data of a backup set at one destination: the destination's
 * id and the error ("" when none).
 */
public class DeleteBackupDataResult extends DeleteFileResult
{
	public DeleteBackupDataResult(String destinationId, String errorMessage)
	{
		super(destinationId, errorMessage);
	}
}
