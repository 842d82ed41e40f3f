/*
 * Holds a panel's width and height, set once by the constructor and afterwards only read through
 * the two getters.
 */
package com.garsafen.mobile.android.ui;

public final class PanelDimensions
{
    private int width;
    private int height;

    public PanelDimensions(final int width, final int height)
    {
        this.width = width;
        this.height = height;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }
}
