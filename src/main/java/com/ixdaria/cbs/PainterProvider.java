/*
 * Supplies the header and footer painters each time the writer starts a document.
 */
package com.ixdaria.cbs;

public abstract interface PainterProvider
{
	public abstract ContentPainter getHeaderPainter();

	public abstract ContentPainter getFooterPainter();
}
