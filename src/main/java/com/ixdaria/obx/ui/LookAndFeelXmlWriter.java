package com.ixdaria.obx.ui;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obx.ui.lookandfeel.LookAndFeelXml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Writes a lookandfeel.xml (written for this build): the LookAndFeelXml key as the one root key of a
 * cxp Setting document, the form every cxp settings file takes (Setting.write).
 */
public class LookAndFeelXmlWriter
{
	private LookAndFeelXmlWriter()
	{
	}

	public static void write(OutputStream out, LookAndFeelXml lookAndFeel) throws IOException
	{
		Setting setting = new Setting();
		ArrayList<IKey> keys = new ArrayList<>();
		keys.add(lookAndFeel);
		setting.setKeys(keys);
		setting.write(out);
	}
}
