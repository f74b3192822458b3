/*
 * Writes a self-closing paging element whose attributes depend on the maxEntriesReturned,
 * numerator and denominator fields.
 */
package com.renronor.exchange;

public class FractionalPageView extends PageView
{
    private int numerator;
    private int denominator;

    public void setNumerator( int numerator )
    {
        this.numerator = numerator;
    }

    public void setDenominator( int denominator )
    {
        this.denominator = denominator;
    }

    @Override
    String startTag( String name )
    {
        String startTag = "<" + name;
        if( maxEntriesReturned > 0 ){
            startTag += " MaxEntriesReturned=\"" + maxEntriesReturned + "\"";
        }
        // The fields default to 0, so Numerator and Denominator are written unless they are set
        // below zero. For example, with maxEntriesReturned 0, numerator 1 and denominator 4, the
        // tag is <name Numerator="1" Denominator="4"/>.
        if( this.numerator > -1 ){
            startTag += " Numerator=\"" + this.numerator + "\"";
        }
        if( this.denominator > -1 ){
            startTag += " Denominator=\"" + this.denominator + "\"";
        }
        return startTag + "/>";
    }
}
