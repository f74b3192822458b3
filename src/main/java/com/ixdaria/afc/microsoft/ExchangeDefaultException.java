package com.ixdaria.afc.microsoft;

/**
 * Represents Exchange exception with the default message
 *
 */
public class ExchangeDefaultException extends ExchangeException
{
}
