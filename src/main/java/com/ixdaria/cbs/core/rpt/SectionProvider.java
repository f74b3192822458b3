/*
 * Supplies the decoration painters for report pages. Each call builds a new HeaderBand with an
 * empty context, or a new FooterText carrying the footer string given at construction.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.cbs.ContentPainter;
import com.ixdaria.cbs.PainterProvider;

public class SectionProvider implements PainterProvider
{
	private String title;
	private String footer;
	final ReportGenerator owner;

	public SectionProvider(ReportGenerator owner, String title, String footer)
	{
		this.owner = owner;
		this.title = title;
		this.footer = footer;
	}

	@Override
	public ContentPainter getHeaderPainter()
	{
		return new HeaderBand(owner, "");
	}

	@Override
	public ContentPainter getFooterPainter()
	{
		return new FooterText(owner, footer);
	}
}
