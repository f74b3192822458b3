package com.ixdaria.obx.core.restore.file;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of DownloadFileSetTree.loadXml: reads the restore file-list document into
 * DownloadFileSets, one per entry name, and adds each finished set to the target tree.
 * The elements of one set are read by DownloadFileSetXmlHandler (the handler a single
 * DownloadFileSet parses its own list with), so both read the F, D, ERROR and INFO elements
 * the same way. Consecutive F or D elements with the same N attribute are versions of one
 * entry and go into one set, as DownloadFileSetXmlHandler groups them by lastSetName.
 * The owner tree gives the restore command and keeps the last XML dir and file read, which
 * loadXml appends to a parse error.
 */
class RestoreFileTask2 extends DefaultHandler {
	final DownloadFileSetTree owner;
	final DownloadFileSetTree target;

	/**
	 * The parse state DownloadFileSetXmlHandler keeps on its owner set: the restore command (stop
	 * check, INFO reports) and the last entry names it read.
	 */
	private final DownloadFileSet parseState = new DownloadFileSet();
	/** One handler for the whole document; its currentFileSet moves to each new set. */
	private final DownloadFileSetXmlHandler setHandler;

	/** The set being filled, null before the first entry and after endDocument. */
	private DownloadFileSet currentSet = null;
	/** The N attribute (as written, encoded or not) of the entries in currentSet. */
	private String currentRawName = null;

	public RestoreFileTask2(DownloadFileSetTree owner, DownloadFileSetTree target) {
		this.owner = owner;
		this.target = target;
		parseState.command = owner.command;
		setHandler = new DownloadFileSetXmlHandler(parseState, null);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException {
		String eName = "".equals(localName) ? qName : localName;

		if ("F".equals(eName) || "D".equals(eName)) {
			String rawName = attr == null ? null : attr.getValue("N");

			// A new name closes the set of the previous entry.
			if (currentSet == null || rawName == null || !rawName.equals(currentRawName)) {
				flushSet();
				currentSet = new DownloadFileSet();
				currentSet.command = owner.command;
				setHandler.currentFileSet = currentSet;
				currentRawName = rawName;
				// The handler fills a set's header when the name differs from the last one it read.
				parseState.lastSetName = null;
			}

			setHandler.startElement(uri, localName, qName, attr);

			// The decoded name of the entry just read, for loadXml's error message.
			String name = parseState.lastSetName != null ? parseState.lastSetName : parseState.lastFileName;
			if ("D".equals(eName)) {
				owner.lastXmlDir = name;
			} else {
				owner.lastXmlFile = name;
			}
			owner.log("[RestoreFileTask2] " + eName + " " + name);
			return;
		}

		// ROOT, ERROR and INFO (and the restore's stop check) are read as a single set reads them.
		setHandler.startElement(uri, localName, qName, attr);
	}

	@Override
	public void endDocument() throws SAXException {
		flushSet();
	}

	private void flushSet() {
		if (currentSet != null && currentSet.isInit()) {
			target.addFileSet(currentSet);
		}
		currentSet = null;
		currentRawName = null;
	}
}
