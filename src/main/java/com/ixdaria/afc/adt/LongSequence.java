package com.ixdaria.afc.adt;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread-safe sequence of longs. next() hands out the start value first and then one more on
 * each call, e.g. the ids of the built-in list views (IConstant.SEQ).
 */
public class LongSequence
{
    private final AtomicLong value;

    public LongSequence(long start)
    {
        value = new AtomicLong(start);
    }

    /**
     * The next number of the sequence.
     */
    public long next()
    {
        return value.getAndIncrement();
    }

    public long nextId()
    {
        return next();
    }

    public long nextValue()
    {
        return next();
    }
}
