/*
 * Lists the object kinds input keys belong to; getName returns each constant's own name, e.g.
 * "WEB_SERVER".
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.obs.api.json.JSONApi$ObjectKey;

enum UpdateConfig$ObjectKey implements JSONApi$ObjectKey
{
	NONE,
	WEB_SERVER,
	SMTP_SERVERS,
	CONTACT,
	PROXY_EXCLUDE_HOSTS,
	SNMP_TRAP_RECV;

	@Override
	public String getName() { return name(); }
}
