package com.ixdaria.pns.model;

/**
 * Body of RestService.getPhone. The embedded PNS reads nothing from it (it answers no phone), so it
 * has no fields.
 */
public class GetPhoneRequest {
	public GetPhoneRequest() {}

}
