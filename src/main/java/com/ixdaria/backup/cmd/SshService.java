/*
 * Controls the ssh systemd unit. enable rewrites workingDir/etc/ssh/sshd_config through
 * SshdConfigEditor and starts the unit, and disable stops it. Each returns early when the unit is
 * already in the wanted state.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class SshService extends SystemdServiceUtils {
	private final File sshdConfigFile;

	public SshService(ControlManagerBase controlManager, File workingDir, boolean simulate) {
		super(controlManager, simulate);
		
		File etcDir = new File(workingDir, "etc");
		if (!FileUtil.exists(etcDir))
			FileUtil.mkdirs(etcDir);
		File sshDir = new File(etcDir, "ssh");
		sshdConfigFile = new File(sshDir, "sshd_config");
	}

	@Override
	protected String getModuleName() {
		return "SshUtils";
	}

	public ServiceStatus getStatus() {
		return getServiceStatus("ssh.service");
	}

	public void enable() throws IOException {
		// An active unit keeps its config untouched; in simulate mode the status is always active,
		// so enable returns here.
		if (getStatus().isActive())
			return;

		FileUtil.mkdirs(sshdConfigFile.getParentFile());
		SshdConfigEditor editor = new SshdConfigEditor(sshdConfigFile);
		editor.updateSshdConfig();
		editor.commit();

		startService("ssh.service");

		if (isDebugEnabled())
			log("Enable SSH");
	}

	public void disable() {
		if (!getStatus().isActive())
			return;
		stopService("ssh.service");
		if (isDebugEnabled())
			log("Disable SSH");
	}
}
