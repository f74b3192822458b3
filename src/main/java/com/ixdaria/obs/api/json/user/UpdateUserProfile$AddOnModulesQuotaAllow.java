/*
 * Holds one boolean allow flag per add-on module, read and written through paired accessors. Every
 * getter uses the get prefix even though the values are booleans. Each flag is independent of the
 * others: no setter touches another field and no method validates its input. The class has no
 * constructor of its own, so only the field initialisers set the starting state.
 */
package com.ixdaria.obs.api.json.user;

/**
 * Allow flags of the add-on modules; every module is allowed by default.
 */
public class UpdateUserProfile$AddOnModulesQuotaAllow
{

	public boolean getMsExchange()
	{
		return msExchange;
	}

	public void setMsExchange(boolean msExchange)
	{
		this.msExchange = msExchange;
	}

	public boolean getMsExchangeMailbox()
	{
		return msExchangeMailbox;
	}

	public void setMsExchangeMailbox(boolean msExchangeMailbox)
	{
		this.msExchangeMailbox = msExchangeMailbox;
	}

	public boolean getOracle()
	{
		return oracle;
	}

	public void setOracle(boolean oracle)
	{
		this.oracle = oracle;
	}

	public boolean getMsSql()
	{
		return msSql;
	}

	public void setMsSql(boolean msSql)
	{
		this.msSql = msSql;
	}

	public boolean getDomino()
	{
		return domino;
	}

	public void setDomino(boolean domino)
	{
		this.domino = domino;
	}

	public boolean getNotes()
	{
		return notes;
	}

	public void setNotes(boolean notes)
	{
		this.notes = notes;
	}

	public boolean getInFileDelta()
	{
		return inFileDelta;
	}

	public void setInFileDelta(boolean inFileDelta)
	{
		this.inFileDelta = inFileDelta;
	}

	public boolean getShadowCopy()
	{
		return shadowCopy;
	}

	public void setShadowCopy(boolean shadowCopy)
	{
		this.shadowCopy = shadowCopy;
	}

	public boolean getNasClient()
	{
		return nasClient;
	}

	public void setNasClient(boolean nasClient)
	{
		this.nasClient = nasClient;
	}

	public boolean getMsVm()
	{
		return msVm;
	}

	public void setMsVm(boolean msVm)
	{
		this.msVm = msVm;
	}

	/**
	 * Because its first two letters are upper case, this accessor pair gives a JavaBeans property
	 * named VMware rather than vmware.
	 */
	public boolean getVMware()
	{
		return vmware;
	}

	public void setVMware(boolean vmware)
	{
		this.vmware = vmware;
	}

	public boolean getMobile()
	{
		return mobile;
	}

	public void setMobile(boolean mobile)
	{
		this.mobile = mobile;
	}

	public boolean getOffice365Mail()
	{
		return office365Mail;
	}

	public void setOffice365Mail(boolean office365Mail)
	{
		this.office365Mail = office365Mail;
	}

	public boolean getOffice365SharePoint()
	{
		return office365SharePoint;
	}

	public void setOffice365SharePoint(boolean office365SharePoint)
	{
		this.office365SharePoint = office365SharePoint;
	}

	public boolean getGranularRestore()
	{
		return granularRestore;
	}

	public void setGranularRestore(boolean granularRestore)
	{
		this.granularRestore = granularRestore;
	}

	/**
	 * The fields are declared after the accessors, but their initialisers still run before any
	 * method can be called on a new instance.
	 */
	private boolean msExchange = true;

	private boolean oracle = true;

	private boolean msSql = true;

	private boolean domino = true;

	private boolean notes = true;

	private boolean inFileDelta = true;

	private boolean shadowCopy = true;

	private boolean nasClient = true;

	/**
	 * This field is declared apart from msExchange, but its accessors sit next to the msExchange
	 * pair.
	 */
	private boolean msExchangeMailbox = true;

	private boolean msVm = true;

	private boolean vmware = true;

	private boolean mobile = true;

	private boolean office365Mail = true;

	private boolean office365SharePoint = true;

	private boolean granularRestore = true;

	// The v10 modules (007 form of this class; its UpdateUserProfile reads and sets them).
	private boolean mobileV2 = true;

	private boolean googleWorkspace = true;

	private boolean qnap = true;

	/**
	 * The three flags declared just above follow the same pattern, with one getter and one setter
	 * per field.
	 */
	public boolean getMobileV2()
	{
		return mobileV2;
	}

	public void setMobileV2(boolean mobileV2)
	{
		this.mobileV2 = mobileV2;
	}

	public boolean getGoogleWorkspace()
	{
		return googleWorkspace;
	}

	/**
	 * Writes the googleWorkspace field that getGoogleWorkspace reads.
	 */
	public void setGoogleWorkspaceMail(boolean googleWorkspace)
	{
		this.googleWorkspace = googleWorkspace;
	}

	public boolean getQnap()
	{
		return qnap;
	}

	public void setQnap(boolean qnap)
	{
		this.qnap = qnap;
	}
}
