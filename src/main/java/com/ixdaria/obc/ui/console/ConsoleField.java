/*
 * Base for one editable setting inside a key template: it copies a single named value from a
 * source key to a target key and prepares it for display. applyChanges checks visibility,
 * read-only, enabled and force, then runs validate before the subclass's applyValue, so a value
 * that fails validation leaves the target untouched. The setXValue helpers rebuild typed values
 * from the old ones for use in subclasses' applyValue.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.cxp.Comment;

public abstract class ConsoleField extends ConsoleItem
{
	/**
	 * When false, applyChanges skips the field unless forced, and replaceValue marks it read-only
	 * unless hidden items are included.
	 */
	private boolean enabled = true;

	public ConsoleField(String name, String label, boolean visible, boolean readOnly, boolean enabled, String[] descriptions)
	{
		super(name, label, visible, readOnly, descriptions);
		this.enabled = enabled;
	}

	public void applyChanges(IKey source, IKey target, boolean force) throws Exception
	{
		// A disabled field is written only when force is true; KeyTemplate passes true for keys it
		// has just created.
		if (!isVisible() || isReadOnly() || !getEnabled() && !force || source == null || target == null) return;

		Value sourceValue = getSourceValue(source);
		validate(sourceValue);
		applyValue(source, target);
	}

	protected boolean getEnabled()
	{
		return enabled;
	}

	protected void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	protected void replaceValue(Key key, Value value, boolean includeHidden)
	{
		// The flag passed to createComment is true for read-only fields, and for disabled fields
		// when hidden items are excluded.
		Comment comment = createComment((String) null, (isReadOnly()) || (!includeHidden && !enabled));
		key.updateValue(value.getName(), value.newInstance(label, comment));
	}

	protected abstract Value createDefaultValue();

	protected abstract void applyValue(IKey source, IKey target) throws Exception;

	/**
	 * Accepts any value by default; subclasses throw here to abort applyChanges before anything is
	 * written.
	 */
	protected void validate(Value value) throws Exception
	{
	}

	protected Value getSourceValue(IKey key)
	{
		return key.getValue(name);
	}

	protected Value getTargetValue(IKey key)
	{
		return key.getValue(name);
	}

	protected void setStringValue(IKey key, StringValue oldValue, String newValue)
	{
		// The new value keeps the old one's alias and comment, changing only the content, and
		// replaces the entry under this field's name.
		StringValue stringValue = new StringValue(oldValue, oldValue.getValueAlias(), oldValue.getComment(), newValue);
		key.updateValue(name, stringValue);
	}

	protected void setBooleanValue(IKey key, BooleanValue oldValue, boolean newValue)
	{
		BooleanValue booleanValue = new BooleanValue(oldValue, oldValue.getValueAlias(), oldValue.getComment(), newValue);
		key.updateValue(name, booleanValue);
	}

	protected void setIntegerValue(IKey key, IntegerValue oldValue, int newValue)
	{
		IntegerValue integerValue = new IntegerValue(oldValue, oldValue.getValueAlias(), oldValue.getComment(), newValue);
		key.updateValue(name, integerValue);
	}
}
