package com.ixdaria.obs.www;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;

public class SerializableActionForm extends ActionForm implements Serializable
{
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        try
        {
            serializeBean(out);
        }
        catch (IllegalAccessException e)
        {
            throw new IOException(e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            throw new IOException(e.getMessage());
        }
        catch (ClassNotFoundException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try
        {
            deserializeBean(in);
        }
        catch (IllegalAccessException e)
        {
            throw new IOException(e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            throw new IOException(e.getMessage());
        }
        catch (InstantiationException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    private void serializeBean(ObjectOutputStream out)
            throws IOException, ClassNotFoundException, IllegalAccessException
    {
        for (Class clazz = getClass(); clazz != null; clazz = clazz.getSuperclass())
        {
            for (Field field : clazz.getDeclaredFields())
            {
                serializeField(out, field);
            }
        }
    }

    private void serializeField(ObjectOutputStream out, Field field)
            throws IOException, ClassNotFoundException, IllegalAccessException
    {
        if (Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
                || Modifier.isTransient(field.getModifiers()))
        { // don't serialize final, static or transient fields
            return;
        }

        Class cls = field.getType();
        field.setAccessible(true);
        if (cls.isPrimitive())
        {
            serializePrimitive(out, field);
        }
        else
        {
            serializeObject(out, field.get(this), cls);
        }
    }

    private void serializeObject(ObjectOutputStream out, Object obj, Class cls)
            throws IOException, ClassNotFoundException, IllegalAccessException
    {
        if (Class.forName("java.lang.String").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeUTF("");
            }
            else
            {
                out.writeUTF(obj.toString());
            }
        }
        else if (Class.forName("java.lang.Integer").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeInt(0);
            }
            else
            {
                out.writeInt(((Integer) obj).intValue());
            }
        }
        else if (Class.forName("java.lang.Long").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeLong(0);
            }
            else
            {
                out.writeLong(((Long) obj).longValue());
            }
        }
        else if (Class.forName("java.lang.Float").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeFloat(0F);
            }
            else
            {
                out.writeFloat(((Float) obj).floatValue());
            }
        }
        else if (Class.forName("java.lang.Double").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeDouble(0D);
            }
            else
            {
                out.writeDouble(((Double) obj).doubleValue());
            }
        }
        else if (Class.forName("java.lang.Short").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeShort(0);
            }
            else
            {
                out.writeShort(((Short) obj).intValue());
            }
        }
        else if (Class.forName("java.lang.Character").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeChar('\u0000');
            }
            else
            {
                out.writeChar(((Character) obj).charValue());
            }
        }
        else if (Class.forName("java.lang.Byte").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeByte((byte) 0);
            }
            else
            {
                out.writeByte(((Byte) obj).byteValue());
            }
        }
        else if (Class.forName("java.lang.Boolean").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeBoolean(false);
            }
            else
            {
                out.writeBoolean(((Boolean) obj).booleanValue());
            }
        }
        else if (Class.forName("java.util.Date").isAssignableFrom(cls))
        {
            if (obj == null)
            {
                out.writeLong(0);
            }
            else
            {
                Date date = (Date) obj;
                out.writeLong(date.getTime());
            }
        }
        else if (SerializableActionForm.class.isAssignableFrom(cls))
        {
            if (obj == null)
            {
                throw new IOException("Cannot serialize " + cls + " because it is null");
            }
            ((SerializableActionForm) obj).serializeBean(out);
        }
        else if (Class.forName("java.util.Collection").isAssignableFrom(cls))
        {
            serializeCollection(out, (Collection) obj);
        }
        else if (cls.isArray())
        {
            serializeArray(out, obj, cls);
        }
        else
        {
            throw new IOException(cls.getName() + " not serializable");
        }
    }

    private void serializeArray(ObjectOutputStream out, Object obj, Class cls)
            throws IOException, ClassNotFoundException, IllegalAccessException
    {
		final String arrayPrefix = "[";
		final int nullMarker = -1;
        String className = cls.getName();


        out.writeUTF(className);
        if (obj == null)
        {
            out.writeInt(nullMarker);
            return;
        }

        String typeName = className.substring(1); //remove the first '['

        if (typeName.startsWith("L"))
        { // Object array
            Object[] objs = (Object[]) obj;
            out.writeInt(objs.length);
            Class arrayClass = Class.forName(typeName.substring(1, typeName.length() - 1)); // remove the 'L' and the trailing ';'
            for (int i = 0; i < objs.length; i++)
            {
                serializeObject(out, objs[i], arrayClass);
            }
        }
        else if (typeName.startsWith("["))
        { // multi-dimensional array
            Object[] objs = (Object[]) obj;
            out.writeInt(objs.length);
            Class arrayClass = Class.forName(typeName); // create the array class
            for (int i = 0; i < objs.length; i++)
            {
                serializeObject(out, objs[i], arrayClass);
            }
        }
        else if (typeName.equalsIgnoreCase("B"))
        { // byte
            byte[] bytes = (byte[]) obj;
            out.writeInt(bytes.length);
            for (int i = 0; i < bytes.length; i++)
            {
                out.writeByte(bytes[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("C"))
        { // char
            char[] chars = (char[]) obj;
            out.writeInt(chars.length);
            for (int i = 0; i < chars.length; i++)
            {
                out.writeChar(chars[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("D"))
        { // double
            double[] dbs = (double[]) obj;
            out.writeInt(dbs.length);
            for (int i = 0; i < dbs.length; i++)
            {
                out.writeDouble(dbs[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("F"))
        { // float
            float[] fs = (float[]) obj;
            out.writeInt(fs.length);
            for (int i = 0; i < fs.length; i++)
            {
                out.writeFloat(fs[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("I"))
        { // int
            int[] ints = (int[]) obj;
            out.writeInt(ints.length);
            for (int i = 0; i < ints.length; i++)
            {
                out.writeInt(ints[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("J"))
        { // long
            long[] ls = (long[]) obj;
            out.writeInt(ls.length);
            for (int i = 0; i < ls.length; i++)
            {
                out.writeLong(ls[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("S"))
        { // short
            short[] shorts = (short[]) obj;
            out.writeInt(shorts.length);
            for (int i = 0; i < shorts.length; i++)
            {
                out.writeShort(shorts[i]);
            }
        }
        else if (typeName.equalsIgnoreCase("Z"))
        { // boolean
            boolean[] blns = (boolean[]) obj;
            out.writeInt(blns.length);
            for (int i = 0; i < blns.length; i++)
            {
                out.writeBoolean(blns[i]);
            }
        }
        else
        {
            throw new IOException("Array type '" + typeName + "' not supported");
        }
    }

    private void serializeCollection(ObjectOutputStream out, Collection coll)
            throws IOException, ClassNotFoundException, IllegalAccessException
    {
        final int nullMarker = -1;

        if (coll == null)
        { // collection does not exist
            out.writeInt(nullMarker);
            return;
        }

        out.writeInt(coll.size());
        out.writeUTF(coll.getClass().getName());

        String itemClassName = null;
        Class cls = null;
        for (Iterator it = coll.iterator(); it.hasNext(); )
        {
            Object obj = it.next();
            if (itemClassName == null)
            { // the item class is taken from the first non-null element
                itemClassName = firstItemClassName(coll);
                cls = Class.forName(itemClassName);
                out.writeUTF(itemClassName);
            }
            serializeObject(out, obj, cls);
        }
    }

    private static String firstItemClassName(Collection coll)
    {
        for (Iterator it = coll.iterator(); it.hasNext(); )
        {
            Object obj = it.next();
            if (obj != null)
            {
                return obj.getClass().getName();
            }
        }
        return "java.lang.Object";
    }

    private void serializePrimitive(ObjectOutputStream out, Field field)
            throws IOException, IllegalAccessException
    {
        field.setAccessible(true);

        Class objClass = field.getClass();
        String objName = field.getName();

        Class type = field.getType();
        String typeName = type.getName();

        if (type.isPrimitive())
        {
            if ("byte".equals(typeName))
            {
                out.writeByte(field.getByte(this));
            }
            else if ("char".equals(typeName))
            {
                out.writeChar(field.getChar(this));
            }
            else if ("double".equals(typeName))
            {
                out.writeDouble(field.getDouble(this));
            }
            else if ("float".equals(typeName))
            {
                out.writeFloat(field.getFloat(this));
            }
            else if ("int".equals(typeName))
            {
                out.writeInt(field.getInt(this));
            }
            else if ("long".equals(typeName))
            {
                out.writeLong(field.getLong(this));
            }
            else if ("short".equals(typeName))
            {
                out.writeShort(field.getShort(this));
            }
            else if ("boolean".equals(typeName))
            {
                out.writeBoolean(field.getBoolean(this));
            }
        }
    }

    private void deserializeBean(ObjectInputStream in)
            throws IOException, ClassNotFoundException,
                   IllegalAccessException, InstantiationException
    {
        for (Class clazz = getClass(); clazz != null; clazz = clazz.getSuperclass())
        {
            for (Field field : clazz.getDeclaredFields())
            {
                deserializeField(in, field);
            }
        }
    }

    private void deserializeField(ObjectInputStream in, Field
            field) throws IOException, ClassNotFoundException,
                         IllegalAccessException, InstantiationException
    {
        if (Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
                || Modifier.isTransient(field.getModifiers()))
        { // don't deserialize final, static or transient fields
            return;
        }

        Class cls = field.getType();
        field.setAccessible(true);
        if (cls.isPrimitive())
        {
            deserializePrimitive(in, field);
        }
        else
        {
            field.set(this, deserializeObject(in, cls));
        }
    }

    private Object deserializeObject(ObjectInputStream in, Class cls)
            throws IOException, ClassNotFoundException,
                   IllegalAccessException, InstantiationException
    {
        if (Class.forName("java.lang.String").isAssignableFrom(cls))
        {
            return in.readUTF();
        }
        else if (Class.forName("java.lang.Integer").isAssignableFrom(cls))
        {
            return new Integer(in.readInt());
        }
        else if (Class.forName("java.lang.Long").isAssignableFrom(cls))
        {
            return new Long(in.readLong());
        }
        else if (Class.forName("java.lang.Float").isAssignableFrom(cls))
        {
            return new Float(in.readFloat());
        }
        else if (Class.forName("java.lang.Double").isAssignableFrom(cls))
        {
            return new Double(in.readDouble());
        }
        else if (Class.forName("java.lang.Short").isAssignableFrom(cls))
        {
            return new Short(in.readShort());
        }
        else if (Class.forName("java.lang.Character").isAssignableFrom(cls))
        {
            return new Character(in.readChar());
        }
        else if (Class.forName("java.lang.Byte").isAssignableFrom(cls))
        {
            return new Byte(in.readByte());
        }
        else if (Class.forName("java.lang.Boolean").isAssignableFrom(cls))
        {
            return new Boolean(in.readBoolean());
        }
        else if (Class.forName("java.util.Date").isAssignableFrom(cls))
        {
            long time = in.readLong();
            try
            {
                return Date.class.equals(cls) ? new Date(time) : cls.getDeclaredConstructor(long.class).newInstance(time);
            }
            catch (ReflectiveOperationException e)
            {
                throw new IOException(e);
            }
        }
        else if (SerializableActionForm.class.isAssignableFrom(cls))
        {
            SerializableActionForm obj = (SerializableActionForm) cls.newInstance();
            obj.deserializeBean(in);
            return obj;
        }
        else if (cls.isArray())
        {
            return deserializeArray(in, cls);
        }
        else if(Class.forName("java.util.Collection").isAssignableFrom(cls))
        {
            return deserializeCollection(in, cls);
        }

        throw new IOException(cls.getName() + " not deserializable");
    }

    private Object deserializeArray(ObjectInputStream in, Class cls)
            throws IOException, ClassNotFoundException, IllegalAccessException,
                   InstantiationException
    {
		final String arrayPrefix = "[";
		final int nullMarker = -1;

        String typeName = in.readUTF();
        int len = in.readInt();

        if (!typeName.startsWith(arrayPrefix))
        {
            throw new IOException("Array Type cannot be '" + typeName + "'");
        }
        else if (nullMarker == len)
        {
            return null;
        }

        typeName = typeName.substring(1);

        if (typeName.startsWith("["))
        { // multi-dimensional array
            Class arrayClass = Class.forName(typeName); // create the array dataType
            Object[] objs = (Object[]) Array.newInstance(arrayClass, len);
            for (int i = 0; i < len; i++)
            {
                objs[i] = deserializeObject(in, arrayClass);
            }
            return objs;
        }
        else if (typeName.startsWith("L"))
        { // Object array
            Class arrayClass = Class.forName(typeName.substring(1, typeName.length() - 1)); // remove the 'L' and the trailing ';'
            Object[] objs = (Object[]) Array.newInstance(arrayClass, len);
            for (int i = 0; i < len; i++)
            {
                objs[i] = deserializeObject(in, arrayClass);
            }
            return objs;
        }
        else if (typeName.equalsIgnoreCase("B"))
        { // byte
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++)
            {
                bytes[i] = in.readByte();
            }
            return bytes;
        }
        else if (typeName.equalsIgnoreCase("C"))
        { // char
            char[] chars = new char[len];
            for (int i = 0; i < len; i++)
            {
                chars[i] = in.readChar();
            }
            return chars;
        }
        else if (typeName.equalsIgnoreCase("D"))
        { // double
            double[] dbs = new double[len];
            for (int i = 0; i < len; i++)
            {
                dbs[i] = in.readDouble();
            }
            return dbs;
        }
        else if (typeName.equalsIgnoreCase("F"))
        { // float
            float[] fs = new float[len];
            for (int i = 0; i < len; i++)
            {
                fs[i] = in.readFloat();
            }
            return fs;
        }
        else if (typeName.equalsIgnoreCase("I"))
        { // int
            int[] ints = new int[len];
            for (int i = 0; i < len; i++)
            {
                ints[i] = in.readInt();
            }
            return ints;
        }
        else if (typeName.equalsIgnoreCase("J"))
        { // long
            long[] ls = new long[len];
            for (int i = 0; i < len; i++)
            {
                ls[i] = in.readLong();
            }
            return ls;
        }
        else if (typeName.equalsIgnoreCase("S"))
        { // short
            short[] shorts = new short[len];
            for (int i = 0; i < len; i++)
            {
                shorts[i] = in.readShort();
            }
            return shorts;
        }
        else if (typeName.equalsIgnoreCase("Z"))
        { // boolean
            boolean[] blns = new boolean[len];
            for (int i = 0; i < len; i++)
            {
                blns[i] = in.readBoolean();
            }
            return blns;
        }

        throw new IOException("Array type '" + typeName + "' not supported");
    }

    private Collection deserializeCollection(ObjectInputStream in, Class cls)
            throws IOException, ClassNotFoundException, IllegalAccessException,
                   InstantiationException
    {
        final int nullMarker = -1;

        int len = in.readInt();

        if (nullMarker == len)
        { // collection is null
            return null;
        }

        String collClassName = in.readUTF();
        Class collClass = Class.forName(collClassName);

        Collection coll = (Collection) collClass.newInstance();
        if (len <= 0)
        {
            return coll;
        }

        String itemClassName = in.readUTF();

        for (int i = 0; i < len; ++i)
        {
            coll.add(deserializeObject(in, Class.forName(itemClassName)));
        }

        return coll;
    }

    private void deserializePrimitive(ObjectInputStream in, Field field)
            throws IOException, IllegalAccessException
    {
        field.setAccessible(true);

        Class objClass = field.getClass();
        String objName = field.getName();

        Class type = field.getType();
        String typeName = type.getName();

        if (type.isPrimitive())
        {
            if ("byte".equals(typeName))
            {
                field.setByte(this, in.readByte());
            }
            else if ("char".equals(typeName))
            {
                field.setChar(this, in.readChar());
            }
            else if ("double".equals(typeName))
            {
                field.setDouble(this, in.readDouble());
            }
            else if ("float".equals(typeName))
            {
                field.setFloat(this, in.readFloat());
            }
            else if ("int".equals(typeName))
            {
                field.setInt(this, in.readInt());
            }
            else if ("long".equals(typeName))
            {
                field.setLong(this, in.readLong());
            }
            else if ("short".equals(typeName))
            {
                field.setShort(this, in.readShort());
            }
            else if ("boolean".equals(typeName))
            {
                field.setBoolean(this, in.readBoolean());
            }
        }
    }
}
