/*
 * Content disposition whose header text lists only the type, name and filename, omitting the date
 * and size fields.
 */
package com.ixdaria.sharepoint;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;

public class FormDataDisposition extends FormDataContentDisposition {

	/**
	 * Copies every field of the given disposition into the superclass.
	 */
	public FormDataDisposition(FormDataContentDisposition disposition) {
		super(disposition.getType(), disposition.getName(), disposition.getFileName(), disposition.getCreationDate(), disposition.getModificationDate(), disposition.getReadDate(), disposition.getSize());
	}

	/**
	 * Builds the header text that Jersey's disposition toString returns.
	 */
	protected StringBuilder toStringBuffer()
	{
		StringBuilder b = new StringBuilder();

		b.append(getType());

		b.append("; name=\"").append(getName()).append("\"");

		b.append("; filename=\"").append(getFileName()).append("\"");

		return b;
	}

}
