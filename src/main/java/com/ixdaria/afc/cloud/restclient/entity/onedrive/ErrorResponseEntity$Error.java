// Written for this build: the error of a REST error body ({"code": .., "message": ..}), as the Twilio SMS service reads it into its RestClientException.
package com.ixdaria.afc.cloud.restclient.entity.onedrive;

/**
 * The code and message of an error answered by a REST service; a numeric code is kept as its text.
 */
public class ErrorResponseEntity$Error {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
