/*
 * Settings group read from proxmoxAVM.ini in a VM configuration directory, together with Debian
 * settings and VM host file settings. load reads all three groups from the ini and requires a
 * non-empty APP_HOME. Unless DEBUG_SIMULATE_DEBIAN_ENABLE is set to true, it then replaces the
 * Debian values with those loaded from the application home. Finally it reads the file settings
 * from the tools configuration file that the Debian layout names. A proxmoxAVM.update file in the
 * same directory marks a pending update.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.DebianFileStructure;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.DebianSettings;
import com.ixdaria.backup.cmd.FieldGroup;
import com.ixdaria.backup.cmd.PveHostConfigurator;
import com.ixdaria.backup.cmd.VmHostSettings;
import com.ixdaria.obx.core.bset.pve.config.field.BooleanField;
import com.ixdaria.obx.core.bset.pve.config.field.Field2;
import com.ixdaria.obx.core.bset.pve.config.field.IntField;
import com.ixdaria.obx.core.bset.pve.config.field.StringField;

import java.io.File;

public class                 PveAssistantToolsSettings extends FieldGroup
{
	public final StringField appHome;
	public final DebianSettings debianSettings;
	public final VmHostSettings fileSettings;

	public final BooleanField simulateDebianEnable;
	public final BooleanField remoteVmEnable;
	public final StringField remoteVmIp;
	public final IntField remoteVmPort;

	public PveAssistantToolsSettings()
	{

		super(true);

		this.debianSettings = new DebianSettings();
		this.fileSettings = new VmHostSettings(true);

		this.appHome = new StringField(PveAssistantToolsSettings$Tag.APP_HOME.name(), null);
		this.simulateDebianEnable = new BooleanField(PveAssistantToolsSettings$Tag.DEBUG_SIMULATE_DEBIAN_ENABLE.name(), null);
		this.remoteVmEnable = new BooleanField(PveAssistantToolsSettings$Tag.DEBUG_REMOTE_VM_ENABLE.name(), null);
		this.remoteVmIp = new StringField(PveAssistantToolsSettings$Tag.DEBUG_REMOTE_VM_IP.name(), null);
		this.remoteVmPort = new IntField(PveAssistantToolsSettings$Tag.DEBUG_REMOTE_VM_PORT.name(), null);

		// Only these five fields belong to this group; the Debian settings and the file settings
		// are separate groups loaded alongside it.
		this.fields = new Field2[] {this.appHome, this.simulateDebianEnable, this.remoteVmEnable, this.remoteVmIp, this.remoteVmPort};
	}

	@Override
	protected String typeName()
	{

		return "PveAToolsSettings";
	}

	@Override
	public boolean equals(Object obj)
	{

		if (!(obj instanceof PveAssistantToolsSettings)) return false;

		return super.equals(obj);
	}

	public static PveAssistantToolsSettings load(File vmConfigDir, boolean throwIfNotFound) throws Exception
	{

		File vmIniFile = new File(vmConfigDir, "proxmoxAVM.ini");

		if(!FileUtil.exists(vmIniFile))
		{
			// With throwIfNotFound false, a missing ini returns null instead of throwing.
			if(!throwIfNotFound) return null;
			throw new Exception("'proxmoxAVM.ini' not found");
		}

		PveAssistantToolsSettings settings = new PveAssistantToolsSettings();
		PveHostConfigurator.loadSettings(new FieldGroup[] {settings, settings.debianSettings, settings.fileSettings}, vmIniFile);

		// isModified tells whether the ini set the key, so a missing APP_HOME fails here while an
		// empty one fails below.
		if(!settings.appHome.isModified())
		{
			throw new Exception("'" + settings.appHome.getKey() + "' is not found in '" + vmIniFile.getPath() + "'");
		}
		final String appHome = settings.appHome.getValue();
		if("".equals(appHome))
		{
			throw new Exception("Empty application home is defined in '" + vmIniFile.getPath() + "'");
		}

		// Real Debian settings are loaded unless the simulate flag is both present and true; an
		// absent flag counts as false.
		if(!settings.simulateDebianEnable.isModified() || !settings.simulateDebianEnable.getValue())
		{
			DebianSettings debianSettings = DebianSettings.load(appHome);
			settings.debianSettings.equalsFields(debianSettings); // load(DebianSettings) -> FieldGroup.equalsFields: copies every field of the other group
		}

		// The Debian step must come first, because the tools configuration file read next is
		// located through these Debian settings.
		DebianFileStructure dfs = new DebianFileStructure(settings.debianSettings);

		// Load the tools settings from the tools configuration file
		PveHostConfigurator.loadSettings(new FieldGroup[] {settings.fileSettings}, dfs.toolsCfgFile);

		return settings;
	}

	public static boolean isUpdatePending(File vmConfigDir)
	{

		return FileUtil.exists(new File(vmConfigDir, "proxmoxAVM.update"));
	}

	/**
	 * Creates the flag file only when it is absent, so repeated calls leave it as it is.
	 */
	public static void createUpdateFlag(File vmConfigDir)
	{

		File updateFlagFile = new File(vmConfigDir, "proxmoxAVM.update");

		if(!FileUtil.exists(updateFlagFile))
		{
			FileUtil.createFile(updateFlagFile);
		}
	}
}
