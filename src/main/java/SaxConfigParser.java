/*
 * Reads a configuration file with a SAX parser, using this object, inherited from InitFile2, as
 * the event handler, with external general and parameter entities switched off. loadFile opens the
 * file from getFile with a FileReader, so the default charset applies.
 */
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SaxConfigParser extends com.ixdaria.ars.InitFile2 {

	public SaxConfigParser(MigrateV6 migrator, File configFile) {
		super(configFile, null);
	}

	@Override
	protected void loadFile() throws IOException, ParserConfigurationException, SAXException {

		InputStreamReader isr = new FileReader(getFile());
		InputSource source = new InputSource(isr);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// do not resolve external entities while reading the config
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		// Passing this as the handler sends every parse event to the handler methods inherited
		// from InitFile2.
		parser.parse(source, this);
	}

}
