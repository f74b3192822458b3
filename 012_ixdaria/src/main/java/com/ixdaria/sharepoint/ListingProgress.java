/*
 * Progress event for item listing that carries a display label in addition to the counts and path.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

/**
 * This class relates an item listing activity progress.
 */
public class ListingProgress extends ProgressEvent
{

	private String displayLabel;

	public ListingProgress(ProgressListener listener, int total, int soFar, int percent, String path, String displayLabel)
	{
		super(listener, total, soFar, percent, path);
		this.displayLabel = displayLabel;
	}

	public String getDisplayLabel()
	{
		return displayLabel;
	}

	@Override
	public String toString()
	{
		// MessageFormat groups numbers according to the locale. For example, 25, 1000, 4000,
		// "Inbox" and "user - Archive" print "[List] 25% (1,000/4,000) Listing items from: Inbox
		// (user - Archive)" in an English locale.
		String msg = "[List] {0}% ({1}/{2}) Listing items from: {3} ({4})";

		return MessageFormat.format(msg, getPercent(), getSoFar(), getTotal(), getPath(), getDisplayLabel());
	}
}
