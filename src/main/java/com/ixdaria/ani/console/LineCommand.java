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
import java.util.Iterator;
import java.util.Vector;

public class LineCommand {
  protected static final long MAX_WAIT_FOR_9XME = 15_000;
  protected static final long SLEEP_INTERVAL = 500;
  protected static final long WAIT_FOR_START_INTERVAL = 125;
  
  protected static final String OS_NAME = System.getProperty("os.name");
  protected static final boolean IS_NETWARE = isNetWare(OS_NAME);
  protected static final boolean IS_LINUX_RELATED = isLinuxRelated(OS_NAME);
  protected static final boolean IS_MAC = isMac(OS_NAME);
  protected static final boolean IS_WINDOWS = isWindows(OS_NAME);

  protected static final boolean IS_WIN95;
  protected static final boolean IS_WIN98;
  protected static final boolean IS_WINME;
  protected static final boolean IS_WIN9XME;

  static {
    IS_WIN95 = IS_WINDOWS && OS_NAME.indexOf("95") != -1;
    IS_WIN98 = IS_WINDOWS && OS_NAME.indexOf("98") != -1;
    IS_WINME = IS_WINDOWS && OS_NAME.indexOf("Me") != -1;
    IS_WIN9XME = IS_WIN95 || IS_WIN98 || IS_WINME;
  }
  
  private static boolean isAix(String osName) {
    return (osName != null && osName.startsWith("AIX"));
  }
  
  private static boolean isFreeBsd(String osName) {
    return (osName != null && osName.startsWith("FreeBSD"));
  }
  
  private static boolean isHpUx(String osName) {
    return (osName != null && osName.startsWith("HP-UX"));
  }
  
  private static boolean isLinux(String osName) {
    return (osName != null && osName.startsWith("Linux"));
  }
  
  private static boolean isMac(String osName) {
    return (osName != null && osName.startsWith("Mac"));
  }
  
  private static boolean isNetBsd(String osName) {
    return (osName != null && osName.startsWith("NetBSD"));
  }
  
  private static boolean isNetWare(String osName) {
    return (osName != null && osName.startsWith("NetWare"));
  }
  
  private static boolean isOpenBsd(String osName) {
    return (osName != null && osName.startsWith("OpenBSD"));
  }
  
  private static boolean isOpenServer(String osName) {
    return (osName != null && osName.startsWith("OpenServer"));
  }
  
  private static boolean isSolaris(String osName) {
    return (osName != null && osName.startsWith("Solaris"));
  }
  
  private static boolean isSunOs(String osName) {
    return (osName != null && osName.startsWith("SunOS"));
  }
  
  private static boolean isUnixSv(String osName) {
    return (osName != null && osName.startsWith("UNIX_SV"));
  }
  
  private static boolean isUnix(String osName) {
    return (osName != null &&
        (osName.startsWith("Unix") ||
        isAix(osName) || 
        isOpenServer(osName) || 
        isHpUx(osName) || 
        isSolaris(osName) || 
        isSunOs(osName) || 
        isUnixSv(osName)));
  }
  
  private static boolean isLinuxRelated(String osName) {
    return (isLinux(osName) || 
        isUnix(osName) || 
        isFreeBsd(osName) || 
        isOpenBsd(osName) || 
        isNetBsd(osName));
  }
  
  private static boolean isWindows(String osName) {
    return (osName != null && osName.startsWith("Windows"));
  }
  
  protected static Process createProcess(String[] cmdarray, String[] envp, File dir)
    throws IOException {
    return createProcess(cmdarray, envp, dir, null, null, null);
  }
  
  protected static Process createProcess(String[] cmdarray, String[] envp, File dir,
      String userName, String domain, String password)
    throws IOException {
    // Impersonation is used only when all three credentials are non-null; a partial set silently
    // runs as the current user.
    boolean executeAs = (userName != null && domain != null && password != null);

    if (executeAs && !WindowsUtil.IS_SUPPORTED) {
      throw new IOException("[LineCommand.createProcess] WindowsUtil not supported for ExecuteAs operation");
    }
    
    // A working directory that does not exist is dropped rather than passed on, so the process
    // starts in the inherited directory instead of failing.
    if (dir != null && !dir.exists()) {
      dir = null;
    }

    if (!executeAs) {
      String[] cmdarray2 = cmdarray;
      if (IS_WINDOWS) {
        // On Windows anything not ending in .exe or .com (batch files, built-ins) is run through
        // the shell with /C, so it is resolved as it would be typed at a prompt.
        if (!cmdarray[0].toLowerCase().endsWith(".exe") &&
            !cmdarray[0].toLowerCase().endsWith(".com")) {
          String[] cmdHeader = new String[2];
          cmdHeader[0] = (IS_WIN9XME ? "command.com" : "cmd.exe");
          cmdHeader[1] = "/C";
          cmdarray2 = mergeArg(cmdHeader, cmdarray);
        }
      } else if (IS_LINUX_RELATED) {
        if (cmdarray[0].toLowerCase().endsWith(".sh")) {
          String[] cmdHeader = new String[1];
          cmdHeader[0] = "sh";
          cmdarray2 = mergeArg(cmdHeader, cmdarray);
        }
      } else if (IS_MAC) {
        if (cmdarray[0].toLowerCase().endsWith(".sh")) {
          String[] cmdHeader = new String[1];
          cmdHeader[0] = "sh";
          cmdarray2 = mergeArg(cmdHeader, cmdarray);
        }
      } else if (IS_NETWARE) {}

      // The command passes through unchanged unless a Windows or shell-script wrapper was
      // prepended above.
      return Runtime.getRuntime().exec(cmdarray2, envp, dir);
    } else {
      String cwd = dir == null ? "" : dir.getAbsolutePath();
      StringBuffer cmdline = new StringBuffer();
      // The array is flattened into one command line: arguments with spaces are wrapped in quotes
      // and embedded quotes are backslash-escaped, e.g. a b"c becomes "a b\"c". Every argument,
      // the last included, is followed by a space.
      for (int i = 0; i < cmdarray.length; i++) {
        String s = cmdarray[i];
        if (s.indexOf(' ') == -1) {
          cmdline.append(s).append(" ");
        } else {
          if (s.indexOf('"') != -1) {
            s = StringUtil.StringReplace(s, "\"", "\\\"");
          }
          cmdline.append("\"").append(s).append("\"").append(" ");
        }
      }
      try {
        WindowsUtil util = new WindowsUtil();
        // WindowsUtil takes the user first and the command line as its argument array; it has no
        // environment parameter, so envp does not reach the impersonated process.
        return util.createProcessAsUser(null, userName, new String[] { cmdline.toString().trim() }, cwd, domain, password, null);
      } catch (IOException ex) {
        String message = ex.getMessage();
        // A logon failure is rethrown as ImpersonationFailedExpt so callers can tell bad
        // credentials apart from other start-up errors.
        if (message != null && message.indexOf("Failed to LogonUser") != -1) {
          throw new ImpersonationFailedExpt(message);
        }
        throw ex;
      }
    }
  }
  
  /**
   * Starts the command in the given session; it always requires WindowsUtil support, unlike the
   * overload that falls back to Runtime.exec.
   */
  protected static Process createProcess(String[] cmdArray, String[] envp, File dir, long sessionId)
  	throws IOException {
  	if (!WindowsUtil.IS_SUPPORTED) {
      throw new IOException("[LineCommand.createProcess] WindowsUtil not supported for ExecuteAs operation");
    }
    
    if (dir != null && !dir.exists()) {
      dir = null;
    }

    String cwd = dir == null ? "" : dir.getAbsolutePath();
    StringBuffer cmdline = new StringBuffer();
    for (int i = 0; i < cmdArray.length; i++) {
      String s = cmdArray[i];
      if (s.indexOf(' ') == -1) {
        cmdline.append(s).append(" ");
      } else {
        if (s.indexOf('"') != -1) {
          s = StringUtil.StringReplace(s, "\"", "\\\"");
        }
        cmdline.append("\"").append(s).append("\"").append(" ");
      }
    }
    WindowsUtil util = new WindowsUtil();
    return util.createProcessAsUserSession(null, cmdline.toString(), envp, cwd, sessionId);
  }
    
  public static Output execute(String cmd, String[] envp, File dir)
    throws IOException, InterruptedException {
    return execute(splitArg(cmd), envp, dir, true, null);
  }

  public static Output execute(String cmd, String[] envp, File dir, String input)
    throws IOException, InterruptedException {
    return execute(splitArg(cmd), envp, dir, true, input);
  }
  public static Output execute(String[] cmdarray, String[] envp, File dir)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, null, null, null, true, null);
  }

  public static Output execute(String[] cmdarray, String[] envp, File dir, String input)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, null, null, null, true, input);
  }

  public static Output execute(String[] cmdarray, String[] envp, File dir, 
      String userName, String domain, String password)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, userName, domain, password, null);
  }
  
  public static Output execute(String[] cmdarray, String[] envp, File dir,
      String userName, String domain, String password, String input)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, userName, domain, password, true, input);
  }

  public static Output execute(String cmd, String[] envp, File dir, boolean readOutput)
    throws IOException, InterruptedException {
    return execute(cmd, envp, dir, readOutput, null);
  }

  public static Output execute(String cmd, String[] envp, File dir, boolean readOutput, String input)
    throws IOException, InterruptedException {
    return execute(splitArg(cmd), envp, dir, readOutput, input);
  }

  public static Output execute(String[] cmdarray, String[] envp, File dir, boolean readOutput)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, null, null, null, readOutput, null);
  }

  public static Output execute(String[] cmdarray, String[] envp, File dir, boolean readOutput, String input)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, null, null, null, readOutput, input);
  }

  public static Output execute(String[] cmdarray, String[] envp, File dir,
      String userName, String domain, String password, boolean readOutput)
    throws IOException, InterruptedException {
    return execute(cmdarray, envp, dir, userName, domain, password, readOutput, null);
  }
  
  /**
   * Runs the command, optionally collects stdout and stderr on separate threads, writes input to
   * its stdin, then waits for exit. The exit code is set only after the reader threads finish or
   * the bounded wait runs out.
   */
  public static Output execute(String[] cmdarray, String[] envp, File dir,
      String userName, String domain, String password, boolean readOutput, String input)
    throws IOException, InterruptedException {
    final Output output = new Output();
    final Process p = createProcess(cmdarray, envp, dir, userName, domain, password);
    Idle idle = new Idle();
    // Gives the process a short start before its streams are read or written.
    idle.sleep(WAIT_FOR_START_INTERVAL);
    
    Thread readErrorStream = new Thread("[LineCommand.execute][ReadErrorStream][3]") {
      public void run() {
        InputStream is = p.getErrorStream();
        if (is == null) {
          return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
          String s;
          while ((s = reader.readLine()) != null) {
            output.addErrorMessage(s);
          }
        } catch (IOException ex) {
          output.addErrorMessage(ex.getMessage());
        } finally {
          try {
            reader.close();
          } catch (IOException ex) {
            output.addErrorMessage(ex.getMessage());
          }
        }
      }
    };
    Thread readOutputStream = new Thread("[LineCommand.execute][ReadOutputStream][3]") {
      public void run() {
        InputStream is = p.getInputStream();
        if (is == null) {
          return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
          String s;
          while ((s = reader.readLine()) != null) {
            output.addOutputMessage(s);
          }
        } catch (IOException ex) {
          output.addOutputMessage(ex.getMessage());
        } finally {
          try {
            reader.close();
          } catch (IOException ex) {
            output.addOutputMessage(ex.getMessage());
          }
        }
      }
    };

    // The streams are always drained, so a child that writes a lot cannot block; only when
    // readOutput is true does the loop below wait for the readers to finish.
    readErrorStream.start();
    readOutputStream.start();
    // Lets both readers start before input is written and stdin is closed.
    idle.sleep(WAIT_FOR_START_INTERVAL);
    writeToConsole(p, input);

    int exitCode = p.waitFor();
    int counter = 0;
    // 15000 / 500 = 30, so on Win9x/Me the loop ends after about 31 sleeps, roughly 15.5 seconds,
    // even if readers are still alive; elsewhere it waits as long as they run.
    int maxCount = (int)(MAX_WAIT_FOR_9XME / SLEEP_INTERVAL);
    // on Win9x/Me the reader threads may never finish, so the wait is bounded there
    while (readOutput && (readErrorStream.isAlive() || readOutputStream.isAlive()) &&
        (!IS_WIN9XME || counter <= maxCount)) {
      idle.sleep(SLEEP_INTERVAL);
    	counter++;
    }

    output.setExitCode(exitCode);

    return output;
  }

  /**
   * Concatenates before and after in that order; either array may be null and counts as empty.
   */
  protected static String[] mergeArg(String[] before, String[] after) {
    int beforeLen = (before == null ? 0 : before.length);
    int afterLen = (after == null ? 0 : after.length);
    int mergeLen = beforeLen + afterLen;
    if (mergeLen == 0) {
      return new String[0];
    }
    String[] merge = new String[mergeLen];
    int count = 0;
    for (int j = 0; before != null && j < before.length; j++) {
      merge[count++] = before[j];
    }
    for (int j = 0; after != null && j < after.length; j++) {
      merge[count++] = after[j];
    }
    return merge;
  }

  /**
   * Splits on single spaces, treating a double-quoted run as one argument with the quotes removed.
   * Blank pieces are skipped, and an unclosed quote takes the rest of the string. For example, a
   * "b c" d gives [a, b c, d].
   */
  protected static String[] splitArg(String cmd) {
    String dq = "\"";
    String sp = " ";
    if (cmd == null) {
      return new String[0];
    } else if (cmd.indexOf(dq) == -1) {
      // With no quotes the split is delegated directly, so blank-piece handling follows
      // StringUtil.split rather than the loop below.
      return StringUtil.split(cmd, " ");
    }
    ArrayList arg = new ArrayList(10);
    
    int sti = 0;
    while (true) {
      int spi = cmd.indexOf(sp, sti);
      int dqi = cmd.indexOf(dq, sti);
      // a space before the next quote (or with no quote left) ends an unquoted argument
      if (spi != -1 && (dqi == -1 || spi < dqi)) {
        String s = cmd.substring(sti, spi);
        if (!"".equals(s.trim())) {
          arg.add(s);
        }
        sti = spi + 1;
        continue;
      }
      if (dqi == -1) {
        String s = cmd.substring(sti);
        if (!"".equals(s.trim())) {
          arg.add(s);
        }
        break;
      }
      int dqe = cmd.indexOf(dq, dqi + 1);
      // An unterminated quote consumes the remainder of the command as one argument, with any
      // text directly before the quote.
      if (dqe == -1) {
        arg.add(cmd.substring(sti, dqi) + cmd.substring(dqi + 1));
        break;
      }
      // An empty quoted pair "" still adds an empty argument; only unquoted blank pieces are
      // dropped.
      arg.add(cmd.substring(sti, dqi) + cmd.substring(dqi + 1, dqe));
      sti = dqe + 1;
    }

    String[] result = new String[arg.size()];
    for (int i = 0; i < arg.size(); i++) {
      result[i] = (String)arg.get(i);
    }
    return result;
  }

  /**
   * Writes input as one line, followed by a line separator, and then closes stdin so the child
   * sees end of input. Null or empty input leaves stdin open and untouched.
   */
  protected static void writeToConsole(Process p, String input)
    throws IOException {
    if (input == null || "".equals(input)) {
      return;
    }
    // WinProcess instances from the impersonation path cannot take console input, so input
    // together with credentials fails here after the process has already started.
    if (p instanceof WinProcess) {
      throw new IOException("[LineCommand.writeToConsole] Failed to write to console with p as instance of WinProcess");
    }
    PrintWriter pw = new PrintWriter(p.getOutputStream());
    try {
      pw.println(input);
      // The input is also echoed to this JVM's standard output.
      System.out.println(input);
    } finally {
      pw.close();
    }
  }

  public static class ImpersonationFailedExpt extends IOException {
    public ImpersonationFailedExpt(String msg) {
      super(msg);
    }
  }

  /**
   * Collects a process's exit code and output lines; the combined list interleaves both streams in
   * arrival order.
   */
  public static class Output {
    private int exitCode;
    
    /**
     * Vectors are used because the two reader threads add to the combined list concurrently.
     */
    private Collection outputMessages = new Vector(128);
    private Collection errorMessages = new Vector(128);
    private Collection combineMessages = new Vector(128);
    
    public int getExitCode() {
      return exitCode;
    }
    
    public void setExitCode(int exitCode) {
      this.exitCode = exitCode;
    }
    
    public void addOutputMessage(String msg) {
      outputMessages.add(msg);
      combineMessages.add(msg);
    }
    
    public void addErrorMessage(String msg) {
      errorMessages.add(msg);
      combineMessages.add(msg);
    }
    
    public Collection<String> getOutputMessages() {
      return outputMessages;
    }
    
    public Collection getErrorMessages() {
      return errorMessages;
    }
    
    public Collection<String> getCombineMessages() {
      return combineMessages;
    }

    public String getOutputMessage() {
      return getMessage(outputMessages);
    }

    public String getErrorMessage() {
      return getMessage(errorMessages);
    }
    
    public String getCombineMessage() {
      return getMessage(combineMessages);
    }
    
    /**
     * Joins messages with no separator, so line breaks between lines are lost; returns null, not
     * an empty string, when there are no messages.
     */
    public static String getMessage(Collection messages) {
      if (messages == null || messages.isEmpty()) {
        return null;
      }
      String sum = "";
      for (Iterator i = messages.iterator(); i.hasNext(); ) {
        sum += (String)i.next();
      }
      return sum;
    }
  }
}
