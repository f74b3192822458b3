/*
 * Holds one listing row for a Google Drive item, built from a Drive File or Revision. A row can be
 * the item's own folder, its JSON description, a revisions folder, a revision folder with its JSON
 * and content rows, or a Google document row. Each row keeps the source object's string form as
 * json, together with its ids, checksum and MIME type, and the constructors pick path, type, size,
 * display name and type code from the source. getFile and getRevision return the object passed in,
 * or parse it from json on first use. All copy methods go through the copy constructor.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.util.List;

/**
 * Row metadata for a file in a directory.
 */
public class DriveAttribute
	extends CloudEntry
	implements AttributeNode, BackupMgrMarker
{
	private String fileId;
	private String parentId;
	private String json;
	private String md5Checksum;
	private String mimeType;

	private List children;
	/**
	 * Set only by the File constructor, createDocument and copies; otherwise parsed from json on
	 * demand.
	 */
	private File file = null;
	private Revision revision = null;

	public DriveAttribute() {}

	protected DriveAttribute(String path, FileType2 type, long modifiedTime, long size, String displayName, String code, String fileId, String parentId, String json, String md5Checksum, String mimeType)
	{
		super(path, type, modifiedTime, size, -1, displayName, code);

		this.fileId = fileId;
		this.parentId = parentId;
		this.json = json;
		this.md5Checksum = md5Checksum;
		this.mimeType = mimeType;

		// Lazy creation of File and Revision objects when these are needed
	}

	/**
	 * Create an empty folder "revisions" in the folder named after the file.
	 */
	public DriveAttribute(String fileId, String parentId)
	{
		// Path and display name are both "revisions"; modified time and size are -1, and json,
		// checksum and MIME type are null.
		this("revisions", FileType2.DIRECTORY, -1, -1, "revisions", "DRIVE_REVISIONS", fileId, parentId,
			 null, null, null);
	}

	public DriveAttribute(File file, boolean isFolder)
	{
		// With isFolder true this is the directory row: the path is the file id, the size is the
		// reported size or 0, and the display name is the file name. With isFolder false it is the
		// JSON row: path and display name come from getPathOrId and the size is parsed from the
		// file's string form.
		this((isFolder) ? file.getId() : DriveUtils.getPathOrId(file), (isFolder) ? FileType2.DIRECTORY : FileType2.FILE, DriveUtils.toEpochMillis(file.getModifiedTime()), (isFolder) ? (file.getSize() == null) ? 0 : file.getSize() : DriveUtils.parseSize(file.toString()), (isFolder) ? file.getName() : DriveUtils.getPathOrId(file), getTypeKey(file, isFolder), file.getId(), DriveUtils.getParentId(file), file.toString(), file.getMd5Checksum(), file.getMimeType());
		this.file = file;
	}

	public DriveAttribute(Revision revision, String parentId, boolean isContent, boolean isFolder)
	{
		// Builds one of three shapes: a folder named by the revision id (DRIVE_REVISION), a
		// "content" file (DRIVE_REVISION_CONTENT) or "revision.json" (DRIVE_REVISION_JSON). Only
		// the JSON row leaves md5 null. Content rows keep no Revision object, so getRevision
		// parses json for them.
		this((isFolder) ? revision.getId() : (isContent) ? "content" : "revision.json", (isFolder) ? FileType2.DIRECTORY : FileType2.FILE, DriveUtils.toEpochMillis(revision.getModifiedTime()), getRevisionSize(revision, isContent, isFolder), (isFolder) ? revision.getId() : (isContent) ? "content" : "revision.json", (isFolder) ? "DRIVE_REVISION" : (isContent) ? "DRIVE_REVISION_CONTENT" : "DRIVE_REVISION_JSON", revision.getId(), parentId, revision.toString(), (!isContent && !isFolder) ? null : revision.getMd5Checksum(), revision.getMimeType());
		this.revision = (isContent) ? null : revision;
	}

	/**
	 * Used to create a "document" row for a Google-created document (Google Doc, Sheet, etc)
	 * which is accessed through its file.
	 *
	 * @param file
	 * @return
	 */
	protected static DriveAttribute createDocument(File file)
	{
		// No checksum is stored, and the size falls back to 0 when Drive reports none.
		DriveAttribute attribute = new DriveAttribute("document", FileType2.FILE, DriveUtils.toEpochMillis(file.getModifiedTime()), (file.getSize() == null) ? 0 : file.getSize(), "document", "DRIVE_DOCUMENT", file.getId(), DriveUtils.getParentId(file), file.toString(), null, file.getMimeType());
		attribute.file = file;
		return attribute;
	}

	public DriveAttribute(DriveAttribute row)
	{
		// Field values are copied, while children, file and revision stay shared references with
		// the source row.
		this(row.path, row.type, row.modifiedTime, row.size, row.displayName, row.code, row.fileId, row.parentId, row.json, row.md5Checksum, row.mimeType);
		children = row.children;
		file = row.file;
		revision = row.revision;
	}

	/**
	 * For the JSON row the size is parsed from the revision's string form; for folder and content
	 * rows it is the reported size or 0.
	 */
	private static long getRevisionSize(Revision revision, boolean isContent, boolean isFolder)
	{
		if (!isFolder && !isContent)
			return DriveUtils.parseSize(revision.toString());
		
		Long size = revision.getSize();
		return (size != null) ? size : 0;
	}

	private static String getTypeKey(final File file, final boolean isFolder)
	{
		// For example, a shortcut with isFolder false yields DRIVE_SHORTCUT_JSON; any type other
		// than folder or shortcut maps to the DRIVE_FILE codes.
		String sFileType = DriveUtils.getFileType(file);
		if ("folder".equals(sFileType))
		{
			return (isFolder) ? "DRIVE_FOLDER" : "DRIVE_FOLDER_JSON";
		}
		else if ("shortcut".equals(sFileType))
		{
			return (isFolder) ? "DRIVE_SHORTCUT" : "DRIVE_SHORTCUT_JSON";
		}
		else
		{
			return (isFolder) ? "DRIVE_FILE" : "DRIVE_FILE_JSON";
		}
	}

	@Override
	public String getFileId() { return fileId; }

	@Override
	public String getParentId() { return parentId; }

	public int compareAttributes(DriveAttribute other)
	{
		// A null other makes this row sort first; otherwise the base entry comparison decides.
		if (other == null)
			return -1;

		return super.compareEntries(other);
	}

	public List getChildren() { return children; }

	public void setChildren(List children) { this.children = children; }

	public String getJson() { return json; }

	public File getFile()
	{
		// Parsed once and kept, so later calls return the same object.
		if (file == null)
			file = DriveUtils.parseFile(json);

		return file;
	}

	public Revision getRevision()
	{
		if (revision == null)
			revision = DriveUtils.parseRevision(json);

		return revision;
	}

	public String getMimeType() { return mimeType; }

	public DriveAttribute copyRow() { return new DriveAttribute(this); }

	@Override
	public CloudEntry copyEntry() { return copyRow(); }

	@Override
	public FileAttribute copyItem() { return copyRow(); }

	@Override
	public Row copy() { return copyRow(); }

	/**
	 * Casts the argument, so comparing with a non-DriveAttribute throws ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) { return compareAttributes((DriveAttribute) obj); }
}
