/*
 * Drives VMware host management commands over an SftpSession by building shell command strings for
 * either vimsh or vim-cmd, running them through exec and parsing their text output. Each instance
 * is fixed to one tool by its factory method, and the prefix, suffix, quote and escaping helpers
 * all branch on that choice, so one public method yields a command in the right syntax for either
 * tool. Snapshot creation is started in the background, so callers follow takeSnapshot2 with
 * waitForSnapshot2, which polls the task list and task info until the matching task succeeds,
 * fails or is gone. removeSnapshot2 parses the snapshot tree to locate a snapshot and picks an
 * id-based or a position-based remove command from the stored version and build strings. Power and
 * registration methods pass output to checkResultForErrors, which turns error text into a
 * VMException.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.cloud.sftp.SftpSession;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Implementation for connecting to a remote VMware host for executing vimsh or vim-cmd.
 */
public class Vmsh implements IConstants
{
    /**
     * Read once when the class loads, so setting the system property later does not change debug.
     */
    public static final String debugProperty = System.getProperty("com.ixdaria.afc.vmware.Vmsh.debug");
    /**
     * Debug output is on when the shared GLOBAL_DEBUG flag is set or the property equals "true" in
     * any letter case; several helpers below test GLOBAL_DEBUG alone and ignore the property.
     */
    public static final boolean debug = GLOBAL_DEBUG || "true".equalsIgnoreCase(debugProperty);

    /**
     * Remote shell that exec uses for every command; this class neither opens nor closes it.
     */
    private SftpSession session;
    /**
     * Instances from the two factories have exactly one of useVimsh and useVimCmd set, and the
     * helpers test useVimsh first.
     */
    private boolean useVimsh;
    private boolean useVimCmd;

    /**
     * Supplies the 5-second pauses before and between task polls in waitForSnapshot2.
     */
    private Sleeper sleeper;

    private String productName;
    /**
     * version and buildNo are read only by isAfterFixRemoveSnapshotCmd2; buildNo must parse as an
     * int whenever that check reaches a build comparison.
     */
    private String version;
    private String buildNo;

    /**
     * Builds a client whose commands take the form vimsh -n -e "..." with each argument escaped
     * for shell double quotes.
     */
    public static Vmsh createVimshClient(SftpSession session, Sleeper sleeper, String productName, String version, String buildNo)
    {
        return new Vmsh(session, true, false, sleeper, productName, version, buildNo);
    }

    /**
     * Builds a client whose commands start with vim-cmd and whose arguments are each wrapped in
     * single quotes.
     */
    public static Vmsh createVimCmdClient(SftpSession session, Sleeper sleeper, String productName, String version, String buildNo)
    {
        return new Vmsh(session, false, true, sleeper, productName, version, buildNo);
    }

    /**
     * Private, so the flag pair can only be set through the two factories, which always pass
     * opposite values.
     */
    private Vmsh(SftpSession session, boolean useVimsh, boolean useVimCmd, Sleeper sleeper, String productName, String version, String buildNo)
    {
        this.session = session;
        this.useVimsh = useVimsh;
        this.useVimCmd = useVimCmd;

        this.sleeper = sleeper;

        this.productName = productName;
        this.version = version;
        this.buildNo = buildNo;
    }


    /**
     * Single point where commands reach the remote host; the second runCommand argument is always
     * true here, and an IOException passes to the caller, which wraps or reports it.
     */
    private String exec(String cmd) throws IOException
    {
        return session.runCommand(cmd, true);
    }

    /**
     * Starts a snapshot without waiting for it: the command is wrapped in ( ... &) so the remote
     * shell backgrounds it and exec returns at once. For vim-cmd with vm 12, name nightly,
     * description db and memory true the command is (vim-cmd vmsvc/snapshot.create '12' 'nightly'
     * 'db' 1  &). Snapshot errors are only seen later through waitForSnapshot2; this method
     * returns null once the launch succeeds.
     */
    public String takeSnapshot2(String vm, String snapshotName, String description, boolean memory) throws VMException
    {
        if (debug)
            System.out.println("Vmsh#takeSnapshot(): begin");
        // memory becomes the flag argument 1 for true or 0 for false.
        String boolStr = memory ? "1" : "0";
        // With vimsh the escaped description is also put in single quotes inside the double-quoted
        // command string; with vim-cmd escapeArg already single-quotes it.
        String sDescription = useVimsh ? "'" + escapeArg(description) + "'" : escapeArg(description);
        String cmd = "(" + getCommandPrefix() + "vmsvc/snapshot.create " + escapeArg(vm) + " " + escapeArg(snapshotName) + " " + sDescription + " " + boolStr + getCommandSuffix() + " &)";
        if (debug)
            System.out.println("Vmsh#takeSnapshot(): cmd: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#takeSnapshot(): done: " + result);
            return null;
        }
        catch (IOException ex)
        {
            // Only IO failures while launching surface here; failures of the snapshot itself
            // appear when polling.
            throw new VMException("[Vmsh#takeSnapshot]", ex);

        }
    }

    @SneakyThrows
    public void waitForSnapshot2(String vm, String snapshotName)
    {
        if (debug)
            System.out.println("Vmsh#waitForSnapshot(): begin");
        // The task-list command is the same on every poll, so it is built once.
        final String cmd = getCommandPrefix() + "vmsvc/get.tasklist " + escapeArg(vm) + getCommandSuffix();
        final long iTimeOutInMins = 180; // Maximum 3 hours wait
        // Absolute deadline 180 minutes, 10,800,000 ms, after entry; it is checked only at the top
        // of each poll, so a slow command can run past it.
        final long lTimeOut = System.currentTimeMillis() + (iTimeOutInMins * 60 * 1000);
        try
        {
            // Without this pause the first poll may see no matching task, and since an empty match
            // ends the wait the method would return at once.
            sleeper.sleep(5000);
            while (true)
            {
                // Only wait for a fixed period of time
                if (System.currentTimeMillis() > lTimeOut)
                    throw new VMException("[VmshGate.waitForSnapshot] Timeout after " + iTimeOutInMins + " mins");

                try
                {
                    if (debug)
                        System.out.println("Vmsh#waitForSnapshot(): cmd: " + cmd);
                    // Each poll re-reads the whole task list and fetches task info for every
                    // candidate task.
                    ArrayList asTask = parseTaskList(exec(cmd));
                    TaskInfo found = null;
                    // Looking for the correct task. There may be more than one snapshot task within the task list.
                    for (Iterator i = asTask.iterator(); i.hasNext(); )
                    {
                        String sTask = (String)i.next();
                        if (debug)
                            System.out.println("Vmsh#waitForSnapshot(): task: " + sTask);
                        // A task is a candidate when its id contains both snapshotName and the
                        // text Snapshot; other tasks of the VM get no task_info call.
                        boolean isTargetTask = (sTask.indexOf(snapshotName) != -1) && (sTask.indexOf("Snapshot") != -1);
                        if (isTargetTask)
                        {
                            // The task id is inserted without escapeArg, exactly as parseTaskList
                            // extracted it.
                            String cmd2 = getCommandPrefix() + "vimsvc/task_info " + sTask + getCommandSuffix();
                            if (debug)
                                System.out.println("Vmsh#waitForSnapshot(): cmd: " + cmd2);
                            TaskInfo info2 = parseTaskInfo(exec(cmd2));

                            // A running candidate wins at once, so the wait continues until it
                            // finishes even if older finished snapshot tasks are listed.
                            if (info2.isRunning())
                            {
                                found = info2;
                                break;
                            }

                            // Among finished candidates the one whose startTime string is
                            // lexically greatest is kept.
                            if (found == null)
                                found = info2;
                            else if (found.startTime.compareTo(info2.startTime) < 0)
                                found = info2;
                        }
                    }
                    // With no candidate in the list the wait ends normally, so a task that never
                    // appeared or has left the list is treated as done.
                    if (found == null)
                        break; // No finished snapshot task left in the task list
                    // success ends the wait, error maps the message to an exception, and any other
                    // state falls through to the sleep and another poll.
                    if ("success".equals(found.state))
                        break;
                    else if ("error".equals(found.state))
                    {
                        // Exact message matches decide the exception type, so wording that differs
                        // even slightly ends as a plain VMException.
                        if ("Another task is already in progress.".equals(found.message))
                        {
                            throw new TaskBusyException(found.message);
                        }
                        else if ("Cannot take a memory snapshot, since the virtual machine is configured with independent disks.".equals(found.message))
                        {
                            throw new IndependentDiskSnapshotException(found.message);
                        }
                        else
                        {
                            throw new VMException("[VmshGate.waitForSnapshot] Error: "+found.message);
                        }
                    }
                }
                catch (IOException ex)
                {
                    throw new VMException("[VmshGate.waitForSnapshot] Unexpected IOException: "+ex.getMessage(), ex);
                }

                // Pause between polls; at 5 seconds each, the 180-minute limit allows about 2,160
                // polls.
                sleeper.sleep(5000);
            }
        }
        finally
        {
            // The finally block only logs, so it runs alike on success, timeout and every
            // exception.
            if (debug)
                System.out.println("Vmsh#waitForSnapshot(): done:");
        }
    }


    /**
     * Finds snapshotName in the tree printed by snapshot.get and removes it, returning false if it
     * is not found and true once the remove command has run. Each |-ROOT line starts a new tree,
     * counted in iTreeId, and the leading dashes of each Snapshot Name line give its depth. The
     * version check picks removal by snapshot id in the background or by the (index, row) position
     * in the foreground.
     */
    @SneakyThrows
    public boolean removeSnapshot2(String vm, String snapshotName)
    {
        if (debug)
            System.out.println("Vmsh#removeSnapshot(): begin");
        String cmd = getCommandPrefix() + "vmsvc/snapshot.get " + escapeArg(vm) + getCommandSuffix();
        if (debug)
            System.out.println("Vmsh#removeSnapshot(): cmd1/2: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#removeSnapshot(): result1/2: " + result);

            // Lines are split on newlines and trimmed, so indentation is lost and only leading
            // dashes carry the depth.
            StringTokenizer st = new StringTokenizer(result, "\n");
            // index holds the depth and row the tree number of the match; both stay -1 until a
            // name matches, and a later match overwrites an earlier one.
            int index = -1;
            int row = -1;
            int idx = -1;
            int iTreeId = -1;
            String sSnapshotId = "";
            while (st.hasMoreTokens())
            {
                String snapshot = st.nextToken().trim();
                // A new root restarts the depth count for the tree that follows.
                if (snapshot.equals("|-ROOT"))
                {
                    iTreeId++;
                    idx = 0;
                }
                if (snapshot.startsWith("-") && snapshot.indexOf("Snapshot Name") > -1)
                {
                    int num = 0;
                    int indent = 0;
                    for (int i = 0; i < snapshot.length(); i++)
                    {
                        if (snapshot.charAt(i) == '-')
                        {
                            indent++;
                        }
                        else
                        {
                            break;
                        }
                    }
                    // Two dashes per level, less one level: --Snapshot Name gives 0 and
                    // ----Snapshot Name gives 1.
                    num = indent / 2 - 1;
                    // idx keeps the deepest level seen so far in the current tree, so a match
                    // records the deepest depth reached up to and including its own line, not
                    // necessarily its own level.
                    if (num > idx)
                    {
                        idx = num;
                    }
                    // The name must be the last text on the trimmed line for endsWith to match.
                    if (snapshot.endsWith(snapshotName))
                    {
                        index = idx;
                        // iTreeId stays -1 until a |-ROOT line is read, so a match before any root
                        // still counts as not found below.
                        row = iTreeId;
                        // The line after the snapshot name holds the snapshot id
                        if (st.hasMoreTokens())
                        {
                            // This consumes the next line, so that line is not itself tested as a
                            // Snapshot Name line.
                            String sSnapshotIdTk = st.nextToken().trim();
                            if (debug)
                            {
                                System.out.println("Vmsh#removeSnapshot(): Expected: '--Snapshot Id        : $SNAPSHOT_ID'");
                                System.out.println("Vmsh#removeSnapshot(): Actual: '" + sSnapshotIdTk + "'");
                            }
                            if (sSnapshotIdTk.startsWith("-") && sSnapshotIdTk.indexOf("Snapshot Id") > -1)
                            {
                                // Returned string from vim-cmd: --Snapshot Id        : 51
                                String[] asTk = StringUtil.split(sSnapshotIdTk, ":");
                                // For --Snapshot Id        : 51 the split on the colon leaves 51
                                // as the second piece; if the id line is missing or shaped
                                // differently, sSnapshotId keeps its initial value.
                                sSnapshotId = asTk[1].trim();
                                if (debug)
                                    System.out.println("Vmsh#removeSnapshot(): Snapshot Id: " + sSnapshotId);
                            }
                        }
                    }                    
                }                
            }
            if (index == -1 || row == -1) //not found snapshot
            {
                return false;
            }

            //error code for snapshot sub-branches
            if (containsSubBranches(result))
            {
                // Any tree in the output with sibling CHILD lines blocks removal, whether or not
                // the target snapshot lies in that tree; this is tested only after a match, so a
                // missing snapshot still returns false.
                throw new MultiBranchSnapshotException("Unable to delete backup snapshot. To fix this, you must either remove snapshot trees with multiple sub-branches from your snapshots, upgrade to ESXi VI Foundation or switch to ESX.");
            }
            String cmd2;
            // The id form runs in the background and returns before the snapshot is gone; the
            // positional form 0 index row runs in the foreground, e.g. index 1 and row 0 with
            // vim-cmd give vim-cmd vmsvc/snapshot.remove '12' 0 1 0.
            if (isAfterFixRemoveSnapshotCmd2())
            {
                cmd2 = "(" + getCommandPrefix() + "vmsvc/snapshot.remove " + escapeArg(vm) + " " + escapeArg(sSnapshotId) + getCommandSuffix() + " &)";
            }
            else
            {
                cmd2 = getCommandPrefix() + "vmsvc/snapshot.remove " + escapeArg(vm) + " 0 " + index + " " + row + getCommandSuffix();
            }
            if (debug)
                System.out.println("Vmsh#removeSnapshot(): cmd2/2: " + cmd2);
            // The remove output is not checked for errors, so true only means both commands ran
            // without an IOException.
            String result2 = exec(cmd2);
            if (debug)
                System.out.println("Vmsh#removeSnapshot(): done: " + result2);
            return true;
        }
        catch (IOException ex)
        {
            // An IO failure of either command becomes a VMException carrying the IOException
            // message.
            throw new VMException(ex.getMessage(), ex);
        }
    }

    /*
     * @ret true - with vim-cmd: the version is compatible with 5.0.0 and is later than 5.0.0,
     *         or is 5.0.0 with build no >= 623860;
     *         otherwise: the version is compatible with 4.1.0 and is later than 4.1.0,
     *         or is 4.1.0 with build no >= 502767
     */
    public boolean isAfterFixRemoveSnapshotCmd2()
    {
        // Decides which remove syntax removeSnapshot2 uses. The vim-cmd branch returns directly,
        // so a vim-cmd client on exactly 5.0.0 with build 623859 gets false without reaching the
        // 4.1.0 test, while build 623860 gets true. A vimsh client skips straight to the 4.1.0
        // test, where exactly 4.1.0 needs build 502767 or higher.
        final String FIX_REMOVE_SNAPSHOT_CMD2_VER_A = "4.1.0";
        final String FIX_REMOVE_SNAPSHOT_CMD2_VER_B = "5.0.0";
        final int FIX_REMOVE_SNAPSHOT_CMD2_BUILD_A = 502767;
        final int FIX_REMOVE_SNAPSHOT_CMD2_BUILD_B = 623860;

        if (debug)
            System.out.println("Vmsh#isAfterFixRemoveSnapshotCmd(): Version No: " + version + ", Build No: " + buildNo);

        if (useVimCmd && VersionUtil.isCompatible(version, FIX_REMOVE_SNAPSHOT_CMD2_VER_B))
        {    //version 5.0.0 needs build no >= 623860
            if (FIX_REMOVE_SNAPSHOT_CMD2_VER_B.equals(version))
            {
                // Only exact equality of the version string reaches a build comparison;
                // Integer.parseInt throws NumberFormatException if buildNo is null or not a plain
                // integer.
                return Integer.parseInt(buildNo) >= FIX_REMOVE_SNAPSHOT_CMD2_BUILD_B;
            }
            return true;
        }
        if (VersionUtil.isCompatible(version, FIX_REMOVE_SNAPSHOT_CMD2_VER_A))
        {    //version 4.1.0 needs build no >= 502767
            if (FIX_REMOVE_SNAPSHOT_CMD2_VER_A.equals(version))
            {
                return Integer.parseInt(buildNo) >= FIX_REMOVE_SNAPSHOT_CMD2_BUILD_A;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null when the output shows no error, throws VMException from checkResultForErrors
     * when it does, and returns the message of an IOException instead of throwing, so callers must
     * treat any non-null return as failure.
     */
    public String poweroffGuest2(String vm) throws VMException
    {
        if (debug)
            System.out.println("Vmsh#poweroffGuest(): begin");
        String cmd = getCommandPrefix() + "vmsvc/power.off " + escapeArg(vm) + getCommandSuffix();
        if (debug)
            System.out.println("Vmsh#poweroffGuest(): cmd: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#poweroffGuest(): done: " + result);
            return checkResultForErrors(result);
        }
        catch (IOException ex)
        {
            if (debug)
                System.out.println("Vmsh#poweroffGuest(): failed");
            return ex.getMessage();
        }
    }

    /**
     * Same pattern as poweroffGuest2: null on success, VMException on error text, the IOException
     * message on transport failure.
     */
    public String powerOn(String vm) throws VMException
    {
        if (debug)
            System.out.println("Vmsh#power.on(): begin");
        String cmd = getCommandPrefix() + "vmsvc/power.on " + escapeArg(vm) + getCommandSuffix();
        if (debug)
            System.out.println("Vmsh#power.on(): cmd: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#power.on(): done: " + result);
            return checkResultForErrors(result);
        }
        catch (IOException ex)
        {
            if (debug)
                System.out.println("Vmsh#power.on(): failed");
            return ex.getMessage();
        }
    }

    /**
     * Same pattern as poweroffGuest2, sending power.suspend instead.
     */
    public String powerSuspend(String vm) throws VMException
    {
        if (debug)
            System.out.println("Vmsh#power.suspend(): begin");
        String cmd = getCommandPrefix() + "vmsvc/power.suspend " + escapeArg(vm) + getCommandSuffix();
        if (debug)
            System.out.println("Vmsh#power.suspend(): cmd: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#power.suspend(): done: " + result);
            return checkResultForErrors(result);
        }
        catch (IOException ex)
        {
            if (debug)
                System.out.println("Vmsh#power.suspend(): failed");
            return ex.getMessage();
        }
    }

    /**
     * Registers a VM from its vmx path; path and name are escaped for double quotes in both modes
     * and wrapped in getQuote. With vim-cmd, path /vmfs/a b.vmx gives vim-cmd solo/registervm
     * "/vmfs/a b.vmx" followed by the suffix space; with vimsh the quotes are written as \" so
     * they stay literal inside the outer double-quoted vimsh string.
     */
    @SneakyThrows
    public String registerVm2(String vmxPath, String vmName, String params)
    {
        if (debug)
            System.out.println("Vmsh#registerVm(): begin");
        String cmd = getCommandPrefix() + "solo/registervm " + getQuote() + escapeForDoubleQuotes(vmxPath) + getQuote();
        // params is appended verbatim and unescaped, and only when vmName is given; params passed
        // without a name is dropped.
        if (vmName != null)
        {
            cmd += " " + getQuote() + escapeForDoubleQuotes(vmName) + getQuote();
            if (params != null)
            {
                cmd += " " + params;
            }
        }
        cmd += getCommandSuffix();
        if (debug)
            System.out.println("Vmsh#registerVm(): cmd: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#registerVm(): done: " + result);
            // The return value is ignored; an error in the output surfaces only as the VMException
            // this call throws.
            checkResultForErrors(result);
            return null;
        }
        catch (IOException ex)
        {
            throw new VMException("[Vmsh#registerVm]", ex);
        }
    }

    /**
     * Output errors and IO failures both end as VMException; otherwise null is returned.
     */
    public String unregisterVm2(String vm) throws VMException
    {
        if (debug)
            System.out.println("Vmsh#unregisterVm(): begin");
        String cmd = getCommandPrefix() + "vmsvc/unregister  " + escapeArg(vm) + getCommandSuffix();
        if (debug)
            System.out.println("Vmsh#unregisterVm(): cmd: " + cmd);
        try
        {
            String result = exec(cmd);
            if (debug)
                System.out.println("Vmsh#unregisterVm(): done: " + result);
            checkResultForErrors(result);
            return null;
        }
        catch (IOException ex)
        {
            // Logs only under GLOBAL_DEBUG, not under the class debug flag.
            if (GLOBAL_DEBUG)
                System.out.println("Vmsh#unregisterVm(): failed");
            throw new VMException("[Vmsh#unregisterVm]", ex);
        }
    }


    // ////Private subroutines////

    /**
     * Escapes a single command argument for the shell context it is placed in:
     * inside the double-quoted vimsh command, or as a single-quoted word for vim-cmd.
     */
    private String escapeArg(String s)
    {
        // String.valueOf turns null into the text null, so a null argument becomes that literal
        // word instead of failing.
        String value = String.valueOf(s);
        if (useVimsh)
            return escapeForDoubleQuotes(value);
        // Each ' becomes '\'' (close quote, escaped quote, reopen), so O'Brien becomes
        // 'O'\''Brien'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Escapes the characters that keep their special meaning within shell double quotes.
     */
    private static String escapeForDoubleQuotes(String s)
    {
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray())
        {
            // Backslash, double quote, dollar and backquote keep special meaning inside shell
            // double quotes; each gets a backslash, so a"b$c becomes a\"b\$c.
            if (c == '\\' || c == '"' || c == '$' || c == '`')
                sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Quote char to be used for specifying cmd parameters
     *
     * @return String - the quote char "\\\"" when useVimsh, the quote char "\"" when useVimCmd
     */
    private String getQuote()
    {
        // Inside vimsh -n -e "..." a bare double quote would end the outer quoting, so vimsh gets
        // an escaped quote while vim-cmd arguments use a plain one.
        if (useVimsh)
            return "\\\"";
        else if (useVimCmd)
            return "\"";
        // Fallback for an instance with neither flag set, which the two factories never create.
        return "Cannot_determine_which_vimsh_to_call";
    }

    /**
     * Command prefix for vimsh or vim-cmd
     */
    private String getCommandPrefix()
    {
        // The vimsh prefix opens a double quote that getCommandSuffix closes, so every command
        // body must be built between the two calls.
        if (useVimsh)
            return "vimsh -n -e \"";
        else if (useVimCmd)
            return "vim-cmd ";
        return "Cannot_determine_which_vimsh_to_call";
    }

    /**
     * Command suffix for vimsh or vim-cmd
     */
    private String getCommandSuffix()
    {
        // vimsh closes the quote opened by the prefix; vim-cmd has nothing to close and gets a
        // single space.
        if (useVimsh)
            return "\"";
        else if (useVimCmd)
            return " ";
        return "Cannot_determine_which_vimsh_to_call";
    }

    /*
     * Throws a VMException if the command output reports an error.
     */
    private String checkResultForErrors(String result) throws VMException
    {
        // Null output counts as no error; the method only ever returns null, and an error is
        // reported by throwing.
        if (result == null)
        {
            return null;
        }
        String lowerResult = result.toLowerCase();
        // A case-insensitive substring scan, so any output that mentions fault, error, exception
        // or failed, even in ordinary text, is treated as failure.
        if ((lowerResult.indexOf("fault") > -1) || (lowerResult.indexOf("error") > -1) || (lowerResult.indexOf("exception") > -1) || (lowerResult.indexOf("failed") > -1))
        {
            if (GLOBAL_DEBUG)
            {
                System.out.println("Vmsh# result contains ERROR (fault|error| failed):" + result);
            }
            final String NAME_MSG = "msg =";
            // Prefers the text after msg = up to the end of that line: for the line msg = "Invalid
            // state", the exception message is "Invalid state", with its quotes and trailing comma
            // kept.
            int index = lowerResult.indexOf(NAME_MSG);
            if (index > -1)
            {
                int index2 = lowerResult.indexOf("\n", index);
                if (index2 < 0)
                    index2 = result.length();
                throw new VMException(result.substring(index + NAME_MSG.length(), index2).trim());
            }
            throw new VMException(result);
        }
        else if (lowerResult.indexOf("invalid option") > -1)
        {
            if (GLOBAL_DEBUG)
            {
                System.out.println("Vmsh# result contains ERROR (invalid option):" + result);
            }
            // Reached only when none of the four error words appears; the message runs from
            // invalid option to the end of that line.
            int index = lowerResult.indexOf("invalid option");
            int index2 = lowerResult.indexOf("\n", index);
            if (index2 < 0)
                index2 = result.length();
            throw new VMException(result.substring(index, index2).trim());
        }
        if (GLOBAL_DEBUG)
        {
            System.out.println("Vmsh# result contains no error: " + result);
        }
        return null;
    }

    /**
     * Detect if a Snapshot Tree contains multi-branch sub-trees.
     *
     * @param result String
     * @return boolean - true, if a Snapshot Tree contains multi-branch sub-trees; false otherwise.
     */
    private boolean containsSubBranches(String result)
    {
        try
        {
            BufferedReader reader = new BufferedReader(new StringReader(result));
            try
            {
                String line;
                // Lines are not trimmed here and matches needs the whole line to fit, so only
                // lines made of one or more dashes followed by |-CHILD and nothing else count.
                String regexPattern = "^-+\\|-CHILD";
                int parentLineLength = 0;
                while ((line = reader.readLine()) != null)
                {
                    // Each root resets the length, so siblings are only looked for within one
                    // tree.
                    if (line.equals("|-ROOT"))
                    {
                        parentLineLength = 0;
                    }
                    else if (line.matches(regexPattern))
                    {
                        int iCurrentLineLength = line.length();
                        // CHILD lines get longer as they nest, so one no longer than the previous
                        // means a second child at the same or a shallower level: --|-CHILD (9
                        // chars), ----|-CHILD (11), then --|-CHILD (9) returns true on the third
                        // line.
                        if (parentLineLength >= iCurrentLineLength)
                        {
                            return true;
                        }
                        parentLineLength = iCurrentLineLength;
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException ioe)
        {
            // readLine and close declare IOException, but reading an in-memory string gives no
            // source of one, so it is rethrown unchecked.
            throw new RuntimeException("[Vmsh.containsSubBranches] This should never be thrown");
        }
        return false;
    }

    /**
     * Parse Task List Info of a virtual machine and stores the task ids in an ArrayList
     *
     * @param result String
     * @return ArrayList containing all the task ids
     */
    private ArrayList<String> parseTaskList(String result)
    {
        // An empty list results when no line carries the task prefix, which makes waitForSnapshot2
        // end its wait.
        ArrayList<String> asTask = new ArrayList<String>(16);
        try
        {
            BufferedReader reader = new BufferedReader(new StringReader(result));
            try
            {
                final String TASK_ID_PREFIX = "vim.Task:";
                String sLine;
                while ((sLine = reader.readLine()) != null)
                {
                    if (GLOBAL_DEBUG)
                        System.out.println("Vmsh#getTaskList(): sLine=" + sLine);

                    // Each nonblank line is trimmed, loses a trailing comma, then characters 39
                    // and 34 from each end, before the prefix test.
                    sLine = sLine.trim();
                    if (sLine.length() > 0)
                    {

                        // Remove unnecessary characters
                        sLine = StringUtil.rTrim(sLine, (char) ',');
                        sLine = StringUtil.lTrim(sLine, (char) 39);
                        sLine = StringUtil.rTrim(sLine, (char) 39);
                        sLine = StringUtil.lTrim(sLine, (char) 34);
                        sLine = StringUtil.rTrim(sLine, (char) 34);

                        // Get the task id only as well as putting this into a Arraylist
                        if (sLine.startsWith(TASK_ID_PREFIX))
                        {
                            // The id is the text after vim.Task:, later passed unchanged to
                            // task_info.
                            String sTaskId = StringUtil.lTrim(sLine, TASK_ID_PREFIX); // Skip task id prefix
                            asTask.add(sTaskId);
                            if (GLOBAL_DEBUG)
                                System.out.println("Vmsh#getTaskList(): Adding task, " + sTaskId);
                        }
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException ioe)
        {
            throw new RuntimeException("[Vmsh.containsSubBranches] This should never be thrown");
        }
        return asTask;
    }

    private TaskInfo parseTaskInfo(String result)
    {
        // Fields whose line never appears keep the values TaskInfo starts with.
        TaskInfo info = new TaskInfo();
        try
        {
            BufferedReader reader = new BufferedReader(new StringReader(result));
            try
            {
                final String STATE_PREFIX = "state = ";
                final String START_TIME_PREFIX = "startTime = ";
                final String COMPLETE_TIME_PREFIX = "completeTime = ";
                final String ERROR_PREFIX = "error = (";
                final String ERROR_END = "},";

                final String MSG_PREFIX = "msg = ";

                // Marks lines inside an error = ( block; only a msg = line inside it sets message,
                // so msg lines elsewhere in the output are ignored.
                boolean inError = false;

                String sLine;
                // The state, startTime and completeTime tests come before the error tests, so such
                // lines inside an error block still set those fields, and a later occurrence
                // overwrites an earlier one.
                while ((sLine = reader.readLine()) != null)
                {
                    if (GLOBAL_DEBUG)
                        System.out.println("Vmsh#sTaskInfoOutput(): sLine=" + sLine);

                    sLine = sLine.trim();

                    // Get the state
                    if (sLine.startsWith(STATE_PREFIX))
                    {
                        // Cleanup after the prefix matches parseTaskList: trailing comma, then
                        // characters 39 and 34 from each end.
                        sLine = StringUtil.lTrim(sLine, STATE_PREFIX); // Skip prefix
                        // Remove unwanted characters
                        sLine = StringUtil.rTrim(sLine, (char) ',');
                        sLine = StringUtil.lTrim(sLine, (char) 39);
                        sLine = StringUtil.rTrim(sLine, (char) 39);
                        sLine = StringUtil.lTrim(sLine, (char) 34);
                        sLine = StringUtil.rTrim(sLine, (char) 34);
                        info.state = sLine;
                    }

                    // Get the startTime
                    else if (sLine.startsWith(START_TIME_PREFIX))
                    {
                        sLine = StringUtil.lTrim(sLine, START_TIME_PREFIX); // Skip prefix
                        // Remove unwanted characters
                        sLine = StringUtil.rTrim(sLine, (char) ',');
                        sLine = StringUtil.lTrim(sLine, (char) 39);
                        sLine = StringUtil.rTrim(sLine, (char) 39);
                        sLine = StringUtil.lTrim(sLine, (char) 34);
                        sLine = StringUtil.rTrim(sLine, (char) 34);
                        info.startTime = sLine;
                    }

                    // Get the completeTime
                    else if (sLine.startsWith(COMPLETE_TIME_PREFIX))
                    {
                        sLine = StringUtil.lTrim(sLine, COMPLETE_TIME_PREFIX); // Skip prefix
                        // Remove unwanted characters
                        sLine = StringUtil.rTrim(sLine, (char) ',');
                        sLine = StringUtil.lTrim(sLine, (char) 39);
                        sLine = StringUtil.rTrim(sLine, (char) 39);
                        sLine = StringUtil.lTrim(sLine, (char) 34);
                        sLine = StringUtil.rTrim(sLine, (char) 34);
                        info.completeTime = sLine;
                    }

                    // Get error, if any
                    else if (sLine.startsWith(ERROR_PREFIX))
                    {
                        // The block ends at the first following line that begins with },.
                        inError = true;
                    }
                    else if (inError && sLine.startsWith(ERROR_END))
                    {
                        inError = false;
                    }
                    else if (inError && sLine.startsWith(MSG_PREFIX))
                    {
                        sLine = StringUtil.lTrim(sLine, MSG_PREFIX); // Skip prefix
                        // Remove unwanted characters
                        sLine = StringUtil.rTrim(sLine, (char) ',');
                        sLine = StringUtil.lTrim(sLine, (char) 39);
                        sLine = StringUtil.rTrim(sLine, (char) 39);
                        sLine = StringUtil.lTrim(sLine, (char) 34);
                        sLine = StringUtil.rTrim(sLine, (char) 34);
                        info.message = sLine;
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException ioe)
        {
            throw new RuntimeException("[Vmsh.containsSubBranches] This should never be thrown");
        }
        return info;
    }
}
