/*
 * Carries the run-direct restore settings for PVE: whether to migrate, whether to power on, the
 * migration bandwidth limit in KB and the delay after power-on. It emits them as a single
 * "--pRunDirect=" argument.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.obx.core.restore.file.RunDirectOptions;

import java.util.LinkedList;
import java.util.List;

public class VmMigrateOptions extends RunDirectOptions
{
	public static int bwlimitMin = 0;
	public static int bwlimitUnlimited = Integer.MAX_VALUE;
	public static int delayDisabled = -1;
	
	protected boolean migrate = false;
	protected boolean powerOn = false;
	/**
	 * The defaults are bwlimitMin (0) for bandwidth and delayDisabled (-1) for the delay; these
	 * statics are not final, so reassigning them changes the defaults of later instances.
	 */
	protected int migrateBwlimitKB = bwlimitMin;
	protected int migrateAfterPowerOnDelaySec = delayDisabled;

	public VmMigrateOptions()
	{

	}

	public VmMigrateOptions(boolean migrate, boolean powerOn, int migrateBwlimitKB, int migrateAfterPowerOnDelaySec)
	{
		this.migrate = migrate;
		this.powerOn = powerOn;
		this.migrateBwlimitKB = migrateBwlimitKB;
		this.migrateAfterPowerOnDelaySec = migrateAfterPowerOnDelaySec;
	}

	/**
	 * True when the field is set or when the global CommandBase.jobEnabled flag is on; getEntries
	 * reads the field alone.
	 */
	public boolean isMigrate()
	{
		return migrate || CommandBase.jobEnabled;
	}

	public boolean isPowerOn()
	{
		return powerOn;
	}

	public int getMigrateBwlimitKB()
	{
		return migrateBwlimitKB;
	}

	public int getMigrateAfterPowerOnDelaySec()
	{
		return migrateAfterPowerOnDelaySec;
	}

	@Override
	public String toString()
	{
		return super.toString() + ". Migrate: " + isMigrate() +
				 ", PowerOn: " + isPowerOn() +
				 ", MigrateBwlimitKB: " + getMigrateBwlimitKB() +
				 ", MigrateAfterPowerOnDelaySec: " + getMigrateAfterPowerOnDelaySec();
	}

	@Override
	public List<String> getEntries()
	{
		List<String> entries = new LinkedList<>();
		// Joins the fields with listSeparator in the order migrate, power-on, bandwidth, delay;
		// with the defaults this gives the prefix, the no value twice, then ",0,-1".
		entries.add(PveRestoreArgs.runDirectArgPrefix +
				((migrate ? CommandBase.yesValue : CommandBase.noValue) + PveRestoreArgs.listSeparator + (powerOn ? CommandBase.yesValue : CommandBase.noValue) +
				 PveRestoreArgs.listSeparator + migrateBwlimitKB + PveRestoreArgs.listSeparator + migrateAfterPowerOnDelaySec));
		return entries;
	}
}
