/*
 * Renders text lines and bordered multi-line tables into a PDFBox document. It keeps a running
 * vertical position and moves to a new page when the space above the footer runs short. The draw
 * methods open the first page on demand; startNewPage adds a page, and openContentStream paints
 * the header, footer, optional frame, font and text color onto it. At 5000 pages the document is
 * saved as a numbered .tmp part, and a fresh document with fonts and image embedded again
 * continues. close saves the last part and renames all parts to their final names, and mergeParts
 * zips them into one stream.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackReader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.util.Matrix;

public class PdfTableWriter
{
	/**
	 * Document of the part now being written; initResources replaces it each time a part is saved.
	 */
	private PDDocument document;

	private PDRectangle pageSize;

	/**
	 * Distance from the top and bottom page edges to the frame lines; when a frame is drawn,
	 * vertical space checks subtract it a second time.
	 */
	private int margin;

	/**
	 * X of the frame's left line; the right line sits the same distance in from the right edge.
	 */
	private int tableLeft;

	private int bottomMargin;

	/**
	 * Space above the bottom margin kept free for the footer; every text line and table row must
	 * fit above margin plus this.
	 */
	private int footerMargin;

	private boolean landscape = false;

	private PDPage currentPage;

	private PDPageContentStream contentStream;

	/**
	 * Y of the last text baseline drawn or of the bottom edge of the last table, so callers can
	 * place the next item.
	 */
	private int currentY;

	private File outputFile;

	/**
	 * 1-based number of the part being written, used to build the part file names.
	 */
	private int partCount = 1;

	private File[] fontFiles;

	/**
	 * Fonts embedded in the current document, index-matched to fontFiles; they are reloaded for
	 * every new part, since an embedded font belongs to one document.
	 */
	private PDType0Font[] fonts;

	/**
	 * Font index used by openContentStream; the last drawText, drawWrappedText or drawTable call
	 * sets it, and it is 0 before any call.
	 */
	private int fontIndex;

	private PDImageXObject image;

	/**
	 * A null lineColor means no frame is drawn and no extra frame margin is reserved.
	 */
	private Color textColor, lineColor;

	private String imagePath;

	private PainterProvider painterProvider;

	private ContentPainter headerPainter, footerPainter;

	/**
	 * Source of the pages copied in by the constructor; it stays open until close because the
	 * copied pages are taken from it directly.
	 */
	private PDDocument tempDocument;

	/**
	 * Cache for getLineHeight holding only the last font and size; cachedWidth is the scaled width
	 * of "Z" for them.
	 */
	private int cachedFontSize = -1;

	private int cachedWidth = -1;

	private PDType0Font cachedFont = null;

	/**
	 * True when the MemoryUsageSetting class is present, so that documents are created and loaded
	 * through it by reflection.
	 */
	private boolean memorySettingsAvailable = false;

	public PdfTableWriter(File outputFile, PDRectangle pageSize, int margin, int tableLeft, int bottomMargin, int footerMargin, boolean landscape, File[] fontFiles, String imagePath, Color textColor, Color lineColor, PainterProvider painterProvider, File tempFile, int tempPages) throws IOException
	{
		try
		{
			detectMemorySettings();

			this.pageSize = pageSize;
			this.margin = margin;
			this.tableLeft = tableLeft;
			this.bottomMargin = bottomMargin;
			this.footerMargin = footerMargin;
			this.landscape = landscape;

			this.outputFile = outputFile;
			this.fontFiles = fontFiles;
			this.fonts = new PDType0Font[fontFiles.length];
			this.imagePath = imagePath;
			this.painterProvider = painterProvider;

			initResources();

			this.textColor = textColor;
			this.lineColor = lineColor;
			// Starting Y is the page's vertical extent minus the top margin, a second margin when
			// framed, and bottomMargin; e.g. 842 − 20 − 20 − 30 = 772.
			currentY = getPageDimension(!landscape, pageSize) - margin - (lineColor == null ? 0 : margin) - bottomMargin;

			// Template pages from tempFile come before any page this writer adds; copyPages
			// ignores a tempPages count beyond the file's page count.
			if (tempFile != null && tempPages > 0)
			{
				tempDocument = loadDocument(tempFile);
				copyPages(tempDocument, 0, tempPages);
			}
		}
		catch (Throwable e)
		{
			// On any failure, whatever documents were opened are closed and the error is rethrown
			// as an IOException.
			if (document != null)
				document.close();
			if (tempDocument != null)
				tempDocument.close();
			throw new IOException(e);
		}
	}

	private void detectMemorySettings()
	{
		try
		{
			Class.forName("org.apache.pdfbox.io.MemoryUsageSetting");
			memorySettingsAvailable = true;
		}
		catch (ClassNotFoundException e)
		{
			memorySettingsAvailable = false;
		}
	}

	/**
	 * With MemoryUsageSetting present this calls load(File, MemoryUsageSetting) with mixed memory,
	 * otherwise load(File, boolean). If the reflective call fails, the error is logged and plain
	 * PDDocument.load(file) is used.
	 */
	private PDDocument loadDocument(File file) throws IOException
	{
		try
		{
			Class documentClass = Class.forName("org.apache.pdfbox.pdmodel.PDDocument");
			if (memorySettingsAvailable)
			{
				Method method = documentClass.getDeclaredMethod("load", new Class[] {
						File.class,
						Class.forName("org.apache.pdfbox.io.MemoryUsageSetting") });
				Object setting = createMemoryUsageSetting();
				return (PDDocument) method.invoke(documentClass, new Object[] {
						file,
						setting });
			}
			else
			{
				Method method = documentClass.getDeclaredMethod("load", new Class[] {
						File.class,
						boolean.class });
				return (PDDocument) method.invoke(documentClass, new Object[] {
						file,
						false });
			}
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().log("Unable to load Pdf document with PDFBox 2.0", e, SystemLog.Type.SystemError);
		}
		return PDDocument.load(file);
	}

	/**
	 * When MemoryUsageSetting exists, the new empty document uses setupMixed(8388608), which keeps
	 * up to 8 MiB in memory before spilling to temporary files. Otherwise, or on any reflective
	 * failure, a default PDDocument is returned.
	 */
	private PDDocument createDocument()
	{
		try
		{
			if (memorySettingsAvailable)
			{
				Class settingClass = Class.forName("org.apache.pdfbox.io.MemoryUsageSetting");
				Class documentClass = Class.forName("org.apache.pdfbox.pdmodel.PDDocument");
				Class[] params = {
						settingClass
				};
				Class[] params1 = {
						long.class
				};
				Constructor constructor = documentClass.getDeclaredConstructor(params);
				Object setting = settingClass.getDeclaredMethod("setupMixed", params1)
				   .invoke(settingClass, new Object[] {
						8388608L });
				return (PDDocument) constructor.newInstance(new Object[] {
						setting });
			}
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().log("Unable create Pdf document", e, SystemLog.Type.SystemError);
			return new PDDocument();
		}
		return new PDDocument();
	}

	private Object createMemoryUsageSetting() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Class settingClass = Class.forName("org.apache.pdfbox.io.MemoryUsageSetting");
		Object setting = settingClass.getDeclaredMethod("setupMixed", new Class[] {
				long.class })
		   .invoke(settingClass, new Object[] {
				8388608L });
		return setting;
	}

	/**
	 * Starts a new document and builds the image and painters against it. It runs at construction
	 * and after each saved part, so the image always belongs to the current document and the
	 * painters are fetched from the provider again.
	 */
	private void initResources() throws IOException
	{
		try
		{
			// initialize document
			document = createDocument();

			// load image
			if (imagePath != null && imagePath.length() > 0 && new File(imagePath).exists())
				image = PDImageXObject.createFromFile(imagePath, document);

			// initialize header
			if (painterProvider != null)
			{
				// The fonts array may still hold nulls or the previous part's fonts here;
				// startNewPage gives the painters freshly loaded fonts before any page is painted.
				headerPainter = painterProvider.getHeaderPainter();
				headerPainter.setFonts(fonts);
				headerPainter.setImage(image);
			}

			// initialize footer
			if (painterProvider != null)
			{
				footerPainter = painterProvider.getFooterPainter();
				footerPainter.setFonts(fonts);
			}
		}
		catch (Throwable e)
		{
			if (document != null)
				document.close();
			if (tempDocument != null)
				tempDocument.close();
			throw new IOException(e);
		}
	}

	/**
	 * Appends pages startIndex through endIndex − 1 of doc, stopping early at doc's last page.
	 */
	private void copyPages(PDDocument doc, int startIndex, int endIndex)
	{
		int totalPages = doc.getNumberOfPages();
		for (int i = startIndex; i < endIndex && i < totalPages; i++)
			document.addPage(doc.getPages().get(i));
	}

	/**
	 * The open page's stream is closed first so that its content is finished before another page
	 * is added.
	 */
	public void startNewPage() throws IOException
	{
		if (contentStream != null)
			contentStream.close();

		boolean split = false;
		// At 5000 pages the current part is saved and a new document begins; fonts are then
		// embedded in it, just as for the very first page.
		if (document.getNumberOfPages() >= 5000)
		{
			savePart(true);
			split = true;
		}

		// currentPage is null only before the first page; after a split it still points at the
		// saved part's page, which is why the split flag is needed.
		if (split || currentPage == null)
		{
			fonts = new PDType0Font[fontFiles.length];
			for (int i = 0; i < fontFiles.length; i++)
				fonts[i] = PDType0Font.load(document, fontFiles[i]);

			if (headerPainter != null)
				headerPainter.setFonts(fonts);
			if (footerPainter != null)
				footerPainter.setFonts(fonts);
		}

		currentPage = new PDPage();
		currentPage.setMediaBox(pageSize);
		// Landscape keeps the media box and rotates the page 90 degrees; openContentStream rotates
		// the drawing coordinates to match.
		currentPage.setRotation(landscape ? 90 : 0);
		document.addPage(currentPage);
	}

	/**
	 * Must follow startNewPage because it draws onto currentPage; the returned stream is also kept
	 * in a field for the draw methods.
	 */
	public PDPageContentStream openContentStream(int fontSize) throws IOException
	{
		contentStream = new PDPageContentStream(document, currentPage);

		// The matrix (0, 1, −1, 0, W, 0) maps a drawing point (x, y) to (W − y, x) on the media
		// box, so callers draw in landscape coordinates.
		if (landscape)
			contentStream.transform(new Matrix(0, 1, -1, 0, pageSize.getWidth(), 0));

		if (headerPainter != null)
			headerPainter.paint(contentStream);

		if (footerPainter != null)
			footerPainter.paint(contentStream);

		// The horizontal frame lines sit at frameHeight − margin and margin + footerMargin, and
		// the vertical ones at tableLeft and frameWidth − tableLeft; e.g. width 595 with tableLeft
		// 30 gives x 30 and 565.
		if (lineColor != null)
		{
			contentStream.setStrokingColor(lineColor);
			int frameWidth = getPageDimension(landscape, pageSize);
			int frameHeight = getPageDimension(!landscape, pageSize);

			// header line
			drawLine(contentStream, tableLeft, frameHeight - margin, frameWidth - tableLeft, frameHeight - margin);

			// left line
			drawLine(contentStream, tableLeft, frameHeight - margin, tableLeft, margin + footerMargin);

			// footer line
			drawLine(contentStream, tableLeft, margin + footerMargin, frameWidth - tableLeft, margin + footerMargin);

			// right line
			drawLine(contentStream, frameWidth - tableLeft, frameHeight - margin, frameWidth - tableLeft, margin + footerMargin);
		}

		contentStream.setFont(fonts[fontIndex], fontSize);
		contentStream.setNonStrokingColor(textColor);

		return contentStream;
	}

	/**
	 * Baseline for the first line of a table whose top edge is startY. It moves down half a row,
	 * then a quarter of the font box height in points (box units × size / 4000), then
	 * paddingRight. E.g. startY 700, rowHeight 20, box 1200, size 10, paddingRight 2 gives 700 −
	 * 10 − 3 − 2 = 685. Each term is truncated by integer division.
	 */
	public static int computeTextBaseline(int startY, TableSpec tableSpec, PDType0Font font) throws IOException
	{
		return startY - (int) tableSpec.getRowHeight() / 2 - (int) font.getFontDescriptor().getFontBoundingBox().getHeight() * (int) tableSpec.getFontSize() / 4000 - (int) tableSpec.getPaddingRight();
	}

	/**
	 * true returns the height and false the width; callers pass !landscape for the vertical extent
	 * of the drawing area and landscape for its horizontal extent.
	 */
	public static int getPageDimension(boolean forTable, PDRectangle pageSize)
	{
		return forTable ? (int) pageSize.getHeight() : (int) pageSize.getWidth();
	}

	private void restartPage(int fontSize) throws IOException
	{
		startNewPage();
		openContentStream(fontSize);
	}

	/**
	 * Draws one unwrapped line whose top is at y, with spacing equal to the font box height, in
	 * the writer's text color.
	 */
	public void drawText(String text, int fontIndex, int fontSize, int x, int y) throws IOException
	{
		drawWrappedText(text, fontIndex, fontSize, x, y, -1, -1, textColor);
	}

	/**
	 * Wraps the text to width when width > 0 and draws each line downward from y; a negative
	 * lineSpacing means the font box height. Each line is checked against the footer before it is
	 * drawn, and after a page break drawing resumes at the top of the new page.
	 */
	public void drawWrappedText(String text, int fontIndex, int fontSize, int x, int y, int width, int lineSpacing, Color textColor) throws IOException
	{
		this.fontIndex = fontIndex;

		if (currentPage == null)
			restartPage(fontSize);

		contentStream.setFont(fonts[fontIndex], fontSize);
		contentStream.setNonStrokingColor(textColor);

		int fontHeight = getFontBoxHeight(fonts[fontIndex], fontSize);

		// y is the top of the text; the first baseline sits one font box height (half the full
		// bounding box) below it.
		final int startY = y - fontHeight;
		if (lineSpacing < 0)
			lineSpacing = fontHeight;

		String[] lines = null;

		if (width > 0)
		{
			WrappedText wrapInfo = wrapText(fontSize, 0, width, text, fonts[fontIndex]);
			lines = wrapInfo.getText().split("\n");
		}
		else
		{
			lines = new String[1];
			lines[0] = text;
		}

		int yPos = startY;
		for (String line : lines)
		{
			if (needsNewPage(yPos, lineSpacing))
			{
				restartPage(fontSize);
				// openContentStream resets the fill to the writer's color, so the per-call color
				// has to be applied again.
				contentStream.setNonStrokingColor(textColor);
				// Top of the new page: the vertical extent minus the font box height, two margins,
				// a frame margin and bottomMargin.
				yPos = getPageDimension(!landscape, pageSize) - getFontBoxHeight(fonts[fontIndex], fontSize) - (margin * 2) - (lineColor == null ? 0 : margin) - bottomMargin;
			}

			this.contentStream.beginText();
			this.contentStream.newLineAtOffset(x, yPos);
			contentStream.showText(line != null ? line : "");
			contentStream.endText();

			// currentY holds the last baseline drawn, not the position below it.
			currentY = yPos;

			yPos -= lineSpacing;
		}
	}

	/**
	 * True when the line would not fit above the bottom limit of margin + frame margin +
	 * footerMargin. E.g. yPos 60, margin 20, no frame and footerMargin 25 give 60 − 20 − 25 = 15 <
	 * 20, so a 20-point line forces a new page.
	 */
	private boolean needsNewPage(int yPos, int lineHeight) throws IOException
	{
		if (yPos - margin - (lineColor == null ? 0 : margin) - footerMargin < lineHeight)
			return true;
		else
			return false;
	}

	/**
	 * Returns the width of "Z" at this size (font units × size / 1000), which wrapText uses as a
	 * per-character width estimate.
	 */
	private int getLineHeight(int fontSize, PDType0Font font) throws IOException
	{
		if (cachedFontSize == fontSize && cachedFont != null && cachedFont.equals(font))
			return cachedWidth;

		cachedFontSize = fontSize;
		cachedFont = font;

		cachedWidth = (int) font.getStringWidth("Z") * fontSize / 1000;

		return cachedWidth;
	}

	private static int measureText(String string, int fontSize, PDType0Font font) throws IOException
	{
		return (int) font.getStringWidth(string) * fontSize / 1000;
	}

	/**
	 * Wraps greedily by character count, not at word boundaries. It reads a chunk; while the chunk
	 * is wider than the content width, it pushes the chunk back and retries one character shorter.
	 * A chunk that fits becomes a line, and the chunk size resets. Returns the lines joined by
	 * newlines with their count; null or empty text gives one empty line.
	 */
	private WrappedText wrapText(int fontSize, int paddingLeft, int width, String text, PDType0Font font) throws IOException
	{
		if (text == null || "".equals(text))
			return new WrappedText("", 1);

		// Padding applies on both sides: width 120 with padding 10 leaves 100.
		int contentWidth = width - (paddingLeft << 1);

		int bufferSize = 1024;
		// Starting chunk length; e.g. content width 100 and a "Z" width of 6 give 16 − 3 = 13
		// characters. An estimate of 0 ends in the too-narrow IOException, and a negative one
		// makes the array allocation throw. The estimate must also stay within the 1024-character
		// pushback buffer for unread to work.
		int charCount = contentWidth / getLineHeight(fontSize, font) - 3;
		StringBuilder wrappedStr = new StringBuilder(text.length() + 20);
		int wrappedLines = 0;
		char[] charBuffer = new char[charCount];
		int charsToRead = charBuffer.length;
		PushbackReader pbReader = new PushbackReader(new StringReader(text), bufferSize);

		try
		{
			while (true)
			{
				if (charsToRead == 0)
					throw new IOException("[PDFWriter.getWrapInfo] Column too narrow to fit 1 character");

				int charsRead = pbReader.read(charBuffer, 0, charsToRead);

				if (charsRead == -1)
					break;

				String lineStr = new String(charBuffer, 0, charsRead);

				int lineWidth = 0;
				try
				{
					lineWidth = measureText(lineStr, fontSize, font);
				}
				catch (IllegalArgumentException e)
				{
					// replace the char that font not support by its unicode hex value
					char[] lineCharBuffer = new char[1];
					StringBuilder buffer = new StringBuilder();
					for (int i = 0; i < lineStr.length(); i++)
					{
						lineCharBuffer[0] = lineStr.charAt(i);

						String testChar = new String(lineCharBuffer, 0, lineCharBuffer.length);
						try
						{
							// encode throws IllegalArgumentException for a character the font
							// cannot show; that character is written as \U followed by its code in
							// four hex digits.
							font.encode(testChar);
							buffer.append(lineCharBuffer[0]);
						}
						catch (IllegalArgumentException e2)
						{
							buffer.append("\\U");
							buffer.append(String.format("%04x", (int) lineCharBuffer[0]));
						}
					}

					lineStr = buffer.toString();
					lineWidth = measureText(lineStr, fontSize, font);
				}

				// The original characters are pushed back, not the escaped form, so the shorter
				// retry escapes them again.
				if (lineWidth > contentWidth)
				{
					pbReader.unread(charBuffer, 0, charsRead);
					charsToRead--;

					continue;
				}

				if (wrappedLines != 0)
					wrappedStr.append("\n");

				wrappedStr.append(lineStr);
				wrappedLines++;
				charsToRead = charBuffer.length;
			}
		}
		finally
		{
			pbReader.close();
		}

		String wrappedTextStr = wrappedStr.toString();
		return new WrappedText(wrappedTextStr, wrappedLines);
	}

	/**
	 * Half the font bounding box height in points, computed as box units × size / 2000; e.g. box
	 * 1200 at size 10 gives 6.
	 */
	public static int getFontBoxHeight(PDType0Font font, int fontSize) throws IOException
	{
		return (int) font.getFontDescriptor().getFontBoundingBox().getHeight() * fontSize / 2000;
	}

	/**
	 * Draws an optional filled header row, then every row from tableSpec's iterator, wrapping
	 * cells to their column widths. Rows draw only their top and vertical borders, so a bottom
	 * line is added before each page break and after the last row. The header appears only where
	 * the table starts, and continued rows restart at getTableStartY() − margin − bottomMargin.
	 * currentY ends at the table's bottom edge.
	 */
	public void drawTable(int fontIndex, TableSpec tableSpec, int x, int y) throws IOException
	{
		this.fontIndex = fontIndex;

		if (currentPage == null)
			restartPage((int) tableSpec.getFontSize());

		contentStream.setFont(fonts[fontIndex], tableSpec.getFontSize());
		contentStream.setStrokingColor(tableSpec.getBorderColor());
		contentStream.setNonStrokingColor(textColor);

		int checkSize = getPageDimension(landscape, pageSize);
		// The table plus left padding on both sides must fit the horizontal extent; e.g. x 30,
		// columns 500 and padding 10 give 550, which must not exceed 595.
		if ((x + tableSpec.getColumnsWidth() + tableSpec.getPaddingLeft() * 2) > checkSize)
			throw new IOException("Page width " + checkSize + " is not enough for the table");

		int baseY = computeTextBaseline(y, tableSpec, fonts[fontIndex]);
		int rowY = baseY;

		RowLayout layout = null;
		int rowLines = 0;
		// Without a header, rowLines stays 0, so the next check breaks the page only when y is
		// already below the bottom limit.
		if (tableSpec.isHeaderVisible())
		{
			String[] columnTitles = tableSpec.getColumnTitles();
			ColoredText[] texts = new ColoredText[columnTitles.length];
			for (int i = 0; i < texts.length; i++)
				texts[i] = new ColoredText(columnTitles[i]);

			layout = layoutCells(tableSpec, texts, fonts[fontIndex]);
			rowLines = layout.getLineCount();
		}

		if (needsNewPage(y, (int) (tableSpec.getRowHeight() * rowLines)))
		{
			startNewPage();
			openContentStream((int) tableSpec.getFontSize());
			contentStream.setStrokingColor(tableSpec.getBorderColor());

			y = (int) tableSpec.getTableStartY() - margin - bottomMargin;
			baseY = computeTextBaseline(y, tableSpec, fonts[fontIndex]);
			rowY = baseY;
		}

		if (tableSpec.isHeaderVisible())
		{
			drawRowFrame(tableSpec, contentStream, x, y, rowLines, tableSpec.getFillColor());
			// Cell text starts paddingRight inside the row frame, which itself begins at x +
			// paddingLeft.
			int headerX = x + (int) tableSpec.getPaddingLeft() + (int) tableSpec.getPaddingRight();
			drawCells(layout.getCells(), contentStream, headerX, rowY, tableSpec);
			y -= getMultiLineHeight((int) tableSpec.getRowHeight(), rowLines);
			rowY -= getMultiLineHeight((int) tableSpec.getRowHeight(), rowLines);
		}

		// This consumes the iterator; each row must be a ColoredText array with a non-null entry
		// for each column.
		for (Iterator it = tableSpec.getRows(); it.hasNext();)
		{
			ColoredText[] row = (ColoredText[]) it.next();
			layout = layoutCells(tableSpec, row, fonts[fontIndex]);
			rowLines = layout.getLineCount();

			if (needsNewPage(y, getMultiLineHeight((int) tableSpec.getRowHeight(), rowLines)))
			{
				// Closes the last row on this page before the break.
				drawLine(contentStream, x + (int) tableSpec.getPaddingLeft(), y, x + (int) tableSpec.getPaddingLeft() + (int) tableSpec.getColumnsWidth(), y);

				startNewPage();
				openContentStream((int) tableSpec.getFontSize());
				contentStream.setStrokingColor(tableSpec.getBorderColor());

				y = (int) tableSpec.getTableStartY() - margin - bottomMargin;
				baseY = computeTextBaseline(y, tableSpec, fonts[fontIndex]);
				rowY = baseY;
			}

			drawRow(tableSpec, layout.getCells(), contentStream, x, y, rowY, rowLines);
			y -= getMultiLineHeight((int) tableSpec.getRowHeight(), rowLines);
			rowY -= getMultiLineHeight((int) tableSpec.getRowHeight(), rowLines);
		}

		drawLine(contentStream, x + (int) tableSpec.getPaddingLeft(), y, x + (int) tableSpec.getPaddingLeft() + (int) tableSpec.getColumnsWidth(), y);

		currentY = y;
	}

	/**
	 * Rows of several lines shrink by 2 points per extra line, matching the rowHeight − 2 line
	 * step in drawCells; e.g. rowHeight 20 with 3 lines gives 60 − 4 = 56.
	 */
	private int getMultiLineHeight(int rowHeight, int rowLines)
	{
		if (rowLines <= 1)
			return rowHeight;

		return rowHeight * rowLines - ((rowLines - 1) << 1);
	}

	private void drawRow(TableSpec tableSpec, ColoredText[] texts, PDPageContentStream contentStream, int x, int y, int rowY, int rowLines) throws IOException
	{
		drawRowBorders(tableSpec, contentStream, x, y, rowLines);

		int rowX = x + (int) tableSpec.getPaddingLeft() + (int) tableSpec.getPaddingRight();
		drawCells(texts, contentStream, rowX, rowY, tableSpec);
	}

	/**
	 * Draws each column's lines from rowY downward, then advances columnX by the column width.
	 * cells must hold at least getColumnCount entries, and a null cell prints as empty.
	 */
	private void drawCells(ColoredText[] cells, PDPageContentStream contentStream, int rowX, int rowY, TableSpec tableSpec) throws IOException
	{
		int columnX = rowX;
		for (int j = 0; j < tableSpec.getColumnCount(); j++)
		{
			if (cells[j] == null)
				cells[j] = new ColoredText("");

			String[] cellLines = cells[j].getText().split("\n");
			int lineY = rowY;

			// A cell color applies only to that cell; the writer's text color is restored after
			// the column.
			if (cells[j].getColor() != null)
				contentStream.setNonStrokingColor(cells[j].getColor());

			int lineIndex = 1;
			for (String cellLine : cellLines)
			{
				contentStream.beginText();

				contentStream.newLineAtOffset(columnX, lineY);
				contentStream.showText(cellLine != null ? cellLine : "");
				contentStream.endText();
				lineY -= (lineIndex == 1 && lineIndex == cellLines.length) ? (int) tableSpec.getRowHeight() - 1 : (int) tableSpec.getRowHeight() - 2;
				lineIndex++;
			}

			columnX += (int) tableSpec.getColumns().get(j).getModTime();

			if (cells[j].getColor() != null)
				contentStream.setNonStrokingColor(textColor);
		}
	}

	private void drawRowBorders(TableSpec tableSpec, PDPageContentStream contentStream, int x, int y, int rowLines) throws IOException
	{
		drawRowFrame(tableSpec, contentStream, x, y, rowLines, null);
	}

	/**
	 * When fillColor is not null, the row is first filled with tableSpec's fill color. Then the
	 * top line, a vertical line at each column's left edge and one at the right edge are stroked;
	 * the bottom line is left to the next row or to drawTable.
	 */
	private void drawRowFrame(TableSpec tableSpec, PDPageContentStream contentStream, int x, int y, int rowLines, Color fillColor) throws IOException
	{
		int rowHeight = getMultiLineHeight((int) tableSpec.getRowHeight(), rowLines);

		if (fillColor != null)
		{
			contentStream.setNonStrokingColor(tableSpec.getFillColor());
			contentStream.addRect(x + tableSpec.getPaddingLeft(), y - rowHeight, tableSpec.getColumnsWidth(), rowHeight);
			contentStream.fill();
			contentStream.setNonStrokingColor(textColor);
		}

		final int leftX = x + (int) tableSpec.getPaddingLeft();
		final int rightX = x + (int) tableSpec.getPaddingLeft() + (int) tableSpec.getColumnsWidth();
		int topY = y;
		int borderY = topY - rowHeight;

		drawLine(contentStream, leftX, topY, rightX, topY);

		int columnX = leftX;

		for (int j = 0; j < tableSpec.getColumnCount(); j++)
		{
			drawLine(contentStream, columnX, topY, columnX, borderY);
			columnX += (int) tableSpec.getColumns().get(j).getModTime();
		}

		drawLine(contentStream, columnX, topY, columnX, borderY);
	}

	private void drawLine(PDPageContentStream contentStream, int x1, int y1, int x2, int y2) throws IOException
	{
		contentStream.moveTo(x1, y1);
		contentStream.lineTo(x2, y2);
		contentStream.stroke();
	}

	/**
	 * Wraps each cell to its column width, using paddingRight as side padding and keeping cell
	 * colors; the row's line count is the largest among its cells, at least 1. contents must have
	 * non-null entries and no more entries than there are columns.
	 */
	protected RowLayout layoutCells(TableSpec tableSpec, ColoredText[] contents, PDType0Font font) throws IOException
	{
		final int fontSize = (int) tableSpec.getFontSize();

		int lineCount = 1;
		List<NamedTimestamp> columns = tableSpec.getColumns();
		ColoredText[] cells = new ColoredText[contents.length];
		for (int j = 0; j < contents.length; j++)
		{
			WrappedText wrapInfo = wrapText(fontSize, (int) tableSpec.getPaddingRight(), (int) ((NamedTimestamp) columns.get(j)).getModTime(), contents[j].getText(), font);
			cells[j] = new ColoredText(wrapInfo.getText(), contents[j].getColor());
			lineCount = Math.max(lineCount, wrapInfo.getLineCount());
		}

		return new RowLayout(cells, lineCount);
	}

	public int getCurrentY()
	{
		return currentY;
	}

	/**
	 * Part 1 uses the file itself, while part n inserts _n before the last extension, e.g.
	 * report.pdf with n = 3 gives report_3.pdf; tempFile appends .tmp. A name without an extension
	 * fails for n > 1.
	 */
	private static File getPartFile(File file, int n, boolean tempFile)
	{
		String path = null;

		if (n == 1)
		{
			path = file.getAbsolutePath();
		}
		else
		{
			String[] parts = file.getName().split("\\.(?=[^\\.]+$)");
			path = file.getParent() + File.separator + parts[0] + "_" + n + "." + parts[1];
		}

		if (tempFile)
			path += ".tmp";

		return new File(path);
	}

	/**
	 * Writes the current document under its .tmp part name and closes it. With create, a fresh
	 * document and painters follow and the part number advances, leaving the fonts for
	 * startNewPage to reload.
	 */
	private void savePart(boolean create) throws IOException
	{
		document.save(getPartFile(outputFile, partCount, true));
		document.close();

		if (create)
		{
			initResources();
			partCount++;
		}
	}

	/**
	 * Finishes the last page, saves the final part and closes the documents, then renames each
	 * .tmp part to its final name; if the save throws, no part is renamed.
	 */
	public void close() throws IOException
	{
		if (contentStream != null)
			contentStream.close();

		try
		{
			savePart(false);
		}
		finally
		{
			document.close();

			if (tempDocument != null)
				tempDocument.close();
		}

		renameParts();

		if (partCount > 1)
		{
		}
	}

	private void renameParts() throws IOException
	{
		for (int i = partCount; i >= 1; i--)
		{
			File fromFile = getPartFile(outputFile, i, true);
			File toFile = getPartFile(outputFile, i, false);
			PlatformFileUtil.renameFile(fromFile, toFile);
		}
	}

	/**
	 * Collects part files 1, 2, … under their final names until the first missing one, keyed by
	 * file name in that order. It hands them to ZipUtil.openZipStream and copies the result to out
	 * in 32 KiB chunks without closing out. A name without an extension writes nothing.
	 */
	public static void mergeParts(File outputFile, OutputStream out) throws IOException
	{
		String[] parts = outputFile.getName().split("\\.(?=[^\\.]+$)");
		if (parts.length < 2)
			return;

		boolean includePath = true;
		LinkedHashMap srcFileMap = new LinkedHashMap();
		int counter = 1;
		while (true)
		{
			File file = getPartFile(outputFile, counter++, false);
			if (!PlatformFileUtil.exists3(file))
				break;

			srcFileMap.put(file.getName(), file);
		}

		byte[] buffer = new byte[32768];
		ZipUtil zipUtil = new ZipUtil(0);
		InputStream in = zipUtil.openZipStream(srcFileMap, includePath, Thread.currentThread().getThreadGroup());
		try
		{
			int count = 0;
			while ((count = in.read(buffer)) != -1)
				out.write(buffer, 0, count);
		}
		finally
		{
			in.close();
		}

	}

}
