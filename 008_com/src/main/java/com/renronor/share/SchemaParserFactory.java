package com.renronor.share;

public class SchemaParserFactory extends AbstractListEntity
{
	// --- Abstract interface SerializableEntity: Logical Methods ----------

	// Returns a new, empty element to use while parsing the output XML.
	// Returns: Element
	@Override
	protected SerializableEntity createElement()
	{
		// Each list element is parsed by a fresh SchemaParser from createHandler, which subclasses
		// can override.
		return createHandler();
	}

	/**
	 *
	 * @return SchemaParser A new, empty schema parser element
	 */
	protected SchemaParser createHandler()
	{
    		return new SchemaParser();
	}
}
