/*
 * Builds per-user monthly usage statistics from client usage logs. For each user, execute calls
 * generateForUser. It walks the statistics/Usage folder of each client folder under db/ClientLogs,
 * first running migrateFolder to expand gzip entries into plain files. It then reads only logs
 * modified after the stamp kept in LastModified.log. Records are grouped by the year-month of each
 * file's first record and keyed by date, backup set and destination, and the newest timestamp wins
 * per key. mergeAndWriteUsage folds them into monthly files under
 * ConsolidatedClientLogs/statistics/Usage, and writeLastModified then advances the stamp.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.StreamReader;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.CsvReader;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.PagedList;
import com.ixdaria.obx.rpt.UsageRecord;
import com.ixdaria.obx.rpt.UsageReport;

import lombok.Lombok;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.TreeMap;

public class GenerateStatisticJob extends ObsJob {
	/**
	 * Set at the start of execute and used as a prefix in the error messages logged by
	 * generateForUser.
	 */
	private String threadName;
	private boolean enabled;
	/**
	 * Compared with the current clock in isScheduledTime, so the job fires only during that one
	 * minute of the day.
	 */
	private int hour, minute;

	@Override
	public boolean isScheduledTime() {
		// With ObsJob's default 60-second wake-up, the hour-and-minute match normally holds on one
		// poll per day.
		Calendar cal = Calendar.getInstance();
		int currHour = cal.get(Calendar.HOUR_OF_DAY);
		int currMinute = cal.get(Calendar.MINUTE);

		if (currHour == hour && currMinute == minute) {
			return true;
		}

		return false;

	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public static String yearMonthOf(String dt) {
		// The value must be longer than seven characters, otherwise null is returned; a value of
		// form yyyy-MM-dd yields yyyy-MM, which names the month file.
		if (dt != null && dt.length() > 7) {
			return dt.substring(0, "yyyy-MM".length());
		}
		return null;
	}

	public static String buildKey(UsageRecord c) {
		// One key identifies a record per day, backup set and destination; the destination id is
		// the tail, which the suffix match in loadUsageMap relies on.
		return c.getDate() + "+" + c.getBsetId() + "+" + c.getDestinationId();
	}

	/**
	 * Reads one usage log for the single day taken from the file via CalendarUtil.getDateOf. Null
	 * items are dropped. It returns null when no date can be derived, when the report yields no
	 * items, or on IOException, and the caller treats null as skip.
	 */
	private ArrayList<UsageRecord> loadRecords(File logFile) {
		try {
			PagedList page = new PagedList();
			Date logDate = CalendarUtil.toDate(CalendarUtil.getDateOf(logFile));
			if (logDate == null) {
				return null;
			}
			UsageReport ur = new UsageReport(logFile, new LogEventBroadcaster());
			ur.readRangeFrom(logDate, logDate, page, true, logFile);
			Collection<UsageRecord> collections = page.getItems();
			if (collections == null || collections.isEmpty()) {
				return null;
			}
			ArrayList<UsageRecord> records = new ArrayList();
			for (UsageRecord c : collections) {
				if (c == null) {
					continue;
				}
				records.add(c);
			}
			return records;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads a monthly CSV back into records. A null constraint skips every row and returns an
	 * empty map. An empty constraint keys rows by buildKey. Any other constraint keeps only rows
	 * whose key ends with it and keys them by date alone, so a later row with the same date
	 * replaces an earlier one. Any failure, checked or not, is rethrown unchanged through
	 * sneakyThrow.
	 */
	public static TreeMap<String, UsageRecord> loadUsageMap(File usageFile, User user, String constraint) {
		try {
			TreeMap<String, UsageRecord> usage = new TreeMap();
			CsvReader csvFile = null;
			try {
				FileInputStream fis = new FileInputStream(usageFile);
				csvFile = new CsvReader(fis);
				String[] str;
				while ((str = csvFile.nextRecord()) != null) {
					UsageRecord c = parseRecord(str, user);
					if (c == null || constraint == null) {
						continue;
					}
					if (constraint.isEmpty()) {
						usage.put(buildKey(c), c);
					} else {
						String key = buildKey(c);
						if (key.endsWith(constraint)) {
							usage.put(c.getDate(), c);
						}
					}
				}
			} finally {
				if (csvFile != null) {
					csvFile.close();
				}
			}
			return usage;
		} catch (Throwable t) {
			throw Lombok.sneakyThrow(t);
		}
	}

	private String formatLine(UsageRecord c) {
		// Writes the five columns that parseRecord reads back: date, backup set id, destination
		// id, TOTAL usage and the timestamp in epoch milliseconds.
		String line = String.join(",",
				new String[] { c.getDate(), c.getBsetId(), c.getDestinationId(), Long.toString(c.getUsage("TOTAL")), Long.toString(c.getTimestamp().getTime()) });
		return line;
	}

	/**
	 * Rows of any width other than five give null. Columns are reordered into the eleven-field
	 * array the UsageRecord constructor takes. Set and destination names and types come from the
	 * user's current configuration and are empty when the set or destination no longer exists. The
	 * last three fields are "0".
	 */
	public static UsageRecord parseRecord(String[] str, User user) {
		if (str.length != 5) {
			return null;
		}

		BackupSet bs = user.getBackupSet(str[1]);
		AbstractDestination dest = null;

		if (bs != null) {
			dest = bs.getDestinationSettings().getDestination(str[2]);
		}
		String[] extStr = { str[4], str[1], bs != null ? bs.getName() : "", bs != null ? bs.getType() : "", str[2], dest != null ? dest.getName() : "",
				dest != null ? dest.getType() : "", str[3], "0", "0", "0" };

		try {
			// The date column plus ".log" is passed as the file; constructor failures are printed
			// and become null, which loadUsageMap skips.
			return new UsageRecord(new File(str[0] + ".log"), extStr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * For each year-month, new records are merged into the existing month file; a key already
	 * present is replaced only by a strictly newer timestamp. The whole file is then rewritten in
	 * TreeMap key order. Without an existing file, the new map is written as is. A null folder or
	 * a null or empty map does nothing.
	 */
	private void mergeAndWriteUsage(HashMap<String, TreeMap<String, UsageRecord>> usageMaps, File consolidatedFolder, User user)
			throws IOException {
		if (consolidatedFolder == null || usageMaps == null || usageMaps.isEmpty()) {
			return;
		}
		File statFolder = new File(consolidatedFolder, "statistics");
		File usageFolder = new File(statFolder, "Usage");
		if (!usageFolder.exists()) {
			FileUtil.mkdirs(usageFolder);
		}
		
		for (Entry<String, TreeMap<String, UsageRecord>> usage : usageMaps.entrySet()) {
			File usageLogFile = new File(usageFolder, usage.getKey() + ".log");
			TreeMap<String, UsageRecord> fullUsage = null;
			if (usageLogFile.exists()) {
				// An empty constraint makes the keys come from buildKey, so they match the keys
				// built in generateForUser.
				fullUsage = loadUsageMap(usageLogFile, user, "");
				for (Entry<String, UsageRecord> record : usage.getValue().entrySet()) {
					String key = record.getKey();
					if (fullUsage.containsKey(key)) {
						// compare time
						if (record.getValue().getTimestamp().after(fullUsage.get(key).getTimestamp())) {
							fullUsage.put(key, record.getValue());
						}
					} else {
						fullUsage.put(key, record.getValue());
					}
				}
			} else {
				fullUsage = usage.getValue();
			}
			if (fullUsage == null) {
				continue;
			}

			// The month file is truncated and rewritten; an IOException propagates to
			// generateForUser before the stamp is advanced.
			FileOutputStream usageLog = new FileOutputStream(usageLogFile);
			try (BufferedWriter br = new BufferedWriter(new OutputStreamWriter(usageLog))) {
				for (Entry<String, UsageRecord> record : fullUsage.entrySet()) {
					String line = formatLine(record.getValue());
					br.write(line);
					br.newLine();
				}				
			}			
		}
	}

	/**
	 * Stores one decimal line; generateForUser reads it on the next run to skip files not modified
	 * since. The Usage folder exists by then because mergeAndWriteUsage creates it whenever
	 * records were collected.
	 */
	private void writeLastModified(File consolidatedFolder, long lastModified) throws IOException {
		File statFolder = new File(consolidatedFolder, "statistics");
		File usageFolder = new File(statFolder, "Usage");
		
		FileOutputStream usageLog = new FileOutputStream(new File(usageFolder, "LastModified.log"));
		try (BufferedWriter br = new BufferedWriter(new OutputStreamWriter(usageLog))) {
			br.write(Long.toString(lastModified));
			br.newLine();
		}
	}

	public void generateForUser(User user) {
		if (user == null) {
			return;
		}

		FileFilter logFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.getAbsolutePath().endsWith(".gz");
			}
		};
		File clientDir = new File(user.getHomeDir(), "db");
		File clientLogDir = new File(clientDir, "ClientLogs");
		File consolidatedLogDir = new File(clientDir, "ConsolidatedClientLogs");

		try {
			File statFolder = new File(consolidatedLogDir, "statistics");
			File usageFolder = new File(statFolder, "Usage");
			File lastModifiedFile = new File(usageFolder, "LastModified.log");

			// -1 means no stamp, so every existing log is read; an unreadable or non-numeric stamp
			// is printed and also leaves -1.
			long lastModifiedLong = -1;
			if (lastModifiedFile.exists()) {
				FileInputStream fis = new FileInputStream(lastModifiedFile);
				try (Scanner s = new Scanner(fis)) {
					if (s.hasNextLine()) {
						String lastModified = s.nextLine();
						lastModifiedLong = Long.parseLong(lastModified);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			HashMap<String, TreeMap<String, UsageRecord>> usageMaps = new HashMap();
			boolean isEmpty = true;
			File[] clientLogs = clientLogDir.listFiles();

			// A missing or empty ClientLogs folder skips all work, including the stamp write.
			if (clientLogs != null && clientLogs.length != 0) {
				// Tracks the largest lastModified among files that contributed records; it starts
				// at the old stamp, so it never moves backwards.
				long newLastTimestamp = lastModifiedLong;
				for (File clientLogFile : clientLogs) {
					if (clientLogFile.isDirectory()) {
						File statFolderForClientLog = new File(clientLogFile, "statistics");
						File usageFolderForClientLog = new File(statFolderForClientLog, "Usage");
						if (!usageFolderForClientLog.exists()) {
							continue;
						}
						
						// Runs before the listing, so files it produces or deletes are reflected
						// in listFiles.
						migrateFolder(usageFolderForClientLog);
						
						File[] listFiles = usageFolderForClientLog.listFiles();
						if (listFiles == null || listFiles.length == 0) {
							continue;
						}
						for (File logFile : listFiles) {
							if (!logFile.exists()) {
								continue;
							}
							// Files not newer than the stored stamp are skipped; a file rewritten
							// later is read again in full and its records re-merged.
							if (logFile.lastModified() <= lastModifiedLong) {
								continue;
							}
							ArrayList<UsageRecord> records = loadRecords(logFile);
							if (records == null) {
								continue;
							}
							// The month comes from the first record only, and every record of the
							// file goes into that month's map.
							String dt = records.get(0).getDate();
							String yearMonth = yearMonthOf(dt);
							if (yearMonth == null) {
								continue;
							}
							for (UsageRecord c : records) {
								if (!usageMaps.containsKey(yearMonth)) {
									TreeMap<String, UsageRecord> usage = new TreeMap();
									usage.put(buildKey(c), c);
									usageMaps.put(yearMonth, usage);
								} else {
									TreeMap<String, UsageRecord> usageMap = usageMaps.get(yearMonth);
									String key = buildKey(c);
									// Same conflict rule as mergeAndWriteUsage: a strictly newer
									// timestamp wins, and on a tie the first record seen stays.
									if (usageMap.containsKey(key)) {
										// compare time
										if (c.getTimestamp().after(usageMap.get(key).getTimestamp())) {
											usageMap.put(key, c);
										}
									} else {
										usageMap.put(key, c);
									}
								}
								if (logFile.lastModified() > newLastTimestamp) {
									newLastTimestamp = logFile.lastModified();
								}
								isEmpty = false;
							}
						}
					}
				}
				// Runs even when nothing was collected, because mergeAndWriteUsage returns early
				// for an empty map.
				mergeAndWriteUsage(usageMaps, consolidatedLogDir, user);
				// The stamp moves only after all month files were written without exception.
				if (!isEmpty) {
					writeLastModified(consolidatedLogDir, newLastTimestamp);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// One user's failure is logged and swallowed, so execute goes on with the next user.
			ServerConfig.getSystemLogger().logException(threadName + " [GenerateStatistic.generateStatisticForUser] Failed to generate statistic of user \""
							+ user.getName() + "\"", ex, "", "", SystemLog.Type.RoutineJobError);
		} finally {
		}
	}

	/**
	 * Decompress a file
	 * 
	 * @param file gzip or zip file reference
	 */
	private void decompressFile(File file, File uncompressedFile, long lastModified) {
		// The data is copied into a sibling named after the target plus the lastModified value and
		// then renamed over the target, so the target is replaced only after the whole stream was
		// copied.
		File tempFile = new File(uncompressedFile.getAbsolutePath() + "." + Long.toString(lastModified));

		// Check if temp file already exists
		if (tempFile.exists()) {
			// If file already exists, delete it
			tempFile.delete();
		}

		try {
			// Decompress compressed file into a temp file
			InputStream in;
			// Only .zip and .gz names are handled; any other name returns without touching files.
			if (FileUtil.getName(file.getAbsolutePath()).endsWith(".zip")) {
				in = ZipUtil.unzipOnlyFile(file);
			} else {
				if (!FileUtil.getName(file.getAbsolutePath()).endsWith(".gz")) {
					return;
				}
				in = new StreamReader(new FileInputStream(file));
			}
			try {
				byte[] buffer = new byte[65536]; // 64KB

				FileOutputStream out = new FileOutputStream(tempFile);
				try {
					int len;
					// read returns -1 at end of stream; a zero-length read just loops again.
					while ((len = in.read(buffer)) >= 0) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}

				// delete file if already existing
				if (uncompressedFile.exists()) {
					uncompressedFile.delete();
				}

				// rename temp file into uncompressed file
				tempFile.renameTo(uncompressedFile);
				// Keeps the attribute's time, so migrateFolder's later test, lastModified >=
				// attribute time, treats this file as current.
				uncompressedFile.setLastModified(lastModified);
			} finally {
				in.close();
			}
			
			if (uncompressedFile.exists()) {
				// The compressed source is deleted only when the target exists afterwards; any
				// failure is printed and leaves the source in place.
				file.delete();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * This checking migration of .gz file to only .log file
	 * 
	 * @param folder
	 */
	private synchronized void migrateFolder(File folder) {
		// Migration runs only if some .gz or .log entry is not gzip-flagged. Each gzip,
		// unencrypted entry whose attribute name differs from its file name is then decompressed
		// beside it. If a plain file of that name already exists and is at least as new, the
		// compressed entry is deleted through the disk manager instead.
		boolean needToMigrate = false;
		// Keeps listing order for the second pass.
		Map<File, FileAttribute> fileMap = new LinkedHashMap();
		LocalDiskManager diskManager = new LocalDiskManager(new FileLocation("", folder.getPath()), ServerConfig.getTempDir(), new com.ixdaria.afc.util.RuntimeContext(1),
				com.ixdaria.afc.cloud.CloudStorage.toCloudOptions(new CloudEvent())); // ReplicateScheduler(1) -> RuntimeContext(1), CloudEvent -> CloudStorage.toCloudOptions (the ctor's forms, as FileService.createStore)
		try {
			RowIterator rowIterator = diskManager.list("");
			try {
				 if (rowIterator != null) {
	                    try {
	                        while (rowIterator.hasNext()) {
	                        	FileAttribute attr = (FileAttribute)rowIterator.next();
	                        	File file = new File(folder, attr.getName());
	                        	String name = file.getName();

	                        	// Other entries are ignored and never trigger migration.
	                        	if (name != null && (name.endsWith(".gz") || name.endsWith(".log"))) {
		                        	try {
										attr = diskManager.getFileAttribute("", name); // the listed folder ("") + entry name: CloudStorage's (parent, name) form
									} catch (Exception e) { // never-thrown CloudException widened (the built lookup declares none)
										// fall back to the listed attribute
									}
		                        	fileMap.put(file, attr);
		                        	if (!attr.isGzip()) {
		                        		needToMigrate = true;
		                        	}
	                        	}
	                        }
	                        
	                        if (needToMigrate) {
	    						for (File gzFile : fileMap.keySet()) {
	    							FileAttribute ta = fileMap.get(gzFile);
	    							if (ta.isEncrypt()) {
	    								continue;
	    							}
	    							
	    							if (!ta.isGzip()) {
	    								continue;
	    							}
	    							
	    							File uncompressedFile = new File(gzFile.getParentFile(), ta.getName());
	    							
	    							// An entry whose attribute name equals its own file name has
	    							// no other name to expand into and is skipped.
	    							if (gzFile.getName().equals(uncompressedFile.getName())) {
	    								continue;
	    							}
	    							
	    							if (uncompressedFile.exists() && uncompressedFile.lastModified() >= ta.getLastModified()) {
	    								diskManager.delete(new com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option(com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode.RECYCLE, null), gzFile.getName()); // the storage's own one-arg default (RECYCLE, as deleteTree(path))
	    								continue;
	    							}
	    							decompressFile(gzFile, uncompressedFile, ta.getLastModified());
	    						}
	    					}	
	                    } finally {
	                        rowIterator.refresh();
	                    }
	                } 	                
            } finally {
            }
		} catch (CloudException ex) {
			ServerConfig.getSystemLogger().logException("Failed to migrate statistics folder \"" + folder.getAbsolutePath() + "\"", ex, "", "",
					SystemLog.Type.RoutineJobError);
		} finally {
			// The disk manager is shut down on every exit path, including after a CloudException.
			diskManager.shutdown();
		}
	}

	@Override
	public void execute() {
		List<User> users = ServerConfig.getUserManager().listUsers();

		// Set before the user loop so generateForUser's error messages carry the thread name;
		// users are processed one after another on this thread.
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logEvent(threadName + " Start: Scan client log of users to generate statistic", "", "",
				SystemLog.Type.RoutineJobInfo);

		for (User user : users) {
			generateForUser(user);
		}
		ServerConfig.getSystemLogger().logEvent(threadName + " End: Scan client log of users to generate statistic", "", "", SystemLog.Type.RoutineJobInfo);
	}
}
