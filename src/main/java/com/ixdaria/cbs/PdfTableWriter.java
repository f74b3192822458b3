package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FolderSync;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ibm.icu.text.BidiTransform;
import com.ibm.icu.text.BidiTransform.Mirroring;
import com.ibm.icu.text.BidiTransform.Order;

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
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.util.Matrix;

/**
 * Generate Pdf document by given table and watermark image
 */
public class PdfTableWriter
{      
    private PDDocument document;
    private PDRectangle pageSize;
    private int marginTop;
    private int marginLeft;
    private int marginBottom;
    private int bottomPadding;
    private boolean landscape;
    private PDPage currentPage;
    private PDPageContentStream contentStream;
    private int currentY;
    private File outputFile;
    private int fileCount = 1;
    private File[] inputFiles;
    private PDType0Font[] fonts;
    private int fontIndex;
    private PDImageXObject watermarkImage;
    private Color textColor;
    private Color borderColor;    
    private String imagePath;
    private StyleProvider headerFooterProvider;
    private CellStyle header;
    private CellStyle footer;
    private PDDocument sourceDocument;
    private int cachedFontSize = -1;
    private int cachedCharWidth = -1;
    private PDType0Font cachedFont = null;
    private boolean memoryUsageSupported = false;
    
    /*
     * Maps the characters from logical into visual order
     */
    private final BidiTransform bidiTransform;
    
    public PdfTableWriter(
    		File unicodeTTFFile,
    		PDRectangle paperSize,
    		int topMargin,
    		int leftMargin,
    		int bottomMargin,
    		int padding_y_bottom,
    		boolean bLandscape,
    		File[] unicodeTTFFiles,
    		String watermark,
            Color colorTextBCBCBC,
            Color colorBorder,
            StyleProvider headerFooterProvider,
            File sourceFile,
            int sourcePageCount) throws IOException
    {
        try
        {
            detectMemoryUsage();

            pageSize = paperSize;
            marginTop = topMargin;
            marginLeft = leftMargin;
            marginBottom = bottomMargin;
            bottomPadding = padding_y_bottom;
            landscape = bLandscape;
            outputFile = unicodeTTFFile;
            inputFiles = unicodeTTFFiles;
            fonts = new PDType0Font[unicodeTTFFiles.length];
            imagePath = watermark;
            this.headerFooterProvider = headerFooterProvider;
            initDocument();
            textColor = colorTextBCBCBC;
            this.borderColor = colorBorder;
            currentY = (int) pageSize.getHeight() - marginTop - (borderColor == null?0:marginTop) - marginBottom;
            if (sourceFile != null && sourcePageCount > 0) {
                this.sourceDocument = loadDocument(sourceFile);
                appendPages(this.sourceDocument, 0, sourcePageCount);
            }
            bidiTransform = new BidiTransform();
        }
        catch (Throwable t)
        {
            if (document != null) document.close();
            if (sourceDocument != null) sourceDocument.close();
            throw new IOException(t);
        }
    }

    /*
     * PDFBox2.0 supports MemoryUsageSetting
     * Check whether MemoryUsageSetting exists or not via reflection
     */
    private void detectMemoryUsage() {
    	try {
    		Class.forName("org.apache.pdfbox.io.MemoryUsageSetting");
    		memoryUsageSupported = true;
    	} catch (ClassNotFoundException e) {
    		memoryUsageSupported = false;
    	}
    }
    
    private PDDocument loadDocument(File sourceFile) throws IOException {
    	try {
    		Class<?> pdDocumentClazz = Class.forName("org.apache.pdfbox.pdmodel.PDDocument");
    		if (memoryUsageSupported) {
    			Method loadMethod = pdDocumentClazz.getDeclaredMethod("load", File.class, Class.forName("org.apache.pdfbox.io.MemoryUsageSetting"));
    			Object arg = createMemorySetting();
    			return (PDDocument) loadMethod.invoke(pdDocumentClazz, sourceFile, arg);
    		} else {
    			Method loadMethod = pdDocumentClazz.getDeclaredMethod("load", File.class, boolean.class);
    			return (PDDocument) loadMethod.invoke(pdDocumentClazz, sourceFile, false);
    		}
    	} catch (Exception e) {
            CbsConfig.getSystemLog().logError("Unable to load Pdf document with PDFBox 2.0", e, Type.SystemError);
            return PDDocument.load(sourceFile);	// fall back to the default setting
    	}
    }

    private PDDocument createDocument() {
    	try {
    		if (memoryUsageSupported) {
    			Class<?> clazz = Class.forName("org.apache.pdfbox.io.MemoryUsageSetting");
    			Class<?> pdDocumentClazz = Class.forName("org.apache.pdfbox.pdmodel.PDDocument");
    			Class<?>[] pdDocumentClazzParams = { clazz };
    			Class<?>[] clazzParams = { long.class };
    			Constructor<?> pdDocumentConstructor = pdDocumentClazz.getDeclaredConstructor(pdDocumentClazzParams);
    			Method setupRAMMethod = clazz.getDeclaredMethod("setupMixed", clazzParams);
    			Object arg = setupRAMMethod.invoke(clazz, 8 * 1024 * 1024L);
    			return (PDDocument) pdDocumentConstructor.newInstance(arg);
    		}
    	} catch (Exception e) {
            CbsConfig.getSystemLog().logError("Unable create Pdf document", e, Type.SystemError);
            return new PDDocument();	// fall back to the default setting
    	}
    	return new PDDocument();
    }

    private Object createMemorySetting() throws ClassNotFoundException, IllegalAccessException,
                                                        NoSuchMethodException, InvocationTargetException {
		Class<?> clazz = Class.forName("org.apache.pdfbox.io.MemoryUsageSetting");
		Method setupRAMMethod = clazz.getDeclaredMethod("setupMixed", long.class);
		return setupRAMMethod.invoke(clazz, 8 * 1024 * 1024L);
    }

    /*
     * Initial the document
     */
    private void initDocument() throws IOException
    {
    	   try {
    		   	document = createDocument();
    	        if (imagePath != null && imagePath.length() > 0 && new File(imagePath).exists()) {
    	            watermarkImage = PDImageXObject.createFromFile(imagePath, document);
    	        }
    	        if (headerFooterProvider != null) {
    	        	header = headerFooterProvider.getHeaderStyle();
    	        	header.setFonts(this.fonts);
    	        	header.setImage(this.watermarkImage);
    	        }
    	        if (headerFooterProvider != null) {
    	        	footer = headerFooterProvider.getFooterStyle();
    	        	footer.setFonts(this.fonts);
    	        }
    	    } catch (Throwable t) {
    	        if (document != null) document.close();
    	        if (sourceDocument != null) sourceDocument.close();
    	        throw new IOException(t);
    	    }
    }
       
    /*
     * Add pages from an external document
     */
    private void appendPages(PDDocument document, int startPage, int count)
    {
    	int totalPages = document.getNumberOfPages();
        for (int i = startPage; (i < count) && (i < totalPages); i++) {
        	this.document.addPage(document.getPages().get(i));
        }
    }
    
    /*
     * Create new page
     */
    public void newPage() throws IOException
    {
        if (contentStream != null) 
        {
        	contentStream.close();
        }
        boolean isNewFile = false;
        if (document.getNumberOfPages() >= 5000) {
        	savePart(true);
        	isNewFile = true;
        }
        if (isNewFile || currentPage == null) {
        	this.fonts = new PDType0Font[inputFiles.length];
            for (int i=0; i<inputFiles.length; i++) {
               this.fonts[i] = PDType0Font.load(document, inputFiles[i]);
            }
            this.header.setFonts(this.fonts);
            this.footer.setFonts(this.fonts);
        }

		currentPage = new PDPage();
        currentPage.setMediaBox(pageSize);
        currentPage.setRotation(landscape ? 90 : 0);
        // add page 
        document.addPage(currentPage);
    }
    
    /*
     * For starting a new page, we need a new content stream
     */
    public PDPageContentStream newContentStream(int fontSize) throws IOException
    {
        contentStream = new PDPageContentStream(document, currentPage);
        if (landscape) {
            contentStream.transform(new Matrix(0, 1, -1, 0, pageSize.getWidth(), 0));
        }
        // draw the header/footer
        if (header != null) header.draw(contentStream);
        if (footer != null) footer.draw(contentStream);
        if (borderColor != null) {
        	contentStream.setStrokingColor(borderColor);
        	drawLine(contentStream, marginLeft, (int)pageSize.getHeight() - marginTop, (int)pageSize.getWidth() - marginLeft, (int)pageSize.getHeight() - marginTop);
        	drawLine(contentStream, marginLeft, (int)pageSize.getHeight() - marginTop, marginLeft, marginTop + bottomPadding);
        	drawLine(contentStream, marginLeft, marginTop + bottomPadding, (int)pageSize.getWidth() - marginLeft, marginTop + bottomPadding);
        	drawLine(contentStream, (int)pageSize.getWidth() - marginLeft, (int)pageSize.getHeight() - marginTop, (int)pageSize.getWidth() - marginLeft, marginTop + bottomPadding);
        }
    	// set the font and color
        contentStream.setFont(fonts[fontIndex], fontSize);
        // set the font color
        contentStream.setNonStrokingColor(textColor);
        return contentStream;
    }
    
    /*
     * Get the font height(unit: point)
     */
    public static int getFontHeight(PDType0Font font, int fontSize)
    {
        return (int) font.getFontDescriptor().getFontBoundingBox().getHeight() * fontSize / 2000;
    }
    
    /*
     * Get the text Y coordinate to draw the text inCell
     */
    public static int getRowTextY(int y, PdfTable table, PDType0Font font)
    {		
         return y - (int)table.getPadding()/2 - (int) font.getFontDescriptor().getFontBoundingBox().getHeight() 
        			* (int) table.getRowSpacing() / 4000 - (int)table.getMarginTop();
    }
    
    /*
     * Get the paper length
     */
    public static int getPageLength(boolean bLandscape, PDRectangle pageSize)
    {
    	return bLandscape?(int) pageSize.getHeight():(int) pageSize.getWidth();
    }
    
    /*
     * Add new page and new content stream
     */
    private void newPageWithStream(int fontSize) throws IOException
    {
    	newPage();
    	newContentStream(fontSize);
    }
    
    /*
     * Draw single line text
     */
    public void drawText(String text, int fontIndex, int fontSize, int startX, int startY) throws IOException
    {
    	drawTextLines(text, fontIndex, fontSize, startX, startY, -1, -1, textColor);
    }
    
    /*
     * Draw multi-lines text into the drawing area
     */
    public void drawTextLines(String text, int fontIndex, int fontSize, 
    							int startX, int startY, int wrapWidth, int lineGap, Color textColor) throws IOException
    {
        this.fontIndex = fontIndex;
        if (currentPage == null) newPageWithStream(fontSize);
        contentStream.setFont(fonts[fontIndex], fontSize);
        contentStream.setNonStrokingColor(textColor);
        
    	int baseLine = getFontHeight(fonts[fontIndex], fontSize);
    	int lastY = startY - baseLine;
    	int titleHeight = lineGap < 0?baseLine:lineGap;
    	
    	String[] multiLines = null;
    	if (wrapWidth > 0) {
	        WrappedText wrapInfo = wrapText(fontSize, 0, wrapWidth, text, fonts[fontIndex]);
	        //calculate how many title lines to print
	        multiLines = wrapInfo.getText().split("\n");
    	} else {
    		multiLines = new String[] {text};
    	}
       
        for (String lineText : multiLines)
        {	
            //start a new content stream for next page
			if (isPageFull(lastY, titleHeight))
			{
				newPageWithStream(fontSize);
				// remove border height and margin top from lastY
				lastY = (int) pageSize.getHeight() - getFontHeight(fonts[fontIndex], fontSize) 
                		- marginTop * 2 - (borderColor == null?0:marginTop) - marginBottom;
            }
			contentStream.beginText();
			contentStream.newLineAtOffset(startX, lastY);
			contentStream.showText(lineText==null?"":lineText);
			contentStream.endText();
			currentY = lastY;
			lastY -= titleHeight;
        }
    }
    
    /*
     * Is page full or not
     */
    private boolean isPageFull(int lastY, int height)
    {
    	if ((lastY - marginTop - (borderColor == null?0:marginTop) - bottomPadding) < height) return true;
    	return false;
    }
    
    /*
     * Get the width of a single character, cached per font and font size
     */
    private int getCharWidth(int fontSize, PDType0Font font) throws IOException
    {
        if (cachedFontSize == fontSize && cachedFont != null && cachedFont.equals(font)) {
            return cachedCharWidth;
        }

        cachedFontSize = fontSize;
        cachedFont = font;
        cachedCharWidth = (int) font.getStringWidth("Z") * fontSize / 1000;
        return cachedCharWidth;
    }

    private static int getStringWidth(String text, int fontSize, PDType0Font font) throws IOException
    {
        return (int) font.getStringWidth(text) * fontSize / 1000;
    }
    
    /**
     * Wrap the given text based cellPadding, approximate cellWidth and word boundary
     */
    private WrappedText wrapText(int fontSize, int cellPadding, int cellWidth, String text, PDType0Font font)
    	throws IOException
    {
    	return wrapTextWithBreaks(fontSize, cellPadding, cellWidth, text, font, new char[0]);
    }
    
    /**
     * Wrap the given text based cellPadding, approximate cellWidth and word boundary
     */
	private WrappedText wrapTextWithBreaks(int fontSize, int cellPadding, int cellWidth, String text, PDType0Font font, char[] breakChars)
    	throws IOException
	{
        if ((text != null) && !"".equals(text)) {
            cellWidth -= (cellPadding << 1);
            int capacity = 1024;
            int charWidth = getCharWidth(fontSize, font);
            int WRAP_PAD = 3;    // size of the pad at the end of the line when wrapping
            int maxChar = (cellWidth / charWidth) - WRAP_PAD;
            StringBuilder buff = new StringBuilder((text.length() + 20));
            int lineCount = 0;

            char[] b = new char[maxChar];
            int offset = 0;
            PushbackReader pr = new PushbackReader(new StringReader(text), capacity);
            PushbackReader pr1 = pr;
            try {
                int lineSize = maxChar;
                while (true) {
                    if (lineSize == 0) {
                        throw new IOException("[PDFWriter.getWrapInfo] Column too narrow to fit 1 character");
                    } else {
                        int end = text.indexOf('\n', offset) - offset + 1;  // be inclusive of new line characters
                        if ((end > 0) && (end < lineSize)) {
                            lineSize = end;
                        } else {
                            end = -1;
                        }
                        int rc = pr1.read(b, 0, lineSize);
                        if (rc == -1) {
                            break;
                        } else { // to handle special unicode string
                        	String s1 = new String(b, 0, ((end > 0) ? (rc - 1) : rc));

        					try {
        						getStringWidth(s1, fontSize, font);
                            } catch (IllegalArgumentException iae) {
        						// Verify character by character
        						char[] cc = new char[1];
        						StringBuilder sb = new StringBuilder();
        						for (int i = 0; i < s1.length(); i++) {
        							cc[0] = s1.charAt(i);
        							String ss = new String(cc, 0, cc.length);
        							try {
        								font.encode(ss);	// throw IAE if failed to encode
        								sb.append(cc[0]);
        							} catch (IllegalArgumentException iae1) {
        								// Convert to hex format \\U0001
        								sb.append("\\U");
        								sb.append(String.format("%04x", (int)cc[0]));
        							}
        						}
        						s1=sb.toString();
                            }

                            int stringWidth = getStringWidth(s1, fontSize, font);
                            if ((stringWidth > cellWidth) || containsBreakChar(breakChars, s1) && (offset + rc) < text.length()) {
                                pr1.unread(b, 0, rc);
                                if (breakChars == null || breakChars.length == 0) {
                                    lineSize--; // reduce character length of line size
                                } else {
                                    int x = 1;
                                    //scan b backwards and look for break char
                                    scan:
                                    for (int i = rc - 2; i > 0; i--) {
                                        char[] chars = breakChars;
                                        int count = chars.length;
                                        for (int k = 0; k < count; k++) {
                                            if (chars[k] == b[i]) {
                                                x = rc - i - 1;
                                                break scan;
                                            }
                                        }
                                    }

                                    lineSize -= x;  //reduce character length of line size
                                }
                            } else {
                                offset = offset + rc;   // shift offset to next
                                if (lineCount != 0) buff.append("\n");
                                buff.append(s1);
                                lineCount++;
                                //reset lineSize to max Char
                                lineSize = maxChar;
                            }
                        }
                    }
                }
            } finally {
                try {
                    pr1.close();
                } catch (IOException ignored) {
                }
            }
            String tmp = buff.toString();
            return new WrappedText(tmp, lineCount);
        }
       return new WrappedText("", 1);
    }

    /**
     * Checks if string s contains any of the chars in arr,
     * and the match is not at the last char of s.
     *
     * @param arr   Array with char to search for.
     * @param s     String to search.
     *
     * @return      True if at least one of the chars in arr is found within s skipping the last char in s.
     */
    private boolean containsBreakChar(char[] arr, String s) {
        int len = s.length();
        for (int i = len - 1; i >= 0; i--) {
            char charFromS = s.charAt(i);
            for (char c : arr) {
                if (c == charFromS) {
                    return i != len - 1;
                }
            }
        }
        return false;
    }

    /*
     * Draw the table from the page header to footer
     */
    public void drawTable(int fontIndex, PdfTable table, int startX, int startY) throws IOException
    {
    	drawTableRows(fontIndex, table, startX, startY, new char[0]);
    }

    /*
     * Draw a table laid out as a TableSpec (006 ReportGenerator, the v7 twin of PdfTable): its
     * columns (name, width) and rows become the PdfTable this writer draws, slot for slot, on
     * this writer's page size and orientation (TableSpec keeps them without getters). Rows of
     * ColoredText become Cell2 rows of the same texts and colours; Cell2 rows pass as they are.
     */
    public void drawTable(int fontIndex, TableSpec spec, int startX, int startY) throws IOException
    {
    	List<Column2> columns = new java.util.ArrayList<Column2>();
    	for (NamedTimestamp column : spec.getColumns())
    	{
    		columns.add(new Column2(column.getName(), column.getModTime()));
    	}
    	final Iterator<?> rows = spec.getRows();
    	Iterator<Cell2[]> cells = new Iterator<Cell2[]>()
    	{
    		public boolean hasNext()
    		{
    			return rows.hasNext();
    		}

    		public Cell2[] next()
    		{
    			Object row = rows.next();
    			if (!(row instanceof ColoredText[]))
    				return (Cell2[]) row;
    			ColoredText[] texts = (ColoredText[]) row;
    			Cell2[] cellRow = new Cell2[texts.length];
    			for (int i = 0; i < texts.length; i++)
    				cellRow[i] = texts[i] == null ? null : new Cell2(texts[i].getText(), texts[i].getColor());
    			return cellRow;
    		}
    	};
    	drawTable(fontIndex, new PdfTable(spec.getPaddingRight(), columns, cells, spec.getRowHeight(), spec.getPaddingLeft(), pageSize, landscape, spec.getFontSize(), spec.isHeaderVisible(), spec.getBorderColor(), spec.getFillColor()), startX, startY);
    }

    /*
     * Draw the table from the page header to footer
     */
    public void drawTableRows(int fontIndex, PdfTable table, int startX, int startY, char[] breakChars) throws IOException
    {
        this.fontIndex = fontIndex;
        if (currentPage == null) newPageWithStream((int) table.getRowSpacing());
        contentStream.setFont(fonts[fontIndex], table.getRowSpacing());
        contentStream.setStrokingColor(table.getFillColor());
        contentStream.setNonStrokingColor(textColor);
		int pageLength = getPageLength(landscape, pageSize);
        if ((startX + table.getTotalWidth() + (table.getStartOffset() * 2)) > pageLength)
        {
        	throw new IOException("Page width " + pageLength + " is not enough for the table");
        }

    	int LineMaxY = startY;
    	int LineTextMaxY = getRowTextY(startY, table, fonts[fontIndex]);      

		int headerRowCount = 0;

		RowData header = null;
        if (table.hasBorderFlag()) {
            String[] columns = table.getColumnNames();
            Cell2[] headerArr = new Cell2[columns.length];
            for (int i = 0; i < headerArr.length; i++) {
                headerArr[i] = new Cell2(columns[i]);
            }
            header = wrapRow(table, headerArr, fonts[fontIndex], breakChars, 0, headerArr.length);
            headerRowCount = header.getCount();
        }

        if (isPageFull(startY, (int) (headerRowCount * table.getPadding())))
        {
        	newPage();
            newContentStream((int) table.getRowSpacing());
            contentStream.setStrokingColor(table.getFillColor());
            LineMaxY = (int) table.getRemainingSpace() - marginTop - marginBottom;
    		LineTextMaxY = getRowTextY(LineMaxY, table, fonts[fontIndex]);      
        }

        if (table.hasBorderFlag()) {
            drawRowGrid(table, contentStream, startX, LineMaxY, headerRowCount, table.getBorderColor(), 0, table.getColumnCount().intValue());
            int textX = startX + (int) table.getStartOffset() + (int) table.getMarginTop();
            Cell2[] headerArr = header.getCells();
            drawCellText(headerArr, contentStream, textX, LineTextMaxY, table, 0, table.getColumnCount().intValue());

            //update Y position
            LineMaxY -= getSpannedHeight((int) table.getPadding(), headerRowCount);
            LineTextMaxY -= getSpannedHeight((int) table.getPadding(), headerRowCount);
        }

        Iterator i = table.getRowIterator();
        while(i.hasNext())
        {
            Cell2[] rowArr = (Cell2[]) i.next();
            RowData row = wrapRow(table, rowArr, fonts[fontIndex], breakChars, 0, rowArr.length);

            int rowCount = row.getCount();
            
            if (isPageFull(LineMaxY, getSpannedHeight((int) table.getPadding(), rowCount)))
            {
            	drawLine(contentStream, startX + (int) table.getStartOffset(), LineMaxY, startX + (int) table.getStartOffset() + (int) table.getTotalWidth(), LineMaxY);
            	newPage();
                newContentStream((int) table.getRowSpacing());
                contentStream.setStrokingColor(table.getFillColor());
                LineMaxY = (int) table.getRemainingSpace() - marginTop - marginBottom;
        		LineTextMaxY = getRowTextY(LineMaxY, table, fonts[fontIndex]);      
            }
            
            drawRowCells(table, row.getCells(), contentStream, startX, LineMaxY, LineTextMaxY, rowCount);

            //update Y position for next row
            LineMaxY -= getSpannedHeight((int) table.getPadding(), rowCount);
            LineTextMaxY -= getSpannedHeight((int) table.getPadding(), rowCount);
        }
        
        // draw a end line for table
        drawLine(contentStream, startX + (int) table.getStartOffset(), LineMaxY, startX + (int) table.getStartOffset() + (int) table.getTotalWidth(), LineMaxY);
        currentY = LineMaxY;
    }

    /** Draw the table with the last column's text on its own rows below each row, continuing onto new pages when needed. */
    public void drawTableRow(int fontIndex, PdfTable table, char[] breakChars, int startX, int startY)
            throws IOException
    {
        int lastIndex = table.getColumnCount().intValue() - 1;
        int lastColWidth = (int) (table.getTotalWidth() - table.getColumns().get(0).getWidth() - table.getMarginTop() - table.getStartOffset());
        String lastName = table.getColumns().get(lastIndex).getName();
        this.fontIndex = fontIndex;
        if (currentPage == null) newPageWithStream((int) table.getRowSpacing());

        contentStream.setFont(fonts[fontIndex], table.getRowSpacing());
        contentStream.setStrokingColor(table.getFillColor());
        contentStream.setNonStrokingColor(textColor);
        int pageLength = getPageLength(landscape, pageSize);
        float rowWidth = table.widthOf(0, lastIndex);
        if ((startX + rowWidth + (table.getStartOffset() * 2)) > pageLength)
        {
            throw new IOException("Page width " + pageLength + " is not enough for the table");
        }

        int LineMaxY = startY;
        int LineTextMaxY = getRowTextY(startY, table, fonts[fontIndex]);

        int headerRowCount = 0;
        RowData header = null;
        Cell2[] headerArr = null;
        if (table.hasBorderFlag()) {
            String[] columns = table.getColumnNames();
            headerArr = new Cell2[columns.length];
            for (int i = 0; i < headerArr.length; i++) {
                headerArr[i] = new Cell2(columns[i]);
            }
            header = wrapRow(table, headerArr, fonts[fontIndex], breakChars, 0, headerArr.length - 1);
            headerRowCount = header.getCount();
        }

        if (isPageFull(startY, (int) (headerRowCount * table.getPadding())))
        {
            newPage();
            newContentStream((int) table.getRowSpacing());
            contentStream.setStrokingColor(table.getFillColor());
            LineMaxY = (int) table.getRemainingSpace() - marginTop - marginBottom;
            LineTextMaxY = getRowTextY(LineMaxY, table, fonts[fontIndex]);
        }

        int textX = startX + (int) table.getStartOffset() + (int) table.getMarginTop();
        int lastTextX = (int) (startX + (int) table.getStartOffset() + table.getColumns().get(0).getWidth());
        if (table.hasBorderFlag() && header != null) {
            drawRowGrid(table, contentStream, startX, LineMaxY, headerRowCount, table.getBorderColor(), 0, lastIndex);
            drawCellText(header.getCells(), contentStream, textX, LineTextMaxY, table, 0, lastIndex);

            LineMaxY -= getSpannedHeight((int) table.getPadding(), headerRowCount);
            LineTextMaxY -= getSpannedHeight((int) table.getPadding(), headerRowCount);

            String lastCellText = lastName;
            int lastRowCount = 1;
            WrappedText lastWrap = wrapTextWithBreaks((int) table.getRowSpacing(), (int) table.getMarginTop(), lastColWidth, lastCellText, fonts[fontIndex], breakChars);
            lastRowCount = Math.max(lastRowCount, lastWrap.getCount());
            lastCellText = lastWrap.getText();
            lastCellText = drawCellTextOverflowColor(headerArr, contentStream, rowWidth, lastTextX, LineTextMaxY, table, lastCellText, lastRowCount, startX, LineMaxY, table.getBorderColor());
            LineMaxY -= getSpannedHeight((int) table.getPadding(), lastRowCount);
            LineTextMaxY -= getSpannedHeight((int) table.getPadding(), lastRowCount);
        }

        Iterator iter = table.getRowIterator();
        while (iter.hasNext()) {
            Cell2[] rowArr = (Cell2[]) iter.next();
            RowData row = wrapRow(table, rowArr, fonts[fontIndex], breakChars, 0, lastIndex);

            int rowCount = row.getCount();

            if (isPageFull(LineMaxY, getSpannedHeight((int) table.getPadding(), rowCount)))
            {
                drawLine(contentStream, startX + (int) table.getStartOffset(), LineMaxY, startX + (int) table.getStartOffset() + (int) rowWidth, LineMaxY);
                newPage();
                newContentStream((int) table.getRowSpacing());
                contentStream.setStrokingColor(table.getFillColor());
                LineMaxY = (int) table.getRemainingSpace() - marginTop - marginBottom;
                LineTextMaxY = getRowTextY(LineMaxY, table, fonts[fontIndex]);
            }

            drawRowCellsRange(table, row.getCells(), contentStream, startX, LineMaxY, LineTextMaxY, rowCount, 0, lastIndex);
            LineMaxY -= getSpannedHeight((int) table.getPadding(), rowCount);
            LineTextMaxY -= getSpannedHeight((int) table.getPadding(), rowCount);

            String lastCellText = rowArr[lastIndex].getText();
            int remainingRows = 1;
            WrappedText lastWrap = wrapTextWithBreaks((int) table.getRowSpacing(), (int) table.getMarginTop(), lastColWidth, lastCellText, fonts[fontIndex], breakChars);
            remainingRows = Math.max(remainingRows, lastWrap.getCount());
            lastCellText = lastWrap.getText();
            while (remainingRows > 0) {
                int availRows = getMaxColumnChars(LineMaxY, (int) table.getPadding());
                if (availRows > 0) {
                    int chunkRows = Math.min(availRows, remainingRows);
                    lastCellText = drawCellTextOverflow(rowArr, contentStream, rowWidth, lastTextX, LineTextMaxY, table, lastCellText, chunkRows, startX, LineMaxY);
                    LineMaxY -= getSpannedHeight((int) table.getPadding(), chunkRows);
                    LineTextMaxY -= getSpannedHeight((int) table.getPadding(), chunkRows);
                    remainingRows -= chunkRows;
                }

                if (remainingRows > 0 && isPageFull(LineMaxY, getSpannedHeight((int) table.getPadding(), remainingRows))) {
                    drawLine(contentStream, startX + (int) table.getStartOffset(), LineMaxY, startX + (int) table.getStartOffset() + (int) rowWidth, LineMaxY);
                    newPage();
                    newContentStream((int) table.getRowSpacing());
                    contentStream.setStrokingColor(table.getFillColor());
                    LineMaxY = (int) table.getRemainingSpace() - marginTop - marginBottom;
                    LineTextMaxY = getRowTextY(LineMaxY, table, fonts[fontIndex]);
                    drawLine(contentStream, startX + (int) table.getStartOffset(), LineMaxY, startX + (int) table.getStartOffset() + (int) rowWidth, LineMaxY);
                }
            }
        }

        drawLine(contentStream, startX + (int) table.getStartOffset(), LineMaxY, startX + (int) table.getStartOffset() + (int) rowWidth, LineMaxY);
        currentY = LineMaxY;
    }

    private int getMaxColumnChars(int lastY, int padding) {
        int rows = (lastY - marginTop - (borderColor == null?0:marginTop) - bottomPadding) / (padding - 2);
        return rows > 0 ? rows : 0;
    }

    private int getSpannedHeight(int padding, int rowCount) {
        return rowCount <= 1 ? padding : (padding * rowCount) - ((rowCount - 1) * 2);
    }
    
    /*
     * Draw text and border line for the cell row
     */
    private void drawRowCells(PdfTable table, Cell2[] arr, PDPageContentStream currentContentStream, 
    							int startX, int startY, int startTextY, int rowCount)
            throws IOException
    {
        drawRowCellsRange(table, arr, currentContentStream, startX, startY, startTextY, rowCount, 0, table.getColumnCount().intValue());
    }

    private void drawRowCellsRange(PdfTable table, Cell2[] arr, PDPageContentStream currentContentStream, 
    							int startX, int startY, int startTextY, int rowCount, int startCol, int colCount)
            throws IOException
    {
        drawRowGrid(table, currentContentStream, startX, startY, rowCount, null, startCol, colCount);

        int textStartX = startX + (int) table.getStartOffset() + (int) table.getMarginTop();
        drawCellText(arr, currentContentStream, textStartX, startTextY, table, startCol, colCount);
    }

    private void drawCellText(Cell2[] arr, PDPageContentStream currentContentStream, int textStartX,
                              int startTextY, PdfTable table, int startCol, int colCount)
            throws IOException
    {
        int tx = textStartX;
        for (int m = startCol; m < startCol + colCount; m++) {
            int ty = startTextY;
            
            if (arr[m] == null) arr[m] = new Cell2("");
            
            String[] multiLines = arr[m].getText().split("\n");
            
            if (arr[m].getColor() != null) {
            	currentContentStream.setNonStrokingColor(arr[m].getColor());
            }
            /*
            map the characters into visual order
             */
            int y = 1;
            for (String line : multiLines)
            {
            	line = bidiTransform.transform(line, (byte) 126, Order.LOGICAL, (byte) 0, Order.VISUAL, Mirroring.ON, 0);
            	currentContentStream.beginText();
            	currentContentStream.newLineAtOffset(tx, ty);
            	currentContentStream.showText(line==null?"":line);
            	currentContentStream.endText();
            	int gap = 0;
            	if (y == 1 && y == multiLines.length)
            	{
            		gap = (int) table.getPadding() - 1;
            	}
            	else
            	{
            		gap = (int) table.getPadding() - 2;
            	}
                y ++;
                ty -= gap;
            }
            tx += table.getColumns().get(m).getWidth();
            if (arr[m].getColor() != null) {
            	currentContentStream.setNonStrokingColor(textColor);
            }
        }
    }

    private String drawCellTextOverflow(Cell2[] arr, PDPageContentStream currentContentStream, float tableWidth,
                                        int textStartX, int startTextY, PdfTable table, String cellText, int rowCount,
                                        int startX, int startY) throws IOException {
        return drawCellTextOverflowColor(arr, currentContentStream, tableWidth, textStartX, startTextY, table, cellText, rowCount, startX, startY, null);
    }

    private String drawCellTextOverflowColor(Cell2[] arr, PDPageContentStream currentContentStream, float tableWidth,
                                             int textStartX, int startTextY, PdfTable table, String cellText, int rowCount,
                                             int startX, int startY, Color fillColor) throws IOException {
        drawRowBorders(table, currentContentStream, tableWidth, startX, startY, rowCount, fillColor, textStartX);

        int colIdx = arr.length - 1;
        int ty = startTextY;
        String[] multiLines = cellText.split("\n");
        if (arr[colIdx].getColor() != null) {
            currentContentStream.setNonStrokingColor(arr[colIdx].getColor());
        }
        int y = 1;
        int offset = 0;
        String remainder = "";
        for (String line : multiLines) {
            if (y > rowCount) {
                remainder = offset > 0 ? cellText.substring(offset) : cellText;
                break;
            }
            line = bidiTransform.transform(line, (byte) 126, Order.LOGICAL, (byte) 0, Order.VISUAL, Mirroring.ON, 0);
            currentContentStream.beginText();
            currentContentStream.newLineAtOffset(textStartX + table.getMarginTop(), ty);
            currentContentStream.showText(line == null ? "" : line);
            currentContentStream.endText();

            int gap;
            if (y == 1 && y == multiLines.length) {
                gap = (int) table.getPadding() - 1;
            } else {
                gap = (int) table.getPadding() - 2;
            }
            y++;
            ty -= gap;
            offset += line.length() + 1;
        }

        if (arr[colIdx].getColor() != null) {
            currentContentStream.setNonStrokingColor(textColor);
        }

        return remainder;
    }

    private void drawRowBorders(PdfTable table, PDPageContentStream currentContentStream, float tableWidth,
                                int startX, int startY, int rowCount, Color fillColor, int textStartX) throws IOException {
        int spannedHeight = getSpannedHeight((int) table.getPadding(), rowCount);
        if (fillColor != null) {
            currentContentStream.setNonStrokingColor(table.getBorderColor());
            currentContentStream.addRect(startX + table.getStartOffset(), startY - spannedHeight, tableWidth, spannedHeight);
            currentContentStream.fill();
            currentContentStream.setNonStrokingColor(textColor);
        }
        int y = startY;
        drawLine(currentContentStream, textStartX, y, startX + (int) table.getStartOffset() + (int) tableWidth, y);
        int y1 = startY - spannedHeight;
        int nexty = startX + (int) table.getStartOffset();
        for (int i = 0; i < table.getColumnCount().intValue() - 1; i++) {
            int index = i;
            if (index <= 1) {
                drawLine(currentContentStream, nexty, y, nexty, y1);
            }
            nexty = (int) (nexty + table.getColumns().get(i).getWidth());
        }
        drawLine(currentContentStream, nexty, y, nexty, y1);
    }
    
    /*
     * Draw the line of table/cell
     */
    private void drawRowGrid(PdfTable table, PDPageContentStream currentContentStream, 
			int startX, int startY, int rowCount, Color FillColor, int startCol, int colCount)
	throws IOException
	{
		int spannedHeight = getSpannedHeight((int) table.getPadding(), rowCount);
        float tableWidth = table.widthOf(startCol, colCount);
        if (FillColor != null)
        {
              currentContentStream.setNonStrokingColor(table.getBorderColor());
              currentContentStream.addRect(startX + table.getStartOffset(), startY - spannedHeight, tableWidth, spannedHeight);
              currentContentStream.fill();
              currentContentStream.setNonStrokingColor(textColor);
        }
        
        //draw horizontal lines
        int y = startY;
        int nexty = y;
        drawLine(currentContentStream, startX + (int) table.getStartOffset(), y, startX + (int) table.getStartOffset() + (int) tableWidth, nexty);
        y = startY - spannedHeight;
        nexty = y;
        startX += (int) table.getStartOffset();
        //draw vertical lines
        for (int i = startCol; i < startCol + colCount; i++)
        {
            drawLine(currentContentStream, startX, startY, startX, y);
            startX += (int) table.getColumns().get(i).getWidth();
        }
        drawLine(currentContentStream, startX, startY, startX, y);
	}
    
    /*
     * Draw the single line to the page
     */
    private void drawLine(PDPageContentStream currentContentStream, int startX, int startY, int endX, int endY)
    	throws IOException
    {
    	currentContentStream.moveTo(startX, startY);
        currentContentStream.lineTo(endX, endY);
        currentContentStream.stroke();
    }
    
    /*
     * Wrap the row
     */
    protected RowData wrapRow(PdfTable table, Cell2[] rowArr, PDType0Font font, char[] breakChars, int startCol, int colCount)
            throws IOException
    {
        int fontSize = (int) table.getRowSpacing();
        List<Column2> columnInfo = table.getColumns();
        Cell2[] cellInfo = new Cell2[rowArr.length];
        int rowCount = 1;
        for (int i = startCol; i < startCol + colCount; i++)
        {
        	int cellPadding = (int) table.getMarginTop();
        	int columnWidth = (int) columnInfo.get(i).getWidth();
            WrappedText info = wrapTextWithBreaks(fontSize, cellPadding, columnWidth, rowArr[i].getText(), font, breakChars);
            cellInfo[i] = new Cell2(info.getText(), rowArr[i].getColor());
            rowCount = Math.max(rowCount, info.getCount());
        }
        return new RowData(cellInfo, rowCount);
    }
    
    public int getCurrentY()
    {
    	return currentY;
    }
    
    /**
     * Get file name of i-th file part, server use .tmp
     */
	private static File getPartFile(File outputFile, int partId, boolean server) {
		String filePath = "";
		if (partId == 1) {
			filePath = outputFile.getAbsolutePath();
		} else {
			// generate partial PDF filename such as myAbc_2.pdf
			String[] parts = outputFile.getName().split("\\.(?=[^\\.]+$)");
			filePath = outputFile.getParent() + File.separator + parts[0] + "_" + partId + "." + parts[1];
		}
		if (server) filePath += ".tmp";
		return new File(filePath);
	}
	
    private void savePart(boolean isNewFile) throws IOException {

    	document.save(getPartFile(outputFile, fileCount, true));
        document.close();
        if (isNewFile) {
        	initDocument();
           	fileCount++;
        }
    }

    /*
     * Finish the document
     */
    public void finish() throws IOException {

        if (contentStream != null) 
        {
	        contentStream.close();
        }
        savePart(false);
        document.close();
        if(sourceDocument != null) sourceDocument.close();
        renamePartFiles();
        if (fileCount > 1) {
        }
    }

    /**
     * Rename tmp filenames to real filename
     */
	private void renamePartFiles() {
    	for (int fileNum = fileCount; fileNum >= 1; fileNum--) {
			FileUtil.renameTo(getPartFile(outputFile, fileNum, true), getPartFile(outputFile, fileNum, false));
    	}
    }
    
    /**
     * Write all PDF part files to the given stream
     */
    public static void exportPdf(File outputFile, OutputStream os, String iid) throws IOException
    {
    	if (outputFile.getName().split("\\.(?=[^\\.]+$)").length < 2) return;
    	// get all PDF files
    	File partFile;
    	Map fileListIn = new LinkedHashMap();

    	int fileNum = 1;
    	while (FileUtil.exists((partFile = getPartFile(outputFile, fileNum, false)))) {
        	String subIid = partFile.getName();
    		if (iid != null && !"".equals(iid)) {
    			subIid = (fileNum==1)?iid+".pdf":iid+"_"+fileNum+".pdf";
    		}
    		fileListIn.put(subIid, partFile);
    		fileNum++;
    	}
    	// copy pdffiles to stream
    	FolderSync folderSync = new FolderSync(0);
        boolean isMissingFileAllowed = true;
        byte[] buffer = BufferPool.SINGLETON.allocByteArray(32 * 1024);
        try {
            InputStream is = folderSync.openStream(fileListIn, isMissingFileAllowed, Thread.currentThread().getThreadGroup());
            try {
            	int len;
            	while ((len = is.read(buffer)) != -1) {
            		os.write(buffer, 0, len);
            	}
            } finally {
            	is.close();
            }
        } finally {
            BufferPool.SINGLETON.recycle(buffer);
        }
    }
}
