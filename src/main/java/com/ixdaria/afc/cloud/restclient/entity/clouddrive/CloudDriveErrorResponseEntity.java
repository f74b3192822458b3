// Written for this build (in no file): the drive service's error body ({"code": .., "message": ..} at the top level), as the 006 REST storage service reads a failed response of a CloudDrive account.
package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

/**
 * The code and message of an error the drive service answers.
 */
public class CloudDriveErrorResponseEntity {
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
