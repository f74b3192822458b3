/*
 * Reads a servlet Context XML document, adds the attributes and elements it lacks, and writes it
 * back, tracking whether anything changed. loadContext parses with the parser from the inherited
 * provider and keeps the result in the document field, which save and writeDocument then
 * serialize. save falls back to a built-in default document when nothing was loaded. The modified
 * flag is raised by loadContext when it adds defaults and cleared by writeDocument.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ContextXmlEditor extends SaxBuilderProvider {
	private boolean modified = false;
	private Document document;

	/**
	 * A null or missing file fails as FileNotFoundException and a missing parser as
	 * ClassNotFoundException, both passed on unchecked through rethrow. A root not named Context
	 * is kept in the field but left untouched.
	 */
	public void loadContext(File contextFile) {
		try {
			if (contextFile == null || !contextFile.exists()) {
				throw new FileNotFoundException("Given File does not exist");
			}

			SAXBuilder builder = getSaxBuilder();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(contextFile.getAbsoluteFile());
				document = builder.build(fis);
				Element contextElement = document.getRootElement();
				if ("Context".equals(contextElement.getName())) {
					if (contextElement.getAttribute("allowCasualMultipartParsing") == null) {
						contextElement.setAttribute("allowCasualMultipartParsing", "true");
						modified = true;
					}

					// A Resources element created here goes first under Context; it sets no flag
					// itself because its missing cacheMaxSize then does.
					Element resourceElement = contextElement.getChild("Resources");
					if (resourceElement == null) {
						resourceElement = new Element("Resources");
						contextElement.addContent(0, resourceElement);
					}

					if (resourceElement.getAttribute("cacheMaxSize") == null) {
						resourceElement.setAttribute("cacheMaxSize", "20480");
						modified = true;
					}

					// The two websocket Parameter elements are appended only when allowLinking was
					// absent, so a file that already has allowLinking gets no parameters added.
					if (resourceElement.getAttribute("allowLinking") == null) {
						resourceElement.setAttribute("allowLinking", "true");

						Element param1 = new Element("Parameter");
						param1.setAttribute("name", "org.apache.tomcat.websocket.textBufferSize");
						param1.setAttribute("value", "65536");
						contextElement.addContent(param1);

						Element param2 = new Element("Parameter");
						param2.setAttribute("name", "org.apache.tomcat.websocket.binaryBufferSize");
						param2.setAttribute("value", "65536");
						contextElement.addContent(param2);
						modified = true;
					}
				}
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void save(File contextFile) throws IOException {

		// Without a prior loadContext the built-in default is written, and it stays in the field
		// afterwards.
		if (document == null) {
			document = createDefaultDocument();
		}

		FileOutputStream fos = new FileOutputStream(contextFile);
		try {
			if (contextFile.createNewFile()) {
				fos.flush();
			}
			writeDocument(fos);
		} catch (IOException e) {
			// An IOException from the write, which writeDocument passes on through rethrow, is
			// replaced here by one naming the absolute path.
			throw new IOException("Unable to open " + contextFile.getAbsolutePath() + "\nPlease check again the file path");
		} finally {
			fos.close();
		}
	}

	public void writeDocument(OutputStream out) {
		try {
			Format format = Format.getPrettyFormat();
			format.setEncoding("utf-8");
			format.setLineSeparator(System.getProperty("line.separator"));
			XMLOutputter outputter = new XMLOutputter(format);
			outputter.output(document, out);
			// Cleared only after output returns, so a failed write leaves the flag as it was.
			modified = false;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * 返回文件数据是否有改变,如果原来的文档不存在,那么始终返回true。
	 */
	public boolean isModified() {
		return document == null ? true : modified;
	}

	/**
	 * Builds the document used when none was loaded: the same defaults loadContext adds, plus a
	 * WatchedResource element.
	 */
	private Document createDefaultDocument() {
		Document document = new Document();

		Element contextElement = new Element("Context");
		contextElement.setAttribute("allowCasualMultipartParsing", "true");
		document.setRootElement(contextElement);

		Element resourcesElement = new Element("Resources");
		resourcesElement.setAttribute("cacheMaxSize", "20480");
		resourcesElement.setAttribute("allowLinking", "true");
		contextElement.addContent(resourcesElement);

		Element param1 = new Element("Parameter");
		param1.setAttribute("name", "org.apache.tomcat.websocket.textBufferSize");
		param1.setAttribute("value", "65536");
		contextElement.addContent(param1);

		Element param2 = new Element("Parameter");
		param2.setAttribute("name", "org.apache.tomcat.websocket.binaryBufferSize");
		param2.setAttribute("value", "65536");
		contextElement.addContent(param2);

		Element watchedResource = new Element("WatchedResource");
		watchedResource.addContent("WEB-INF/web.xml");
		contextElement.addContent(watchedResource);

		return document;
	}

	/* Rethrows checked exceptions without declaring them */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the erased cast lets a checked
		// Throwable pass undeclared; since this never returns, callers write throw rethrow(t) only
		// to end the flow for the compiler.
		throw (T) thrown;
	}
}
