package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * <p>Metadata element exposing the dependencies of a SharePoint field.</p>
 */
public class FieldMetadataElement extends AbstractMetadataElement
{
	public FieldMetadataElement()
	{
	}

	public FieldMetadataElement( FolderEntry field, String sSiteUrl, String sRelativeUrl, String sNamespace, SharePointManager manager )
	{
		super( field, "meta", 0L, sSiteUrl, "", field.getTitle(), sRelativeUrl, sNamespace, manager, MetaDataType.FIELD );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointFieldElement.Metadata";
	}

	/**
	 * Returns an empty map for a null field or when no dependency resolves; otherwise the resolved
	 * elements are stored under "ess". Fields with dependent fields produce field links; all
	 * others go through FieldElement.createElement.
	 */
	public Map collectMetadata( FieldInfo field ) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		Map metadata = new LinkedHashMap();

		// exit of there is no field value
		if ( field == null )
			return metadata;

		List elements = new LinkedList();

		// check if this field refers to other dependent fields
		if ( field.hasDependentFields() )
		{
			SharePointService service = getManager().getService();

			// get the list of other fields this lookup field refers to
			String sFieldsValue = field.getDependentFields();

			List fields = null;

			// resolve each lookup field name to valid existing definitions
			for ( java.util.Iterator it = FieldElement.splitBracketed( sFieldsValue ).iterator(); it.hasNext(); )
			{
				String sFieldName = (String)it.next();

				// get all site columns ONLY if at least one lookup field value has been detected
				if ( fields == null )
					fields = service.getFields( siteUrl, InternalNameQueryFactory.newQueryList(), new ServiceOption( getContext(), AbstractItemElement.defaultOptions ) );

				// lookup field definition using this field name
				FieldInfo fieldInfo = FieldElement.findFieldByName( sFieldName, fields );

				// Names with no matching site column are skipped without a log entry.
				if ( fieldInfo == null )
					continue;

				elements.add( new FieldLinkElement( field.getId(), field.getTitle(), sFieldName, new FolderEntry( fieldInfo ), service.getBaseUrl(), siteUrl ) );
			}
		}
		else
		{
			AbstractItemElement item = null;

			try
			{
				item = FieldElement.createElement( this, field, null );
			}
			catch( SharePointRequestException e )
			{
				String sType = field.isExternalContentType() ? "external content" : "entity meta data";

				getContext().log( new WarningMessage( "Skipping " + sType + " type feature from \"" + getPath() + "\". Reason=" + e.getMessage() ) );
				item = null;
			}
			catch( SharePointException e )
			{
				// Only a 404 is treated as a missing dependent list and logged. Any other error
				// propagates and aborts metadata collection for this field.
				if ( e.getErrorCode() == 404 )
				{
					getContext().log( "Dependent list not found from \"" + fullPath + "\". Attribute Name: " + name + ", Lookup List ID: " + id + ", Field Title: " + field.getTitle() + ", Reason: " + e.getMessage() );
					item = null;
				}
				else
				{
					throw e;
				}
			}

			if ( item != null )
			{
				// mark whether this dependency is included or not
				item.setRelation( FieldElement.shouldInclude( field ) ? 1 : 0, true );
				elements.add( item );
			}
		}

		if ( elements.size() > 0 )
			metadata.put( "ess", elements );

		return metadata;
	}

	@Override
	public Map loadDependencyMap( SerializableEntity elem ) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		return collectMetadata( (FieldInfo)elem );
	}

}
