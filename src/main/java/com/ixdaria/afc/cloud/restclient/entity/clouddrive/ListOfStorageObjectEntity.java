package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a CloudDrive node listing: the nodes and the token of the next page (null on the
 * last page).
 */
public class ListOfStorageObjectEntity {
	private List<StorageObjectEntity> data = new ArrayList<StorageObjectEntity>();
	private String nextToken;

	public List<StorageObjectEntity> getData() {
		return data;
	}

	public void setData(List<StorageObjectEntity> data) {
		this.data = data;
	}

	public String getNextToken() {
		return nextToken;
	}

	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}
}
