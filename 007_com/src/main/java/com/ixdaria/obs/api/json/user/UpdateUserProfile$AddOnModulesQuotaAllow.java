/*
 * Holds one on/off flag per add-on module for a user-profile update, each read and written through
 * its own accessor pair. All seventeen flags start as true, so a new instance allows every module
 * until a setter clears one.
 */
package com.ixdaria.obs.api.json.user;

/**
 * No field depends on another: clearing msExchange leaves msExchangeMailbox unchanged, and the
 * accessors neither validate nor link flags, so each module has to be set on its own.
 */
public class UpdateUserProfile$AddOnModulesQuotaAllow {
	private boolean msExchange = true;

	private boolean oracle = true;

	private boolean msSql = true;

	private boolean domino = true;

	private boolean notes = true;

	private boolean inFileDelta = true;

	private boolean shadowCopy = true;

	private boolean nasClient = true;

	private boolean msExchangeMailbox = true;

	private boolean msVm = true;

	private boolean vMware = true;

	private boolean mobile = true;

	private boolean mobileV2 = true;

	private boolean office365Mail = true;

	private boolean googleWorkspace = true;

	private boolean granularRestore = true;

	private boolean qnap = true;

	/**
	 * Every flag in this class is read with the get prefix rather than is, so callers look for
	 * names such as getMsExchange.
	 */
	public boolean getMsExchange() {
		return this.msExchange;
	}

	public void setMsExchange(boolean msExchange) {
		this.msExchange = msExchange;
	}

	public boolean getMsExchangeMailbox() {
		return this.msExchangeMailbox;
	}

	public void setMsExchangeMailbox(boolean msExchangeMailbox) {
		this.msExchangeMailbox = msExchangeMailbox;
	}

	public boolean getOracle() {
		return this.oracle;
	}

	public void setOracle(boolean oracle) {
		this.oracle = oracle;
	}

	public boolean getMsSql() {
		return this.msSql;
	}

	public void setMsSql(boolean msSql) {
		this.msSql = msSql;
	}

	public boolean getDomino() {
		return this.domino;
	}

	public void setDomino(boolean domino) {
		this.domino = domino;
	}

	public boolean getNotes() {
		return this.notes;
	}

	public void setNotes(boolean notes) {
		this.notes = notes;
	}

	public boolean getInFileDelta() {
		return this.inFileDelta;
	}

	public void setInFileDelta(boolean inFileDelta) {
		this.inFileDelta = inFileDelta;
	}

	public boolean getShadowCopy() {
		return this.shadowCopy;
	}

	public void setShadowCopy(boolean shadowCopy) {
		this.shadowCopy = shadowCopy;
	}

	public boolean getNasClient() {
		return this.nasClient;
	}

	public void setNasClient(boolean nasClient) {
		this.nasClient = nasClient;
	}

	public boolean getMsVm() {
		return this.msVm;
	}

	public void setMsVm(boolean msVm) {
		this.msVm = msVm;
	}

	/**
	 * The field vMware pairs with getVMware and setVMware, with the capital M kept right after the
	 * prefix.
	 */
	public boolean getVMware() {
		return this.vMware;
	}

	public void setVMware(boolean vMware) {
		this.vMware = vMware;
	}

	public boolean getMobile() {
		return this.mobile;
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;
	}

	public boolean getMobileV2() {
		return this.mobileV2;
	}

	public void setMobileV2(boolean mobileV2) {
		this.mobileV2 = mobileV2;
	}

	public boolean getOffice365Mail() {
		return this.office365Mail;
	}

	public void setOffice365Mail(boolean office365Mail) {
		this.office365Mail = office365Mail;
	}

	public boolean getGoogleWorkspace() {
		return this.googleWorkspace;
	}

	/**
	 * Writes the googleWorkspace flag read by getGoogleWorkspace; the setter name has a Mail
	 * suffix that the getter lacks, so callers must use this exact name.
	 */
	public void setGoogleWorkspaceMail(boolean googleWorkspace) {
		this.googleWorkspace = googleWorkspace;
	}

	public boolean getGranularRestore() {
		return this.granularRestore;
	}

	public void setGranularRestore(boolean granularRestore) {
		this.granularRestore = granularRestore;
	}

	public boolean getQnap() {
		return this.qnap;
	}

	public void setQnap(boolean qnap) {
		this.qnap = qnap;
	}
}
