/*
 * Represents a polynomial with binary coefficients as the set of exponents whose coefficient is 1.
 * The set is kept largest first, so its first element is the degree. Addition is XOR, the
 * symmetric difference of term sets. Ordering compares degree first and then the highest term
 * where two polynomials differ.
 */
package com.ixdaria.afc.dedup.fingerprint;

import java.math.BigInteger;
import java.util.TreeSet;

public class Polynomial implements Comparable
{
    public static final BigInteger TWO = BigInteger.valueOf(2);
    /**
     * X is the single term x^1 (bit 1 set), and ONE is x^0.
     */
    public static final Polynomial X = fromLong(0x2);
    public static final Polynomial ONE = fromLong(0x1);
   
    // Stores the set of exponents with non-zero coefficients.
    private final TreeSet<BigInteger> terms;
    
    public static Polynomial fromLong(long polynomial)
    {
        TreeSet terms = newTermSet();
        
        // All 64 bits are scanned, so a negative long also yields x^63. For example, 0xB (binary
        // 1011) gives x^3 + x + 1.
        for(int i = 0; i < 64; i++)
        {
            if(((polynomial >> i) & 1) == 1)
            {
                terms.add(BigInteger.valueOf(i));
            }
        }
        
        return new Polynomial(terms);
    }
    
    public Polynomial()
    {
        this.terms = newTermSet();
    }
    
    protected Polynomial(TreeSet<BigInteger> terms)
    {
         // The set is cloned so the new polynomial never shares its set with the caller.
         this.terms = (TreeSet<BigInteger>)terms.clone();
    }

    protected static TreeSet<BigInteger> newTermSet()
    {
        return new TreeSet<BigInteger>(new ReverseDegreeComparator());
    }
    
    @SuppressWarnings("unchecked")
    protected TreeSet<BigInteger> copyTerms()
    {
        return (TreeSet<BigInteger>)terms.clone();
    }

    public BigInteger degree()
    {
        if(terms.isEmpty())
        {
            // The zero polynomial reports degree -1, so it sorts below every nonzero polynomial in
            // compareOrder.
            return BigInteger.ONE.negate();
        }
        else
        {
            return terms.first();
        }
    }

    public boolean isZero()
    {
        return terms.isEmpty();
    }
    
    public Polynomial xor(Polynomial multiplier)
    {
        TreeSet firstTermsSet = copyTerms();
        
        // Terms present in both operands cancel. For example, (x^3 + x + 1) xor (x^3 + x^2) leaves
        // x^2 + x + 1.
        firstTermsSet.removeAll(multiplier.terms);

        TreeSet secondTermsSet = multiplier.copyTerms();
        secondTermsSet.removeAll(terms);
        secondTermsSet.addAll(firstTermsSet);
        
        return new Polynomial(secondTermsSet);
    }

    public boolean hasTerm(BigInteger degree)
    {
        return terms.contains(degree);
    }

    public BigInteger toBigInteger()
    {
        BigInteger bigInt = BigInteger.ZERO;
        
        for(BigInteger term : terms)
        {
            bigInt = bigInt.setBit(term.intValue());
        }
        
        return bigInt;
    }
    
    public String toHexString()
    {
        return toBigInteger().toString(16).toUpperCase();
    }

    public String toTermString()
    {
        StringBuffer buffer = new StringBuffer();
        
        for (BigInteger term : terms)
        {
            if (buffer.length() != 0)
            {
                buffer.append(" + ");
            }

            // The x^0 term is printed as "1" rather than "x^0".
            if (term.compareTo(BigInteger.ZERO) == 0)
            {
                buffer.append("1");
            }
            else
            {
                buffer.append("x^" + term);
            }
        }
        
        return buffer.toString();
    }
    
    @Override
    public String toString()
    {
        return toTermString();
    }

    public int compareOrder(Polynomial second)
    {
        int result = degree().compareTo(second.degree());
        
        if (result != 0)
        {
            return result;
        }
        
        // With equal degrees, the highest differing term decides, and the operand that has it is
        // larger. For x^3 + x^2 against x^3 + x + 1, the difference x^2 + x + 1 has degree 2,
        // which only the first holds, so the result is 1.
        Polynomial diff = xor(second);
        
        if (diff.isZero())
        {
            return 0;
        }
        
        if (hasTerm(diff.degree()))
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
    
    @Override
    public int compareTo(Object second) {
        return compareOrder((Polynomial) second);
    }

    public enum Reducibility
    {
        REDUCIBLE, IRREDUCIBLE;
    }
}
