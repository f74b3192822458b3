/*
 * Runs an nc client over an SSH exec channel to the given host and port, and acts as the writer
 * for QMP commands. It waits on the owner's monitor, sends whatever owner.pendingCommand holds,
 * clears it, and repeats until owner.terminated is set. It then sends ctrl-c, releases the
 * channel, and records any failure in error. The running flag is set when run starts and cleared
 * when it ends.
 */
package com.ixdaria.backup.cmd;

import com.jcraft.jsch.ChannelExec;

import java.io.PrintWriter;

class NcClientThread
	extends Thread {
	//////////////////////////////////////////////////////////////////////

	final QmpManager owner;

	/*
	 * Quiet flag.
	 */
	private final boolean quiet = false;

	/*
	 * The nc/netcat command.
	 */
	private final String command;

	/*
	 * Flag indicating whether the thread is currently running.
	 */
	volatile boolean running = false;

	/*
	 * The error raised by the thread.
	 */
	volatile Throwable error = null;

//////////////////////////////////////////////////////////////////////
// Constructors

	NcClientThread(QmpManager owner, String host, int port) {
		super(owner.getManagerName() + "-client");
		this.owner = owner;

		command = "nc " + host + " " + port;
	}

//////////////////////////////////////////////////////////////////////
// Runnable methods

	@Override
	public void run() {
		running = true;

		try {
			ChannelExec ch = owner.ssh.openExecChannel(command, false);
			try {
				ch.setOutputStream(new FfClosure(this));

				ch.setErrStream(new FfClosure2(this));

				PrintWriter out = new PrintWriter(ch.getOutputStream(), true);
				// The JSch connect timeout is in milliseconds, so 300000 allows five minutes.
				ch.connect(300000);

				while (!owner.terminated) {
					synchronized (owner.monitor) {
						try {
							// Each wake-up rechecks terminated and pendingCommand, and a notify
							// with no pending command just loops back to wait.
							owner.monitor.wait();
						} catch (InterruptedException e) {
						}
					}

					if (owner.pendingCommand == null) {
						continue;
					}

					String cmd = owner.pendingCommand.toString();
					if (owner.isDebugEnabled()) {
						owner.log(0, "Qmp <" + cmd + ">");
					}

					// The command text is written as-is, with no line ending added.
					out.print(cmd);
					out.flush();

					// The command is cleared only after it is sent, so a later notify does not
					// send it again.
					owner.pendingCommand = null;
				}

				// send ctrl-c
				out.print((char)0x03);
				out.flush();
			} finally {
				owner.ssh.releaseExecChannel(ch); // releaseChannel -> built SshManager.releaseExecChannel (pairs with openExecChannel)
			}
		} catch (Throwable e) {
			// Every failure, errors included, ends up in error instead of escaping the thread, and
			// running is still cleared below.
			error = e;
		}

		running = false;
	}

//////////////////////////////////////////////////////////////////////

}
