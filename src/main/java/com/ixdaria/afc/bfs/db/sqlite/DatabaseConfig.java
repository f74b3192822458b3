// Written for this build: the settings a backup set's SQLite index is opened with (007 BlockDB, BackupSetIndexDB, AbstractCloudFileSystem); members taken from its callers.
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;

/**
 * What a backup set tells its index database when it opens it: the backup set type and path
 * separator stored in the info table on first open, the job working folder, whether the index is
 * a sub-index (many of them stay open at once, so each opens with the compact cache and page
 * sizes), the product that writes it and the backup set. BackupSet.getBackupSetIndexInfo builds
 * it; the last successful job's attributes are kept here as BackupSetIndexDB records them.
 */
public class DatabaseConfig
{
	private final String backupSetType;

	private final String exchangeServerMailMode;

	private final String separator;

	private final boolean subIndexType;

	private final String jobPath;

	private final ProductType productType;

	private final String backupSetId;

	private String lastSuccessfulBackupJobAttributes = null;
	private String pooledDestinationId = "";

	/**
	 * @param backupSetType the backup set type
	 * @param exchangeServerMailMode the mail mode of an Exchange MAPI set, else ""
	 * @param separator the path separator of the backed up source
	 * @param subIndexType true for a type whose index is split into sub-indexes
	 * @param jobPath the job working folder
	 * @param productType the product writing the index
	 * @param backupSetId the backup set
	 */
	public DatabaseConfig(String backupSetType, String exchangeServerMailMode, String separator, boolean subIndexType, String jobPath, ProductType productType, String backupSetId)
	{
		this.backupSetType = backupSetType;
		this.exchangeServerMailMode = exchangeServerMailMode;
		this.separator = separator;
		this.subIndexType = subIndexType;
		this.jobPath = jobPath;
		this.productType = productType;
		this.backupSetId = backupSetId;
	}

	/**
	 * Without a job working folder (a temporary index opened on its own).
	 */
	public DatabaseConfig(String backupSetType, String exchangeServerMailMode, String separator, boolean subIndexType, ProductType productType, String backupSetId)
	{
		this(backupSetType, exchangeServerMailMode, separator, subIndexType, "", productType, backupSetId);
	}

	public String getBackupSetType()
	{
		return backupSetType;
	}

	public String getSeparator()
	{
		return separator;
	}

	public String getJobPath()
	{
		return jobPath;
	}

	/**
	 * A sub-index opens with the compact SQLite cache and page sizes.
	 */
	public boolean isCompact()
	{
		return subIndexType;
	}

	/**
	 * The index key that BackupSetIndexDB tags the entries it lists (BackupFileIndexKeyIterator) and the chunks it
	 * records (FileChunk's index key) with: the backup set this index belongs to, as BackupSet.getBackupSetIndexInfo
	 * passes it.
	 */
	public String getSettings()
	{
		return backupSetId;
	}

	/** The product that writes the index (the backupJob rows a migrated index gets name it). */
	public ProductType getProductType()
	{
		return productType;
	}

	/**
	 * The destination pool the backup data is written to, "" when the set writes to no pool (the
	 * index then checks no pool). The index stores the first one it is opened with and refuses a
	 * different one.
	 */
	public String getPooledDestinationId()
	{
		return pooledDestinationId;
	}

	public void setPooledDestinationId(String pooledDestinationId)
	{
		this.pooledDestinationId = pooledDestinationId == null ? "" : pooledDestinationId;
	}

	/**
	 * The attributes of the last successful backup job, or null if none was recorded.
	 */
	public String getLastSuccessfulBackupJobAttributes()
	{
		return lastSuccessfulBackupJobAttributes;
	}

	public void setLastSuccessfulJobAttributes(String sJobAttributes)
	{
		this.lastSuccessfulBackupJobAttributes = sJobAttributes;
	}

	@Override
	public String toString()
	{
		return "DatabaseConfig{type=" + backupSetType + ", mailMode=" + exchangeServerMailMode + ", separator=" + separator
			+ ", subIndex=" + subIndexType + ", jobPath=" + jobPath + ", product=" + productType + ", backupSetId=" + backupSetId + "}";
	}
}
