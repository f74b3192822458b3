/*
 * Gives the CDP variant of the new-file call its own stub URI: the file service path, then
 * "CdpAddFile.", the stub tag, then getUriSuffix(); construction passes straight to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class NewFile$CDPFile extends NewFile {
	/**
	 * Starts as an empty string; getDeltaJob() returns it unchanged.
	 */
	private String deltaJob = "";

	public NewFile$CDPFile(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	public String getDeltaJob() {
		return deltaJob;
	}

	@Override
	public String getStubURI() {
		String uri = ServicePaths.getFileServicePath() + "CdpAddFile." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
