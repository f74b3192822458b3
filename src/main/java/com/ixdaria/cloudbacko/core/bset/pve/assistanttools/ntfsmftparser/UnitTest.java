/*
 * Extends the base UnitTest from com.ixdaria.afc.ntfsmft with a package-private ACTION enum of
 * nine named actions.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ntfsmftparser;

public class UnitTest extends com.ixdaria.afc.ntfsmft.UnitTest {
	enum ACTION {
		localVhdFileParser,
		remoteParser,
		remoteDeviceReader,
		remoteFileReader,
		filesGenerate,
		filesVerify,

		convert2Vhd,
		mountVhd,

		vhdUpdateAndVerify,
	}
}
