/*
 * Maps the permission update for CDP onto the file service under "CdpUpdatePermission.", followed
 * by the stub tag and getUriSuffix(); lastModified and the other arguments go to UpdatePermission
 * unchanged.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdatePermission$CDPFile extends UpdatePermission {
	public UpdatePermission$CDPFile(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String lastModified, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, lastModified, info);
	}

	@Override
	public String getStubURI() {
		String uri = ServicePaths.getFileServicePath() + "CdpUpdatePermission." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
