// Written for this build (in no file): the client's custom.xml that the branding pages (UpdateBranding,
// DownloadFile) build from the OBM/ACB custom settings. Its elements and attribute names are the ones the
// built client reader takes (sharepoint.ConfigSaxHandler, root <custom> as in CustomInfoTest):
// <backup-server protocol hostname port/> and <GUI hide-.../> flags written as "true"/"false".
// Language codes are the IConstant.SupportedLanguages abbreviations in the reader's spelling.
package com.ixdaria.cbs.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomXmlWriter
{
	private String backupProtocol;
	private String backupServer;
	private String backupPort;
	/** GUI attribute -> flag, in the order set. */
	private final Map<String, Boolean> guiFlags = new LinkedHashMap<>();

	public CustomXmlWriter()
	{
	}

	public void setBackupProtocol(String backupProtocol)
	{
		this.backupProtocol = backupProtocol;
	}

	public void setBackupServer(String backupServer)
	{
		this.backupServer = backupServer;
	}

	public void setBackupPort(String backupPort)
	{
		this.backupPort = backupPort;
	}

	public void setHideBackupServerURL(boolean hide)
	{
		setGuiFlag("hide-server-url", hide);
	}

	public void setHideLanguageList(boolean hide)
	{
		setGuiFlag("hide-select-language-list", hide);
	}

	public void setHideFreeTrialOption(boolean hide)
	{
		setGuiFlag("hide-free-trial", hide);
	}

	public void setHideSavePwOption(boolean hide)
	{
		setGuiFlag("hide-save-password", hide);
	}

	public void setDisableEnglish(boolean disable)
	{
		setGuiFlag("hide-language-en", disable);
	}

	public void setDisableCatalan(boolean disable)
	{
		setGuiFlag("hide-language-ca", disable);
	}

	public void setDisableDanish(boolean disable)
	{
		setGuiFlag("hide-language-da", disable);
	}

	public void setDisableDutch(boolean disable)
	{
		setGuiFlag("hide-language-nl", disable);
	}

	public void setDisableGerman(boolean disable)
	{
		setGuiFlag("hide-language-de", disable);
	}

	public void setDisableGreek(boolean disable)
	{
		setGuiFlag("hide-language-el", disable);
	}

	public void setDisableBasque(boolean disable)
	{
		setGuiFlag("hide-language-eu", disable);
	}

	public void setDisableFrench(boolean disable)
	{
		setGuiFlag("hide-language-fr", disable);
	}

	public void setDisableHebrew(boolean disable)
	{
		setGuiFlag("hide-language-iw", disable);
	}

	public void setDisableHungarian(boolean disable)
	{
		setGuiFlag("hide-language-hu", disable);
	}

	public void setDisableJapanese(boolean disable)
	{
		setGuiFlag("hide-language-ja", disable);
	}

	public void setDisableKorean(boolean disable)
	{
		setGuiFlag("hide-language-ko", disable);
	}

	public void setDisableLithuanian(boolean disable)
	{
		setGuiFlag("hide-language-lt", disable);
	}

	public void setDisableNorwegian(boolean disable)
	{
		setGuiFlag("hide-language-no", disable);
	}

	public void setDisablePortuguesePt(boolean disable)
	{
		setGuiFlag("hide-language-pt_PT", disable);
	}

	public void setDisableSpanish(boolean disable)
	{
		setGuiFlag("hide-language-es", disable);
	}

	public void setDisableSwedish(boolean disable)
	{
		setGuiFlag("hide-language-sv", disable);
	}

	public void setDisableTurkish(boolean disable)
	{
		setGuiFlag("hide-language-tr", disable);
	}

	public void setDisableSimplifiedChinese(boolean disable)
	{
		setGuiFlag("hide-language-zh_cn", disable);
	}

	public void setDisableTraditionalChinese(boolean disable)
	{
		setGuiFlag("hide-language-zh_tw", disable);
	}

	public void setDisableArabic(boolean disable)
	{
		setGuiFlag("hide-language-ar", disable);
	}

	public void setDisableBulgarian(boolean disable)
	{
		setGuiFlag("hide-language-bg", disable);
	}

	public void setDisableCzech(boolean disable)
	{
		setGuiFlag("hide-language-cs", disable);
	}

	public void setDisableFinnish(boolean disable)
	{
		setGuiFlag("hide-language-fi", disable);
	}

	public void setDisableIndonesian(boolean disable)
	{
		setGuiFlag("hide-language-in", disable);
	}

	public void setDisableIcelandic(boolean disable)
	{
		setGuiFlag("hide-language-is", disable);
	}

	public void setDisableItalian(boolean disable)
	{
		setGuiFlag("hide-language-it", disable);
	}

	public void setDisableRomanian(boolean disable)
	{
		setGuiFlag("hide-language-ro", disable);
	}

	public void setDisablePortugueseBr(boolean disable)
	{
		setGuiFlag("hide-language-pt_BR", disable);
	}

	public void setDisablePolish(boolean disable)
	{
		setGuiFlag("hide-language-pl", disable);
	}

	public void setDisableRussian(boolean disable)
	{
		setGuiFlag("hide-language-ru", disable);
	}

	public void setDisableSlovenian(boolean disable)
	{
		setGuiFlag("hide-language-sl", disable);
	}

	public void setDisableThai(boolean disable)
	{
		setGuiFlag("hide-language-th_th", disable);
	}

	public void setDisableUkrainian(boolean disable)
	{
		setGuiFlag("hide-language-uk", disable);
	}

	public void setDisableVietnamese(boolean disable)
	{
		setGuiFlag("hide-language-vi", disable);
	}

	private void setGuiFlag(String attribute, boolean value)
	{
		guiFlags.put(attribute, value);
	}

	/** Writes the custom.xml document (UTF-8). */
	public void write(OutputStream out) throws IOException
	{
		Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<custom>\n");
		w.write("  <backup-server");
		writeAttribute(w, "protocol", backupProtocol);
		writeAttribute(w, "hostname", backupServer);
		writeAttribute(w, "port", backupPort);
		w.write("/>\n  <GUI");
		for (Map.Entry<String, Boolean> e : guiFlags.entrySet())
			writeAttribute(w, e.getKey(), String.valueOf(e.getValue()));
		w.write("/>\n</custom>\n");
		w.flush();
	}

	/** The custom.xml document as bytes (the zip entry / stored custom file). */
	public byte[] toByteArray()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
		try
		{
			write(baos);
		}
		catch (IOException e)
		{
			// a ByteArrayOutputStream does not fail
			throw new IllegalStateException(e);
		}
		return baos.toByteArray();
	}

	/** An attribute with no value is left out (the reader keeps its default). */
	private static void writeAttribute(Writer w, String name, String value) throws IOException
	{
		if (value == null)
			return;
		w.write(' ');
		w.write(name);
		w.write("=\"");
		w.write(escape(value));
		w.write('"');
	}

	private static String escape(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray())
		{
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
