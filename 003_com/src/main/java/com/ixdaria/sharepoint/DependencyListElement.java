/*
 * A property element that stores dependency records as the "Depcy" JSON array and rebuilds typed
 * records from it. The list constructor writes full records, deduplicated by path, through
 * buildDependencyInfo in non-resolve mode. getDependencies reads the array back and picks the
 * record class from the type and path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class DependencyListElement extends PropertyElement
{
	public DependencyListElement()
	{
	}

	public DependencyListElement(List links)
	{
		JsonArrayWrapper depencyInfoJA = AbstractMetadataElement.buildDependencyInfo( links, false );
		if( depencyInfoJA != null )
		{
			jwData.putArray( "Depcy", depencyInfoJA.getArray() );
		}
	}

	public List getDependencies()
	{
		// Returns null, not an empty list, when the array is absent, for example after
		// construction with null or empty links.
		JsonArrayWrapper aDep = jwData.getArrayOr( "Depcy", ( JsonArrayWrapper )null );

		if( aDep != null )
		{
			List links = new LinkedList();
			for( int i = 0; i < aDep.size(); i++ )
			{
				// Records rebuilt from JSON keep isSearchable false, because the JSON constructor
				// does not read it. HISTORY_FILE becomes HistoryVersionsElement, and METADATA
				// under the hidden "Item versions" folder becomes ItemVersionDependency.
				DeselectionElement item = new DeselectionElement( aDep.getObject( i ) );
				if( item.type.equals( ExtType.HISTORY_FILE.name() ) )
					item = new HistoryVersionsElement( aDep.getObject( i ) );
				else if( item.type.equals( ExtType.METADATA.name() ) && item.path.contains( "/" + FolderType.META_HIDDEN_FOLDER.toFolderName( "Item versions" ) ) )
					item = new ItemVersionDependency( aDep.getObject( i ) );

				links.add( item );
			}
			return links;
		}
		else
		{
			return null;
		}
	}

}
