/*
 * Classifies an entry as directory, file or unknown, with lookup by ordinal or by name.
 */
package com.ixdaria.ani.fsutil;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum FileSystemObjectType implements Comparable<FileSystemObjectType> {
	DIRECTORY,
	FILE,
	UNKNOWN;

	public static FileSystemObjectType getInstance(int index) {

		// An index outside 0 to 2 throws.
		return values()[index];
	}

	public boolean isDir() {
		return DIRECTORY.ordinal() == ordinal();
	}

	public boolean isFile() {
		return FILE.ordinal() == ordinal();
	}

	public boolean isUnknown() {
		return UNKNOWN.ordinal() == ordinal();
	}

	/**
	 * Matching is exact and case-sensitive; null or any other text yields UNKNOWN.
	 */
	public static FileSystemObjectType parse(String value) {

		if (DIRECTORY.name().equals(value)) {
			return DIRECTORY;
		}
		else if (FILE.name().equals(value)) {
			return FILE;
		}
		else {
			return UNKNOWN;
		}
	}
}
