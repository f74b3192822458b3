package com.ixdaria.blockdb;

/**
 * Key of a tree value node in the block database; keys are ordered by their own compareTo, which
 * BlockKeyComparator wraps with nulls first.
 */
public interface BlockKey extends Comparable<BlockKey>
{
}
