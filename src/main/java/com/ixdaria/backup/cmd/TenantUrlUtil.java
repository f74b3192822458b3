package com.ixdaria.backup.cmd;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Written for this build (in no file): the tenant's page of the server's push-notification context
 * (/pns, TomcatConfigBuilder.buildPnsContext), the server-hosted counterpart of the cloud
 * download URL (MobileUtils.downloadUrl = pns URL + "/download"). The caller adds the scheme.
 */
public class TenantUrlUtil
{
	public static String getTenantUrl(String hostPort, String tenantId)
	{
		return hostPort + "/pns/download/" + URLEncoder.encode(tenantId == null ? "" : tenantId, StandardCharsets.UTF_8);
	}
}
