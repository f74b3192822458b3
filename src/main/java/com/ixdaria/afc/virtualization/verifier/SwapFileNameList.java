package com.ixdaria.afc.virtualization.verifier;

import java.util.ArrayList;

/**
 * The names of the Windows paging, hibernation and swap files (as the 003 twin SkipFileList), in lower case (the verifier
 * lowercases a file name before it looks it up here). A verifier told to skip swap files leaves
 * these out of its checksum database: their content changes with every boot.
 */
class SwapFileNameList extends ArrayList<String>
{
	final VirtualDiskVerifier verifier;

	SwapFileNameList(VirtualDiskVerifier verifier)
	{
		this.verifier = verifier;
		add("pagefile.sys");
		add("hiberfil.sys");
		add("swapfile.sys");
	}
}
