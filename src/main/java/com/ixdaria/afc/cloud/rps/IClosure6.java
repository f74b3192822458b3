package com.ixdaria.afc.cloud.rps;

import java.util.Map;

class IClosure6 extends RpsTask {
	final String path;

	final Map params;

	final boolean recursive;

	final RpsStorageService rpsClient;

	IClosure6(RpsStorageService rpsClient, String s, Map map, boolean flag) {
		this.rpsClient = rpsClient;
		path = s;
		params = map;
		recursive = flag;
	}

	/**
	 * Unlike the other tasks, this one declares no checked exceptions. The Long comes straight
	 * from doDeleteStorageObject.
	 */
	public Long execute() {
		return rpsClient.doDeleteStorageObject(path, params, recursive);
	}

	@Override
	public Object call() {
		return execute();
	}
}
