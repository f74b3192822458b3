package com.ixdaria.autoupdate;

/**
 * A configuration error.
 *
 */
public class ConfigError extends AppError {

	/**
	 * Constructor.
	 */
	public ConfigError() {
	}

	/**
	 * Constructor.
	 */
	public ConfigError(String errorMessage) {
	  super(errorMessage);
	}

}
