package com.ixdaria.autoupdate;

/**
 * An application warning.
 * 
 */
public class AppWarning extends UpdateTaskException
{
	/**
	 * Default constructor.
	 */
	public AppWarning() {
	}

	/**
	 * Constructor.
	 * 
	 * @param errorMessage Description of the error
	 */
	public AppWarning(String errorMessage) {
	  super(errorMessage);
	}

}
