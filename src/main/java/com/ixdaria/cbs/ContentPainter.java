/*
 * Base painter for page decoration: the writer gives it the current fonts and image, then calls
 * paint on each new page's content stream. paint here draws nothing.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class ContentPainter
{
	protected Object context;

	protected PDType0Font[] fonts;

	protected PDImageXObject image;

	public ContentPainter(Object obj)
	{
		context = obj;
	}

	public void paint(PDPageContentStream stream) throws IOException
	{
	}

	public void setFonts(PDType0Font[] fonts)
	{
		this.fonts = fonts;
	}

	public void setImage(PDImageXObject image)
	{
		this.image = image;
	}

}
