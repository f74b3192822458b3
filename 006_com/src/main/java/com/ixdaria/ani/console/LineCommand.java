/*
 * Runs an external command synchronously and gathers its standard output, standard error and exit
 * code into an Output object. Every public execute overload ends in the eight-argument execute,
 * with string commands first tokenized by splitArg. That method gets a process from createProcess
 * and starts two reader threads that drain the child's pipes into one shared Output. It then
 * writes any input to the child's stdin and waits for the exit code. createProcess either prefixes
 * an interpreter chosen from the OS flags, which are computed once from os.name when the class
 * loads, or, when all three run-as credentials are given, builds one quoted command line for
 * WindowsUtil.
 */
package com.ixdaria.ani.console;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.ani.util.WinProcess;
import com.ixdaria.ani.util.WindowsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * <p>Description: The class <CODE>LineCommand</CODE> provides the ability to execute a command line against the hosted
 * operating system and generate the standard output and standard error as the result of the execution.</p>
 *
 * <p>The execution of the command line during the call of the <CODE>execute</CODE> method synchronously.</p>
 *
 */
public class LineCommand {

    /**
     * Upper bound, in milliseconds, on waiting for the reader threads after exit on Windows
     * 95/98/Me; divided by SLEEP_INTERVAL it gives 30, so the wait loop breaks once y reaches 31,
     * after 31 sleeps of about 500 ms (roughly 15.5 s).
     */
    protected static final long MAX_WAIT_FOR_9XME = 15000;

    /**
     * Pause between checks of the reader threads in execute's wait loop.
     */
    protected static final long SLEEP_INTERVAL = 500; // 500 msec

    /**
     * 500 / 4 = 125 ms; execute sleeps this long once after creating the process and once after
     * starting the reader threads.
     */
    protected static final long WAIT_FOR_START_INTERVAL = SLEEP_INTERVAL / 4;

    /** The operating system name */
    protected static final String OS_NAME = System.getProperty("os.name");

    /** Is Novell Netware */
    protected static final boolean IS_NETWARE = OS_NAME != null && OS_NAME.startsWith("NetWare");

    /** Is Linux or Unix related */
    protected static final boolean IS_LINUX_RELATED = OS_NAME != null &&
                                                      (OS_NAME.startsWith("Linux") || OS_NAME !=
                                                                                      null &&
                                                                                      (OS_NAME.startsWith("Unix") || OS_NAME != null && OS_NAME.startsWith("AIX") || OS_NAME !=
                                                                                                                                                                     null &&
                                                                                                                                                                     OS_NAME.startsWith("OpenServer") || OS_NAME !=
                                                                                                                                                                                                         null &&
                                                                                                                                                                                                         OS_NAME.startsWith("HP-UX") || OS_NAME !=
                                                                                                                                                                                                                                        null &&
                                                                                                                                                                                                                                        OS_NAME.startsWith("Solaris") || OS_NAME !=
                                                                                                                                                                                                                                                                         null &&
                                                                                                                                                                                                                                                                         OS_NAME.startsWith("SunOS") || OS_NAME !=
                                                                                                                                                                                                                                                                                                        null &&
                                                                                                                                                                                                                                                                                                        OS_NAME.startsWith("UNIX_SV")) || OS_NAME !=
                                                                                                                                                                                                                                                                                                                                          null &&
                                                                                                                                                                                                                                                                                                                                          OS_NAME.startsWith("FreeBSD") || OS_NAME !=
                                                                                                                                                                                                                                                                                                                                                                           null &&
                                                                                                                                                                                                                                                                                                                                                                           OS_NAME.startsWith("OpenBSD") || OS_NAME !=
                                                                                                                                                                                                                                                                                                                                                                                                            null &&
                                                                                                                                                                                                                                                                                                                                                                                                            OS_NAME.startsWith("NetBSD"));

    /** Is macintosh */
    protected static final boolean IS_MAC = OS_NAME != null && OS_NAME.startsWith("Mac");

    /** Is Microsoft Windows */
    protected static final boolean IS_WINDOWS = OS_NAME != null && OS_NAME.startsWith("Windows");

    /** Is Windows 95 */
    protected static final boolean IS_WIN95 = IS_WINDOWS && OS_NAME.indexOf("95") != -1;

    /** Is Windows 98 */
    protected static final boolean IS_WIN98 = IS_WINDOWS && OS_NAME.indexOf("98") != -1;

    /** Is Windows Me */
    protected static final boolean IS_WINME = IS_WINDOWS && OS_NAME.indexOf("Me") != -1;

    /** Is Windows 95/98/Me */
    protected static final boolean IS_WIN9XME = IS_WIN95 || IS_WIN98 || IS_WINME;

    /**
     * The internal protected method, <CODE>createProcess</CODE>, create the <CODE>java.lang.Process</CODE> for the specified
     * command line as an argument array and the environment array. The method further normalize the command line to run correctly with
     * different type of operating systems. As a pre-process, if the operating system is Microsoft Windows, it would check to ensure that
     * command line could be directly executable, if not, it is eventually pass to the Windows command interpreter, the <B><I>command.com</I></B>
     * if Windows Me/98/95 was installed, or the <B><I>cmd.exe</I></B> otherwise.
     * If the operating system is Linux, Unix or Mac, the <B><I>sh</I></B> interpreter would be used to interpret any Unix shell scripts.
     *
     * @param ca - <CODE>String[]</CODE> of the command arguments array
     * @param env - <CODE>String[]</CODE> of the environment variables array
     * @param workdir - <CODE>java.io.File</CODE> the working directory for the command line
     * @return <CODE>java.lang.Process</CODE> the executing process
     * @exception IOException - any error occurs
     * @exception InterruptedException - any error occurs
     */
    protected static Process createProcess(String[] ca, String[] env, File workdir) throws IOException, InterruptedException {
        // Passes null credentials, so executeAs is false and the process is always started through
        // Runtime.exec with OS-specific interpreter wrapping.
        return createProcess(ca, env, workdir, null, null, null);
    }

    /**
     * ca must hold at least one element, because the non-run-as branch reads ca[0] unguarded; an
     * empty array, such as splitArg(null) returns, fails there.
     */
    protected static Process createProcess(String[] ca, String[] env, File workdir, String username, String domain, String password)
        throws IOException, InterruptedException {
        Process p = null;

        // Run-as applies only when username, domain and password are all non-null; if any one is
        // null, the command silently runs as the current user through Runtime.exec.
        boolean executeAs = (username != null) && (domain != null) && (password != null);
        // Checked before anything is started, so a platform without WindowsUtil support fails with
        // an IOException instead of running the command under the wrong account.
        if (executeAs == true && !WindowsUtil.IS_SUPPORTED) {
            throw new IOException("[LineCommand.createProcess] WindowsUtil not supported for ExecuteAs operation");
        }

        // A working directory that does not exist is dropped rather than rejected; Runtime.exec
        // with a null directory uses the JVM's current directory, and the run-as branch then
        // passes an empty path string.
        if (workdir != null && workdir.exists() == false) {
            workdir = null;
        }

        if (executeAs == true) {
            String w = "";
            if (workdir != null) {
                w = workdir.getAbsolutePath();
            }
            // Joins the arguments into one command-line string, each followed by a space, so the
            // result always ends with a trailing space. Only arguments containing a space are
            // wrapped in double quotes, with inner quotes escaped as backslash-quote. For example
            // {"copy", "a b.txt", "c"} becomes: copy "a b.txt" c. An argument with a quote but no
            // space is appended unchanged.
            StringBuffer cmd = new StringBuffer();
            for (int i = 0; i < ca.length; i++) {
                String arg = ca[i];
                if (arg.indexOf(' ') == -1) {
                    cmd.append(arg).append(" ");
                } else {
                    if (arg.indexOf('"') != -1) {
                        arg = StringUtil.StringReplace(arg, "\"", "\\\"");
                    }
                    cmd.append('"').append(arg).append('"').append(" ");
                }
            }

            try {
                WindowsUtil wu = new WindowsUtil();
                p = wu.createProcessAsUser(null, cmd.toString(), env, w, username, domain, password);
            } catch (IOException e) {
                String msg = e.getMessage();
                // A LogonUser failure reported in the message is rethrown as
                // ImpersonationFailedExpt so callers can tell bad credentials from other I/O
                // errors; because it extends IOException, existing IOException handlers still
                // catch it.
                if (msg != null && msg.indexOf("Failed to LogonUser") != -1) {
                    throw new ImpersonationFailedExpt(msg);
                } else {
                    throw e;
                }
            }

        } else {
            // Starts as the caller's array and is replaced only when an interpreter prefix is
            // needed.
            String newca[] = ca;

            // On Windows, any first argument not ending in .exe or .com (case-insensitive),
            // including .bat files and bare names without an extension, is run through the command
            // interpreter, e.g. {"build.bat", "x"} becomes {"cmd.exe", "/C", "build.bat", "x"}, or
            // command.com on 95/98/Me.
            if (IS_WINDOWS) {
                if (ca[0].toLowerCase().endsWith(".exe") == false && ca[0].toLowerCase().endsWith(".com") == false) {
                    // need to parse to command.com or cmd.exe to interpret the batch (.bat) file
                    String command = (IS_WIN9XME ? "command.com" : "cmd.exe");
                    newca = mergeArg(new String[] {command, "/C"}, ca);
                }
            } else if (IS_LINUX_RELATED) {

                // Only a first argument ending in .sh gets the sh prefix, e.g. {"run.sh", "a"}
                // becomes {"sh", "run.sh", "a"}; every other command is executed directly.
                if (ca[0].toLowerCase().endsWith(".sh")) {
                    newca = mergeArg(new String[] {"sh"}, ca);
                }
            } else if (IS_MAC) {
                // Same .sh handling as the Unix branch; on NetWare or any OS matching no flag, the
                // arguments are passed to exec unchanged.
                if (ca[0].toLowerCase().endsWith(".sh")) {
                    newca = mergeArg(new String[] {"sh"}, ca);
                }
            }
            // With env null, Runtime.exec gives the child a copy of this JVM's environment.
            p = Runtime.getRuntime().exec(newca, env, workdir);
        }
        return p;
    }

    /**
     * Starts the command through WindowsUtil in the given session id with no credentials; support
     * is required unconditionally here, unlike the other overload where it is only needed when
     * credentials are supplied.
     */
    protected static Process createProcess(String[] ca, String[] env, File workdir, long sessionId) throws IOException, InterruptedException {

        if (!WindowsUtil.IS_SUPPORTED) {
            throw new IOException("[LineCommand.createProcess] WindowsUtil not supported for ExecuteAs operation");
        }

        // Same fallback as above: a missing directory becomes an empty path string for
        // WindowsUtil.
        if (workdir != null && workdir.exists() == false) {
            workdir = null;
        }

        String w = "";
        if (workdir != null) {
            w = workdir.getAbsolutePath();
        }
        // Same quoting rules as the run-as branch of the credential overload, including the
        // trailing space.
        StringBuffer cmd = new StringBuffer();
        for (int i = 0; i < ca.length; i++) {
            String arg = ca[i];
            if (arg.indexOf(' ') == -1) {
                cmd.append(arg).append(" ");
            } else {
                if (arg.indexOf('"') != -1) {
                    arg = StringUtil.StringReplace(arg, "\"", "\\\"");
                }
                cmd.append('"').append(arg).append('"').append(" ");
            }
        }

        WindowsUtil wu = new WindowsUtil();
        return wu.createProcessAsUserSession(null, cmd.toString(), env, w, sessionId);
    }

    // Interface
    // ========================================================================================================================
    /**
     * The public static method, <CODE>execute</CODE>, executing the specified command line and pass to the corresponding command
     * parser interpreter. The method then returns the standard output and the standard error output, and the exit code as an
     * <CODE>Output</CODE>.
     *
     * @param command - <CODE>String</CODE> of the command line
     * @param envp - <CODE>String[]</CODE> of the environment variables array
     * @param workdir - <CODE>java.io.File</CODE> the working directory for the command line
     * @return <CODE>Output</CODE> the collected messages and the exit code
     * @exception IOException - any I/O error
     * @exception InterruptedException - any error on start or stop threads
     */
    public static Output execute(String command, String[] envp, File workdir) throws IOException, InterruptedException {
        // String commands are tokenized by splitArg, and wait defaults to true, so the call
        // returns only after both output streams are fully read.
        String ca[] = splitArg(command);
        return execute(ca, envp, workdir, true, null);
    }

    public static Output execute(String command, String[] envp, File workdir, String input) throws IOException, InterruptedException {
        String ca[] = splitArg(command);
        return execute(ca, envp, workdir, true, input);
    }

    /**
     * Null input means writeToConsole writes nothing.
     */
    public static Output execute(String[] ca, String[] envp, File workdir) throws IOException, InterruptedException {
        return execute(ca, envp, workdir, null);
    }

    public static Output execute(String[] ca, String[] envp, File workdir, String input) throws IOException, InterruptedException {
        return execute(ca, envp, workdir, null, null, null, input);
    }

    /**
     * Credentials are forwarded with wait true; run-as only applies if all three are non-null.
     */
    public static Output execute(String[] ca, String[] envp, File workdir, String runAs, String runAsDomain, String runAsPwd)
        throws IOException, InterruptedException {
        return execute(ca, envp, workdir, runAs, runAsDomain, runAsPwd, null);
    }

    public static Output execute(String[] ca, String[] envp, File workdir, String runAs, String runAsDomain, String runAsPwd, String input)
        throws IOException, InterruptedException {
        return execute(ca, envp, workdir, runAs, runAsDomain, runAsPwd, true, input);
    }

    /**
     * The wait flag controls only whether the reader threads are awaited; the process exit itself
     * is always awaited.
     */
    public static Output execute(String command, String[] envp, File workdir, boolean wait) throws IOException, InterruptedException {
        return execute(command, envp, workdir, wait, null);
    }

    public static Output execute(String command, String[] envp, File workdir, boolean wait, String input) throws IOException, InterruptedException {
        String ca[] = splitArg(command);
        return execute(ca, envp, workdir, wait, input);
    }

    public static Output execute(String[] ca, String[] envp, File workdir, boolean wait) throws IOException, InterruptedException {
        return execute(ca, envp, workdir, null, null, null, wait);
    }

    public static Output execute(String[] ca, String[] envp, File workdir, boolean wait, String input) throws IOException, InterruptedException {
        return execute(ca, envp, workdir, null, null, null, wait, input);
    }

    public static Output execute(String[] ca, String[] envp, File workdir, String runAs, String runAsDomain, String runAsPassword, boolean wait)
        throws IOException, InterruptedException {
        return execute(ca, envp, workdir, runAs, runAsDomain, runAsPassword, wait, null);
    }

    /**
     * The single worker behind every overload. Its order matters: create the process, pause 125
     * ms, start both readers, pause again, write the input, block in waitFor, then, if wait is
     * true, poll until both readers end. Finally it records the exit code.
     */
    public static Output execute(String[] ca, String[] envp, File workdir, String runAs, String runAsDomain, String runAsPassword, boolean wait,
                                 String input) throws IOException, InterruptedException {
        // Final because the anonymous reader threads capture it; both threads add to it
        // concurrently.
        final Output output = new Output();

        final Process p = createProcess(ca, envp, workdir, runAs, runAsDomain, runAsPassword);
        Idle idle = new Idle();
        idle.sleep(WAIT_FOR_START_INTERVAL);

        // Drains the child's stderr line by line until end of stream; each line goes to both the
        // error and combined lists. A read or close failure is recorded as an error message,
        // possibly a null one.
        Thread errBuffReadThread = new Thread("[LineCommand.execute][ReadErrorStream][3]") {

            public final void run() {
                InputStream is = p.getErrorStream();
                if (is == null) {
                    return;
                }

                BufferedReader buffReader = new BufferedReader(new InputStreamReader(is));
                try {
                    String s = "";
                    while ((s = buffReader.readLine()) != null) {
                        output.addErrorMessage(s);
                    }
                } catch (IOException ee) {
                    output.addErrorMessage(ee.getMessage());
                } finally {
                    try {
                        buffReader.close();
                    } catch (IOException ee) {
                        output.addErrorMessage(ee.getMessage());
                    }
                }
            }
        };

        // Drains the child's stdout (the Process input stream) line by line into the output and
        // combined lists; I/O failures are recorded as output messages.
        Thread inputBuffReadThread = new Thread("[LineCommand.execute][ReadOutputStream][3]") {

            public final void run() {
                InputStream is = p.getInputStream();
                if (is == null) {
                    return;
                }

                BufferedReader buffReader = new BufferedReader(new InputStreamReader(is));
                try {
                    String s = "";
                    while ((s = buffReader.readLine()) != null) {
                        output.addOutputMessage(s);
                    }
                } catch (IOException ee) {
                    output.addOutputMessage(ee.getMessage());
                } finally {
                    try {
                        buffReader.close();
                    } catch (IOException ee) {
                        output.addOutputMessage(ee.getMessage());
                    }
                }
            }
        };

        // The stream readers always run so the pipes are drained. Only when wait is true does the
        // loop below wait for them to finish after exit.
        errBuffReadThread.start();
        // Both readers start before input is written and before waitFor, so a child producing a
        // lot of output cannot fill an unread pipe and block indefinitely.
        inputBuffReadThread.start();
        idle.sleep(WAIT_FOR_START_INTERVAL);

        // Throws IOException for non-empty input when the process is a WinProcess; the exception
        // leaves execute before waitFor, with the readers already started.
        writeToConsole(p, input);

        // Blocks until the child exits, regardless of the wait flag.
        int exitCode = p.waitFor(); // wait for the process to finish

        // Counts completed sleeps; it is only consulted by the Windows 9x/Me cap below.
        int y = 0;
        // With wait false this loop never runs, so the method can return while the readers are
        // still adding lines, and the returned Output may grow after it is handed back.
        for (; wait == true && (errBuffReadThread.isAlive() == true || inputBuffReadThread.isAlive() == true); y++) {
            if (IS_WIN9XME == true) {
                // On 95/98/Me the wait stops once y exceeds 15000 / 500 = 30, even if a reader is
                // still blocked; on other systems the loop waits as long as either reader lives.
                if (y > MAX_WAIT_FOR_9XME / SLEEP_INTERVAL) { // potential blocking situation
                    break;
                }
            }
            idle.sleep(SLEEP_INTERVAL);
        }

        // Set only after the reader wait, so with wait true the exit code and the complete message
        // lists become available together.
        output.setExitCode(exitCode);

        return output;
    }

    /**
     * Concatenates ca1 then ca2 into a new array, treating null as empty, e.g. {"sh"} and
     * {"run.sh", "a"} give {"sh", "run.sh", "a"}; if both are null or empty, the result is a new
     * empty array.
     */
    protected static String[] mergeArg(String[] ca1, String[] ca2) {
        int i, j, k;
        int a1 = (ca1 == null ? 0 : ca1.length);
        int a2 = (ca2 == null ? 0 : ca2.length);
        int a = a1 + a2;
        if (a == 0) {
            return new String[0];
        }

        String sa[] = new String[a];
        for (i = 0, j = 0, k = 0; i < a1 && ca1 != null; i++) {
            sa[k++] = ca1[i];
        }
        for (j = 0; j < a2 && ca2 != null; j++) {
            sa[k++] = ca2[j];
        }
        return sa;
    }

    /**
     * Tokenizes a command on single spaces while honoring double quotes; null yields an empty
     * array.
     */
    protected static String[] splitArg(final String command) {
        if (command == null) {
            return new String[0];
        }
        // Without any quote character, splitting is left entirely to StringUtil.split on a single
        // space.
        if (command.indexOf("\"") == -1) { // no parsing necessary
            return StringUtil.split(command, " ");
        }

        int i = 0;
        int nextSpace = 0;
        int nextQuote = 0;
        int endQuote = 0;
        String part;
        ArrayList matches = new ArrayList(10);

        // Each pass consumes whichever comes first from position i, the next space or the next
        // quote, until neither remains.
        while (true) {
            nextSpace = command.indexOf(" ", i);
            nextQuote = command.indexOf("\"", i);
            // A space comes first: the text before it is one token, and whitespace-only pieces
            // from repeated spaces are dropped. Example: for run "a b" c, this branch yields run,
            // then later the empty piece after the closing quote is skipped.
            if (nextSpace != -1 && (nextQuote == -1 || nextSpace < nextQuote)) {
                part = command.substring(i, nextSpace);
                if (!"".equals(part.trim())) {
                    matches.add(part);
                }
                i = nextSpace + 1;
            } else if (nextQuote == -1) {
                part = command.substring(i);
                if (!"".equals(part.trim())) {
                    matches.add(part);
                }
                break;
            } else {
                // A quote comes first: the text before it plus the quoted content, without the
                // quotes, forms one token that is kept even if empty. For run "a b" c this gives
                // ["run", "a b", "c"]. Text right after the closing quote starts a new token, so
                // a"b c"d gives ["ab c", "d"].
                endQuote = command.indexOf("\"", nextQuote + 1);
                // With no closing quote, everything after the opening quote, spaces included, is
                // joined to the preceding text as the final token, e.g. echo "a b gives ["echo",
                // "a b"].
                if (endQuote == -1) {
                    matches.add(command.substring(i, nextQuote) + command.substring(nextQuote + 1));
                    break;
                } else {
                    matches.add(command.substring(i, nextQuote) + command.substring(nextQuote + 1, endQuote));
                    i = endQuote + 1;
                }
            }
        }

        String[] args = new String[matches.size()];
        for (int j = 0; j < matches.size(); j++) {
            args[j] = (String) matches.get(j);
        }
        return args;
    }

    /**
     * Null or empty input is a no-op.
     */
    protected static void writeToConsole(Process p, String input) throws IOException {
        if (input == null || "".equals(input)) {
            return;
        } else if (p instanceof WinProcess) {
            throw new IOException("[LineCommand.writeToConsole] Failed to write to console with p as instance of WinProcess");
        } else {
            // println adds a line separator, and closing the writer closes the child's stdin, so a
            // child that reads until end of input can finish; the input is also echoed to this
            // JVM's standard output.
            final PrintWriter pw = new PrintWriter(p.getOutputStream());
            try {
                pw.println(input);
                System.out.println(input);
            } finally {
                pw.close();
            }
        }
    }

    /**
     * Result holder filled concurrently by the two reader threads; the Vectors are synchronized,
     * so their add calls are safe to interleave. The combined list holds both streams in arrival
     * order, so the relative order of stdout and stderr lines depends on thread scheduling.
     */
    public static class Output {

        /**
         * Stays 0 until execute sets it after waitFor.
         */
        private int exitCode;

        private Collection<String> outputMessages = new Vector<String>(128);

        private Collection<String> errorMessages = new Vector<String>(128);

        private Collection<String> combineMessages = new Vector<String>(128);

        public int getExitCode() {
            return exitCode;
        }

        public void setExitCode(int exitCode) {
            this.exitCode = exitCode;
        }

        /**
         * Each line is stored twice, in its own stream's list and in the combined list.
         */
        public void addOutputMessage(String message) {
            this.outputMessages.add(message);
            this.combineMessages.add(message);
        }

        public void addErrorMessage(String message) {
            this.errorMessages.add(message);
            this.combineMessages.add(message);
        }

        /**
         * Returns the live collection, which with wait false may still be growing.
         */
        public Collection<String> getOutputMessages() {
            return this.outputMessages;
        }

        public Collection<String> getErrorMessages() {
            return this.errorMessages;
        }

        public Collection<String> getCombineMessages() {
            return this.combineMessages;
        }

    }

    /**
     * Thrown by createProcess when the WindowsUtil error message reports a LogonUser failure.
     */
    public static class ImpersonationFailedExpt extends IOException {

        public ImpersonationFailedExpt(String msg) {
            super(msg);
        }
    }

}
