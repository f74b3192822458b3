package com.ixdaria.cbs.obs.access;

/**
 * One destination line of the quota columns ShowAccess builds for the user and user group lists:
 * the destination key, its name and type icon, the formatted usage text ("used / quota (n%)") and
 * the quota in bytes (-1 when none is set). A row whose quota comes from the policy is read-only:
 * the used-quota column then shows it without the add/edit quota link.
 * <p>
 * The first constructor argument is the ShowAccess page that builds the row (the row was an inner
 * class of the page); nothing of the page is read.
 */
public class QuotaRow
{
	/** Rows by destination name, ascending and case-sensitive (as SortComparators.destinationQuotaComparator). */
	public static final java.util.Comparator<QuotaRow> NAME_COMPARATOR = (r1, r2) -> String.valueOf(r1.getName()).compareTo(String.valueOf(r2.getName()));

	private final String destinationKey;
	private final String name;
	private final String imageUrl;
	private final boolean systemDestination;
	private final String usedQuota;
	private final long quota;
	private final boolean readOnly;

	/**
	 * A user group's usage of a destination: no quota of its own and no edit link (the shared
	 * quota is edited on the group).
	 */
	public QuotaRow(ShowAccess page, String destinationKey, String name, String imageUrl, boolean systemDestination, String usedQuota)
	{
		this(page, destinationKey, name, imageUrl, systemDestination, usedQuota, -1L, true);
	}

	/**
	 * A user's usage of a destination; policyQuota tells whether the quota is the policy's, which
	 * makes the row read-only.
	 */
	public QuotaRow(ShowAccess page, String destinationKey, String name, String imageUrl, boolean systemDestination, String usedQuota, long quota, boolean policyQuota)
	{
		this.destinationKey = destinationKey;
		this.name = name;
		this.imageUrl = imageUrl;
		this.systemDestination = systemDestination;
		this.usedQuota = usedQuota;
		this.quota = quota;
		this.readOnly = policyQuota;
	}

	public String getDestinationKey() { return destinationKey; }

	public String getName() { return name; }

	public String getImageUrl() { return imageUrl; }

	/** Whether the destination is a predefined (system) destination. */
	public boolean isSystemDestination() { return systemDestination; }

	/** The formatted usage text. */
	public String getUsedQuota() { return usedQuota; }

	/** The quota in bytes, -1 when none is set. */
	public long getQuota() { return quota; }

	public boolean isReadOnly() { return readOnly; }
}
