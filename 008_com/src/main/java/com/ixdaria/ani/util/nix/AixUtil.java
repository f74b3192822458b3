/*
 * Reads AIX system identity by running shell commands (uname, prtconf, lspv, lscfg, lsvg) and
 * picking values out of their output. Most lookups go through runCommandFiltered, which runs one
 * command and returns either its whole output or the matching part of one line. A non-zero exit or
 * any thrown error gives an empty string instead of an exception. Disk serials are not returned
 * but pushed into the caller's collector, one call per listed disk.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.DiskInfoCollector;
import com.ixdaria.ani.util.StringUtil2;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.CommandRunner;

public class AixUtil extends NixUtil {
    public AixUtil(boolean debug) {
        super(debug);
    }

    public String getOSVersion() {
        // Joins the three outputs untrimmed as "name version.release", so outputs "AIX", "7" and
        // "2" give "AIX 7.2"; a failing uname adds an empty string but the separators stay.
        return runCommand("uname -s") + " " + runCommand("uname -v") + "." + runCommand("uname -r");
    }

    public String getSystemModel() {
        String srWord = "System Model";

        String systemModel = runCommandFiltered("prtconf | grep \\\"" + srWord + "\\\"", srWord + ": ").trim();
        return systemModel;
    }

    public String getCpuModel() {
        String srWord = "Number Of Processors";
        // Stays 1 when prtconf yields no parsable count, so the processor type is then reported
        // once.
        int numberOfProcessor = 1;
        String result = runCommandFiltered("prtconf | grep \\\"" + srWord + "\\\"", srWord + ":").trim();
        String processType;

        try {
            numberOfProcessor = Integer.parseInt(result);
        } catch (NumberFormatException exception) {
        }
        srWord = "Processor Type";
        result = runCommandFiltered("prtconf | grep \\\"" + srWord + "\\\"", srWord + ":").trim();
        processType = result;
        // Repeats the type once per processor, comma separated: a count of 3 with type T gives
        // "T,T,T"; a count of 0 or below leaves a single T.
        for (int i = 1; i < numberOfProcessor; i++) {
            result = result + "," + processType;
        }
        return result;
    }

    public void getHardDiskSN(DiskInfoCollector colletor) {
        try {
            CommandOutput cOutput = CommandRunner.execute("lspv", null, null);

            if (cOutput.getExitCode() == 0) {
                for (String line : cOutput.getLines()) {
                    String resource = "";
                    boolean isBootDisk = false;

                    String[] cells = StringUtil2.split(line.trim(), " ");

                    String device = cells[0];

                    if (device != null) {
                        // The serial is what remains of the first lscfg line starting with the
                        // dotted prefix, or "" when no line matches.
                        resource = runCommandFiltered("lscfg -vl " + device + " | grep \\\"Serial Number\\\"",
                                "Serial Number...............");

                        if (cells.length >= 3) {
                            // cells[2] is used as a volume group name; the disk is flagged as a
                            // boot disk when lsvg -l on that group prints any line containing "
                            // boot ", so every disk of such a group is flagged.
                            String result = runCommandFiltered("lsvg -l " + cells[2] + " | grep \\\" boot \\\"", null);

                            isBootDisk = !"".equals(result);
                        }

                        colletor.addDiskInfo(device, resource, isBootDisk);
                    }
                }
            }
        } catch (Throwable t) {
            // One failure ends the whole scan; disks already handed to the collector stay there,
            // and the trace is printed only in debug mode.
            if (debug) {
                t.printStackTrace();
            }
        }
    }

    public String getMotherboardUUID() {
        String srWord = "Machine Serial Number";
        String mbid = runCommandFiltered("prtconf | grep \\\"" + srWord + "\\\"", srWord + ":").trim();
        return mbid;
    }

    private static String runCommand(String cmd) {
        return runCommandFiltered(cmd, null);
    }

    /**
     * With a null prefix the full output is returned; otherwise the first trimmed line starting
     * with the prefix is passed to StringUtil2.lTrim with that prefix, and "" is returned when
     * nothing matches.
     */
    private static String runCommandFiltered(String cmd, String srWord) {

        try {
            CommandOutput cOutput = CommandRunner.execute(cmd, null, null);

            if (cOutput.getExitCode() == 0) {

                if (srWord == null) {
                    return cOutput.getOutput();
                }

                for (String line : cOutput.getLines()) {
                    line = line.trim();

                    if (line.startsWith(srWord)) {
                        return StringUtil2.lTrim(line, srWord);
                    }
                }
            }
        } catch (Throwable t) {
            if (debug) {
                t.printStackTrace();
            }
        }
        return "";
    }
}
