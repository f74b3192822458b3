/*
 * Draws its text as a single line in the first font at 6 points, centered across the page 20
 * points above the bottom edge.
 */
package com.ixdaria.cbs.core.rpt;

import lombok.SneakyThrows;

import com.ixdaria.cbs.CellStyle;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

class TitleCell extends CellStyle
{
    public TitleCell(PdfReportGenerator report, Object data)
    {
        super(data);
    }

    @Override
    @SneakyThrows
    public void draw(PDPageContentStream cs) {
        float fontSize = 6f;

        cs.setFont(fonts[0], fontSize);

        cs.setNonStrokingColor(PdfReportGenerator.borderColor);

        // Draw text
        String text = (String)data;

        cs.beginText();

        // Font widths come in thousandths of the font size, so 5000 units at size 6 span 30
        // points.
        float textWidth = fonts[0].getStringWidth(text) / 1000 * fontSize;

        cs.newLineAtOffset((PdfReportGenerator.pageSize.getWidth() - textWidth) / 2f, 20);

        cs.showText(text != null ? text : "");

        cs.endText();
    }
}
