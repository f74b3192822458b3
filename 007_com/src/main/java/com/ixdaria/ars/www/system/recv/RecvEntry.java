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
		if (!(o instanceof RecvEntry))
		{
			return false;
		}
		return FileComparators.fileNameComparator.compare(this, o) == 0;
	}

	@Override
	public int hashCode()
	{
		// The comparator's ranking is not visible here, so all entries share one hash bucket.
		return 0;
	}
}
