package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.List;

/**
 * Root key of the branded client's lookandfeel.xml (IConstant.FileType.LOOK_AND_FEEL_XML): the panel
 * colours (PanelKey) and the section colours (SectionKey), each found by its class among the sub keys
 * (written for this build in the form of the built SectionKey; LookAndFeelXmlWriter writes it).
 */
public class LookAndFeelXml
	extends Key
{
	public LookAndFeelXml()
	{
		super("com.ixdaria.obx.ui.lookandfeel.LookAndFeelXml");
	}

	public PanelKey getPanelKey()
	{
		List list = getSubKeys(PanelKey.class);
		return !list.isEmpty() ? (PanelKey)list.get(0) : new PanelKey();
	}

	public void setPanelKey(PanelKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public SectionKey getSectionKey()
	{
		List list = getSubKeys(SectionKey.class);
		return !list.isEmpty() ? (SectionKey)list.get(0) : new SectionKey();
	}

	public void setSectionKey(SectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public String toString()
	{
		return "Look And Feel: Panel Key = [" + toString(getPanelKey()) + "], Section Key = [" + toString(getSectionKey()) + "]";
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof LookAndFeelXml)) return false;
		LookAndFeelXml keyObj = (LookAndFeelXml)obj;

		if(!Key.isEqual(getPanelKey(), keyObj.getPanelKey())) return false;
		if(!Key.isEqual(getSectionKey(), keyObj.getSectionKey())) return false;

		return true;
	}

	public LookAndFeelXml clone()
	{
		return (LookAndFeelXml)clone(new LookAndFeelXml());
	}

	public LookAndFeelXml copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof LookAndFeelXml)) throw new IllegalArgumentException("[LookAndFeelXml.copy] Incompatible type, LookAndFeelXml object is required.");

		return (LookAndFeelXml)super.copy(key);
	}
}
