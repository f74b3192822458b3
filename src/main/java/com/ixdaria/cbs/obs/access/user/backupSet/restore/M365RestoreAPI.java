package com.ixdaria.cbs.obs.access.user.backupSet.restore;

/**
 * The restore pages' Microsoft 365 app consent check (M365RestoreAPI.do; in no file, written from
 * the alternate-site pages that call it): the states of the restore app's consent that its answer
 * carries and the pages compare with.
 */
public class M365RestoreAPI
{
	public enum AppStatus
	{
		CONSENT_REQUIRED,
		NOT_REQUIRED,
		CONSENTED
	}
}
