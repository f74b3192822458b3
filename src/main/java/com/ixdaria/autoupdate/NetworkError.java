package com.ixdaria.autoupdate;

/**
 * Exception on network errors.
 */
public class NetworkError extends AppError {

	/**
	 * Constructor.
	 */
	public NetworkError() {
	}

	/**
	 * Constructor.
	 * 
	 * @param errorMessage Description of the error
	 */
	public NetworkError(String errorMessage) {
	  super(errorMessage);
	}

}
