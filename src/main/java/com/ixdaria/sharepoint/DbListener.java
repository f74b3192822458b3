package com.ixdaria.sharepoint;

/**
 * The backup database flags (the flattened BackupDBConstant of the v10 client), implemented by
 * CachedStatementBase and BlockDB2. The flags are read once, when the class is initialised.
 */
public interface DbListener
{
	/** The INDEXED BY hint on dirPath is left out (system property afc.sqlite.indexedBy.disabled). */
	static final boolean noIndexHint = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.indexedBy.disabled"));

	/** Records moved to the data area replace conflicting rows (afc.sqlite.record.migrate2dataarea.force). */
	static final boolean replaceOnConflict = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.record.migrate2dataarea.force"));
}
