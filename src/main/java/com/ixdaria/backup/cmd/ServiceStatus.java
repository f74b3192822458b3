/*
 * Decides once, in the constructor, whether systemctl status output shows an active service; later
 * changes to the output object are not seen. fillActiveStatus supplies a canned active listing
 * that SystemdServiceUtils uses in simulate mode.
 */
package com.ixdaria.backup.cmd;

public class ServiceStatus {
	private CommandOutput output;
	private boolean active = false;

	public ServiceStatus(CommandOutput output) {
		this.output = output;
		for (String s : output.getLines()) {
			// Matches "Active: active (running)" but not "Active: inactive (dead)" or "Active:
			// activating (start)", since neither contains the exact substring; the first hit ends
			// the scan.
			if (s.contains("Active: active (")) {
				active = true;
				break;
			}
		}
	}
	
	public boolean isActive() {
		return active;
	}

	// fills in a sample "systemctl status" output of a running ssh service
	protected static void fillActiveStatus(CommandOutput output) {
		// The exit code 0 and the Active line below are what make a ServiceStatus built from this
		// output report active.
		output.setExitCode(0);
		output.addLine("\u25cf ssh.service - OpenBSD Secure Shell server");
		output.addLine("     Loaded: loaded (/lib/systemd/system/ssh.service; disabled; preset: enabled)");
		output.addLine("     Active: active (running) since Thu 2025-01-16 09:10:09 EST; 24s ago");
		output.addLine("       Docs: man:sshd(8)");
		output.addLine("             man:sshd_config(5)");
		output.addLine("    Process: 13706 ExecStartPre=/usr/sbin/sshd -t (code=exited, status=0/SUCCESS)");
		output.addLine("   Main PID: 13709 (sshd)");
		output.addLine("      Tasks: 1 (limit: 2305)");
		output.addLine("     Memory: 6.6M");
		output.addLine("        CPU: 46ms");
		output.addLine("     CGroup: /system.slice/ssh.service");
		output.addLine("             \u2514\u250013709 \"sshd: /usr/sbin/sshd -D [listener] 0 of 10-100 startups\"");
		output.addLine("");
		output.addLine("Jan 16 09:10:08 testhost.example systemd[1]: Starting ssh.service - OpenBSD Secure Shell server...");
		output.addLine("Jan 16 09:10:09 testhost.example sshd[13709]: Server listening on 0.0.0.0 port 22.");
		output.addLine("Jan 16 09:10:09 testhost.example sshd[13709]: Server listening on :: port 22.");
		output.addLine("Jan 16 09:10:09 testhost.example systemd[1]: Started ssh.service - OpenBSD Secure Shell server.");
	}
}
