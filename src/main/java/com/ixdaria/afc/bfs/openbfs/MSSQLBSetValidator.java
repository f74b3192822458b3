/*
 * Checks an MS SQL backup set by building a list of required file names for a database path at
 * construction. As iteration goes on, it strikes out each name seen, then fails the set and
 * reports every name still left.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.MssqlBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.FileDescriptorNode;
import com.ixdaria.afc.vssdatabase.VSSComponent;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;

public class MSSQLBSetValidator extends BaseBSetValidator implements PathFilteredBackupFileIterator
{
	protected ArrayList<String> requiredFiles = new ArrayList<String>();   // database files, components.xml and writers.xml

	public MSSQLBSetValidator(ValidatorContext context) {
		super(context);

		// The list is built only here, and only if the validate path is an SQL database path at
		// construction; otherwise it stays empty and checkErrors cannot fail.
		if (isSqlDatabase(getValidatePath())) {
			loadRequiredFiles();
			if (debug) {
				System.out.println("[MSSQLBSetValidator][init] Required files:");
				for (String name : requiredFiles) {
					System.out.println(name);
				}
			}
		}
	}

	public MSSQLBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
							  GeneralEvent listener, BackupSetBasic backupSet, Iterator<BackupFile> backupFileHistoryIterator, String crossTarget,
							  boolean validateCompressionStatus) {
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, backupFileHistoryIterator, crossTarget,
				validateCompressionStatus));
	}


	@Override
	public boolean hasNext() {
		// The base iteration runs first, then a completed file at the end of getFiles() removes
		// its name from the list.
		boolean hasNext = super.hasNext();

		if (isSqlDatabase(getValidatePath())) {
			ArrayList<BackupFile> files = getFiles();
			if (files != null && !files.isEmpty()) {
				BackupFile file = files.get(files.size() - 1);
				if (!file.isDir()) {
					if ((file.isCompleted())) {
						String fullPath = file.getFullPath();
						String fileName = FileUtil.getFileName(fullPath);

						checkRequiredFile(fileName);
					}
				}
			}
		}

		return hasNext;
	}


	@Override
	protected void checkErrors() {
		if (isEnabled() == false) {
			return;
		}

		if (isSqlDatabase(getValidatePath())) {
			// The names ".mdf" and "DATABASE_" give the generic no-database message; any other
			// name is reported by itself, e.g. a leftover "writers.xml" gives
			// MSSQL_DB_REQUIRED_FILE_MISSING_TPLATE with the path and "writers.xml".
			if (!requiredFiles.isEmpty()) {
				setFailed(true);

				for (Iterator<String> iter = requiredFiles.iterator(); iter.hasNext(); ) {
					String fileName = iter.next();
					if (".mdf".equals(fileName) || "DATABASE_".equals(fileName)) {
						Object textValues[] = {getValidatePath()};
						LocalizedMessage message = new LocalizedMessage("NO_DB_FILE_TPLATE", textValues);
						if (!getMessages().contains(message)) {
							addMessage(message);
						}
					}
					else {
						Object textValues[] = {getValidatePath(), fileName};
						LocalizedMessage message = new LocalizedMessage("MSSQL_DB_REQUIRED_FILE_MISSING_TPLATE", textValues);
						if (!getMessages().contains(message)) {
							addMessage(message);
						}
					}
				}
			}
		}
	}


	private boolean isSqlDatabase(String path) {
		return MssqlBackupManager.isDatabasePath(path);
	}


	/**
	 * With no last backup file the list is ".mdf" plus both XML names. An empty file permission
	 * gives only ".mdf" and returns before the XML names are added. Otherwise it takes each
	 * descriptor spec that isDbDisplayPath and is not "*", e.g. "sales.mdf", then adds both XML
	 * names.
	 */
	protected void loadRequiredFiles() {
		try {
			BackupFile bf = cursor.getLastBackupFile();
			if (bf == null) {
				requiredFiles.add(".mdf");
				requiredFiles.add("components.xml");
				requiredFiles.add("writers.xml");
				return;
			}

			String backupPath = bf.getFullPath();
			String type = bf.getType();
			String componentName = bf.getDisplayName();
			String filePermission = bf.getFilePermission();

			if ("".equals(filePermission)) {
				requiredFiles.add(".mdf");
				return;
			}

			VSSComponent component = new VSSComponent(type, backupPath, componentName, filePermission);
			for (Object o : component.getFileDescriptors()) {
				FileDescriptorNode node = (FileDescriptorNode) o;
				String dbName = node.getFileSpec();

				if ("*".equals(dbName)) {
					continue;
				}
				if (node.isDbDisplayPath()) {
					requiredFiles.add(dbName);
				}
			}
		} catch (Exception e) {
			// Names added before the exception stay, and execution continues to the XML names.
			requiredFiles.add(".mdf");
		}

		requiredFiles.add("components.xml");
		requiredFiles.add("writers.xml");
	}


	/**
	 * Matching is case-insensitive on the whole name. Only the first match is removed per call,
	 * and returning at once avoids a ConcurrentModificationException from removing inside the
	 * for-each.
	 */
	protected void checkRequiredFile(String fileName) {
		for (String name : requiredFiles) {
			if (fileName.equalsIgnoreCase(name)) {
				if (debug) {
					System.out.println("[MSSQLBSetValidator][checkRequiredFiles] " + name + " Found");
				}
				requiredFiles.remove(name);
				return;
			}
		}
	}

}
