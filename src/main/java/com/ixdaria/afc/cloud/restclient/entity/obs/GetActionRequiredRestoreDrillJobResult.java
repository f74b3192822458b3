// Written for this build: the backup server's answer to restore-drill/getActionRequiredJob (in no file): the restore drill job whose corrupted data still waits for removal, by its id and the path of its CSV list of corrupted files. The client restore drill removers also make one for a job found on a local destination. Property names are this build's own.
package com.ixdaria.afc.cloud.restclient.entity.obs;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetActionRequiredRestoreDrillJobResult implements IEntity {

	@JsonProperty
	private String jobId;

	@JsonProperty
	private String csvPath;

	public GetActionRequiredRestoreDrillJobResult() {
		this(null, null);
	}

	public GetActionRequiredRestoreDrillJobResult(String jobId, String csvPath) {
		this.jobId = jobId;
		this.csvPath = csvPath;
	}

	public String getJobId() {
		return jobId;
	}

	public String getCsvPath() {
		return csvPath;
	}
}
