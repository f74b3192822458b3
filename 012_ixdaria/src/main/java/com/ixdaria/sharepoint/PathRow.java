/*
 * A row holding one path string, which is never null when built through its constructors. Rows are
 * ordered by plain case-sensitive string comparison.
 */
package com.ixdaria.sharepoint;

public class PathRow implements BackupEntry
{
	public String sPath;

	public PathRow() { this(""); }
	public PathRow(String sPath) { this.sPath = (sPath != null ? sPath : ""); }

	public String getPath() { return sPath; }

	@Override
	public int compareTo(Object other) {
		if(this == other)
			return 0;
		if(sPath == null)
			return -1;

		if(!(other instanceof PathRow))
			throw new RuntimeException("[PathRow.compareTo] other is not of ParentPath type!");

		final PathRow pr = (PathRow) other;
		return sPath.compareTo(pr.sPath);
	}

	/**
	 * Returns false for null or any object that is not a PathRow instead of throwing. Otherwise it
	 * defers to compareTo, so a subclass's override decides equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof PathRow))
			return false;
		return compareTo(obj) == 0;
	}

	@Override
	public Object clone() {
		return new PathRow(getPath());
	}

	@Override
	public String toString() {
		return "[PathRow] [sPath=" + sPath + "]";
	}
}
