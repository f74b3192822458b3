package com.ixdaria.cloudbacko;

/**
 * The end of a delete of selected files at one destination: the destination's id and the error
 * ("" when none).
 */
public class DeleteFileResult
{
	private final String destinationId;
	private final String errorMessage;

	public DeleteFileResult(String destinationId, String errorMessage)
	{
		this.destinationId = destinationId;
		this.errorMessage = errorMessage;
	}

	public String getDestinationId()
	{
		return destinationId;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}
