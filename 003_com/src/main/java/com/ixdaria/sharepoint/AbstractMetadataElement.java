/*
 * A METADATA-typed DocumentElement whose content is a JSON descriptor built from a serialized
 * entity plus its dependency links. collectDependencies asks loadDependencyMap for linked items;
 * the base version returns none and subclasses override it. It then gets each item's key from the
 * context's DependencyRegistry and turns the item into a DeselectionElement. buildDescriptorXml
 * and the dependency list element both feed those records to buildDependencyInfo, the descriptor
 * in resolve-only mode and the list in full mode. openStream records the encoded byte length, so
 * getBytesLength returns -1 until openStream has run.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public abstract class AbstractMetadataElement extends DocumentElement
{
	private ElementLoader owner = null;
	/**
	 * -1 means the descriptor has not been encoded yet.
	 */
	private long iBytesLength = -1;

	public AbstractMetadataElement()
	{
		super();
	}

	protected AbstractMetadataElement(ElementLoader owner, String itemId, long itemSize, String itemTitle, String targetName, String fileName, String extra, String serviceUrl, SharePointManager sharePointManager, MetaDataType listType)
	{
		this( owner, itemId, itemSize, itemTitle, targetName, listType.getParentId( itemId ), fileName, extra, serviceUrl, sharePointManager, listType );
	}

	protected AbstractMetadataElement(ElementLoader owner, String itemId, long itemSize, String itemTitle, String targetName, String parentId, String fileName, String extra, String serviceUrl, SharePointManager sharePointManager, MetaDataType listType)
	{
		// A null parentId falls back to the one the list type derives from itemId. The item path
		// always comes from listType.getItemPath.
		super( listType.getItemPath( itemId ), itemSize, itemTitle, targetName, parentId != null ? parentId : listType.getParentId( itemId ), fileName, extra, serviceUrl, sharePointManager, ExtType.METADATA );
		this.owner = owner;
	}

	public ElementLoader getOwner()
	{
		return owner;
	}

	@Override
	public long getBytesLength()
	{
		return iBytesLength;
	}

	/**
	 * The length is counted in UTF-8 bytes, not characters, so a two-byte character such as "é"
	 * adds 2.
	 */
	public InputStream openStream(SerializableEntity metadata, List depencyFiles) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		String sMetadata = buildDescriptorXml( metadata, depencyFiles );

		byte[] bytes = sMetadata.getBytes( "UTF8" );

		iBytesLength = bytes.length;
		InputStream is = new ByteArrayInputStream( bytes );
		return is;
	}

	/**
	 * "Desc" holds the entity's XML. "Depcy" is omitted only when links is null or empty. If every
	 * link is unsearchable, an empty array is still written.
	 */
	public String buildDescriptorXml(SerializableEntity metadata, List links) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		JsonObjectWrapper valuesJO = new JsonObjectWrapper();

		// Descriptor part
		valuesJO.putString( "Desc", metadata.toXml() );

		// Dependency part
		JsonArrayWrapper depencyInfoJA = buildDependencyInfo( links, true /* No full DependencyInfo for Descriptor file */);

		if( depencyInfoJA != null )
		{
			valuesJO.putArray( "Depcy", depencyInfoJA.getArray() );
		}

		return valuesJO.toString();
	}

	/**
	 * Returns an empty list when the resolver is not a DependencyRegistry or the map is null. Null
	 * map values and items without a dependency key are skipped. With bRegister set, each record
	 * is also registered under "ldep".
	 */
	public List collectDependencies(SerializableEntity metadata, boolean bRegister) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		List aLinks = new LinkedList();

		if( getContext().getResolver() instanceof DependencyRegistry )
		{
			DependencyRegistry oRMgr = ( DependencyRegistry )getContext().getResolver();

			Map lfmp = loadDependencyMap( metadata );

			if( lfmp != null )
			{
				Set<Map.Entry> entries = lfmp.entrySet();
				for( Map.Entry entry : entries )
				{
					List dplstAele = ( List )entry.getValue();
					if( dplstAele == null ) continue;

					AbstractItemElement dpaRlem = null;
					String sDepKey = null;
					DeselectionElement lks = null;
					for( Iterator<AbstractItemElement> iterator = dplstAele.iterator(); iterator.hasNext(); )
					{
						dpaRlem = iterator.next();
						sDepKey = oRMgr.getDependencyKey( dpaRlem );
						if( sDepKey != null )
						{
							// The registry key becomes the record's rpath argument and this
							// element's relative path becomes its dRpath.
							lks = dpaRlem.createInfo( sDepKey, getRelativePath() );
							aLinks.add( lks );

							if( bRegister )
							{
								oRMgr.register( lks, "ldep" );
							}
						}
					}
				}
			}
		}

		return aLinks;
	}

	protected Map loadDependencyMap(SerializableEntity metadata) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		return null;
	}

	/**
	 * Both arguments are null, so the base implementation yields a DependencyListElement with no
	 * "Depcy" array.
	 */
	public DependencyListElement createDependencyList()
	{
		return createDependencyElement( null, null );
	}

	@Override
	public String getSerializedIndexedInfo()
	{
		throw new RuntimeException( "Operation 'getSerializedIndexedInfo' not support" );
	}

	public String toDependencyXml(SerializableEntity metadata, List links)
	{
		return createDependencyElement( metadata, links ).toString();
	}

	protected DependencyListElement createDependencyElement(SerializableEntity metadata, List links)
	{
		return new DependencyListElement( links );
	}

	/**
	 * Returns null for a null or empty list. In resolve-only mode, unsearchable records are
	 * skipped and each dependency key's type/oid/id/path object is added. Otherwise full records
	 * are added, deduplicated by path: for two records with path "a/b", only the first is kept.
	 * The path list is searched linearly.
	 */
	protected static JsonArrayWrapper buildDependencyInfo(List aLinks, boolean resolveOnly)
	{
		List summaries = new LinkedList();
		JsonArrayWrapper linksJA = null;

		if( aLinks != null && aLinks.size() > 0 )
		{
			linksJA = new JsonArrayWrapper();
			DeselectionElement depItem;
			JsonObjectWrapper valuesJO;

			for( Iterator<DeselectionElement> iterator = aLinks.iterator(); iterator.hasNext(); )
			{
				depItem = iterator.next();

				if( resolveOnly )
				{
					if( !depItem.isSearchable ) continue;

					List keys = depItem.getDependencyKeys();
					for( Iterator keyi = keys.iterator(); keyi.hasNext(); )
					{
						DependencyKey dk = ( DependencyKey )keyi.next();
						valuesJO = dk.values;

						linksJA.addObject( valuesJO.getObject() );
					}
				}
				else
				{
					if( summaries.contains( depItem.path ) ) continue;

					valuesJO = depItem.toValues();

					linksJA.addObject( valuesJO.getObject() );

					// To avoid duplicated records
					summaries.add( depItem.path );
				}
			}
		}
		return linksJA;
	}

	/**
	 * Goes through createDependencyList, so a subclass that overrides createDependencyElement
	 * decides the element returned here.
	 */
	@Override
	public ElementData createElementData()
	{
		return createDependencyList();
	}

}
