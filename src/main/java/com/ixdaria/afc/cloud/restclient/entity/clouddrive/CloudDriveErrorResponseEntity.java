package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

/**
 * The CloudDrive error body: an error code and its message.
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
