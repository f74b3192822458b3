package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.FilePathValidator;

/**
 * A placeholder that is never valid and has no id.
 */
class NoOpAttribute extends FilePathValidator {

	/**
	 * The id is still passed to the superclass even though getId always reports null.
	 */
	NoOpAttribute(String id) {
		super(id);
	} // NoOpAttribute

	@Override
	public boolean usesPathPrefix() {
		// Always invalid, so a cache never treats this placeholder as a usable entry.
		return false;
	} // isValid
	
	/**
	 * Returns null as the id is unknown.
	 */
	@Override
	public String getPathPrefix() {
		return null;
	} // getId
	
} // NoOpAttribute
