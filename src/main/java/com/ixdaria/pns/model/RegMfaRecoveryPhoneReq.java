package com.ixdaria.pns.model;

/**
 * Body of RestService.regPhoneForMfa. The embedded PNS refuses the registration without reading it,
 * so it has no fields.
 */
public class RegMfaRecoveryPhoneReq {
	public RegMfaRecoveryPhoneReq() {}

}
