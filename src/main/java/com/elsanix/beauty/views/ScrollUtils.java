package com.elsanix.beauty.views;

/**
 * Colour helpers for scroll effects.
 */
public class ScrollUtils {

	/**
	 * baseColor with its alpha set to alpha (0 transparent to 1 opaque, clamped).
	 */
	public static int getColorWithAlpha(float alpha, int baseColor) {
		int a = Math.round(Math.max(0, Math.min(1, alpha)) * 255);
		return (a << 24) | (baseColor & 0x00ffffff);
	}
}
