/*
 * Exception for a native library that could not be loaded; the one-argument form formats the
 * "UNABLE_LOAD_DLL" message with the library name.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.cloudbacko.core.ObcRes;

public class ShadowExpt$UnableToLoadLibrary extends ShadowExpt {
	public ShadowExpt$UnableToLoadLibrary(String libName) {
		super(ObcRes.instance.getMessage("UNABLE_LOAD_DLL", libName));
	}

	public ShadowExpt$UnableToLoadLibrary(String libName, Throwable e) {
		super(libName, e);
	}
}
