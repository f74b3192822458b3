/*
 * Ends a backup-index session opened through OpenBackupIndex, whose static mSessions map links a
 * session ID to a user name. Each path holds the lock on that map while removing the entry and
 * taking the restore set from SessionManager. The API path streams the close result to the client.
 * The static helpers close without a client response: one gives closeBackupIndex a discarding
 * stream, and the other only takes the restore set.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.cbs.obs.access.user.backupSet.restore.SeparateProcRestoreSet;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONOutputStreamUserApi;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.core.profile.RestoreSet;

import jakarta.servlet.http.HttpServletRequest;

import java.io.OutputStream;

import org.json.JSONObject;

public class CloseBackupIndex extends JSONOutputStreamUserApi
{
	public CloseBackupIndex()
	{
		super();
	}

	@Override
	protected void doUserAction( JSONApiCommon.CommonParams cp, JSONApiCommon.UserParams up, OutputStream aOutputStream ) throws Exception
	{
		JSONObject lParam = cp.getParamJSONObject();
		// The returned user is discarded, and the user name used for the lookup comes from
		// mSessions instead.
		up.getUser();

		String sessionID = lParam.optString( "SessionID", null );
		validateMandatoryParameter( "SessionID", sessionID );

		closeIndex( cp, aOutputStream, lParam, sessionID );
	}

	private void closeIndex( JSONApiCommon.CommonParams cp, OutputStream aOutputStream, JSONObject lParam, String sessionID ) throws Exception
	{
		synchronized( OpenBackupIndex.mSessions )
		{
			// Removing the entry first makes an unknown or already closed ID fail here, and the
			// entry stays gone even if the restore set check below throws.
			String user = OpenBackupIndex.mSessions.remove( sessionID );
			if( user == null )
				throw new Exception( "SessionID is not found." );

			RestoreSet set = SessionManager.takeRestoreSet( cp.getRequest(), user, sessionID );
			if( !( set instanceof SeparateProcRestoreSet ) )
			{
				throw new Exception( "Index for SessionID is not found." );
			}

			((SeparateProcRestoreSet)set).closeBackupIndex( aOutputStream, lParam );
			cp.setStartedResponse( true );
		}
	}

	public static void closeIndex( String sessionID, SeparateProcRestoreSet aSet )
	{
		synchronized( OpenBackupIndex.mSessions )
		{
			OpenBackupIndex.mSessions.remove( sessionID );

			// Every byte written to the anonymous stream is ignored. write(byte[]) is covered as
			// well, since OutputStream routes it to the three-argument write.
			aSet.closeBackupIndex( new OutputStream()
			{

				@Override
				public void write( int aB )
				{
				}

				@Override
				public void write( byte[] aB, int aOff, int aLen )
				{
				}
			}, new JSONObject() );// don't return any response for close by user
		}
	}
	
	// drops the session and removes its restore set from the session manager
	public static void closeIndexFromSeparateProcess( String sessionID, String user )
	{
		synchronized( OpenBackupIndex.mSessions )
		{
			OpenBackupIndex.mSessions.remove( sessionID );
			SessionManager.takeRestoreSet( (HttpServletRequest) null, user, sessionID );
		}
	}
	
	@Override
	protected String getActionName()
	{
		return "CloseBackupIndex";
	}
}
