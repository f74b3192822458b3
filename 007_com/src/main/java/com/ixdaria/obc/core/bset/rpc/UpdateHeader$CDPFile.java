/*
 * Maps the header update for CDP onto the file service under the name "CDPUpdateHeader.", followed
 * by the stub tag and getUriSuffix(); lastModified and the other arguments go to UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdateHeader$CDPFile extends UpdateHeader {
	public UpdateHeader$CDPFile(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String lastModified, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, lastModified, info);
	}

	@Override
	public String getStubURI() {
		String uri = ServicePaths.getFileServicePath() + "CDPUpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
