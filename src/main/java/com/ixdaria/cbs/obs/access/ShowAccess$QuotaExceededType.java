/*
 * Three quota-exceeded states: none, individual or shared.
 */
package com.ixdaria.cbs.obs.access;

public enum ShowAccess$QuotaExceededType
{
	NONE,
	INDIVIDUAL,
	SHARED
}
