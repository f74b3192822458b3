package com.ixdaria.cloudbacko.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

/**
 * The help panel's print job: the shown component cut into pages of the chosen page format, each
 * page the next slice of the component's height, scaled down to the printable width when wider.
 */
public class PrintablePage implements Pageable, Printable
{
	private final Component component;
	private final PageFormat pageFormat;

	public PrintablePage(Component component, PageFormat pageFormat)
	{
		this.component = component;
		this.pageFormat = pageFormat;
	}

	/** The printer's default page format (the help panel offers it in the page dialog). */
	public static PageFormat getDefaultPageFormat()
	{
		return PrinterJob.getPrinterJob().defaultPage();
	}

	private double getScale()
	{
		double width = component.getWidth();
		return width > pageFormat.getImageableWidth() ? pageFormat.getImageableWidth() / width : 1.0;
	}

	@Override
	public int getNumberOfPages()
	{
		double pageHeight = pageFormat.getImageableHeight() / getScale();
		return Math.max(1, (int) Math.ceil(component.getHeight() / pageHeight));
	}

	@Override
	public PageFormat getPageFormat(int pageIndex)
	{
		return pageFormat;
	}

	@Override
	public Printable getPrintable(int pageIndex)
	{
		return this;
	}

	@Override
	public int print(Graphics graphics, PageFormat format, int pageIndex)
	{
		if (pageIndex >= getNumberOfPages())
		{
			return NO_SUCH_PAGE;
		}
		Graphics2D g = (Graphics2D) graphics;
		double scale = getScale();
		g.translate(format.getImageableX(), format.getImageableY());
		g.scale(scale, scale);
		g.translate(0, -pageIndex * (format.getImageableHeight() / scale));
		component.printAll(g);
		return PAGE_EXISTS;
	}
}
