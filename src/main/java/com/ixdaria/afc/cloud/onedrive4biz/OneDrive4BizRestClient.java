// Written for this build (in no file; the 007 M365 OneDrive user client extends it): the OneDrive REST client of a
// OneDrive for Business account - the OneDrive calls of OneDriveRestClient against the account's drive on Microsoft
// Graph (me/drive), plus the item permission calls OneDrive4BizManager's permission restore makes (the public Graph
// permission, createLink and invite requests).
package com.ixdaria.afc.cloud.onedrive4biz;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.onedrive.OneDriveRestClient;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneDrive4BizRestClient extends OneDriveRestClient
{
	private final OneDrive4BizAccessInfo accessInfo;

	public OneDrive4BizRestClient(AbstractAppCredentials credentials, OneDrive4BizAccessInfo accessInfo)
	{
		super(credentials, accessInfo, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		this.accessInfo = accessInfo;
	}

	/** The account's home host (its drive id) once the sign-in has named it; otherwise the Graph host. */
	@Override
	public String getHost()
	{
		String driveId = accessInfo.getDriveId();
		return (driveId == null || driveId.isEmpty()) ? "graph.microsoft.com" : driveId;
	}

	@Override
	public String getBaseUrl()
	{
		return "https://graph.microsoft.com";
	}

	/** The signed-in user's resources of the given Graph version: base/version/me/ (drive paths follow). */
	@Override
	public String buildUrl(String sVersion)
	{
		return getBaseUrl() + "/" + sVersion + "/me/";
	}

	/** The root folder of the account's drive. */
	protected String getRootUrl() throws CloudException
	{
		return getV1Url() + "drive/root";
	}

	/** The item's permissions as the service lists them (JSON with a value list). */
	public String getPermissions(String sItemId) throws RestClientException
	{
		return sendRequest(Constant$RestRequest.GET, String.class, null, getV1Url(), new String[] {"drive", "items", sItemId, "permissions"});
	}

	public void removePermission(String sItemId, String sPermissionId) throws RestClientException
	{
		sendRequest(Constant$RestRequest.DELETE, Void.class, getV1Url(), new String[] {"drive", "items", sItemId, "permissions", sPermissionId});
	}

	/** A new sharing link of the permission's link type and scope; returns the link's URL. */
	public String createShareLink(String sItemId, Permission permission) throws RestClientException
	{
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("type", permission.getLink().getType());
		content.put("scope", permission.getLink().getScope());
		Permission created = sendRequest(Constant$RestRequest.POST, Permission.class, null, getV1Url(), new String[] {"drive", "items", sItemId, "createLink"}, content);
		return (created == null || created.getLink() == null) ? null : created.getLink().getWebUrl();
	}

	/** Grants the permission's roles on the item to the user it was granted to, without an invitation mail. */
	public void inviteUser(String sItemId, Permission permission) throws RestClientException
	{
		Map<String, Object> recipient = new HashMap<String, Object>();
		recipient.put("objectId", permission.getGrantedTo().getUser().getId());
		List<Map<String, Object>> recipients = new ArrayList<Map<String, Object>>(Collections.singletonList(recipient));
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("recipients", recipients);
		content.put("roles", permission.getRoles());
		content.put("requireSignIn", true);
		content.put("sendInvitation", false);
		sendRequest(Constant$RestRequest.POST, String.class, null, getV1Url(), new String[] {"drive", "items", sItemId, "invite"}, content);
	}
}
