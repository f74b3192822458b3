/*
 * Stores the form's state in a hand-written binary layout: writeObject and readObject, invoked by
 * Java serialization, hand off to serializeBean and deserializeBean. These walk the fields from
 * the runtime class up through each superclass. Primitives are written as raw values. Wrappers,
 * String and Date are flattened to a single value each, while nested forms, arrays and collections
 * recurse through serializeObject and deserializeObject. Reflection and class-loading failures
 * during the write or the read are rethrown as IOException carrying the message.
 */
package com.ixdaria.rdr.www;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;

/**
 * Form whose state is written and read by reflection instead of default Java serialization. Every
 * non-final, non-static, non-transient field of this class and all its superclasses is streamed
 * in getDeclaredFields order, so writer and reader must run on the same class layout or the stream goes out of step.
 */
public class SerializableActionForm 
  extends org.apache.struts.action.ActionForm
  implements java.io.Serializable
{
  /**
   * Java serialization calls this private hook in place of default field writing, so the stream
   * holds only the values laid out by serializeBean.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      serializeBean(out);
    }
    catch(IllegalAccessException e) {
      // Only the message is passed on; the caught exception is not attached as the cause.
      throw new IOException(e.getMessage());
    }
    catch(IllegalArgumentException e) {
      throw new IOException(e.getMessage());
    }
    catch(ClassNotFoundException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // The fields of this instance are filled in place, read in the same class-by-class order
      // that serializeBean wrote them.
      deserializeBean(in);
    }
    catch(IllegalAccessException e) {
      throw new IOException(e.getMessage());
    }
    catch(IllegalArgumentException e) {
      throw new IOException(e.getMessage());
    }
    catch(InstantiationException e) {
      throw new IOException(e.getMessage());
    }
  }

  @SuppressWarnings("unchecked")
  private void serializeBean(ObjectOutputStream out)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    // The walk starts at the runtime class, so a subclass's own fields come first, then its
    // parent's, ending with Object.
    Class  clazz  = this.getClass();
    Field[] fields = null;

    for(Class c = clazz; ; c = c.getSuperclass()) {
      if(c == null) {
        break;
      }

      fields = c.getDeclaredFields();

      for(int i=0; i<fields.length; i++) {
        // Every declared field is passed on; the skip test lives in serializeField and is mirrored
        // in deserializeField, so changing one side alone shifts every later value in the stream.
        serializeField(out, fields[i]);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void serializeField(ObjectOutputStream out, Field field)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    if(Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
       || Modifier.isTransient(field.getModifiers())) {
      return;
    }

    Class type = field.getType();

    // allow access to non-public fields
    field.setAccessible(true);

    if(type.isPrimitive()) {
      serializePrimitive(out, field);
    }
    else {
      // Dispatch uses the declared field type, not the runtime class of the value.
      serializeObject(out, field.get(this), type);
    }
  }

  @SuppressWarnings("unchecked")
  private void serializeObject(ObjectOutputStream out,
                               Object             currentObject,
                               Class              type)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    // Null wrapper, String and Date values are written as the type's zero value, so they read back
    // as "", 0, false or a Date at time 0, never as null; e.g. a null Integer field comes back as
    // Integer 0.
    if(Class.forName("java.lang.String").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeUTF("");
      }
      else
      {
        out.writeUTF(currentObject.toString());
      }
    }
    else if(Class.forName("java.lang.Integer").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeInt(0);
      }
      else
      {
        out.writeInt(((Integer)currentObject).intValue());
      }
    }
    else if(Class.forName("java.lang.Long").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeLong(0);
      }
      else
      {
        out.writeLong(((Long)currentObject).longValue());
      }
    }
    else if(Class.forName("java.lang.Float").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeFloat(0);
      }
      else
      {
        out.writeFloat(((Float)currentObject).floatValue());
      }
    }
    else if(Class.forName("java.lang.Double").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeDouble(0);
      }
      else
      {
        out.writeDouble(((Double)currentObject).doubleValue());
      }
    }
    else if(Class.forName("java.lang.Short").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeShort(0);
      }
      else
      {
        out.writeShort(((Short)currentObject).shortValue());
      }
    }
    else if(Class.forName("java.lang.Character").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeChar(0);
      }
      else
      {
        out.writeChar(((Character)currentObject).charValue());
      }
    }
    else if(Class.forName("java.lang.Byte").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeByte(0);
      }
      else
      {
        out.writeByte(((Byte)currentObject).byteValue());
      }
    }
    else if(Class.forName("java.lang.Boolean").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeBoolean(false);
      }
      else
      {
        out.writeBoolean(((Boolean)currentObject).booleanValue());
      }
    }
    else if(Class.forName("java.util.Date").isAssignableFrom(type))
    {
      if(currentObject == null)
      {
        out.writeLong(0);
      }
      else
      {
        out.writeLong(((java.util.Date)currentObject).getTime());
      }
    }
    else if(new SerializableActionForm().getClass().isAssignableFrom(type))
    {
      if (currentObject == null)
      {
        throw new IOException("Cannot serialize " + type + 
                              " because it is null");
      }
      ((SerializableActionForm) currentObject).serializeBean(out);
    }
    else if(Class.forName("java.util.Collection").isAssignableFrom(type))
    {
      serializeCollection(out, (Collection) currentObject);
    }
    else if(type.isArray())
    {
      serializeArray(out, currentObject, type);
    }
    else
    {
      // Any other declared type, e.g. a Map field, stops the whole write with IOException.
      throw new IOException(type.getName() + " not serializable");
    }
  }

  /**
   * prerequires: type is an array class whose component class
   * can be loaded with Class.forName. A null array is written
   * with length -1.
   */
  @SuppressWarnings("unchecked")
  private void serializeArray(ObjectOutputStream out, 
                              Object             currentObject, 
                              Class              type)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    String    ARRAY = "[";
    int       length = -1;
    Class     componentType;
    String    componentTypeName;
    // The layout is the type name, then the length, then the elements. The name comes from
    // getName, e.g. "[I" or "[Ljava.lang.String;", and deserializeArray reads it back and
    // dispatches on it.
    String    typeName = type.getName();

    out.writeUTF(typeName);

    if(currentObject == null) {
      // an array with length -1 means its unintialized.
      out.writeInt(-1);
      return;
    }

    // Dropping the first "[" leaves the component descriptor: "[I" gives "I", "[[I" gives "[I",
    // and "[Ljava.lang.String;" gives "Ljava.lang.String;".
    componentTypeName = typeName.substring(1);

    if(componentTypeName.startsWith("L")) {
      Object[] array = (Object[]) currentObject;
      out.writeInt(array.length);
      // Strips the "L" and the trailing ";", so Class.forName gets e.g. "java.lang.String"
      // and needs to resolve it for the elements to be written.
      componentType = Class.forName(componentTypeName.substring(1, componentTypeName.length() - 1));

      for(int i=0; i<array.length; i++) {
        // Elements go through serializeObject, so a null String element is written as "" and a
        // null nested-form element throws.
        serializeObject(out, array[i], componentType);
      }
    }
    else if(componentTypeName.startsWith("[")) {
      Object[] array = (Object[]) currentObject;
      out.writeInt(array.length);
      // A component name such as "[I" is itself accepted by Class.forName, and each element
      // recurses into serializeArray, writing its own type name and length.
      componentType = Class.forName(componentTypeName);

      for(int i=0; i<array.length; i++) {
        serializeObject(out, array[i], componentType);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("B")) {
      // Primitive arrays write each element raw after the length, with no per-element type
      // information.
      byte[] array = (byte[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeByte(array[i]);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("C")) {
      char[] array = (char[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeChar(array[i]);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("D")) {
      double[] array = (double[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeDouble((array[i]));
      }
    }
    else if(componentTypeName.equalsIgnoreCase("F")) {
      float[] array = (float[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeFloat(array[i]);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("I")) {
      int[] array = (int[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeInt(array[i]);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("J")) {
      long[] array = (long[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeLong(array[i]);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("S")) {
      short[] array = (short[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeShort(array[i]);
      }
    }
    else if(componentTypeName.equalsIgnoreCase("Z")) {
      boolean[] array = (boolean[]) currentObject;
      out.writeInt(array.length);

      for(int i=0; i<array.length; i++) {
        out.writeBoolean(array[i]);
      }
    }
    else {
      throw new IOException("Array type '" + componentTypeName +
                            "' not supported");
    }
  }

  /**
   * prerequires: if the collection's size is greater than 0, 
   * then all its elements must be of the same class.
   */
  @SuppressWarnings("unchecked")
  private void serializeCollection(ObjectOutputStream out, 
                                   Collection         currentCollection)
    throws IOException, ClassNotFoundException, IllegalAccessException
  {
    // The layout is -1 for null; otherwise the size, the collection class name, then, only if
    // there is at least one element, the component class name once, followed by the elements.
    int size = -1;
    Class componentType = null;
    String componentClazz = null;

    if(currentCollection == null) {
      out.writeInt(-1);
      return;
    }

    size = currentCollection.size();
    out.writeInt(size);
    // The concrete class name, e.g. "java.util.ArrayList", lets the reader recreate the collection
    // with its no-argument constructor.
    out.writeUTF(currentCollection.getClass().getName());

    for(Iterator iterator = currentCollection.iterator(); iterator.hasNext();) {
      Object currentObject = iterator.next();

      // componentClazz is set on the first pass, so the component name is written once, just
      // before the first element. An empty collection writes none, which matches the reader
      // stopping at size 0.
      if(componentClazz == null) {
        // The first non-null element's runtime class is used for every element.
        componentClazz = firstComponentClassName(currentCollection);
        componentType = Class.forName(componentClazz);
        out.writeUTF(componentClazz);
      }

      // Every element is written as componentType; e.g. an ArrayList holding null and 5 gets
      // component "java.lang.Integer" and is written as the ints 0 and 5.
      serializeObject(out, currentObject, componentType);
    }
  }

  /**
   * Returns "java.lang.Object" when every element is null. serializeObject has no branch for
   * Object, so such a collection ends in IOException.
   */
  private static String firstComponentClassName(Collection currentCollection)
  {
    for(Iterator iterator = currentCollection.iterator(); iterator.hasNext();) {
      Object currentObject = iterator.next();
      if(currentObject != null) {
        return currentObject.getClass().getName();
      }
    }
    return "java.lang.Object";
  }

  @SuppressWarnings("unchecked")
  private void serializePrimitive(ObjectOutputStream out, Field field)
    throws IOException, IllegalAccessException
  {
    Class myClass;
    String fieldName;
    Class type;
    String fieldType;

    // allow access to non-public fields
    field.setAccessible(true);
    myClass = field.getClass();
    fieldName = field.getName();
    type = field.getType(); 
    // The caller already checked isPrimitive. For primitives getName is the keyword, e.g. "int",
    // and each field is written as exactly one raw value with no null handling.
    fieldType = type.getName();

    if(type.isPrimitive()) {
      if("byte".equals(fieldType)) {
        out.writeByte((field.getByte(this)));
      }
      else if("char".equals(fieldType)) {
        out.writeChar((field.getChar(this)));
      }
      else if("double".equals(fieldType)) {
        out.writeDouble((field.getDouble(this)));
      }
      else if("float".equals(fieldType)) {
        out.writeFloat((field.getFloat(this)));
      }
      else if("int".equals(fieldType)) {
        out.writeInt((field.getInt(this)));
      }
      else if("long".equals(fieldType)) {
        out.writeLong((field.getLong(this)));
      }
      else if("short".equals(fieldType)) {
        out.writeShort((field.getShort(this)));
      }
      else if("boolean".equals(fieldType)) {
        out.writeBoolean((field.getBoolean(this)));
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void deserializeBean(ObjectInputStream in)
    throws IOException, ClassNotFoundException, IllegalAccessException,
           InstantiationException
  {
    // Reads in the same order as serializeBean, overwriting on this existing instance whatever
    // values construction gave the fields.
    Class clazz  = this.getClass();
    Field[] fields = null;

    for(Class c = clazz; ; c = c.getSuperclass()) {
      if(c == null) {
        break;
      }

      fields = c.getDeclaredFields();

      for(int i=0; i<fields.length; i++) {
        deserializeField(in, fields[i]);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void deserializeField(ObjectInputStream in, Field field)
    throws IOException, ClassNotFoundException, IllegalAccessException,
           InstantiationException
  {
    if(Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
       || Modifier.isTransient(field.getModifiers())) {
      return;
    }

    Class type = field.getType();

    field.setAccessible(true);

    if(type.isPrimitive()) {
      deserializePrimitive(in, field);
    }
    else {
      // The declared field type drives decoding, so it must match the type the writer dispatched
      // on.
      field.set(this, deserializeObject(in, type));
    }
  }

  @SuppressWarnings("unchecked")
  private Object deserializeObject(ObjectInputStream in, Class type)
    throws IOException, ClassNotFoundException, IllegalAccessException,
           InstantiationException
  {
    if(Class.forName("java.lang.String").isAssignableFrom(type)) {
      // The stream carries no null marker for strings, so a String field is never restored as
      // null.
      return in.readUTF();
    }
    else if(Class.forName("java.lang.Integer").isAssignableFrom(type)) {
      return(new Integer(in.readInt()));
    }
    else if(Class.forName("java.lang.Long").isAssignableFrom(type)) {
      return(new Long(in.readLong()));
    }
    else if(Class.forName("java.lang.Float").isAssignableFrom(type)) {
      return(new Float(in.readFloat()));
    }
    else if(Class.forName("java.lang.Double").isAssignableFrom(type)) {
      return(new Double(in.readDouble()));
    }
    else if(Class.forName("java.lang.Short").isAssignableFrom(type)) {
      return(new Short(in.readShort()));
    }
    else if(Class.forName("java.lang.Character").isAssignableFrom(type)) {
      return(new Character(in.readChar()));
    }
    else if(Class.forName("java.lang.Byte").isAssignableFrom(type)) {
      return(new Byte(in.readByte()));
    }
    else if(Class.forName("java.lang.Boolean").isAssignableFrom(type)) {
      return(new Boolean(in.readBoolean()));
    }
    else if(Class.forName("java.util.Date").isAssignableFrom(type)) {
      long time = in.readLong();
      try {
        // A plain Date is built directly. A subclass must declare a constructor taking one long,
        // e.g. java.sql.Timestamp; any reflective failure becomes IOException with the cause kept.
        return(java.util.Date.class.equals(type) ? new java.util.Date(time) : type.getDeclaredConstructor(long.class).newInstance(time));
      }
      catch(ReflectiveOperationException e) {
        throw new IOException(e);
      }
    }
    else if(new SerializableActionForm().getClass().isAssignableFrom(type)) 
    {
      // The nested form is created from the declared field type through its no-argument
      // constructor and then filled recursively, because the stream holds no class name for it.
      SerializableActionForm form = (SerializableActionForm)type.newInstance();
      form.deserializeBean(in);
      return form;
    }
    else if(type.isArray()) {
      return deserializeArray(in, type);
    }
    else if(Class.forName("java.util.Collection").isAssignableFrom(type)) {
      return deserializeCollection(in, type);
    }
    else {
      throw new IOException(type.getName() + " not deserializable");
    }
  }

  @SuppressWarnings("unchecked")
  private Object deserializeArray(ObjectInputStream in, Class type) 
    throws IOException, ClassNotFoundException, IllegalAccessException,
           InstantiationException
  {
    String    ARRAY = "[";
    int       length = -1;
    Class     currentType;
    String    componentTypeName;
    // The array type comes from the stream, not from the declared type. Both the name and the
    // length are read before any check, so they are consumed even when the name is rejected.
    String    typeName = in.readUTF();
    length = in.readInt();

    if(!typeName.startsWith(ARRAY)) {
      throw new IOException("Array Type cannot be '" + typeName + "'");
    }

    // -1 is the writer's marker for a null array.
    if(-1 == length) {
      return(null);
    }

    componentTypeName = typeName.substring(1);

    if(componentTypeName.startsWith("[")) {
      currentType = Class.forName(componentTypeName);
      // Array.newInstance builds an array of the exact component type; e.g. the name "[[I" gives
      // an int[][] whose rows are filled by recursive calls.
      Object currentArray = (Object[]) Array.newInstance(currentType, length);

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, deserializeObject(in, currentType));
      }

      return currentArray;
    }
    else if(componentTypeName.startsWith("L")) {
      // The leading "L" and trailing ";" are stripped before the name is passed to Class.forName,
      // the same as on the writer side.
      componentTypeName = componentTypeName.substring(1, componentTypeName.length() - 1);
      // After stripping, "Ljava.lang.String;" becomes "java.lang.String".
      currentType = Class.forName(componentTypeName);
      Object currentArray = (Object[]) Array.newInstance(currentType, length);

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, deserializeObject(in, currentType));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("B")) {
      byte currentArray[] = new byte[length];

      for(int i=0; i<length; i++) {
        // Array.set unboxes each wrapper into the primitive slot.
        Array.set(currentArray, i, Byte.valueOf(in.readByte()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("C")) {
      char currentArray[] = new char[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Character.valueOf(in.readChar()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("D")) {
      double currentArray[] = new double[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Double.valueOf(in.readDouble()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("F")) {
      float currentArray[] = new float[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Float.valueOf(in.readFloat()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("I")) {
      int currentArray[] = new int[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Integer.valueOf(in.readInt()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("J")) {
      long currentArray[] = new long[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Long.valueOf(in.readLong()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("S")) {
      short currentArray[] = new short[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Short.valueOf(in.readShort()));
      }

      return currentArray;
    }
    else if(componentTypeName.equalsIgnoreCase("Z")) {
      boolean currentArray[] = new boolean[length];

      for(int i=0; i<length; i++) {
        Array.set(currentArray, i, Boolean.valueOf(in.readBoolean()));
      }

      return currentArray;
    }
    else {
      throw new IOException("Array type '" + componentTypeName + 
                   "' not supported");
    }
  }

  @SuppressWarnings("unchecked")
  private Collection deserializeCollection(ObjectInputStream in, 
                                           Class             type)
    throws IOException, ClassNotFoundException, IllegalAccessException,
           InstantiationException
  {
    int size = -1;
    Class componentType = null;
    String componentClazz = null;
    Collection currentCollection = null;

    // A size of -1 is the null marker; the collection class name follows only when the collection
    // was not null.
    size = in.readInt();

    if(-1 == size) {
      return null;
    }

    // The collection class needs an accessible no-argument constructor; elements are added in the
    // order the writer iterated them.
    currentCollection = ((Collection)Class.forName(in.readUTF()).newInstance());

    // For size 0 the writer wrote no component name, so reading stops here to stay aligned with
    // the stream.
    if(size <= 0) {
      return currentCollection;
    }

    componentClazz = in.readUTF();

    for(int i=0; i<size; i++) {
      Object currentObject;

      // All elements are decoded with the single component class name read above.
      currentObject = deserializeObject(in, Class.forName(componentClazz));
      currentCollection.add(currentObject);
    }

    return currentCollection;
  }

  @SuppressWarnings("unchecked")
  private void deserializePrimitive(ObjectInputStream in, Field field)
    throws IOException, IllegalAccessException
  {
    Class myClass;
    String fieldName;
    Class type;
    String fieldType;

    // allow access to non-public fields
    field.setAccessible(true);
    myClass = field.getClass();
    fieldName = field.getName();
    type = field.getType(); 
    fieldType = type.getName();

    if(type.isPrimitive()) {
      // Each primitive is read with the same width and in the same order as serializePrimitive
      // wrote it, e.g. a long consumes eight bytes.
      if("byte".equals(fieldType)) {
        field.setByte(this,((in.readByte())));
      }
      else if("char".equals(fieldType)) {
        field.setChar(this,((in.readChar())));
      }
      else if("double".equals(fieldType)) {
        field.setDouble(this,((in.readDouble())));
      }
      else if("float".equals(fieldType)) {
        field.setFloat(this, ((in.readFloat())));
      }
      else if("int".equals(fieldType)) {
        field.setInt(this, ((in.readInt())));
      }
      else if("long".equals(fieldType)) {
        field.setLong(this, ((in.readLong())));
      }
      else if("short".equals(fieldType)) {
        field.setShort(this, ((in.readShort())));
      }
      else if("boolean".equals(fieldType)) {
        field.setBoolean(this, (in.readBoolean()));
      }
    }
  }
}
