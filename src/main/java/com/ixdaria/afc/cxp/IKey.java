/*
 * Declares one node of the settings tree: a named key that holds ordered sub-keys, typed values
 * and attributes, along with content text, a priority, and read-only and allow-multiple flags.
 * Setting keeps its root keys as IKey. It follows a slash-separated path by comparing getKeyName
 * with each part of the path and collecting the matches. The collection stops after the first
 * match whose isAllowMultiple returns false. Setting's typed getters call getValue and then check
 * the concrete Value subclass, while its setters forward to the updateValue and
 * updateMultiStringValue overloads. A key can be written either into a JDOM element or to a Writer
 * with an indentation depth.
 */
package com.ixdaria.afc.cxp;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import org.jdom.Element;

/**
 * Extends the raw Comparable, so implementations compare against any Object through
 * compareTo(Object), with no generic type check.
 */
public interface IKey extends Comparable
{

	public String getKeyName();

	public boolean isInheritParentAttribs();

	public String getContent();

	public void setContent(String strContent);

	/**
	 * Setting's name lookup reads this: a false result ends the scan at that key, so later
	 * siblings with the same name are never returned.
	 */
	public boolean isAllowMultiple();

	public boolean isReadOnly();

	public void setReadOnly(boolean readOnly);

	public int getPriority();

	public void setPriority(int level);

	public void addSubKeys(List<? extends IKey> keyList);

	public void addSubKeys(List<? extends IKey> keyList, boolean bIsReadOnly);

	public void addSubKey(IKey key, boolean bIsReadOnly);

	public void addSubKey(IKey key);

	public void addSubKey(int iIndex, IKey key);

	public void addSubKey(int iIndex, IKey key, boolean bIsReadOnly);

	public void addSubKey(IKey key, boolean bIsReadOnly, boolean bUpdate);

	public boolean replaceSubKey(IKey targetKey, IKey replaceKey);

	public void setSubKey(IKey key);

	public void setSubKey(IKey key, String sMatchBy);

	public void setSubKeys(List<? extends IKey> keyList, String strMatchBy);

	public void setSubKeys(List<? extends IKey> keyList, Class<? extends IKey> classKeyType, boolean bAllowSubKeys);

	public void replaceAllSubKeys(List<? extends IKey> list);

	public void replaceAllValues(List<? extends Value> list);

	public void replaceAllAttributes(List<? extends Attribute> list);

	public List<? extends IKey> getSubKeys();

	public <T extends IKey> List<T> getSubKeys(Class<T> cFilter, boolean bInclusive);

	public int getSubKeySize();

	public IKey removeSubKeys(IKey key);

	public <T extends IKey> List<T> removeSubKeys(Class<T> cFilter, boolean bInclusive);

	public void removeAllSubKeys();

	public void addValue(Value value);

	public void addValue(Value value, boolean bIsReadOnly);

	public void addValue(Value value, boolean bIsReadOnly, boolean bUpdate);

	/**
	 * Setting's typed getters throw InvalidValueExpt when the result is not the expected Value
	 * subclass, while its path search treats a value that is not a LongValue as a non-match and
	 * moves on.
	 */
	public Value getValue(String strValueName);

	public List<Value> getValues();

	public int getValueSize();

	public Value removeValue(String strValueName);

	public void removeValue(Value value);

	public void removeAllValues();

	public void accumulateValue(String strValueName, long value);

	public void accumulateValue(String strValueName, double value);

	public void accumulateValue(String strValueName, int value);

	public void updateValueReadOnly(String strValueName, boolean readOnly);

	public void updateValue(String strValueName, Value value);

	public void updateValue(String strValueName, Value value, boolean readOnly);

	/**
	 * Setting's setStringValue, setLongValue, setBooleanValue and setBinaryValue each forward to
	 * the matching two-argument overload and ignore their tag argument.
	 */
	public void updateValue(String strValueName, String strValue);

	public void updateValue(String strValueName, String strValue, boolean readOnly);

	public void updateValue(String strValueName, long value);

	public void updateValue(String strValueName, long value, boolean readOnly);

	public void updateValue(String strValueName, long value, boolean readOnly, boolean encrypted);

	public void updateValue(String strValueName, boolean value);

	public void updateValue(String strValueName, boolean value, boolean readOnly);

	public void updateValue(String strValueName, byte[] value);

	public void updateValue(String strValueName, byte[] value, boolean readOnly);

	public void updateValue(String strValueName, double value);

	public void updateValue(String strValueName, double value, boolean readOnly);

	public void updateValue(String strValueName, double value, boolean readOnly, boolean encrypted);

	public void updateValue(String strValueName, int value);

	public void updateValue(String strValueName, int value, boolean readOnly);

	public void updateValue(String strValueName, int value, boolean readOnly, boolean encrypted);

	/**
	 * Setting.setMultiStringValues calls this two-argument form directly.
	 */
	public void updateMultiStringValue(String strValueName, List<String> values);

	public void updateMultiStringValue(String strValueName, List<String> values, boolean readOnly);

	public List<Value> getPrefixValues(String strPrefix);

	public void setPrefixValues(List<? extends Value> values, String strPrefix);

	public void setPrefixValues(List<? extends Value> values, String strPrefix, int started);

	public void addAttribute(Attribute attribute);

	public void addAttribute(Attribute attribute, boolean readOnly);

	public List<Attribute> getAttributes();

	public int getAttributeSize();

	public void removeAttribute(Attribute attribute);

	/**
	 * Setting.setAttributes calls this first and then adds each given attribute, so a null list
	 * leaves the key with no attributes.
	 */
	public void removeAllAttributes();

	public void close();

	public void clear();

	public void validate() throws SettingException;

	public IKey clone();

	public IKey clone(IKey parent);

	public IKey copy(IKey src);

	public String getID();

	public boolean isMatch(IMatch.Criteria... criterias);

	public void write(Element parent);

	/**
	 * Setting calls this with space 1 for each root key and writes the keys between its own
	 * Setting start and end tags, after the XML declaration.
	 */
	public void write(Writer writer, int space) throws IOException;
}
