/*
 * Returns the result of a file listing for an open backup-index session and streams it straight
 * into the response. The session ID is resolved to a user through OpenBackupIndex.mSessions. The
 * restore set is then fetched with peekRestoreSelection rather than the takeRestoreSet used by
 * CloseBackupIndex.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.cbs.obs.access.user.backupSet.restore.SeparateProcRestoreSet;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONOutputStreamUserApi;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.io.OutputStream;

import org.json.JSONObject;

public class GetListBackupFilesResult extends JSONOutputStreamUserApi
{
	public GetListBackupFilesResult()
	{
		super();
	}

	@Override
	protected void doUserAction( JSONApiCommon.CommonParams cp, JSONApiCommon.UserParams up, OutputStream aOutputStream ) throws Exception
	{
		JSONObject lParam = cp.getParamJSONObject();
		up.getUser();

		String sessionID = lParam.optString( "SessionID", null );
		validateMandatoryParameter( "SessionID", sessionID );
		// ListID is only checked for presence; the whole parameter object is passed on to
		// getListBackupFilesResult.
		validateMandatoryParameter( "ListID", lParam.optString( "ListID", null ) );

		getListFilesResult( cp, aOutputStream, sessionID, lParam );

	}

	private void getListFilesResult( JSONApiCommon.CommonParams cp, OutputStream aOutputStream, String sessionID, JSONObject param ) throws Exception
	{
		String user = OpenBackupIndex.mSessions.get( sessionID );

		if( user == null )
			throw new Exception( "SessionID is not found." );

		RestoreSet set = (RestoreSet)SessionManager.peekRestoreSelection(cp.getRequest(), user, sessionID);
		if( !( set instanceof SeparateProcRestoreSet ) )
			throw new Exception( "SessionID is not found." );

		SeparateProcRestoreSet bset = (SeparateProcRestoreSet)set;
		// The result is fetched only once isCancelled reports true; otherwise the caller is told
		// to retry later.
		if( !bset.isCancelled() )
			throw new Exception( "Index not yet ready. Please retry in a while." );

		bset.getListBackupFilesResult( aOutputStream, param );
		cp.setStartedResponse( true );
	}

	@Override
	protected String getActionName()
	{
		return "GetListBackupFilesResult";
	}
}
