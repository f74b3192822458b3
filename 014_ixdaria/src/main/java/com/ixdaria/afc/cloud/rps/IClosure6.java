package com.ixdaria.afc.cloud.rps;

import java.util.Map;

class IClosure6 extends RestTask {
	final String path;

	final Map params;

	final boolean recursive;

	final RpsClient rpsClient;

	IClosure6(RpsClient rpsClient, String s, Map map, boolean flag) {
		this.rpsClient = rpsClient;
		path = s;
		params = map;
		recursive = flag;
	}

	/**
	 * Unlike the other tasks, this one declares no checked exceptions. The Long comes straight
	 * from access$300.
	 */
	public Long execute() {
		return RpsClient.access$300(rpsClient, path, params, recursive);
	}

	@Override
	public Object call() {
		return execute();
	}
}
