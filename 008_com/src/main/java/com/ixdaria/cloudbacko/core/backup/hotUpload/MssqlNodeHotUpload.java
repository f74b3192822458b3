/*
 * Lists one MSSQL node as two backup entries: a root folder entry named after the local host, and
 * a file entry for the node's tar data below it. produceListBag wraps listRootFiles in a
 * FileListing, and listFilteredFiles builds the child entry. Both read the host name captured at
 * construction, so the child path always begins with the root entry's name. The child's size comes
 * from opening the owner's tar stream for the node location.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.BackupDestination;
import com.ixdaria.backup.cmd.BufferedTarInputStream;
import com.ixdaria.obx.core.backup.hotUpload.BaseHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class MssqlNodeHotUpload extends BaseHotUpload
{
    /**
     * Read once at construction and used as the root entry's name and as the first part of the
     * node file's backup path.
     */
    private String localHostName;
	/**
	 * Gives the tar location, the name used in the child path and the file permission copied onto
	 * the child entry.
	 */
	private BackupDestination nodeEntry;
	
    public MssqlNodeHotUpload(BackupSet owner, BackupSetEvent relayer, String rootPath, long jobLogTimeStamp, boolean isDestinationVirtualFS, File ownerJobDriver, BackupDestination nodeEntry)
    {
    	super(owner.getProjectInfo(), owner, relayer, rootPath, jobLogTimeStamp, isDestinationVirtualFS, ownerJobDriver);
    	this.localHostName = SystemInfo.getLocalhostName();
    	this.nodeEntry     = nodeEntry;
    }
    
    @Override
    public FileListing produceListBag(HotUploader fileUploader)
    {
        Iterator<BackupFileLocal> fileIter = listRootFiles(fileUploader);
        // Uses an empty root path and an empty second list, so the listing holds just the host
        // folder entry.
        FileListing fileListing = new FileListing("", fileIter, new ArrayList<BackupFileLocal>());
        
        return fileListing;
    }
    
    @Override
    protected Iterator<BackupFileLocal> listRootFiles(HotUploader fileUploader) {
        ArrayList<BackupFileLocal> backupFilesBag = new ArrayList<BackupFileLocal>();
        BackupFileLocal backupFile = convertFileToBackupFile(new File(localHostName), localHostName);
        // "T" with object type 0 is the folder form, matching the directory case used elsewhere in
        // this package; "F" with 2 is the file form.
        backupFile.setExtType("MSSVR08_NODE_MACHINE");
        backupFile.setType("T");
        backupFile.setFileSystemObjectType((byte) 0);
        backupFilesBag.add(backupFile);
        return backupFilesBag.iterator();
    }
    
    @Override
    protected Iterator<BackupFileLocal> listFilteredFiles(HotUploader fileUploader, String rootPath, String prefix, String suffix, ArrayList<String> filemasks, String includesort)  {
        ArrayList<BackupFileLocal> backupFilesBag = new ArrayList<BackupFileLocal>();
    	String location = nodeEntry.getLocation();
    	String nodeName = nodeEntry.getName();
    	// The backup path is host plus separator plus node name: host "SRV1" and node "NodeA" give
    	// "SRV1\NodeA" on Windows.
    	BackupFileLocal backupFile = convertFileToBackupFile(new File(location), localHostName + File.separator + nodeName);
    	long size = 0;
		// If the tar size cannot be read, the listing fails rather than recording a wrong size.
		try {
			BufferedTarInputStream bis = ((BackupSet)owner).getTarInputStream(location);
			try {
				size = bis.size();
			} finally {
				// Closed in finally so the stream is released even when size() throws.
				bis.close();
			}
		} catch(IOException ex) {
			// Wrapped unchecked because this override declares no checked exceptions.
			throw new RuntimeException(ex);
		}
    	backupFile.setType("F");
        // The timestamp is the time of listing, not a time taken from the tar data.
        backupFile.setLastModified(Long.toString(System.currentTimeMillis()));
        // The one tar size fills the file size, the original size and the string form of the
        // actual original size.
        backupFile.setFileSize(size);
        backupFile.setOriginalFileSize(size);
        backupFile.setActualOrgFileSize(Long.toString(size));
        backupFile.setFilePermission(nodeEntry.getFilePermission());
        backupFile.setExtType("MSSVR08_NODE_TAR_FILE");
        backupFile.setFileSystemObjectType((byte) 2);
        backupFilesBag.add(backupFile);
        return backupFilesBag.iterator();
    }
}
