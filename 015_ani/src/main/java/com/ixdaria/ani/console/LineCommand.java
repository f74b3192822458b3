package com.ixdaria.ani.console;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.ani.util.WinProcess;
import com.ixdaria.ani.util.WinProcessInfo;
import com.ixdaria.ani.util.WindowsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs command lines in separate processes, adapting the invocation to the current operating system.
 */
public class LineCommand {
    /**
     * <code>MAX_WAIT_FOR_9XME</code> is the maximum waiting time in milliseconds for the stream readers to finish on
     * Windows 95/98/Me.
     */
    protected static final long MAX_WAIT_FOR_9XME = 15000;

    /**
     * <code>SLEEP_INTERVAL</code> is the sleep interval in milliseconds.
     */
    protected static final long SLEEP_INTERVAL = 500;

    /**
     * <code>WAIT_FOR_START_INTERVAL</code> is the wait interval in milliseconds for process start.
     */
    protected static final long WAIT_FOR_START_INTERVAL = SLEEP_INTERVAL / 4;

    public static final int TIMEOUT_EXIT_CODE = -10;

    /**
     * <code>OS_NAME</code> is <code>System.getProperty("os.name")</code>.
     */
    protected static final String OS_NAME = System.getProperty("os.name");

    /**
     * <code>IS_NETWARE</code> is the <code>boolean</code> whether NetWare specific handling is allowed.
     */
    protected static final boolean IS_NETWARE = isNetWare(OS_NAME);

    /**
     * <code>IS_LINUX_RELATED</code> is the <code>boolean</code> whether Linux specific handling is allowed.
     */
    protected static final boolean IS_LINUX_RELATED = isLinuxRelated(OS_NAME);

    /**
     * <code>IS_MAC</code> is the <code>boolean</code> whether Mac specific handling is allowed.
     */
    protected static final boolean IS_MAC = isMac(OS_NAME);

    /**
     * <code>IS_WINDOWS</code> is the <code>boolean</code> whether Windows specific handling is allowed.
     */
    protected static final boolean IS_WINDOWS = isWindows(OS_NAME);

    /**
     * <code>IS_WIN95</code> is the <code>boolean</code> whether Windows 95 specific handling is allowed.
     */
    protected static final boolean IS_WIN95 = IS_WINDOWS && OS_NAME.indexOf("95") != -1;

    /**
     * <code>IS_WIN98</code> is the <code>boolean</code> whether Windows 98 specific handling is allowed.
     */
    protected static final boolean IS_WIN98 = IS_WINDOWS && OS_NAME.indexOf("98") != -1;

    /**
     * <code>IS_WINME</code> is the <code>boolean</code> whether Windows ME specific handling is allowed.
     */
    protected static final boolean IS_WINME = IS_WINDOWS && OS_NAME.indexOf("Me") != -1;

    /**
     * <code>IS_WIN9XME</code> is the <code>boolean</code> whether Windows 95/98/ME is specific handling is allowed.
     */
    protected static final boolean IS_WIN9XME = IS_WIN95 || IS_WIN98 || IS_WINME;

    /**
     * Answer whether the specified operating system is AIX.
     * <code>true</code> to indicate that the specified operating system is AIX; <code>false</code> otherwise.
     */
    private static boolean isAix(String os) {
        return os != null && os.startsWith("AIX");
    }

    /**
     * Answer whether the specified operating system is Free BSD.
     * <code>true</code> to indicate that the specified operating system is Free BSD; <code>false</code> otherwise.
     */
    private static boolean isFreeBsd(String os) {
        return os != null && os.startsWith("FreeBSD");
    }

    /**
     * Answer whether the specified operating system is HPUX.
     * <code>true</code> to indicate that the specified operating system is HPUX; <code>false</code> otherwise.
     */
    private static boolean isHpUx(String os) {
        return os != null && os.startsWith("HP-UX");
    }

    /**
     * Answer whether the specified operating system is some Linux.
     * <code>true</code> to indicate that the specified operating system is Linux; <code>false</code> if it is not Linux.
     */
    private static boolean isLinux(String os) {
        return os != null && os.startsWith("Linux");
    }

    /**
     * Answer whether the specified operating system is Mac.
     * <code>true</code> to indicate that the specified operating system is Mac; <code>false</code> if it is not Mac.
     */
    private static boolean isMac(String os) {
        return os != null && os.startsWith("Mac");
    }

    /**
     * Answer whether the specified operating system is Net BSD.
     * <code>true</code> to indicate that the specified operating system is Net BSD; <code>false</code> otherwise.
     */
    private static boolean isNetBsd(String os) {
        return os != null && os.startsWith("NetBSD");
    }

    /**
     * Answer whether the specified operating system is NetWare.
     * <code>true</code> to indicate that the specified operating system is NetWare; <code>false</code> otherwise.
     */
    private static boolean isNetWare(String os) {
        return os != null && os.startsWith("NetWare");
    }

    /**
     * Answer whether the specified operating system is Open BSD.
     * <code>true</code> to indicate that the specified operating system is Open BSD; <code>false</code> otherwise.
     */
    private static boolean isOpenBsd(String os) {
        return os != null && os.startsWith("OpenBSD");
    }

    /**
     * Answer whether the specified operating system is Open Server.
     * <code>true</code> to indicate that the specified operating system is Open Server; <code>false</code> otherwise.
     */
    private static boolean isOpenServer(String os) {
        return os != null && os.startsWith("OpenServer");
    }

    /**
     * Answer whether the specified operating system is Solaris.
     * <code>true</code> to indicate that the specified operating system is Solaris; <code>false</code> otherwise.
     */
    private static boolean isSolaris(String os) {
        return os != null && os.startsWith("Solaris");
    }

    /**
     * Answer whether the specified operating system is Sun OS.
     * <code>true</code> to indicate that the specified operating system is Sun OS; <code>false</code> otherwise.
     */
    private static boolean isSunOs(String os) {
        return os != null && os.startsWith("SunOS");
    }

    /**
     * Answer whether the specified operating system is UNIX SV.
     * <code>true</code> to indicate that the specified operating system is UNIX SV; <code>false</code> otherwise.
     */
    private static boolean isUnixSv(String os) {
        return os != null && os.startsWith("UNIX_SV");
    }

    /**
     * Answer whether the specified operating system is UNIX.
     * <code>true</code> to indicate that the specified operating system is UNIX; <code>false</code> otherwise.
     */
    private static boolean isUnix(String os) {
        return os != null
            && (os.startsWith("Unix")
                || isAix(os)
                || isOpenServer(os)
                || isHpUx(os)
                || isSolaris(os)
                || isSunOs(os)
                || isUnixSv(os));
    }

    /**
     * Answer whether the specified operating system is Linux related (Linux, Unix, FreeBSD, OpenBSD, and NetBSD).
     * <code>true</code> to indicate that the specified operating system is Linux related; <code>false</code>
     * otherwise.
     */
    private static boolean isLinuxRelated(String os) {
        return isLinux(os) || isUnix(os) || isFreeBsd(os) || isOpenBsd(os) || isNetBsd(os);
    }

    /**
     * Answer whether the specified operating system is Windows.
     * <code>true</code> to indicate that the specified operating system is Windows; <code>false</code> otherwise.
     */
    private static boolean isWindows(String os) {
        return os != null && os.startsWith("Windows");
    }

    /**
     * Executes the specified string command in a separate process.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @return the created <CODE>Process</CODE> object.
     * @throws IOException
     *             if an I/O error occurs.
     * @see java.lang.Runtime#exec(java.lang.String, java.lang.String[], java.io.File)
     */
    public static Process createProcess(String[] commands, String[] environment, File dir) throws IOException {
        return createProcess(commands, environment, dir, null, null, null);
    }

    /**
     * Executes the specified string command in a separate process.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @return the created <CODE>Process</CODE> object.
     * @throws IOException
     *             if an I/O error occurs.
     * @see java.lang.Runtime#exec(java.lang.String, java.lang.String[], java.io.File)
     */
    public static Process createProcess(
            String[] commands,
            String[] environment,
            File dir,
            String username,
            String password,
            String domain)
            throws IOException {
        boolean executeAs = username != null && password != null && domain != null;

        if (executeAs && WindowsUtil.IS_SUPPORTED == false)
            throw new IOException("[LineCommand.createProcess] WindowsUtil not supported for ExecuteAs operation");

        if (dir != null && dir.exists() == false)
            dir = null;

        Process process = null;

        if (executeAs) {
            /* Windows Code */
            String workingDir = dir == null ? "" : dir.getAbsolutePath();
            StringBuffer commandLine = new StringBuffer();

            for (int i = 0; i < commands.length; i++) {
                String item = commands[i];

                if (item.indexOf(' ') == -1)
                    commandLine.append(item).append(" ");
                else
                    commandLine.append("\"").append(item.indexOf('"') == -1 ? item : StringUtil.StringReplace(item, "\"", "\\\"")).append("\"").append(" ");
            }

            try {
                WindowsUtil win = new WindowsUtil();
                String cmdline = commandLine.toString();
                WinProcess wp = win.createProcessAsUser(null, cmdline, environment, workingDir, username, password, domain);
                process = new LineCommand$ProcessWithCmd(wp, cmdline);

            } catch (IOException ioe) {
                String errMsg = ioe.getMessage();

                if (errMsg != null && errMsg.indexOf("Failed to LogonUser") != -1)
                    throw new LineCommand$ImpersonationFailedExpt(errMsg);
                else
                    throw ioe;
            }
        } else {
            String[] actualCmds = commands;

            if (IS_WINDOWS) {
                /* Windows Code */
                if (commands[0].toLowerCase().endsWith(".exe") == false && commands[0].toLowerCase().endsWith(".com") == false) {
                    String[] prefixCmds = { IS_WIN9XME == true ? "command.com" : "cmd.exe", "/C" };
                    actualCmds = mergeArg(prefixCmds, commands);
                }
            } else if (IS_LINUX_RELATED) {
                /* Linux Code */
                if (commands[0].toLowerCase().endsWith(".sh")) {
                    String[] prefixCmds = { "sh" };
                    actualCmds = mergeArg(prefixCmds, commands);
                }
            } else if (IS_MAC) {
                /* Mac Code */
                if (commands[0].toLowerCase().endsWith(".sh")) {
                    String[] prefixCmds = { "sh" };
                    actualCmds = mergeArg(prefixCmds, commands);
                }
            } else if (IS_NETWARE) {
                /* Netware Code */
            }

            process = Runtime.getRuntime().exec(actualCmds, environment, dir);
            process = new LineCommand$ProcessWithCmd(process, actualCmds);
        }

        return process;
    }

    /**
     * Executes the specified tokens for starting in a separate process.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param session
     *            the specified session ID.
     * @return the created <CODE>Process</CODE> object.
     * @throws IOException
     *             if an I/O error occurs.
     * @see java.lang.Runtime#exec(java.lang.String, java.lang.String[], java.io.File)
     */
    protected static Process createProcess(String[] commands, String[] environment, File dir, long session)
            throws IOException {
        if (WindowsUtil.IS_SUPPORTED == false)
            throw new IOException("[LineCommand.createProcess] WindowsUtil not supported for ExecuteAs operation");

        if (dir != null && dir.exists() == false)
            dir = null;

        String workingDir = dir == null ? "" : dir.getAbsolutePath();
        StringBuffer commandLine = new StringBuffer();

        for (int i = 0; i < commands.length; i++) {
            String item = commands[i];

            if (item.indexOf(' ') == -1)
                commandLine.append(item).append(" ");
            else
                commandLine.append("\"").append(item.indexOf('"') == -1 ? item : StringUtil.StringReplace(item, "\"", "\\\"")).append("\"").append(" ");
        }

        WindowsUtil win = new WindowsUtil();
        return win.createProcessAsUserSession(null, commandLine.toString(), environment, workingDir, session);
    }

    /**
     * Executes the specified single string command in a separate process.
     * 
     * @param command
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String, String[], File, boolean)
     */
    public static LineCommand$Output execute(String command, String[] environment, File dir) throws IOException,
            InterruptedException {
        return execute(command, environment, dir, true);
    }

    /**
     * Executes the specified single string command in a separate process.
     * 
     * @param command
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param callback
     *            the specified listener for event callback.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String, String[], File, LineCommandEvent, long)
     */
    public static LineCommand$Output execute(String command, String[] environment, File dir, LineCommandEvent callback)
            throws IOException, InterruptedException {
        return execute(command, environment, dir, callback, -1);
    }

    /**
     * Executes the specified single string command in a separate process.
     * 
     * @param command
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param callback
     *            the specified listener for event callback.
     * @param timeout
     *            the specified timeout.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     */
    public static LineCommand$Output execute(String command, String[] environment, File dir, LineCommandEvent callback, long timeout)
            throws IOException, InterruptedException {
        return execute(splitArg(command), environment, dir, callback, true, null, timeout);
    }

    /**
     * Executes the specified single string command in a separate process, and allows to feed input to it.
     * 
     * @param command
     *            the specified single string command.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param input
     *            the specified content to be fed to input.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String, String[], File, boolean)
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(String command, String[] environment, File dir, String input)
            throws IOException, InterruptedException {
        return execute(command, environment, dir, true, input);
    }

    /**
     * Executes the specified string command in a separate process.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean)
     */
    public static LineCommand$Output execute(String[] commands, String[] environment, File dir) throws IOException,
            InterruptedException {
        return execute(commands, environment, dir, null, null, null, true, null);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param input
     *            the specified content to be fed to input.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String, String[], File, boolean)
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(String[] commands, String[] environment, File dir, String input)
            throws IOException, InterruptedException {
        return execute(commands, environment, dir, null, null, null, true, input);
    }

    /**
     * Executes the specified string command in a separate process.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean)
     */
    public static LineCommand$Output execute(
            String[] commands,
            String[] environment,
            File dir,
            String username,
            String password,
            String domain)
            throws IOException, InterruptedException {
        return execute(commands, environment, dir, username, password, domain, null);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @param input
     *            the specified content to be fed to input.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean)
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        String username,
        String password,
        String domain,
        String input)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, username, password, domain, true, input);
    }

    /**
     * Executes the specified single string command in a separate process.
     * <p>
     * <code>readStreams</code> is an optimization parameter to stop reading the streams if the outputs are not needed.
     * </p>
     * 
     * @param command
     *            the specified single string command.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean, String)
     */
    public static LineCommand$Output execute(String command, String[] environment, File dir, boolean readStreams)
            throws IOException, InterruptedException {
        return execute(command, environment, dir, readStreams, null);
    }

    /**
     * Executes the specified single string command in a separate process, and allows to feed input to it.
     * <p>
     * <code>readStreams</code> is an optimization parameter to stop reading the streams if the outputs are not needed.
     * </p>
     * <p>
     * Sometimes, some inputs are needed for non-interactive operation, <code>input</code> can be used. It is fed to the
     * process through <code>writeToConsole(Process, String)</code>.
     * </p>
     * 
     * @param command
     *            the specified single string command.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean, String)
     */
    public static LineCommand$Output execute(String command, String[] environment, File dir, boolean readStreams, String input)
            throws IOException, InterruptedException {
        return execute(splitArg(command), environment, dir, readStreams, input);
    }

    /**
     * Executes the specified string command in a separate process.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean, String)
     */
    public static LineCommand$Output execute(String[] commands, String[] environment, File dir, boolean readStreams)
            throws IOException, InterruptedException {
        return execute(commands, environment, dir, null, null, null, readStreams, null);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean, String)
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        boolean readStreams,
        String input)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, null, null, null, readStreams, input);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param callback
     *            the specified listener for event callback.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @param timeout
     *            the specified timeout.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        LineCommandEvent callback,
        boolean readStreams,
        String input,
        long timeout)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, callback, null, null, null, readStreams, input, timeout);
    }

    /**
     * Executes the specified string command in a separate process.
     * <P>
     * <code>readStreams</code> is an optimization parameter to stop reading the streams if the outputs are not needed.
     * </P>
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        String username,
        String password,
        String domain,
        boolean readStreams)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, username, password, domain, readStreams, null);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * <P>
     * <code>readStreams</code> is an optimization parameter to stop reading the streams if the outputs are not needed.
     * </P>
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean)
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        String username,
        String password,
        String domain,
        boolean readStreams,
        String input)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, username, password, domain, readStreams, input, null);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param event
     *            the listener of the event that will be raised during a <code>LineCommand</code> execution.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @param timeout
     *            the specified timeout.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        LineCommandEvent event,
        String username,
        String password,
        String domain,
        boolean readStreams,
        String input,
        long timeout)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, event, username, password, domain, readStreams, input, null, timeout);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * <P>
     * <code>readStreams</code> is an optimization parameter to stop reading the streams if the outputs are not needed.
     * </P>
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @param charset
     *            the specified charset of output stream.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #execute(String[], String[], File, String, String, String, boolean)
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        String username,
        String password,
        String domain,
        boolean readStreams,
        String input,
        String charset)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, null, username, password, domain, readStreams, input, charset);
    }

    /**
     * Executes the specified string command in a separate process, and allows to feed input to it.
     * <P>
     * <code>readStreams</code> is an optimization parameter to stop reading the streams if the outputs are not needed.
     * </P>
     * 
     * @param commands
     *            the specified single string commands.
     * @param environment
     *            array of strings, each element of which has environment variable settings in the format <I>name</I>=
     *            <I>value</I>, or <CODE>null</CODE> if the subprocess should inherit the environment of the current
     *            process.
     * @param dir
     *            the working directory of the subprocess, or <CODE>null</CODE> if the subprocess should inherit the
     *            working directory of the current process.
     * @param event
     *            the listener of the event that will be raised during a <code>LineCommand</code> execution.
     * @param username
     *            the specified user name for execute as operation.
     * @param password
     *            the specified password for execute as operation.
     * @param domain
     *            the specified domain for execute as operation.
     * @param readStreams
     *            whether getting the standard and error outputs.
     * @param input
     *            the specified content to be fed to input.
     * @param charset
     *            the specified charset of output stream.
     * @return the execution messages.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws InterruptedException
     *             if current thread has been interrupted.
     * @see #writeToConsole(Process, String)
     */
    public static LineCommand$Output execute(
        String[] commands,
        String[] environment,
        File dir,
        LineCommandEvent event,
        String username,
        String password,
        String domain,
        boolean readStreams,
        String input,
        String charset)
        throws IOException, InterruptedException {
        return execute(commands, environment, dir, event, username, password, domain, readStreams, input, charset, -1);
    }

    public static LineCommand$Output execute(
            String[] commands, String[] environment, File dir,
            LineCommandEvent callbackEvent,
            String username, String password, String domain,
            boolean readStreams, String input, String charset, long timeout)
            throws IOException, InterruptedException {
        // The process is created before any stream reader exists, so a creation failure throws
        // straight to the caller and leaves no listener registered.
        Process p = createProcess(commands, environment, dir, username, password, domain);
        return execute(p, callbackEvent, readStreams, input, charset, timeout);
    }

    /**
     * Waits for the specified process and collects its outputs. With a positive <code>timeout</code> in milliseconds,
     * a process still running afterwards is terminated and <code>TIMEOUT_EXIT_CODE</code> is returned as exit code.
     */
    public static LineCommand$Output execute(
        Process process,
        LineCommandEvent callbackEvent,
        boolean readStreams,
        String input,
        String charset,
        long timeout)
        throws IOException, InterruptedException {
        // The two reader threads add to this one object at the same time, so its collections have
        // to accept concurrent adds.
        LineCommand$Output output = new LineCommand$Output();

        /*
         * Set when the stream readers have to stop, e.g. when the process is terminated.
         */
        AtomicBoolean stopped = new AtomicBoolean(false);

        Thread readErrorStream = new Thread("[LineCommand.execute][ReadErrorStream][3]") {
            @Override
            public void run() {
                String msg = null;

                InputStream stream = process.getErrorStream();

                if (stream == null)
                    return;

                try {
                    // With no charset the platform default decoding is used, so non-ASCII output
                    // may come out garbled unless a charset is passed.
                    BufferedReader br = new BufferedReader(charset != null ? new InputStreamReader(stream, charset) : new InputStreamReader(stream));

                    try {
                        while ((msg = br.readLine()) != null) {
                            if (stopped.get())
                                break;
                            output.addErrorMessage(msg);
                        }
                    } catch (IOException ex) {
                        output.addErrorMessage(ex.getMessage());
                    } finally {
                        try {
                            br.close();
                        } catch (IOException ex) {
                            output.addErrorMessage(ex.getMessage());
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };

        Thread readOutputStream = new Thread("[LineCommand.execute][ReadOutputStream][3]") {
            @Override
            public void run() {
                String msg = null;

                InputStream stream = process.getInputStream();

                if (stream == null)
                    return;

                try {
                    BufferedReader br = new BufferedReader(charset != null ? new InputStreamReader(stream, charset) : new InputStreamReader(stream));

                    try {
                        while ((msg = br.readLine()) != null) {
                            if (stopped.get())
                                break;
                            output.addOutputMessage(msg);
                        }
                    } catch (IOException ex) {
                        output.addOutputMessage(ex.getMessage());
                    } finally {
                        try {
                            br.close();
                        } catch (IOException ex) {
                            output.addOutputMessage(ex.getMessage());
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };

        // This listener lets another thread end the run: firing the event kills the process, and
        // if the Windows kill path throws, destroy() is used instead.
        LineCommandEvent$Listener callback = null;

        if (callbackEvent != null) {
            callback = new LineCommandEvent$Listener() {
                @Override
                public void doInterrupt() {
                    try {
                        terminateProcess(readErrorStream, readOutputStream, process, stopped, true);
                    } catch (IOException e) {
                        process.destroy();
                    }
                }
            };

            callbackEvent.addListener(callback);
        }

        Idle idle = new Idle();
        int iExitCode = -1;

        try {
            // Sleeps before the readers start and again after, giving the process and the reader
            // threads time to come up before input is written.
            idle.sleep(WAIT_FOR_START_INTERVAL);

            if (readStreams) {
                readErrorStream.start();
                readOutputStream.start();

                idle.sleep(WAIT_FOR_START_INTERVAL);
            }

            /* Feed the optional input to the process */
            writeToConsole(process, input);

            // A timeout of zero or below means waiting with no limit through waitFor().
            if (timeout > 0) {
                // Set first so that if the loop ends without exitValue() succeeding, the timeout
                // code is what gets reported.
                iExitCode = TIMEOUT_EXIT_CODE;

                long start = System.nanoTime();
                long timeoutNano = TimeUnit.MILLISECONDS.toNanos(timeout);
                long nanosLeft = timeoutNano;

                do {
                    try {
                        iExitCode = process.exitValue();
                        break;  // the process has terminated
                    } catch (IllegalThreadStateException e2) {
                        if (nanosLeft > 0)
                            Thread.sleep(Math.min(TimeUnit.NANOSECONDS.toMillis(nanosLeft) + 1, 100));  // delay for the hope that the process may be finished already
                    }
                    // The time left is taken from a monotonic clock, so changes to the wall clock
                    // neither lengthen nor shorten the wait.
                    nanosLeft = timeoutNano - (System.nanoTime() - start);
                } while (nanosLeft > 0);

                // If the process exits with exit code -10 on its own, it looks the same as a
                // timeout and terminateProcess is still called.
                if (iExitCode == TIMEOUT_EXIT_CODE && process != null)
                    terminateProcess(readErrorStream, readOutputStream, process, stopped, true);
            } else // if there is no time-out
                iExitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            try {
                terminateProcess(readErrorStream, readOutputStream, process, stopped, true);
            } catch (IOException e2) {
                process.destroy();
            }
            throw e;
        } finally {
            // The native handles are closed and the listener is removed even when waiting throws,
            // so a later interrupt event cannot reach a finished run.
            closeProcessHandles(process);
            if (callbackEvent != null && callback != null) {
                callbackEvent.removeListener(callback);
            }
        }

        // Waits for the readers to drain what is left of the output. On Windows 9x/Me the wait is
        // capped at 15000/500 = 30 rounds of sleep; on other systems it waits until both readers
        // end or the run is stopped.
        int i = 0;
        boolean isReadThreadRunning = readErrorStream.isAlive() || readOutputStream.isAlive();
        boolean stoppedCompleted = !stopped.get();
        boolean nt9xmeTimeout = !IS_WIN9XME || i <= (MAX_WAIT_FOR_9XME / SLEEP_INTERVAL);

        while (isReadThreadRunning && stoppedCompleted && nt9xmeTimeout) {
            idle.sleep(SLEEP_INTERVAL);

            i++;

            isReadThreadRunning = readErrorStream.isAlive() || readOutputStream.isAlive();
            stoppedCompleted = !stopped.get();
            nt9xmeTimeout = !IS_WIN9XME || i <= (MAX_WAIT_FOR_9XME / SLEEP_INTERVAL);
        }

        // The exit code is set only after the drain, so it is missing if an exception was thrown
        // earlier.
        output.setExitCode(iExitCode);

        return output;
    }

    /**
     * Stops the stream readers and terminates the process. On Windows, the <code>cmd.exe</code> processes running the
     * same command line are killed with their child processes; unless <code>killall</code>, only the first one.
     */
    static void terminateProcess(Thread readErrorStream, Thread readOutputStream, Process process, AtomicBoolean stopped, boolean killall) throws IOException {
        if (readErrorStream != null)
            readErrorStream.interrupt();
        if (readOutputStream != null)
            readOutputStream.interrupt();

        // The flag is set even when process is null, so the readers and the drain loop still stop.
        stopped.set(true);

        if (process == null)
            return;

        // For a wrapped process on Windows, only the matching cmd.exe processes are killed and
        // destroy() is not called. If there is no match, destroy() is used instead.
        if (SystemInfo.IS_WINDOWS && process instanceof LineCommand$ProcessWithCmd) {
            WindowsUtil winutil = new WindowsUtil();
            ArrayList<WinProcessInfo> alInfo = null;
            boolean killed = false;

            try {
                alInfo = winutil.getProcessInfo("cmd.exe");
            } catch (Exception e) {
                System.out.println("[LineCommand.terminateProcess] Fail to get process info from cmd.exe, Error=" + e.getMessage());
            }

            if (alInfo == null) {
                System.out.println("[LineCommand.terminateProcess] alInfo is null");
                // If the process list cannot be read, the process is destroyed directly.
                process.destroy();
                return;
            }

            String cmdlineFind = ((LineCommand$ProcessWithCmd) process).b;

            for (WinProcessInfo info : alInfo) {
                long lProcessId = info.lProcessId;
                String cmdline = winutil.getProcessCommandLineArguments(lProcessId, false);

                // A process matches only when its command line is exactly equal to the stored one,
                // with no trimming or case folding.
                if (cmdline != null && !cmdline.isEmpty() && cmdlineFind != null && cmdlineFind.equals(cmdline)) {
                    // The /T option also kills the whole child tree of the matched cmd.exe
                    // process.
                    String[] command = { "Taskkill", "/F", "/PID", Long.toString(lProcessId), "/T" };

                    Runtime.getRuntime().exec(command);
                    killed = true;

                    if (!killall)
                        break;
                }
            }

            if (killed)
                return;
        }

        process.destroy();
    }

    /**
     * Merges two arrays of arguments into a single array of strings; a <code>null</code> array counts as empty.
     * 
     * @param arg1
     *            the specified strings one to be merged.
     * @param arg2
     *            the specified strings two to be merged.
     * @return the merged array of strings.
     */
    protected static String[] mergeArg(String[] arg1, String[] arg2) {
        int total = (arg1 == null ? 0 : arg1.length) + (arg2 == null ? 0 : arg2.length);

        // Two null or empty arrays give a new empty array rather than null.
        if (total == 0)
            return new String[0];

        String[] newArg = new String[total];
        int j = 0;

        for (int i = 0; arg1 != null && i < arg1.length; i++)
            newArg[j++] = arg1[i];

        for (int i = 0; arg2 != null && i < arg2.length; i++)
            newArg[j++] = arg2[i];

        return newArg;
    }

    /**
     * Answers the specified command as an array of string arguments. Note that this method has two converting
     * scenarios:<br>
     * <ol>
     * <li>Without the quotation marks (<code>"</code>), the string arguments are converted by spaces.</li>
     * <li>With the quotation marks in the commands, the text between a pair of quotation marks is kept as a single
     * argument; unmatched quotation marks have wrong conversion effects.</li>
     * </ol>
     * 
     * @param command
     *            the specified commands to be converted as an array of string arguments.
     * @return a converted array of string arguments.
     * @see com.ixdaria.ani.util.StringUtil#split(String, String)
     */
    public static String[] splitArg(String command) {
        if (command == null)
            return new String[0];

        // if there is no quotation mark, split by spaces only
        if (command.indexOf("\"") == -1)
            return StringUtil.split(command, " ");

        // Tokens come out in order. A quoted part becomes one token with the quotes removed, even
        // an empty one. Empty or all-space text between spaces is dropped.
        List<String> list = new ArrayList<String>(10);

        for (int i = 0;;) {
            int space = command.indexOf(" ", i);
            int uniquotation = command.indexOf("\"", i);

            // When there is no quote left, uniquotation is -1, so the rest is still split by
            // spaces and the last branch takes the final token.
            if (space != -1 && (uniquotation == -1 || space < uniquotation)) {
                String str = command.substring(i, space);

                if (!"".equals(str.trim()))
                    list.add(str);

                i = space + 1;
            } else if (uniquotation != -1) {
                int uniquotation2 = command.indexOf("\"", uniquotation + 1);

                String prefix = command.substring(i, uniquotation);

                if (uniquotation2 == -1) {
                    // An unmatched quote takes everything after it, spaces included, with any text
                    // directly before it, as the last token.
                    list.add(prefix + command.substring(uniquotation + 1));
                    break;
                }

                list.add(prefix + command.substring(uniquotation + 1, uniquotation2));
                // Text that directly follows a closing quote, as in "a"b, is split into a separate
                // token at the next pass.
                i = uniquotation2 + 1;
            } else {
                String str = command.substring(i);

                if (!"".equals(str.trim()))
                    list.add(str);
                break;
            }
        }

        return list.toArray(new String[list.size()]);
    }

    /**
     * Properly writes to a noninteractive console.
     * 
     * @param p
     *            the specified <CODE>Process</CODE> that contains the output and input objects.
     * @param s
     *            the specified input to be written.
     * @throws IOException
     *             if an I/O error occurs.
     */
    protected static void writeToConsole(Process p, String s) throws IOException {
        // A null or empty input leaves stdin open and untouched.
        if (s == null || "".equals(s))
            return;

        // A process started as another user has no writable stdin here, so input for it is
        // rejected.
        if (p instanceof WinProcess || p instanceof LineCommand$ProcessWithCmd && ((LineCommand$ProcessWithCmd) p).a instanceof WinProcess)
            throw new IOException("[LineCommand.writeToConsole] Failed to write to console with p as instance of WinProcess");

        /* Get ready to write a formatted message */
        PrintWriter input = new PrintWriter(p.getOutputStream());

        try {
            /* Properly write to the console */
            input.println(s);
            // The input is also echoed to this JVM's standard output.
            System.out.println(s);
        } finally {
            // Closing stdin sends end-of-input, so a process that reads until EOF can end; only
            // one write is possible per run.
            input.close();
        }
    }

    /**
     * Closes native Windows handles if possible.
     * 
     * @param process
     *            the specified <code>Process</code> instance to close the native handles.
     */
    public static void closeProcessHandles(Process process) {
        // Unwraps a ProcessWithCmd first, so the native handles of the wrapped process get closed.
        if (process instanceof LineCommand$ProcessWithCmd)
            process = ((LineCommand$ProcessWithCmd) process).a;

        if (process instanceof WinProcess)
            ((WinProcess) process).closeHandles();
    }
}
