/*
 * Builds a WorkspaceHelper from the response body using the inherited context. getValue returns
 * null until parse gets a non-null stream.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class WorkspaceLoader extends BaseResponse {

	private WorkspaceHelper value;

	public WorkspaceLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		// A null stream returns early and keeps any earlier value.
		if (in == null) {
			return;
		}

		this.value = new WorkspaceHelper();

		this.value.load(context, in);
	}

	public WorkspaceHelper getValue() {
		return this.value;
	}
}
