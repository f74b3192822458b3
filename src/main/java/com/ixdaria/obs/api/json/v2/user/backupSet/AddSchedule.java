/*
 * Checks the schedule JSON for the V2 add-schedule call before the base class acts on it.
 * validation first requires at least one of "BackupInterval" or "Time", then checks Type, Time,
 * the interval value and finally the duration rules. The checks are static, so they can be called
 * without an instance.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AddSchedule extends com.ixdaria.obs.api.json.user.backupSet.AddSchedule
{

	/**
	 * Returned by getMandatoryParam for the base class's presence checks.
	 */
	private static String[]	mandatoryParams		= { "BackupSetID", "Name", "Type", "FullBackup", "SpaceFreeUpEnabled", "SkipBackupEnabled" };

	/**
	 * Accepted BackupInterval values besides -1; validateInterval rejects anything else, e.g. 7
	 * fails while 10 passes.
	 */
	public static final List< Integer >	INTERVAL_LIST	= Arrays.asList( 1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30, 60, 120, 180, 240, 480, 720 );

	@Override
	protected void validate( JSONObject json, User user ) throws DbsException
	{
		validation( json, user );
	}

	public static void validation( JSONObject jsonObject, User lUser ) throws DbsException
	{
		////////////////////////////////////
		// Validate Time parameter
		////////////////////////////////////
		int iv = -1;

		JSONObject time = jsonObject.optJSONObject( "Time" );

		boolean isIntervalObj = jsonObject.has( "BackupInterval" );
		// Any negative interval needs a Time object. A value such as -5 with Time present gets
		// past this check and is rejected later by validateInterval.
		if( isIntervalObj )
		{
			iv = jsonObject.getInt( "BackupInterval" );
			if( iv < 0 && time == null )
			{
				throw new DbsException( "ScheduleSettings Parameter Time cannot be null/empty when BackupInterval is equal to -1." );
			}
		}
		else
		{
			if( time == null )
			{
				throw new DbsException( "ScheduleSettings either BackupInterval or Time cannot be null/empty" );
			}
		}

		////////////////////////////////////
		// Validate Type parameter
		////////////////////////////////////
		if( jsonObject.has( "Type" ) )
		{
			validateType( jsonObject );
		}
		if( time != null )
		{
			validateTime( jsonObject, time, lUser );
		}
		if( isIntervalObj )
		{
			validateInterval( iv );
		}

		validateDuration( jsonObject );

	}

	/**
	 * Duration values are read from the "Time" object when it exists, otherwise from the top
	 * level. When none of Time, Duration or DurationMinutes is present, both values stay -1, so
	 * only a false "FullBackup" can trigger the final check.
	 */
	public static void validateDuration( JSONObject jsonObject ) throws DbsException
	{
		int duration = -1;
		int durationMin = -1;
		boolean isTimeObj = jsonObject.has( "Time" );
		if( isTimeObj || jsonObject.has( "Duration" ) || jsonObject.has( "DurationMinutes" ) )
		{
			duration = isTimeObj ? jsonObject.getJSONObject( "Time" ).optInt( "Duration", -1 ) : jsonObject.optInt( "Duration", -1 );
			durationMin = isTimeObj ? jsonObject.getJSONObject( "Time" ).optInt( "DurationMinutes", 0 ) : jsonObject.optInt( "DurationMinutes", 0 );
			if( durationMin < 0 || durationMin > 59 )
			{
				throw new DbsException( ( isTimeObj ? "Time" : "ScheduleSettings" ) + " parameter 'DurationMinutes' can only be 0 to 59." );
			}
			// Example: Duration 0 with DurationMinutes 0 is rejected; Duration 0 with
			// DurationMinutes 30 passes.
			if( duration == 0 && durationMin == 0 )
			{
				throw new DbsException( ( isTimeObj ? "Time" : "ScheduleSettings" ) + " either parameters 'Duration' or 'DurationMinutes' need to be non-zero." );
			}
			if( duration <= -2 )
			{
				throw new DbsException( ( isTimeObj ? "Time" : "ScheduleSettings" ) + " parameter 'Duration' can only be integer -1 or above." );
			}
		}
		// A positive interval allows no positive duration and no FullBackup false. Example:
		// BackupInterval 30 with Duration 2 fails; BackupInterval 30, Duration -1, FullBackup true
		// passes.
		if( ( duration > 0 || durationMin > 0 || !jsonObject.optBoolean( "FullBackup", true ) ) && jsonObject.optInt( "BackupInterval", -1 ) > 0 )
		{
			throw new DbsException( ( isTimeObj ? "Time" : "ScheduleSettings" ) + " parameter 'Duration' must be -1 AND ScheduleSettings parameter 'FullBackup' must be true when 'BackupInterval' is greater than 0." );
		}
	}

	public static void validateInterval( JSONObject jsonObject ) throws DbsException
	{
		validateInterval( jsonObject.getInt( "BackupInterval" ) );
	}

	public static void validateInterval( int iv ) throws DbsException
	{
		if( iv != -1 && !INTERVAL_LIST.contains( iv ) )
		{
			throw new DbsException( "ScheduleSettings parameter BackupInterval only can be -1 OR one of the following value: " + INTERVAL_LIST.toString() );
		}
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

	@Override
	protected String getActionName()
	{
		return "AddScheduleV2";
	}

}
