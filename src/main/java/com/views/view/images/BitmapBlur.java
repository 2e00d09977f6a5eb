/*
 * Blurs by a running-sum box average along rows and then columns, three times over; the two passes
 * trade the pixel and buffer arrays so each reads the other's output, and the final values end up
 * back in pixels.
 */
package com.views.view.images;

import android.graphics.Bitmap;

/**
 * 图片模糊：对位图做三次盒式模糊（近似高斯），返回新的位图，原图不变。
 * The radius is in pixels; radius 0 or less returns a copy, a null bitmap gives null.
 */
public final class BitmapBlur {

	private BitmapBlur() {
	}

	public static Bitmap blur(Bitmap source, int radius) {
		if (source == null) {
			return null;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius <= 0 || width == 0 || height == 0) {
			return result;
		}
		int[] pixels = new int[width * height];
		result.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] buffer = new int[pixels.length];
		// Three box passes come close to a Gaussian; each pass uses a third of the radius.
		int r = Math.max(1, radius / 3);
		for (int pass = 0; pass < 3; pass++) {
			boxHorizontal(pixels, buffer, width, height, r);
			boxVertical(buffer, pixels, width, height, r);
		}
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	private static void boxHorizontal(int[] in, int[] out, int w, int h, int r) {
		for (int y = 0; y < h; y++) {
			int row = y * w;
			long a = 0, red = 0, g = 0, b = 0;
			int count = 0;
			// Primes the window for position 0; pixels outside the image are skipped, so edges
			// average fewer pixels instead of padding.
			for (int x = -r; x <= r; x++) {
				if (x >= 0 && x < w) {
					int p = in[row + x];
					// The unsigned shift keeps alpha in 0..255.
					a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
					count++;
				}
			}
			for (int x = 0; x < w; x++) {
				out[row + x] = pack(a, red, g, b, count);
				// After writing x the window slides one step: pixel x - r leaves and x + r + 1
				// enters, giving the window for x + 1.
				int leave = x - r;
				if (leave >= 0) {
					int p = in[row + leave];
					a -= p >>> 24; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
					count--;
				}
				int enter = x + r + 1;
				if (enter < w) {
					int p = in[row + enter];
					a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
					count++;
				}
			}
		}
	}

	private static void boxVertical(int[] in, int[] out, int w, int h, int r) {
		for (int x = 0; x < w; x++) {
			long a = 0, red = 0, g = 0, b = 0;
			int count = 0;
			for (int y = -r; y <= r; y++) {
				if (y >= 0 && y < h) {
					int p = in[y * w + x];
					a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
					count++;
				}
			}
			for (int y = 0; y < h; y++) {
				out[y * w + x] = pack(a, red, g, b, count);
				int leave = y - r;
				if (leave >= 0) {
					int p = in[leave * w + x];
					a -= p >>> 24; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
					count--;
				}
				int enter = y + r + 1;
				if (enter < h) {
					int p = in[enter * w + x];
					a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
					count++;
				}
			}
		}
	}

	private static int pack(long a, long r, long g, long b, int count) {
		// Each channel mean is truncated; count is never zero because the window always holds the
		// current pixel, and at x = 0 with r = 1 it is 2.
		return (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
	}
}
