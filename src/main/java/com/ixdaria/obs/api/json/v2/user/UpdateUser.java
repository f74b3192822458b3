/*
 * Adapts the inherited profile update to the v2 request shape, where per-destination quotas arrive
 * under QuotaList and the single Quota value is rejected. QuotaList is renamed to
 * DestinationQuotaList for the parent's handling. QuotaType and StorageQuota are validated from
 * the JSON and then checked again as values on the source user before being copied to the target
 * user. Entries in the source user's destination quota list whose key is missing from the request
 * array are appended to that array.
 */
package com.ixdaria.obs.api.json.v2.user;

import com.ixdaria.obs.api.ApiStructsAction$QuotaApiUtil;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUser extends UpdateUserProfile
{

	// override to move "QuotaList" to "DestinationQuotaList"
	@Override
	protected void replaceDestQuotaListKey( JSONObject lUserJsonObject )
	{
		// remove returns the old value or null, so a missing or non-array QuotaList is dropped and
		// nothing is stored under either key.
		Object lQuotaList = lUserJsonObject.remove( "QuotaList" );
		if( !( lQuotaList instanceof JSONArray ) )
			return;

		lUserJsonObject.put( "DestinationQuotaList", lQuotaList );
	}

	@Override
	protected void addDeprecatedMessage()
	{
	}

	@Override
	protected String getActionName()
	{
		return "UpdateUserV2";
	}

	// override to do nothing
	@Override
	protected void removePreDest( JSONArray aDestQuotaJsonArray )
	{
		return;
	}

	@Override
	protected String getQuotaListName()
	{
		return "QuotaList";
	}

	// override to preserve destination quota for API v2 only
	@Override
	protected void preserveDestinationQuota( User lUserSrc, JSONArray lDestQuotaJsonArray )
	{
		// A source bean counts as present when any array element's DestinationKey equals its key,
		// and elements without that field compare as the empty string. Example: source keys A and
		// B against an array holding only A, so only B's bean is appended through
		// getDestQuotaBean.
		for( DestinationQuotaBean lDestQuotaBean : lUserSrc.getDestinationQuotaList() )
		{
			boolean exists = false;

			for( int i = 0; i < lDestQuotaJsonArray.length(); i++ )
			{
				JSONObject lRestoredFromJsonObject = lDestQuotaJsonArray.getJSONObject( i );
				String lDestKey = lRestoredFromJsonObject.optString( "DestinationKey", "" );
				if( lDestQuotaBean.getDestinationKey().equals( lDestKey ) )
				{
					exists = true;
					break;
				}
			}
			if( !exists )
			{
				lDestQuotaJsonArray.put( getDestQuotaBean( lDestQuotaBean ) );
			}
		}
	}

	// override to check for DestinationQuotaList
	@Override
	@SneakyThrows
	protected void checkUpdatedQuotaNDestQuotaList( boolean hasQuota, boolean hasDestQuotaList, JSONObject lUserJsonObject )
	{
		// Quota is rejected by the caller's flag, but DestinationQuotaList is rejected by
		// inspecting the JSON itself, and hasDestQuotaList is not consulted.
		if( hasQuota )
			throw new Exception( "Parameter 'Quota' is not allowed in v2 API!" );

		if( lUserJsonObject.has( "DestinationQuotaList" ) )
			throw new Exception( "Parameter 'DestinationQuotaList' is not allowed in v2 API!" );
	}

	@Override
	@SneakyThrows
	protected String validateQuotaParameter( JSONObject lUserJsonObject )
	{
		// QuotaType is optional. When it is absent, null is returned, and StorageQuota is not
		// range-checked because the TOTAL_QUOTA comparison fails on null.
		String quotaType = lUserJsonObject.optString( "QuotaType", null );
		if( quotaType != null )
		{
			validateQuotaTypeValue( lUserJsonObject, "QuotaType" );
		}

		if( lUserJsonObject.has( "StorageQuota" ) && User$QuotaType.TOTAL_QUOTA.name().equals( quotaType ) )
		{
			validateTotalQuota( lUserJsonObject, "StorageQuota" );
		}
		return quotaType;
	}

	// override to validate destination quota list
	@Override
	protected void setUserQuotaParameters( User aUserDst, User aUserSrc )
	{
		String quotaType = aUserSrc.getQuotaType();
		long storageQuota = aUserSrc.getStorageQuota();
		// Only TOTAL_QUOTA checks the storage value, and only PER_DESTINATION_QUOTA checks the
		// destination list. Any other type, including null, is copied unchecked, and the
		// destination list itself is not copied here.
		if( User$QuotaType.TOTAL_QUOTA.name().equals( quotaType ) )
		{
			validateTotalQuotaValue( storageQuota, "StorageQuota" );
		}
		else if( User$QuotaType.PER_DESTINATION_QUOTA.name().equals( quotaType ) )
		{
			ApiStructsAction$QuotaApiUtil.validatePerDestinationQuota( aUserSrc.getDestinationQuotaList() );
		}

		aUserDst.setQuotaType( quotaType );
		aUserDst.setStorageQuota( aUserSrc.getStorageQuota() );
	}

	// override to do nothing
	@Override
	@SneakyThrows
	protected void validateDefaultQuota( JSONObject aUserQuota, HashMap< String, DestinationQuotaBean > aPredefDestQuotaHashMap )
	{
	}

	// override to do nothing
	@Override
	protected void setDestQuota( boolean isQuotaTypeTotalQuota, JSONObject lUserJsonObject )
	{
	}

	@Override
	protected boolean isPerDestinationQuota( String quotaType )
	{
		// The comparison uses the enum name, so case must match exactly and null yields false.
		return User$QuotaType.PER_DESTINATION_QUOTA.name().equals( quotaType );
	}

}
