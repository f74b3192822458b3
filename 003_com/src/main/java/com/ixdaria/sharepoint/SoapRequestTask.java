/*
 * Captures one SOAP request so the owning service's executor can run it; execute sends every field
 * to the client's sendSoapRequest and returns null. The verbose field goes into that method's
 * legacyMode position, and SharePointService2 fills it from its own legacyMode argument.
 */
package com.ixdaria.sharepoint;

class SoapRequestTask extends SharePointTask {

	final String host, tenant, path, target, soapAction;
	final boolean verbose;
	final ServiceBase base;
	final StreamParser parser;
	final SharePointService2 owner;

	SoapRequestTask(SharePointService2 owner, boolean translate, boolean notSupportedMode,
			String host, String tenant, String path, String target, String soapAction,
			boolean verbose, ServiceBase base, StreamParser parser) {
		super(translate, notSupportedMode);
		this.owner = owner;
		this.host = host;
		this.tenant = tenant;
		this.path = path;
		this.target = target;
		this.soapAction = soapAction;
		this.verbose = verbose;
		this.base = base;
		this.parser = parser;
	}

	public Void doRequest() throws SharePointException {
		owner.service.sendSoapRequest(host, tenant, path, target, soapAction, verbose, base, parser);
		return null;
	}

	@Override
	public Object execute() throws SharePointException {
		return doRequest();
	}

}
