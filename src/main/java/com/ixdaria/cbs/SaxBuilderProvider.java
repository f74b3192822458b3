/*
 * Picks a SAX parser implementation by class name, trying the JDK-internal Xerces first and the
 * standalone Xerces second, and hands subclasses a JDOM SAXBuilder for it. The builder is static,
 * so every construction re-runs the lookup and overwrites the one instance all subclasses share.
 */
package com.ixdaria.cbs;

import org.jdom.input.SAXBuilder;

public class SaxBuilderProvider {
	private static SAXBuilder saxBuilder;

	protected SaxBuilderProvider() {
		initSaxBuilder();
	}

	private boolean isClassAvailable(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	private void initSaxBuilder() {
		if (isClassAvailable("com.sun.org.apache.xerces.internal.parsers.SAXParser")) {
			saxBuilder = new SAXBuilder("com.sun.org.apache.xerces.internal.parsers.SAXParser");
		} else if (isClassAvailable("org.apache.xerces.parsers.SAXParser")) {
			saxBuilder = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
		}
	}

	/** True when a SAX parser class was found (getSaxBuilder then returns it). */
	public boolean hasSaxBuilder() {
		return saxBuilder != null;
	}

	protected SAXBuilder getSaxBuilder() throws ClassNotFoundException {
		if (saxBuilder == null) {
			throw new ClassNotFoundException("Failed to found suitable SAXParser class");
		}

		return saxBuilder;
	}
}
