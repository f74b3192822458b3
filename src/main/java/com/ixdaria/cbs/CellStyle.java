/*
 * Base cell style for PDFBox output, holding arbitrary data, an array of Type0 fonts and an image,
 * each set separately after construction. The draw method here writes nothing to the content
 * stream.
 */
package com.ixdaria.cbs;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class CellStyle
{

	protected Object data;

	protected PDType0Font fonts[];

	protected PDImageXObject image;

	public CellStyle(Object data)
	{
		this.data = data;
	}

	public void draw(PDPageContentStream contentStream)
	{
	}

	public void setFonts(PDType0Font fonts[])
	{
		this.fonts = fonts;
	}

	public void setImage(PDImageXObject image)
	{
		this.image = image;
	}
}
