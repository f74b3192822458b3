package com.ixdaria.afc.db.tmp.cache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The fields a row class declares, its superclasses' included (007 MemoryCache looks for the one @CacheSize field; flattened twin
// FieldScanner.getFields); written for this build, in no file.
final class FieldScanner
{
	private FieldScanner()
	{
	}

	static List<Field> scan(Class<?> rowClass)
	{
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = rowClass; c != null && c != Object.class; c = c.getSuperclass())
		{
			Collections.addAll(fields, c.getDeclaredFields());
		}
		return fields;
	}
}
