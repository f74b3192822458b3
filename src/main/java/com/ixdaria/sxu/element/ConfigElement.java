/*
 * Holds one node of an XML configuration tree as an ordered list of child elements and a map of
 * attribute names to string values, and converts it to and from JDOM elements. loadFrom replaces
 * the whole state from an Element whose name matches getElementName, building children through
 * createChild, and toElement writes the state back out recursively. Subclasses supply the element
 * name, key, empty instance, child factory and the attribute check used by
 * removeInvalidAttributes. Children and attributes each have their own read-write lock; methods
 * that need both take the child lock first and release it last.
 */
package com.ixdaria.sxu.element;

import com.ixdaria.connector.element.AttributeDefinition;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Predicate;

import org.jdom.Attribute;
import org.jdom.Element;

public abstract class ConfigElement
{
    /**
     * Children keep insertion order; replaceChild removes matches and appends, so a replaced child
     * moves to the end.
     */
    private final ArrayList<ConfigElement> children = new ArrayList<>() ;
    /**
     * A stored null value counts as absent when read through getAttributeOrDefault.
     */
    private final HashMap<String, String> attributes = new HashMap<>() ;
    private final ReentrantReadWriteLock childLock = new ReentrantReadWriteLock() ;
    private final ReentrantReadWriteLock attributeLock = new ReentrantReadWriteLock() ;
    
    public abstract ConfigElement createEmpty() ;
    
    /**
     * Copies shallowly: the target gets the same child objects, not copies of them. A null target
     * yields a new empty element from createEmpty, which holds none of this element's state.
     */
    public ConfigElement copyTo( ConfigElement target )
    {
        if ( target == null ) {
            return createEmpty() ;
        }
        
        childLock.writeLock().lock() ;
        attributeLock.writeLock().lock() ;
        
        try {
            target.children.clear() ;
            target.children.addAll( children ) ;
            
            target.attributes.clear() ;
            target.attributes.putAll( attributes ) ;
        }
        finally {
            attributeLock.writeLock().unlock() ;
            childLock.writeLock().unlock() ;
        }
        
        return target ;
    }
    
    @Override
    public boolean equals( Object other )
    {
        if ( other == null ) {
            return false ;
        }
        else if ( getClass() != other.getClass() ) {
            return false ;
        }
        
        // Child lock before attribute lock, the same order used in copyTo, loadFrom and toElement.
        childLock.readLock().lock() ;
        attributeLock.readLock().lock() ;
        
        try {
            // Size checks come before the element-wise comparisons below.
            if ( children.size() != ( ( ConfigElement )other ).children.size() || attributes.size() != ( ( ConfigElement )other ).attributes.size() ) {
                return false ;
            }
            
            if ( !ListUtil.isEqual( children, ( ( ConfigElement )other ).children ) ) {
                return false ;
            }
            
            for ( Map.Entry<String, String> entry : attributes.entrySet() ) {
                // getAttribute on the other element takes that element's own attribute read lock.
                if ( !StringUtil.isEqual( entry.getValue(), ( ( ConfigElement )other ).getAttribute( entry.getKey() ) ) ) {
                    return false ;
                }
            }
            
            return true ;
        }
        finally {
            attributeLock.readLock().unlock() ;
            childLock.readLock().unlock() ;
        }
    }
    
    protected String getAttribute( String name )
    {
        return getAttributeOrDefault( name, null ) ;
    }
    
    protected String getAttributeOrDefault( String name, String defaultValue )
    {
        String value = null ;
        
        attributeLock.readLock().lock() ;
        
        try {
            value = attributes.get( name ) ;
        }
        finally {
            attributeLock.readLock().unlock() ;
        }
        
        // Null, whether from a missing key or a stored null, falls back to defaultValue.
        return ( value != null ) ? value : defaultValue ;
    }
    
    protected HashMap<String, String> getAttributes()
    {
        HashMap<String, String> attributes = null ;
        
        attributeLock.readLock().lock() ;
        
        try {
            // HashMap.clone copies the map, so callers may change or iterate the result without
            // the lock; removeInvalidAttributes depends on this.
            attributes = ( HashMap<String, String> )this.attributes.clone() ;
        }
        finally {
            attributeLock.readLock().unlock() ;
        }
        
        return attributes ;
    }
    
    /**
     * A null definition gives null. Example: after setAttribute("port", "") this returns "" for
     * PORT rather than its default "80", because only null falls back; setAttributeLocked would
     * not store the empty value, so PORT would then give "80".
     */
    protected String getAttribute( AttributeDefinition ca )
    {
        return ( ca != null ) ? getAttributeOrDefault( ca.getName(), ca.getDefaultValue() ) : null ;
    }
    
    /**
     * Unlike setAttributeLocked, stores null and empty values as given; toElement later leaves
     * those out of the XML.
     */
    protected void setAttribute( String name, String value )
    {
        attributeLock.writeLock().lock() ;
        
        try {
            attributes.put( name, value ) ;
        }
        finally {
            attributeLock.writeLock().unlock() ;
        }
    }
    
    protected String removeAttribute( String name )
    {
        attributeLock.writeLock().lock() ;
        
        try {
            return attributes.remove( name ) ;
        }
        finally {
            attributeLock.writeLock().unlock() ;
        }
    }
    
    /**
     * Matches on both element name and key, which is what replaceChild treats as the same child.
     */
    private static Predicate<ConfigElement> matchesNameAndType( final String elementName, final String key )
    {
        return ( ConfigElement child ) -> {
            return StringUtil.isEqual( elementName, child.getElementName() ) && StringUtil.isEqual( key, child.getKey() ) ;
        } ;
    }
    
    protected ArrayList<ConfigElement> getChildren( String elementName )
    {
        return getChildren( elementName, null ) ;
    }
    
    protected ArrayList<ConfigElement> getChildren( String elementName, String key )
    {
        // A null or empty name returns null, not an empty list, so callers must check for null.
        if ( elementName == null || "".equals( elementName ) ) {
            return null ;
        }
        
        ArrayList<ConfigElement> find = new ArrayList<>() ;
        
        childLock.readLock().lock() ;
        
        try {
            for ( ConfigElement elem : children ) {
                if ( elem == null ) {
                    continue ;
                }
                else if ( !StringUtil.isEqual( elementName, elem.getElementName() ) ) {
                    continue ;
                }
                else if ( key != null && !"".equals( key ) ) {
                    if ( !StringUtil.isEqual( key, elem.getKey() ) ) {
                        continue ;
                    }
                }
                
                find.add( elem ) ;
            }
        }
        finally {
            childLock.readLock().unlock() ;
        }
        
        return find ;
    }
    
    protected void replaceChild( ConfigElement child )
    {
        if ( child == null ) {
            return ;
        }
        
        childLock.writeLock().lock() ;
        
        try {
            // Removes every child with the same name and key, then appends the new one, so
            // duplicates collapse to one.
            children.removeIf( matchesNameAndType( child.getElementName(), child.getKey() ) ) ;
            children.add( child ) ;
        }
        finally {
            childLock.writeLock().unlock() ;
        }
    }
    
    protected abstract String getKey() ;
    protected abstract String getElementName() ;
    
    /**
     * The default builds no child, so loadFrom keeps no children unless a subclass overrides this.
     */
    protected ConfigElement createChild( Element element )
    {
        return null ;
    }
    
    protected void setAttributeLocked( String name, String value )
    {
        attributeLock.writeLock().lock() ;
        
        try {
            putAttribute( name, value ) ;
        }
        finally {
            attributeLock.writeLock().unlock() ;
        }
    }
    
    // Callers hold the attribute write lock (setAttributeLocked and loadFrom)
    protected void putAttribute( String name, String value )
    {
        // Null or empty names and values are dropped, so an attribute written as x="" is absent
        // afterwards and reads as its default.
        if ( name == null || "".equals( name ) || value == null || "".equals( value ) ) {
            return ;
        }
        
        attributes.put( name, value ) ;
    }
    
    public void loadFrom( Element element )
    {
        // A null element or one with another name leaves the current state untouched, because
        // clearing happens only after these checks.
        if ( element == null ) {
            return ;
        }
        else if ( !StringUtil.isEqual( element.getName(), getElementName() ) ) {
            return ;
        }
        
        List contents = element.getContent() ;
        List attributes = element.getAttributes() ;
        
        childLock.writeLock().lock() ;
        attributeLock.writeLock().lock() ;
        
        try {
            children.clear() ;
            this.attributes.clear() ;
            
            if ( contents != null ) {
                for ( Object object : contents ) {
                    // Text, comments and any other non-element content are skipped.
                    if ( !( object instanceof Element ) ) {
                        continue ;
                    }
                    
                    ConfigElement node = createChild( ( Element )object ) ;
                    
                    if ( node != null ) {
                        children.add( node ) ;
                    }
                }
            }
            
            if ( attributes != null ) {
                for ( Object object : attributes ) {
                    if ( !( object instanceof Attribute ) ) {
                        continue ;
                    }
                    
                    putAttribute( ( ( Attribute )object ).getName(), ( ( Attribute )object ).getValue() ) ;
                }
            }
        }
        finally {
            attributeLock.writeLock().unlock() ;
            childLock.writeLock().unlock() ;
        }
    }
    
    public Element toElement()
    {
        Element element = new Element( getElementName() ) ;
        
        childLock.readLock().lock() ;
        attributeLock.readLock().lock() ;
        
        try {
            for ( ConfigElement child : children ) {
                if ( child == null ) {
                    continue ;
                }
                
                // Recurses; each child takes its own locks while it serializes.
                element.addContent( child.toElement() ) ;
            }
            
            for ( Map.Entry<String, String> entry : attributes.entrySet() ) {
                String key = entry.getKey() ;
                String value = entry.getValue() ;
                
                // Skips the empty entries that setAttribute may have stored.
                if ( key == null || "".equals( key ) || value == null || "".equals( value ) ) {
                    continue ;
                }
                
                element.setAttribute( key, value ) ;
            }
        }
        finally {
            attributeLock.readLock().unlock() ;
            childLock.readLock().unlock() ;
        }
        
        return element ;
    }
    
    public abstract boolean isValidAttribute( String name ) ;
    
    /**
     * Linear scan by name; a subclass can pass an enum's values(), such as the connector attribute
     * enum, to implement isValidAttribute.
     */
    protected static boolean containsAttributeName( String name, AttributeDefinition[] caArray )
    {
        if ( name == null || "".equals( name ) || caArray == null ) {
            return false ;
        }
        
        for ( AttributeDefinition ca : caArray ) {
            if ( StringUtil.isEqual( ca.getName(), name ) ) {
                return true ;
            }
        }
        
        return false ;
    }
    
    
    public boolean removeInvalidAttributes()
    {
        boolean changed = false ;
        // Iterates a snapshot of the keys, so removing from the live map does not disturb the
        // loop.
        Set<String> keys = getAttributes().keySet() ;
        
        for ( String key : keys ) {
            if ( !isValidAttribute( key ) ) {
                changed = true ;
                removeAttribute( key ) ;
            }
        }
        
        return changed ;
    }
    
    @Override
    public Object clone()
    {
        // Returns a fresh element from createEmpty with no children or attributes; copyTo fills
        // one with this element's state.
        return createEmpty() ;
    }
}
