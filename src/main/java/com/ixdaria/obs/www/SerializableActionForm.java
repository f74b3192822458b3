/*
 * Replaces Java's default serialization of a Struts form bean with a hand-written stream:
 * writeObject and readObject hand off to serializeBean and deserializeBean. Those walk the
 * declared fields of the runtime class and then of each superclass, skipping final, static and
 * transient fields. Each field is written without a name or tag, in a form chosen by its declared
 * type: primitives, boxed wrappers and String as DataOutput values, Date as epoch milliseconds,
 * nested forms recursively, and arrays and collections as a header followed by their elements. The
 * reader rebuilds values by the same type rules in the same field order, so any change to the
 * writer's format must be mirrored in the reader. Checked reflection failures reach callers as
 * IOException carrying only the original message.
 */
package com.ixdaria.obs.www;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import org.apache.struts.action.ActionForm;

public class SerializableActionForm extends ActionForm implements Serializable
{
	/**
	 * Java serialization invokes this private hook; it never calls defaultWriteObject, so the
	 * stream holds only what serializeBean writes.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		try
		{
			serializeBean(out);
		}
		catch (IllegalAccessException iae)
		{
			throw new IOException(iae.getMessage());
		}
		catch (IllegalArgumentException iare)
		{
			throw new IOException(iare.getMessage());
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new IOException(cnfe.getMessage());
		}
	}

	/**
	 * Fills this already-created instance from the stream; each reflection or construction
	 * exception from deserializeBean is rethrown as an IOException with only the cause's message,
	 * and the cause itself is not attached.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		try
		{
			deserializeBean(in);
		}
		catch (IllegalAccessException iae)
		{
			throw new IOException(iae.getMessage());
		}
		catch (IllegalArgumentException iare)
		{
			throw new IOException(iare.getMessage());
		}
		catch (InstantiationException ie)
		{
			throw new IOException(ie.getMessage());
		}
		catch (NoSuchMethodException nsme)
		{
			throw new IOException(nsme.getMessage());
		}
		catch (SecurityException se)
		{
			throw new IOException(se.getMessage());
		}
		catch (InvocationTargetException ite)
		{
			throw new IOException(ite.getMessage());
		}
	}

	/**
	 * Subclass fields are written first, then each superclass's up to Object, so the byte layout
	 * depends on the hierarchy and on the order getDeclaredFields returns.
	 */
	private void serializeBean(ObjectOutputStream out) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
	{
		Class<?> d = this.getClass();
		Field[] f;

		while (d != null)
		{
			f = d.getDeclaredFields();

			for (int i = 0; i < f.length; i++)
			{
				serializeField(out, f[i]);
			}

			d = d.getSuperclass();
		}
	}

	private void serializeField(ObjectOutputStream out, Field field) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
	{
		Class<?> cl;

		// Final, static and transient fields are skipped, and the reader skips exactly the same set.
		if (Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
				|| Modifier.isTransient(field.getModifiers()))
		{
			return;
		}

		cl = field.getType();
		// Needed for private fields; without it the reflective get throws IllegalAccessException
		// for them.
		field.setAccessible(true);

		if (cl.isPrimitive())
		{
			serializePrimitive(out, field);
		}
		else
		{
			// Passes the declared type, not the value's runtime class, so the type dispatch below
			// follows the field declaration.
			serializeObject(out, field.get(this), cl);
		}
	}

	/**
	 * Each check asks whether cl is the listed type or a subtype of it, in a fixed order, so a
	 * field declared as Object or Number matches none and ends in the "not serializable"
	 * IOException. A null String, wrapper or Date is written as "", zero or false, so after a
	 * round trip it comes back as that value rather than null.
	 */
	private void serializeObject(ObjectOutputStream out, Object field, Class<?> cl) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
	{
		if (Class.forName("java.lang.String").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeUTF("");
			}
			else
			{
				out.writeUTF(field.toString());
			}
		}
		else if (Class.forName("java.lang.Integer").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeInt(0);
			}
			else
			{
				out.writeInt(((Integer) field).intValue());
			}
		}
		else if (Class.forName("java.lang.Long").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeLong(0);
			}
			else
			{
				out.writeLong(((Long) field).longValue());
			}
		}
		else if (Class.forName("java.lang.Float").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeFloat(0);
			}
			else
			{
				out.writeFloat(((Float) field).floatValue());
			}
		}
		else if (Class.forName("java.lang.Double").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeDouble(0);
			}
			else
			{
				out.writeDouble(((Double) field).doubleValue());
			}
		}
		else if (Class.forName("java.lang.Short").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeShort(0);
			}
			else
			{
				out.writeShort(((Short) field).shortValue());
			}
		}
		else if (Class.forName("java.lang.Character").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeChar(0);
			}
			else
			{
				out.writeChar(((Character) field).charValue());
			}
		}
		else if (Class.forName("java.lang.Byte").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeByte(0);
			}
			else
			{
				out.writeByte(((Byte) field).byteValue());
			}
		}
		else if (Class.forName("java.lang.Boolean").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeBoolean(false);
			}
			else
			{
				out.writeBoolean(((Boolean) field).booleanValue());
			}
		}
		else if (Class.forName("java.util.Date").isAssignableFrom(cl))
		{
			if (field == null)
			{
				out.writeLong(0);
			}
			else
			{
				out.writeLong(((Date) field).getTime());
			}
		}
		else if (new SerializableActionForm().getClass().isAssignableFrom(cl))
		{
			// Matches when cl is SerializableActionForm or a subclass. The nested form writes the
			// fields of its runtime class while the reader instantiates the declared type, so the
			// two must be the same class for the field order to agree; a null nested form cannot
			// be represented and aborts serialization.
			if (field == null)
			{
				throw new IOException("Cannot serialize " + cl + " because it is null");
			}
			else
			{
				((SerializableActionForm) field).serializeBean(out);
			}
		}
		else if (Class.forName("java.util.Collection").isAssignableFrom(cl))
		{
			// Unlike the scalar types, a null collection is representable: it is encoded as size
			// -1.
			serializeCollection(out, (Collection<Object>) field);
		}
		else if (cl.isArray())
		{
			serializeArray(out, field, cl);
		}
		else
		{
			throw new IOException(cl.getName() + " not serializable");
		}
	}

	/**
	 * Writes the declared array type name, then -1 for null, or else the length followed by each
	 * element. For int[]{7, 8} that is "[I", 2, 7, 8; for a String[] the element descriptor
	 * "Ljava.lang.String;" is trimmed to "java.lang.String", and each element goes through
	 * serializeObject.
	 */
	private void serializeArray(ObjectOutputStream out, Object field, Class<?> cl) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
	{
		int length = -1;
		String refTypeName = cl.getName();
		Class<?> refType;

		out.writeUTF(refTypeName);

		if (field == null)
		{
			out.writeInt(-1);
			return;
		}

		// Drops the leading "[" so what remains is the element descriptor: "I" for int[],
		// "Ljava.lang.String;" for String[], "[I" for int[][].
		refTypeName = refTypeName.substring(1);

		// Refernce Type
		if(refTypeName.startsWith("L"))
		{
			refTypeName = refTypeName.substring(1);
			// element names have the form "Lname;"
			if (refTypeName.endsWith(";"))
			{
				refTypeName = refTypeName.substring(0, refTypeName.length() - 1);
			}
			Object[] nArr = (Object[])field;

			length = nArr.length;

			out.writeInt(length);

			refType = Class.forName(refTypeName);

			for (int i = 0; i < length; i++)
			{
				serializeObject(out, nArr[i], refType);
			}
		}
		else if(refTypeName.startsWith("["))
		{
			// For int[][] the element type is int[], so each row goes through serializeObject and
			// serializeArray and gets its own "[I" name and length header.
			Object[] nArr = (Object[])field;

			length = nArr.length;

			out.writeInt(length);

			refType = Class.forName(refTypeName);

			for (int i = 0; i < length; i++)
			{
				serializeObject(out, nArr[i], refType);
			}
		}
		else if(refTypeName.equalsIgnoreCase("B")) // byte
		{
			byte[] nArr = (byte[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeByte(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("C")) // char
		{
			char[] nArr = (char[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeChar(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("D")) // double
		{
			double[] nArr = (double[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeDouble(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("F")) // float
		{
			float[] nArr = (float[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeFloat(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("I")) // int
		{
			int[] nArr = (int[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeInt(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("J")) // long
		{
			long[] nArr = (long[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeLong(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("S")) // short
		{
			short[] nArr = (short[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeShort(nArr[i]);
			}
		}
		else if(refTypeName.equalsIgnoreCase("Z")) // boolean
		{
			boolean[] nArr = (boolean[]) field;

			length = nArr.length;

			out.writeInt(length);

			for (int i = 0; i < length; i++)
			{
				out.writeBoolean(nArr[i]);
			}
		}
		else
		{
			throw new IOException("Array type '" + refTypeName + "' not supported");
		}
	}

	/**
	 * Writes the size, or -1 alone for null; otherwise the collection's runtime class name
	 * follows, and, when there is at least one element, the element class name and then every
	 * element. An empty list therefore writes only 0 and its class name, which is exactly what the
	 * reader consumes before returning.
	 */
	private void serializeCollection(ObjectOutputStream out, Collection<Object> field) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
	{
		int size = -1;

		if (null == field)
		{
			out.writeInt(size);

			return;
		}

		size = field.size();

		out.writeInt(size);
		out.writeUTF(field.getClass().getName());

		String refClassName = null;
		Class<?> refClass = null;

		for (Object elem : field)
		{
			// The element class comes from the first non-null element only and is written once;
			// every element is written as that class, and a later element of another type fails its
			// cast in serializeObject.
			if (null == refClassName)
			{
				refClassName = firstElementClassName(field);
				refClass = Class.forName(refClassName);

				out.writeUTF(refClassName);
			}

			serializeObject(out, elem, refClass);
		}
	}

	/**
	 * Falls back to "java.lang.Object" when every element is null; serializeObject rejects that
	 * type, so a non-empty collection holding only nulls makes serialization fail with
	 * IOException.
	 */
	private static String firstElementClassName(Collection<Object> field)
	{
		for (Object elem : field)
		{
			if (null != elem)
			{
				return elem.getClass().getName();
			}
		}
		return "java.lang.Object";
	}

	private void serializePrimitive(ObjectOutputStream out, Field field) throws IOException, IllegalArgumentException, IllegalAccessException
	{
		field.setAccessible(true);

		Class<?> cl = field.getClass();
		String name = field.getName();
		cl = field.getType();

		// Dispatches on the primitive type name; the eight names cover every primitive type a
		// field can have, and each value is written at its natural width, for example 4 bytes for
		// int and 8 for long.
		String classname = cl.getName();

		if (cl.isPrimitive())
		{
			if ("byte".equals(classname))
			{

				out.writeByte(field.getByte(this));
			}
			else if ("char".equals(classname))
			{
				out.writeChar(field.getChar(this));
			}
			else if ("double".equals(classname))
			{
				out.writeDouble(field.getDouble(this));
			}
			else if ("float".equals(classname))
			{
				out.writeFloat(field.getFloat(this));
			}
			else if ("int".equals(classname))
			{
				out.writeInt(field.getInt(this));
			}
			else if ("long".equals(classname))
			{
				out.writeLong(field.getLong(this));
			}
			else if ("short".equals(classname))
			{
				out.writeShort(field.getShort(this));
			}
			else if ("boolean".equals(classname))
			{
				out.writeBoolean(field.getBoolean(this));
			}
		}
	}

	/**
	 * Walks the fields in the same class-then-superclass order as serializeBean. If the reading
	 * class declares non-skipped fields that differ from the writer's, every later value is
	 * misread.
	 */
	private void deserializeBean(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchMethodException, SecurityException, InvocationTargetException
	{
		Class<?> d = this.getClass();
		Field[] f;

		while (d != null)
		{
			f = d.getDeclaredFields();

			for (int i = 0; i < f.length; i++)
			{
				deserializeField(in, f[i]);
			}

			d = d.getSuperclass();
		}
	}

	private void deserializeField(ObjectInputStream in, Field field) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchMethodException, SecurityException, InvocationTargetException
	{
		Class<?> cl;

		// Must skip exactly the set that serializeField skips, since nothing in the stream marks a
		// skipped field.
		if (Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
				|| Modifier.isTransient(field.getModifiers()))
		{
			return;
		}

		cl = field.getType();
		field.setAccessible(true);

		if (cl.isPrimitive())
		{
			deserializePrimitive(in, field);
		}
		else
		{
			// The field is assigned whatever deserializeObject returns, including null for an
			// array or collection that was written as null.
			field.set(this, deserializeObject(in, cl));
		}

	}

	/**
	 * Mirrors serializeObject but checks arrays before collections; no array type is a Collection,
	 * so the order does not change the result.
	 */
	private Object deserializeObject(ObjectInputStream in, Class<?> cl) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchMethodException, SecurityException, InvocationTargetException
	{
		if (Class.forName("java.lang.String").isAssignableFrom(cl))
		{
			return in.readUTF();
		}
		else if (Class.forName("java.lang.Integer").isAssignableFrom(cl))
		{
			return Integer.valueOf(in.readInt());
		}
		else if (Class.forName("java.lang.Long").isAssignableFrom(cl))
		{
			return Long.valueOf(in.readLong());
		}
		else if (Class.forName("java.lang.Float").isAssignableFrom(cl))
		{
			return Float.valueOf(in.readFloat());
		}
		else if (Class.forName("java.lang.Double").isAssignableFrom(cl))
		{
			return Double.valueOf(in.readDouble());
		}
		else if (Class.forName("java.lang.Short").isAssignableFrom(cl))
		{
			return Short.valueOf(in.readShort());
		}
		else if (Class.forName("java.lang.Character").isAssignableFrom(cl))
		{
			return Character.valueOf(in.readChar());
		}
		else if (Class.forName("java.lang.Byte").isAssignableFrom(cl))
		{
			return Byte.valueOf(in.readByte());
		}
		else if (Class.forName("java.lang.Boolean").isAssignableFrom(cl))
		{
			return Boolean.valueOf(in.readBoolean());
		}
		else if (Class.forName("java.util.Date").isAssignableFrom(cl))
		{
			long time = in.readLong();
			// A field declared as a Date subclass is rebuilt through that subclass's (long)
			// constructor, which must exist or NoSuchMethodException is thrown.
			return Date.class.equals(cl) ? new Date(time) : cl.getDeclaredConstructor(long.class).newInstance(time);
		}
		else if (SerializableActionForm.class.isAssignableFrom(cl))
		{
			// Instantiates the field's declared type, which needs a no-argument constructor
			// callable from here, then fills it field by field.
			SerializableActionForm obj = (SerializableActionForm) cl.getDeclaredConstructor().newInstance();

			obj.deserializeBean(in);

			return obj;
		}
		else if (cl.isArray())
		{
			return deserializeArray(in, cl);
		}
		else if (Class.forName("java.util.Collection").isAssignableFrom(cl))
		{
			return deserializeCollection(in, cl);
		}
		else
		{
			throw new IOException(cl.getName() + " not deserializable");
		}
	}

	/**
	 * Reads the header that serializeArray wrote and requires the stored type name to equal the
	 * declared field type; a stream naming "[J" for a field declared int[] is rejected before any
	 * element is read. A length of -1 means null, and any other negative length is an error.
	 */
	private Object deserializeArray(ObjectInputStream in, Class<?> cl) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchMethodException, SecurityException, InvocationTargetException
	{
		String refTypeName = in.readUTF();
		int arrLen = in.readInt();
		Class<?> refType;

		if (!refTypeName.startsWith("["))
		{
			throw new IOException("Array Type cannot be '" + refTypeName + "'");
		}

		if (!refTypeName.equals(cl.getName()))
		{
			throw new IOException("Array Type '" + refTypeName + "' does not match " + cl.getName());
		}

		if (-1 == arrLen)
		{
			return null;
		}

		if (arrLen < 0)
		{
			throw new IOException("Invalid array length " + arrLen);
		}

		// Drops the leading "[" to get the element descriptor, as serializeArray does.
		refTypeName = refTypeName.substring(1);

		//Refernce Type
		if(refTypeName.startsWith("["))
		{
			// The element type comes from the declared field type, which the name check above has
			// already tied to the stream's name.
			refType = cl.getComponentType();

			// Storage starts at no more than 16 slots and grows only as elements are read, so a
			// large length in the header does not cause a full-size allocation before the stream
			// has supplied those elements.
			Object[] nArr = (Object[]) Array.newInstance(refType, capacity(0, arrLen));

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				// Nested arrays recurse, and each reads its own type name and length header.
				nArr[i] = deserializeObject(in, refType);
			}

			return nArr;
		}
		else if(refTypeName.startsWith("L"))
		{
			refTypeName = refTypeName.substring(1);
			// element names have the form "Lname;"
			if (refTypeName.endsWith(";"))
			{
				refTypeName = refTypeName.substring(0, refTypeName.length() - 1);
			}
			refType = cl.getComponentType();

			Object[] nArr = (Object[]) Array.newInstance(refType, capacity(0, arrLen));

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				// Each element is read with the declared component type, so a String[] element
				// written as "" from null comes back as "".
				nArr[i] = deserializeObject(in, refType);
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("B")) // byte
		{
			byte[] nArr = new byte[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readByte();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("C")) // char
		{
			char[] nArr = new char[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readChar();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("D")) // double
		{
			double[] nArr = new double[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readDouble();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("F")) // float
		{
			float[] nArr = new float[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readFloat();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("I")) // int
		{
			int[] nArr = new int[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readInt();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("J")) // long
		{
			long[] nArr = new long[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readLong();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("S")) // short
		{
			short[] nArr = new short[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readShort();
			}

			return nArr;
		}
		else if(refTypeName.equalsIgnoreCase("Z")) // boolean
		{
			boolean[] nArr = new boolean[capacity(0, arrLen)];

			for (int i = 0; i < arrLen; i++)
			{
				if (i == nArr.length)
				{
					nArr = Arrays.copyOf(nArr, capacity(i, arrLen));
				}
				nArr[i] = in.readBoolean();
			}

			return nArr;
		}
		else
		{
			throw new IOException("Array type '" + refTypeName + "' not supported");
		}
	}

	// grows array storage as elements are actually read from the stream
	private static int capacity(int current, int total)
	{
		// Doubles the capacity with a floor of 16 and a cap at total, computing in long so current
		// * 2 cannot overflow int. For a length of 100 the array is sized 16, then 32 at index 16,
		// 64 at index 32 and 100 at index 64, so the result always has exactly total elements once
		// the loop completes; a length of 0 gives an empty array.
		return (int) Math.min((long) total, Math.max(16L, current * 2L));
	}

	/**
	 * Reads the layout that serializeCollection wrote: size, collection class name, and then the
	 * element class name and elements only when the size is positive.
	 */
	private Collection<Object> deserializeCollection(ObjectInputStream in, Class<?> cl) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchMethodException, SecurityException, InvocationTargetException
	{
		int size = -1;
		int i;
		Collection<Object> col = null;

		size = in.readInt();

		if (-1 == size)
		{
			return null;
		}

		// The class is loaded without running static initializers and must be a Collection that
		// fits the declared type: a field declared List accepts "java.util.ArrayList" but rejects
		// "java.util.HashSet".
		Class<?> colClass = Class.forName(in.readUTF(), false, SerializableActionForm.class.getClassLoader());

		if (!Collection.class.isAssignableFrom(colClass) || !cl.isAssignableFrom(colClass))
		{
			throw new IOException(colClass.getName() + " not deserializable");
		}

		// The named class needs an accessible no-argument constructor; an abstract class or
		// interface name fails here, and readObject wraps the exception into IOException.
		col = (Collection<Object>) colClass.getDeclaredConstructor().newInstance();

		// A size of zero, or any negative size other than -1, returns the empty collection without
		// reading an element class, matching a writer that writes none for an empty collection.
		if (0 >= size)
		{
			return col;
		}

		String refClassName = in.readUTF();
		// The element class is not checked against a list here; deserializeObject accepts only the
		// supported types and throws IOException for the rest.
		Class<?> refClass = Class.forName(refClassName, false, SerializableActionForm.class.getClassLoader());
		Object obj;

		for (i = 0; i < size; i++)
		{
			// Elements are added in stream order; null String or wrapper elements, which were
			// written as "" or zero, are added back as those values.
			obj = deserializeObject(in, refClass);

			col.add(obj);
		}

		return col;
	}

	/**
	 * Mirrors serializePrimitive, reading each primitive at the same width it was written with.
	 */
	private void deserializePrimitive(ObjectInputStream in, Field field) throws IOException, IllegalArgumentException, IllegalAccessException
	{
		field.setAccessible(true);

		Class<?> cl = field.getClass();
		String name = field.getName();
		cl = field.getType();

		String classname = cl.getName();

		if (cl.isPrimitive())
		{
			if ("byte".equals(classname))
			{
				field.setByte(this, in.readByte());
			}
			else if ("char".equals(classname))
			{
				field.setChar(this, in.readChar());
			}
			else if ("double".equals(classname))
			{
				field.setDouble(this, in.readDouble());
			}
			else if ("float".equals(classname))
			{
				field.setFloat(this, in.readFloat());
			}
			else if ("int".equals(classname))
			{
				field.setInt(this, in.readInt());
			}
			else if ("long".equals(classname))
			{
				field.setLong(this, in.readLong());
			}
			else if ("short".equals(classname))
			{
				field.setShort(this, in.readShort());
			}
			else if ("boolean".equals(classname))
			{
				field.setBoolean(this, in.readBoolean());
			}
		}
	}
}
