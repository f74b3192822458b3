/*
 * Source-page kinds that decide which forward getTriggerForwardMapping returns.
 */
package com.ixdaria.cbs.mfa;

public enum AppAuthenticationBean$EditType
{
	LOGON,
	SYSUSER,
	USER;
}
