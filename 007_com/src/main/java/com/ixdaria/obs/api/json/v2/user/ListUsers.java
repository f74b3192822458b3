package com.ixdaria.obs.api.json.v2.user;

import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListUsers extends com.ixdaria.obs.api.json.user.ListUsers
{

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
		return "ListUsersV2";
	}

	// override to remove "Quota" parameter
	@Override
	protected void putQuota( JSONObject aJsonObject )
	{

	}

	// override to put the destination quotas under "QuotaList"
	@Override
	protected void putQuotaList( User aUser, JSONObject aJsonObject, HashMap< String, HashMap< String, Long > > aDestQuotaHashMap, HashMap< String, String > aEditDestMap )
	{
		JSONArray destinationQuotaList = getDestinationQuotaList( aUser, aDestQuotaHashMap, aEditDestMap );
		aJsonObject.put( "QuotaList", destinationQuotaList );
	}

	// override to put the quota type resolved from the policy's quota settings
	@Override
	protected void putQuotaType( JSONObject jsonObject, User lUser, Policy lPolicy )
	{
		UserSettings lUserSettings = lPolicy.getUserSettings();
		jsonObject.put( "QuotaType", QuotaUtil.getQuotaType( lUser, lUserSettings.getSharedQuotaSettings(), lUserSettings.getUserQuotaSettings(), false ) );
	}

	// override to put the storage quota resolved from the policy
	@Override
	protected void putStorageQuota( JSONObject aJsonObject, User aUser, Policy aPolicy )
	{
		aJsonObject.put( "StorageQuota", QuotaUtil.getStorageQuota( aPolicy, aUser, false ) );
	}

}
