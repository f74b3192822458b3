/*
 * Holds a restore's download file sets in an on-disk BlockDB2 tree keyed by DownloadFileSetKey, so
 * that large file lists are not kept in memory. A subclass's prepare() fills the tree, directly or
 * through loadXml, which SAX-parses an XML file list with a RestoreFileTask2 handler built around
 * this tree. addFileSet inserts rows and adds to the progress totals, while removeFirst takes rows
 * back out in key order. Both share opCount and commit once per 1024 operations, so flush() or the
 * commit at the end of loadXml must persist the rest. As a Job, run() calls prepare() and then
 * reports when nothing was found.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileEntry;
import com.ixdaria.afc.bfs.RestoreFileRequest;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.Job;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileLogger;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.FileStreams;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;
import com.ixdaria.obx.core.profile.ProfileRestoreConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class DownloadFileSetTree implements Job, ProfileRestoreConstants {

	/**
	 * Read once, when the class loads, from a system property: only the exact text "true" (any
	 * case) turns on debug logging in log() and the saving of the XML list in loadXml.
	 */
	public static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.DownloadFileSetTree.debug"));
	public static boolean saveXml = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.DownloadFileSetTree.SaveXML"));
	/**
	 * Static, so every tree writes to the one logger; log() creates it on first use.
	 */
	private static FileLogger logger = null;

	private BlockDB2 database;
	/**
	 * Only read here, where they are appended to the message of a SAX parse failure in loadXml.
	 */
	String lastXmlDir;
	String lastXmlFile;
	private RestoreFileTask2 xmlHandler = null;
	boolean stopped = false;

	protected final RestoreContext command;

	private boolean finished = false;
	private boolean hasFiles = false;

	char separator = File.separatorChar;

	public ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>(512);

	/**
	 * Shared by addFileSet and removeFirst, so inserts and deletes together decide when the next
	 * periodic commit falls.
	 */
	private volatile int opCount = 0;

	public DownloadFileSetTree(RestoreContext command, String name) {
		// The database is created under the restore set's cache working dir, using the given name.
		this(command, createDatabase(command.restoreSet.getCloudCacheWorkingDir(), name));
	}

	public DownloadFileSetTree(RestoreContext command, BlockDB2 database) {
		this.command = command;
		this.database = database;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	/**
	 * The rows are DownloadFileSet values under DownloadFileSetKey keys, opened in "rw" mode; the
	 * other numeric arguments are passed through to BlockDB2 as they stand.
	 */
	public static BlockDB2 createDatabase(File dbDir, String name) {
		return new BlockDB2(null, dbDir, name, DownloadFileSetKey.class, DownloadFileSet.class, true, true, "rw", 268435584, 440, (short) 110, 320, (byte) 9, 12, 2, 20000, 10000);
	}

	public void addFileSet(DownloadFileSet set) {
		DownloadFileSetKey key = new DownloadFileSetKey();
		database.insert(key, set);

		// With the pre-increment, the commit runs at the 1024th, 2048th, … operation; writes in
		// between stay uncommitted until the next such point or flush().
		if (((++opCount) & 1023) == 0) { //only check flush every 1024 ops
			database.commit();
		}

		// Set for directory sets too; run() reports "no file found" only when this stays false and
		// the database is empty.
		hasFiles = true;

		if (set.isFile()) {
			boolean addFile = true;

			// Every version in the download list adds its size, but the file count goes up once
			// per set; e.g. a set of 3 versions adds 3 sizes and a count of 1.
			for (int i = 0; i < set.getDownloadList().size(); i++) {
				RestoreFile rf = set.getDownloadList().get(i);
				command.progressManager.updateSize(RestoreProgressManager$CTRL.ADD, rf.getActualOrgFileSizeLong());

				if (addFile) {
					command.progressManager.updateCount(RestoreProgressManager$CTRL.ADD, 1L);
				}

				addFile = false;
			}
		}
	}

	@SneakyThrows
	public DownloadFileSet removeFirst() {
		DownloadFileSet set = (DownloadFileSet) database.findFirst(DownloadFileSetKey.FIRST);

		if (set == null) {
			return null;
		}

		try {
			database.deleteRow(set);
		}
		catch (Exception ex) {
			// The path and key in the message identify the row that could not be deleted.
			String message = "[DownloadFileSetTree.removeFirst] Unable to delete dfs=" + set.getCanonicalPath() + " key=" + set.getKey();

			throw new BptreeException(message, ex);
		}

		if (((++opCount) & 1023) == 0) { //only check flush every 1024 ops
			database.commit();
		}

		return set;
	}

	public void flush() {
		database.commit();
	}

	public synchronized void close2() {
		if (database == null) {
			return;
		}

		database.close();
	}

	public void loadXml(InputStream in)
	throws IOException, InterruptedException, ParserConfigurationException, SAXException {
		// When saving is on, the stream is first copied to a file in the restore location and
		// parsing reads that copy; if DownloadFileSetTree-cheat.xml exists there, that file is
		// parsed instead.
		if (saveXml) {
			RestoreLocation location = command.getRestoreLocation();
			File save = new File(location.getPath(), "DownloadFileSetTree_" + command.backupTime + ".xml");

			FileStreams.copyStreamToFile(in, save.getAbsolutePath());
			in.close();

			command.reporter.logInfo("DownloadFileSetTree XML file \"" + save.getAbsolutePath() + "\" saved");
			in = new FileInputStream(save);

			File cheat = new File(location.getPath(), "DownloadFileSetTree-cheat.xml");

			if (cheat.exists()) {
				in.close();
				in = new FileInputStream(cheat);
			}
		}

		try {
			// Stops before any parsing when the restore has already been interrupted; the message
			// uses the owner's locale.
			if (command.isInterrupted()) {
				throw new InterruptedException(ObxMessages.MessageBundle.getMessage("USER_INTERRUPTED", command.getOwner().getLocale()));
			}

			// Wrapping the stream in a UTF-8 Reader makes the parser use UTF-8 whatever encoding
			// the XML declares.
			BufferedReader read = new BufferedReader(new InputStreamReader(in, "UTF8"));
			InputSource insou = new InputSource(read);

			xmlHandler = new RestoreFileTask2(this, this);

			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setValidating(false);

			try {
				// The constant is looked up by reflection; since it is a static field, field.get
				// ignores its argument, and any failure leaves the factory's default in place.
				Class clazz = Class.forName("javax.xml.XMLConstants");

				if (clazz != null) {
					Field field = clazz.getField("FEATURE_SECURE_PROCESSING");
					spf.setFeature((String) field.get(new String()), false);
				}
			}
			catch (Exception ex) {
				//Fail to turn FEATURE_SECURE_PROCESSING to false
			}

			try {
				// All three features share one try block, so if the parser rejects one of them,
				// the ones after it are not set.
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch (Exception ex) {
				// parser does not support disabling external entities
			}

			SAXParser sp = spf.newSAXParser();
			sp.parse(insou, xmlHandler);
			// Persists the rows added since the last 1024-operation commit.
			database.commit();
			flushLog();
		}
		catch (SAXException ex) {
			String message = ex.getMessage();

			// The last XML location is appended only when the failure did not come from the
			// isInterrupted() check.
			if (!command.isInterrupted()) {
				// Only the message is carried into the new SAXException; the cause is not chained.
				// The database is closed first, so this tree cannot be used after a parse failure.
				message += " LastXMLDir='" + StringUtil.escapeXML(lastXmlDir) + "' LastXMLFile='" + StringUtil.escapeXML(lastXmlFile) + "'";
			}

			database.close();
			throw new SAXException(message);
		}
	}

	@Override
	public boolean dependsOn(Interruptible inter) {
		return false;
	}

	@Override
	public void interrupt() {
	}

	@Override
	public void run() {
		// Exceptions from prepare() are reported rather than thrown, and the finally block makes
		// isFinished() true after both success and failure.
		try {
			prepare();

			// Subclasses override isEmptyResult() to return before the "no file found" report.
			if (isEmptyResult()) {
				return;
			}

			if (isDbEmpty() && !hasFiles) {
				String msg = ObxMessages.MessageBundle.getMessage("NO_FILE_FOUND_CMD", command.getOwner().getLocale());
				command.reporter.logError(msg);
				command.reporter.updateStatus(msg, "", -1);
			}
		}
		catch (Exception e) {
			reportError(e);
		}
		finally {
			finished = true;
		}
	}

	protected void reportError(Throwable t) {
		t.printStackTrace();
		command.reporter.logError(ObxMessages.MessageBundle.getMessage("FAILED_TO_GET_RESTORE_FILE_LIST", t.getMessage(), ThrowableFormatter.format(t, true)));
	}

	protected boolean isEmptyResult() {
		return false;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isDbEmpty() {
		return database.isEmpty();
	}

	public abstract void prepare();

	public void log(String text) {
		if (debug) {
			if (logger == null) {
				// Created in the process's working directory and run on a daemon thread, so it
				// does not keep the JVM alive.
				logger = new FileLogger(new File("DownloadFileSetTree.log"), 262144L, 10, 5000L);
				Thread thread = new Thread(logger, "[Thread]" + "[Logger]");
				thread.setDaemon(true);
				thread.start();
			}

			logger.addMessage(text);
		}
	}

	public void flushLog() {
		if (logger != null) {
			logger.flush();
		}
	}

	@Override
	public String getDescription() {
		return "";
	}

	@SneakyThrows
	public RestoreFileRequest buildFileList() {
		List list1 = null;
		List list2 = null;

		list1 = new ArrayList<RestoreFileEntry>(32);

		{
			// Iterates over a copy of the selection rather than the restore set's own list.
			List<RestoreFile> list = new ArrayList<RestoreFile>(command.restoreSet.getSelectedFiles());

			for (RestoreFile item : list) {
				IConstant.BackupFileType fileType = IConstant.BackupFileType.getInstance(item.getType());
				String inBackupJob = item.getInBackupJob();
				String backupJob = item.getBackupJob();
				String fullPath = item.getFullPath();
				RestoreFileEntry entry = new RestoreFileEntry(fileType, inBackupJob, backupJob, fullPath);

				list1.add(entry);
			}
		}

		list2 = new ArrayList<RestoreFileEntry>(32);

		{
			List<RestoreFile> list = new ArrayList<RestoreFile>(command.restoreSet.getExcludedFiles());

			for (RestoreFile item : list) {
				IConstant.BackupFileType fileType = IConstant.BackupFileType.getInstance(item.getType());
				String inBackupJob = item.getInBackupJob();
				String backupJob = item.getBackupJob();
				String fullPath = item.getFullPath();
				RestoreFileEntry entry = new RestoreFileEntry(fileType, inBackupJob, backupJob, fullPath);

				list2.add(entry);
			}
		}

		IRestoreConstants.RestoreView restoreView;

		if (command.isViewAll()) {
			restoreView = IRestoreConstants.RestoreView.ALL;
		}
		else {
			restoreView = IRestoreConstants.RestoreView.PIT;
		}

		BackupFileFilter filter = null;

		if (command.filterHolder == null) {
			filter = new BackupFileFilter();
		}
		else {
			filter = command.filterHolder.getFilter(true, Locale.getDefault(), command.restoreSet.getBackupSetType(), command.restoreSet.getApplicationVersion(), command.restoreSet.getExchangeMailMode(), command.getBackupSet().getCloudFileSourceType());
		}

		return new RestoreFileRequest(list1, list2, restoreView, filter, command.followLink, false);
	}
}
