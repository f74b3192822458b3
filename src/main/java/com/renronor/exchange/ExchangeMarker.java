package com.renronor.exchange;

/**
 * Declares no methods; it only tags implementing types for type checks.
 */
public interface ExchangeMarker
{
}
