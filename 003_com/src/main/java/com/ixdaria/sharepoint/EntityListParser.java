/*
 * XmlPathExtractor callback used by fetchEntities. Every section passed to onExtracted is parsed
 * into EntityProperties with a ResponseParser built from the same element path, wrapped in an
 * EntityMetadata and appended to the shared list; the caller attaches the LOB system afterwards.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

class EntityListParser extends XmlPathExtractor {
	final ServiceOption context;
	final String[] names;
	final List results;

	EntityListParser(ServiceOption context, String[] path, List results) {
		super();
		this.context = context;
		this.names = path;
		this.results = results;
	}

	@Override
	protected void onExtracted(String section) throws IOException, XMLStreamException {
		EntityMetadata entity = new EntityMetadata();
		EntityProperties entityProps = new EntityProperties();
		entityProps.parse(new ResponseParser(context.getSerializeOption(), names), section);
		entity.setProps(entityProps);
		results.add(entity);
	}
}
