package com.ixdaria.afc.vmware.attrib;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.mo.ExtensibleManagedObject;

/** Loading the custom fields of a managed object. */
class ExtensibleAttribTest
{
	/** A custom value that is not a string value fails the load instead of saving no custom fields. */
	@Test
	void nonStringCustomValueFailsTheLoad()
	{
		final ExtensibleManagedObject obj = new ExtensibleManagedObject(null, null)
		{
			@Override
			public CustomFieldValue[] getValues()
			{
				return new CustomFieldValue[] { new CustomFieldValue() };
			}
		};
		ExtensibleAttrib<ExtensibleManagedObject> attrib = new ExtensibleAttrib<ExtensibleManagedObject>(null)
		{
			@Override
			public ExtensibleManagedObject getManagedObject()
			{
				return obj;
			}
		};

		assertThrows(Exception.class, attrib::loadCustomFields);
	}
}
