/*
 * Holds the Assistant's home folder, the host system root and a command-simulation flag as one
 * field group. load sets the home path first, then either fixes the system root to "/" on Linux
 * or, when a debug config path is given by system property, fills the fields from that file
 * through PveConfig.loadFile. It then rejects an unset or empty home or root.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.backup.cmd.FieldGroup;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

import java.io.File;

public class DebianSettings extends FieldGroup
{
	/**
	 * Read once when the class loads; null means no debug config file is used and the platform
	 * must be Linux.
	 */
	private static final String cfgPath = System.getProperty("com.ixdaria.cloudbacko.core.bset.proxmox.assistanttools.debian.debug.cfgpath");

	// Home folder of the Assistant on the PVE host
	public final StringField appHome = new StringField(Tag.DEBUG_DEBIAN_APP_HOME.name(), null);

	// Root folder of the PVE host system
	public final StringField sysRoot = new StringField(Tag.DEBUG_DEBIAN_SYS_ROOT.name(), null);

	// When set, commands are only logged instead of executed
	public final BooleanField simulateCmd = new BooleanField(Tag.DEBUG_DEBIAN_SIMULATE_CMD.name(), null);


	public DebianSettings() {
		super(false);
		fields = new Field2[] {
			appHome,
			sysRoot,
			simulateCmd
		};
	}

	@Override
	protected String typeName() {
		return "DebianSettings";
	}

	@Override
	public boolean equals(Object o) {
		// Other types are refused before the superclass compares the fields.
		if (!(o instanceof DebianSettings)) return false;
		return super.equals(o);
	}


	public static DebianSettings load(String appHomePath) throws Exception
	{
		String errPrefix = "Fail to load settings from '" + appHomePath + "'. Reason=";
		DebianSettings settings = new DebianSettings();
		settings.appHome.setValue(appHomePath);
		if (null == cfgPath) {
			if (!SystemInfo.isLinux) {
				throw new Exception(errPrefix + "Platform not support");
			} else {
				// Without a debug config file the system root is always "/"
				settings.sysRoot.setValue("/");
			}
		} else {
			// In this branch sysRoot is only set from the file, so a file without it fails the
			// check below.
			PveConfig.loadFile(new FieldGroup[]{settings}, new File(cfgPath));
		}

		if(!settings.appHome.isModified()) {
			throw new Exception(errPrefix + "'" + settings.appHome.getKey() + "' is not found'");
		}
		// A value set to "" still counts as modified, so emptiness is rejected separately.
		if("".equals(settings.appHome.getValue())) {
			throw new Exception(errPrefix + "Empty application home");
		}

		if(!settings.sysRoot.isModified()) {
			throw new Exception(errPrefix + "'" + settings.sysRoot.getKey() + "' is not found'");
		}
		if("".equals(settings.sysRoot.getValue())) {
			throw new Exception(errPrefix + "Empty system root");
		}

		return settings;
	}
}
