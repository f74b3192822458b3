/*
 * Action kinds stored on AppAuthenticationBean, where NULL is the initial value.
 */
package com.ixdaria.cbs.mfa;

public enum AppAuthenticationBean$ActionType
{
	NULL,
	RECOVER_DEVICE,
	SYSUSER_ADD_DEVICE,
	USER_ADD_DEVICE,
	ADD_PRE_DEST,
	DEL_USER,
	DEL_BSET, 
	DEL_DEST,
	RUN_DIC,
	RUN_DEL_JOB,
	RUN_SFU;		
}
