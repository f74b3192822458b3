/*
 * Holds one field definition read from XML attributes. parseXml, reached through the
 * SerializableXmlEntity contract, steps the reader forward once and then copies eleven attributes
 * into fields, turning two of them into booleans. The getters return whatever parsing stored.
 * Attributes absent from the element leave their string fields null and the two flags false.
 */
package com.renronor.share;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class BdcFieldDefinition extends SerializableXmlEntity
{
	// --- Instance Variables ----------------------------------------------

	// - Fields

	private String sourceId;
	private String displayName;
	private boolean canToggleHidden;
	private boolean fromBaseType;
	private String systemInstance;
	private String entityNamespace;
	private String entityName;
	private String bdcField;
	private String secondaryFieldBdcNames;
	private String relatedFieldWssStaticName;
	private String secondaryFieldsWssStaticNames;

	// --- Logical Methods -------------------------------------------------
	
	// - Abstract interface methods

	// Parses the input XML to initialize the entity contents.
	// Param: entityOptions Entity options.
	// Param: xml XML input stream.
	// Throws: XMLStreamException Exception from parsing the xml.
	@Override
	protected void parseXml(EntityOptions entityOptions, XMLStreamReader xml) throws XMLStreamException {

		// Moves ahead one event before reading, so the attributes come from the event the reader
		// reaches next, not the one it sat on when parseXml was called.
		xml.next();

		sourceId = xml.getAttributeValue(null, "SourceID");
		displayName = xml.getAttributeValue(null, "DisplayName");
		
		String canToggleHiddenAsString = xml.getAttributeValue(null, "CanToggleHidden");
		// Only a non-empty value overwrites the flag; a missing or empty attribute keeps the
		// default false. Boolean.parseBoolean ignores case, so 'TRUE' gives true and any other
		// text, such as '1', gives false.
		if (canToggleHiddenAsString != null && canToggleHiddenAsString.length() > 0) {
			this.canToggleHidden = Boolean.parseBoolean(canToggleHiddenAsString);	
		}
		
		// Same rule as CanToggleHidden: an absent or empty attribute leaves fromBaseType false.
		String fromBaseTypeAsString = xml.getAttributeValue(null, "FromBaseType");
		if (fromBaseTypeAsString != null && fromBaseTypeAsString.length() > 0) {
			this.fromBaseType = Boolean.parseBoolean(fromBaseTypeAsString);	
		}
		
		// The remaining attributes are stored as raw strings, with no trimming or checking.
		systemInstance = xml.getAttributeValue(null, "SystemInstance");
		entityNamespace = xml.getAttributeValue(null, "EntityNamespace");
		entityName = xml.getAttributeValue(null, "EntityName");
		bdcField = xml.getAttributeValue(null, "BdcField");
		secondaryFieldBdcNames = xml.getAttributeValue(null, "SecondaryFieldBdcNames");
		relatedFieldWssStaticName = xml.getAttributeValue(null, "RelatedFieldWssStaticName");
		secondaryFieldsWssStaticNames = xml.getAttributeValue(null, "SecondaryFieldsWssStaticNames");
	}

	// --- Standard Methods ------------------------------------------------

	// - Public interface methods

	public String getSourceId()
	{
		return sourceId;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public boolean isCanToggleHidden()
	{
		return canToggleHidden;
	}

	public boolean isFromBaseType()
	{
		return fromBaseType;
	}
	
	public String getEntityNamespace()
	{
		return entityNamespace;	
	}

	public String getEntityName()
	{
		return entityName;
	}

	public String getRelatedFieldWssStaticName()
	{
		return relatedFieldWssStaticName;
	}
}
