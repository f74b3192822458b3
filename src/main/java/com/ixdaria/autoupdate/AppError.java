package com.ixdaria.autoupdate;

/**
 * An application error.
 * 
 */
public class AppError extends UpdateException {

	/**
	 * Default constructor.
	 */
	public AppError() {
	}

	/**
	 * Constructor.
	 */
	public AppError(String errorMessage) {
	  super(errorMessage);
	}

}
