/*
 * Accepts names in exactly this directory that contain "req-" and the suffix anywhere, so
 * "req-a-b.xml" passes.
 */
package com.ixdaria.autoupdate;

class RequestFileFilter implements java.io.FilenameFilter {

	private String suffixString;
	private java.io.File dir;

	public RequestFileFilter(java.io.File dir, String suffix) {
		this.dir = dir;
		this.suffixString = suffix;
	}

	public boolean accept(java.io.File dir, String name) {
		if (!dir.equals(this.dir)) {
			return false;
		}

		if (name.indexOf("req-") != -1 && name.lastIndexOf(suffixString) != -1) {
			return true;
		}

		return false;
	}

}
