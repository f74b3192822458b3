/*
 * Adapts the inherited user lookup to the v2 response shape. The total-quota fields are kept,
 * because the removal override does nothing, and EnableAUA is always written. The destination
 * quota array is renamed from DestinationQuotaList to QuotaList, and the top-level Quota key is
 * dropped.
 */
package com.ixdaria.obs.api.json.v2.user;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUser extends com.ixdaria.obs.api.json.user.GetUser
{

	public GetUser()
	{
		super();
	}

	@Override
	protected boolean checkPredefineDest( EditDestinationBean lEditDest )
	{
		return false;
	}

	@Override
	protected String getCustomMessage()
	{
		return "";
	}

	@Override
	protected String getActionName()
	{
		return "GetUserV2";
	}

	@Override
	protected void removeTotalQuotaParameters( JSONObject aJsonObject )
	{
		return;
	}

	@Override
	protected void setEnableAUAParam( User aUser, JSONObject aJsonObject ) throws Exception
	{
		aJsonObject.put( "EnableAUA", aUser.isEnableAUA() );
		return;
	}

	@Override
	protected void setDestQuotaList( User aUserSrc, JSONObject aJsonObject )
	{
		super.setDestQuotaList( aUserSrc, aJsonObject );
		// optJSONArray gives null when the parent wrote no array, and org.json's put with a null
		// value removes the key, so QuotaList is then absent rather than null.
		JSONArray destinationQuotaList = aJsonObject.optJSONArray( "DestinationQuotaList" );
		aJsonObject.remove( "DestinationQuotaList" );
		aJsonObject.put( "QuotaList", destinationQuotaList );
		return;
	}

	@Override
	protected void setQuota( JSONObject aJsonObject )
	{
		// remove "Quota" for v2 only
		aJsonObject.remove( "Quota" );
	}

}
