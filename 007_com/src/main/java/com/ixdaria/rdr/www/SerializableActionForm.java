package com.ixdaria.rdr.www;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;

/**
 * Form bean that replaces default Java serialization with a field-by-field binary format produced
 * by writeObject and consumed by readObject. Supported field types are primitives, boxed
 * primitives, String, Date, nested SerializableActionForm beans, Collections and arrays of these.
 * Any other type fails with an IOException.
 */
public class SerializableActionForm extends ActionForm implements Serializable
{
	/**
	 * Serialization hook. Reflective failures are rewrapped as IOException because this hook may
	 * only throw IOException; only the message is kept, not the cause.
	 */
	private void writeObject(ObjectOutputStream os) throws java.io.IOException {
	        try {
			serializeBean(os);
		} catch (IllegalAccessException e) {
			IOException io = new IOException(e.getMessage());
			throw io;
		} catch (IllegalArgumentException e) {
			IOException io = new IOException(e.getMessage());
			throw io;
		} catch (ClassNotFoundException e) {
			IOException io = new IOException(e.getMessage());
			throw io;
		}
	}

	/**
	 * Read hook. It must consume the stream in exactly the order writeObject produced it.
	 */
	private void readObject(ObjectInputStream is) throws java.io.IOException, ClassNotFoundException {
	        try {
			deserializeBean(is);
		} catch (IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException | IllegalAccessException e) {
			IOException io = new IOException(e.getMessage());
			throw io;
		}
	}

	/**
	 * Serialize the fields of the bean, including those declared by its superclasses, to the stream
	 * @param os
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 */
	private void serializeBean(ObjectOutputStream os) throws IOException, ClassNotFoundException, IllegalAccessException {
		// Walks from the runtime class up through ActionForm to Object. Every non-final, non-static,
		// non-transient field declared anywhere in that hierarchy is written and must be of a
		// supported type. deserializeBean walks the same path in the same getDeclaredFields order,
		// which keeps the two sides aligned.
		for ( Class cls =this.getClass(); cls != null; cls = cls.getSuperclass() ) {
			Field[] flds = cls.getDeclaredFields();
			for ( int i = 0; i < flds.length; i++ ) {
				serializeField(os, flds[i]);
			}
		}
	}

	/**
	 * Serialize a single field; final fields are skipped
	 * @param os
	 * @param pFld
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 */
	private void serializeField(ObjectOutputStream os, Field pFld) throws IOException, ClassNotFoundException, IllegalAccessException {
		// Final fields are skipped here and in deserializeField alike. Changing one side without
		// the other shifts every later value in the stream.
		if (Modifier.isFinal(pFld.getModifiers()) || Modifier.isStatic(pFld.getModifiers()) || Modifier.isTransient(pFld.getModifiers()))
			return;
		Class type = pFld.getType();
		pFld.setAccessible(true);
		if (type.isPrimitive()) {
			serializePrimitive(os, pFld);
		} else {
			Object o = pFld.get((Object)this);
			serializeObject(os, o, type);
		}
	}

	/**
	 * Serialize an object of the given class to the stream
	 * @param os ObjectOutputStream to write data to
	 * @param o Object to be serialised, may be null
	 * @param cls Declared class of the object
	 * @throws IOException
	 * @throws IllegalAccessException 
	 * @throws ClassNotFoundException 
	 */
	@SuppressWarnings("unchecked")
	private void serializeObject(ObjectOutputStream os, Object o, Class cls) throws IOException, ClassNotFoundException, IllegalAccessException {
		
		// Boxed values and strings carry no null marker. Null is written as the type's zero, an
		// empty string or false, so it is read back as that value rather than null. writeUTF
		// throws UTFDataFormatException when the modified UTF-8 form exceeds 65535 bytes.
		if (Class.forName("java.lang.String").isAssignableFrom(cls)) {
			if (o==null)
				os.writeUTF("");
			else
				os.writeUTF(o.toString());
			} 
		else if (Class.forName("java.lang.Integer").isAssignableFrom(cls)) {
			if (o==null)
				os.writeInt(0);
			else
				os.writeInt(((Integer)o).intValue());
		} else if (Class.forName("java.lang.Long").isAssignableFrom(cls)) {
			if (o==null)
				os.writeLong(0);
			else
				os.writeLong(((Long)o).longValue());
		} else if (Class.forName("java.lang.Float").isAssignableFrom(cls)) {
			if (o==null)
				os.writeFloat(0);
			else
				os.writeFloat(((Float)o).floatValue());
		} else if (Class.forName("java.lang.Double").isAssignableFrom(cls)) {
			if (o==null)
				os.writeDouble(0);
			else
				os.writeDouble(((Double)o).doubleValue());
		} else if (Class.forName("java.lang.Short").isAssignableFrom(cls)) {
			if (o==null)
				os.writeShort(0);
			else
				os.writeShort(((Short)o).shortValue());
		} else if (Class.forName("java.lang.Character").isAssignableFrom(cls)) {
			if (o==null)
				os.writeChar((char)0);
			else
				os.writeChar(((Character)o).charValue());
		} else if (Class.forName("java.lang.Byte").isAssignableFrom(cls)) {
			if (o==null)
				os.writeByte((byte)0);
			else
				os.writeByte(((Byte)o).byteValue());
		} else if (Class.forName("java.lang.Boolean").isAssignableFrom(cls)) {
			if (o==null)
				os.writeBoolean(false);
			else
				os.writeBoolean(((Boolean)o).booleanValue());
		} else if (Class.forName("java.util.Date").isAssignableFrom(cls)) {
			// Stored as milliseconds since the epoch, so a null Date is read back as the epoch
			// itself. A Date subclass is read back as a plain Date.
			if (o==null)
				os.writeLong(0);
			else
				os.writeLong(((Date)o).getTime());
		} else if (SerializableActionForm.class.isAssignableFrom(cls)) {
			// Nested beans are written inline with no type or null marker, using the fields of the
			// runtime class. deserializeObject rebuilds the declared class, so both must be the
			// same class for the stream to stay aligned.
			if (o==null) {
				IOException io = new IOException("Cannot serialize " + cls + " because it is null");
				throw io;
			}
				((SerializableActionForm)o).serializeBean(os);
		} else if (Class.forName("java.util.Collection").isAssignableFrom (cls)) {
			serializeCollection(os, (Collection <Object>) o);
		} else if (cls.isArray()) {
			serializeArray(os, o, cls);
		} else {
			IOException io = new IOException(cls.getName() + " not serializable");
			throw io;
		}
	}

	/**
	 * Serialize an array
	 * @param os
	 * @param o
	 * @throws IOException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	private void serializeArray(ObjectOutputStream os, Object o, Class cls) throws IOException, ClassNotFoundException, IllegalAccessException {
		// Layout is the array class name, then the length (-1 for null), then the elements. The
		// class name is written even for a null array because the reader always reads it before
		// the length.
		String strArrayType = "[";
		int len = -1;		//default to null array
		String typeName = cls.getName();
		os.writeUTF(typeName);
		if (o==null) {
			os.writeInt(len);		//Null array
			return;
		}
		// For example, "[Ljava.lang.String;" leaves "Ljava.lang.String;", an object array. "[[I"
		// leaves "[I", a nested array. "[I" leaves "I", a primitive array.
		String strArrayTypeName = typeName.substring(strArrayType.length());

		Class objClass = null;
		if (strArrayTypeName.startsWith("L")) {

			Object[] objArray = (Object[]) o;
			len = objArray.length;
			os.writeInt(len);
			// strip the leading 'L' and the trailing ';' of the element type name
			objClass = Class.forName(strArrayTypeName.substring(1, strArrayTypeName.length() - 1));

			for (int i = 0; i < len; i++) {
				serializeObject(os, (Object)objArray[i], objClass);
			}
		} else if (strArrayTypeName.startsWith("[")) {
			Object[] objArray = (Object[]) o;
			len = objArray.length;
			os.writeInt(len);
			// The element type is itself an array class, so each element goes through
			// serializeArray again and carries its own class name and length.
			objClass = Class.forName(strArrayTypeName);
			for (int i = 0; i < len; i++) {
				serializeObject(os, (Object)objArray[i], objClass);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("B")) {
			byte[] byteArray = (byte[]) o;
			len = byteArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeByte(byteArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("C")) {
			char[] charArray = (char[]) o;
			len = charArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeChar(charArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("D")) {
			double[] doubleArray = (double[]) o;
			len = doubleArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeDouble(doubleArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("F")) {
			float[] floatArray = (float[]) o;
			len = floatArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeFloat(floatArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("I")) {
			int[] intArray = (int[]) o;
			len = intArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeInt(intArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("J")) {
			long[] longArray = (long[]) o;
			len = longArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeLong(longArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("S")) {
			short[] shortArray = (short[]) o;
			len = shortArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeShort(shortArray[i]);
			}
		} else if (strArrayTypeName.equalsIgnoreCase("Z")) {
			boolean[] boolArray = (boolean[]) o;
			len = boolArray.length;
			os.writeInt(len);
			for (int i = 0; i < len; i++) {
				os.writeBoolean(boolArray[i]);
			}
		} else {
			IOException io = new IOException("Array type '" + strArrayTypeName + "' not supported");
			throw io;
		}

	}

	/**
	 * Layout is the size (-1 for null) and the collection class name. Only when the collection is
	 * non-empty does the element class name follow, once, then the elements.
	 */
	private void serializeCollection(ObjectOutputStream os, Collection <Object> c) throws IOException, ClassNotFoundException, IllegalAccessException {
		int len = -1;
		if (c==null) {
			os.writeInt(len);
			return;
		}
		len = c.size();
		os.writeInt(len);
		os.writeUTF(c.getClass().getName());
		Iterator <Object> i = c.iterator();
		String strObjClass = null;
		Class objClass=null;
		while (i.hasNext()) {
			Object obj = i.next();
			// All elements are written against the first element's class, and the reader uses that
			// one class for every element. A collection must therefore hold elements of a single
			// supported type.
			if (strObjClass == null) {
				strObjClass = obj.getClass().getName();		//get the name of the Object class and store it;
				objClass = Class.forName(strObjClass);
				os.writeUTF(strObjClass);
			}
			serializeObject(os, (Object)obj, objClass);
			
		}
	}

	/**
	 * Write simple data type to the ObjectOutputStream
	 * @param os ObjectOutputStream to write data to
	 * @param pFld Field to be serialised
	 * @throws IOException Cannot write to stream
	 * @throws IllegalAccessException My OutputStream does not have access to the field
	 */
	private void serializePrimitive(ObjectOutputStream os, Field pFld) throws IOException, IllegalAccessException {
		pFld.setAccessible(true);
		Class cls = pFld.getClass();
		String name = pFld.getName();
		Class type = pFld.getType();
		String classname = type.getName();
			// Each primitive is written with the fixed-width DataOutput method for its type, e.g.
			// "int" with writeInt. deserializePrimitive reads it back with the matching method.
			if ( type.isPrimitive() ) {
				if ( "byte".equals(classname) ) {
					os.writeByte(pFld.getByte((Object)this));
				} else if ( "char".equals(classname) ) {
					os.writeChar((char)pFld.getChar((Object)this));
				} else if ( "double".equals(classname) ) {
					os.writeDouble(pFld.getDouble((Object)this));
				} else if ( "float".equals(classname) ) {
					os.writeFloat(pFld.getFloat((Object)this));
				} else if ( "int".equals(classname) ) {
					os.writeInt(pFld.getInt((Object)this));
				} else if ( "long".equals(classname) ) {
					os.writeLong(pFld.getLong((Object)this));
				} else if ( "short".equals(classname) ) {
					os.writeShort(pFld.getShort((Object)this));
				} else if ( "boolean".equals(classname) ) {
					os.writeBoolean(pFld.getBoolean((Object)this));
				}
			}
	}

	/**
	 * Read the fields of the bean, including those declared by its superclasses, from the stream
	 * @param is
	 * @throws IOException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	private void deserializeBean(ObjectInputStream is) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// Must visit classes and fields in exactly the order serializeBean wrote them.
		for ( Class cls =this.getClass(); cls != null; cls = cls.getSuperclass() ) {
			Field[] flds = cls.getDeclaredFields();
			for ( int i = 0; i < flds.length; i++ ) {
				deserializeField(is, flds[i]);
			}
		}
	}

	/**
	 * Deserialize a single field; final fields are skipped
	 * @param is
	 * @param pFld
	 * @throws IOException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	private void deserializeField(ObjectInputStream is, Field pFld) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (Modifier.isFinal(pFld.getModifiers()) || Modifier.isStatic(pFld.getModifiers()) || Modifier.isTransient(pFld.getModifiers()))
			return;
		Class type = pFld.getType();
		pFld.setAccessible(true);
		if (type.isPrimitive()) {
			deserializePrimitive(is, pFld);
		} else {
			// The stream decides the value. Null comes back only for arrays and collections
			// written with length -1.
			pFld.set((Object)this, deserializeObject(is, type));
		}
	}

	/**
	 * Read an object of the given class from the stream
	 * @param is ObjectInputStream to retrieve data from
	 * @param cls Declared class of the object
	 * @return the object read
	 * @throws IOException
	 * @throws IllegalAccessException 
	 * @throws InvocationTargetException 
	 * @throws NoSuchMethodException 
	 * @throws InstantiationException 
	 * @throws ClassNotFoundException 
	 */
	@SuppressWarnings("unchecked")
	private Object deserializeObject(ObjectInputStream is, Class cls) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		
		if (Class.forName("java.lang.String").isAssignableFrom(cls)) {
			return is.readUTF();
			} 
		else if (Class.forName("java.lang.Integer").isAssignableFrom(cls)) {
			return is.readInt();
		} else if (Class.forName("java.lang.Long").isAssignableFrom(cls)) {
			return is.readLong();
		} else if (Class.forName("java.lang.Float").isAssignableFrom(cls)) {
			return is.readFloat();
		} else if (Class.forName("java.lang.Double").isAssignableFrom(cls)) {
			return is.readDouble();
		} else if (Class.forName("java.lang.Short").isAssignableFrom(cls)) {
			return is.readShort();
		} else if (Class.forName("java.lang.Character").isAssignableFrom(cls)) {
			return is.readChar();
		} else if (Class.forName("java.lang.Byte").isAssignableFrom(cls)) {
			return is.readByte();
		} else if (Class.forName("java.lang.Boolean").isAssignableFrom(cls)) {
			return is.readBoolean();
		} else if (Class.forName("java.util.Date").isAssignableFrom(cls)) {
			long time = is.readLong();
			return Date.class.equals(cls) ? new Date(time) : cls.getDeclaredConstructor(long.class).newInstance(time);
		} else if ((new SerializableActionForm()).getClass().isAssignableFrom(cls)) {
			SerializableActionForm o = (SerializableActionForm)cls.getDeclaredConstructor().newInstance();
			o.deserializeBean(is);
			return o;
		} else if ( cls.isArray() ) {
			return deserializeArray(is, cls);
		} else if (Class.forName("java.util.Collection").isAssignableFrom (cls)) {
			return deserializeCollection(is, (Class<Object>) cls);
		} else {
			IOException io = new IOException(cls.getName() + " not deserializable");
			throw io;
		}
	}

	/**
	 * Extract an Array from the Stream
	 * @param is ObjectInputStream to retrieve data from
	 * @param  cls Declared array class of the field
	 * @return Object Array to be inserted in the field
	 * @throws IOException Cannot read from stream
	 * @throws IllegalAccessException My OutputStream does not have access to the field
	 * @throws ClassNotFoundException The class does not exist
	 * @throws InvocationTargetException 
	 * @throws NoSuchMethodException 
	 * @throws InstantiationException 
	 */
	private Object deserializeArray(ObjectInputStream is, Class cls) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		String strArrayType = "[";
		int len = -1;		//default to null array
		// The array class comes from the stream, not from cls; cls only routes the call here.
		String typeName = is.readUTF();
		len = is.readInt();
		if (!typeName.startsWith(strArrayType)) {
			IOException io = new IOException("Array Type cannot be '" + typeName + "'");
			throw io;
		}
		// -1 is the null marker written by serializeArray.
		if (-1 == len) {
			return null;
		}
		String strArrayTypeName = typeName.substring(strArrayType.length());
		Class objClass = null;
		if (strArrayTypeName.startsWith("[")) {
			objClass = Class.forName(strArrayTypeName);
			// Array.newInstance builds an array of the element class; for example, element class
			// int[] gives int[][]. The cast to Object[] therefore holds.
			Object[] objArray = (Object[]) Array.newInstance(objClass, len);
			for (int i = 0; i < len; i++) {				
				objArray[i] = deserializeObject(is, objClass);
			}
			return objArray;
		} else if (strArrayTypeName.startsWith("L")) {
			// strip the leading 'L' and the trailing ';' of the element type name
			objClass = Class.forName(strArrayTypeName.substring(1, strArrayTypeName.length() - 1));
			Object[] objArray = (Object[]) Array.newInstance(objClass, len);
			for (int i = 0; i < len; i++) {				
				objArray[i] = deserializeObject(is, objClass);
			}
			return objArray;
		} else if (strArrayTypeName.equalsIgnoreCase("B")) {
			byte[] byteArray = new byte[len];
			for (int i = 0; i < len; i++) {
				byteArray[i] = is.readByte();
			}
			return byteArray;
		} else if (strArrayTypeName.equalsIgnoreCase("C")) {
			char[] charArray = new char[len];
			for (int i = 0; i < len; i++) {
				charArray[i] = is.readChar();
			}
			return charArray;
		} else if (strArrayTypeName.equalsIgnoreCase("D")) {
			double[] doubleArray = new double[len];
			for (int i = 0; i < len; i++) {
				doubleArray[i] = is.readDouble();
			}
			return doubleArray;
		} else if (strArrayTypeName.equalsIgnoreCase("F")) {
			float[] floatArray = new float[len];
			for (int i = 0; i < len; i++) {
				floatArray[i] = is.readFloat();
			}
			return floatArray;
		} else if (strArrayTypeName.equalsIgnoreCase("I")) {
			int[] intArray = new int[len];
			for (int i = 0; i < len; i++) {
				intArray[i] = is.readInt();
			}
			return intArray;
		} else if (strArrayTypeName.equalsIgnoreCase("J")) {
			long[] longArray = new long[len];
			for (int i = 0; i < len; i++) {
				longArray[i] = is.readLong();
			}
			return longArray;
		} else if (strArrayTypeName.equalsIgnoreCase("S")) {
			short[] shortArray = new short[len];
			for (int i = 0; i < len; i++) {
				shortArray[i] = is.readShort();
			}
			return shortArray;
		} else if (strArrayTypeName.equalsIgnoreCase("Z")) {
			boolean[] boolArray = new boolean[len];
			for (int i = 0; i < len; i++) {
				boolArray[i] = is.readBoolean();
			}
			return boolArray;
		} else {
			IOException io = new IOException("Array type '" + strArrayTypeName + "' not supported");
			throw io;
		}		
	}

	/**
	 * Extract a Collection from the Stream
	 * @param is ObjectInputStream to retrieve data from
	 * @param objClass Declared collection class of the field
	 * @return the collection read, or null if a null collection was written
	 * @throws ClassNotFoundException
	 * @throws IOException
	 * @throws InvocationTargetException 
	 * @throws NoSuchMethodException 
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 */
	private Collection <Object> deserializeCollection (ObjectInputStream is, Class <?> objClass) throws ClassNotFoundException, IOException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// -1 marks a null collection. Otherwise the collection class named in the stream is
		// created through its no-argument constructor, so it needs one.
		int len = -1;		//default to null array
		len = is.readInt();
		if (-1 == len) {
			return null;
		}
		
		// Create a collection. must have empty constructor
		Collection <Object> c = (Collection <Object>) Class.forName(is.readUTF()).getDeclaredConstructor().newInstance();
		
		// The element class name is present only for a non-empty collection, matching
		// serializeCollection.
		if (len > 0) {
			String strObjClass = is.readUTF();
			for (int i=0; i < len; i++) {
				c.add(deserializeObject(is, Class.forName(strObjClass)));
			}
		}
		return c;
	}
	
	/**
	 * Extract a simple data type from the Stream
	 * @param is ObjectInputStream to retrieve data from
	 * @param pFld Field to deserialized the value to
	 * @throws IOException Cannot read from stream
	 * @throws IllegalAccessException My OutputStream does not have access to the field
	 */
	private void deserializePrimitive(ObjectInputStream is, Field pFld) throws IOException, IllegalAccessException {
		pFld.setAccessible(true);
		Class cls = pFld.getClass();
		String name = pFld.getName();
		Class type = pFld.getType();
		String classname = type.getName();
		if (type.isPrimitive()) {
			if ("byte".equals(classname)) {
				pFld.setByte((Object)this, is.readByte());
			} else if ("char".equals(classname)) {
				pFld.setChar((Object)this, is.readChar());
			} else if ("double".equals(classname)) {
				pFld.setDouble((Object)this, is.readDouble());
			} else if ("float".equals(classname)) {
				pFld.setFloat((Object)this, is.readFloat());
			} else if ("int".equals(classname)) {
				pFld.setInt((Object)this, is.readInt());
			} else if ("long".equals(classname)) {
				pFld.setLong((Object)this, is.readLong());
			} else if ("short".equals(classname)) {
				pFld.setShort((Object)this, is.readShort());
			} else if ("boolean".equals(classname)) {
				pFld.setBoolean((Object)this, is.readBoolean());
			}
		}
	}

}
