/*
 * Models a sticky-note item on top of the general exchange item. The public constructor stamps the
 * note item class, while the package-private constructor turns an already populated item into a
 * note by copying its fields one by one. The getters then expose size, position, colors and
 * categories from those fields.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class StickyNote extends ExchangeItem
{
    public StickyNote()
    {
        setItemClass("IPM.StickyNote");
    }

    /**
     * Any field added to the item must also be assigned here, or a converted note silently loses
     * it; object fields such as categories end up shared with the source item, not duplicated.
     */
    StickyNote(ExchangeItem item)
    {
        l = item.l;
        k = item.k;
        m = item.m;
        e = item.e;
        o = item.o;
        q = item.q;
        p = item.p;
        r = item.r;
        am = item.am;
        h = item.h;
        a = item.a;
        n = item.n;
        c = item.c;
        s = item.s;
        f = item.f;
        t = item.t;
        u = item.u;
        v = item.v;
        i = item.i;
        color = item.color;
        height = item.height;
        left = item.left;
        top = item.top;
        width = item.width;
        categories = item.categories;
        defaultColor = item.defaultColor;
        b = item.b;
        j = item.j;
        g = item.g;
        subject = item.subject;
        x = item.x;
        z = item.z;
        y = item.y;
        A = item.A;
        B = item.B;
        C = item.C;
        D = item.D;
    }

    public String toString()
    {
        return subject != null ? subject : super.toString();
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getLeft()
    {
        return left;
    }

    public int getTop()
    {
        return top;
    }

    public NoteColor getColor()
    {
        return color;
    }

    public List getCategories()
    {
        return categories;
    }

    public NoteColor getDefaultColor()
    {
        return defaultColor;
    }
}
