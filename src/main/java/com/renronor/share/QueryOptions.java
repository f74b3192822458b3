/*
 * Collects list-query options, and toXml renders them as a QueryOptions XML fragment that
 * ChangeLogItemQuery encodes into its JSON body. Each option is written only when it differs from
 * its default: false, null or empty, Integer.MIN_VALUE, or the NONE choice of its enum-like type.
 * String values are escaped with OdataEncoder.encodeXml before they go into element text or
 * attributes.
 */
package com.renronor.share;

public class QueryOptions
{
	private boolean					dateInUtc;
	private String					folder;
	private String					pagingNextId;
	private boolean					includeMandatoryColumns;
	/**
	 * Integer.MIN_VALUE marks "not set", so every other value is written, including 0 and
	 * negatives; for example, 0 gives <MeetingInstanceID>0</MeetingInstanceID>.
	 */
	private int						meetingInstanceId		= Integer.MIN_VALUE;
	private ViewScope				viewScope				= ViewScope.fromDefines(ViewScope$Defines.NONE);
	private RecurrencePatternXmlVersion	recurrencePatternXmlVersion = RecurrencePatternXmlVersion
			.of(RecurrencePatternXmlVersion.Defines.NONE);
	private boolean					includePermissions;
	private boolean					expandUserField;
	private boolean					recurrenceOrderBy;
	private boolean					includeAttachmentUrls;
	private boolean					includeAttachmentVersion;
	private boolean					removeInvalidXmlCharacters;
	private OptimizeFor				optimizeFor				= OptimizeFor.of(OptimizeFor.Defines.NONE);
	private String					extraIds;
	private boolean					optimizeLookups;
	private boolean					includeFragmentChanges;

	public String toXml()
	{
		// Elements come out in a fixed order. With nothing set, the result is just
		// <QueryOptions></QueryOptions>.
		String xml = "<QueryOptions>";
		if (dateInUtc)
			xml += "<DateInUtc>true</DateInUtc>";
		// Null and empty folders are both left out.
		if (folder != null && folder.length() > 0)
			xml += "<Folder>" + OdataEncoder.encodeXml(folder) + "</Folder>";
		// Unlike folder, an empty paging id is still written, as an empty
		// ListItemCollectionPositionNext attribute; only null suppresses it.
		if (pagingNextId != null)
			xml += "<Paging ListItemCollectionPositionNext=\"" + OdataEncoder.encodeXml(pagingNextId) + "\"/>";
		if (includeMandatoryColumns)
			xml += "<IncludeMandatoryColumns>true</IncludeMandatoryColumns>";
		if (meetingInstanceId > Integer.MIN_VALUE)
			xml += "<MeetingInstanceID>" + meetingInstanceId + "</MeetingInstanceID>";
		// ViewScope is compared with isType, while the other two enum-like options use matches.
		// The values from getValue for all three are inserted without escaping.
		if (!viewScope.isType(ViewScope$Defines.NONE))
			xml += "<ViewAttributes Scope=\"" + viewScope.getValue() + "\"/>";
		if (!recurrencePatternXmlVersion.matches(RecurrencePatternXmlVersion.Defines.NONE))
			xml += "<RecurrencePatternXMLVersion>" + recurrencePatternXmlVersion.getValue()
					+ "</RecurrencePatternXMLVersion>";
		if (includePermissions)
			xml += "<IncludePermissions>true</IncludePermissions>";
		if (expandUserField)
			xml += "<ExpandUserField>true</ExpandUserField>";
		if (recurrenceOrderBy)
			xml += "<RecurrenceOrderBy>true</RecurrenceOrderBy>";
		if (includeAttachmentUrls)
			xml += "<IncludeAttachmentUrls>true</IncludeAttachmentUrls>";
		if (includeAttachmentVersion)
			xml += "<IncludeAttachmentVersion>true</IncludeAttachmentVersion>";
		if (removeInvalidXmlCharacters)
			xml += "<RemoveInvalidXmlCharacters>true</RemoveInvalidXmlCharacters>";
		if (!optimizeFor.matches(OptimizeFor.Defines.NONE))
			xml += "<OptimizeFor>" + optimizeFor.getValue() + "</OptimizeFor>";
		if (extraIds != null && extraIds.length() > 0)
			xml += "<ExtraIds>" + OdataEncoder.encodeXml(extraIds) + "</ExtraIds>";
		if (optimizeLookups)
			xml += "<OptimizeLookups>true</OptimizeLookups>";
		if (includeFragmentChanges)
			xml += "<IncludeFragmentChanges>true</IncludeFragmentChanges>";
		return xml + "</QueryOptions>";
	}

	public void setDateInUtc(boolean dateInUtc)
	{
		this.dateInUtc = dateInUtc;
	}

	public void setFolder(String folder)
	{
		this.folder = folder;
	}

	public void setPagingNextId(String pagingNextId)
	{
		this.pagingNextId = pagingNextId;
	}

	public void setViewScope(ViewScope viewScope)
	{
		this.viewScope = viewScope;
	}

	public void setIncludePermissions(boolean includePermissions)
	{
		this.includePermissions = includePermissions;
	}

	public void setExpandUserField(boolean expandUserField)
	{
		this.expandUserField = expandUserField;
	}

	public void setIncludeAttachmentUrls(boolean includeAttachmentUrls)
	{
		this.includeAttachmentUrls = includeAttachmentUrls;
	}

	public void setIncludeAttachmentVersion(boolean includeAttachmentVersion)
	{
		this.includeAttachmentVersion = includeAttachmentVersion;
	}
}
