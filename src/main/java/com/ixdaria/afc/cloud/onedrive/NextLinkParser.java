package com.ixdaria.afc.cloud.onedrive;

/**
 * Extracts the "skiptoken" value from an OData next link so it can be passed into the next list
 * call.
 */
public class NextLinkParser {

	public static String parseSkipToken(String _sNextLink) {
		if(_sNextLink == null) {
			return null;
		}

		int i1 = _sNextLink.indexOf("skiptoken=");
		if(i1 < 0) {
			// A next link that has no skip token is rejected rather than treated as the last page.
			throw new IllegalArgumentException("Unexpected \"@odata.nextLink\" format: " + _sNextLink);
		}
		
		// start of the skip token value
		i1 = i1 + "skiptoken=".length();
		
		int i2 = _sNextLink.indexOf("&", i1);
		
		// The token is taken up to the next '&', or to the end of the string when none follows;
		// e.g. "...?$skiptoken=abc&x=1" gives "abc".
		if(i2 > 0) {
			// more parameters follow the skip token
			return _sNextLink.substring(i1, i2);
		}
		else {
			// skip token is the last parameter
			return _sNextLink.substring(i1);
		}
	}
}
