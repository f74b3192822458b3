/*
 * Builds a restore job request: the constructor turns its parameters into a fixed-order argument
 * list. prepareExecuteCommand later prepends the main class, home folders, backup set and job to
 * that list to launch the restore process.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveRunRestoreJob extends PveRunCustomJob
{
	public static final String CLASS_NAME = "com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunRestoreJob";
	
	public PveRunRestoreJob()
	{
		super();
	}
	
	public PveRunRestoreJob(JSONObject o)
	{
		super(o);
	}

	public PveRunRestoreJob(String bsetId, String jobId, String dest, String date, 
		long timestamp, String[] from, String[] to, RestoreLocation location, 
		boolean verifyDelta, boolean testRun, String[] replaceArgs, boolean doRetry)
	{
		super(Type.RESTORE, bsetId, jobId, timestamp, "Restore", testRun, replaceArgs, doRetry);
		
		JSONArray array = new JSONArray();
		
		// Arguments follow a fixed order: destination, date, each source, each target, the delta
		// check flag, then the location's own arguments.
		array.put(CommandBase.backupDestOption + CommandBase.valueSeparator + dest);
		
		array.put(CommandBase.dateOption + CommandBase.valueSeparator + date);
		
		// A null array adds no entries; each element becomes its own option, e.g. two sources give
		// two restoreSourceOption entries.
		if (from != null)
		{
			for (String s : from)
			{
				array.put(CommandBase.restoreSourceOption + CommandBase.valueSeparator + s);
			}
		}
		
		if (to != null)
		{
			for (String d : to)
			{
				array.put(CommandBase.restoreDestOption + CommandBase.valueSeparator + d);
			}
		}
		
		array.put(CommandBase.verifyDeltaChecksumOption + CommandBase.valueSeparator +
				(verifyDelta ? CommandBase.yesValue : CommandBase.noValue));
		
		// location must be non-null, since its arguments are appended unconditionally.
		array.putAll(location.buildArguments());
		
		setArguments(array);
	}
	
	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getTypeName()
	{
		return "PveRunRestoreJob";
	}
	
	@Override
	public void prepareExecuteCommand(String appHome, String settingHome, List<String> cmdList)
	{
		cmdList.add(getMainClass());
		
		cmdList.add(CommandBase.appHomeOption + CommandBase.valueSeparator + appHome);
		cmdList.add(CommandBase.settingHomeOption + CommandBase.valueSeparator + settingHome);

		cmdList.add(CommandBase.backupSetOption + CommandBase.valueSeparator + getBSetID());
		cmdList.add(CommandBase.jobOption + CommandBase.valueSeparator + getJobID());
		
		// Stored arguments go after the fixed options, keeping the constructor's order.
		Collections.addAll(cmdList, toStringArray(getArguments()));
	}
}
