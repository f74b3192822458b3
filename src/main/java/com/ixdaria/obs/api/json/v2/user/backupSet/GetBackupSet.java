/*
 * Adjusts the backup-set JSON returned by the V2 get call. It strips "SpaceFreeUpEnabled" from
 * every schedule in the four schedule lists, and drops "CdpSettings" when the rules below say the
 * set should not show them. CDP conversion on the BackupSet object is left as a no-op.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obx.cxp.obs.BackupSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBackupSet extends com.ixdaria.obs.api.json.user.backupSet.GetBackupSet
{

	/**
	 * The argument is the parent object that holds "ScheduleSettings"; without it nothing changes.
	 */
	@Override
	public void handleRetentionPolicySettings( JSONObject aScheduleSettings )
	{
		JSONObject lRps = aScheduleSettings.optJSONObject( "ScheduleSettings" );

		if( lRps == null )
			return;

		removeSpaceFreeupEnabledFromScheduleList( lRps.optJSONArray( "DailyScheduleList" ) );
		removeSpaceFreeupEnabledFromScheduleList( lRps.optJSONArray( "WeeklyScheduleList" ) );
		removeSpaceFreeupEnabledFromScheduleList( lRps.optJSONArray( "MonthlyScheduleList" ) );
		removeSpaceFreeupEnabledFromScheduleList( lRps.optJSONArray( "CustomScheduleList" ) );
	}

	private void removeSpaceFreeupEnabledFromScheduleList( JSONArray aScheduleList )
	{
		// Missing lists come back from optJSONArray as null and are skipped.
		if( aScheduleList == null )
			return;

		for( int i = 0; i < aScheduleList.length(); i++ )
		{
			JSONObject lSchedule = aScheduleList.getJSONObject( i );
			lSchedule.remove( "SpaceFreeUpEnabled" );
		}
	}

	@Override
    public void handleCdpPsConversion( BackupSet aBackupSet )
    {

    }

	@Override
    public void handleCdpSettings( JSONObject aBackupSetJo )
	{
		if( aBackupSetJo == null ) return;

		String lDestType = aBackupSetJo.optString( "Type" );
		String lOs = aBackupSetJo.optString( "Os" );
		boolean isPreemptedBackupSet = BackupSet.isPreemptedBackupSetID( aBackupSetJo.optString( "Id" ) );

		// CdpSettings survive only when Type is "FILE" and the set is either not preempted or its
		// Os maps to Windows.
		if( !StringUtil.isEqual( "FILE", lDestType ) ||
				( isPreemptedBackupSet && !StringUtil.isEqual( Policy.OS.WINDOWS.getName(), 
						DestinationUtil.toOsName( lOs ) ) ) )
		{
			aBackupSetJo.remove( "CdpSettings" );
		}
	}

	@Override
	protected String getActionName()
	{
		return "GetBackupSetV2";
	}
}
