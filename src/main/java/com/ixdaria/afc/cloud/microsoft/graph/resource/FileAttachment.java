// Written for this build: the Graph "fileAttachment" resource; its content comes base64-encoded in "contentBytes". Members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FileAttachment extends Attachment
{
	@JsonProperty("contentBytes")
	protected String contentBytes;

	/** The file's content, base64-encoded. */
	public String getContentBytes()
	{
		return contentBytes;
	}
}
