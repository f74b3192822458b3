package com.ixdaria.afc.db.sqlite;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The Java type of a column field and its SQLite column type, with the binding of a row's field
 * to a statement parameter and the reading of a result column into a row's field.
 */
public enum DataType
{
	BOOLEAN("INTEGER"),
	BYTE("INTEGER"),
	SHORT("INTEGER"),
	INTEGER("INTEGER"),
	LONG("INTEGER"),
	FLOAT("REAL"),
	DOUBLE("REAL"),
	TEXT("TEXT"),
	/** A char field, stored as a one-character TEXT (008 replicate PendingFiles$Row's Type). */
	CHAR("TEXT"),
	/**
	 * An enum field, stored as its ordinal (RestoreDrillJob$Row's status/end_status: 007
	 * ShowListRestoreDrillStatus reads "Mode is stored as an int" and compares ordinals).
	 */
	ENUM("INTEGER"),
	BLOB("BLOB");

	private final String sqliteType;

	DataType(String sqliteType)
	{
		this.sqliteType = sqliteType;
	}

	/** The column type in a CREATE TABLE statement. */
	public String getSQLiteType()
	{
		return sqliteType;
	}

	/**
	 * The data type of a field type: the primitive types and their wrappers, String and byte[].
	 *
	 * @throws IllegalArgumentException for any other type
	 */
	public static DataType getDataType(Class<?> cls)
	{
		if (cls == boolean.class || cls == Boolean.class) return BOOLEAN;
		if (cls == byte.class || cls == Byte.class) return BYTE;
		if (cls == short.class || cls == Short.class) return SHORT;
		if (cls == int.class || cls == Integer.class) return INTEGER;
		if (cls == long.class || cls == Long.class) return LONG;
		if (cls == float.class || cls == Float.class) return FLOAT;
		if (cls == double.class || cls == Double.class) return DOUBLE;
		if (cls == String.class) return TEXT;
		if (cls == char.class || cls == Character.class) return CHAR;
		if (cls == byte[].class) return BLOB;
		if (cls.isEnum()) return ENUM;
		throw new IllegalArgumentException("[DataType.getDataType] Unsupported column type " + cls.getName());
	}

	/**
	 * Binds the field's value in the row (SQL NULL for a null row or a null value) to the
	 * statement parameter.
	 */
	public void bind(PreparedStatement ps, int index, Field field, Object row) throws SQLException
	{
		Object v;
		try
		{
			field.setAccessible(true);
			v = row == null ? null : field.get(row);
		}
		catch (IllegalAccessException e)
		{
			throw new SQLException("[DataType.bind] Cannot read field " + field.getName(), e);
		}

		if (v == null)
		{
			ps.setNull(index, sqlType());
			return;
		}

		switch (this)
		{
			case BOOLEAN: ps.setBoolean(index, (Boolean) v); break;
			case BYTE: ps.setByte(index, ((Number) v).byteValue()); break;
			case SHORT: ps.setShort(index, ((Number) v).shortValue()); break;
			case INTEGER: ps.setInt(index, ((Number) v).intValue()); break;
			case LONG: ps.setLong(index, ((Number) v).longValue()); break;
			case FLOAT: ps.setFloat(index, ((Number) v).floatValue()); break;
			case DOUBLE: ps.setDouble(index, ((Number) v).doubleValue()); break;
			case TEXT: ps.setString(index, v.toString()); break;
			case CHAR: ps.setString(index, String.valueOf(v)); break;
			case ENUM: ps.setInt(index, ((Enum<?>) v).ordinal()); break;
			case BLOB: ps.setBytes(index, (byte[]) v); break;
		}
	}

	/**
	 * Reads the result column into the row's field. A SQL NULL leaves a wrapper, String or byte[]
	 * field null and a primitive field zero (false).
	 */
	public void setField(ResultSet rs, int index, Field field, Object row) throws SQLException
	{
		Object v;
		switch (this)
		{
			case BOOLEAN: v = rs.getBoolean(index); break;
			case BYTE: v = rs.getByte(index); break;
			case SHORT: v = rs.getShort(index); break;
			case INTEGER: v = rs.getInt(index); break;
			case LONG: v = rs.getLong(index); break;
			case FLOAT: v = rs.getFloat(index); break;
			case DOUBLE: v = rs.getDouble(index); break;
			case TEXT: v = rs.getString(index); break;
			case CHAR: { String s = rs.getString(index); v = s == null || s.isEmpty() ? Character.valueOf('\0') : Character.valueOf(s.charAt(0)); break; }
			case ENUM:
			{
				int i = rs.getInt(index);
				Object[] constants = field.getType().getEnumConstants();
				if (!rs.wasNull() && (i < 0 || i >= constants.length))
					throw new SQLException("[DataType.setField] No " + field.getType().getName() + " of ordinal " + i + " for field " + field.getName());
				v = rs.wasNull() ? null : constants[i];
				break;
			}
			default: v = rs.getBytes(index); break;
		}
		Class<?> type = field.getType();
		if (rs.wasNull() && !type.isPrimitive())
			v = null;
		else if (v instanceof Number)
			v = toFieldType((Number) v, type);

		try
		{
			field.setAccessible(true);
			field.set(row, v);
		}
		catch (IllegalAccessException | IllegalArgumentException e)
		{
			throw new SQLException("[DataType.setField] Cannot set field " + field.getName(), e);
		}
	}

	// A custom column may be read with another numeric type than its field's (e.g. COUNT(*) into an int).
	private static Object toFieldType(Number n, Class<?> type)
	{
		if (type == long.class || type == Long.class) return n.longValue();
		if (type == int.class || type == Integer.class) return n.intValue();
		if (type == short.class || type == Short.class) return n.shortValue();
		if (type == byte.class || type == Byte.class) return n.byteValue();
		if (type == double.class || type == Double.class) return n.doubleValue();
		if (type == float.class || type == Float.class) return n.floatValue();
		if (type == String.class) return n.toString();
		return n;
	}

	private int sqlType()
	{
		switch (this)
		{
			case BOOLEAN: return Types.BOOLEAN;
			case BYTE: case SHORT: case INTEGER: case ENUM: return Types.INTEGER;
			case LONG: return Types.BIGINT;
			case FLOAT: case DOUBLE: return Types.DOUBLE;
			case TEXT: case CHAR: return Types.VARCHAR;
			default: return Types.BLOB;
		}
	}
}
