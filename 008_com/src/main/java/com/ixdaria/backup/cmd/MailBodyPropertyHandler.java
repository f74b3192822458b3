/*
 * Sets a BackupFile's preview from a mail body that the FTS parser reports. addProperty tries the
 * HTML body tag first, then the plain body tag. The matched body is turned into text, stored as
 * the preview cut to 4096 characters, and the preview is marked done. HTML bodies are decoded with
 * the charset named in their first 4096 bytes, or with the value's own charset when none is named,
 * and their text comes from Jericho's TextExtractor. Every other property returns false, and the
 * recipient, attachment and end callbacks do nothing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.pval.PvalBinary;
import com.ixdaria.afc.microsoft.exchange.protocol.property.pval.PvalString;
import com.ixdaria.afc.microsoft.fts.FTSParser;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import lombok.SneakyThrows;
import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;
import net.htmlparser.jericho.TextExtractor;

public class MailBodyPropertyHandler
	implements FTSParser.IPropertyHandle
{
	private BackupFile bf = null;
	private boolean previewDone = false;

	/**
	 * With a null file the preview counts as done from the start.
	 */
	public MailBodyPropertyHandler(BackupFile bf)
	{
		if (bf == null)
		{
			setPreviewDone(true);
		}
		this.bf = bf;
	}

	/**
	 * Returns true only when the property was the HTML or the plain body tag and was consumed as
	 * the preview.
	 */
	@Override
	public boolean addProperty(Property property) throws Exception
	{
		if (handleHtmlBody(property))
		{
			return true;
		}

		if (handlePlainBody(property))
		{
			return true;
		}

		return false;
	}

	@SneakyThrows
	private boolean handleHtmlBody(Property property)
	{
		if (property instanceof StandardProperty && PropertyConstants.HTML_BODY.isEqual(((StandardProperty) property).getTag())) // html
		{
			PropertyValue value = property.getValue();
			if (!(value instanceof PvalBinary))
			{
				throw new Exception("Un-expected mail html body format: " + value.getClass().getSimpleName() + ".");
			}
			BufferedInputStream bis = new BufferedInputStream(((PvalBinary)value).getInputStream());
			Reader reader = null;
			String encoding = ((PvalBinary) value).getStringCharset();
			try
			{
				byte[] b = new byte[4096];
				// The first 4096 bytes are only sniffed for a charset; the mark and the later
				// reset rewind the stream so the reader still gets the whole body from its start.
				bis.mark(0);
				int totalByteRead = bis.read(b, 0, b.length);
				if (totalByteRead != -1)
				{
					String doc = new String(b, ((PvalBinary) value).getStringCharset());
					if (doc.contains("charset="))
					{
						// The last "charset=" in the sniffed text wins. Example:
						// content="text/html; charset=utf-8"> leaves utf-8"> after the marker, and
						// cutting at the quote gives utf-8.
						int byteIndex = doc.lastIndexOf("charset=");
						if (byteIndex >-1)
						{
							encoding = doc.substring(byteIndex + "charset=".length());
						}
						// The value may be quoted, as in <meta charset="...">
						if (encoding.startsWith("\""))
						{
							encoding = encoding.substring(1);
						}
						byteIndex = encoding.indexOf("\"");
						if (byteIndex >-1)
						{
							encoding = encoding.substring(0, byteIndex);
						}
						byteIndex = encoding.indexOf(";");
						if (byteIndex >-1)
						{
							encoding = encoding.substring(0, byteIndex);
						}
						// An unquoted value ends at whitespace, '/' or the closing '>'.
						encoding = encoding.split("[\\s>/]", 2)[0];
					}
				}
				bis.reset();
				reader = new InputStreamReader(bis, encoding);
				Source source = new Source(reader);
				// Attributes are kept in the extracted text, so img alt text shows in the preview,
				// while meta content values are left out.
				TextExtractor extractor = new TextExtractor(source, 4096)
				{
					@Override
					public boolean includeAttribute(StartTag startTag, Attribute attribute)
					{
						if ("img".equals(startTag.getName()) && "alt".equals(attribute.getName()))
						{
							return true;
						}

						if ("meta".equals(startTag.getName()) && "content".equals(attribute.getName()))
						{ // Skip the content attribute of meta tags.
							return false;
						}

						return super.includeAttribute(startTag, attribute);
					}
				}.setIncludeAttributes(true);
				setPreviewText(extractor.toString());
			}
			finally
			{
				if (reader != null) reader.close();
				if (bis != null) bis.close();
			}
			return true;
		}

		return false;
	}

	/**
	 * The plain body must be a PvalString, otherwise the exception names the actual value type.
	 */
	private boolean handlePlainBody(Property property) throws Exception
	{
		if (property instanceof StandardProperty && PropertyConstants.BODY.isEqual(((StandardProperty) property).getTag())) // plain text
		{
			PropertyValue value = property.getValue();
			if (!(value instanceof PvalString))
			{
				throw new Exception("Un-expected mail body format: " + value.getClass().getSimpleName() + ".");
			}
			setPreviewText(((PvalString)value).getValue());
			return true;
		}

		return false;
	}

	private void setPreviewText(String previewText)
	{
		// Example: a 5000-character text is stored as its first 4096 characters; a null text is
		// stored as null.
		bf.setPreview(previewText != null && previewText.length() > 4096 ? previewText.substring(0, 4096) : previewText);
		setPreviewDone(true);
	}

	@Override
	public boolean isInterrupted()
	{
		// Returns false, so this handler never asks the parser to stop.
		return false;
	}

	@Override
	public void startRecipient()
	{
	}

	@Override
	public void endRecipient()
	{
	}

	@Override
	public void startAttachment()
	{
	}

	@Override
	public void endAttachment()
	{
	}

	@Override
	public void noMoreProperties()
	{
	}

	public boolean isPreviewDone()
	{
		return previewDone;
	}

	public void setPreviewDone(boolean previewDone)
	{
		this.previewDone = previewDone;
	}
}
