/*
 * Runs as a separate thread that merges one uploaded SCP chunk into its remote file by running a
 * shell command over the manager's SSH session. ScpOutputStream.flush starts one for each chunk
 * after the first. A failure is stored in the stream's shared error field only when none is stored
 * yet. The finally block always notifies the stream so that its close can stop waiting.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FatalExpt;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.io.InputStream;

class ScpAppender implements Runnable
{
	private ScpOutputStream scpOutputStream;
	private String remotePath;
	private String fileName;
	/**
	 * Number of the chunk to merge; it selects the same temporary name that flush uploaded this
	 * chunk under.
	 */
	private int flushCount;
	final ScpManager scpManager;

	ScpAppender(
			ScpManager aScpManager,
			ScpOutputStream scpOutputStream,
			String remotePath,
			String fileName,
			int flushCount
	)
	{
		this.scpManager = aScpManager;
		this.scpOutputStream = scpOutputStream;
		this.remotePath = remotePath;
		this.fileName = fileName;
		this.flushCount = flushCount;
	}

	@Override
	public void
	run()
	{
		// Appends the uploaded temporary part to the destination file and removes the part.
		try {
			ChannelExec channel = (ChannelExec) scpManager.session.openChannel("exec");
			String lEscapedRemotePath = scpManager.escapeShell(remotePath);
			String lEscapedDstAbsPath = scpManager.escapeShell(fileName);
			String command = "cd " + lEscapedRemotePath + "\n";
			// For a nonzero count this is the name plus ".tmp." and the count, e.g. "data.bin"
			// with count 3 gives "data.bin.tmp.3".
			String lTempFilePath = ScpManager.access$6500(scpManager, fileName, flushCount);
			String lEscapedTempFileName = scpManager.escapeShell(lTempFilePath);
			// The && runs rm only when cat succeeds, so a part that fails to append stays on the
			// server.
			command += "cat " + lEscapedTempFileName + " >> " + lEscapedDstAbsPath + " && ";
			command += "rm " + lEscapedTempFileName + "\n";
			channel.setCommand(command);
			channel.connect();
			try {
				InputStream is = channel.getInputStream();
				try {
					// Waits for the command's first output byte or its end; a first byte of 1 or 2
					// makes checkAck throw, and the catch below handles it.
					ScpManager.access$6300(scpManager, is);
				} finally {
					is.close();
				}
			}
			finally {
				channel.disconnect();
			}

		} catch (JSchException e) {
			String lMsg = "[ScpManager.Appender.JSchException] " + e.getMessage();
			// Keeping only the first error stops a later failure from hiding the cause; write,
			// flush and close rethrow it.
			if (scpOutputStream.error == null)
				scpOutputStream.error = new FatalExpt(lMsg, e);

		} catch (IOException e) {
			String lMsg = "[ScpManager.Appender.IOException] " + e.getMessage();
			if (scpOutputStream.error == null)
				scpOutputStream.error = new CloudException(lMsg, e);

		} finally {
			// notifyAll needs the stream's monitor; it wakes close, which waits on the stream in
			// 500 ms steps while the thread runs.
			synchronized (scpOutputStream) {
				scpOutputStream.notifyAll();
			}
		}
	}
}
