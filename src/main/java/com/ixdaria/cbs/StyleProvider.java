/*
 * Supplies the cell styles for a table's header and footer.
 */
package com.ixdaria.cbs;

public interface StyleProvider
{
	public CellStyle getHeaderStyle();

	public CellStyle getFooterStyle();
}
