/*
 * Paints a page footer: the context string in grey 6-point type, centred across the page width
 * with its baseline 20 units above the bottom edge.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.cbs.ContentPainter;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

class FooterText extends ContentPainter
{
	final ReportGenerator owner;

	public FooterText(ReportGenerator owner, Object context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	public void paint(PDPageContentStream out) throws IOException
	{
		float fontSize = 6.0f;
		out.setFont(fonts[0], fontSize);
		out.setNonStrokingColor(ReportGenerator.grey);

		String text = (String)context;
		out.beginText();
		// Widths come in thousandths of the font size, so 50000 at 6 points is 300 units. A null
		// context is measured and drawn as an empty string.
		float textWidth = (fonts[0].getStringWidth(text != null ? text : "") / 1000) * fontSize;
		out.newLineAtOffset((ReportGenerator.pageSize.getWidth() - textWidth) / 2, 20); // centered, from bottom
		out.showText(text != null ? text : "");
		out.endText();
	}
}
