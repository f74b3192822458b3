/*
 * Streams the file listing of a backup index opened earlier through OpenBackupIndex, for the V2
 * API. doUserAction checks SessionID and Offset, and listFiles then resolves the session to a user
 * and a SeparateProcRestoreSet. It waits for that set before writing the listing straight to the
 * output stream; the request's full parameter object is passed on, carrying Offset and the other
 * list parameters.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.ApiParameterException;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.SeparateProcRestoreSet;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONOutputStreamUserApi;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.io.OutputStream;

import org.json.JSONObject;

public class ListBackupFiles extends JSONOutputStreamUserApi
{
	public static final String LIST_STATUS_PARAM = "ListStatus";

	public static final String LIST_ID_PARAM = "ListID";
	
	public static final String LIST_OFFSET_PARAM = "Offset";

	public static final String LIST_SIZE_PARAM = "Size";

	public static final String LIST_CONTENTS_PARAM = "Contents";

	public static final String VIRTUAL_PATH = "VirtualPath";

	public ListBackupFiles()
	{
		super();
	}

	@Override
	protected void doUserAction( JSONApiCommon.CommonParams cp, JSONApiCommon.UserParams up, OutputStream aOutputStream ) throws Exception
	{
		JSONObject lParam = cp.getParamJSONObject();
		up.getUser();

		String sessionID = lParam.optString( "SessionID", null );
		validateMandatoryParameter( "SessionID", sessionID, "Please call /obs/api/json/2/OpenBackupIndex.do to obtain this field." );
		validateMandatoryParameter( "BackupJobID", lParam.optString( "BackupJobID", "Current" ) );

		int lOffset = lParam.optInt( ListBackupFiles.LIST_OFFSET_PARAM, 0 );
		// Only the lower bound is checked here; the value itself travels inside lParam.
		if( lOffset < 0 )
		{
			throw new ApiParameterException( "Invalid value. 'Offset' must be greater than or equal to 0." );
		}
		listFiles( cp, aOutputStream, sessionID, lParam );
	}

	private void listFiles( JSONApiCommon.CommonParams cp, OutputStream aOutputStream, String sessionID, JSONObject param ) throws Exception
	{
		// OpenBackupIndex.mSessions maps the session ID to a user name. An unknown session and a
		// restore set of the wrong type both give the same "not found" message.
		String user = OpenBackupIndex.mSessions.get( sessionID );
		if( user == null )
			throw new Exception( "SessionID is not found." );
		
		RestoreSet set = (RestoreSet)SessionManager.peekRestoreSelection(cp.getRequest(), user, sessionID);
		if( !(set instanceof SeparateProcRestoreSet) )
			throw new Exception( "SessionID is not found." );
		
		SeparateProcRestoreSet bset = (SeparateProcRestoreSet)set;
		
		IdleTask idleTask = new IdleTask();
		// wait at most 1 min for index to be ready
		for( int i=0; i<30 && !bset.isCancelled(); i++ )
		{
			idleTask.sleep( 2000 );
		}

		//check index ready again
		if( !bset.isCancelled() )
		{
			throw new Exception( "Index not yet ready. Please retry in a while." );
		}
		
		// Flagged before bset begins writing to aOutputStream.
		cp.setStartedResponse( true );
		bset.listBackupFiles( aOutputStream, param );
	}

	@Override
	protected String getActionName()
	{
		return "ListBackupFilesV2";
	}
}
