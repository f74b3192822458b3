/*
 * Describes one blob or virtual directory as a file entry. The superclass holds the short name,
 * type, time, size, permissions and flags, while this class adds the full path and a lookup key
 * derived from it. Public constructors fill in defaults in layers and end either in the private
 * constructor or in the FileAttribute-based one. Both store the path and its normalized key. The
 * key drives ordering through compareKeys, and the full path is serialized after the superclass
 * fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.io.UnsupportedEncodingException;

public class AzureFileAttribute extends AbstractFileEntry
{
    private String name;
    /**
     * Normalized key used for comparison; setName can make it differ from the full path's
     * normalized form.
     */
    private String key;

	public AzureFileAttribute() {
	}

    /**
     * Private constructor shared by the blob and directory constructors.
     */
    private AzureFileAttribute(
			ListBlobItem blob,
			String path,
			String name,
            FileType2 fileType,
			long lastModTime,
			long size,
			int permissions,
			Key2 key,
			RowId rowId,
			boolean compressed,
			boolean encrypted) {

        super(name, fileType, lastModTime, size, permissions, compressed, encrypted);

        // The short name goes to the superclass while the full path is kept here and is the source
        // of the key.
        this.name = path;
		this.key  = normalize(path);
    }

    /**
     * Blob constructor to create an instance by a CloudBlob object.
     */
    public AzureFileAttribute(
			CloudBlob blob,
			String path,
			String name,
			long lastModTime,
			long size,
			int permissions,
			Key2 key,
			RowId rowId,
			boolean compressed,
			boolean encrypted) {

        this(
			blob,
			path,
			name,
			FileType2.FILE,
			lastModTime,
			size,
			permissions,
			key,
			rowId,
			compressed,
			encrypted
		);
    }

	/**
     * Blob constructor to create an instance by a CloudBlob object.
     */
    public AzureFileAttribute(
			CloudBlob blob,
			String path,
			String name,
			int permissions,
			Key2 key,
			RowId rowId,
			boolean compressed,
			boolean encrypted) {

        // Time in milliseconds and length are read from the blob's properties.
        this(
			blob,
			path,
			name,
			blob.getProperties().getLastModified().getTime(),
			blob.getProperties().getLength(),
			permissions,
			key,
			rowId,
			compressed,
			encrypted
		);
    }

    /**
     * Blob constructor to create an instance by a CloudBlob object.
     */
    public AzureFileAttribute(
			CloudBlob blob,
			String path,
			String name,
			boolean compressed,
			boolean encrypted){

        // Defaults: permissions -1, no key and no row id.
        this(blob, path, name, -1, null, null, compressed, encrypted);
	}

    /**
     * Blob constructor to create an instance by a CloudBlob object.
     */
    public AzureFileAttribute(
			CloudBlob blob,
			String path,
			String name){

        this(blob, path, name, false, false);
	}

	/**
	 * AzureFileAttribute constructor to create an instance by another AzureFileAttribute object.
	 */
	public AzureFileAttribute(AzureFileAttribute rhs) {
		// Passes rhs's full path as the new full path, and the key is recomputed from it, so a key
		// changed with setName on rhs is not carried over.
		this(rhs.name, rhs);
	}

	public AzureFileAttribute(String path, String name, FileAttribute rhs) {

        super(name, rhs);

		this.name = path;
		this.key  = normalize(path);
	}

	public AzureFileAttribute(String name, FileAttribute rhs) {
		// The given string becomes the full path and key source, while rhs.getPath() becomes the
		// superclass name.
		this(name, rhs.getPath(), rhs);
	}

	/**
     * Directory constructor to create an instance by a CloudBlobDirectory object.
     */
    public AzureFileAttribute(
			CloudBlobDirectory directory,
			String path,
			String name,
			int permissions,
			Key2 key,
			RowId rowId,
			boolean compressed,
			boolean encrypted) {

        // Virtual directories have no stored time or size, so both are -1.
        this(
			directory,
			path,
			name,
			FileType2.DIRECTORY,
			-1L,
			-1L,
			permissions,
			key,
			rowId,
			compressed,
			encrypted
		);
    }

	/**
     * Directory constructor to create an instance by a CloudBlobDirectory object.
     */
    public AzureFileAttribute(
			CloudBlobDirectory directory,
			String path,
			String name,
			boolean compressed,
			boolean encrypted) {

        this(
			directory,
			path,
			name,
			-1,
			null,
			null,
			compressed,
			encrypted);
    }

	/**
     * Directory constructor to create an instance by a CloudBlobDirectory object.
     */
    public AzureFileAttribute(
			CloudBlobDirectory directory,
			String path,
			String name) {

        this(directory, path, name, false, false);
    }

	public String getFullName() {
		return name;
	}

	@Override
	public String getKeyName() {
		return key;
	}

	@Override
    public void setName(String keyName) {
		// Replaces only the key; getFullName still returns the same path.
		this.key = keyName;
	}

	@Override
	public String normalize(String value) {
		// A leading slash is removed before the superclass step, so "/a/b" and "a/b" give the same
		// key.
		return super.normalize(StringUtil.removeStart(value, "/"));
	}

	public AzureFileAttribute copyAttribute() {
		return new AzureFileAttribute(this);
	}

	@Override
	public int readFrom(byte[] src, int start, int length) {
		try {
			// Reads the superclass fields first, then the full path as UTF-8, matching the order
			// writeTo uses. It returns the position after the path.
			int pos = super.readFrom(src, start, length);

			StringBuffer buff = new StringBuffer(1024);
			pos               = StringUtil.readString(src, pos, true, "UTF8", buff);
			name              = buff.toString();

			return pos;

		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(
				"[AzureFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e
			);
		}
	}

	@Override
	public int writeTo(DataWriter writer) {
		super.writeTo(writer);
		writer.writeString(name);

		return writer.getLength();
	}

	public void setFullName(String name) {
	    this.name = name;
	}

	public int compareKeys(AzureFileAttribute rhs) {
		int rlt = 0;

		// A null key sorts before any non-null one. Equal keys, or two null keys, fall through to
		// the superclass comparison. E.g. "a/b" against "a/c" is negative without consulting the
		// superclass.
		if ((key != null) && (rhs.getKeyName() != null)) {
			rlt = key.compareTo(rhs.getKeyName());

		} else if ((key == null) && (rhs.getKeyName() != null)) {
			rlt = -1;

		} else if ((key != null) && (rhs.getKeyName() == null)) {
			rlt = 1;
		}

		if (rlt != 0) {
			return rlt;
		}

		return super.compareAttributes(rhs);
	}

	@Override
    public int compareAttributes(FileAttribute o) {
        // The cast means only AzureFileAttribute arguments are accepted.
        return compareKeys((AzureFileAttribute)o);
    }

	@Override
    public FileAttribute duplicate() {
		return copyAttribute();
	}

	@Override
    public Object copy() {
		return copyAttribute();
	}

	@Override
    public int compareTo(Object rhs) {
		return compareKeys((AzureFileAttribute) rhs);
	}
}
