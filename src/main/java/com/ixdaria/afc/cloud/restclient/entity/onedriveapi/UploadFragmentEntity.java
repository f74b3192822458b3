// Written for this build: the answer to one fragment PUT of a OneDrive upload session, the members OneDriveRestClient reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.onedriveapi;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * While the upload goes on: the session's expiry and the byte ranges the server still expects
 * (e.g. "26-"); after the last fragment: the item made (id, name, size).
 */
public class UploadFragmentEntity implements IEntity {

	@JsonProperty("id")
	private String id;

	@JsonProperty("name")
	private String name;

	@JsonProperty("size")
	private long size;

	@JsonProperty("expirationDateTime")
	private String expirationDateTime;

	@JsonProperty("nextExpectedRanges")
	private List<String> nextExpectedRanges;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public String getExpirationDateTime() {
		return expirationDateTime;
	}

	public List<String> getNextExpectedRanges() {
		return nextExpectedRanges;
	}
}
