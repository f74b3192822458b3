/*
 * Cloud error carrying a numeric code alongside its message, read back through getCode.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudErrorCodeException extends CloudException2 
{
	private int code;
	
	public CloudErrorCodeException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
