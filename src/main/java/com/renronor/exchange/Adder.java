package com.renronor.exchange;

/**
 * A simple interface to adding an object.
 *
 * @param <E> The type of object that can be added.
 */
public interface Adder<E>
{
    /**
     * Add the object to this object.
     * 
     * @param e is the object to be added.
     */
    boolean add(E e);
}
