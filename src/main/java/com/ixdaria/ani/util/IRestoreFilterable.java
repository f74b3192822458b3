package com.ixdaria.ani.util;

/**
 * This file restore filter interface
 */
public interface IRestoreFilterable extends IFilterable
{
}
