import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler of the obs.xml parse in ExtractBackupFileHeaders.readConfigFile (in no file;
 * written as the v7 server's own obs.xml parse handles it, cbs.InitFile2.parseXml): errors, fatal
 * errors and warnings alike abort the parse, so a damaged obs.xml is reported as "Failed to read".
 */
public class ExtractBackupFileHeadersClosure implements ErrorHandler
{
	public void error(SAXParseException exception) throws SAXException
	{
		throw exception;
	}

	public void fatalError(SAXParseException exception) throws SAXException
	{
		throw exception;
	}

	public void warning(SAXParseException exception) throws SAXException
	{
		throw exception;
	}
}
