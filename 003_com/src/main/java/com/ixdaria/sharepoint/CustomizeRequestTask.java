/*
 * Captures the arguments of one customize request so the owning service's executor can run it
 * later against that service's client. execute calls doRequest, which forwards every field to
 * sendCustomizeRequest and returns null. translate and notSupportedMode go to SharePointTask and
 * decide how a failure is mapped.
 */
package com.ixdaria.sharepoint;

class CustomizeRequestTask extends SharePointTask {

	final String host, tenant, path, target;
	final ODataRequestHeaders headers;
	final boolean verbose;
	final ServiceBase base;
	final StreamParser parser;
	final SharePointService2 owner;

	CustomizeRequestTask(SharePointService2 owner, boolean translate, boolean notSupportedMode,
			String host, String tenant, String path, String target, ODataRequestHeaders headers,
			boolean verbose, ServiceBase base, StreamParser parser) {
		super(translate, notSupportedMode);
		this.owner = owner;
		this.host = host;
		this.tenant = tenant;
		this.path = path;
		this.target = target;
		this.headers = headers;
		this.verbose = verbose;
		this.base = base;
		this.parser = parser;
	}

	public Void doRequest() throws SharePointException {
		owner.service.sendCustomizeRequest(host, tenant, path, target, headers, verbose, base, parser);
		return null;
	}

	@Override
	public Object execute() throws SharePointException {
		return doRequest();
	}

}
