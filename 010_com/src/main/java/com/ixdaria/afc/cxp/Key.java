/*
 * Holds one node of a settings tree: a name, child keys, typed named values and attributes, plus
 * flags for inheriting parent attributes, allowing several keys of the same name, and read-only.
 * parse fills the flags and content from SAX attributes. The two write methods serialize the node,
 * one to a JDOM element and one as indented text to a Writer, each emitting attributes, then
 * values, then sub-keys recursively. When a template name is set, both writers switch to template
 * mode and emit only that name plus the template comment. Sub-keys of the same name are told apart
 * by a string value named "id", which getID, isEqual and the indexOfKey helpers rely on for
 * lookup, duplicate checks and replacement.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.EnvironmentFlags;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jdom.Element;
import org.xml.sax.Attributes;

public class Key implements IConstants, IKey, IXMLable {
	/**
	 * Never null once constructed, because the constructor rejects null; it is written as the name
	 * attribute only when the runtime class is exactly Key.
	 */
	private String keyName = null;

	/**
	 * A non-null, non-empty value turns on template mode (see isWritingToTemplate), replacing the
	 * normal attributes with this name.
	 */
	private String templateName = null;
	private Comment templateComment = null;

	/**
	 * When false, write(Writer,int) emits nothing for this key or its subtree; write(Element) does
	 * not check it.
	 */
	private boolean visible = true;

	/**
	 * Copy-on-write lists, so the for-each loops in write and the lookups run over a snapshot even
	 * if children are added or removed meanwhile; clone replaces them with new lists.
	 */
	private CopyOnWriteArrayList<Key> subKeys = null;
	private CopyOnWriteArrayList<Value> values = null;
	private CopyOnWriteArrayList<Attribute> attributes = null;

	/**
	 * Starts as "" rather than null, so content="" is written unless setContent(null) ran, which
	 * parse does when the attribute is absent.
	 */
	private String content = "";

	/**
	 * These three flags are read by parse only from an exact "Y" and are written back only when
	 * true.
	 */
	private boolean inheritParentAttribs = false;
	private boolean allowMultiple = false;
	/**
	 * Defaults to -1; within this class it is only stored, read back and copied by clone.
	 */
	private int priority = -1;
	private boolean readOnly = false;

	/**
	 * Empty hook run first by write(Element) and, outside template mode, by write(Writer,int); a
	 * subclass can override it to update values before they are serialized.
	 */
	protected void preWrite() {

	}

	/**
	 * Empty hook that may throw the invalid-value-type exception; a subclass can override it.
	 */
	protected void postRead() throws SettingException$InvalidValueTypeExpt {

	}

	/**
	 * The no-arg constructor lets getInstance create keys reflectively; a plain Key built this way
	 * takes the class's own qualified name as its keyName.
	 */
	public Key() {
		this("com.ixdaria.afc.cxp.Key");
	}

	public Key(String sKeyName) {
		this(sKeyName, false, false);
	}

	protected Key(final String sKeyName, final boolean inheritParentAttribs, final boolean allowMultiple) {
		this(sKeyName, inheritParentAttribs, allowMultiple, false);
	}

	/**
	 * Every constructor ends here, and this is the only place the three child lists are created,
	 * so they are non-null for any constructed key.
	 */
	protected Key(final String sKeyName, final boolean inheritParentAttribs, final boolean allowMultiple, final boolean readOnly) {
		if (sKeyName == null) {
			throw new SettingRuntimeException.InvalidValueExpt("[Key.<init>] sKeyName cannot be null.");
		}

		this.keyName = sKeyName;
		subKeys = new CopyOnWriteArrayList<Key>();
		values = new CopyOnWriteArrayList<Value>();
		attributes = new CopyOnWriteArrayList<Attribute>();

		this.inheritParentAttribs = inheritParentAttribs;
		this.allowMultiple = allowMultiple;

		this.readOnly = readOnly;
	}

	/**
	 * Instantiates the named class through its no-arg constructor; reflection failures propagate
	 * as their own exceptions, and an object that is not a Key is created first and then rejected
	 * with a SettingException.
	 */
	public static Key getInstance(String sType) throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException {
		Object obj = Class.forName(sType).newInstance();

		if (obj instanceof Key) {
			return (Key) obj;
		} else {
			String sMsg = "[Key.getInstance] '" + sType + "' is not of type Key";
			throw new SettingException(sMsg);
		}
	}

	/**
	 * name, value and target are ignored. A flag becomes true only for exactly "Y", so "y", "yes"
	 * or a missing attribute all give false, overriding whatever the constructor set.
	 */
	public void parse(String name, String value, String target, Attributes attrs)
	{
		this.setContent(attrs.getValue("content"));

		String inheritParentAttribs = attrs.getValue("inheritParentAttribute");
		this.inheritParentAttribs = "Y".equals(inheritParentAttribs);

		String allowMultiple = attrs.getValue("allowMultiple");
		this.allowMultiple = "Y".equals(allowMultiple);

		String readOnly = attrs.getValue("readOnly");
		this.readOnly = "Y".equals(readOnly);
	}

	@Override
	public void write(Element parent) {
		preWrite();

		// create element
		Element elem = new Element("Key");

		// set attributes
		if (!isWritingToTemplate()) // not template
		{
			// A subclass writes its runtime class name, the same form getInstance accepts; only an
			// exact Key writes keyName instead.
			String sName = this.getClass().getName();

			if (Key.class.getName().equals(sName)) {
				sName = keyName;
			}

			if (sName != null) {
				elem.setAttribute(new org.jdom.Attribute("name", sName));
			}

			if (content != null) {
				elem.setAttribute(new org.jdom.Attribute("content", content));
			}

			if (inheritParentAttribs) {
				elem.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "Y"));
			}

			if (allowMultiple) {
				elem.setAttribute(new org.jdom.Attribute("allowMultiple", "Y"));
			}

			if (readOnly) {
				elem.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
			}

		} else // template generation
		{
			elem.setAttribute(new org.jdom.Attribute("name", templateName));
		}

		for (Attribute attrib : attributes) {
			attrib.write(elem);
		}

		for (Value value : values) {
			value.write(elem);
		}

		for (Key key : subKeys) {
			key.write(elem);
		}

		// Runs before parent.addContent(elem), which is what places the comment ahead of the
		// element in parent.
		if (isWritingToTemplate()) {
			if (templateComment != null) {
				templateComment.write(parent);
			}
		}

		// add to document
		parent.addContent(elem);
	}

	/**
	 * Text form of the element: the opening and closing tags are indented with iIndent tabs and
	 * children with one more; e.g. iIndent 1 gives "\t<Key name=...>", children at two tabs, and
	 * "\t</Key>".
	 */
	public void write(Writer writer, int iIndent) throws IOException {
		if (!visible) {
			return;
		}

		// Unlike write(Element), the preWrite hook is skipped in template mode here.
		if (!isWritingToTemplate()) {
			preWrite();
		}

		if (isWritingToTemplate()) {
			if (templateComment != null) {
				templateComment.a(writer, iIndent);
			}
		}

		for (int i = 0; i < iIndent; i++) {
			writer.write("\t");
		}

		writer.write("<Key");

		if (!isWritingToTemplate()) // not template
		{
			String sName = this.getClass().getName();

			if (Key.class.getName().equals(sName)) {
				sName = keyName;
			}

			if (sName != null) {
				// Names and content are XML-escaped before being placed inside the double-quoted
				// attributes.
				sName = StringUtil.escapeXML(sName);
				writer.write(" name=\"" + sName + "\"");
			}

			if (content != null) {
				String sContent = StringUtil.escapeXML(content);
				writer.write(" content=\"" + sContent + "\"");
			}

			if (inheritParentAttribs) {
				writer.write(" inheritParentAttribute=\"Y\"");
			}

			if (allowMultiple) {
				writer.write(" allowMultiple=\"Y\"");
			}

			if (readOnly) {
				writer.write(" readOnly=\"Y\"");
			}
		} else // template generation
		{
			// Template mode guarantees templateName is non-null and non-empty here.
			String sName = StringUtil.escapeXML(templateName);
			writer.write(" name=\"" + sName + "\"");
		}

		writer.write(">");
		writer.write(EnvironmentFlags.LINE_SEPARATOR);

		// Children are indented one level deeper; the decrement after them restores the level for
		// the closing tag.
		++iIndent;

		for (Attribute attrib : attributes) {
			attrib.a(writer, iIndent);
		}

		for (Value value : values) {
			value.write(writer, iIndent);
		}

		for (Key key : subKeys) {
			key.write(writer, iIndent);
		}

		--iIndent;

		for (int i = 0; i < iIndent; i++) {
			writer.write("\t");
		}

		writer.write("</Key>");
		writer.write(EnvironmentFlags.LINE_SEPARATOR);
	}

	@Override
	public int compareTo(Object obj) {
		try {
			Key key = (Key) obj;

			return keyName.compareTo(key.keyName);
		} catch (ClassCastException cce) {
			return -1;
		}
	}

	public String getKeyName() {
		return keyName;
	}

	public boolean isInheritParentAttribs() {
		return inheritParentAttribs;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isAllowMultiple() {
		return allowMultiple;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void addSubKey(Key key) {
		this.addSubKey(-1, key);
	}

	/**
	 * iIndex -1 appends; any other value inserts at that position under List.add rules. If
	 * children with the same name exist, the key is rejected when isEqual finds a match, or when
	 * the new key does not allow multiples; e.g. a second "port" whose allowMultiple is false
	 * throws.
	 */
	public void addSubKey(int iIndex, Key key) {
		if ((subKeys == null) || (key == null)) {
			return;
		}
		
		ArrayList<Key> list = null;
		
		// getSubKeys throws when no child has that name; swallowing it leaves list null, so the
		// first key of a given name is always accepted.
		try {
			list = this.getSubKeys(key.getKeyName());
		} catch (SettingRuntimeException.ElementNotFoundExpt expt) {
		}
		
		if (list != null) {
			int iCurIndex = Key.indexOfKey(list, key);
			
			if (iCurIndex != -1) {
				throw new RuntimeException("Key already exists: " + key.toString());
			}
			
			if (!key.isAllowMultiple()) {
				throw new RuntimeException("Adding multiple " + key.getKeyName() + " key is not allowed.");
			}
		}
		
		if (iIndex != -1) {
			subKeys.add(iIndex, key);
		} else {
			subKeys.add(key);
		}
	}

	public CopyOnWriteArrayList<Key> getSubKeys() {
		return subKeys;
	}

	/**
	 * Exact, case-sensitive name match, with results in child order. It never returns an empty
	 * list: null, blank or unmatched names throw ElementNotFoundExpt, so callers must catch it.
	 */
	public ArrayList<Key> getSubKeys(String sSubKeyName) {
		if (sSubKeyName == null) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, "null");
		}

		if ("".equals(sSubKeyName.trim())) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, sSubKeyName);
		}

		ArrayList<Key> subKeys = new ArrayList<Key>();

		if ((this.subKeys != null) && (this.subKeys.size() > 0)) {
			for (Key key : this.subKeys) {
				if (sSubKeyName.equals(key.getKeyName())) {
					subKeys.add(key);
				}
			}
		}

		if (subKeys.size() == 0) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, sSubKeyName);
		} else {
			return subKeys;
		}
	}

	/**
	 * Looks only at ids, ignoring key names, and returns the first match; children whose getID
	 * throws are skipped by indexOfKey.
	 */
	public Key getSubKeyByID(String sID) {
		if (sID == null) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeyByID]", keyName, "null");
		} else if ("".equals(sID.trim())) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeyByID]", keyName, sID);
		} else {
			int iPos = Key.indexOfKey(subKeys, sID);

			if (iPos != -1) {
				return subKeys.get(iPos);
			} else {
				throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeyByID]", keyName, sID);
			}
		}
	}

	/**
	 * Replace-or-append without the duplicate checks of addSubKey. A key allowing multiples
	 * replaces the child isEqual to it, e.g. [a(id=1), a(id=2)] plus a(id=2) replaces index 1; any
	 * other key replaces the first child of the same name.
	 */
	public void setSubKey(Key key) {
		if (key == null) {
			return;
		}

		int idx = -1;

		if (key.isAllowMultiple()) {
			idx = Key.indexOfKey(subKeys, key);
		} else {
			try {
				// The found key is itself an element of subKeys, so indexOf gives its position; no
				// child of that name leaves idx at -1 and the key is appended.
				idx = subKeys.indexOf(getSubKeys(key.getKeyName()).get(0));
			} catch (SettingRuntimeException.ElementNotFoundExpt snfe) {
			}
		}

		if (idx != -1) {
			subKeys.set(idx, key);
		} else {
			subKeys.add(key);
		}
	}

	/**
	 * Each key goes through setSubKey in list order, so a later entry can replace one added
	 * earlier in the same call.
	 */
	public void setSubKeys(ArrayList<? extends Key> list) {
		if ((list == null) || list.isEmpty()) {
			return;
		}

		for (Key key : list) {
			setSubKey(key);
		}
	}

	/**
	 * Throws when no child has that name; otherwise removes each match and returns them.
	 */
	public ArrayList<Key> removeSubKeys(String sSubKeyName) {
		if (sSubKeyName == null) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKeys]", keyName, "null");
		} else if ("".equals(sSubKeyName.trim())) {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKeys]", keyName, sSubKeyName);
		} else {
			ArrayList<Key> subKeys = getSubKeys(sSubKeyName);

			for (Key key : subKeys) {
				removeSubKey(key);
			}

			return subKeys;
		}
	}

	/**
	 * Removes the first element equal to key; a key that is not present throws, while null is
	 * ignored.
	 */
	public void removeSubKey(Key key) {
		if (key == null) {
			return;
		}

		if (subKeys.remove(key)) {
			return;
		} else {
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKey]", keyName, key.getKeyName());
		}
	}

	/**
	 * A null id is ignored, but a blank or unknown id throws from getSubKeyByID.
	 */
	public void removeSubKeyByID(String sID) {
		if (sID == null) {
			return;
		}

		Key key = getSubKeyByID(sID);
		removeSubKey(key);
	}

	public int getSubKeySize() {
		return subKeys.size();
	}

	public void removeAllSubKeys() {
		subKeys.clear();
	}

	/**
	 * Value names are unique within a key and a duplicate name throws; because getValue(null)
	 * returns null, a value with a null name is never treated as a duplicate.
	 */
	public void addValue(Value value) {
		if (value == null) {
			return;
		} else if (getValue(value.getName()) != null) {
			throw new RuntimeException("Value already exists: " + value.getName());
		} else {
			values.add(value);
		}
	}

	/**
	 * Returns the removed value, or null when no value has that name.
	 */
	public Value removeValue(String sValueName) {
		if (sValueName == null) {
			return null;
		}

		Value value = getValue(sValueName);

		if (value != null) {
			removeValue(value);
		}

		return value;
	}

	public void removeValue(Value value) {
		if (value != null) {
			values.remove(value);
		}
	}

	public Value getValue(String sValueName) {
		if (sValueName == null) {
			return null;
		} else {
			return getValueFromList(sValueName);
		}
	}

	/**
	 * Linear scan that returns the first value whose name equals sValueName, or null.
	 */
	private Value getValueFromList(String sValueName) {
		try {
			for (Value value : values) {
				if (sValueName.equals(value.getName())) {
					return value;
				}
			}

			return null;
		} catch (ConcurrentModificationException cme) {
			return getValueFromList(sValueName);
		}
	}

	public CopyOnWriteArrayList<Value> getValues() {
		return values;
	}

	public int getValueSize() {
		return values.size();
	}

	public void removeAllValues() {
		values.clear();
	}

	public void addAttribute(Attribute attrib) {
		attributes.add(attrib);
	}

	public CopyOnWriteArrayList<Attribute> getAttributes() {
		return attributes;
	}

	public void removeAttribute(Attribute attrib) {
		attributes.remove(attrib);
	}

	public int getAttributeSize() {
		return attributes.size();
	}

	public void removeAllAttributes() {
		attributes.clear();
	}

	public void close() {
	}

	public void clear() {
		removeAllSubKeys();
		removeAllValues();
		removeAllAttributes();
	}

	public void validate() throws SettingException {
	}

	/**
	 * Collects, in list order, the values whose name contains "opt-nested-member-id-value"
	 * anywhere in it.
	 */
	public ArrayList<Value> getNestedValues() {
		ArrayList<Value> nestedvaluelist = new ArrayList<Value>();
		Iterator iter = values.iterator();

		while (iter.hasNext()) {
			Value v = (Value) iter.next();

			if (v.getName().indexOf("opt-nested-member-id-value") != -1) {
				nestedvaluelist.add(v);
			}
		}

		return nestedvaluelist;
	}

	/**
	 * Empty or null candidate list gives an empty result; otherwise the visited set, shared across
	 * the whole recursive walk, keeps each key with nested values from being expanded twice, which
	 * also stops cycles.
	 */
	public ArrayList<Key> getNestedKeys(ArrayList<Key> list) {
		if ((list == null) || list.isEmpty()) {
			return new ArrayList<Key>();
		}

		ArrayList<Key> selectedkeylist = new ArrayList<Key>();
		Set<Key> vistedset = new HashSet<Key>();

		getNestedKeys(selectedkeylist, vistedset, list);

		return selectedkeylist;
	}

	/**
	 * For each nested value of this key, which is cast to StringValue, a candidate matches when
	 * its name equals this key's "rsv-member-key" string and its value named by this key's
	 * "rsv-member-id-field" equals the nested value. E.g. member key "item", id field "id", nested
	 * "7": an "item" with id "7" and no nested values is added. A match with its own nested values
	 * is expanded instead, and a leaf reached through two nested values is added twice.
	 */
	private void getNestedKeys(ArrayList<Key> selectedkeylist, Set<Key> vistedset, ArrayList<Key> list) {
		// Iterates over a copy of the nested values gathered when the call starts.
		ArrayList<Value> valuelist = new ArrayList<Value>(getNestedValues());

		for (Value v1 : valuelist) {
			StringValue sv = (StringValue) v1;

			for (Key k : list) {
				Value v2 = getValue("rsv-member-key");

				if ((v2 == null) || (!(v2 instanceof StringValue))) {
					continue;
				}

				StringValue module = (StringValue) v2;

				if (!k.getKeyName().equals(module.getString())) {
					continue;
				}

				Value v3 = getValue("rsv-member-id-field");

				if ((v3 == null) || (!(v3 instanceof StringValue))) {
					continue;
				}

				StringValue idfield = (StringValue) ((StringValue) v3);

				Value v4 = k.getValue(idfield.getString());

				if ((v4 != null) && (v4 instanceof StringValue)) {
					StringValue id = (StringValue) v4;

					if (id.getString().equals(sv.getString())) {
						if ((k.getNestedValues() != null) && (k.getNestedValues().size() > 0)) {
							if (!vistedset.contains(k)) {
								vistedset.add(k);
								k.getNestedKeys(selectedkeylist, vistedset, list);
							}
						} else {
							selectedkeylist.add(k);
						}
					}
				}
			}
		}
	}

	/**
	 * Upsert pattern shared by the updateValue family: an absent value is added; one of another
	 * type is removed and a new typed value appended, so it moves to the end; one of the same type
	 * is changed in place. E.g. a StringValue "port" updated with 80L becomes a LongValue.
	 */
	public void updateValue(String sValueName, String sVaue) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new StringValue(sValueName, sVaue));
		} else {
			if (!(value instanceof StringValue)) {
				removeValue(value);
				addValue(new StringValue(sValueName, sVaue));
			} else {
				((StringValue) value).setString(sVaue);
			}
		}
	}

	public void updateValue(String sValueName, long lValue) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new LongValue(sValueName, lValue));
		} else {
			if (!(value instanceof LongValue)) {
				removeValue(value);
				addValue(new LongValue(sValueName, lValue));
			} else {
				((LongValue) value).setLong(lValue);
			}
		}
	}

	public void updateValue(String sValueName, boolean bValue) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new BooleanValue(sValueName, bValue));
		} else {
			if (!(value instanceof BooleanValue)) {
				removeValue(value);
				addValue(new BooleanValue(sValueName, bValue));
			} else {
				((BooleanValue) value).setBoolean(bValue);
			}
		}
	}

	/**
	 * The array is passed as given to the BinaryValue constructor or setRaw.
	 */
	public void updateValue(String sValueName, byte[] bRaw) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new BinaryValue(sValueName, bRaw));
		} else {
			if (!(value instanceof BinaryValue)) {
				removeValue(value);
				addValue(new BinaryValue(sValueName, bRaw));
			} else {
				((BinaryValue) value).setRaw(bRaw);
			}
		}
	}

	public void updateValue(String sValueName, double dValue) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new DoubleValue(sValueName, dValue));
		} else {
			if (!(value instanceof DoubleValue)) {
				removeValue(value);
				addValue(new DoubleValue(sValueName, dValue));
			} else {
				((DoubleValue) value).setDouble(dValue);
			}
		}
	}

	/**
	 * Java overload resolution picks this for int arguments and the long version for long ones, so
	 * updateValue("n", 5) stores an IntegerValue, not a LongValue.
	 */
	public void updateValue(String sValueName, int lValue) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new IntegerValue(sValueName, lValue));
		} else {
			if (!(value instanceof IntegerValue)) {
				removeValue(value);
				addValue(new IntegerValue(sValueName, lValue));
			} else {
				((IntegerValue) value).setInteger(lValue);
			}
		}
	}

	public void updateExpandStringValue(String sValueName, String sValue) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new ExpandStringValue(sValueName, sValue));
		} else {
			if (!(value instanceof ExpandStringValue)) {
				removeValue(value);
				addValue(new ExpandStringValue(sValueName, sValue));
			} else {
				((ExpandStringValue) value).setString(sValue);
			}
		}
	}

	public void updateMultiStringValue(String sValueName, ArrayList<String> list) {
		Value value = getValue(sValueName);

		if (value == null) {
			addValue(new MultiStringValues(sValueName, list));
		} else {
			if (!(value instanceof MultiStringValues)) {
				removeValue(value);
				addValue(new MultiStringValues(sValueName, list));
			} else {
				((MultiStringValues) value).setList(list);
			}
		}
	}

	/**
	 * Like the other typed getters, a missing value gives null or a default, while a value of
	 * another type throws rather than being converted.
	 */
	public String getStringValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return null;
		} else if (!(value instanceof StringValue)) {
			String sMsg = "[Key.getStringValue] Value '" + sValueName + "' is not of type StringValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((StringValue) value).getString();
		}
	}

	public long getLongValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		return getLongValue(sValueName, 0);
	}
	
	/**
	 * lDefault comes back only when the value is missing; the one-argument form uses 0.
	 */
	public long getLongValue(String sValueName, long lDefault) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return lDefault;
		} else if (!(value instanceof LongValue)) {
			String sMsg = "[Key.getLongValue] Value '" + sValueName + "' is not of type LongValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((LongValue) value).getLong();
		}
	}

	public byte[] getBinaryValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return null;
		} else if (!(value instanceof BinaryValue)) {
			String sMsg = "[Key.getBinaryValue] Value '" + sValueName + "' is not of type BinaryValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((BinaryValue) value).getRaw();
		}
	}

	/**
	 * A missing value reads as false.
	 */
	public boolean getBooleanValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		return getBooleanValue(sValueName, false);
	}

	public boolean getBooleanValue(String sValueName, boolean bDefault) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return bDefault;
		} else if (!(value instanceof BooleanValue)) {
			String sMsg = "[Key.getBooleanValue] Value '" + sValueName + "' is not of type BooleanValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((BooleanValue) value).getBoolean();
		}
	}

	/**
	 * Returns the list held by the MultiStringValues.
	 */
	public List getMultiStringValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return null;
		} else if (!(value instanceof MultiStringValues)) {
			String sMsg = "[Key.getMultiStringValue] Value '" + sValueName + "' is not of type MultiStringValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((MultiStringValues) value).getList();
		}
	}

	public String getExpandStringValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return null;
		} else if (!(value instanceof ExpandStringValue)) {
			String sMsg = "[Key.getExpandStringValue] Value '" + sValueName + "' is not of type ExpandStringValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((ExpandStringValue) value).getExpandString();
		}
	}

	/**
	 * A missing value reads as -1, not 0, and there is no overload that takes a default.
	 */
	public double getDoubleValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return -1;
		} else if (!(value instanceof DoubleValue)) {
			String sMsg = "[Key.getDoubleValue] Value '" + sValueName + "' is not of type DoubleValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((DoubleValue) value).getDouble();
		}
	}

	/**
	 * A missing value reads as -1 here, unlike getLongValue, which defaults to 0.
	 */
	public int getIntegerValue(String sValueName) throws SettingException$InvalidValueTypeExpt {
		return getIntegerValue(sValueName, -1);
	}

	public int getIntegerValue(String sValueName, int iDefault) throws SettingException$InvalidValueTypeExpt {
		Value value = getValue(sValueName);

		if (value == null) {
			return iDefault;
		} else if (!(value instanceof IntegerValue)) {
			String sMsg = "[Key.getIntegerValue] Value '" + sValueName + "' is not of type IntegerValue";
			throw new SettingException$InvalidValueTypeExpt(sMsg);
		} else {
			return ((IntegerValue) value).getInteger();
		}
	}

	/**
	 * Null-safe toString that returns "null" for a null argument.
	 */
	public static String toString(Object obj) {
		return (obj == null) ? "null" : obj.toString();
	}

	@Override
	public Key clone() {
		return clone(new Key(this.keyName));
	}

	/**
	 * Copies this key's state into the given key and returns it; the target's keyName is kept. A
	 * null target falls back to clone(), and the target being this very object (Object.equals)
	 * returns it unchanged. Sub-keys are deep-copied through cloneList.
	 */
	public Key clone(Key key) {
		if (key == null) {
			return this.clone();
		}

		if (super.equals(key)) {
			return key;
		}
		
		key.templateName = this.templateName;
		key.templateComment = Comment.a(this.templateComment);
		key.visible = this.visible;
		key.subKeys = cloneList(this.subKeys);
		key.values = Value.cloneList(this.values, key.values);
		key.attributes = Attribute.a(this.attributes, key.attributes);
		key.content = this.content;
		key.priority = this.priority;
		key.readOnly = this.readOnly;
		key.inheritParentAttribs = this.inheritParentAttribs;
		key.allowMultiple = this.allowMultiple;

		return key;
	}

	/**
	 * A null list stays null, null entries are dropped, and each child is copied with its own
	 * clone().
	 */
	private CopyOnWriteArrayList<Key> cloneList(CopyOnWriteArrayList<Key> list) {
		if (list == null) {
			return null;
		}

		CopyOnWriteArrayList<Key> clonedList = new CopyOnWriteArrayList<Key>();

		for (Key key : list) {
			if (null == key) {
				continue;
			}

			clonedList.add(key.clone());
		}

		return clonedList;
	}
	
	/**
	 * Returns the "id" string value. When it is missing, a key allowing multiples throws
	 * RuntimeException and any other key gets ""; an "id" of another value type also gives "". The
	 * thrown case is why the indexOfKey helpers and isEqual catch exceptions.
	 */
	public String getID() {
		try {
			String ID = this.getStringValue("id");
			
			if (ID != null) {
				return ID;
			} else if (isAllowMultiple()) {
				throw new RuntimeException("Invalid id in " + this.getKeyName());
			} else {
				return "";
			}
		} catch (SettingException$InvalidValueTypeExpt ivte) {
			return "";
		}
	}
	
	/**
	 * Both null are equal; otherwise names must match. If neither key has an id, equals decides;
	 * otherwise the ids must match, e.g. two distinct "server" objects both with id "a" count as
	 * equal. A getID exception falls back to equals.
	 */
	public static boolean isEqual(Key key1, Key key2) {
		if (key1 == null) {
			return (key2 == null);
		} else if (key2 == null) {
			return false;
		} else if (!StringUtil.isEqual(key1.getKeyName(), key2.getKeyName())) {
			return false;
		} else {
			try {
				String id1 = key1.getID();
				String id2 = key2.getID();

				if (((id1 == null) || "".equals(id1)) && ((id2 == null) || "".equals(id2))) {
					return key1.equals(key2);
				} else {
					return StringUtil.isEqual(id1, id2);
				}
			} catch (Exception e) {
				return key1.equals(key2);
			}
		}
	}

	/**
	 * First index whose id equals sID. A non-multiple key without id has id "", so "" can match
	 * here although getSubKeyByID rejects blank ids.
	 */
	public static int indexOfKey(CopyOnWriteArrayList<? extends Key> list, String sID) {
		if ((list == null) || list.isEmpty() || (sID == null)) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			String id;

			try {
				id = list.get(i).getID();
			} catch (Exception e) {
				continue;
			}

			if (sID.equals(id)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same search as the CopyOnWriteArrayList form, for ArrayList.
	 */
	public static int indexOfKey(ArrayList<? extends Key> list, String sID) {
		if ((list == null) || list.isEmpty() || (sID == null)) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			String id;

			try {
				id = list.get(i).getID();
			} catch (Exception e) {
				continue;
			}

			if (sID.equals(id)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Matches both name and id; null entries and keys whose getID throws are skipped.
	 */
	protected static int indexOfKey(CopyOnWriteArrayList<? extends Key> list, String sKeyName, String sID) {
		if ((list == null) || list.isEmpty() || (sKeyName == null)) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			Key key = list.get(i);

			if (key == null) {
				continue;
			}

			String id;

			try {
				id = key.getID();
			} catch (Exception e) {
				continue;
			}

			if (StringUtil.isEqual(key.getKeyName(), sKeyName) && StringUtil.isEqual(id, sID)) {
				return i;
			}
		}

		return -1;
	}
	
	/**
	 * First index whose key isEqual to the given one, or -1.
	 */
	public static int indexOfKey(ArrayList<? extends Key> list, Key key) {
		if ((list == null) || list.isEmpty() || (key == null)) {
			return -1;
		}
		
		for (int i = 0; i < list.size(); i++) {
			if (Key.isEqual(key, list.get(i))) {
				return i;
			}
		}
		
		return -1;
	}

	/**
	 * Same search as the ArrayList form; addSubKey and setSubKey use the two forms.
	 */
	public static int indexOfKey(CopyOnWriteArrayList<? extends Key> list, Key key) {
		if ((list == null) || list.isEmpty() || (key == null)) {
			return -1;
		}
		
		for (int i = 0; i < list.size(); i++) {
			if (Key.isEqual(key, list.get(i))) {
				return i;
			}
		}
		
		return -1;
	}

	/**
	 * No criteria matches everything; otherwise this key must implement IMatch and every criterion
	 * must match, stopping at the first failure.
	 */
	public boolean isMatch(IMatch.Criteria... acCriterions) {
		if ((acCriterions == null) || (acCriterions.length == 0)) {
			return true;
		} else if (!(this instanceof IMatch)) {
			return false;
		} else {
			IMatch keyObj = (IMatch) this;

			for (IMatch.Criteria match : acCriterions) {
				if (!keyObj.isMatch(match)) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * A null or empty name leaves template mode off; the comment is written only in template mode.
	 */
	public void setTemplateInfo(String sTemplateName, Comment comment) {
		this.templateName = sTemplateName;
		this.templateComment = comment;
	}

	/**
	 * Template mode holds exactly when templateName is neither null nor "".
	 */
	protected boolean isWritingToTemplate() {
		return (templateName == null) || ("".equals(templateName)) ? false : true;
	}

	/**
	 * Only the Writer-based write consults this flag.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
