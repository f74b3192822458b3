// Written for this build (in no file; the 006 form named it UploadPart): the answer to one fragment of a OneDrive upload session; after the last fragment it names the object made.
package com.ixdaria.cbs;

import java.util.List;

public class MultipartFragmentResult
{
	private final String objectId;
	private final String name;
	private final long size;
	private final List<String> nextExpectedRanges;

	/**
	 * @param objectId the id of the object made (null until the last fragment)
	 * @param name its name
	 * @param size its size in bytes
	 * @param nextExpectedRanges the byte ranges the server still expects
	 */
	public MultipartFragmentResult(String objectId, String name, long size, List<String> nextExpectedRanges)
	{
		this.objectId = objectId;
		this.name = name;
		this.size = size;
		this.nextExpectedRanges = nextExpectedRanges;
	}

	public String getObjectId()
	{
		return objectId;
	}
}
