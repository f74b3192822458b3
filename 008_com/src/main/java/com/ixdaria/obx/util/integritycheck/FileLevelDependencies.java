package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata;

import java.io.IOException;
import java.util.List;

/**
 * Written for this build (in no copy; IntegrityCheck.checkSharePointDependencies is its one caller): the
 * file-level dependency check of a SharePoint metadata entry. The dependencies are the ones stored with the
 * entry's SharePointMetadata ("Depcy", as SharePointLister.RClosure reads them); c() answers whether every
 * dependency path is present in the storage that holds the folder's data (getCloudAccessContext, given by
 * the caller). The caller treats a folder whose check fails as insecure and removes it.
 */
abstract class FileLevelDependencies
{
	/** The metadata entry whose dependencies are checked. */
	protected final BackupFile file;

	/** The folder entry the dependencies belong to (its storage is asked). */
	protected final BackupFile folder;

	FileLevelDependencies(BackupFile file, BackupFile folder)
	{
		this.file = file;
		this.folder = folder;
	}

	/** The storage holding the data of the folder given. */
	abstract CloudStorage getCloudAccessContext(BackupFile parentBackupFile);

	/**
	 * True when the entry keeps no dependencies, or every dependency key path of every stored dependency
	 * (root versions aside) exists in the folder's storage; false when one is missing or no storage is
	 * found for the folder.
	 */
	boolean c() throws IOException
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
		CloudStorage storage = getCloudAccessContext(folder);
		if (storage == null)
		{
			return false;
		}
		// As the 007 MigrateOffice365ExchangeOnlineIndex dependency check: root versions depend on
		// nothing; every other group names its entries by dependency key (a metadata key's path is
		// the entry's metadata file path).
		for (DeselectionElement dependency : dependencies)
		{
			if (dependency.isRootVersion())
			{
				continue;
			}
			for (Object key : dependency.getDependencyKeys())
			{
				String path = ((com.ixdaria.sharepoint.DependencyKey) key).getPath();
				if (path != null && !storage.exists(path))
				{
					return false;
				}
			}
		}
		return true;
	}
}
