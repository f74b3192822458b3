// Written for this build (in no file): a REST error body that nests its error ({"error": {"code": .., "message": ..}}), as the 006 REST storage service reads a failed response into its RestServiceException.
package com.ixdaria.afc.cloud.restclient.entity.onedrive;

/**
 * The error answered by a REST service, under the body's "error" member.
 */
public class ErrorResponseEntity {
	private ErrorResponseEntity$Error error;

	public ErrorResponseEntity$Error getError() {
		return error;
	}

	public void setError(ErrorResponseEntity$Error error) {
		this.error = error;
	}
}
