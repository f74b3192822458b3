/*
 * An empty class; it declares no constants or members.
 */
package com.ixdaria.aua;

public class ReportConstants
{
}
