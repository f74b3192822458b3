package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.InvalidValueExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimestampUtil;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jdom.Element;
import org.xml.sax.Attributes;

/**
 * This class stands for a group of key-value and is the basic class
 * of cxp package.
 */
@JsonIgnoreProperties(
        value =  {
                "AllowMultiple", "Attributes", "AttributeList", "AttributeSize", "Content", "InheritParentAttribs", "IDTag", "IPriority",
                "KeyName", "NestedValues", "Priority", "ReadLock", "SubKeys", "SubKeyList", "SubKeySize", "Values", "ValueList", "ValueSize", "WriteLock"
        },
        ignoreUnknown = true
)
@JsonFormat(with = JsonFormat.Feature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
public class Key implements IConstants, IKey, IXMLable
{
    // Named values for the check and lock flags of the add methods, so call sites show intent
    // rather than bare true or false.
    public static final boolean CHECK_EXISTS_BEFORE_ADD = true;
    public static final boolean NOT_CHECK_EXISTS_BEFORE_ADD = false;
    public static final boolean ACQUIRE_WRITE_LOCK_BEFORE_ADD = true;
    public static final boolean NOT_ACQUIRE_WRITE_LOCK_BEFORE_ADD = false;

    // Concurrency Fields
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final Lock rLock = rwLock.readLock();
    private final Lock wLock = rwLock.writeLock();

    // A non-empty template name switches both write methods into template mode.
    protected String templateName = null; // Template Name
    protected Comment comment = null; // Comment
    protected boolean visible = true; // Visible State

    // Only the sub key, value and attribute lists are accessed under rwLock. The scalar fields are
    // read and written without it.
    protected List<IKey> subKeys = new ArrayList<IKey>(4);
    protected List<Value> values = new ArrayList<Value>(8);
    // An empty list that keys without attributes of their own may share; a clone keeps sharing it.
    protected static final List<Attribute> SHARED_ATTRIBUTE_LIST = java.util.Collections.unmodifiableList(new ArrayList<Attribute>(0));
    protected List<Attribute> attributes = new ArrayList<Attribute>(1);
    // Starts empty, but parse() sets it to null when the "content" attribute is missing.
    protected String content = "";
    protected boolean inheritParentAttribs = false;
    protected boolean allowMultiple = false;
    // -1 means the priority is unset.
    protected int priority = -1;
    protected boolean readOnly = false;

    // Never null: every constructor either rejects null or takes the name of another Key, and
    // there is no setter.
    private String keyName;

    public Key()
    {
        // A key built this way is named after the Key class, also when a subclass calls this
        // through super(). clone() and newInstance() create keys through this no-argument
        // constructor.
        this(Key.class.getName());
    }

    /**
     * Copy constructor. The lists are copied shallowly and the comment is copied.
     * It doesn't perform any parameter checking.
     */
    public Key(Key key)
    {
        this.keyName = key.keyName;
        this.content = key.content;
        this.inheritParentAttribs = key.inheritParentAttribs;
        this.allowMultiple = key.allowMultiple;
        this.priority = key.priority;
        this.readOnly = key.readOnly;
        this.templateName = key.templateName;
        // The comment is copied, not shared, so later changes to one key's comment do not show in
        // the other.
        this.comment = key.comment == null ? null : new Comment(key.comment);
        this.visible = key.visible;

        // New lists with the same elements, so adding or removing in one key leaves the other
        // alone. A null attribute list stays null, and SHARED_ATTRIBUTE_LIST becomes a list of its
        // own, unlike in copy(). The source is read without its lock.
        this.subKeys = new ArrayList<IKey>(key.subKeys);
        this.values = new ArrayList<Value>(key.values);
        this.attributes = key.attributes == null ? null : new ArrayList<Attribute>(key.attributes);
    }

    /**
     * Construct a key with the given key name.
     */
    public Key(String sKeyName)
    {
        this(sKeyName, false, false);
    }

    /**
     * Construct a key with the given key name and flags. The key is not read-only.
     */
    protected Key(String sKeyName, boolean inheritParentAttribs, boolean allowMultiple)
    {
        this(sKeyName, inheritParentAttribs, allowMultiple, false);
    }

    /**
     * Construct a key with the given key name and flags.
     * @throws InvalidValueExpt if the key name is null
     */
    protected Key(String sKeyName, boolean inheritParentAttribs, boolean allowMultiple, boolean readOnly)
    {
        // The check runs before any field is set.
        if (sKeyName == null)
            throw new InvalidValueExpt("[Key.<init>] sKeyName cannot be null.");

        this.keyName = sKeyName;
        this.inheritParentAttribs = inheritParentAttribs;
        this.allowMultiple = allowMultiple;
        this.readOnly = readOnly;
    }

    // The locks are exposed so callers can group several changes under one write lock and use the
    // variants that take bAcquireWriteLock = false. Both locks come from one
    // ReentrantReadWriteLock, which allows many readers or a single writer.
    @JsonIgnore // the key's lock, not data: subclasses' own @JsonIgnoreProperties replace this class's list
    public Lock getReadLock()
    {
        return rLock;
    }

    @JsonIgnore
    public Lock getWriteLock()
    {
        return wLock;
    }

    /**
     * Returns a new ID as a base 10 string.
     */
    public static String generateID()
    {
        // The ID is the decimal text of TimestampUtil.nextTimestamp(), so IDs have no fixed
        // length.
        return Long.toString(TimestampUtil.nextTimestamp());
    }

    /**
     * Check whether two objects are equal or both null
     * @param obj1 object 1 to be checked
     * @param obj2 object 2 to be checked
     * @return true, if both objects are equal or both are null; otherwise false
     */
    public static <S> boolean isEqual(S obj1, S obj2)
    {
        // Both null gives true and exactly one null gives false. Otherwise obj1's equals()
        // decides.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    /**
     * Construct a Key instance from the given key class name
     * @param sClassName The key class name
     * @return the constructed instance
     * @throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException,
     *                           NoSuchMethodException, InvocationTargetException
     */
    public static Key getInstance(String sClassName)
    throws
            SettingException,
            ClassNotFoundException,
            IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException
    {
        return getInstance(Class.forName(sClassName));
    }

    /**
     * Construct a Key instance from the given key class
     * @param clsKey The key class
     * @return the constructed instance
     * @throws SettingException, IllegalAccessException, InstantiationException,
     *                           NoSuchMethodException, InvocationTargetException
     */
    public static Key getInstance(Class<?> clsKey)
            throws SettingException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // The class needs a no-argument constructor. The instance is created before its type is
        // checked, so the constructor runs even for a class that is then rejected.
        Object oKeyObj = clsKey.getDeclaredConstructor().newInstance();
        if (oKeyObj instanceof Key)
            return (Key)oKeyObj;
        else
        {
            String sMsg = "[Key.getInstance] '" + oKeyObj.getClass().getName() + "' is not of type Key.";
            throw new SettingException(sMsg);
        }
    }

    /**
     * Construct a new instance of the class of this key
     *
     * @return the constructed instance
     */
    @SuppressWarnings("unchecked")
    private <T extends Key> T newInstance() {
        try {
            // Checked reflection failures are rethrown unchecked with only their message. The cast
            // to T is unchecked, so a wrong T fails only where the caller uses the result.
            return (T) this.getClass().getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            String sMsg = "[Key.newInstance][InstantiationException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        } catch (IllegalAccessException e) {
            String sMsg = "[Key.newInstance][IllegalAccessException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        } catch (NoSuchMethodException e) {
            String sMsg = "[Key.newInstance][NoSuchMethodException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        } catch (InvocationTargetException e) {
            String sMsg = "[Key.newInstance][InvocationTargetException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        }
    }

    //=========================================================== Protected =========================================================

    /**
     * Called right before write() is called.
     * Implementations of this method must not assume that this method will be invoked after every call to write().
     * This method can be used by subclasses to make modifications that cannot be done in the setters
     * for performance reasons.
     */
    protected void preWrite()
    {
    }

    /**
     * Called right after parse() and all its sub methods complete
     */
    protected void postRead()
    throws SettingException$InvalidValueTypeExpt
    {
    }

    //=========================================================== Overriding ============================================================

    /**
     * Read the content and the flags of this key from the given XML attributes.
     * @see IXMLable#parse(String, String, String, Attributes)
     */
    public void parse(String sUri, String sLocName, String sQName, Attributes attributes)
    {
        // A missing "content" attribute leaves the content null, and write() then omits the
        // attribute rather than writing it empty.
        setContent(attributes.getValue("content"));
        // Only the exact string "Y" sets a flag. A missing attribute or any other text, "y"
        // included, clears it, so parsing overwrites flags set by the constructor.
        inheritParentAttribs = "Y".equals(attributes.getValue("inheritParentAttribute"));
        allowMultiple = "Y".equals(attributes.getValue("allowMultiple"));
        readOnly = "Y".equals(attributes.getValue("readOnly"));
    }

    /**
     * Write content of the key and all its children into a XML structure.
     * @see IXMLable#write(org.jdom.Element)
     */
    public void write(Element parentEle)
    {
        // preWrite() runs before the read lock is taken, so a subclass may change fields or take
        // the write lock inside it. A thread that holds the read lock of a ReentrantReadWriteLock
        // blocks forever if it asks for the write lock. Here preWrite() runs whether or not a
        // template name is set.
        preWrite();

        rLock.lock();
        try
        {
            String sTemp; // use for temporary string
            Element keyEle = new Element("Key");
            if (!isWritingToTemplate())
            {
                sTemp = getClass().getName();
                // A plain Key writes its own key name. A subclass writes its fully qualified class
                // name, which getInstance(String) can load back through Class.forName.
                if (Key.class.getName().equals(sTemp))
                    sTemp = keyName;
                if (sTemp != null)
                    keyEle.setAttribute(new org.jdom.Attribute("name", sTemp));
                if (content != null)
                    keyEle.setAttribute(new org.jdom.Attribute("content", content));
                if (inheritParentAttribs)
                    keyEle.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "Y"));
                if (allowMultiple)
                    keyEle.setAttribute(new org.jdom.Attribute("allowMultiple", "Y"));
                if (readOnly)
                    keyEle.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
            }
            else
            {
                // In template mode only the template name is written. Content, the three flags and
                // keyName are all left out.
                keyEle.setAttribute(new org.jdom.Attribute("name", templateName));
            }

            // Write the attributes of the key
            for (Attribute attribute : attributes)
                attribute.write(keyEle);

            // Write the value of the key
            for (Value value : values)
                writeValue(value, keyEle);

            // Write the sub keys of the key
            for (IKey subkey : subKeys)
                subkey.write(keyEle);

            // The template comment goes into the parent before the key element is added, so it
            // comes before the key among the parent's children.
            if (isWritingToTemplate() && comment != null)
                comment.write(parentEle);
            parentEle.addContent(keyEle);
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Called by {@link #write(Element)} to write the Value, so that subclasses
     * can replace the Value's own write implementation.
     */
    protected void writeValue(Value value, Element parentEle)
    {
        value.write(parentEle);
    }

    /**
     * Called by {@link #write(Writer, int)} to write the Value, so that
     * subclasses can replace the Value's own write implementation.
     */
    protected void writeValue(Value value, StringBuilder sBuf, int depth)
    {
        value.write(sBuf, depth);
    }

    /**
     * Write the current key and its subkeys to the writer.
     */
    public void write(Writer writer, int depth) throws IOException
    {
        // An invisible key writes nothing at all, so its attributes, values and whole sub key tree
        // are left out too. write(Element) does not look at this flag.
        if (!visible)
            return;
        // Unlike write(Element), preWrite() is skipped when a template name is set. It is called
        // before the read lock for the same reason as in write(Element): a subclass may take the
        // write lock inside it.
        if (!isWritingToTemplate())
            preWrite();

        String sTemp;
        StringBuilder sBuf = new StringBuilder(4096);
        rLock.lock();
        try
        {
            // Writing comment
            if (isWritingToTemplate() && comment != null)
                comment.write(sBuf, depth);
            // One tab per depth level. At depth 2 the tag starts with two tabs, and its attributes
            // and values are written at depth 3.
            for (int i = 0; i < depth; i++)
                sBuf.append("\t");
            sBuf.append("<Key");
            if (!isWritingToTemplate())
            {
                sTemp = getClass().getName();
                if (Key.class.getName().equals(sTemp))
                    sTemp = keyName; // Plain Key instances are written with their key name
                if (sTemp != null)
                {
                    sTemp = StringUtil.escapeXML(sTemp);
                    sBuf.append(" ").append("name").append("=\"")
                            .append(sTemp).append("\"");
                }

                if (content != null)
                {
                    sTemp = StringUtil.escapeXML(content);
                    sBuf.append(" ").append("content").append("=\"")
                            .append(sTemp).append("\"");
                }

                if (inheritParentAttribs)
                {
                    sBuf.append(" ").append("inheritParentAttribute").append("=\"")
                            .append("Y").append("\"");
                }

                if (allowMultiple)
                {
                    sBuf.append(" ").append("allowMultiple").append("=\"")
                            .append("Y").append("\"");
                }

                if (readOnly)
                {
                    sBuf.append(" ").append("readOnly").append("=\"")
                            .append("Y").append("\"");
                }
            }
            else
            {
                // Template output keeps allowMultiple but drops content, inheritParentAttribute
                // and readOnly. write(Element) in template mode writes the name only.
                sTemp = StringUtil.escapeXML(templateName);
                sBuf.append(" ").append("name").append("=\"")
                        .append(sTemp).append("\"");

                if (allowMultiple)
                {
                    sBuf.append(" ").append("allowMultiple").append("=\"")
                            .append("Y").append("\"");
                }
            }
            sBuf.append(">").append(SystemInfo.LINE_SEPARATOR);

            // Now Writing attribute
            depth++;
            for (Attribute attribute : attributes)
                attribute.write(sBuf, depth);
            // Now writing value
            for (Value value : values)
                writeValue(value, sBuf, depth);
            // Everything buffered so far (indentation, opening tag, attributes and values) is
            // written out before the sub keys, because each sub key writes straight to the writer.
            // Without this step the sub keys' XML would come out ahead of this key's opening tag.
            // The buffer is then reused for the closing tag.
            writer.write(sBuf.toString()); // Flush the buffer
            sBuf.setLength(0);
            // Finally writing sub Keys
            for (IKey subKey : subKeys)
                subKey.write(writer, depth);
            // Write ending </Key>
            depth--;
            // The closing tag is indented to the same depth as the opening tag.
            for (int i = 0; i < depth; i++)
                sBuf.append("\t");
            sBuf.append("</").append("Key").append(">");
            sBuf.append(SystemInfo.LINE_SEPARATOR);
        }
        finally
        {
            rLock.unlock();
        }

        // The closing tag is written after the read lock is released. sBuf is local, so no other
        // thread touches it.
        writer.write(sBuf.toString());
    }

    /**
     * From Comparable Interface (Interface - java.lang.Comparable).
     * Compare the key name of the current key to that of the specified one.
     * @param obj the object to be compared
     * @return a negative integer, zero, or a positive integer if this object is less than, equal to, or greater than
     *         the specified object; -1 if the specified object is not a Key.
     */
    public int compareTo(Object obj)
    {
        try
        {
            Key key = (Key)obj;
            // A null argument throws NullPointerException. A non-Key gives -1 whichever side it is
            // on, so the order only holds among Keys.
            return keyName.compareTo(key.keyName);
        }
        catch (ClassCastException cce)
        {
            return -1;
        }
    }

    //=========================================================== Implementation of IKey Interface ====================================

    /**
     * Query the name of this key, a name should be unique under one group of keys.
     * @return the name of the key
     */
    public String getKeyName()
    {
        return keyName;
    }

    /**
     * Query the flag whether the node should inherit attributes of its parent.
     * @return inherit parent's attributes
     */
    public boolean isInheritParentAttribs()
    {
        return inheritParentAttribs;
    }

    /**
     * Query the content text of this key node.
     * @return content text
     */
    public String getContent()
    {
        return content;
    }

    /**
     * Set the content text of this key node.
     * @param sContent content text to be set
     */
    public void setContent(String sContent)
    {
        this.content = sContent;
    }

    /**
     * Query the flag whether this key allows multiple keys with the same name exist in a group.
     * @return allow multiple keys with the same name
     */
    public boolean isAllowMultiple()
    {
        return allowMultiple;
    }

    /**
     * Query whether this key is read-only.
     * @return read-only flag
     */
    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * Set whether this key is read-only.
     * @param bReadOnly read-only flag
     */
    public void setReadOnly(boolean bReadOnly)
    {
        readOnly = bReadOnly;
    }

    /**
     * Query the value of priority of the key.
     * @return priority, -1 is returned if priority is unset.
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * Set the priority of the key.
     * @param iPriority the priority value to be set
     */
    public void setPriority(int iPriority)
    {
        priority = iPriority;
    }

    /**
     * Add all the subkeys to the end of the key
     * @param lstSubKeys the sub keys to be added
     */
    public void addSubKeys(List<? extends IKey> lstSubKeys)
    {
        addSubKeys(lstSubKeys, true);
    }

    /**
     * Add all the subkeys to the end of the key
     * @param lstSubKeys the sub keys to be added
     * @param bCheckExists whether to check for existing key before adding
     */
    public void addSubKeys(List<? extends IKey> lstSubKeys, boolean bCheckExists)
    {
        if (lstSubKeys == null)
            return;
        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                for (IKey subKey : lstSubKeys)
                    addSubKey(subKey, bCheckExists, NOT_ACQUIRE_WRITE_LOCK_BEFORE_ADD);
            }
            else
                subKeys.addAll(lstSubKeys);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Add the sub key to the end of the key.
     * @param subKey the sub key to be added
     */
    public void addSubKey(IKey subKey)
    {
        addSubKey(subKey, Key.CHECK_EXISTS_BEFORE_ADD, Key.ACQUIRE_WRITE_LOCK_BEFORE_ADD);
    }

    /**
     * Add the sub key to the end of the key. Indicate whether to check for existing.
     * @param subKey the sub key to be added
     * @param bCheckExists whether to check for existing key before adding
     */
    public void addSubKey(IKey subKey, boolean bCheckExists)
    {
        addSubKey(subKey, bCheckExists, Key.ACQUIRE_WRITE_LOCK_BEFORE_ADD);
    }

    /**
     * Add a sub key at a specific position of the key.
     * @param iIdx position to add this sub key
     * @param subKey sub key to be added
     */
    public void addSubKey(int iIdx, IKey subKey)
    {
        addSubKey(iIdx, subKey, Key.CHECK_EXISTS_BEFORE_ADD);
    }

    /**
     * Add a sub key at a specific position of the key. Indicate whether to check for existing.
     * The position is only used when checking for existing; otherwise the sub key is appended.
     * @param iIdx position to add this sub key
     * @param subKey sub key to be added
     * @param bCheckExists whether to check for existing key before adding
     */
    public void addSubKey(int iIdx, IKey subKey, boolean bCheckExists)
    {
        addSubKey(iIdx, subKey, bCheckExists, Key.ACQUIRE_WRITE_LOCK_BEFORE_ADD);
    }

    /**
     * Add the sub key to the end of the key.
     * @param subKey sub key to be added
     * @param bCheckExists whether to check for existing key before adding
     * @param bAcquireWriteLock whether to acquire write lock before adding subkey
     */
    public void addSubKey(IKey subKey, boolean bCheckExists, boolean bAcquireWriteLock)
    {
        addSubKey(-1, subKey, bCheckExists, bAcquireWriteLock);
    }

    /**
     * Add a sub key at a specific position of the key.
     * A negative position appends the sub key.
     * @param index position to add this sub key
     * @param subKey sub key to be added
     * @param checkExists whether to throw a RuntimeException if the key already exists, or if a key with the same
     *                    name exists and the new key does not allow multiple
     * @param acquireWriteLock whether to acquire write lock before adding subkey
     */
    private void addSubKey(int index, IKey subKey, boolean checkExists, boolean acquireWriteLock)
    {
        // With acquireWriteLock false, the caller is expected to hold getWriteLock() already, as
        // addSubKeys does.
        if (acquireWriteLock)
            wLock.lock();
        try
        {
            // A null sub key is ignored rather than stored.
            if (subKeys == null || subKey == null)
                return;
            if (checkExists)
            {
                String sSubKeyName = subKey.getKeyName();
                for (IKey oldSubKey : subKeys)
                {
                    // This name check applies only when the new key disallows multiples. It throws
                    // on the first existing sub key with the same name, whatever that key allows.
                    if (!subKey.isAllowMultiple() && sSubKeyName.equals(oldSubKey.getKeyName()))
                        throw new RuntimeException("Adding multiple " + subKey.getKeyName() + " key is not allowed.");

                    // Equal keys are rejected even when both allow multiples, so with checking on
                    // an exact duplicate is never added.
                    if (oldSubKey.equals(subKey))
                        throw new RuntimeException("Key already exists:  oldSubKey=" + oldSubKey.toString() + " newSubKey=" + subKey.toString());
                }
            }
            // The index is used only with checking on; without checking the key is always
            // appended. -1 appends. An index greater than the list size makes ArrayList throw
            // IndexOutOfBoundsException.
            if (checkExists && index > -1)
                subKeys.add(index, subKey);
            else
                subKeys.add(subKey);
        }
        finally
        {
            if (acquireWriteLock)
                wLock.unlock();
        }
    }

    /**
     * Query all sub keys of the current key.
     * @return (if no sub key exists, an empty list is returned) list of sub keys
     */
    public List<? extends IKey> getSubKeys()
    {
        rLock.lock();
        try
        {
            // A copy of the list. Later changes to the key do not show in it, but the sub key
            // objects are the same.
            return new ArrayList<IKey>(subKeys);
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Query the sub keys with the given key name (the form the v7 settings classes call).
     * Never returns an empty list: a null, blank or unmatched name throws ElementNotFoundExpt.
     */
    public ArrayList<Key> getSubKeys(String sSubKeyName)
    {
        if (sSubKeyName == null || "".equals(sSubKeyName.trim()))
            throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, String.valueOf(sSubKeyName));
        ArrayList<Key> list = new ArrayList<Key>();
        rLock.lock();
        try
        {
            for (IKey subKey : subKeys)
                if (subKey instanceof Key && sSubKeyName.equals(subKey.getKeyName()))
                    list.add((Key) subKey);
        }
        finally
        {
            rLock.unlock();
        }
        if (list.isEmpty())
            throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, sSubKeyName);
        return list;
    }

    /**
     * Query some sub keys based on the given sub key class type.
     * If none of such types of key is found, an empty list is returned.
     * @param clsBaseKey base class type to filter out some of the sub keys
     * @param <T> key instance type
     * @return list of sub keys of the given class type (if none is found, an empty list is returned)
     */
    @SuppressWarnings("unchecked")
    public <T extends IKey> List<T> getSubKeys(Class<T> clsBaseKey)
    {
        return getSubKeys(clsBaseKey, false);
    }

    /**
     * Query some sub keys based on the given sub key class type and name.
     * If none of such types of key is found, an empty list is returned.
     * @param clsBaseKey base class type to filter out some of the sub keys
     * @param bMatchName whether need to check the name of the key too
     * @param <T> key instance type
     * @return list of sub keys of the given class type and name (if none is found, an empty list is returned)
     */
    @SuppressWarnings("unchecked")
    public <T extends IKey> List<T> getSubKeys(Class<T> clsBaseKey, boolean bMatchName)
    {
        if (clsBaseKey == null)
            throw new InvalidValueExpt("[Key.getSubKeys] clsBaseKey is null for " + keyName);
        rLock.lock();
        try
        {
            List<T> lstTargetSubKeys = new ArrayList<T>(Math.max(4, subKeys.size()));
            for (IKey subKey : subKeys)
            {
                // With bMatchName, the key name must equal the fully qualified name of clsBaseKey,
                // which is the name subclasses write in write().
                if (clsBaseKey.isInstance(subKey) && (!bMatchName || clsBaseKey.getName().equals(subKey.getKeyName())))
                {
                    lstTargetSubKeys.add((T)subKey);
                    // With name matching, the scan stops at the first match that disallows
                    // multiples, so such keys yield at most one element.
                    if (bMatchName && !subKey.isAllowMultiple())
                        break;
                }
            }
            return lstTargetSubKeys;
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Query the sub key with the specified ID with a null class type key filter,
     * which means no class type check will be made.
     * The sub key ID is checked through <code>getID()</code> of the sub key.
     * @param sID sub key ID
     * @return the sub key with the specified ID (only the first match case)
     */
    public IKey getSubKeyByID(String sID)
    {
        return getSubKeyByID(sID, null);
    }

    /**
     * Query the sub key with the specified ID with a given class type key filter.
     * The sub key ID is checked through <code>getID()</code> of the sub key.
     * @param sID sub key ID
     * @param clsBaseKey base class type of sub key to filter
     * @return the sub key with the specified ID (only the first match case)
     * @throws InvalidValueExpt
     */
    public IKey getSubKeyByID(String sID, Class<?> clsBaseKey)
    {
        if (sID == null)
            throw new InvalidValueExpt("[Key.getSubKeyByID] sID is null for " + keyName);
        // Blank IDs are rejected, so a key whose getID() returns "" cannot be found by ID.
        if ("".equals(sID.trim()))
            throw new InvalidValueExpt("[Key.getSubKeyByID] sID is empty for " + keyName);

        rLock.lock();
        try
        {
            // A multiple-allowed sub key without an ID makes getID() throw, which ends the search.
            for (IKey subKey : subKeys)
            {
                // ignore the null key
                if (subKey == null)
                    continue;
                // get sub key
                if (sID.equals(subKey.getID()) && (clsBaseKey == null || clsBaseKey.isInstance(subKey)))
                {
                    return subKey;
                }
            }
            return null;
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Replace the first matched oldSubkey with newSubkey
     * @param oldSubkey the old sub key to be removed
     * @param newSubkey the new subkey to replace the old sub key
     * @return true if the first matched old subkey replace by a new subkey, otherwise false
     */
    public boolean replaceSubKey(IKey oldSubkey, IKey newSubkey)
    {
        if (oldSubkey == null || newSubkey == null)
            return false;

        wLock.lock();
        try
        {
            for (int i = 0; i < subKeys.size(); ++i)
            {
                // The first equal sub key is replaced in place, and later equal ones stay.
                if (subKeys.get(i).equals(oldSubkey))
                {
                    subKeys.set(i, newSubkey);
                    return true;
                }
            }
            return false;
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * This is similar to the {@link #setSubKeys(List, String)} method.
     * But it only updates one sub key instead of multiple sub keys.
     * @param subkey new sub key
     */
    public void setSubKey(IKey subkey)
    {
        setSubKey(subkey, null);
    }

    /**
     * This is similar to the {@link #setSubKeys(List, String)} method.
     * But it only updates one sub key instead of multiple sub keys.
     * @param subkey new sub key
     * @param id subkey ID
     */
    public void setSubKey(IKey subkey, String id)
    {
        wLock.lock();
        try
        {
            if (subKeys == null || subkey == null)
                return;

            // The new key's name must not be null, or equals() below throws NullPointerException.
            String sSubKeyName = subkey.getKeyName();
            int iOldSubKeyIdx = -1;
            for (int i = 0; i < subKeys.size(); i++)
            {
                IKey oldSubKey = subKeys.get(i);

                // Among same-named sub keys, an equal one is replaced first. Otherwise the first
                // one that disallows multiples is replaced. Otherwise one whose ID equals id is
                // replaced. With id null no ID matches, and the new key is appended.
                if (sSubKeyName.equals(oldSubKey.getKeyName()))
                {
                    if (oldSubKey.equals(subkey))
                    {
                        subKeys.set(i, subkey);
                        return;
                    }
                    else if (!oldSubKey.isAllowMultiple())
                    {
                        subKeys.set(i, subkey);
                        return;
                    }
                    else if (id != null && oldSubKey.getID().equals(id))
                    {
                        iOldSubKeyIdx = i;
                        break;
                    }
                }
            }

            // Replace old subkey with new subkey
            if (iOldSubKeyIdx > -1)
                subKeys.set(iOldSubKeyIdx, subkey);
                // No matching old subkey. Append the new subkey
            else
                subKeys.add(subkey);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Returns the sub key that has the same ID and class as the given {@code subkey}
     * or is equal to it, or {@code null} if none is found or {@code subkey} is {@code null}.
     *
     * @param subkey {@link IKey}
     * @return an IKey or {@code null} if none could be returned
     */
    private IKey findSubKey(Key subkey) {
        // A sub key matches if it has the same ID and exactly the same class, not a subclass, or
        // if it is equal. getID() as written in Key never returns null, but it may throw, which
        // ends the search.
        rLock.lock();
        try {
            if (subkey != null)
            {
                for (IKey key : subKeys)
                {
                    String key_id = key.getID();
                    String keyInstance_id = subkey.getID();

                    Class<?> clazz1 = key.getClass();
                    Class<?> clazz2 = subkey.getClass();

                    if (key_id.equals(keyInstance_id) && clazz1 == clazz2)
                        return key;
                    else if (key.equals(subkey))
                        return key;
                }
            }
            return null;
        } finally {
            rLock.unlock();
        }
    }

    /**
     * Replace the sub keys with the given key name by the new sub keys, keeping their positions.
     * An old sub key is replaced by the new sub key with the same ID or equal to it; old sub keys
     * without a match are removed. The remaining new sub keys are appended.
     * @param cxpKeys new sub keys
     * @param keyName name of sub keys to be replaced
     */
    public void setSubKeys(List<? extends IKey> cxpKeys, String keyName)
    {
        wLock.lock();
        try
        {
            // Build the handy list if not provided
            List<IKey> handKeys = cxpKeys == null ? new ArrayList<>(4) : new ArrayList<>(cxpKeys);

            // Replace or remove the sub keys with the given key name.
            outerLoop:
            for (int i = 0; i < subKeys.size(); i++)
            {
                IKey old = subKeys.get(i);
                // Each old sub key with this name is matched against the pending new keys, by the
                // same ID first and then by equals(). A match is replaced in place and taken off
                // the pending list. An old key with no match is removed. Example, with A allowing
                // multiples: old [A1, B, A2] and new [A2' with A2's ID, A3] give [B, A2', A3].
                if (old.getKeyName().equals(keyName))
                {
                    Iterator<IKey> newKeyItera = handKeys.iterator();
                    while(newKeyItera.hasNext())
                    {
                        IKey newKey = newKeyItera.next();

                        try
                        {
                            if(old.getID().equals(newKey.getID()))
                            {
                                subKeys.set(i, newKey);
                                newKeyItera.remove();
                                // If neither key allows multiples, only one sub key of this name
                                // is expected. The scan then ends, and the remaining new keys are
                                // appended below.
                                if (old.isAllowMultiple() || newKey.isAllowMultiple())
                                    continue outerLoop;
                                else
                                    break outerLoop;
                            }
                        }
                        catch (Exception e)
                        {
                            // getID() may fail for a sub key without an ID, such keys are compared by equals() instead.
                        }

                        if (old.equals(newKey))
                        {
                            subKeys.set(i, newKey);
                            newKeyItera.remove();
                            if (old.isAllowMultiple() || newKey.isAllowMultiple())
                            {
                                continue outerLoop;
                            }
                            else
                            {
                                break outerLoop;
                            }
                        }
                    }

                    // i-- keeps the loop on the element that moved into this slot. After removing
                    // a key that disallows multiples the scan stops, since no other sub key of
                    // that name is expected.
                    subKeys.remove(i--);
                    if (old.isAllowMultiple())
                        continue;
                    else
                        break;
                }
            }

            // Append the remaining new sub keys to the end of the subKeys.
            subKeys.addAll(handKeys);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Replace the sub keys of the given class type by the new sub keys, keeping their positions.
     * @param cxpKeys new sub keys
     * @param clsBaseKey base class type sub keys to be replaced
     * @throws InvalidValueExpt
     */
    public void setSubKeys(List<? extends IKey> cxpKeys, Class<? extends IKey> clsBaseKey)
    {
            setSubKeys(cxpKeys, clsBaseKey, false);
    }

    /**
     * Replace the sub keys of the given class type by the new sub keys, keeping their positions.
     * An old sub key is replaced by the new sub key with the same ID or equal to it; old sub keys
     * without a match are removed. The remaining new sub keys are appended.
     * @param cxpKeys new sub keys
     * @param clsBaseKey base class type sub keys to be replaced
     * @param bMatchName whether need to check the name of the key too
     * @throws InvalidValueExpt
     */
    @SuppressWarnings("unchecked")
    public void setSubKeys(List<? extends IKey> cxpKeys, Class<? extends IKey> clsBaseKey, boolean bMatchName)
    {
        wLock.lock();
        try
        {
            // Build the handy list if not provided
            List<IKey> handKeys = cxpKeys == null ? new ArrayList<>(4) : new ArrayList<>(cxpKeys);

            // Replace or remove the sub keys of the given class type.
            outerLoop:
            for (int i = 0; i < subKeys.size(); i++)
            {
                IKey old = subKeys.get(i);
                // clsBaseKey must not be null. isInstance throws NullPointerException as soon as
                // there is a sub key to test. Matching and replacement follow setSubKeys(List,
                // String), with the class, and with bMatchName also its name, standing in for the
                // key name.
                if (clsBaseKey.isInstance(old) && (!bMatchName || clsBaseKey.getName().equals(old.getKeyName())))
                {
                    Iterator<IKey> newKeyItera = handKeys.iterator();
                    while(newKeyItera.hasNext())
                    {
                        IKey newKey = newKeyItera.next();

                        try
                        {
                            if(old.getID().equals(newKey.getID()))
                            {
                                subKeys.set(i, newKey);
                                newKeyItera.remove();
                                if (old.isAllowMultiple() || newKey.isAllowMultiple())
                                    continue outerLoop;
                                else
                                    break outerLoop;
                            }
                        }
                        catch (Exception e)
                        {
                            // getID() may fail for a sub key without an ID, such keys are compared by equals() instead.
                        }

                        if (old.equals(newKey))
                        {
                            subKeys.set(i, newKey);
                            newKeyItera.remove();
                            if (old.isAllowMultiple() || newKey.isAllowMultiple())
                            {
                                continue outerLoop;
                            }
                            else
                            {
                                break outerLoop;
                            }
                        }
                    }

                    subKeys.remove(i--);
                    if (old.isAllowMultiple())
                        continue;
                    else
                        break;
                }
            }

            // Append the remaining new sub keys to the end of the subKeys.
            subKeys.addAll(handKeys);
        }
        finally
        {
            wLock.unlock();
        }
    }

    public void replaceAllSubKeys(List<? extends IKey> cxpKeys, Class<? extends IKey> clsBaseKey)
    {
        wLock.lock();
        try
        {
            // Build the handy list if not provided
            List<IKey> handKeys = cxpKeys == null ? new ArrayList<>(4) : new ArrayList<>(cxpKeys);

            // Now try to remove the subKeys of the given class type.
            for (int i = 0; i < subKeys.size(); i++)
            {
                IKey old = subKeys.get(i);
                // Sub keys of the class are removed until the first removed key that disallows
                // multiples, and then the loop stops. The new keys go to the end and do not take
                // the old positions.
                if (clsBaseKey.isInstance(old))
                {
                    subKeys.remove(i--);
                    if (old.isAllowMultiple())
                        continue;
                    else
                        break;
                }
            }

            // Append the new sub keys to the end of the subKeys.
            subKeys.addAll(handKeys);
        }
        finally
        {
            wLock.unlock();
        }
    }
    
    /**
     * Replace sub keys with new sub keys
     * @param cxpKeys new sub keys to be replaced
     */
    public void replaceAllSubKeys(List<? extends IKey> cxpKeys)
    {
        wLock.lock();
        try
        {
            // A fresh list is installed. Later changes to cxpKeys do not reach this key, and lists
            // already returned by getSubKeys() are not affected.
            if (cxpKeys == null)
                subKeys = new ArrayList<>(4);
            else
                subKeys = new ArrayList<>(cxpKeys);
        }
        finally
        {
            wLock.unlock();
        }
    }
    
    /**
     * Replace values with new values
     * @param values new values to be replaced
     */
    public void replaceAllValues(List<? extends Value> values)
    {
        wLock.lock();
        try
        {
            if (values == null)
                this.values = new ArrayList<Value>(8);
            else
                this.values = new ArrayList<Value>(values);
        }
        finally
        {
            wLock.unlock();
        }
    }
    
    /**
     * Replace attributes with new attributes
     * @param attributes new attributes to be replaced
     */
    public void replaceAllAttributes(List<? extends Attribute> attributes)
    {
        wLock.lock();
        try
        {
            if (attributes == null)
                this.attributes = new ArrayList<Attribute>(1);
            else
                this.attributes = new ArrayList<Attribute>(attributes);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Remove an exact matching sub key from the key.
     * @param subKey the sub key to be removed
     * @return the removed sub key instance, null if none is removed
     * @throws InvalidValueExpt
     */
    public IKey removeSubKeys(IKey subKey)
    {
        wLock.lock();
        try
        {
            if (subKey == null)
                throw new InvalidValueExpt("[Key.removeSubKeys] subKey is null for " + keyName);

            // List.remove() uses equals(), so the first equal sub key is removed. The argument is
            // returned, not the instance that was stored.
            if (subKeys.remove(subKey))
                return subKey;
            return null;
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Remove the sub keys with the given key name (the form the v7 settings classes call); the
     * removed keys are returned. A null, blank or unmatched name throws ElementNotFoundExpt.
     */
    public ArrayList<Key> removeSubKeys(String sSubKeyName)
    {
        ArrayList<Key> list = getSubKeys(sSubKeyName);
        for (Key subKey : list)
            removeSubKeys(subKey);
        return list;
    }

    /**
     * Remove the sub keys whose class type matches the given sub key class type.
     * Removal stops after the first removed key that does not allow multiple keys
     * in the same group.
     * @param clsBaseKey base class type to filter out some of the sub keys
     * @param <T> base sub key class
     * @return list of removed sub keys
     * @throws InvalidValueExpt
     */
    @SuppressWarnings("unchecked")
    public <T extends IKey> List<T> removeSubKeys(Class<T> clsBaseKey)
    {
        return removeSubKeys(clsBaseKey, false);
    }

    /**
     * Remove the sub keys whose class type matches the given sub key class type.
     * Removal stops after the first removed key that does not allow multiple keys
     * in the same group.
     *
     * @param clsBaseKey base class type to filter out some of the sub keys
     * @param bMatchName whether need to check the name of the key too
     * @param <T> base sub key class
     * @return list of removed sub keys
     * @throws InvalidValueExpt
     */
    @SuppressWarnings("unchecked")
    public <T extends IKey> List<T> removeSubKeys(Class<T> clsBaseKey, boolean bMatchName)
    {
        if (clsBaseKey == null)
            throw new InvalidValueExpt("[Key.removeSubKeys] clsBaseKey is null for " + keyName);

        wLock.lock();
        try
        {
            List<T> lstRemovedSubKeys = new ArrayList<T>(4);
            // Removing through the iterator keeps the loop valid. Removing through the list
            // directly would make the next step throw ConcurrentModificationException.
            Iterator<IKey> itSubKeys = subKeys.iterator();
            while (itSubKeys.hasNext())
            {
                IKey subKey = itSubKeys.next();
                if (clsBaseKey.isInstance(subKey) && (!bMatchName || clsBaseKey.getName().equals(subKey.getKeyName())))
                {
                    itSubKeys.remove();
                    lstRemovedSubKeys.add((T)subKey);
                    // Removal stops after the first removed key that disallows multiples. Later
                    // matches stay.
                    if (!subKey.isAllowMultiple())
                        break;
                }
            }
            return lstRemovedSubKeys;
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Remove the sub key with the specified ID with a null class type key filter,
     * which means no class type check will be made.
     * The sub key ID is checked through <code>getID()</code> of the sub key.
     * @param sID sub key ID
     * @return the removed sub key (only the first match case)
     */
    public IKey removeSubKeyByID(String sID)
    {
        return removeSubKeyByID(sID, null);
    }


    /**
     * Remove the sub key with the specified ID with a given class type key filter.
     * The sub key ID is checked through <code>getID()</code> of the sub key.
     * @param sID sub key ID
     * @param clsBaseKey base class type of sub key to filter
     * @return the removed sub key (only the first match case)
     * @throws InvalidValueExpt
     */
    public IKey removeSubKeyByID(String sID, Class<?> clsBaseKey)
    {
        if (sID == null)
            throw new InvalidValueExpt("[Key.removeSubKeyByID] sID is null for " + keyName);
        if ("".equals(sID.trim()))
            throw new InvalidValueExpt("[Key.removeSubKeyByID] sID is empty for " + keyName);

        wLock.lock();
        try
        {
            IKey subKey;
            for (int i = 0; i < subKeys.size(); i++)
            {
                subKey = subKeys.get(i);
                // A multiple-allowed sub key without an ID makes getID() throw, which ends the
                // search. Unlike getSubKeyByID, a null entry is not skipped here.
                if (sID.equals(subKey.getID()) && (clsBaseKey == null || clsBaseKey.isInstance(subKey)))
                {
                    subKeys.remove(i); // Use index approach for best efficiency
                    return subKey;
                }
            }
        }
        finally
        {
            wLock.unlock();
        }
        // Return null if no matching sub key is found.
        return null;
    }

    /**
     * Query number of all sub keys of the current key.
     * @return number of all the sub keys
     */
    public int getSubKeySize()
    {
        rLock.lock();
        try
        {
            return subKeys.size();
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Set each key of the list as a sub key (setSubKey: it replaces the same-named or equal sub key,
     * else it is appended). A null or empty list changes nothing.
     */
    public void setSubKeys(List<? extends IKey> list)
    {
        if (list == null || list.isEmpty())
            return;
        for (IKey subKey : list)
            setSubKey(subKey);
    }

    /**
     * Remove this sub key; a null key changes nothing, a key that is not a sub key throws
     * ElementNotFoundExpt.
     */
    public void removeSubKey(IKey subKey)
    {
        if (subKey == null)
            return;
        if (removeSubKeys(subKey) == null)
            throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKey]", keyName, subKey.getKeyName());
    }

    /**
     * Remove all sub keys of the current key
     */
    public void removeAllSubKeys()
    {
        wLock.lock();
        try
        {
            subKeys.clear();
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Add a value to the end of the value list.
     * Value with same name will be replaced by the new value.
     * It will check for existing.
     * @param value value to be added
     */
    public void addValue(Value value)
    {
        addValue(value, Key.CHECK_EXISTS_BEFORE_ADD);
    }

    /**
     * Add a value to the end of the value list.
     * Value with same name will be replaced by the new value.
     * It will acquire a write lock before adding.
     * @param value value to be added
     * @param bCheckExists whether to check for existing value before adding
     */
    public void addValue(Value value, boolean bCheckExists)
    {
        addValue(value, bCheckExists, Key.ACQUIRE_WRITE_LOCK_BEFORE_ADD);
    }

    /**
     * Add a value to the end of the value list.
     * Value with same name will be replaced by the new value.
     * @param value value to be added
     * @param bCheckExists whether to check for existing value before adding
     * @param bAcquireWriteLock whether to acquire write lock before adding value
     */
    public void addValue(Value value, boolean bCheckExists, boolean bAcquireWriteLock)
    {
        // A null value is rejected before the lock is taken.
        if (value == null)
            throw new InvalidValueExpt("[Key.addValue] value is null for " + keyName);

        if (bAcquireWriteLock)
            wLock.lock();
        try
        {
            if (bCheckExists)
            {
                String sNewValueName = value.getName();
                Value old;
                for (int i = 0; i < values.size(); i++)
                {
                    old = values.get(i);
                    // Only the first value with this name is replaced, in place. With bCheckExists
                    // false a second value of the same name is appended, and getValue() keeps
                    // returning the first.
                    if (old.getName().equals(sNewValueName))
                    {
                        values.set(i, value);
                        return;
                    }
                }
            }
            values.add(value);
        }
        finally
        {
            if (bAcquireWriteLock)
                wLock.unlock();
        }
    }

    /**
     * Remove a value in the value list by name.
     * @param sValueName name of the value to be removed
     * @return the removed value, null if no matched value found
     * @throws InvalidValueExpt
     */
    public Value removeValue(String sValueName)
    {
        if (sValueName == null)
            throw new InvalidValueExpt("[Key.removeValue] sValueName is null for " + keyName);

        wLock.lock();
        try
        {
            Value value;
            for (int i = 0; i < values.size(); i++)
            {
                value = values.get(i);
                if (sValueName.equals(value.getName()))
                {
                    values.remove(i); // Use index approach for best efficiency
                    return value;
                }
            }
        }
        finally
        {
            wLock.unlock();
        }
        // Return null if no matching value is found.
        return null;
    }

    /**
     * Removes one specific Value from the value list.
     * @param value Value to be removed
     */
    public void removeValue(Value value)
    {
        if (value == null)
            throw new InvalidValueExpt("[Key.removeValue] value is null for " + keyName);

        wLock.lock();
        try
        {
            // Only the first value equal to the argument is removed.
            values.remove(value);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Get a value from the value list by name.
     * @param sValueName name of the value to be returned
     * @return the wanted value, null if no matched value found
     * @throws InvalidValueExpt
     */
    public Value getValue(String sValueName)
    {
        if (sValueName == null)
            throw new InvalidValueExpt("[Key.getValue] sValueName is null for " + keyName);
        // Blank names are rejected, so a value stored under "" or spaces cannot be read back
        // through this method.
        if ("".equals(sValueName.trim()))
            throw new InvalidValueExpt("[Key.getValue] sValueName is empty for " + keyName);

        rLock.lock();
        try
        {
            // Check if name match, if not skip
            for (Value value : values)
            {
                if (sValueName.equals(value.getName()))
                    return value;
            }
        }
        finally
        {
            rLock.unlock();
        }
        return null;
    }

    /**
     * Query values of the key.
     * @return values of the key as a list (if no value is found, an empty list returned)
     */
    public List<Value> getValues()
    {
        rLock.lock();
        try
        {
            // A copy of the list. The Value objects are the same ones the key holds.
            return new ArrayList<Value>(values);
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Query number of all the values of the current key.
     * @return number of all the values
     */
    public int getValueSize()
    {
        rLock.lock();
        try
        {
            return values.size();
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Remove all the values of the current key
     */
    public void removeAllValues()
    {
        wLock.lock();
        try
        {
            values.clear();
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Add one attribute to this key.
     * @param attribute the attribute to be added
     */
    public void addAttribute(Attribute attribute)
    {
        addAttribute(attribute, ACQUIRE_WRITE_LOCK_BEFORE_ADD);
    }

    /**
     * Add one attribute to this key.
     * @param attribute the attribute to be added
     * @param bAcquireWriteLock whether to acquire write lock before adding value
     */
    public void addAttribute(Attribute attribute, boolean bAcquireWriteLock)
    {
        if (bAcquireWriteLock)
            wLock.lock();
        try
        {
            attributes.add(attribute);
        }
        finally
        {
            if (bAcquireWriteLock)
                wLock.unlock();
        }
    }

    /**
     * Query all attributes of the current key.
     * @return (if no attribute exists, an empty list is returned) list of attribute
     */
    public List<Attribute> getAttributes()
    {
        rLock.lock();
        try
        {
            return new ArrayList<Attribute>(attributes);
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Remove a specified attribute in this key
     * @param attribute Attribute to be removed
     */
    public void removeAttribute(Attribute attribute)
    {
        wLock.lock();
        try
        {
            attributes.remove(attribute);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Query the number of all attributes of the current key.
     * @return number of all the attributes
     */
    public int getAttributeSize()
    {
        rLock.lock();
        try
        {
            return attributes.size();
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Remove all attributes of the current key
     */
    public void removeAllAttributes()
    {
        wLock.lock();
        try
        {
            attributes.clear();
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * This method is called to close the key, if any data is opened by the key, it will be closed here.
     */
    public void close()
    {
    }

    /**
     * This method is called to remove all sub keys, values and attributes.
     */
    public void clear()
    {
        // The write lock is held across all three removals, so readers never see the key half
        // cleared. The inner methods take the write lock again, which ReentrantReadWriteLock
        // allows for the thread that holds it.
        wLock.lock();
        try
        {
            removeAllSubKeys();
            removeAllValues();
            removeAllAttributes();
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * This method is called to validate that the content in the key is valid.
     * @throws SettingException
     */
    public void validate()
            throws
            SettingException
    {
    }

    /**
     * Gets the values of this key whose names contain "opt-nested-member-id-value".
     * 
     * @return a List of the nested {@link Value}s
     */
    public List<Value> getNestedValues()
    {
        rLock.lock();
        try
        {
            List<Value> values = new ArrayList<>(Math.max(8, this.values.size()));
            for (Value value : this.values)
            {
                // Matching is by substring, so the marker may appear anywhere in the name. A value
                // whose name is null throws NullPointerException.
                if (value.getName().contains("opt-nested-member-id-value"))
                    values.add(value);
            }
            return values;
        }
        finally
        {
            rLock.unlock();
        }
    }


    /**
     * Collects the keys of the given list which are referenced by the nested values of this key,
     * following keys that have nested values themselves recursively.
     * Keys without nested values are added to the result.
     * 
     * @param source the candidate keys
     * @return a List of the referenced leaf keys
     */
    public List<Key> getNestedKeys(List<Key> source)
    {
        rLock.lock();
        try
        {
            // No candidates gives an empty list without touching the nested values.
            if (source == null || source.isEmpty())
                return new ArrayList<>(0);
    
            List<Key> result = new ArrayList<>(Math.max(4, subKeys.size()));
            // visited is shared across the whole recursion, so a key followed in one branch is not
            // followed again in another.
            Set<Key> visited = new HashSet<>();
            getNestedKeys(result, visited, source);
    
            return result;
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Recursive part of {@link #getNestedKeys(List)}.
     *
     * @param result the leaf keys found so far
     * @param visited the keys with nested values already followed
     * @param candidates the candidate keys
     */
    private void getNestedKeys(List<Key> result, Set<Key> visited, List<Key> candidates){
        // The read lock is reentrant, so the nested calls to getNestedValues() and getValue() take
        // it again without blocking.
        rLock.lock();
        try
        {
            for (Value value : getNestedValues())
            {
                // Every nested value must be a StringValue. Any other type throws
                // ClassCastException.
                StringValue thisSV = (StringValue)value;
                for (Key selectedMgtKey : candidates)
                {
                    /*
                     * The candidate matches if its key name equals "rsv-member-key" of this key and its value named
                     * by "rsv-member-id-field" of this key equals the nested value.
                     */
                    Value mkValue = this.getValue("rsv-member-key");
                    // Example: if this key has rsv-member-key "K", rsv-member-id-field "uid" and a
                    // nested value "42", a candidate named "K" whose value "uid" is "42" matches.
                    if (mkValue != null && mkValue instanceof StringValue)
                    {
                        if (selectedMgtKey.getKeyName().equals(((StringValue)mkValue).getString()))
                        {
                            // @formatter:off
                            mkValue = this.getValue("rsv-member-id-field");
                             if (mkValue != null && mkValue instanceof StringValue)
                             {
                                 String keyID = ((StringValue)mkValue).getString();
                                 // getValue() throws InvalidValueExpt if the id-field name held by
                                 // this key is blank.
                                 mkValue = selectedMgtKey.getValue(keyID);
                                 if (mkValue != null && mkValue instanceof StringValue)
                                 {
                                     String thisNestedVal = ((StringValue)mkValue).getString();
                                     if (thisNestedVal.equals(thisSV.getString()))
                                     {
                                         // Only a candidate without nested values is added to the result,
                                         // others are followed recursively
                                         if (selectedMgtKey.getNestedValues().size() > 0)
                                         {
                                             // A followed key is never followed twice, so
                                             // reference cycles end. A leaf is added each time it
                                             // is reached, so the result may hold it more than
                                             // once.
                                             if (visited.contains(selectedMgtKey))
                                                 continue;
                                             
                                             visited.add(selectedMgtKey);
                                             // The recursion runs on the candidate's own nested
                                             // values with the same candidate list. It takes the
                                             // candidate's read lock while this key's read lock is
                                             // still held.
                                             selectedMgtKey.getNestedKeys(result, visited, candidates);
                                         }
                                         else
                                             result.add(selectedMgtKey);
                                     }
                                 }
                             }
                             // @formatter:on
                        }
                    }
                }

            }
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * This method will check for existing.
     * @param sName name of the value to be updated
     * @param value new value to be updated
     * @throws InvalidValueExpt
     */
    public void updateValue(String sName, Value value)
    {
        updateValue(sName, value, true);
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * @param sName name of the value to be updated
     * @param value new value to be updated
     * @param bCheckExists whether to check for existing
     * @throws InvalidValueExpt
     */
    public void updateValue(String sName, Value value, boolean bCheckExists)
    {
        if (value == null)
        {
            removeValue(sName);
            return;
        }

        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldVal;
                for (int i = 0; i < values.size(); i++)
                {
                    oldVal = values.get(i);
                    if (oldVal.getName().equals(sName))
                    {
                        values.set(i, value);
                        return;
                    }
                }
            }
            values.add(value);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * This method will check for existing.
     * @param sName name of the value to be updated
     * @param sNewValue new value to be updated
     * @throws InvalidValueExpt
     */
    public void updateValue(String sName, String sNewValue)
    {
        updateValue(sName, sNewValue, true);
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * @param sName name of the value to be updated
     * @param sNewValue new value to be updated
     * @param bCheckExists whether to check for existing
     * @throws InvalidValueExpt
     */
    public void updateValue(String sName, String sNewValue, boolean bCheckExists)
    {
        // A null string removes the value instead. removeValue() throws InvalidValueExpt if sName
        // is null.
        if (sNewValue == null)
        {
            removeValue(sName);
            return;
        }

        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldVal;
                for (int i = 0; i < values.size(); i++)
                {
                    oldVal = values.get(i);
                    if (oldVal.getName().equals(sName))
                    {
                        // The old value's type is not checked, so a value of any type under this
                        // name becomes a StringValue. Its visibility, attributes, flags, alias and
                        // comment are carried over.
                        StringValue strVal = new StringValue(sName, oldVal.isVisible(), oldVal.getAttributes(), oldVal.isInheritParentAttribs(), oldVal.isReadOnly(), oldVal.getValueAlias(), oldVal.getComment(), sNewValue);
                        values.set(i, strVal);
                        return;
                    }
                }
            }
            StringValue strValBean = new StringValue(sName, sNewValue);
            values.add(strValBean);
        }
        finally
        {
            wLock.unlock();
        }
    }
    
    // Adds lNewValue to the existing LongValue named sName, or stores it if there is none. Throws
    // RuntimeException if the existing value is of another type.
    public void accumulateValue(String sName, long lNewValue)
    {
        updateValue(sName, lNewValue, true, true);
    }

    /**
     * Update one long value of the given value name.
     * If the old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be updated
     * @param lNewValue new value to be updated
     */
    public void updateValue(String sName, long lNewValue)
    {
        updateValue(sName, lNewValue, true);
    }

    /**
     * Update one long value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be updated
     * @param lNewValue new value to be updated
     * @param bCheckExists whether to check for existing
     */
    public void updateValue(String sName, long lNewValue, boolean bCheckExists)
    {
        updateValue(sName, lNewValue, bCheckExists, false);
    }

    /**
     * Update one long value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be update
     * @param lNewValue new value to be update
     * @param bCheckExists whether to check for existing
     * @param bAccumulate if true, value to be updated will be added to existing value
     */
    public void updateValue(String sName, long lNewValue, boolean bCheckExists, boolean bAccumulate)
    {
        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldValue;
                for (int i = 0; i < values.size(); i++)
                {
                    oldValue = values.get(i);
                    if (oldValue.getName().equals(sName))
                    {
                        final LongValue longValue;
                        long newValue = lNewValue;
                        if (bAccumulate)
                        {
                            // Accumulating needs an existing LongValue, and any other type under
                            // this name throws. The sum wraps silently on overflow, as long
                            // addition does. Example: existing 10 and lNewValue 5 give 15.
                            if (oldValue instanceof LongValue)
                                newValue += ((LongValue)oldValue).getLong();
                            else
                                throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate long value since existing is of type " + oldValue.getType());
                        }
                        // The replacement keeps the old value's visibility, attributes, inherit
                        // flag, read-only flag, alias and comment. Only the number changes.
                        longValue = new LongValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), newValue);
                        values.set(i, longValue);
                        return;
                    }
                }
            }
            // With no existing value, or with checking off, lNewValue is stored as given even when
            // accumulating, so the first accumulation starts from zero.
            LongValue longValue = new LongValue(sName, lNewValue);
            values.add(longValue);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Update the read-only attribute of an existing Value. the Value will be replaced.
     * No action if the Value is non-existent.
     *
     * @param sName Name of the Value to be updated
     * @param bNewReadOnly New readonly flag to be set
     */
    public void updateValueReadOnly(String sName, boolean bNewReadOnly)
    {
        wLock.lock();
        try
        {
            Value oldValue;
            for (int i = 0; i < values.size(); i++)
            {
                oldValue = values.get(i);
                if (oldValue.getName().equals(sName))
                {
                    final MultiStringValues msValue;
                    final StringValue strValue;
                    final LongValue lgValue;
                    final BooleanValue rValue;
                    final IntegerValue iValue;
                    final DoubleValue dValue;
                    final BinaryValue bValue;
                    
                    if(oldValue instanceof StringValue)
                    {
                        strValue = new StringValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((StringValue) oldValue).getString());
                        values.set(i, strValue);
                    }
                    else if(oldValue instanceof BooleanValue)
                    {
                        rValue = new BooleanValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((BooleanValue) oldValue).getBoolean());
                        values.set(i, rValue);
                    }
                    else if(oldValue instanceof IntegerValue)
                    {
                        iValue = new IntegerValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((IntegerValue) oldValue).getInteger());
                        values.set(i, iValue);
                    }
                    else if(oldValue instanceof LongValue)
                    {
                        lgValue = new LongValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((LongValue) oldValue).getLong());
                        values.set(i, lgValue);
                    }
                    else if(oldValue instanceof DoubleValue)
                    {
                        dValue = new DoubleValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((DoubleValue) oldValue).getDouble());
                        values.set(i, dValue);
                    }
                    else if(oldValue instanceof MultiStringValues)
                    {
                        msValue = new MultiStringValues(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((MultiStringValues) oldValue).getList());
                        values.set(i, msValue);
                    }
                    else if(oldValue instanceof BinaryValue)
                    {
                        bValue = new BinaryValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), bNewReadOnly, oldValue.getValueAlias(), oldValue.getComment(), ((BinaryValue) oldValue).getRaw());
                        values.set(i, bValue);
                    }
                    else
                        continue; // Unsupported value type, look for the next value with the same name
                    break;
                }
            }
        }
        finally
        {
            wLock.unlock();
        }
    }
        
    /**
     * Update one boolean value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be updated
     * @param bNewValue new value to be updated
     */
    public void updateValue(String sName, boolean bNewValue)
    {
        updateValue(sName, bNewValue, true);
    }

    /**
     * Update one boolean value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be updated
     * @param bNewValue new value to be updated
     * @param bCheckExists whether to check for existing
     */
    public void updateValue(String sName, boolean bNewValue, boolean bCheckExists)
    {
        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldVal;
                for (int i = 0; i < values.size(); i++)
                {
                    oldVal = values.get(i);
                    if (oldVal.getName().equals(sName))
                    {
                        // The old value's type is not checked, so any value under this name
                        // becomes a BooleanValue with the old metadata.
                        BooleanValue booleanValue = new BooleanValue(sName, oldVal.isVisible(), oldVal.getAttributes(), oldVal.isInheritParentAttribs(), oldVal.isReadOnly(), oldVal.getValueAlias(), oldVal.getComment(), bNewValue);
                        values.set(i, booleanValue);
                        return;
                    }
                }
            }
            BooleanValue booleanValue = new BooleanValue(sName, bNewValue);
            values.add(booleanValue);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * This method will check for existing.
     * @param sName name of the value to be updated
     * @param pNewValue new value to be updated
     * @throws InvalidValueExpt
     */
    public void updateValue(String sName, byte[] pNewValue)
    {
        updateValue(sName, pNewValue, true);
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * @param sName name of the value to be updated
     * @param pNewValue new value to be updated
     * @param bCheckExists whether to check for existing
     * @throws InvalidValueExpt
     */
    public void updateValue(String sName, byte[] pNewValue, boolean bCheckExists)
    {
        // A null array removes the value. An empty array is stored as a value.
        if (pNewValue == null)
        {
            removeValue(sName);
            return;
        }

        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldVal;
                for (int i = 0; i < values.size(); i++)
                {
                    oldVal = values.get(i);
                    if (oldVal.getName().equals(sName))
                    {
                        BinaryValue binaryValue = new BinaryValue(sName, oldVal.isVisible(), oldVal.getAttributes(), oldVal.isInheritParentAttribs(), oldVal.isReadOnly(), oldVal.getValueAlias(), oldVal.getComment(), pNewValue);
                        values.set(i, binaryValue);
                        return;
                    }
                }
            }
            BinaryValue binaryValue = new BinaryValue(sName, pNewValue);
            values.add(binaryValue);
        }
        finally
        {
            wLock.unlock();
        }
    }

    // Adds dNewValue to the existing DoubleValue named sName, or stores it if there is none.
    // Throws RuntimeException if the existing value is of another type.
    public void accumulateValue(String sName, double dNewValue)
    {
        updateValue(sName, dNewValue, true, true);
    }

    /**
     * Update one double value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be updated
     * @param dNewValue new value to be updated
     */
    public void updateValue(String sName, double dNewValue)
    {
        updateValue(sName, dNewValue, true);
    }

    /**
     * Update one double value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be updated
     * @param dNewValue new value to be updated
     * @param bCheckExists whether to check for existing
     */
    public void updateValue(String sName, double dNewValue, boolean bCheckExists)
    {
        updateValue(sName, dNewValue, bCheckExists, false);
    }

    /**
     * Update one double value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be update
     * @param dNewValue new value to be update
     * @param bCheckExists whether to check for existing
     * @param bAccumulate if true, value to be updated will be added to existing value
     */
    public void updateValue(String sName, double dNewValue, boolean bCheckExists, boolean bAccumulate)
    {
        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldVal;
                for (int i = 0; i < values.size(); i++)
                {
                    oldVal = values.get(i);
                    if (oldVal.getName().equals(sName))
                    {
                        DoubleValue doubleValue;
                        double dValue = dNewValue;
                        if (bAccumulate)
                        {
                            // Example: existing 1.5 and dNewValue 2.0 give 3.5.
                            if (oldVal instanceof DoubleValue)
                                dValue += ((DoubleValue)oldVal).getDouble();
                            else
                                throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate double value since existing is of type " + oldVal.getType());
                        }
                        doubleValue = new DoubleValue(sName, oldVal.isVisible(), oldVal.getAttributes(), oldVal.isInheritParentAttribs(), oldVal.isReadOnly(), oldVal.getValueAlias(), oldVal.getComment(), dValue);
                        values.set(i, doubleValue);
                        return;
                    }
                }
            }
            DoubleValue doubleValue = new DoubleValue(sName, dNewValue);
            values.add(doubleValue);
        }
        finally
        {
            wLock.unlock();
        }
    }

    // Adds iNewValue to the existing IntegerValue named sName, or stores it if there is none.
    // Throws RuntimeException if the existing value is of another type.
    public void accumulateValue(String sName, int iNewValue)
    {
        updateValue(sName, iNewValue, true, true);
    }

    /**
     * Update one integer value of the given value name. If old
     * value does not exist, this method will ignore the check
     * and add this value.
     * @param sName name of the value to be updated
     * @param iNewValue new value to be updated
     */
    public void updateValue(String sName, int iNewValue)
    {
        updateValue(sName, iNewValue, true);
    }

    /**
     * Update one integer value of the given value name. If old
     * value does not exist, this method will ignore the check
     * and add this value.
     * @param sName name of the value to be updated
     * @param iNewValue new value to be updated
     * @param bCheckExists whether to check for existing
     */
    public void updateValue(String sName, int iNewValue, boolean bCheckExists)
    {
        updateValue(sName, iNewValue, bCheckExists, false);
    }

    /**
     * Update one integer value of the given value name. If old value does not exist, this method will ignore the check and add this value.
     * @param sName name of the value to be update
     * @param iNewValue new value to be update
     * @param bCheckExists whether to check for existing
     * @param bAccumulate if true, value to be updated will be added to existing value
     */
    public void updateValue(String sName, int iNewValue, boolean bCheckExists, boolean bAccumulate)
    {
        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldValue;
                for (int i = 0; i < values.size(); i++)
                {
                    oldValue = values.get(i);
                    if (oldValue.getName().equals(sName))
                    {
                        final IntegerValue intValue;
                        int newValue = iNewValue;
                        if (bAccumulate)
                        {
                            // int addition wraps silently: 2147483647 plus 1 gives -2147483648.
                            if (oldValue instanceof IntegerValue)
                                newValue += ((IntegerValue)oldValue).getInteger();
                            else
                                throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate int value since existing is of type " + oldValue.getType());
                        }
                        intValue = new IntegerValue(sName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), newValue);
                        values.set(i, intValue);
                        return;
                    }
                }
            }
            IntegerValue intValue = new IntegerValue(sName, iNewValue);
            values.add(intValue);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * This method will check for existing.
     * @param sName name of the value to be update
     * @param lstStrVals new value to be update
     * @throws InvalidValueExpt
     */
    public void updateMultiStringValue(String sName, List<String> lstStrVals)
    {
        updateMultiStringValue(sName, lstStrVals, true);
    }

    /**
     * If the new value is null, the old value will be deleted from the value list.
     * @param sName name of the value to be update
     * @param lstStrVals new value to be update
     * @param bCheckExists whether to check for existing
     * @throws InvalidValueExpt
     */
    public void updateMultiStringValue(String sName, List<String> lstStrVals, boolean bCheckExists)
    {
        // A null list removes the value. An empty list is stored as a value.
        if (lstStrVals == null)
        {
            removeValue(sName);
            return;
        }

        wLock.lock();
        try
        {
            if (bCheckExists)
            {
                Value oldVal;
                for (int i = 0; i < values.size(); i++)
                {
                    oldVal = values.get(i);
                    if (oldVal.getName().equals(sName))
                    {
                        MultiStringValues strVal = new MultiStringValues(sName, oldVal.isVisible(), oldVal.getAttributes(), oldVal.isInheritParentAttribs(), oldVal.isReadOnly(), oldVal.getValueAlias(), oldVal.getComment(), lstStrVals);
                        values.set(i, strVal);
                        return;
                    }
                }
            }
            MultiStringValues strValBean = new MultiStringValues(sName, lstStrVals);
            values.add(strValBean);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Get group of Values by prefix of their names.
     * @param sNamePrefix Prefix of value name
     * @return list of Values with the required prefix in their names (if none is found, an empty list is returned)
     */
    public List<Value> getPrefixValues(String sNamePrefix)
    {
        rLock.lock();
        try
        {
            List<Value> targetValues = new ArrayList<Value>(Math.max(8, values.size()));
            for (Value value : values)
            {
                // Any name starting with the prefix counts, so prefix "p" also matches "port". An
                // empty prefix matches every value, and a null prefix throws NullPointerException.
                if (value.getName().startsWith(sNamePrefix))
                    targetValues.add(value);
            }
            return targetValues;
        }
        finally
        {
            rLock.unlock();
        }
    }

    /**
     * Set a group of Values with the specified name prefix. If the list of new Values is empty or null, the old group of Values will be deleted from the key
     * @param lstPrefValues New list of Values
     * @param sNamePrefix Prefix of the names of the values to be registered
     */
    public void setPrefixValues(List<? extends Value> lstPrefValues, String sNamePrefix)
    {
        this.setPrefixValues(lstPrefValues, sNamePrefix, 1);
    }

    /**
     * Set a group of Values with the specified name prefix. If the list of new Values is empty or null, the old group of Values will be deleted from the key
     * This method defines where the numbering of the names should start.
     * @param lstPrefValues New list of Values
     * @param sNamePrefix Prefix of Value names
     * @param iInitIdx Number appended to the prefix for the first Value
     */
    public void setPrefixValues(List<? extends Value> lstPrefValues, String sNamePrefix, int iInitIdx)
    {
        // Fill -> non prefixed + incoming prefix values
        List<Value> lstNewValues = new ArrayList<Value>(Math.max(8, values.size()));

        // Pending new values, consumed from the front, each at most once.
        LinkedList<Value> oldVals = lstPrefValues == null ? new LinkedList<Value>() : new LinkedList<Value>(lstPrefValues);
        wLock.lock();
        // Numbering starts at iInitIdx and goes up by one for every value written, whether it
        // fills a slot or is appended.
        int iSuffix = iInitIdx;
        try
        {
            Value v;
            // Fetch elements to fill
            for (int i = 0; i < values.size(); i++)
            {
                v = values.get(i);
                // Non-prefixed values keep their positions. Each existing prefixed slot takes the
                // next pending value, renamed to the prefix plus a running number. Slots left over
                // once the pending values run out are dropped. Example, prefix "p" and start 1:
                // [a, p1, b, p2, p3] with new [X, Y] gives [a, X as p1, b, Y as p2].
                if (!v.getName().startsWith(sNamePrefix)) // -> Non prefixed values
                {
                    lstNewValues.add(v);
                }
                else // -> Prefixed values
                {
                    try
                    {
                        lstNewValues.add(oldVals.removeFirst().clone(sNamePrefix + Integer.toString(iSuffix++)));
                    }
                    catch (NoSuchElementException e)
                    {
                    }
                }
            }
            // Fill the remaining new values
            for (Value oldV : oldVals)
            {
                // Pending values left after all slots are filled are appended, continuing the
                // numbering. With new [X, Y, Z, W] the example above gives [a, X as p1, b, Y as
                // p2, Z as p3, W as p4].
                lstNewValues.add(oldV.clone(sNamePrefix + Integer.toString(iSuffix++)));
            }
            // Replace old list by new list
            replaceAllValues(lstNewValues);
        }
        finally
        {
            wLock.unlock();
        }
    }

    /**
     * Get a string value (only the first one) under this key.
     * If the value cannot be found, null is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @return the string value of <code>sValName</code> or null if the value is not found
     */
    public String getStringValue(String sValName)
    throws SettingException$InvalidValueTypeExpt
    {
        return getStringValue(sValName, null);
    }

    /**
     * Get a string value (only the first one) under this key.
     * If the value cannot be found, the given <code>sDefault</code> is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @param sDefault the default string value used in case the value cannot be found
     * @return the string value of <code>sValName</code> or the given <code>sDefault</code> if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public String getStringValue(String sValName, String sDefault)
    throws
            SettingException$InvalidValueTypeExpt
    {
        // getValue() throws InvalidValueExpt for a null or blank name before any default can be
        // returned.
        Value val = getValue(sValName);
        if (val == null)
            return sDefault;
        else if (val instanceof StringValue)
            return ((StringValue)val).getString();
        else
        {
            String sMsg = "[Key.getStringValue] Value '" + sValName + "' is not of type StringValue.";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Get a long value (only the first one) under this key.
     * If the value cannot be found, 0 is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @return the long value of <code>sValName</code> or 0 if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public long getLongValue(String sValName)
    throws SettingException$InvalidValueTypeExpt
    {
        // A missing value gives 0, so a stored 0 looks the same as a missing one.
        return getLongValue(sValName, 0L);
    }

    /**
     * Get a long value (only the first one) under this key.
     * If the value cannot be found, the given <code>lDefault</code> is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @param lDefault the default long value used in case the value cannot be found
     * @return the long value of <code>sValName</code> or the given <code>lDefault</code> if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public long getLongValue(String sValName, long lDefault)
    throws
            SettingException$InvalidValueTypeExpt
    {
        Value val = getValue(sValName);
        if (val == null)
            return lDefault;
        else if (val instanceof LongValue)
            return ((LongValue)val).getLong();
        else
        {
            String sMsg = "[Key.getLongValue] Value '" + sValName + "' is not of type LongValue";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Get binary value (only the first one) under this key.
     * If the value cannot be found, null is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName The Value name to be retrieved
     * @return the binary value or null if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public byte[] getBinaryValue(String sValName)
    throws
            SettingException$InvalidValueTypeExpt
    {
        Value val = getValue(sValName);
        if (val == null)
            return null;
        else if (val instanceof BinaryValue)
            return ((BinaryValue)val).getRaw();
        else
        {
            String sMsg = "[Key.getBinaryValue] Value '" + sValName + "' is not of type BinaryValue";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Get a boolean value (only the first one) under this key.
     * If the value cannot be found, false is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @return the boolean value of <code>sValName</code> or false if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public boolean getBooleanValue(String sValName)
    throws SettingException$InvalidValueTypeExpt
    {
        return getBooleanValue(sValName, false);
    }

    /**
     * Get a boolean value (only the first one) under this key.
     * If the value cannot be found, the given <code>bDefault</code> is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @param bDefault the default boolean value used in case the value cannot be found
     * @return the boolean value of <code>sValName</code> or the given <code>bDefault</code> if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public boolean getBooleanValue(String sValName, boolean bDefault)
    throws
            SettingException$InvalidValueTypeExpt
    {
        Value val = getValue(sValName);
        if (val == null)
            return bDefault;
        else if (val instanceof BooleanValue)
            return ((BooleanValue)val).getBoolean();
        else
        {
            String sMsg = "[Key.getBooleanValue] Value '" + sValName + "' is not of type BooleanValue";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Get multiple string value (only the first one) under this key.
     * If the value cannot be found, null is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @return list multiple string value of <code>sValName</code> or null if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public List<String> getMultiStringValue(String sValName)
    throws
            SettingException$InvalidValueTypeExpt
    {
        Value val = getValue(sValName);
        if (val == null)
            return null;
        else if (val instanceof MultiStringValues)
            return ((MultiStringValues)val).getList();
        else
        {
            String sMsg = "[Key.getMultiStringValue] Value '" + sValName + "' is not of type MultiStringValue";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Get a double value (only the first one) under this key.
     * If the value cannot be found, -1 is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @return the double value of <code>sValName</code> or -1 if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public double getDoubleValue(String sValName)
    throws SettingException$InvalidValueTypeExpt
    {
        // A missing value gives -1, so a stored -1 cannot be told apart from a missing one. There
        // is no overload that takes a default.
        Value val = getValue(sValName);

        if (val == null)
            return -1;
        else if (val instanceof DoubleValue)
            return ((DoubleValue)val).getDouble();
        else
        {
            String sMsg = "[Key.getDoubleValue] Value '" + sValName + "' is not of type DoubleValue";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Get an integer value (only the first one) under this key.
     * If the value cannot be found, -1 is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @return the integer value of <code>sValName</code> or -1 if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public int getIntegerValue(String sValName)
    throws SettingException$InvalidValueTypeExpt
    {
        return getIntegerValue(sValName, -1);
    }

    /**
     * Get an integer value (only the first one) under this key.
     * If the value cannot be found, the given <code>iDefault</code> is returned.
     * If the value is of another type, an exception is thrown.
     * @param sValName name of the value to be returned
     * @param iDefault the default integer value used in case the value cannot be found
     * @return the integer value of <code>sValName</code> or the given <code>iDefault</code> if the value is not found
     * @throws InvalidValueTypeExpt
     */
    public int getIntegerValue(String sValName, int iDefault)
    throws
            SettingException$InvalidValueTypeExpt
    {
        Value value = getValue(sValName);
        if (value == null)
            return iDefault;
        else if (value instanceof IntegerValue)
            return ((IntegerValue)value).getInteger();
        else
        {
            String sMsg = "[Key.getIntegerValue] Value '" + sValName + "' is not of type IntegerValue";
            throw new SettingException$InvalidValueTypeExpt(sMsg);
        }
    }

    /**
     * Clone this key into a new instance of the same class, created by reflection.
     * @return a clone of the key
     */
    public Key clone()
    {
        if (getClass() == Key.class)
            return clone(new Key(keyName));
        try
        {
            // A subclass instance comes from the class's no-argument constructor and must carry
            // the same key name as this key, or clone(IKey) throws IllegalArgumentException.
            return clone((Key)getClass().getDeclaredConstructor().newInstance());
        }
        catch (InstantiationException e)
        {
            // Only the message is kept, and the original exception is not attached as the cause.
            String sMsg = "[Key.clone][InstantiationException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        }
        catch (IllegalAccessException e)
        {
            String sMsg = "[Key.clone][IllegalAccessException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        }
        catch (NoSuchMethodException e)
        {
            String sMsg = "[Key.clone][NoSuchMethodException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        }
        catch (InvocationTargetException e)
        {
            String sMsg = "[Key.clone][InvocationTargetException] Error='" + e.getMessage() + "'";
            throw new RuntimeException(sMsg);
        }
    }

    /**
     * Clone this key into the given key.
     * @param cloneKey clone target
     * @return the cloned Key object
     */
    /**
     * Clone this key into the given key (clone(IKey) for a Key target; subclasses such as the
     * client profile's BackupSet override this form).
     */
    public Key clone(Key cloneKey)
    {
        return clone((IKey)cloneKey);
    }

    public Key clone(IKey cloneKey)
    {
        if (cloneKey == null)
            return clone();

        if (!(cloneKey instanceof Key))
        {
            throw new IllegalArgumentException("[Key.clone] Incompatible type. Key object is required.");
        }
        Key key = (Key)cloneKey;
        // Only a key with the same key name can be the clone target
        if (!StringUtil.isEqual(key.keyName, this.keyName))
        {
            throw new IllegalArgumentException("[Key.clone] Incompatible class (sKeyName). key.sKeyName=" + key.keyName + " this.sKeyName=" + this.keyName);
        }

        // copy() leaves keyName, inheritParentAttribs and allowMultiple untouched, so clone sets
        // the two flags here. keyName must already be equal.
        key.inheritParentAttribs = inheritParentAttribs;
        key.allowMultiple = allowMultiple;
        return copy(cloneKey);
    }

    /**
     * Copy the current key content into the given key.
     * @param copyKey copy target
     * @return the cloned Key object
     */
    public Key copy(IKey copyKey)
    {
        // A null target gets a new instance from clone().
        if (copyKey == null)
            return clone();

        if (!(copyKey instanceof Key))
        {
            throw new IllegalArgumentException("[Key.copy] Incompatible type. Key object is required.");
        }
        Key key = (Key)copyKey;
        // Copying onto itself returns at once.
        if (copyKey == this)
            return this;

        // These fields are set before the read lock is taken. The comment object is shared with
        // the source, while the copy constructor makes a new Comment.
        key.templateName = this.templateName;
        key.comment = this.comment;
        key.visible = this.visible;
        key.content = this.content;
        key.priority = this.priority;
        key.readOnly = this.readOnly;

        this.rLock.lock();
        try
        {
            // Values are shared between source and target. Sub keys are cloned one by one, so the
            // target gets its own sub key tree.
            key.values = new ArrayList<Value>(this.values);
            // Create a new subKey List
            List<IKey> newSubKeys = new ArrayList<IKey>(subKeys.size());
            for (IKey srcSubKey : subKeys)
                newSubKeys.add(srcSubKey.clone());
            key.subKeys = newSubKeys;
            // Set the attribute list for the clone object, the shared list is kept shared
            if (this.attributes == SHARED_ATTRIBUTE_LIST)
                key.attributes = SHARED_ATTRIBUTE_LIST;
            else
                key.attributes = new ArrayList<Attribute>(this.attributes);
        }
        finally
        {
            this.rLock.unlock();
        }

        return key;
    }

    // A subclass can override this to keep its ID under another value name. getID() and setID()
    // both read it.
    protected String getIDTag()
    {
        return "id";
    }

    /**
     * Returns the ID value of this key, read from the string value named by {@link #getIDTag()}.
     * If the ID value cannot be found, an empty string is returned, unless the key allows
     * multiple keys in the same parent key node, in which case a RuntimeException is thrown.
     * @return ID value
     */
    public String getID()
    {
        try
        {
            // A value under getIDTag() of a type other than string throws InvalidValueTypeExpt,
            // which is rethrown unchecked with its message only.
            String sID = getStringValue(getIDTag());
            if (sID != null)
            {
                return sID;
            }
            else
            {
                // The RuntimeException thrown for a multiple-allowed key without an ID reaches
                // every caller of getID(). setSubKey, setSubKeys, findSubKey and the ID lookups
                // depend on this. indexOfKey(List, String) catches it.
                if (isAllowMultiple()) // Check if there key class type allows multiple sub keys of the same class type
                {
                    // Treat no ID found in a key class which allows multiple sub keys under the same parent key node as run time error
                    throw new RuntimeException("[Key.getID] '" + getIDTag() + "' cannot be found for multiple allowed item " + getKeyName() + ".");
                }
                // return empty ID string for a single key class
                else
                {
                    return "";
                }
            }
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void setID(String sID) {
        setID(sID, true);
    }

    protected void setID(String sID, boolean bCheckExists)
    {
        // The ID is stored as a StringValue, and with checking on it replaces the first value of
        // that name. A null sID removes the ID value instead.
        updateValue(getIDTag(), sID, bCheckExists);
    }

    /**
     * Returns true if the passed in object is a Key and has the same key content with the current one
     */
    public boolean equals(Object oi)
    {
        // Fast check
        if (oi == null)
            return false;
        if (this == oi)
            return true;

        // Compared are the name, template name, content, priority, readOnly, visible and comment,
        // then the value, attribute and sub key lists element by element in order.
        // inheritParentAttribs and allowMultiple are not compared.
        if (!(oi instanceof Key))
            return false;

        Key k;
        boolean bEqual;
        k = (Key)oi;

        // Compare the key name
        // Fast check
        if (k.keyName == null ? this.keyName != null : !k.keyName.equals(this.keyName))
            return false;

        if (k.templateName == null ? this.templateName != null : !k.templateName.equals(this.templateName))
            return false;

        if (k.content == null ? this.content != null : !k.content.equals(this.content))
            return false;

        // @formatter:off
        if((bEqual = k.priority == this.priority) == false)
            return false;

        if((bEqual = k.readOnly == this.readOnly) == false)
            return false;

        if((bEqual = k.visible == this.visible) == false)
            return false;

        if((bEqual = k.comment == null ? this.comment == null : k.comment.equals(this.comment)) == false)
            return false;

        // Only this key's read lock is held while the lists are compared. Sub keys are compared
        // through their own equals(), recursively.
        rLock.lock();
        try
        {
            // The values, attributes and sub keys are compared in order
            if((bEqual = ListUtil.equalsNullable(k.values, this.values)) == false)
                return false;
    
            if((bEqual = ListUtil.equalsNullable(k.attributes, this.attributes)) == false)
                return false;

            bEqual = ListUtil.equalsNullable(k.subKeys, this.subKeys);
         // @formatter:on
            return bEqual;
        }
        finally
        {
            rLock.unlock();
        }
    }

    //=========================================================== Static Method ================================================

    /**
     * Find the index of the key in the list from the given key list.
     * The keys in the list should be unique.
     * @param lstSource source list
     * @param sKeyID sub key ID to find
     * @return the index of the key in the list specified by sKeyID, returns -1 if key does not exist
     */
    public static int indexOfKey(List<? extends Key> lstSource, String sKeyID)
    {
        if (lstSource == null || lstSource.isEmpty() || sKeyID == null)
            return -1;

        Key key;
        String sTempID;
        for (int i = 0; i < lstSource.size(); i++)
        {
            key = lstSource.get(i);
            try
            {
                // A key whose getID() throws is skipped rather than ending the search.
                sTempID = key.getID();
            }
            catch (Exception e)
            {
                // A key without an ID is skipped.
                continue;
            }

            if (sKeyID.equals(sTempID))
                return i;
        }
        return -1;
    }

    /**
     * Find the index of the key in the list from the given key list.
     * The keys in the list should be unique.
     * @param lstSource source list
     * @param key the key to be filtered
     * @return the index of the key in the list, returns -1 if key does not exist
     */
    public static int indexOfKey(List<? extends Key> lstSource, Key key)
    {
        if (lstSource == null || lstSource.isEmpty() || key == null)
            return -1;

        for (int i = 0; i < lstSource.size(); i++)
        {
            // Matching uses equals(), and the first equal key's index is returned.
            if (Key.isEqual(key, (Key)lstSource.get(i)))
                return i;
        }
        return -1;
    }

    //====================================================================== End ===========================================================

    public static String toString(Object obj)
    {
        return obj == null ? "null" : obj.toString();
    }

    /**
     * @see IMatch#isMatch(IMatch.Criteria[])
     */
    public boolean isMatch(IMatch.Criteria... criteria)
    {
        // No criteria means a match. With criteria given, a key that does not implement IMatch
        // never matches, and every criterion must match.
        if (criteria == null || criteria.length == 0)
            return true;

        if (!(this instanceof IMatch))
            return false;

        IMatch match = (IMatch)this;
        for (IMatch.Criteria cri : criteria)
        {
            if (!match.isMatch(cri))
                return false;
        }
        return true;
    }

    /**
     * Set the template information of this key
     * @param sTemplateName Key name to use when writing to a template. If null or empty string, a normal key is written.
     * @param comment Comment to write before the key when writing to a template. If null, no comment is written before the key.
     */
    public void setTemplateInfo(String sTemplateName, Comment comment)
    {
        this.templateName = sTemplateName;
        this.comment = comment;
    }

    /**
     * @return true if writing to template, false if writing to CXP.
     */
    protected boolean isWritingToTemplate()
    {
        // Both null and "" mean a normal CXP write.
        return templateName != null && !"".equals(templateName);
    }

    /**
     * Set the visibility of this Key. If visible is set to false, this Key is not written by {@link #write(Writer, int)}.
     * @param newVisible true if Key is visible, false if Key is not visible
     */
    public void setVisible(boolean newVisible)
    {
        visible = newVisible;
    }

}
