package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class NewFile extends FileOperation {

	public NewFile(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	public NewFile(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, String serverFullPath, ProjectInfo info) {
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, serverFullPath, info);
	}

	@Override
	public String getStubURI() {
		// The URI is the file service path, then "NewFile.", then the stub tag, then
		// whatever getUriSuffix() appends.
		String uri = ServicePaths.getFileServicePath() + "NewFile." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
