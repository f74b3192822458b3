/*
 * V2 add-user handling that swaps the legacy single "Quota" parameter for a destination
 * "QuotaList", reading the quota type from "QuotaType". The base class drives the flow; these
 * overrides supply the V2 action name, the quota-type checks, the destination list and the stored
 * quota values.
 */
package com.ixdaria.obs.api.json.v2.user;

import com.ixdaria.obs.api.ApiStructsAction$QuotaApiUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddUser extends com.ixdaria.obs.api.json.user.AddUser
{

	/**
	 * Empty override, so no deprecation message is added for V2 calls.
	 */
	@Override
	protected void addDeprecatedMessage()
	{

	}

	@Override
	protected String getActionName()
	{
		return "AddUserV2";
	}

	@Override
	@SneakyThrows
	protected JSONArray getDestQuotaList( String userName, JSONObject lJsonObject, HashMap< String, DestinationQuotaBean > lDefaultDestQuotaHashMap, String quotaType )
	{
		if( lJsonObject.has( "Quota" ) )
			throw new Exception( "Parameter 'Quota' is not allowed in v2 API!" );

		boolean hasQuotaList = lJsonObject.has( "QuotaList" );

		if( !hasQuotaList && isPerDestinationQuota( quotaType ) )
			throw new Exception( "Parameter 'QuotaList' not found!" );
		else
		{
			JSONArray destList = new JSONArray();

			if( hasQuotaList )
			{
				destList = lJsonObject.getJSONArray( "QuotaList" );

				if( isPerDestinationQuota( quotaType ) )
				{
					ApiStructsAction$QuotaApiUtil.validateQuotaList( userName, lDefaultDestQuotaHashMap, destList, "QuotaList" );
				}
			}

			return destList;
		}
	}

	@Override
	protected boolean isPerDestinationQuota( String quotaType )
	{
		// Compared by enum name, so a null or differently cased quotaType gives false.
		return User$QuotaType.PER_DESTINATION_QUOTA.name().equals( quotaType );
	}

	@Override
	protected boolean isTotalQuota( String quotaType )
	{
		return User$QuotaType.TOTAL_QUOTA.name().equals( quotaType );
	}

	@Override
	protected void setUserQuotaParameters( User aUserDst, String quotaType, boolean hasQuota, long storageQuota )
	{
		aUserDst.setQuotaType( quotaType );
		if( hasQuota )
		{
			aUserDst.setStorageQuota( storageQuota );
		}
		else
		{
			// default to 100 when no quota value is provided
			aUserDst.setStorageQuota( 100 );
		}
	}

	@Override
	@SneakyThrows
	protected String validateQuotaParameters( JSONObject lJsonObject )
	{
		return validateQuotaTypeValue( lJsonObject, "QuotaType" );
	}

}
