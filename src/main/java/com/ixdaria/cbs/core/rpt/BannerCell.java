/*
 * Fills a 47-point band inset 10 points from the page's top and sides, then draws the inherited
 * image over its left end at 65% of its size.
 */
package com.ixdaria.cbs.core.rpt;

import lombok.SneakyThrows;

import com.ixdaria.cbs.CellStyle;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

class BannerCell extends CellStyle
{
    public BannerCell(PdfReportGenerator report, Object data)
    {
        super(data);
    }

    @Override
    @SneakyThrows
    public void draw(PDPageContentStream cs) {
      
		cs.setNonStrokingColor(PdfReportGenerator.backgroundColor);

        cs.addRect(10, PdfReportGenerator.pageSize.getHeight() - 10 - 47 - 1, PdfReportGenerator.pageSize.getWidth() - 20, 47);
        cs.fill();

		float width = 0.65f * image.getWidth();
		float height = 0.65f * image.getHeight();
		
		// The image's vertical center sits 35 points below the page top, close to the middle of
		// the band.
		cs.drawImage(image, 20, PdfReportGenerator.pageSize.getHeight() - 10 - 23 - height / 2 - 2, width, height);
    }
}
