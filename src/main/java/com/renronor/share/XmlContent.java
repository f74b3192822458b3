package com.renronor.share;

/**
 * Structure that save xml to get xml object in raw mode
 * like original
 */
public class XmlContent extends FieldType2 {
	private String content;

	public XmlContent() {
	}

	XmlContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
