/*
 * Supplies the report's header and footer cell styles: a banner cell with empty data for the
 * header, and a title cell carrying the given text for the footer.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.cbs.CellStyle;
import com.ixdaria.cbs.StyleProvider;

/**
 * Creates different styles of cells used to draw on PDF report
 */
public class CellFactory
        implements StyleProvider {

    final PdfReportGenerator report;

    private String title;

    private String text;

    public CellFactory(PdfReportGenerator report, String title, String text)
    {
        this.report = report;
        this.title = title;
        this.text = text;
    }

    @Override
    public CellStyle getHeaderStyle() {
        return new BannerCell(report, "");
    }

    @Override
    public CellStyle getFooterStyle() {
        return new TitleCell(report, text);
    }
}
