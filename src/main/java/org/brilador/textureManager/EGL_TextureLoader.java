/*
 * Makes textures from generated images of a single colour.
 */
package org.brilador.textureManager;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.brilador.libs.EGL_Display;

public class EGL_TextureLoader {
	/**
	 * A w x h texture filled with the colour.
	 */
	public static EGL_Texture generateColorTexture(EGL_Display display, int w, int h, Color color) {
		// ARGB keeps the colour's alpha; a width or height of 0 makes this constructor throw.
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				// Every pixel gets the same packed ARGB value.
				image.setRGB(x, y, color.getRGB());
			}
		}
		return new EGL_Texture(image);
	}
}
