package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

/**
 * A CloudDrive node (file or folder): id, name, kind ("FILE"/"FOLDER"), parent ids, whether it is
 * the root, the created/modified times as the service writes them, and the content properties (the
 * file size).
 */
public class StorageObjectEntity {
	private String id;
	private String name;
	private String kind;
	private String[] parents;
	private boolean isRoot;
	private String createdDatetime;
	private String modifiedDatetime;
	private ContentProperty contentProperty;

	/**
	 * The content properties of a file node.
	 */
	public static class ContentProperty {
		private long size;

		public long getSize() {
			return size;
		}

		public void setSize(long size) {
			this.size = size;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String[] getParents() {
		return parents;
	}

	public void setParents(String[] parents) {
		this.parents = parents;
	}

	public boolean getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}

	public String getCreatedDatetime() {
		return createdDatetime;
	}

	public void setCreatedDatetime(String createdDatetime) {
		this.createdDatetime = createdDatetime;
	}

	public String getModifiedDatetime() {
		return modifiedDatetime;
	}

	public void setModifiedDatetime(String modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}

	public ContentProperty getContentProperty() {
		return contentProperty;
	}

	public void setContentProperty(ContentProperty contentProperty) {
		this.contentProperty = contentProperty;
	}
}
