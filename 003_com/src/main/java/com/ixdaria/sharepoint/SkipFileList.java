/*
 * Lowercase swap and hibernation file names that the verifier may leave unchecked.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class SkipFileList extends ArrayList
{
	final VirtualDiskVerifier verifier;
	
	SkipFileList( VirtualDiskVerifier verifier )
	{
		super();
		this.verifier = verifier;
		add( "pagefile.sys" );
		add( "hiberfil.sys" );
		add( "swapfile.sys" );
	}
}
