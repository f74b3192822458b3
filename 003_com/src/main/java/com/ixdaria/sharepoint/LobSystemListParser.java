/*
 * XmlPathExtractor callback used by fetchLobSystems. Every section passed to onExtracted is parsed
 * into a PropertyBag with a ResponseParser built from the same element path, wrapped in a
 * LobSystemMetadata that has no instance yet, and appended to the shared list.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

class LobSystemListParser extends XmlPathExtractor {
	final ServiceOption context;
	final String[] names;
	final List results;

	LobSystemListParser(ServiceOption context, String[] path, List results) {
		super();
		this.context = context;
		this.names = path;
		this.results = results;
	}

	@Override
	protected void onExtracted(String section) throws IOException, XMLStreamException {
		LobSystemMetadata lobSystem = new LobSystemMetadata();
		PropertyBag lobSystemProps = new PropertyBag();
		lobSystemProps.parse(new ResponseParser(context.getSerializeOption(), names), section);
		lobSystem.setProps(lobSystemProps);
		results.add(lobSystem);
	}
}
