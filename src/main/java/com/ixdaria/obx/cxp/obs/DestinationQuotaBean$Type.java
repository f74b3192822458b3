package com.ixdaria.obx.cxp.obs;

/**
 * Where a destination quota that cbs.core.pol.QuotaUtil works out comes from: the user's own
 * destination quota (USER_DEFINED, the default), a quota a policy imposes (PREEMPTED), or a shared
 * quota of the user's group, limited for the whole group (SHARED_GROUP) or per member
 * (SHARED_INDIVIDUAL). Written from that caller (DestinationQuotaBean nests no Type).
 */
public enum DestinationQuotaBean$Type
{
	USER_DEFINED,
	PREEMPTED,
	SHARED_GROUP,
	SHARED_INDIVIDUAL
}
