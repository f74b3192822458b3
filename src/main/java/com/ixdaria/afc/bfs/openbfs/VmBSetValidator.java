/*
 * Checks a Hyper-V VM backup set by requiring components.xml and writers.xml under a VM path.
 * Names are struck out as completed files appear during iteration, and checkErrors fails the set
 * for any name left. Subclasses can change the list by overriding loadRequiredFiles, which the
 * constructor calls.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;

public class VmBSetValidator extends BaseBSetValidator implements PathFilteredBackupFileIterator
{
	protected ArrayList<String> requiredFiles = new ArrayList<String>();   // components.xml and writers.xml

	public VmBSetValidator(ValidatorContext context) {
		super(context);

		// The list is filled only here and only for a VM path; otherwise it stays empty and
		// checkErrors cannot fail.
		if (isVmBackup(getValidatePath())) {
			loadRequiredFiles();
			if (debug) {
				System.out.println("[MSVmBSetValidator][init] Required files:");
				for (String name : requiredFiles) {
					System.out.println(name);
				}
			}
		}
	}

	public VmBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
						   GeneralEvent listener, BackupSetBasic backupSet, Iterator<BackupFile> backupFileHistoryIterator, String crossTarget,
						   boolean validateCompressionStatus) {
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, backupFileHistoryIterator, crossTarget,
				validateCompressionStatus));
	}


	@Override
	public boolean hasNext() {
		// The base iteration runs first, then a completed file at the end of getFiles() strikes
		// its name from the list.
		boolean hasNext = super.hasNext();

		if (isVmBackup(getValidatePath())) {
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


	/**
	 * Unlike the Exchange validator, every listener gets only the message, with no source path or
	 * job.
	 */
	@Override
	public void flushMessages() {
		for (LocalizedMessage message : getMessages()) {
			getListener().fireInfoEvent(message);
		}
	}


	@Override
	protected void checkErrors() {
		if (isEnabled() == false) {
			return;
		}

		String path = getValidatePath();
		if (isVmBackup(path)) {

			// Any leftover name fails the set, but only the two XML names map to a message; other
			// names, e.g. from a subclass, fail silently.
			if (!requiredFiles.isEmpty()) {
				setFailed(true);

				for (Iterator<String> iter = requiredFiles.iterator(); iter.hasNext(); ) {
					String fileName = iter.next();
					if ("components.xml".equals(fileName)) {
						Object textValues[] = {path};
						LocalizedMessage message = new LocalizedMessage("NO_COMPONENTS_XML_TPLATE", textValues);
						if (!getMessages().contains(message)) {
							addMessage(message);
						}
						if (debug) {
							System.out.println("[MSVmBSetValidator.checkError] validate Path=\"" + path + "\" no Component xml found");
						}
					}
					else if ("writers.xml".equals(fileName)) {
						Object textValues[] = {path};
						LocalizedMessage message = new LocalizedMessage("NO_WRITERS_XML_TPLATE", textValues);
						if (!getMessages().contains(message)) {
							addMessage(message);
						}
						if (debug) {
							System.out.println("[MSVmBSetValidator.checkError] validate Path=\"" + path + "\" no writer xml found");
						}
					}
				}
			}
		}
	}


	private boolean isVmBackup(String path) {
		return HyperVUtils.isVmPath(path);
	}


	protected void loadRequiredFiles() {
		requiredFiles.add("components.xml");
		requiredFiles.add("writers.xml");
	}


	/**
	 * Matching is case-insensitive. It removes only the first match and returns at once, which
	 * avoids a ConcurrentModificationException from the for-each.
	 */
	protected void checkRequiredFile(String fileName) {
		for (String name : requiredFiles) {
			if (fileName.equalsIgnoreCase(name)) {
				if (debug) {
					System.out.println("[MSVmBSetValidator][checkRequiredFiles] " + name + " Found");
				}
				requiredFiles.remove(name);
				return;
			}
		}
	}

}
