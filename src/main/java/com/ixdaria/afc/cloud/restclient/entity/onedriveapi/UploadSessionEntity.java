// Written for this build: the answer to a OneDrive createUploadSession, the members OneDriveRestClient reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.onedriveapi;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UploadSessionEntity implements IEntity {

	/** The URL the fragments are PUT to. */
	@JsonProperty("uploadUrl")
	private String uploadUrl;

	@JsonProperty("expirationDateTime")
	private String expirationDateTime;

	public String getUploadUrl() {
		return uploadUrl;
	}

	public String getExpirationDateTime() {
		return expirationDateTime;
	}
}
