/*
 * Holds a named resource with its id and a list of items that addItem extends. The public
 * constructor starts an empty list, while the private no-argument one leaves items null.
 */
package com.ixdaria.afc.cloud.google.workspace;

import java.util.ArrayList;
import java.util.List;

public class ResourceEntry {

	private String name;
	private String id;
	private List<ResourceItem> items;

	private ResourceEntry() { }

	public ResourceEntry(String name, String id) {
		this.name = name;
		this.id = id;
		this.items = new ArrayList<>();
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public List<ResourceItem> getItems() {
		return items;
	}

	public void addItem(ResourceItem item) {
		items.add(item);
	}
}
