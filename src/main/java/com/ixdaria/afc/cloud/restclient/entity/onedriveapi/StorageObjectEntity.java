// Written for this build: a OneDrive item (driveItem) as the API returns it, the members OneDriveRestClient reads, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.onedriveapi;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A file carries the file facet, a folder the folder facet (with its child count); an item
 * shared with others carries the shared facet. Dates are ISO 8601 strings in UTC as sent.
 */
public class StorageObjectEntity implements IEntity {

	@JsonProperty("id")
	private String id;

	@JsonProperty("name")
	private String name;

	@JsonProperty("size")
	private long size;

	@JsonProperty("eTag")
	private String eTag;

	@JsonProperty("createdDateTime")
	private String createdDateTime;

	@JsonProperty("lastModifiedDateTime")
	private String lastModifiedDateTime;

	@JsonProperty("parentReference")
	private ParentReference parentReference;

	@JsonProperty("file")
	private File file;

	@JsonProperty("folder")
	private Folder folder;

	@JsonProperty("shared")
	private Object shared;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public String geteTag() {
		return eTag;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public String getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public ParentReference getParentReference() {
		return parentReference;
	}

	public File getFile() {
		return file;
	}

	public Folder getFolder() {
		return folder;
	}

	/** The shared facet as sent; null when the item is not shared. */
	public Object getShared() {
		return shared;
	}

	/** The folder the item is in. */
	public static class ParentReference {
		@JsonProperty("id")
		private String id;

		public String getId() {
			return id;
		}
	}

	/** The file facet; its presence marks a file. */
	public static class File {
	}

	/** The folder facet; its presence marks a folder. */
	public static class Folder {
		@JsonProperty("childCount")
		private int childCount;

		public int getChildCount() {
			return childCount;
		}
	}
}
