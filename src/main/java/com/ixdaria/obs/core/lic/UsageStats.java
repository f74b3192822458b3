// Written for this build: in no file. The module usage a licence request carries (ReqInfo2.buildStats
// counts it, LicenseInfoXmlWriter writes it as the request's module usage); a plain data holder: it
// grants nothing and checks nothing.
package com.ixdaria.obs.core.lic;

/**
 * Module counts of a licence request, in ReqInfo2.buildStats' order: each is the licence node's count
 * minus the licence product's. The getters are the names the request writer reads them by.
 */
public class UsageStats
{
	private long msExchange, exchangeMailbox, sql, oracle, domino, notes, inFileDelta, shadowCopy, nasClient, deltaMerge;
	private boolean nasServer, ubs;
	private int licenseMode;
	private long msVm, vmware, mobile, msVmSocket, vmwareSocket, quota, spare, office365Mail, granularRestore, qnap, mobileV2;

	public UsageStats()
	{
	}

	public UsageStats(long msExchange, long exchangeMailbox, long sql, long oracle, long domino, long notes, long inFileDelta, long shadowCopy,
		long nasClient, long deltaMerge, boolean nasServer, boolean ubs, int licenseMode, long msVm, long vmware, long mobile, long msVmSocket,
		long vmwareSocket, long quota, long spare, long office365Mail, long granularRestore, long qnap, long mobileV2)
	{
		this.msExchange = msExchange;
		this.exchangeMailbox = exchangeMailbox;
		this.sql = sql;
		this.oracle = oracle;
		this.domino = domino;
		this.notes = notes;
		this.inFileDelta = inFileDelta;
		this.shadowCopy = shadowCopy;
		this.nasClient = nasClient;
		this.deltaMerge = deltaMerge;
		this.nasServer = nasServer;
		this.ubs = ubs;
		this.licenseMode = licenseMode;
		this.msVm = msVm;
		this.vmware = vmware;
		this.mobile = mobile;
		this.msVmSocket = msVmSocket;
		this.vmwareSocket = vmwareSocket;
		this.quota = quota;
		this.spare = spare;
		this.office365Mail = office365Mail;
		this.granularRestore = granularRestore;
		this.qnap = qnap;
		this.mobileV2 = mobileV2;
	}

	private static String yn(boolean b)
	{
		return b ? "Y" : "N";
	}

	public String getNumberOfExchange() { return Long.toString(msExchange); }
	public String getNumberOfMapiMailbox() { return Long.toString(exchangeMailbox); }
	public String getNumberOfMssql() { return Long.toString(sql); }
	public String getNumberOfOracle() { return Long.toString(oracle); }
	public String getNumberOfDomino() { return Long.toString(domino); }
	public String getNumberOfNotes() { return Long.toString(notes); }
	public String getNumberOfInFileDelta() { return Long.toString(inFileDelta); }
	public String getNumberOfShadowCopy() { return Long.toString(shadowCopy); }
	public String getNumberOfNasClient() { return Long.toString(nasClient); }
	public String getNumberOfDeltaMerge() { return Long.toString(deltaMerge); }
	/** Whether the server runs on a NAS (headless) host, Y/N (the writer's other flags are Y/N). */
	public String getNasServer() { return yn(nasServer); }
	/** Whether the server runs on a UBS appliance, Y/N. */
	public String getUbs() { return yn(ubs); }
	/** The licence mode the request states (the remaining field of the stats; the writer names it "ha"). */
	public String getHa() { return Integer.toString(licenseMode); }
	public String getNumberOfMsVm() { return Long.toString(msVm); }
	public String getNumberOfVmware() { return Long.toString(vmware); }
	public String getNumberOfMobile() { return Long.toString(mobile); }
	public String getNumberOfMsVmSocket() { return Long.toString(msVmSocket); }
	public String getNumberOfVmwareSocket() { return Long.toString(vmwareSocket); }
	/** The OBM / ACB replication usage: the stats' quota and spare counts (the two remaining counts of buildStats). */
	public String getNumberOfReplicationObm() { return Long.toString(quota); }
	public String getNumberOfReplicationAcb() { return Long.toString(spare); }
	public String getNumberOfOffice365Mail() { return Long.toString(office365Mail); }
	public String getNumberOfGranularRestore() { return Long.toString(granularRestore); }
	public String getNumberOfQnap() { return Long.toString(qnap); }
	public String getNumberOfMobileV2() { return Long.toString(mobileV2); }

	public long getQuota() { return quota; }
	public long getSpare() { return spare; }
	public int getLicenseMode() { return licenseMode; }
}
