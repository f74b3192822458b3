// Written for this build: the backup server's answer to completeMultipartUpload/abortMultipartUpload (in no file): the size of the file the parts made. Property name is this build's own.
package com.ixdaria.afc.cloud.restclient.entity.obs;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CompleteMultipartUploadResult implements IEntity {

	@JsonProperty
	private long totalSize;

	public long getTotalSize() {
		return totalSize;
	}
}
