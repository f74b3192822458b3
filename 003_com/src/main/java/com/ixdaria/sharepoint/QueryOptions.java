/*
 * Collects list query options and writes them as a QueryOptions XML fragment. Each option has a
 * default that means unset: false, null, Integer.MIN_VALUE or a NONE kind, and toXml writes an
 * element only for options moved off that default. Elements always appear in the fixed order of
 * toXml, and with no option set the result is an empty QueryOptions element.
 */
package com.ixdaria.sharepoint;

public class QueryOptions
{
	private boolean dateInUtc;
	private String folder;
	private String pagingPosition; // Value of "ListItemCollectionPositionNext" attribute of "Paging" element in a previous result set.	
	private boolean includeMandatoryColumns;
	/**
	 * Integer.MIN_VALUE marks the id as unset; toXml writes MeetingInstanceID only for values
	 * above it.
	 */
	private int meetingInstanceId = Integer.MIN_VALUE;
	/**
	 * These three start at their NONE kind, which toXml reads as unset and leaves out.
	 */
	private ContentType2 viewAttributesScope = ContentType2.of( ContentKind.NONE );
	private VersionValue recurrencePatternVersion = VersionValue.of( VersionKind.NONE );
	private boolean includePermissions;
	private boolean expandUserField;
	private boolean recurrenceOrderBy;
	private boolean includeAttachmentUrls;
	private boolean includeAttachmentVersion;
	private boolean removeInvalidXmlCharacters;
	private Identifier optimizeFor = Identifier.ofType( IdentifierType.NONE );
	private String extraIds;
	private boolean optimizeLookups;
	private boolean includeFragmentChanges;
	
	public QueryOptions()
	{
	}
	
	public String toXml()
	{
		String returnValue = "<QueryOptions>";
		
		if ( dateInUtc )
		{
			returnValue = returnValue + "<DateInUtc>true</DateInUtc>";
		}
		
		if ( folder != null && folder.length() > 0 )
		{
			returnValue = returnValue + "<Folder>" + XmlEscaper2.escapeXml( folder ) + "</Folder>";
		}
		
		// Only null is skipped here, so an empty string still produces a Paging element with an
		// empty attribute, unlike folder and extraIds, which also skip empty text.
		if ( pagingPosition != null )
		{
			// The position text goes through escapeXml because it sits inside a double-quoted
			// attribute.
			returnValue = returnValue + "<Paging ListItemCollectionPositionNext=\"" + XmlEscaper2.escapeXml( pagingPosition ) + "\"/>";
		}
		
		if ( includeMandatoryColumns )
		{
			returnValue = returnValue + "<IncludeMandatoryColumns>true</IncludeMandatoryColumns>";
		}
		
		if ( meetingInstanceId > Integer.MIN_VALUE )
		{
			returnValue = returnValue + "<MeetingInstanceID>" + meetingInstanceId + "</MeetingInstanceID>";
		}
		
		// The scope name and the two other kind names below are inserted without escaping; only
		// free text such as folder and extraIds is escaped.
		if ( ! viewAttributesScope.matches( ContentKind.NONE ) )
		{
			returnValue = returnValue + "<ViewAttributes Scope=\"" + viewAttributesScope.getName() + "\"/>";
		}
		
		if ( ! recurrencePatternVersion.matches( VersionKind.NONE ) )
		{
			returnValue = returnValue + "<RecurrencePatternXMLVersion>" + recurrencePatternVersion.getValue() + "</RecurrencePatternXMLVersion>";
		}
		
		if ( includePermissions )
		{
			returnValue = returnValue + "<IncludePermissions>true</IncludePermissions>";
		}
		
		if ( expandUserField )
		{
			returnValue = returnValue + "<ExpandUserField>true</ExpandUserField>";
		}
		
		if ( recurrenceOrderBy )
		{
			returnValue = returnValue + "<RecurrenceOrderBy>true</RecurrenceOrderBy>";
		}
		
		if ( includeAttachmentUrls )
		{
			returnValue = returnValue + "<IncludeAttachmentUrls>true</IncludeAttachmentUrls>";
		}
		
		if ( includeAttachmentVersion )
		{
			returnValue = returnValue + "<IncludeAttachmentVersion>true</IncludeAttachmentVersion>";
		}
		
		if ( removeInvalidXmlCharacters )
		{
			returnValue = returnValue + "<RemoveInvalidXmlCharacters>true</RemoveInvalidXmlCharacters>";
		}
		
		if ( ! optimizeFor.matchesType( IdentifierType.NONE ) )
		{
			returnValue = returnValue + "<OptimizeFor>" + optimizeFor.getName() + "</OptimizeFor>";
		}
		
		if ( extraIds != null && extraIds.length() > 0 )
		{
			returnValue = returnValue + "<ExtraIds>" + XmlEscaper2.escapeXml( extraIds ) + "</ExtraIds>";
		}
		
		if ( optimizeLookups )
		{
			returnValue = returnValue + "<OptimizeLookups>true</OptimizeLookups>";
		}
		
		if ( includeFragmentChanges )
		{
			returnValue = returnValue + "<IncludeFragmentChanges>true</IncludeFragmentChanges>";
		}
		
		returnValue = returnValue + "</QueryOptions>";
		
	
		return returnValue;
	}
	
	public void setDateInUtc( boolean dateInUtc ) { this.dateInUtc = dateInUtc; }
	
	public void setFolder( String folder ) { this.folder = folder; }
	
	public void setPagingPosition( String pagingPosition ) { this.pagingPosition = pagingPosition; }
	
	public void setViewAttributesScope( ContentType2 viewAttributesScope ) { this.viewAttributesScope = viewAttributesScope; }
	
	public void setIncludePermissions( boolean includePermissions ) { this.includePermissions = includePermissions; }
	
	public void setExpandUserField( boolean expandUserField ) { this.expandUserField = expandUserField; }
	
	public void setIncludeAttachmentUrls( boolean includeAttachmentUrls ) { this.includeAttachmentUrls = includeAttachmentUrls; }
	
	public void setIncludeAttachmentVersion( boolean includeAttachmentVersion ) { this.includeAttachmentVersion = includeAttachmentVersion; }
}
