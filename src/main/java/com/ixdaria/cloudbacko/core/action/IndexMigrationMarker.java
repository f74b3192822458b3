/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixdaria.cloudbacko.core.action;

class IndexMigrationMarker
{
}
