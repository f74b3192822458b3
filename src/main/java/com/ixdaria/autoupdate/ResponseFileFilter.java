/*
 * Accepts names in exactly this directory that contain "res-" and the suffix anywhere, so
 * "res-a-b.xml" passes.
 */
package com.ixdaria.autoupdate;

class ResponseFileFilter implements java.io.FilenameFilter {
	private String suffixString;
	private java.io.File dir;

	public ResponseFileFilter(java.io.File dir, String suffix) {
		this.dir = dir;
		this.suffixString = suffix;
	}

	public boolean accept(java.io.File dir, String name) {
		if (!dir.equals(this.dir)) {
			return false;
		}

		if (name.indexOf("res-") != -1 && name.lastIndexOf(suffixString) != -1) {
			return true;
		}
		return false;
	}

}
