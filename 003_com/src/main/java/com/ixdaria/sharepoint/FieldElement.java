/*
 * Models a list or site column and holds the static helpers used when building a field's
 * dependencies. createElement inspects a field and, depending on whether it is a lookup, managed
 * metadata or external content type field, builds the matching dependent element or returns null.
 * splitBracketed and findFieldByName turn a bracketed list of names into field definitions,
 * extractGuid pulls the lookup list ID, and shouldInclude decides whether a dependency counts as
 * included.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * The lookup field for list or site column.
 */
public class FieldElement extends BaseSharePointElement
{
	public FieldElement()
	{
	}

	public FieldElement( FolderEntry folder, String sSiteUrl, String sRelativeUrl, String sNamespace, SharePointManager manager )
	{
		// The display name combines both names, e.g. display "Due Date" with internal "DueDate"
		// gives "Due Date [DueDate]".
		super( folder, getFieldPath( folder ), 0L, sSiteUrl, "", folder.getDisplayName() + " [" + folder.getInternalName() + "]", folder.getTitle(), sRelativeUrl, sNamespace, manager, FolderType.FIELD );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointFieldElement";
	}

	@Override
	public AbstractCloudIterator createHandler()
	{
		return new GroupMailIterator( this );
	}

	public FieldDetails toField( FieldInfo field )
	{
		return new FieldDetails( (FolderEntry)getOwner() );
	}

	/**
	 * Collects the text between each "[" and the next "]" in order, e.g. "[A];[B]" gives ["A",
	 * "B"]; text without brackets gives an empty list, and sFields must not be null.
	 */
	public static List splitBracketed( String sFields )
	{
		List fieldList = new LinkedList();

		int nStart = 0;

		while ( true )
		{
			int nBlockStart = sFields.indexOf( "[", nStart );
			int nBlockEnd = sFields.indexOf( "]", nStart );

			// Both searches start from the same point, so a stray "]" before the next "[" ends the
			// scan, e.g. "x]y[z]" yields nothing.
			if ( ( nBlockStart < 0 ) || ( nBlockEnd <= nBlockStart ) )
				break;

			// get information within brackets
			fieldList.add( sFields.substring( nBlockStart + 1, nBlockEnd ) );

			// Resume after the closing bracket so the next pair is found.
			nStart = nBlockEnd + 1;
		}

		return fieldList;
	}

	/**
	 * Only IDs containing "-" are accepted; one leading "{" and one trailing "}" are removed, e.g.
	 * "{abc-def}" becomes "abc-def"; null or dash-free IDs give null.
	 */
	public static String extractGuid( FieldInfo field )
	{
		String sId = field.getLookupListId();

		if ( ( sId != null ) && sId.contains( "-" ) )
		{
			if ( sId.startsWith( "{" ) )
				sId = sId.substring( 1 );

			if ( sId.endsWith( "}" ) )
				sId = sId.substring( 0, sId.length() - 1 );

			return sId;
		}

		return null;
	}

	protected static AbstractItemElement createElement( SharePointElement parent, FieldInfo field, ClientObjectType type ) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		// Lookup is checked first, so a lookup field never reaches the managed metadata or
		// external content type branches.
		if ( field.isLookup() )
		{
			String sListId = extractGuid( field );

			if ( sListId == null )
				return null;

			// The last argument is true only when a ClientObjectType was supplied.
			return ListLinkElement.create( parent, field.getId(), field.getTitle(), new ListIdReference( sListId ), type != null );
		}

		// check if this is a managed metadata field
		if ( ( parent.getManager().getFault( "ManagedMetadataAccessFault" ) == null ) && field.isManagedMetadata() )
		{
			// retrieve the term store ID
			String sTermStoreId = field.getTermStoreId();

			// A null or empty term store ID means no dependency can be built.
			if ( ( sTermStoreId == null ) || "".equals( sTermStoreId ) )
				return null;

			return ManagedMetadataDependency.create( parent, field.getId(), field.getTitle(), sTermStoreId );
		}

		// check it this is an external content type field
		if ( ( parent.getManager().getFault( "ExternalContentTypeAccessFault" ) == null ) && field.isExternalContentType() )
			return ExternalContentTypeElement2.loadExternalContentType( parent, field.getId(), field.getTitle(), field.getEntityReference().getNamespace(), field.getEntityReference().getEntityName() );

		return null;
	}

	protected static boolean shouldInclude( FieldInfo field )
	{
		// A required field is always included; an optional one only when it is not list-scoped.
		return field.isRequired() || ( !FieldInfo.isListScoped( field.getSourceId(), field.getInternalName() ) );
	}

	/**
	 * Matches titles exactly and case-sensitively, returning the first hit; a null list or no
	 * match gives null.
	 */
	public static FieldInfo findFieldByName( String sFieldName, List fields )
	{
		// return null if the field list is undefined
		if ( fields == null )
			return null;

		for ( java.util.Iterator it = fields.iterator(); it.hasNext(); )
		{
			FieldInfo field = (FieldInfo)it.next();

			if ( sFieldName.equals( field.getTitle() ) )
				return field;
		}

		return null;
	}

	public static String getFieldPath( FolderEntry folder )
	{
		return escapeName( folder.getName() );
	}

	/**
	 * While this returns false, FieldLinkElement.createFieldLink returns null for every field.
	 */
	public static boolean isLinkable()
	{
		return false;
	}

	@Override
	public ElementResult createElement( SerializableEntity elem )
	{
		return toField( (FieldInfo)elem );
	}

}
