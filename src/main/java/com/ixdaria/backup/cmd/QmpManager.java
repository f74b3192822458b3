package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QmpManager
{
	/**
	 * Splits a ps line into a leading pid and the rest, allowing leading spaces; '  4711 socat
	 * ...' gives 4711.
	 */
	private static Pattern pidLinePattern = Pattern.compile("^\\s*(\\d+)\\s+(.*)$");
	protected static String executeKey = "execute";
	protected static String argumentsKey = "arguments";
	protected static String qmpKey = "QMP";
	protected static String returnKey = "return";
	protected static String errorKey = "error";
	final SshManager ssh;
	private final boolean closeSshOnStop;
	private final int vmId;
	private final String vmName;
	final Callback2 logger;
	/**
	 * Passed to killMatchingProcesses to decide whether the stop is logged, then cleared.
	 */
	volatile boolean ready = false;
	private SocatServerThread qmpServer = null;
	private NcClientThread qmpClient = null;
	/**
	 * Notified when a command is queued and on stop, so anything waiting on it can pick up
	 * pendingCommand or see terminated.
	 */
	final Object monitor = new Object();
	/**
	 * Taken both when a finished stdout line is parsed into responses and when readResponses
	 * removes one.
	 */
	private final Object responseLock = new Object();
	private final StringBuffer stdoutBuffer = new StringBuffer();
	private final StringBuffer stderrBuffer = new StringBuffer();
	private final ConcurrentLinkedQueue<JSONObject> responses = new ConcurrentLinkedQueue<JSONObject>();
	volatile boolean terminated = false;
	/**
	 * A non-null value blocks new commands until it is cleared, so at most one request is
	 * outstanding.
	 */
	volatile JSONObject pendingCommand = null;

	public QmpManager(SshManager ssh, boolean closeSshOnStop, int vmId, String vmName)
	{
		super();
		this.ssh = ssh;
		this.closeSshOnStop = closeSshOnStop;
		this.vmId = vmId;
		this.vmName = vmName;
		this.logger = ssh.getLogSink();
	}

	protected String getManagerName()
	{
		return "PveSshQmpManager";
	}

	final boolean isDebugEnabled()
	{
		return (this.logger != null && this.logger.isTimedOut(8));
	}

	protected void log(int level, Object data)
	{
		if (this.logger != null)
		{
			this.logger.onEvent(this, getManagerName(), level, data);
		}
	}

	private ForcedTask createTimedWait(String description, long lTimeout)
	{
		return createWait(description, lTimeout, true);
	}

	protected ForcedTask createDefaultWait(String description)
	{
		// 1000 * 60 * 5 gives 300000, five minutes, with the time limit flag off.
		long millis = 1000l * 60 * 5;
		return createWait(description, millis, false);
	}

	private ForcedTask createWait(String description, long millis, boolean bLimitTime)
	{
		// The third argument joins the manager name, VM id and description, for example
		// PveSshQmpManager-101@qmp-greeting.
		return new ForcedTask(this, "Wait", this.getManagerName() + "-" + this.getVmId() + "@" + description, 250, millis, false, bLimitTime, description);
	}

	/**
	 * Callers loop on this and throw their own timeout message on false. Each call also reports
	 * the wait to the logger at level 4.
	 */
	private boolean tryWait(ForcedTask w)
	{
		if (this.logger != null)
			this.logger.onEvent(this, this.getManagerName(), 4, w);
		if (w.isTimedOut()) // isExpired -> built CountdownTimer.isTimedOut (ForcedTask base: elapsed >= the wait time)
			return false;
		w.sleepForRetry(); // waitNext -> built CountdownTimer.sleepForRetry (sleeps the 250 ms step createTimedWait passes)
		return true;
	}

	public void stop()
	{
		// terminated is set first, so the sendCommand and readResponses loops end before the
		// threads are torn down.
		this.terminated = true;
		if (this.qmpClient != null)
			this.qmpClient.interrupt();
		if (this.qmpServer != null)
			this.qmpServer.interrupt();
		synchronized (this.monitor)
		{
			this.monitor.notifyAll();
		}
		if (this.qmpClient != null)
		{
			Sleeper s = new Sleeper();
			// Polls every 500 until the client thread reports it is no longer running.
			while (this.qmpClient.running)
				s.sleep(500);
			this.qmpClient = null;
		}
		if (this.qmpServer != null)
		{
			// Kills by the server's command text, waits, then deletes the socat log file, passed
			// as one quoted shell word.
			this.killSocatProcesses(this.qmpServer.command);
			new Sleeper().sleep(1000);
			try
			{
				ssh.exec("rm -rf -- " + shellQuote(this.getLogFileName()));
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			this.qmpServer = null;
		}
		if (this.closeSshOnStop)
			ssh.disconnect();
	}

	private void killSocatProcesses(String command)
	{
		killMatchingProcesses(ssh, command, ready);
		ready = false;
	}

	public static void killMatchingProcesses(SshManager ssh, String lookfor, boolean ready)
	{
		try
		{
			// Lists pid and arguments of processes on the remote host, keeps lines matching
			// lookfor as a grep pattern, drops the grep process itself and kill -9s each pid the
			// pattern parses. A failed kill is printed and the rest continue.
			for (String line : StringUtil.split(ssh.exec("ps --no-headers -xo pid,args | grep -e " + shellQuote(lookfor) + " | grep -v grep"), "\n"))
			{
				Matcher m = pidLinePattern.matcher(line);
				if (m.matches())
				{
					try
					{
						ssh.exec("kill -9 " + Integer.parseInt(m.group(1)));
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			}
			// Only a manager that had reached ready logs the stop.
			if (ready)
				ssh.log(0, "Process Stop: " + lookfor);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public int findFreePort()
	{
		// Takes the ports 49152-65535 that are missing from ss's TCP local-address column,
		// shuffles them and keeps one. The answer is parsed after trailing newlines are trimmed,
		// so an empty answer fails in parseInt.
		return Integer.parseInt(StringUtil.rTrim(ssh.exec("comm -23 <(seq 49152 65535 | sort) <(ss -Htan | awk '{{print $4}}' | cut -d':' -f2 | sort -u) | shuf | head -n 1"), "\n"));
	}

	public int getVmId()
	{
		return this.vmId;
	}

	public void start(long timeout, boolean debugFlag)
	{
		// A manager starts once; calling start while either thread exists throws IOException.
		if (this.qmpServer == null && this.qmpClient == null)
		{
			String host = "127.0.0.1";
			int port = this.findFreePort();
			this.qmpServer = new SocatServerThread(this, host, port, vmId, getLogFileName());
			this.qmpServer.start();
			ForcedTask w = createTimedWait("qmp-server-start", timeout);
			// Polls until the server thread is running or has recorded an error, which is thrown
			// after the loop.
			while (true)
			{
				if (!tryWait(w))
					throw sneakyThrow(new Exception("Timeout to wait qmp service server ready"));
				if (this.qmpServer.running || this.qmpServer.error != null)
					break;
			}
			if (this.qmpServer.error != null)
				throw sneakyThrow(this.qmpServer.error);
			// The client gets its own timeout window, separate from the server's.
			w = this.createTimedWait("qmp-client-start", timeout);
			this.qmpClient = new NcClientThread(this, host, port);
			this.qmpClient.start();
			while (true)
			{
				if (!tryWait(w))
					throw sneakyThrow(new Exception("Timeout to wait qmp service client ready"));
				if (this.qmpClient.running || this.qmpClient.error != null)
					break;
			}
			if (this.qmpClient.error != null)
				throw sneakyThrow(this.qmpClient.error);
			FlagPair flags = new FlagPair();
			// With a null request, readResponses collects lines until one has the QMP key, which
			// is the greeting, and logs no Execute line.
			List<JSONObject> jsons = this.readResponses(null, qmpKey, this.createTimedWait("qmp-greeting", timeout), flags);
			if (this.isDebugEnabled() || debugFlag)
				for (JSONObject r : jsons)
					this.log(0, r.toString());
			JSONObject request = new JSONObject();
			// QMP accepts other commands only after qmp_capabilities, whose reply carries the
			// return key.
			request.put(executeKey, "qmp_capabilities");
			this.sendCommand(request, returnKey, this.createTimedWait("qmp_capabilities", timeout), flags);
		}
		else
			throw sneakyThrow(new IOException("Connection already created"));
	}

	public List<JSONObject> sendCommandIgnoring(JSONObject request, String key, ForcedTask w, ClassDescMatcher[] ignored, FlagPair flags)
	{
		try
		{
			return this.sendCommand(request, key, w, flags);
		}
		catch (Throwable t)
		{
			// An ExecException that isUnhandled(ignored) reports as handled becomes an empty list;
			// any other throwable is rethrown unchanged.
			if (t instanceof ExecException && !((ExecException)t).isUnhandled(ignored))
				return new LinkedList<JSONObject>();
			throw t;
		}
	}

	/**
	 * synchronized, so callers on one manager queue behind each other; after stop it returns an
	 * empty list without sending.
	 */
	public synchronized List<JSONObject> sendCommand(JSONObject request, String key, ForcedTask w, FlagPair flags)
	{
		if (this.terminated)
			return new LinkedList<JSONObject>();
		if (this.qmpServer == null || !this.qmpServer.running)
			throw sneakyThrow(new IOException("Server is not running"));
		if (this.qmpClient == null || !this.qmpClient.running)
			throw sneakyThrow(new IOException("Client is not running"));
		if (this.qmpServer.error != null)
			throw sneakyThrow(this.qmpServer.error);
		// Only one request may be outstanding, and it must be cleared before its reply is read.
		if (this.pendingCommand != null)
			throw sneakyThrow(new IOException("Previous command is not executed"));
		this.pendingCommand = request;
		synchronized (this.monitor)
		{
			this.monitor.notifyAll();
		}
		// Ends when pendingCommand is null again or the manager terminates; the same wait w then
		// times the reply.
		while (!this.terminated && this.pendingCommand != null)
		{
			if (!tryWait(w))
				throw sneakyThrow(new Exception("Timeout to wait command '" + w.tag + "' to execute"));
		}
		List<JSONObject> jsons = this.readResponses(request, key, w, flags);
		if (this.isDebugEnabled())
			for (JSONObject r : jsons)
				this.log(0, r.toString());
		return jsons;
	}

	private List<JSONObject> readResponses(JSONObject request, String key, ForcedTask w, FlagPair flags)
	{
		List<JSONObject> jsons = new LinkedList<JSONObject>();
		// If terminated, returns whatever has been collected so far.
		while (!this.terminated)
		{
			if (this.qmpServer.error != null)
				throw sneakyThrow(this.qmpServer.error);
			if (this.responses.size() == 0)
			{
				if (!tryWait(w))
					throw sneakyThrow(new Exception("Timeout to get response for '" + w.tag + "'"));
			}
			else
			{
				// Each received line restarts the window, so a long reply times out only when
				// lines stop arriving.
				w.reset();

				JSONObject json = null;
				synchronized (this.responseLock)
				{
					json = this.responses.remove();
				}
				// A QMP error object ends the read: it is wrapped with vmId and the request,
				// logged when flags is null or flagTwo is set, and thrown, while later responses
				// stay queued.
				Object e = json.opt(errorKey);
				if (e != null)
				{
					ExecException ex = new ExecException(this.vmId, request, e);
					if (flags == null || flags.flagTwo)
						this.log(0, ex);
					throw sneakyThrow(ex);
				}
				jsons.add(json);
				// Lines without the key, such as QMP events, are kept and reading goes on.
				if (json.has(key))
					break;
			}
		}
		// The Execute line is logged after the reply, only for a real request and when flags is
		// null or flagOne is set.
		if ((flags == null || flags.flagOne) && request != null)
			this.log(0, "<" + this.vmId + "> Execute: " + request.toString());
		return jsons;
	}

	void onStdoutChar(char ch) // package access: NcClientThread's stdout stream FfClosure feeds it
	{
		// A newline completes one JSON line. Text that fails to parse is dropped and logged only
		// in debug, and the buffer is cleared either way.
		if (ch == '\n')
		{
			synchronized (responseLock)
			{
				String text = stdoutBuffer.toString();
				try
				{
					JSONObject json = new JSONObject(text);
					this.responses.add(json);
				}
				catch (Throwable t)
				{
					if (this.isDebugEnabled())
						log(0, new Exception(text + "", t));
				}
				stdoutBuffer.setLength(0);
			}
		}
		else
			stdoutBuffer.append(ch);
	}

	void onStderrChar(char ch) // package access: NcClientThread's stderr stream FfClosure2 feeds it
	{
		stderrBuffer.append(ch);
	}

	public static List<String> findSocatProcesses(SshManager ssh, int vmId)
	{
		List<String> list = new LinkedList<String>();
		for (String process : ssh.listProcesses())
		{
			// Keeps socat command lines that have a TCP listener with a bind address and connect
			// to this VM's QMP socket; vmId 101 needs UNIX-CONNECT:/var/run/qemu-server/101.qmp.
			if (process.contains("socat ") && process.contains(" TCP-LISTEN:"))
				if (process.contains(",bind="))
					if (process.contains(" UNIX-CONNECT:/var/run/qemu-server/" + vmId + ".qmp"))
						list.add(process);
		}
		return list;
	}

	public static String extractSocatCommand(String process, String logFileName)
	{
		// Returns the text after -lf up to the first .log, only when -lf is past position 0, .log
		// follows it and the result contains _socat. A process with -lf web_socat101.log and that
		// same logFileName gives web_socat101.log.
		String LF = " -lf " + logFileName;
		String ext = ".log";
		int i = process.indexOf(LF);
		int j = process.indexOf(ext);
		if (i > 0 && j > i)
		{
			String command = process.substring(i + " -lf ".length(), j + ext.length());
			if (command.contains("_socat"))
				return command.trim();
		}
		return null;
	}

	public static String extractVmName(String commandLine)
	{
		// Returns the text before the first _socat; _socat at index 0 gives null.
		if (commandLine.endsWith(".log"))
		{
			int i = commandLine.indexOf("_socat");
			if (i > 0)
				return commandLine.substring(0, i);
		}
		return null;
	}

	private String getLogFileName()
	{
		// vmName web and vmId 101 give web_socat101.log, which extractVmName maps back to web.
		return this.vmName + "_socat" + this.vmId + ".log";
	}

	// Wraps a value in single quotes for use as one shell word
	private static String shellQuote(String value)
	{
		// Each embedded quote becomes '\'' so the quoting ends, escapes it and reopens: it's gives
		// 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the original throwable propagates unwrapped; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T)thrown;
	}
}
