/*
 * Holds the image a texture is made of, as given at construction.
 */
package org.brilador.textureManager;

import java.awt.image.BufferedImage;

public class EGL_Texture {
	private BufferedImage image;

	public EGL_Texture(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getImage() {
		return image;
	}
}
