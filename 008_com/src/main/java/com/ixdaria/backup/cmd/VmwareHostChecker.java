/*
 * Resolves the host that VDDK traffic will reach, formats it as a host:port label and, unless the
 * port is negative, checks it with a TCP connect. Also builds the localized VM description header
 * placed before the backup item info.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.afc.vmware.ServiceClient;
import com.ixdaria.afc.vmware.StandaloneHostClient;
import com.ixdaria.afc.vmware.attrib.BackupVmAttrib;
import com.vmware.vim25.HostConfigSummary;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

public class VmwareHostChecker {
	private static final String verifyVddkPortProperty = System.getProperty("VmwareVSphere.VerifyVddkPort");
	public static String getVddkHostPort(ServiceClient pClient, BackupVmAttrib pBkupAttrib) throws Exception {
		String lResult = "unknown";
		try {
			int lPort;
			String lHost;
			try {
				// A missing or non-numeric property falls back to 902, because parseInt of null
				// also throws.
				lPort = Integer.parseInt(verifyVddkPortProperty);
			} catch (Throwable t) {
				lPort = 902;
			}
			
			if (pClient instanceof StandaloneHostClient) {
				lHost = pClient.getHostName();
				lResult = lHost + ":" + String.valueOf(lPort);
			} else {
				// For any other client the host comes from the backup attribute's host reference,
				// and the label adds the product's full name.
				ManagedEntity lEntity = pBkupAttrib.getHostRef().getEntity();
				if (lEntity instanceof HostSystem) {
					HostConfigSummary lConfigSummary = ((HostSystem)lEntity).getSummary().getConfig();
					lHost = lConfigSummary.getName();
					lResult = lHost + ":" + String.valueOf(lPort) + " (" +  lConfigSummary.getProduct().getFullName() + ")";
				} else {
					throw new Exception("Entity '" + lEntity.getName() + "' is not a host system");
				}
			}
			
			// A negative port disables the connectivity check
			if (lPort < 0)
				return lResult;
			
			Socket lSocket = new Socket();
			try {
				lSocket.connect(new InetSocketAddress(lHost, lPort), 5000);

			} finally {
				lSocket.close();
			}
		} catch (Throwable t) {
			// Every failure, including a refused or timed-out connect, is rethrown with the label
			// built so far as its message. That message is still "unknown" if the host was never
			// resolved.
			throw new Exception(lResult, t);
		}
		
		return lResult;
	}
	
	
	
	public static String buildVmDescription(String pVmName, String pDisplayName, String pBkupItemInfo, Locale pLocale) {
		String lVmName = "";
		if (pVmName == null || "".equals(pVmName)) {
			if (pDisplayName != null && !"".equals(pDisplayName)) { 
				lVmName += pDisplayName;
			}
		} else {
			lVmName += pVmName;
			// Example: vm1 and Web give "vm1 (Web)", identical names appear once, and with no VM
			// name the display name is used alone.
			if (pDisplayName != null && !"".equals(pDisplayName) && !pVmName.equals(pDisplayName))
				lVmName += " (" + pDisplayName + ")";
		}
		
		// When both names are empty no header is added and only pBkupItemInfo is returned.
		if (!"".equals(lVmName))
			lVmName = ObxResources.resources.getMessage("VIRTUAL_MACHINE", pLocale) + ": " + lVmName + "\r\n\r\n";
		
		return lVmName + pBkupItemInfo;
	}
}
