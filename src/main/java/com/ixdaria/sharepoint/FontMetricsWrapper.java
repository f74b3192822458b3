/*
 * A FontMetrics that passes widths, bounds and line metrics through to a wrapped delegate but
 * replaces the vertical metrics. The height comes from a subclass's computeHeight and the leading
 * is zero. The ascent grows by half of any extra height, which centers the text vertically, and
 * the max ascent and descent follow the adjusted ascent and the delegate's descent. Every
 * passed-through method reads delegate, so delegate must be set before any of them is called.
 */
package com.ixdaria.sharepoint;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.text.CharacterIterator;

/*
 * Delegates to a wrapped FontMetrics.
 *
 * A sub-class of this class should implement computeHeight(), so that getHeight() can return the expected value;
 * the ascent is then adjusted to center the text within that height.
 */
public abstract class FontMetricsWrapper extends FontMetrics
{

	/**
	 * The field is package-private and not final, so the Font constructor leaves it null, and
	 * every method here dereferences it.
	 */
	FontMetrics delegate;


	protected FontMetricsWrapper(Font _font)
	{
		super(_font);
	}

	/** Wraps the given metrics: the font is theirs and they are the delegate. */
	protected FontMetricsWrapper(FontMetrics _delegate)
	{
		// The superclass is built with the delegate's font, so getFont here and on the delegate
		// report the same font.
		super(_delegate.getFont());
		delegate = _delegate;
	}


	// -----------------------------------------------
	//
	// Redirected to the delegate
	//
	// -----------------------------------------------

	@Override
	public Font getFont()
	{
		return (delegate.getFont());
	}

	@Override
	public FontRenderContext getFontRenderContext()
	{
		return (delegate.getFontRenderContext());
	}


	/*
	 * No leading
	 */
	@Override
	public int getLeading()
	{
		// Reported leading is zero, so callers that use it add no space between lines.
		return 0;
	}

	@Override
	public int getAscent()
	{
		// Example: delegate ascent 12, descent 4 and computeHeight 22 give diff 6 and ascent 15.
		// With computeHeight 14, diff is -2, it is clamped to 0, and the ascent stays 12.
		int lineAscent = delegate.getAscent();
		int lineDescent = delegate.getDescent();
		int newHeight = getHeight();
		int diff = newHeight - lineAscent - lineDescent;

		if(diff < 0)
		{
			diff = 0;
		}
		// Integer division drops an odd pixel, so a diff of 5 adds 2.
		int centeringAddition = diff / 2;

		return lineAscent + centeringAddition;
	}

	@Override
	public int getDescent()
	{
		return (delegate.getDescent());
	}

	@Override
	public int getHeight()
	{
		// The height is recomputed by the subclass on every call; it is not cached.
		return (computeHeight());
	}

	public abstract int computeHeight();


	@Override
	public int getMaxAscent()
	{
		// Returns the centered ascent rather than the delegate's max ascent, so the max ascent
		// equals the regular one.
		return getAscent();
	}

	@Override
	public int getMaxDescent()
	{
		return (getDescent());
	}

	@Override
	public int getMaxDecent()
	{
		// The deprecated misspelled form passes through to getMaxDescent, so both give the same
		// value.
		return (getMaxDescent());
	}

	@Override
	public int getMaxAdvance()
	{
		return (delegate.getMaxAdvance());
	}

	@Override
	public int charWidth(int _codePoint)
	{
		return (delegate.charWidth(_codePoint));
	}

	@Override
	public int charWidth(char _char)
	{
		return (delegate.charWidth(_char));
	}

	@Override
	public int stringWidth(String _text)
	{
		return (delegate.stringWidth(_text));
	}

	@Override
	public int charsWidth(char _chars[], int _offset, int _length)
	{
		return (delegate.charsWidth(_chars, _offset, _length));
	}

	@Override
	public int bytesWidth(byte _bytes[], int _offset, int _length)
	{
		return (delegate.bytesWidth(_bytes, _offset, _length));
	}

	@Override
	public int[] getWidths()
	{
		return (delegate.getWidths());
	}

	@Override
	public boolean hasUniformLineMetrics()
	{
		return (delegate.hasUniformLineMetrics());
	}

	@Override
	public LineMetrics getLineMetrics(String _text, Graphics _context)
	{
		return (delegate.getLineMetrics(_text, _context));
	}

	@Override
	public LineMetrics getLineMetrics(String _text, int _begin, int _limit, Graphics _context)
	{
		return (delegate.getLineMetrics(_text, _begin, _limit, _context));
	}

	@Override
	public LineMetrics getLineMetrics(char[] _chars, int _begin, int _limit, Graphics _context)
	{
		return (delegate.getLineMetrics(_chars, _begin, _limit, _context));
	}

	@Override
	public LineMetrics getLineMetrics(CharacterIterator _comparator, int _begin, int _limit, Graphics _context)
	{
		return (delegate.getLineMetrics(_comparator, _begin, _limit, _context));
	}

	@Override
	public Rectangle2D getStringBounds(String _text, Graphics _context)
	{
		return (delegate.getStringBounds(_text, _context));
	}

	@Override
	public Rectangle2D getStringBounds(String _text, int _begin, int _limit, Graphics _context)
	{
		return (delegate.getStringBounds(_text, _begin, _limit, _context));
	}

	@Override
	public Rectangle2D getStringBounds(char[] _chars, int _begin, int _limit, Graphics _context)
	{
		return (delegate.getStringBounds(_chars, _begin, _limit, _context));
	}

	@Override
	public Rectangle2D getStringBounds(CharacterIterator _comparator, int _begin, int _limit, Graphics _context)
	{
		return (delegate.getStringBounds(_comparator, _begin, _limit, _context));
	}

	@Override
	public Rectangle2D getMaxCharBounds(Graphics _context)
	{
		return (delegate.getMaxCharBounds(_context));
	}

	@Override
	public String toString()
	{
		// The text comes from the delegate, so it describes the wrapped metrics and not the
		// adjusted values.
		return delegate.toString();
	}

}
