package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.InputStream;
import java.util.Map;

class IClosure8 extends RpsTask {
	final String path;

	final boolean recursive;

	final Map params;

	final RpsStorageService rpsClient;

	/**
	 * Here the flag comes before the map, which is the reverse of IClosure6's constructor. Keep
	 * the order straight at each call site. The stream comes from doGetDownloadInputStream.
	 */
	IClosure8(RpsStorageService rpsClient, String s, boolean flag, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		recursive = flag;
		params = map;
	}

	public InputStream execute() throws StorageException2, RestClientException {
		return rpsClient.doGetDownloadInputStream(path, recursive, params);
	}

	@Override
	public Object call() throws StorageException2, RestClientException {
		return execute();
	}
}
