package com.ixdaria.autoupdate;

/**
 * Thin wrapper; loading resources is left to MessageBundle2.
 */
public class CoreResources extends MessageBundle2 {

	/**
	 * Constructor
	 * 
	 * @param baseName The name of the resource file
	 */
	public CoreResources(String baseName) {
	  super(baseName);
	}

}
