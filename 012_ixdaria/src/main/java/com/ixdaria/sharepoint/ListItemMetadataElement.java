/*
 * Metadata element for one list item that writes the item's description and dependencies as a JSON
 * stream and works out which dependency children belong under it: version history, the raw file,
 * attachments, lookup targets and item versions. The SerializableEntity overrides at the end cast
 * their argument to Source2 and delegate to the typed methods. Attachment folder names carry the
 * item id after a '#'; attachmentPath writes that form and parseItemIdFromAttachmentPath reads it
 * back.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListItemMetadataElement extends EntityMetadataElement
{
	/**
	 * List-level info; getChildren reads its directory and hidden flags, and getExtraB returns its
	 * name.
	 */
	ListElementInfo manager;

	public ListItemMetadataElement()
	{
	}

	public ListItemMetadataElement( ListItemRecord item, String siteUrl, String fullPath, String fileName, MetaFolderFactory manager, ListElementInfo lm )
	{
		// Folder items get a null relative name and the folder item type code; file items get the
		// relative name and the file item type code.
		super( item, SharePointListItemElement.getEncodedName( lm, item ), SharePointListItemElement.getItemName( item ), siteUrl, item.getName(), item.isFolder() ? null : SharePointListItemElement.getRelativeName( lm, item ), String.valueOf( item.getId() ), fullPath, fileName, manager, item.isFolder() ? ItemTypeCode.LIST_FOLDER_ITEM : ItemTypeCode.LIST_FILE_ITEM );
		this.manager = lm;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListItemElement.Metadata";
	}

	@Override
	public String getExtraA()
	{
		return getName();
	}

	@Override
	public String getExtraB()
	{
		return manager.getName();
	}

	@Override
	public String getExtraC()
	{
		return String.valueOf( ( ( ListItemRecord )getItem() ).getId() );
	}

	/**
	 * Emits {"Desc":"<escaped description>"}, inserting ,"Depcy": plus the dependency text
	 * unquoted before the closing brace when dependencies exist; the header, description and tail
	 * are separate streams joined by SequenceInputStream. Example: description a"b with no
	 * dependencies gives {"Desc":"a\"b"}. SneakyThrows lets the checked exception of getBytes pass
	 * undeclared.
	 */
	@SneakyThrows
	public InputStream openStream( Source2 pi, List settings )
	{
		List list = new ArrayList();
		StringBuilder sb = new StringBuilder();
		String DQ = "\"";
		String COMMA = ",";
		sb.append( "{" ).append( DQ ).append( "Desc" ).append( DQ ).append( ":" ).append( DQ );
		String sHeader = sb.toString();
		list.add( new ByteArrayInputStream( sHeader.getBytes( "UTF8" ) ) );
		list.add( new com.ixdaria.afc.io.StringInputStream( jsonEscape( pi.getDescription() ) ) );
		sb = new StringBuilder();
		sb.append( DQ );
		DependencySet depList = buildDependencies( settings, true );
		if( depList != null )
		{
			String sSettings = depList.getText().toString();
			sb.append( COMMA ).append( DQ ).append( "Depcy" ).append( DQ ).append( ":" ).append( sSettings );
		}
		sb.append( "}" );
		String sSetting = sb.toString();
		list.add( new ByteArrayInputStream( sSetting.getBytes( "UTF8" ) ) );
		return new SequenceInputStream( Collections.enumeration( list ) );
	}

	private static String jsonEscape( String s )
	{
		if( s == null )
			return null;
		StringBuilder out = new StringBuilder( s.length() );
		for( int i = 0; i < s.length(); i++ )
		{
			char c = s.charAt( i );
			if( c == '"' || c == '\\' )
				out.append( '\\' ).append( c );
			else if( c < 0x20 )
				out.append( String.format( "\\u%04x", ( int )c ) );
			else
				out.append( c );
		}
		return out.toString();
	}

	/**
	 * Always throws, so buildDescription cannot produce a description for this type.
	 */
	public String serializeToString( Source2 pi, List settings )
	{
		throw new RuntimeException( "[SharePointListItemElement.getSerializedString] Unsupported!" );
	}

	/**
	 * Returns an empty map unless pi is given and the list is a directory; the collected children
	 * are stored under the key "ess" only when there is at least one.
	 */
	public Map getChildren( Source2 pi )
	{
		Map tmap = new LinkedHashMap();
		if( pi != null && manager.isDirectory() )
		{
			List children = new LinkedList();
			String sPrefixPath = "/" + MetaFolderFactory.combinePath( getParentPath(), MetaFolderFactory.lastSegment( getParentPath() ) );
			// Only versioned non-folder items of hidden lists get the history-versions and
			// raw-file children.
			if( manager.isHidden() && !pi.isFolder() && pi.isVersioned() )
			{
				DependencyInfo dVersion;
				if( !SharePointListItemElement.noVersioning )
				{
					String sLabel = pi.getVersionLabel();
					// History versions also need a non-empty label and at least one version id,
					// and are skipped whenever noVersioning is set.
					if( sLabel != null && !"".equalsIgnoreCase( sLabel ) && pi.getVersionIds().size() > 0 )
					{
						dVersion = SharePointHistoryVersionElement.create( this, String.valueOf( pi.getId() ), pi.getPath(), pi.getVersionIds() );
						if( dVersion != null )
						{
							dVersion.configure( 2, true, sPrefixPath + "/" + SiteObjectType.META_HIDDEN_FOLDER.prefix( "History versions" ) );
							children.add( dVersion );
						}
					}
				}
				// The item path serves as both display id and file name, so an item with a null or
				// empty path adds no raw-file child.
				dVersion = RawFileItemElement.create( this, String.valueOf( pi.getId() ), pi.getPath(), pi.getPath() );
				if( dVersion != null )
				{
					dVersion.configure( 2, true, sPrefixPath );
					children.add( dVersion );
				}
			}
			if( pi.hasAttachments() )
			{
				for( AttachmentInfo ai: ( List<AttachmentInfo> )pi.getAttachments() )
				{
					DependencyInfo dAttachment = RawFileItemElement.create( this, String.valueOf( pi.getId() ), pi.getPath(), ai.getFileName() );
					if( dAttachment != null )
					{
						// Each attachment is configured with false where the other children use
						// true, and its path ends in the item's Attachments#id hidden folder.
						dAttachment.configure( 2, false, sPrefixPath + "/" + attachmentPath( getExtraC() ) );
						children.add( dAttachment );
					}
				}
			}
			LookupGroup tg = pi.getLookups();
			if( tg != null )
			{
				for( LookupField tm: ( List<LookupField> )tg.getFields() )
				{
					if( tm instanceof LookupValueField )
					{
						String sValue = ( ( LookupValueField )tm ).getValue();
						DependencyInfo dListItem = ListDependency.create( this, String.valueOf( pi.getId() ), pi.getListUrl(), new ValueRef( sValue ), false );
						if( dListItem != null )
							children.add( dListItem );
					}
				}
			}
			if( pi.hasVersions() && !SharePointListItemElement.noVersioning )
			{
				List vs = pi.getVersionIds();
				if( vs != null )
				{
					// The current label is appended to vs, the list returned by getVersionIds,
					// before getVersionIds is called again for the dependency.
					vs.add( pi.getVersionLabel() );
					DependencyInfo dVersioned = ItemVersionDependency.create( this, String.valueOf( pi.getId() ), pi.getPath(), pi.getVersionIds() );
					if( dVersioned != null )
					{
						dVersioned.configure( 2, true, sPrefixPath + FileUtil.getParent( ItemVersionMetadata.getVersionPath( "dummy" ) ) );
						children.add( dVersioned );
					}
				}
			}
			if( children.size() > 0 )
				tmap.put( "ess", children );
		}
		return tmap;
	}

	public static String attachmentPath( String id )
	{
		return SiteObjectType.META_HIDDEN_FOLDER.prefix( "Attachments#" + id );
	}

	/**
	 * Returns the text after the last '#' in the first segment that starts with the Attachments
	 * hidden-folder prefix and contains '#'; a segment with the prefix but no '#' is skipped, and
	 * a path with no such segment throws RuntimeException.
	 */
	public static String parseItemIdFromAttachmentPath( String sPath )
	{
		String sPrefix = SiteObjectType.META_HIDDEN_FOLDER.prefix( "Attachments" );
		for( String s: StringUtil.split( sPath, "/" ) )
		{
			if( s.startsWith( sPrefix ) )
			{
				int ix = s.lastIndexOf( "#" );
				if( ix != -1 )
					return s.substring( ix + 1 );
			}
		}
		throw new RuntimeException( "[SharePointListItemElement.Metadata.parseItemIdFromAttachmentPath] Invalid path '" + sPath + "'" );
	}

	@Override
	public long getSizeValue()
	{
		return ( ( ListItemRecord )getItem() ).getSize();
	}

	protected FileOnlyFilter createItem( Source2 pi, List settings )
	{
		return pi == null ? new FileOnlyFilter( ( ListItemRecord )getItem(), settings ) : new FileOnlyFilter( pi, settings );
	}

	@Override
	protected DependencyContent createDependencyInfo( SerializableEntity pi, List settings )
	{
		return createItem( ( Source2 )pi, settings );
	}

	@Override
	public Map loadDependencyMap( SerializableEntity pi )
	{
		return getChildren( ( Source2 )pi );
	}

	@Override
	public String buildDescription( SerializableEntity pi, List settings )
	{
		return serializeToString( ( Source2 )pi, settings );
	}

	@Override
	public InputStream openStream( SerializableEntity pi, List settings )
	{
		return openStream( ( Source2 )pi, settings );
	}
}
