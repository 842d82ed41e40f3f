/*
 * Computes the shared colour constants once, through DrawableFactory.toColor, and other classes
 * read them as static fields.
 */
package com.dradalio.main;

import android.graphics.Color;

final class Colors {

	/**
	 * Initialized inline, so it is set before the static block below runs, because static
	 * initializers run in textual order.
	 */
	protected static final int colorRed = DrawableFactory.toColor(16711680, 0, 0, 0);
	/**
	 * These are blank finals. Each must be assigned exactly once in the static block, or the class
	 * does not compile.
	 */
	protected static final int colorDarkGray;
	protected static final int colorWhite;
	protected static final int colorLightGray;
	protected static final int colorOrange;
	protected static final int colorYellow;
	protected static final int colorBrown;
	protected static final int colorBackground;

	static {
		// 部分颜色只计算不保存
		Color.argb(255, 255, 127, 0);
		DrawableFactory.toColor(5000268, 0, 0, 0);
		colorDarkGray = DrawableFactory.toColor(5000268, 0, 0, 0);
		colorWhite = DrawableFactory.toColor(16777215, 0, 0, 0);
		colorLightGray = DrawableFactory.toColor(14540253, 0, 0, 0);
		DrawableFactory.toColor(7829367, 0, 0, 0);
		colorOrange = DrawableFactory.toColor(16737792, 0, 0, 0);
		colorYellow = DrawableFactory.toColor(16775378, 0, 0, 0);
		DrawableFactory.toColor(16770882, 0, 0, 0);
		colorBrown = DrawableFactory.toColor(13926697, 0, 0, 0);
		colorBackground = DrawableFactory.toColor(15856113, 0, 0, 0);
		DrawableFactory.toColor(16737792, 0, 0, 0);
		DrawableFactory.toColor(15856113, 0, 0, 0);
	}

}
