/*
 * Builds the restore file tree for a cloud destination. A RestoreXmlWriter generates an XML file
 * list on a background thread, and the list is streamed through a pipe into loadXml on the calling
 * thread. prepare collects the backup set's details from command.restoreSet, calls writeTree and
 * then flushes. While writeTree runs, a job listener cancels the writer when the job ends. An
 * error recorded by a writer thread is rethrown as the cause of an IOException once the reading
 * has finished.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFileRequest;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.RestoreXmlWriter;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.ReportListener;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.obx.core.FileStreams;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class CloudFileSetTree
		extends DownloadFileSetTree {

	/**
	 * Read once. When true, the XML is also written to DecryptList.xml in the cache directory.
	 */
	private static boolean debug3 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.CloudFileSetTree.debug"));

	/**
	 * A stop event (the command's interrupt fires it on the job log) cancels the XML generator so
	 * the reading side reaches the end of input.
	 */
	private ReportListener treeListener = new ReportListener()
	{
		@Override
		public void onEnd(LogMessage2 eventObject)
		{
			// fileSetWriter is assigned on the writer thread, so this cancels whichever writer was
			// created last.
			fileSetWriter.cancel();
		}

		// the other events of the job log do not concern the file list
		@Override public void onStart(LogMessage2 m) {}
		@Override public void onHideInfo(LogMessage2 m) {}
		@Override public void onInfo(LogMessage2 m) {}
		@Override public void onWarn(LogMessage2 m) {}
		@Override public void onError(LogMessage2 m) {}
		@Override public void onFileStart(LogMessage2 m) {}
		@Override public void onFileEnd(LogMessage2 m) {}
		@Override public void onFileSkipped(LogMessage2 m) {}
		@Override public void onTransferStart(LogMessage2 m) {}
		@Override public void onTransferEnd(LogMessage2 m) {}
		@Override public void onStatus(LogMessage2 m) {}
		@Override public void onProgress(LogMessage2 m) {}
		@Override public void onRetry(LogMessage2 m) {}
		@Override public void onPause(LogMessage2 m) {}
		@Override public void onResume(LogMessage2 m) {}
		@Override public void onCancel(LogMessage2 m) {}
		@Override public void onSummary(LogMessage2 m1, LogMessage2 m2, LogMessage2 m3) {}
		@Override public void onReset(LogMessage2 m) {}
		@Override public void onDetail(LogMessage2 m) {}
	};

	/**
	 * Written by the writer threads and read by the caller after the pipe is drained.
	 */
	Throwable error = null;

	RestoreXmlWriter fileSetWriter;

	public CloudFileSetTree(RestoreContext command, String versionName) {
		super(command, versionName);
	}

	@Override
	public void prepare() {
        String pluginAppName = command.restoreSet.getAppName();
        String backupSetName = command.restoreSet.getBackupSetName();
        command.restoreSet.getApplicationVersion(); // the set's version is its application version (RestoreSet getVersion callers)
        String uiLocale = command.restoreSet.getCore().getLocale().toString();
        String applicationType = command.restoreSet.getBackupSetType();
        RestoreFileRequest backupFiles = buildFileList();
        boolean isFile = true;
        boolean encryptedFileRestore = true;
        boolean protocolUpdate = false;
        String applicationVersion = command.restoreSet.getApplicationVersion();
        // True only for an Exchange set at version 2010 or later; it is passed on as the writer's
        // fileIsRestored argument.
        boolean isNewExchange = "Microsoft Exchange Server".equals(command.restoreSet.getBackupSetType()) && ExchangeVersionUtil.isExchange2010OrLater(applicationVersion);
        File cacheDir = command.restoreSet.getCloudCacheWorkingDir();
        writeTree(command.restoreSet.getCloudBasic(), pluginAppName, backupSetName, uiLocale, applicationType, isFile, encryptedFileRestore, protocolUpdate, isNewExchange, cacheDir, backupFiles);
		flush();
	}

	@SneakyThrows
	protected void writeTree(CloudBasic backupDestination, String appName, String backupSetName, String locale, String applicationType, boolean isFile, boolean encryptedFileRestore, boolean protocolUpdate, boolean isNewExchange, File jobsRootDir, RestoreFileRequest backupFiles) {
		// Registered for the whole call and removed in the finally block, so only an end event
		// during generation cancels the writer.
		command.job.addListener(treeListener);

		List spoolOutList = null;
		// Extra pipe outputs created while spooling, closed in reverse order at the end.
		if (debug3) spoolOutList = new ArrayList(4);

		try {
			// pipe stream
			PipeFactory out = new PipeFactory();
			try {
				// generate the XML list in a separate thread
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						// Errors while creating the writer or generating XML are only printed.
						// Only a failure building the output writer or closing it reaches error.
						try {
							Writer joutput = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
							try {
								fileSetWriter = createWriter(backupDestination, appName, backupSetName, locale, applicationType, joutput, isNewExchange, jobsRootDir, backupFiles);
								fileSetWriter.generateXml();
							} catch (Throwable t) {
								t.printStackTrace();
							} finally {
								// Closing the writer closes the pipe's output, which lets loadXml
								// see end of input.
								joutput.close();
							}
						} catch (Throwable t) {
							error = t;
						}
					}
				}, "CloudFileSetTree");
				thread.setDaemon(true);
				thread.start();

				InputStream in = out.getPipedInputStream();
				try {
					if (debug3) {
						// output to spool file
						File outList = new File(jobsRootDir, "DecryptList.xml");
						System.out.println("Spool Stream to file: " + outList.getAbsolutePath());
						// Copying to the spool file drains the first generation completely, so a
						// second writer regenerates the list into a new pipe for loadXml to read.
						FileStreams.copyStreamToFile(in, outList.getAbsolutePath());
						in.close();
						PipeFactory dout = new PipeFactory();
						if (spoolOutList != null) spoolOutList.add(dout);

						Thread decryptThread = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Writer joutput = new BufferedWriter(new OutputStreamWriter(dout, "UTF-8"));
									try {
										fileSetWriter = createWriter(backupDestination, appName, backupSetName, locale, applicationType, joutput, isNewExchange, jobsRootDir, backupFiles);
										fileSetWriter.generateXml();
									}
									finally {
										joutput.close();
									}
								}
								catch (Throwable t) {
									// Unlike the first writer thread, this one records any failure
									// in error.
									error = t;
								}
							}
						}, "DecryptFileSetTree");
						decryptThread.setDaemon(true);
						decryptThread.start();

						in = dout.getPipedInputStream();
					}

					// Reads on the calling thread while the writer thread fills the pipe.
					loadXml(in);
				}
				finally {
					in.close();
				}
			}
			finally {
				// Closes the main pipe, then the spool pipes in reverse order of creation.
				out.close();
	            if (spoolOutList != null) {
	                for (int i=spoolOutList.size()-1; i>=0; i--) ((OutputStream) spoolOutList.remove(i)).close();
	            }
			}
		}
		finally {
			command.job.removeListener(treeListener);
		}

		// Checked only after all streams are closed. The cause is wrapped in an IOException with
		// no message, which @SneakyThrows lets out without a throws clause.
		if (error != null) {
			IOException e = new IOException();
			e.initCause(error);
			throw e;
		}
	}

	/**
	 * Overridable factory; the boolean and File arguments are passed on unchanged to
	 * CloudFileRestoreWriter.
	 */
	protected RestoreXmlWriter createWriter(CloudBasic cloudBasic, String appName, String backupSetName, String locale, String applicationType, Writer writer, boolean fileIsRestored, File xmlFile, RestoreFileRequest files) {
		return new CloudFileRestoreWriter(cloudBasic, appName, backupSetName, locale, applicationType, writer, fileIsRestored, xmlFile, files);
	}
}
