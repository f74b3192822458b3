/*
 * Holds a server message's type, heading and content, and converts it to and from a message
 * element whose children are heading and then content.
 */
package com.ixdaria.autoupdate;

import org.jdom.Element;

/**
 * AutoUpdate server message element
 */
public class UpdateMessage implements XmlConvertible {
	private String type = "";
	private String heading = "";
	private String content = "";

	public UpdateMessage() {

	}

	public String getType() {
		return this.type;
	}

	public String getContent() {
		return this.content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The type attribute is required: without it a TimeoutException2 is raised and passed on
	 * unwrapped. A missing heading or content becomes an empty string, and present ones are
	 * trimmed.
	 */
	public void fromElement(Element message) {
		try {
			this.type = message.getAttributeValue("type");
			if (this.type == null) throw new TimeoutException2("Server Message type is not set in <type>");

			this.heading = message.getChildTextTrim("heading");
			if (this.heading == null) this.heading = "";

			this.content = message.getChildTextTrim("content");
			if (this.content == null) this.content = "";
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public Element toElement() {
		return buildXml(true);
	}

	/**
	 * full is ignored; both children are written even when empty.
	 */
	public Element buildXml(boolean full) {
		Element message = new Element("message");

		message.setAttribute("type", this.type);

		Element heading = new Element("heading");
		heading.setText(this.heading);

		Element content = new Element("content");
		content.setText(this.content);

		int index = 0;
		message.addContent(index++, heading);
		message.addContent(index++, content);

		return message;
	}

	// rethrows any throwable, including checked ones, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates as it is.
		// The method never returns, and callers write throw only to satisfy the compiler's flow
		// analysis.
		throw (T) thrown;
	}

}
