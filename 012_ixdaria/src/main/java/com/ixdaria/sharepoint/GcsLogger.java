/*
 * A logger that is always disabled and reports a null level.
 */
package com.ixdaria.sharepoint;

class GcsLogger extends AbstractLogger {

	GcsLogger(String name) {
		super(name);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getLevel() {
		return null;
	}
}
