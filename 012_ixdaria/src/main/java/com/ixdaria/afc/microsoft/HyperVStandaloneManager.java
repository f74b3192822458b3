/*
 * Variant of Win2012Manager that getInstance picks when no 2008 or 2012 cluster flag and no 2008
 * R2 flag is set; getVMsForHost returns the list from HyperVVmManager.listVhdFiles instead of
 * null.
 */
package com.ixdaria.afc.microsoft;

import java.io.IOException;
import java.util.ArrayList;

public class HyperVStandaloneManager extends Win2012Manager
{
	public HyperVStandaloneManager(String aVersion, String aSysFiles)
		throws ExchangeException
	{
		super(aVersion, aSysFiles);
	}
	
	@Override
	public ArrayList getVMsForHost(String aVMHost)
		throws IOException, InterruptedException
	{
		return HyperVVmManager.listVhdFiles(aVMHost);
	}
}
