package com.ixdaria.ars.www.system.recv;

import com.ixdaria.cbs.FileComparators;

public class RecvEntry
{
	private String key;
	private boolean selected;

	public String getKey()
	{
		return key;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	@Override
	public boolean equals(Object o)
	{
		// Two entries are equal when the file name comparator ranks them as the same.
		return FileComparators.fileNameComparator.compare(this, o) == 0;
	}
}
