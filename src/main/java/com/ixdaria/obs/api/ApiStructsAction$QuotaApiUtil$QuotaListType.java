package com.ixdaria.obs.api;

/**
 * Which quota list ApiStructsAction$QuotaApiUtil fills: the trial quota list, a user's own list,
 * or a policy's per-user or shared list.
 */
public enum ApiStructsAction$QuotaApiUtil$QuotaListType
{
	TRIAL, USER, USER_POLICY, SHARED_POLICY
}
