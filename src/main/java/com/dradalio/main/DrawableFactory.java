package com.dradalio.main;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Colours and the row backgrounds of the download list and the goods picker.
 */
final class DrawableFactory {

	/** An opaque colour from its 0xRRGGBB value. */
	static int toColor(int rgb, int r, int g, int b) {
		return 0xFF000000 | rgb;
	}

	/**
	 * A row background: the fill colour fading to white by {@code fade} (0..1), a 1dp border and
	 * rounded corners; pressed rows fade the other way. The two ints of the callers are not used.
	 */
	static Drawable createGradientDrawable(int fill, int unused1, int unused2, float fade, int stroke,
			boolean pressed, float density) {
		// With fill 0x336699 and fade 0.7 the light end is 0xC1D1E0 (193, 209, 224).
		int light = blend(fill, 0xFFFFFFFF, fade);
		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				pressed ? new int[] { fill, light } : new int[] { light, fill });
		d.setCornerRadius(8 * density);
		// At least 1 px, so the border stays visible on low-density screens.
		d.setStroke(Math.max(1, (int) density), stroke);
		return d;
	}

	static Drawable createDrawable(int fill, int unused1, int unused2, float fade, int stroke,
			boolean pressed, float density) {
		return createGradientDrawable(fill, unused1, unused2, fade, stroke, pressed, density);
	}

	/** A plain fill with a border and the given corner radii (8 values, as GradientDrawable takes them). */
	static Drawable createBorderDrawable(int fill, float strokeWidth, int stroke, float[] radii) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(fill);
		d.setStroke(Math.max(1, (int) strokeWidth), stroke);
		d.setCornerRadii(radii);
		return d;
	}

	private static int blend(int from, int to, float f) {
		// Each channel is truncated toward zero after mixing.
		int r = (int) (((from >> 16) & 255) * (1 - f) + ((to >> 16) & 255) * f);
		int g = (int) (((from >> 8) & 255) * (1 - f) + ((to >> 8) & 255) * f);
		int b = (int) ((from & 255) * (1 - f) + (to & 255) * f);
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}
}
