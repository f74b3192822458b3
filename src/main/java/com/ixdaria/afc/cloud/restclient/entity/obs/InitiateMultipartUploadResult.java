// Written for this build: the backup server's answer to initiateMultipartUpload (in no file): the id the parts of the upload are sent under. Property name is this build's own.
package com.ixdaria.afc.cloud.restclient.entity.obs;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class InitiateMultipartUploadResult implements IEntity {

	@JsonProperty
	private String uploadId;

	public String getUploadId() {
		return uploadId;
	}
}
