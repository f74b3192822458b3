package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

/**
 * Scans all the files under a specific upper folder path 
 * TableRecordMapper
 */
class TableRecordMapper extends BaseMapper {
	
	final SftpManager session;

	TableRecordMapper(SftpManager aNsConnectManager, ServiceCloud aParentCloudManager, Class aClassParent, boolean aBRecord) {
		super(aParentCloudManager, aClassParent, aBRecord);
		session = aNsConnectManager;
	}
	
	/**
	 * Lists the folder content according to the given properties
	 * @param aSDriveId the drive id
	 * @param aSFolderPath the folder path to list
	 * @param aBRecursive indication of whether sub-folders are listed too
	 * @param aBFile indication of whether files are returned
	 * @param aBFolder indication of whether folders are returned
	 * @param aFileRegex the file name pattern
	 * @param aOption the list options
	 */
	protected SftpFolderIterator openFile(String aSDriveId, String aSFolderPath, boolean aBRecursive, boolean aBFile, boolean aBFolder, String aFileRegex, ListOptions aOption) {
		// The argument order differs from this method's: aSDriveId goes sixth and aBFolder
		// seventh, with two fixed true values before them.
		return( session.listDirectFromCloud(aSFolderPath, aBRecursive, aBFile, true, true, aSDriveId, aBFolder, aFileRegex, aOption) );
	}

	@Override
	protected AbstractFileIterator openHandle(String aSDriveId, String aSFolderPath, boolean aBRecursive, boolean aBFile, boolean aBFolder, String aFileRegex, ListOptions aOption) {
		// Delegating here means a subclass overriding openFile also changes what openHandle
		// returns.
		return( openFile(aSDriveId, aSFolderPath, aBRecursive, aBFile, aBFolder, aFileRegex, aOption) );
	}

}
