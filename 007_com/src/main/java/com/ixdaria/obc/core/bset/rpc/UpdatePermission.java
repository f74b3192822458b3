/*
 * Names the permission-update call on the file service: the URI is that path, then
 * "UpdatePermission.", the stub tag and getUriSuffix(), and the constructor forwards lastModified
 * and the rest to FileOperation.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdatePermission extends FileOperation {
	public UpdatePermission(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String lastModified, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, lastModified, info);
	}

	@Override
	public String getStubURI() {
		String uri = ServicePaths.getFileServicePath() + "UpdatePermission." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
