/*
 * Classifies a host license as free, evaluation, paid or unknown. For product versions compatible
 * with 4, the class rests on the license key string, compared case-insensitively. For older
 * versions, the free and paid checks go to LegacyEsxLicense with the product id and version joined
 * by a space, and eval is never reported. toString tests free, then eval, then paid, so the first
 * match sets the tag.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.ani.util.VersionUtil;

public class EsxLicense 
{
	protected String productId;
	protected String productVersion;
	protected String displayName;
	protected String licenseKey;
	protected int cpuSockets;
	
	public EsxLicense (String productId, String productVersion, String displayName, String licenseKey, int cpuSockets)
	{		
		this.productId = productId;
		this.productVersion = productVersion;
		this.displayName = displayName;
		this.licenseKey = licenseKey;
		// A non-positive socket count is stored as 1; for example 0 or -2 both become 1.
		this.cpuSockets = (cpuSockets > 0) ? cpuSockets : 1;
	}
	
	public String getLicenseKey ()
	{
		return licenseKey;
	}
	
	public int getCpuSockets ()
	{
		return cpuSockets;
	}
	
	public String toString ()
	{
		String desc = displayName + " (" + licenseKey + ")" + " - CPU Socket:" + cpuSockets;
		if (isFree ())
			return "[Free] " + desc;
		else
		if (isEval ())
			return "[Eval] " + desc;
		else
		if (isPaid ())
			return "[Paid] " + desc;
		else
			return "[Unknown] " + desc;		
	}
	
	public boolean isEval ()
	{
		if (!VersionUtil.isCompatible (productVersion, "4"))
			// evaluation keys are only recognized from version 4
			return false;
		return isEvalKey (licenseKey);
	}
	
	public boolean isFree ()
	{
		if (!VersionUtil.isCompatible (productVersion, "4"))
			return LegacyEsxLicense.isFree (productId + " " + productVersion);
		return isFreeKey (licenseKey);
	}
	
	public boolean isPaid ()
	{
		if (!VersionUtil.isCompatible (productVersion, "4"))
			return LegacyEsxLicense.isPaid (productId + " " + productVersion);
		// Paid means a non-empty key that is neither the eval key nor a free key. On version 4 or
		// later a null key is none of free, eval or paid, so toString prints [Unknown].
		return (licenseKey != null && !"".equals (licenseKey) && !isEvalKey (licenseKey) && !isFreeKey (licenseKey));
	}
	
	public boolean isCoreLimited ()
	{
		if (!isFree ())
			return true;
		// Every non-free license reports core limited; among free licenses only the
		// cpuPackageCoreLimited key does.
		return licenseKey.toLowerCase ().equals ("esx.hypervisor.cpuPackageCoreLimited".toLowerCase ());
	}
	
	private static boolean isEvalKey (String licKey)
	{
		return (licKey != null && licKey.toLowerCase ().equals ("eval".toLowerCase ()));
	}
	
	private static boolean isFreeKey (String licKey)
	{
		if (licKey == null || "".equals (licKey))
			return false;
		licKey = licKey.toLowerCase ();
		
		// esxBasic2.vram is not treated as free
		if (licKey.equals ("esxBasic2.vram".toLowerCase ()))
			return false;
		
		// Any key starting with esxbasic in any case counts as free, apart from the excluded vram
		// key, and so do the two hypervisor cpuPackage keys.
		return (licKey.startsWith ("esxBasic".toLowerCase ()) || licKey.equals ("esx.hypervisor.cpuPackage".toLowerCase ()) || licKey.equals ("esx.hypervisor.cpuPackageCoreLimited".toLowerCase ()));
	}
}
