/*
 * Gathers AIX system details by running shell commands through LineCommand and picking labelled
 * lines out of their text output. The version comes from uname, and the model, CPU and machine
 * serial come from prtconf lines. Disk serials come from lspv followed by lscfg and lsvg for each
 * disk. Every text query goes through runCommand, which returns an empty string when a command
 * fails.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.ComputerInfo;
import com.ixdaria.ani.util.DiskSerialHolder;
import com.ixdaria.ani.util.StringUtil;

public class AixUtil extends NixUtil {
	private native String getVersionN();

	private native String getSystemModelN();

	private native String getCpuModelN();

	private native String getHardDiskSerialNumberN(ComputerInfo computerInfo);

	private native String getMotherboardUUIDN();

	public AixUtil(boolean autoRegister) {
		super(autoRegister);
	}

	@Override
	public String getOSVersion() {
		// Builds "name version.release". A failed command adds an empty piece, so if all three
		// fail the result is " .".
		return runCommand("uname -s") + " " + runCommand("uname -v") + "." + runCommand("uname -r");
	}

	@Override
	public String getSystemModel() {
		String prefix = "System Model";
		// The label and its ": " are removed from the first matching prtconf line.
		return runCommand("prtconf | grep \\\"" + prefix + "\\\"", prefix + ": ").trim();
	}

	@Override
	public String getCpuModel() {
		String numOfProcessor = "Number Of Processors";
		int num = 0;
		String str = runCommand("prtconf | grep \\\"" + numOfProcessor + "\\\"", numOfProcessor + ":").trim();

		try {
			// A missing or non-numeric count, including an empty string, falls back to 1. A count
			// of 0 parses and adds no repeats.
			num = Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			num = 1;
		}

		String processorType = "Processor Type";
		String cpuModelName = runCommand("prtconf | grep \\\"" + processorType + "\\\"", processorType + ":").trim();
		str = cpuModelName;
		// The processor type is repeated once per processor. For example, a count of 3 with type X
		// gives "X,X,X".
		for (int i = 1; i < num; i++) {
			str += "," + cpuModelName;
		}

		return str;
	}

	@Override
	public void getHardDiskSN(DiskSerialHolder computerInfo) {
		try {
			LineCommand.Output output = LineCommand.execute("lspv", null, null);
			if (output.getExitCode() == 0) {
				for (String curr : output.getOutputMessages()) {
					boolean isBootDevice = false;
					String outputMapping = curr.trim();
					String[] columns = StringUtil.split(outputMapping, " ");
					// The first column of each trimmed lspv line is the disk name that lscfg and
					// lsvg are queried with.
					String partName = columns[0];
					if (partName != null) {
						String serialNumber = runCommand("lscfg -vl " + partName + " | grep \\\"Serial Number\\\"",
								"Serial Number...............");
						// the third column of lspv holds the volume group
						if (columns.length > 2
								&& !"".equals(runCommand("lsvg -l " + columns[2] + " | grep \\\" boot \\\"", null))) {
							// A disk counts as the boot device when the lsvg listing for its
							// volume group has any line containing " boot ".
							isBootDevice = true;
						}

						computerInfo.addDiskInfo(partName, serialNumber, isBootDevice);
					}
				}
			}
		} catch (Throwable e) {
			// Any failure stops the loop. Disks already added stay recorded, and the trace is
			// printed only when NIX_DEBUG is set.
			if (NIX_DEBUG) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getMotherboardUUID() {
		String prefix = "Machine Serial Number";
		return runCommand("prtconf | grep \\\"" + prefix + "\\\"", prefix + ":").trim();
	}

	private static String runCommand(String cmd) {
		return runCommand(cmd, null);
	}

	/**
	 * With a null label it returns the whole output. Otherwise it returns the first trimmed line
	 * that starts with the label, with the label removed by StringUtil.lTrim. It returns "" when
	 * there is no match, when the exit code is nonzero, or when any Throwable is thrown.
	 */
	private static String runCommand(String cmd, String label) {
		try {
			LineCommand.Output output = LineCommand.execute(cmd, null, null);
			if (output.getExitCode() == 0) {
				if (label == null) {
					return output.getOutputMessage();
				}

				for (String line : output.getOutputMessages()) {
					String curr = line.trim();
					if (curr.startsWith(label)) {
						return StringUtil.lTrim(curr, label);
					}
				}
			}
		} catch (Throwable e) {
			if (NIX_DEBUG) {
				e.printStackTrace();
			}
		}

		return "";
	}
}
