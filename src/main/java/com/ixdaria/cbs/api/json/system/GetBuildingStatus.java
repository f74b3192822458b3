/*
 * Reports the build status of the branded server for a product, either for one admin or for every
 * top-level account. In "all" mode the default admin's status is fetched once, and each ADMIN-role
 * account without an owner gets its own copy of it. Each RESELLER-role account is looked up
 * separately. getBuildingStatus reads the shared per-owner AccountBuildStatus, creating and
 * storing one when it is missing. It also resets a FINISHED task to WAITING once it has been
 * reported, so every call can change state that later polls see.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.acp.ws.IConstant.Status;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.system.config.accounts.AccountBuildStatus;
import com.ixdaria.cbs.system.config.accounts.BuildJob;
import com.ixdaria.cbs.system.config.accounts.TaskInfo;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBuildingStatus extends JSONApi implements IConstant
{
	@Override
	protected String getActionName()
	{
		return "GetBuildingStatus";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject obj = null;
		
		String product = params.getRequest().getParameter("product");
		// The parsed product is only used in the debug log line; lookups use the raw "product"
		// string.
		IConstant.Product buildingProduct = IConstant.Product.getValue(product);
		
		if ("all".equals(params.getRequest().getParameter("mode")))
		{
			obj = new JSONObject();
			JSONArray buildStatusArray = new JSONArray();
			
			String objStatusOemVendor = null;
			Admin defaultVendor = AccountManager.getDefaultAdmin();
			if (defaultVendor != null)
			{
				JSONObject objStatusVendor = getBuildingStatus(params.getRequest(), buildingProduct, params.getSystemLoginName(), defaultVendor, product, getActionName());
				objStatusOemVendor = objStatusVendor.toString();
			}
			for (Admin dAdmin : AccountManager.getAdmins())
			{
				// Only accounts whose owner is exactly "" are listed. Owned accounts, and those
				// whose owner is null, are skipped.
				if(!"".equals(dAdmin.getOwner()))
				{
					continue;
				}
				// ADMIN-role rows appear only when a default admin exists. Roles other than ADMIN
				// and RESELLER produce no row.
				if (Admin$Type.ADMIN.name().equals(dAdmin.getUsrRole()) && objStatusOemVendor != null)
				{
					JSONObject objStatusVendor = new JSONObject(objStatusOemVendor);
					objStatusVendor.put("id", dAdmin.getID());
					buildStatusArray.put(objStatusVendor);
				}
				else if (Admin$Type.RESELLER.name().equals(dAdmin.getUsrRole()))
				{
					JSONObject objStatusVendor = getBuildingStatus(params.getRequest(), buildingProduct, params.getSystemLoginName(), dAdmin, product, getActionName());
					objStatusVendor.put("id", dAdmin.getID());
					objStatusVendor.put("adminStatus", dAdmin.getStatus());
					buildStatusArray.put(objStatusVendor);
				}
			}
			obj.put("buildStatus", buildStatusArray);
		}
		else
		{
			Admin dAdmin = AccountManager.getAdminByName(params.getRequest().getParameter("sBuildAdminName"));
			obj = getBuildingStatus(params.getRequest(), buildingProduct, params.getSystemLoginName(), dAdmin, product, getActionName());
		}
		
		return (obj != null ? obj : new JSONObject());
	}
	
	/**
	 * Builds a JSON object with message, status and lastUpdatedTime for the vendor's owner and the
	 * given product. The request supplies the locale.
	 */
	public static JSONObject getBuildingStatus(HttpServletRequest request, IConstant.Product buildingProduct, String uid, Admin vendor, String product, String action)
	{
		JSONObject obj = new JSONObject();
		try
		{
			String ownername = com.ixdaria.cbs.account.AccountManager.getOwnerName(vendor);
			// A null or empty owner name maps to the key " ROOT", so all owner-less vendors share
			// one stored status.
			ownername = (ownername == null || "".equals(ownername) ? " ROOT" : ownername);
			AccountBuildStatus status = CbsConfig.removeBuiltInLanguages().getAccountBuildStatus(ownername);
			
			if (status == null)
			{
				status = new AccountBuildStatus();
				// The new status is stored so that later calls and the build itself see the same
				// object.
				CbsConfig.removeBuiltInLanguages().setAccountBuildStatus(ownername, status);
			}
			
			TaskInfo buildStatus = status.getBuildStatus(product);
			
			if (buildStatus == null)
			{
				// This fresh TaskInfo is not saved into the status, so it only serves this
				// response.
				buildStatus = new TaskInfo();
			}
			// Keep the job's locale in line with the current request
			BuildJob job = buildStatus.getJob();
			if (job != null)
			{
				job.setLocale(WebResources.getRequestLocale(request));
			}
			obj.put("message", getMessage(buildStatus, request));
			obj.put("status", buildStatus.getStatus().getName());
			obj.put("lastUpdatedTime", Util.getFormattedTimestamp(buildStatus.getLastUpdatedTime()));
			// A finished build is reported once, then set back to waiting
			if (Status.FINISHED.getName().equals(buildStatus.getStatus().getName()))
			{
				buildStatus.setStatus(Status.WAITING);
			}
			
			if (DebugFlags.printStatusDebug)
			{
				String msg = "message: " + buildStatus.getMessage() + ", status: " + buildStatus.getStatus().getName();
				ServerConfig.getSystemLogger().logInfo("[" + action + "] product = " + buildingProduct + ", message = " + msg, "", uid, SystemLog.Type.GUIConfigInfo);
			}
		}
		catch (Exception ex)
		{
			// On any exception, the object is returned with whatever keys were already put.
			ex.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * An empty message yields "". Otherwise the result is the message followed by the localized
	 * bracket, the last-updated label, the colon label, the timestamp and the closing bracket.
	 */
	public static String getMessage(TaskInfo status, HttpServletRequest request)
	{
		return ("".equals(status.getMessage()) ? "" : status.getMessage() + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket")
				+ WebResources.getRequestMessage(request, "jsp.system.config.sysUser.buildBrandedServer.LastUpdatedTime") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon")
				+ " " + Util.getFormattedTimestamp(status.getLastUpdatedTime()) + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket"));
	}
	
	/**
	 * Override this method to return true for read only api
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
