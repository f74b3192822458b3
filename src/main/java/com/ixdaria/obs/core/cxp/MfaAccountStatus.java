package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.account.AccountProfile; // UserAccount (in no file) -> built AccountProfile: the Admin-or-User account interface (same Jackson class-property form), as ReportManager
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Jackson stores the concrete class name in a "class" property so deserialisation can pick the
 * implementation; "type" is serialised first.
 */
@JsonPropertyOrder({ "type" })
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public interface MfaAccountStatus extends AccountProfile
{
	boolean isLockedByMFA();

	int getPnsIconType();

	PasscodeManager.Type getMfaUserType();

	void setMfaLockedStatus();
}
