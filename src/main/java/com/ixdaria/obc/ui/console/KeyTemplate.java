/*
 * Tree of sub-templates and fields describing one key class: name is the key's class name and
 * label its display text. populateKey prepares a key for display by hiding unmatched sub-keys and
 * values, adding missing sub-keys and default values, and moving children into template order.
 * applyChanges copies edits from a source key tree into a target tree, pairing sub-keys by
 * position or by IdSettingItem and creating new keys where nothing matches. collectNames and
 * collectFieldNames flatten labels into name lookups.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.Sleeper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

public class KeyTemplate extends ConsoleItem
{
	/**
	 * Insertion-ordered and keyed by name: a second field with the same name replaces the first
	 * but keeps its original position, and this order drives display and reordering.
	 */
	private Map<String, ConsoleField> fields = new LinkedHashMap();
	private Map<String, KeyTemplate> subTemplates = new LinkedHashMap();
	private String templatePrefix = "";

	public KeyTemplate(String name, String label, boolean visible, boolean readOnly, String[] descriptions, String templatePrefix)
	{
		super(name, label, visible, readOnly, descriptions);
		this.templatePrefix = templatePrefix;
	}

	public void addField(ConsoleField field)
	{
		if (field == null) return;

		fields.put(field.name, field);
	}

	/** A nested key template added where a field would go: the same as addSubTemplate. */
	public void addField(KeyTemplate template)
	{
		addSubTemplate(template);
	}

	public void addSubTemplate(KeyTemplate template)
	{
		if (template == null) return;

		subTemplates.put(template.name, template);
	}

	/**
	 * Returns the first IdSettingItem in insertion order, or null if there is none.
	 */
	public IdSettingItem getIdField()
	{
		for (ConsoleField field : fields.values())
		{
			if (!(field instanceof IdSettingItem)) continue;

			return (IdSettingItem) field;
		}
		return null;
	}

	public ReadOnlyField getReadOnlyField()
	{
		for (ConsoleField field : fields.values())
		{
			if (!(field instanceof ReadOnlyField)) continue;

			return (ReadOnlyField) field;
		}
		return null;
	}

	private Key newKey() throws SAXException
	{
		// Keys created here are not tagged as dummy, unlike those parsed through
		// createKeyFromClassName.
		Key key = ((KeyConverter) new XMLConverter().createHandler()).createKey(name, false);
		String id;
		try
		{
			id = key.getID();
		}
		catch (RuntimeException e)
		{
			// A getID failure is treated the same as an empty ID.
			id = "";
		}
		if (!"".equals(id))
		{
			new Sleeper().sleep(100L);
		}
		onKeyCreated(key);

		return key;
	}

	/**
	 * Hook for subclasses to fill in a freshly created key; it does nothing by default.
	 */
	protected void onKeyCreated(Key key)
	{
	}

	/**
	 * A key that disallows multiples pairs with its single existing target; otherwise a match is
	 * looked up by ID. Null tells the caller to create a new key.
	 */
	private IKey resolveKey(IKey source, List<IKey> targets) throws Exception
	{
		if (targets != null)
		{
			if (!checkMultiple(targets))
			{
				IKey target = targets.get(0);
				return target;
			}

			IdSettingItem idField = getIdField();
			if (idField != null)
			{
				IKey match = idField.findMatch(source, targets);
				if (match != null) return match;
			}
		}
		return null;
	}

	/**
	 * Returns false only when the first key disallows multiples and the list holds exactly one
	 * key, and throws when such a list holds more. Null, empty and multiple-allowed lists give
	 * true, so two non-multiple keys throw while one returns false.
	 */
	private boolean checkMultiple(List<IKey> keys) throws Exception
	{
		if (keys != null)
		{
			int size = keys.size();
			if (size > 0 && !keys.get(0).isAllowMultiple())
			{
				if (size > 1) throw new Exception("This key does not allow multiple values");

				return false;
			}
		}
		return true;
	}

	protected Map<String, KeyTemplate> getSubTemplates(boolean includeHidden)
	{
		Map<String, KeyTemplate> result = new LinkedHashMap();
		for (Map.Entry<String, KeyTemplate> entry : subTemplates.entrySet())
		{
			KeyTemplate template = entry.getValue();
			// Hidden templates are kept only when includeHidden is true; getFields filters fields
			// the same way.
			if (!template.isVisible() && !includeHidden) continue;

			result.put(entry.getKey(), template);
		}
		return result;
	}

	protected Map<String, ConsoleField> getFields(boolean includeHidden)
	{
		Map<String, ConsoleField> result = new LinkedHashMap();
		for (Map.Entry<String, ConsoleField> entry : fields.entrySet())
		{
			ConsoleField field = entry.getValue();
			if (!field.isVisible() && !includeHidden) continue;

			result.put(entry.getKey(), field);
		}
		return result;
	}

	protected void populateKey(Key key, boolean includeHidden) throws SAXException
	{
		// The template prefix is passed to createComment only for keys that allow multiple
		// instances.
		key.setTemplateInfo(label, createComment(key.isAllowMultiple() ? templatePrefix : null, isReadOnly()));
		Map<String, KeyTemplate> templates = getSubTemplates(includeHidden);
		for (IKey node : key.getSubKeys())
		{
			if (!(node instanceof Key)) continue;

			Key subKey = (Key) node;
			KeyTemplate template = templates.get(subKey.getKeyName());
			// A sub-key is hidden instead of populated when it has no template in the filtered
			// map, when its template's isApplicable returns true, or when the template is
			// invisible.
			if (template == null || template.isApplicable(key, includeHidden) || !template.isVisible())
			{
				subKey.setVisible(false);
				continue;
			}
			template.populateKey(subKey, includeHidden);
		}

		for (KeyTemplate template : subTemplates.values())
		{
			if (template.isApplicable(key, includeHidden) || !template.isAvailable(includeHidden) || !template.isVisible()) continue;

			try
			{
				// If a key of the template's class already exists, nothing is added; a failed
				// class lookup falls through to creating one.
				List existing = key.getSubKeys((Class) Class.forName(template.name), true);
				if (existing != null && existing.size() > 0) continue;
			}
			catch (Exception e)
			{
				// lookup failed: a new sub-key is added below
			}
			Key created = template.newKey();
			// New sub-keys are populated with hidden items included, whatever includeHidden is.
			template.populateKey(created, true);
			key.addSubKey(created);
		}

		Map<String, ConsoleField> remainingFields = getFields(includeHidden);
		for (Value value : key.getValues())
		{
			// Removing matched fields leaves in remainingFields only those with no value yet,
			// which receive defaults below.
			ConsoleField field = remainingFields.remove(value.getName());
			if (field == null || field.isApplicable(key, includeHidden) || !field.isVisible())
			{
				// A value with no usable field is replaced by value.newInstance(false) under the
				// same name.
				Value replacement = value.newInstance(false);
				key.updateValue(value.getName(), replacement);
				continue;
			}
			field.replaceValue(key, value, includeHidden);
		}

		for (ConsoleField field : remainingFields.values())
		{
			if (field.isApplicable(key, includeHidden) || !field.isAvailable(includeHidden) || !field.isVisible()) continue;

			field.replaceValue(key, field.createDefaultValue(), includeHidden);
		}

		// move sub-keys and values to the end in template order
		for (String className : getSubTemplates(includeHidden).keySet())
		{
			List removed = null;
			try
			{
				// Sub-keys whose class has no template are not removed, so they stay ahead of the
				// re-appended ones.
				removed = key.removeSubKeys((Class) Class.forName(className), true);
			}
			catch (Exception e)
			{
				// nothing to reorder for this class
			}
			if (removed == null) continue;

			for (Key subKey : (List<Key>) removed)
			{
				key.addSubKey(subKey);
			}
		}

		for (String fieldName : getFields(includeHidden).keySet())
		{
			// Values are re-appended in field order, after values that have no field.
			Value value = key.removeValue(fieldName);
			if (value == null) continue;

			key.addValue(value);
		}
	}

	public void applyChanges(IKey source, IKey target, boolean force) throws Exception
	{
		// Unlike ConsoleField there is no enabled check here; force is only passed down to
		// children.
		if (!isVisible() || isReadOnly() || source == null || target == null) return;

		applyChildChanges(source, target, force);
	}

	protected void applyChildChanges(IKey source, IKey target, boolean force) throws Exception
	{
		for (KeyTemplate template : subTemplates.values())
		{
			if (template.isReadOnly() || !template.isVisible()) continue;

			Class keyClass = Class.forName(template.name);
			// All target sub-keys of this class are removed first and re-added only when matched
			// or created, so when the source has any, targets without a source counterpart are
			// dropped.
			List targetKeys = target.removeSubKeys(keyClass, true);
			List sourceKeys = source.getSubKeys(keyClass, true);
			if (sourceKeys != null)
			{
				for (IKey sourceKey : (List<IKey>) sourceKeys)
				{
					boolean created = false;
					IKey targetKey = template.resolveKey(sourceKey, targetKeys);
					if (targetKey == null)
					{
						targetKey = template.newKey();
						created = true;
					}
					// Newly created keys are forced, so even disabled fields are written into
					// them.
					template.applyChanges(sourceKey, targetKey, created || force);

					target.addSubKey(targetKey);
				}
			}
			else if (targetKeys != null)
			{
				// With no source sub-keys, only a single non-multiple target key is put back;
				// multiple-allowed targets are dropped, and several non-multiple targets throw.
				if (!checkMultiple(targetKeys))
				{
					for (IKey targetKey : (List<IKey>) targetKeys)
					{
						target.addSubKey(targetKey);
					}
				}
			}
		}

		for (ConsoleField field : fields.values())
		{
			// Fields are applied after all sub-keys have been handled.
			field.applyChanges(source, target, force);
		}
	}

	protected void collectNames(Map<String, String> names)
	{
		names.put(label, name);

		for (KeyTemplate template : subTemplates.values())
		{
			template.collectNames(names);
		}
	}

	protected void collectFieldNames(Map<String, String> names)
	{
		for (ConsoleField field : fields.values())
		{
			// Keys look like "KeyName_Label", the same "_" joining that KeyConverter uses for
			// value renames.
			names.put(joinNames(name, field.label), field.name);
		}

		for (KeyTemplate template : subTemplates.values())
		{
			template.collectFieldNames(names);
		}
	}

	protected static String joinNames(String first, String second)
	{
		return first + "_" + second;
	}
}
