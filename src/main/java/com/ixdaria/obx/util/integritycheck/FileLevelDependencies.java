package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.IOException;
import java.util.List;

/**
 * Written for this build (in no copy; IntegrityCheck.checkSharePointDependencies is its one caller): the
 * file-level dependency check of a SharePoint metadata entry. The dependencies are the ones stored with the
 * entry's SharePointMetadata ("Depcy", as SharePointLister.RClosure reads them); they are backup-set paths,
 * so hasAllDependencies() looks each one up in the backup-set index the folder belongs to (the caller's RemoteBDB$Cloud), as
 * the 007 MigrateOffice365ExchangeOnlineIndex dependency check does. The caller treats a folder whose check
 * fails as insecure and removes it.
 */
class FileLevelDependencies
{
	/** The metadata entry whose dependencies are checked. */
	protected final BackupFile file;

	/** The folder entry the dependencies belong to. */
	protected final BackupFile folder;

	/** The backup-set index (of the destination) the folder belongs to. */
	protected final RemoteBDB$Cloud cloud;

	FileLevelDependencies(BackupFile file, BackupFile folder, RemoteBDB$Cloud cloud)
	{
		this.file = file;
		this.folder = folder;
		this.cloud = cloud;
	}

	/**
	 * True when the entry keeps no dependencies, or every dependency key path of every stored dependency
	 * (root versions aside) has an entry in the folder's index in the entry's in-backup job; false when
	 * one is missing.
	 */
	boolean hasAllDependencies() throws IOException
	{
		SharePointElement.IndexedInfo info = SharePointBaseManager.getIndexedInfo(file);
		if (!(info instanceof SharePointMetadata))
		{
			return true;
		}
		List<DeselectionElement> dependencies = ((SharePointMetadata) info).getDependencyList();
		if (dependencies == null || dependencies.isEmpty())
		{
			return true;
		}
		CloudBackupFileSystem index = cloud.getCloudBasic();
		String job = file.getInBackupJob();
		// As the 007 MigrateOffice365ExchangeOnlineIndex dependency check: root versions depend on
		// nothing; every other group names its entries by dependency key, looked up in the index as a
		// DIR when the name is a known folder type, else as a FILE.
		for (DeselectionElement dependency : dependencies)
		{
			if (dependency.isRootVersion())
			{
				continue;
			}
			for (Object key : dependency.getDependencyKeys())
			{
				String path = ((com.ixdaria.sharepoint.DependencyKey) key).getPath();
				BackupFileType type = FolderType.parseFolderTypeByFolderName(FileUtil.getName(path)) != FolderType.UNKNOWN
					? BackupFileType.DIR : BackupFileType.FILE;
				if (index.findBasic(job, path, type) == null)
				{
					return false;
				}
			}
		}
		return true;
	}
}
