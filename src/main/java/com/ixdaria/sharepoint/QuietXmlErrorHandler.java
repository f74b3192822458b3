package com.ixdaria.sharepoint;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * "Quiet" error handler for the XML processing. This will ignore fatal errors,
 * and simply rethrow non-fatal errors.
 */
final class QuietXmlErrorHandler implements ErrorHandler
{
	/**
	 * fatalError implementation (no-op).
	 */
	@Override
	public void fatalError(SAXParseException e) { }

	/*
	 * error implementation (rethrow).
	 */
	@Override
	public void error(SAXParseException e) throws SAXParseException
	{
		// Recoverable errors abort parsing, fatal errors are ignored and warnings are only
		// printed.
		throw e;
	}

	@Override
	public void warning(SAXParseException e)
	{
		System.out.println("   "+ e.getMessage());
	}
}
