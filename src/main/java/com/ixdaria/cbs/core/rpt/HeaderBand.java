/*
 * Paints the page header band: a light grey rectangle inset 10 units from each side and running
 * from 70 to 10 units below the top edge, with the inherited image at x 20.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.cbs.ContentPainter;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

class HeaderBand extends ContentPainter
{
	final ReportGenerator owner;
	public HeaderBand(ReportGenerator owner, Object context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	public void paint(PDPageContentStream out) throws IOException
	{
		out.setNonStrokingColor(ReportGenerator.lightGrey);
		out.addRect((float)10, (ReportGenerator.pageSize.getHeight()) - 70, (ReportGenerator.pageSize.getWidth() - 20), 60.0f);
		out.fill();

		// The image's bottom sits half its height below the band's middle, 40 units below the top,
		// which centres it vertically in the band.
		out.drawImage(image, 20, (ReportGenerator.pageSize.getHeight()) - 10 - 30 - (image.getHeight() / 2));
	}
}
