/*
 * Carries one client_run_jobs row: a NOT_NULL JWT token that is the table's unique key, an
 * encryption key, the run job details, and a runner ID and location. Each field has a getter and a
 * setter that returns this, which lets ClientRunJobs.addJob build a full row in one chained
 * expression.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;

public class ClientRunJobs$Row extends Row2
{
	@Column2(name = "jwt_token", constraint = IConstraint$Column.NOT_NULL)
	private String sJwToken;
	public String getJwtToken() { return sJwToken; }

	public ClientRunJobs$Row setJwtToken(String jwToken) {
		this.sJwToken = jwToken; return this;
	}

	@Column2(name = "encryption_key")
	private String sEncryptionKey;
	public String getEncryptionKey() {
		return sEncryptionKey;
	}

	public ClientRunJobs$Row setEncryptionKey(String encryptionKey) {
		this.sEncryptionKey = encryptionKey; return this;
	}

	@Column2(name = "run_job_details")
	private String sRunJobDetails;
	public String getRunJobDetails() {
		return sRunJobDetails;
	}

	public ClientRunJobs$Row setRunJobDetails(String runJobDetails) {
		this.sRunJobDetails = runJobDetails; return this;
	}

	/**
	 * ClientRunJobs.getFirstByRunnerId searches on this column. It is annotated addedLater = true,
	 * like runner_location.
	 */
	@Column2(name = "runner_id", addedLater = true)
	private String sRunnerId;
	public String getRunnerId() {
		return sRunnerId;
	}

	public ClientRunJobs$Row setRunnerId(String runnerId) {
		this.sRunnerId = runnerId; return this;
	}

	@Column2(name = "runner_location", addedLater = true)
	private String sRunnerLocation;
	public String getRunnerLocation() {
		return sRunnerLocation;
	}

	public ClientRunJobs$Row setRunnerLocation(String runnerLocation) {
		this.sRunnerLocation = runnerLocation; return this;
	}
}
