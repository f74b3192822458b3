package com.ixdaria.autoupdate;

/**
 * Thin wrapper; loading resources is left to ResourceBase.
 */
public class CoreResources extends ResourceBase {

	/**
	 * Constructor
	 * 
	 * @param baseName The name of the resource file
	 */
	public CoreResources(String baseName) {
	  super(baseName);
	}

}
