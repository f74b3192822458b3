/*
 * Adds no members of its own; implementers get everything from SchemaColumns.
 */
package com.ixdaria.sharepoint;

public interface SqlStatements extends SchemaColumns
{
}
