package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LogFileManager;
import com.ixdaria.cbs.RedoManager;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Applies numbered log files one at a time, in sequence order, from logDir. An empty logDir means
 * nothing is pending. addLogFile() sets it, and removeLogFiles() or a failed redo clears it.
 */
public class LogFileRedoThread implements RedoConfig, Runnable {
	private boolean ended = false;
	private IdleTask idleTimer = new IdleTask();

	private String logDir = "";
	/**
	 * The next sequence to apply. firstSeq is the newest sequence accepted by addLogFile(), or 0
	 * when none has been accepted.
	 */
	private short redoSeq = 0;
	boolean stopRequested = false;

	RedoEventSource logger;
	ReplicationSettings state;
	private String redoError = "";
	private short firstSeq = 0;
	/**
	 * False while a file is being redone. removeLogFiles() blocks until it is true.
	 */
	private boolean fileDone = false;
	/**
	 * The last matched home. mapToRpsPath() tries it first and replaces it when another mapping
	 * matches.
	 */
	public ReplicationSystem$HomeMappingBean currentHome;
	private String subFolder = "";

	/**
	 * Constructor.
	 * 
	 * @param state
	 *            replication state
	 * @param logger
	 *            used for log of messages
	 */
	public LogFileRedoThread(ReplicationSettings state, RedoEventSource logger) {
		this.logger = logger;
		this.state = state;

		if (debugEnabled) {
			logger.fireInfo("Starting LogFileRedoThread");
		}
	}

	@Override
	public void run() {
		RedoManager redoManager = null;
		try {
			if (debugEnabled) {
				logger.fireError("[LogFileRedoThread]" + "Started"); //$NON-NLS-1$
				logger.fireInfo("[LogFileRedoThread]" + //$NON-NLS-1$
						" First file seq to redo is: 0x" //$NON-NLS-1$
						+ Integer.toHexString(redoSeq));
			}

			while (!stopRequested) {
				try {
					// Sleep till the delta log dir is defined
					while (logDir.equals("") && !stopRequested) { //$NON-NLS-1$
						if (debugEnabled) {
							logger.fireInfo("No log file is received yet. Sleeping for 1 minute..."); //$NON-NLS-1$
						}
						idleTimer.reset();
						idleTimer.sleep(60000); // wake up once a minute
					}
					File file = new File(logDir, LogFileManager.logFileName(redoSeq));
					// Waits while the current file or any file from firstSeq back to redoSeq is
					// missing. addLogFile() interrupts the timer, so a new file ends the minute
					// early.
					if ((!file.exists() || !hasContiguousLogs()) && !stopRequested) {
						if (debugEnabled) {
							logger.fireInfo("log file " + file.getAbsolutePath() //$NON-NLS-1$
									+ " is not received yet. Sleeping..."); //$NON-NLS-1$
						}
						idleTimer.reset();
						idleTimer.sleep(60000); // wake up once a minute
					}

					// The condition is re-read after every file, so clearing logDir in
					// removeLogFiles() stops the loop once the current file finishes.
					while (!logDir.equals("") && file.exists() && hasContiguousLogs() && !stopRequested) { //$NON-NLS-1$
						try {
							// create redo manager if necessary
							if (debugEnabled) {
								logger.fireInfo("Start redo log file " + file.getAbsolutePath()); //$NON-NLS-1$
							}
							// The state receives the file's name, its length as the bytes limit
							// and its modification time as the speed limit.
							state.setLabel(file.getName());
							state.setBytesLimit(file.length());
							state.setSpeedLimit(file.lastModified());

							// One manager is reused across files. It is recreated only after a
							// restore forced it closed.
							if (redoManager == null) {
								redoManager = new RedoManager() {
									@Override
									public String resolvePath(String path) {
										return getRpsPath(path);
									}

									@Override
									public String resolveTempPath(String path) {
										return mapToRpsPath(path, true);
									}

									@Override
									public void flushPending(String checksum) {
										try {
											int counter = 0;

											// Wait while the checksum of this file is being verified
											while (checksum.equals(state.getOwner()) //
													&& !stopRequested) {

												// Polls once a second while the owner equals this
												// checksum. (counter++ & 0xff) == 0 logs on polls 0,
												// 256, 512 and so on, roughly every four minutes. An
												// interrupt ends the wait.
												Thread.sleep(1000);
												if (((counter++) & 0xff) == 0) {
													LogFileRedoThread.this.logger.fireInfo("Checksum of file '" + checksum //$NON-NLS-1$
															+ "' is being verified."); //$NON-NLS-1$
												}
											}
										} catch (InterruptedException e) {
											// interrupted, proceed on
										}
									}

									@Override
									public String buildFileContent(String filename) {
										return Connection2.getMoveSrcPath(
												filename, state.getName());
									}
								};
								if (debugEnabled) {
									logger.fireInfo("redo manager is created."); //$NON-NLS-1$
								}
							}
							fileDone = false; // will be true once the file is
							// processed in its entirety by redo
							if (debugEnabled) {
								logger.fireInfo("Redoing log file " + file.getAbsolutePath()); //$NON-NLS-1$
							}
							redoManager.redo(file, logger);
							if (debugEnabled) {
								logger.fireInfo("Finish redo log file " + file.getAbsolutePath()); //$NON-NLS-1$
							}

							// wait for restoration to finish before proceeding to the
							// next file
							if (state.getAddress() != null && state.getAddress().length() > 0) {
								// While an address is set, the manager is closed and the next file
								// waits until the address is cleared or a stop is requested.
								if (redoManager != null) {
									redoManager.closeAll();
									redoManager = null;
									if (debugEnabled) {
										logger.fireInfo("redo manager is closed because files are being restored."); //$NON-NLS-1$
									}
								}
								while (state.getAddress() != null //
										&& state.getAddress().length() > 0 && !stopRequested) {

									if (debugEnabled) {
										logger.fireInfo("Restoration of file is still running. Sleeping..."); //$NON-NLS-1$
									}
									idleTimer.reset();
									idleTimer.sleep(60000); // wake up once a minute
								}
							}
						} catch (Exception e) {
							String em = "[LogFileRedoThread.run] Error applying log file '" //$NON-NLS-1$
									+ file.getPath() + "'. Error='" + e.getMessage() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
							if (debugEnabled) {
								em += " class = " + e.getClass(); //$NON-NLS-1$
								StackTraceElement[] st = e.getStackTrace();
								for (int i = 0; i < st.length; i++) {
									String ste = st[i].getClassName() + "." //$NON-NLS-1$
											+ st[i].getMethodName();
									em += ", " + ste; //$NON-NLS-1$
								}
							}
							logger.fireWarning(em);
							e.printStackTrace();
							// remove all log files
							File logFiles[] = LogFileManager.listLogFiles(logDir);
							// A failed file discards every log file in the directory and resets
							// both sequences. The thread then idles until addLogFile() supplies a
							// new chain, and the message stays readable through getRedoError().
							for (int i = 0; i < logFiles.length; i++) {
								logFiles[i].delete();
							}
							logDir = ""; //$NON-NLS-1$
							redoSeq = 0;
							firstSeq = 0;
							setRedoError(e.getMessage());
						} finally {
							// The file is deleted whether redo succeeded or failed. fileDone is
							// set only if the file still exists at this point.
							if (file.exists()) {
								fileDone = true; // notify thread that
								// removeLogFiles() is
								// waiting on
								boolean fileDeleted = file.delete();
								if (debugEnabled) {
									logger.fireInfo("Removing log file " + file.getAbsolutePath() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
									if (fileDeleted) {
										logger.fireInfo("Successfully removed log file " + file.getAbsolutePath()); //$NON-NLS-1$
									} else {
										logger.fireInfo("Failed to remove log file " + file.getAbsolutePath()); //$NON-NLS-1$
									}
								}
							}
							// move to next file
							redoSeq = LogFileManager.nextSequence(redoSeq);
							// The sequence advances even after a failure. With logDir cleared, the
							// inner loop then exits.
							file = new File(logDir, LogFileManager.logFileName(redoSeq));
							if (debugEnabled) {
								logger.fireInfo("Next log file = " + file.getAbsolutePath()); //$NON-NLS-1$
							}
						}
					}
				} catch (Exception e) {
					// Errors outside a single file, such as from the existence checks, get the
					// same full reset.
					e.printStackTrace();
					logger.fireInfo("[LogFileRedoThread] " //$NON-NLS-1$
							+ "Exception: " + e.getMessage() + ", type = " + e.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
					// remove all log files
					File logFiles[] = LogFileManager.listLogFiles(logDir);
					for (int i = 0; i < logFiles.length; i++) {
						logFiles[i].delete();
					}
					logDir = ""; //$NON-NLS-1$
					redoSeq = 0;
					firstSeq = 0;
					setRedoError(e.getMessage());
				}
			}
			if (debugEnabled) {
				logger.fireError("[LogFileRedoThread]" + "Ended"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.fireInfo("[LogFileRedoThread] " + "Exception: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			if (debugEnabled) {
				logger.fireInfo("redo thread is ended."); //$NON-NLS-1$
			}
			// close redo mgr
			if (stopRequested && redoManager != null) {
				// The manager is closed here only when a stop was requested.
				try {
					redoManager.closeAll();
					redoManager = null;
					if (debugEnabled) {
						logger.fireInfo("redo manager is closed."); //$NON-NLS-1$
					}
				} catch (Exception se) { // closeAll declares no IOException (its failures arrive unchecked)
					logger.fireWarning("[LogFileRedoThread.run] " + //$NON-NLS-1$
							"Unable to close redo manager. Error=" //$NON-NLS-1$
									+ se.getMessage());
				}
			}
			// stop() polls this flag.
			ended = true;
		}
	}

	/**
	 * Requests the redo thread to stop and waits until it has ended.
	 */
	public void stop() {
		// Blocks, polling every 200 ms, until run() reaches its final block. ended is set nowhere
		// else, so run() must have been started.
		stopRequested = true;
		idleTimer.interrupt();
		if (debugEnabled) {
			logger.fireInfo("idle is interrupted."); //$NON-NLS-1$
		}
		while (!ended) {
			IdleTask idle = new IdleTask();
			while (!ended) {
				idle.sleep(200);
				if (debugEnabled) {
					logger.fireInfo("Waiting for thread to end..."); //$NON-NLS-1$
				}
			}

		}
	}

	/**
	 * Redo paths never add subFolder. Temp paths (preserve true) add it when it is set.
	 */
	final String getRpsPath(String obsFile) {
		return mapToRpsPath(obsFile, false);
	}

	/**
	 * Example with '/' as separator: home "/home/u" mapped to "/rps/u/", file "/home/u/a/b.txt"
	 * gives rem "home/u/a/b.txt", obsh "home/u" and "/rps/u/a/b.txt". With preserve and subFolder
	 * "s" it gives "/rps/u/s/a/b.txt". Unmapped, with name "/rps/x", "/a/b" gives
	 * "/rps/x/files/a/b", and null or empty gives "/rps/x/files".
	 */
	final String mapToRpsPath(String obsFile, boolean preserve) {
		String mappedHome = "";
		String destinationPath = state.getName();
		
		// If a mapping home exists
		boolean hasMappedHome = false;
		String obsHome = "";
		
		// Find if there is any home
		if (obsFile != null && obsFile.length() > 0) {
			// do a quick lookup using the last home
			if (this.currentHome != null && this.currentHome.isUnderOBSHome(obsFile)) {
				destinationPath = this.currentHome.getRPSDir();
				obsHome = this.currentHome.getOBSHome();
				hasMappedHome = true;
			} else {
				Iterator i = state.getHomeMappings().iterator();
				while (i.hasNext()) {
					ReplicationSystem$HomeMappingBean hmb = (ReplicationSystem$HomeMappingBean) i
							.next();
					if (hmb.isUnderOBSHome(obsFile)) {
						destinationPath = hmb.getRPSDir();
						this.currentHome = hmb;
						hasMappedHome = true;
						obsHome = this.currentHome.getOBSHome();
						break;
					}
				}
			}
		}


		// The trailing separator is trimmed so each join adds exactly one.
		destinationPath = StringUtil.rTrim(destinationPath, java.io.File.separator);

		// A matched home with an empty OBS home falls through to the default "files" layout.
		if (hasMappedHome && obsHome.length() > 0) {
			// The separator is detected from the source path, then rewritten to the local one.
			String fileSeparator = FileUtil.getFileSeparator(obsFile) == '/' ? "/" //$NON-NLS-1$
					: "\\"; //$NON-NLS-1$
			// The return string
			String rps = destinationPath;

			// Remove any leading "/" to the file replicated
			String rem = StringUtil.lTrim(obsFile, "/"); //$NON-NLS-1$
			if (!fileSeparator.equals(File.separator)) {
				rem = StringUtil.StringReplace(rem, fileSeparator, File.separator);
			}

			// Remove any trailing separator and leading "/" in the obshome
			String obsh = StringUtil.lTrim(StringUtil.rTrim(obsHome, fileSeparator), "/"); //$NON-NLS-1$

			// Appending the dir path other then the obshome path
			if (obsh.length() >= rem.length()) {
				// Just add the mapped home name (rpsDestination) to the rps
				// string
				rps = destinationPath;
				// The file is the home itself or shorter, so it maps to the destination root.
				if (preserve && subFolder.length() > 0) {
					rps += File.separator + subFolder;
				}
			} else {
				if (preserve && subFolder.length() > 0) {
					rps = destinationPath + File.separator + subFolder + File.separator
							+ rem.substring(obsh.length() + 1);
					;
				} else {
					// The + 1 skips the home prefix and the separator that follows it.
					rps = destinationPath + File.separator + rem.substring(obsh.length() + 1);
				}
			}

			return rps;
		} else {
			String rps = destinationPath + File.separator + "files"; //$NON-NLS-1$

			// If there is no obsFile, just return default one
			if ((obsFile == null) || "".equals(obsFile)) { //$NON-NLS-1$
				return rps;
			} else {
				// normalize the obs file path before building the rps path
				obsFile = FileUtil.normalize(obsFile);

				String fileSeparator = FileUtil.getFileSeparator(obsFile) == '/' ? "/" //$NON-NLS-1$
						: "\\"; //$NON-NLS-1$

				// Remove any leading "/" to the file replicated
				String rem = StringUtil.lTrim(obsFile, "/"); //$NON-NLS-1$
				// replace fileSeparator by File.separator for linux and windows
				if (!fileSeparator.equals(File.separator)) {
					rem = StringUtil.StringReplace(rem, fileSeparator, File.separator);
				}
				if (preserve && subFolder.length() > 0) {					
					rps = rps + File.separator + subFolder + File.separator + rem;
				} else {
					rps = rps + File.separator + rem;
				}
				return rps;
			}
		}
	}

	/**
	 * Accepts only the sequence after firstSeq, or any sequence when firstSeq is 0. Other files
	 * are ignored. Synchronized with removeLogFiles().
	 */
	public synchronized void addLogFile(File file) {
		String dirStr = file.getParentFile().getAbsolutePath();
		short id = LogFileManager.parseSequence(file.getName());
		if (LogFileManager.nextSequence(firstSeq) == id || firstSeq == 0) {
			firstSeq = id;
			// Starting from idle: redoSeq moves back over existing files that continue the chain
			// below the new one, and every other log file in the directory is deleted.
			if (logDir.equals("")) { //$NON-NLS-1$
				redoError = ""; // clean previous redo error
				redoSeq = firstSeq;

				// make sure there is no unused files in the directory
				File logs[] = LogFileManager.listLogFiles(dirStr);
				// check if there is any log file with smaller seq no and
				// contiguous to first redoSeq
				short pre = LogFileManager.previousSequence(LogFileManager
						.parseSequence(file.getName()));
				boolean startDel = false;
				// Scans in reverse listing order. Entries are judged only once the new file's own
				// entry has been met.
				for (int i = logs.length - 1; i >= 0; i--) {
					String name = logs[i].getName();
					if (LogFileManager.parseSequence(name) == LogFileManager
							.parseSequence(file.getName())) {
						startDel = true;
					}
					if (debugEnabled) {
						logger.fireInfo("Found log file " + logs[i].getAbsolutePath()); //$NON-NLS-1$
					}
					if (startDel && !name.equals(file.getName())) {
						if (LogFileManager.parseSequence(name) == pre) {
							redoSeq = pre;
							pre = LogFileManager.previousSequence(LogFileManager
									.parseSequence(name));
						} else {
							if (debugEnabled) {
								logger.fireInfo("removing old log file: " //$NON-NLS-1$
										+ logs[i].getAbsolutePath());
							}
							logs[i].delete();
						}
					}
				}

				// Entries with a higher sequence number survive only if they extend the backward
				// chain from pre. All others are deleted.
				for (int i = logs.length - 1; i >= 0; i--) {
					String name = logs[i].getName();
					if (debugEnabled) {
						logger.fireInfo("Found log file " + logs[i].getAbsolutePath()); //$NON-NLS-1$
					}
					if (LogFileManager.parseSequence(name) > LogFileManager
							.parseSequence(file.getName())) {
						if (LogFileManager.parseSequence(name) == pre) {
							redoSeq = pre;
							pre = LogFileManager.previousSequence(LogFileManager
									.parseSequence(name));
						} else {
							if (debugEnabled) {
								logger.fireInfo("removing old log file: " //$NON-NLS-1$
										+ logs[i].getAbsolutePath());
							}
							logs[i].delete();
						}
					}
				}
			}
			logDir = dirStr; // if logDir is the default value (""), then this
			// will start the redo thread
			idleTimer.interrupt(); // if the redo thread is idling, this
									// will immediately wake it up
		}
	}

	public boolean hasLogDir() {
		return !"".equals(logDir); //$NON-NLS-1$
	}

	public synchronized void removeLogFiles() { // this method must be
		// synchronized with the
		// addLogFile(...) !!!
		String ld = logDir;
		logDir = ""; // super quick stop signal to the thread
		redoError = "";
		redoSeq = 0;
		firstSeq = 0;

		// wait for the file being processed to finish
		if (debugEnabled) {
			logger.fireInfo("Removing log files..."); //$NON-NLS-1$
		}
		// Blocks, polling every 200 ms, until fileDone is true. It is set only in run()'s per-file
		// finally block, and the old directory's files are deleted only after that.
		while (!fileDone) {
			IdleTask idle = new IdleTask();
			while (!fileDone) {
				idle.sleep(200);
			}
		}
		if (debugEnabled) {
			logger.fireInfo("Finished applying last log file"); //$NON-NLS-1$
		}
		// Remove all the log files
		File logs[] = LogFileManager.listLogFiles(ld);
		for (int i = 0; i < logs.length; i++) {
			logs[i].delete();
		}
		if (debugEnabled) {
			logger.fireInfo("Removed all log files."); //$NON-NLS-1$
		}
	}

	/**
	 * Accepts null. In debug mode that case also logs the calling stack.
	 */
	public void setRedoError(String message) {
		if (debugEnabled) {
			if (message == null) {
				logger.fireInfo("Set null into redo err"); //$NON-NLS-1$
				Exception e = new Exception();

				StackTraceElement[] st = e.getStackTrace();
				logger.fireInfo("stack trace: "); //$NON-NLS-1$
				for (int i = 0; i < st.length; i++) {
					logger.fireInfo(st[i].getClassName() + "." + st[i].getMethodName()); //$NON-NLS-1$
				}
				e.printStackTrace();
			} else {
				logger.fireInfo("Set message " + message + " into redo err"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		redoError = message;
	}

	public String getRedoError() {
		if (debugEnabled && redoError == null) {
			logger.fireInfo("returning null redo err"); //$NON-NLS-1$
		}
		return redoError;
	}

	public boolean isFileDone() {
		return this.fileDone;
	}

	/**
	 * True only when the files for firstSeq and each previous sequence down to redoSeq all exist.
	 * Returns false when logDir is empty.
	 */
	private boolean hasContiguousLogs() {
		short seq = firstSeq;
		if (!logDir.equals("")) { //$NON-NLS-1$
			while (true) {
				File file = new File(logDir, LogFileManager.logFileName(seq));
				if (!file.exists()) {
					return false;
				}
				if (seq == redoSeq) {
					return true;
				}
				seq = LogFileManager.previousSequence(seq);
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Used only for temp paths, through mapToRpsPath with preserve true.
	 */
	public void setSubFolder(String subFolder) {
		this.subFolder = subFolder;
	}
}
