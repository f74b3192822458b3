/*
 * Packs one metadata item into four raw-string parts and serializes them as a JSON object. The
 * package-visible constructor loads the item's record through the element's owner. It collects and
 * registers the dependencies once, then feeds the same links to toDependencyXml and
 * buildDescriptorXml so both parts describe the same set.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * merge a metadata item's content pieces into a MetadataPackerEntry json package: RPath, DRPath, IInfo, Data
 */
public class MetadataPackerEntry extends BaseEntity
{
	private SerializableRawStringEntity rPath;

	private SerializableRawStringEntity drPath;

	private SerializableRawStringEntity indexedInfo;

	// metadata content
	private SerializableRawStringEntity data;

	public MetadataPackerEntry()
	{

	}

	MetadataPackerEntry(MetadataEntry item) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		SharePointListItem liRec = ( SharePointListItem )( item.element.getOwner().loadItem( item.element, 1, new SerializationMode( 0 ), true ) );

		// Passing true registers every link under "ldep" in the registry, so each construction
		// registers them again.
		List aLinks = item.element.collectDependencies( liRec, true );

		// All four parts are written with this same mode.
		SerializationMode mode = new SerializationMode( 0x02 );

		SerializableRawStringEntity rPath = new SerializableRawStringEntity();
		rPath.setText( mode, item.rPath );
		setRPath( rPath );

		SerializableRawStringEntity drPath = new SerializableRawStringEntity();
		drPath.setText( mode, item.drPath );
		setDRPath( drPath );

		SerializableRawStringEntity iInfo = new SerializableRawStringEntity();
		// IInfo gets the full, path-deduplicated dependency list, while Data gets the descriptor
		// that carries only searchable dependency keys.
		iInfo.setText( mode, item.element.toDependencyXml( liRec, aLinks ) );
		setIInfo( iInfo );

		SerializableRawStringEntity content = new SerializableRawStringEntity();
		content.setText( mode, item.element.buildDescriptorXml( liRec, aLinks ) );
		setData( content );
	}

	@Override
	public String serialize()
	{
		JsonObjectWrapper jwData = new JsonObjectWrapper();
		jwData.putString( "RPath", rPath.toXml() );
		jwData.putString( "DRPath", drPath.toXml() );
		jwData.putString( "IInfo", indexedInfo.toXml() );
		jwData.putString( "Data", data.toXml() );
		return jwData.toString();
	}

	private void setRPath(SerializableRawStringEntity rpath)
	{
		this.rPath = rpath;
	}

	private void setDRPath(SerializableRawStringEntity dRPath)
	{
		this.drPath = dRPath;
	}

	private void setIInfo(SerializableRawStringEntity iInfo)
	{
		this.indexedInfo = iInfo;
	}

	private void setData(SerializableRawStringEntity data)
	{
		this.data = data;
	}

}
