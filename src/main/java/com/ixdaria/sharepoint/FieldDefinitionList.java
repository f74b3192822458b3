package com.ixdaria.sharepoint;

/**
 * Represents the field definitions of a list.
 */
public class FieldDefinitionList extends EntityList
{
}
