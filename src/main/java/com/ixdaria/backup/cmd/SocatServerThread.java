package com.ixdaria.backup.cmd;

import java.io.InterruptedIOException;

/**
 * Runs socat over SSH, bridging a TCP listener on host:port to the QEMU QMP unix socket of the
 * given vm.
 */
class SocatServerThread
	extends Thread {
	//////////////////////////////////////////////////////////////////////

	final QmpManager owner;
	
	/*
	 * The command executed by the thread.
	 */
	final String command;

	/*
	 * Flag indicating whether the server thread is currently running.
	 */
	volatile boolean running = false;

	/*
	 * The error raised by the server thread.
	 */
	volatile Throwable error = null;

//////////////////////////////////////////////////////////////////////
// Constructors

	SocatServerThread(QmpManager owner, String host, int port, int vm, String log)
	{
		super(owner.getManagerName() + "-server");
		this.owner = owner;

		this.command = "socat -lf " + log + " TCP-LISTEN:" + port
			+ ",bind=" + host + " UNIX-CONNECT:/var/run/qemu-server/"
			+ vm + ".qmp";
	}

//////////////////////////////////////////////////////////////////////
// Runnable methods

	@Override
	public void run() {
		running = true;

		try {
			if (owner.logger != null) {
				owner.logger.onEvent(this, /* logMessage -> Callback2.onEvent (the QmpManager log sink; a String is logged as is) */ owner.getManagerName(),
					0, "Process Start: " + command);
			}
			// ready is set just before the blocking execute call, so it marks the attempt to
			// start, not confirmed listening.
			owner.ready = true;
			// Blocks until the remote socat process ends.
			owner.ssh.exec(command); // execute(cmd) -> built SshManager.exec(cmd) (= execute(cmd, false): fails on error output)
			if (owner.logger != null) {
				owner.logger.onEvent(this, /* logMessage -> Callback2.onEvent (the QmpManager log sink; a String is logged as is) */ owner.getManagerName(),
					0, "Process End: " + command);
			}
		} catch (Throwable e) {
			// An interrupted I/O cause is treated as a normal stop: nothing is logged, no error is
			// kept, and running stays true because the method returns early.
			if (e.getCause() instanceof InterruptedIOException) {
				return;
			}
			if (owner.logger != null) {
				owner.logger.onEvent(this, /* logError -> Callback2.onEvent (a Throwable is logged with its detail) */ owner.getManagerName(), 0,
					new Exception("Process EndE: " + command, e));
			}
			error = e;
		}

		running = false;
	}

//////////////////////////////////////////////////////////////////////

}
