/*
 * Names the header-update call on the file service: getStubURI() joins that path, "UpdateHeader.",
 * the stub tag and getUriSuffix(), and subclasses override it to change the service path or name.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdateHeader extends FileOperation {
	public UpdateHeader(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String lastModified, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, lastModified, info);
	}

	@Override
	public String getStubURI() {
		String uri = ServicePaths.getFileServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
