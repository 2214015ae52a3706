/*
 * A named uniform holding a texture; shapes on the default shader keep their colour texture in one
 * named ColorTex.
 */
package org.brilador.shaders.uniform;

import org.brilador.textureManager.EGL_Texture;

public class EGL_Shader_Uniform_Texture2D extends EGL_Shader_Uniform {
	private EGL_Texture texture;

	public EGL_Shader_Uniform_Texture2D(String name, EGL_Texture texture) {
		super(name);
		this.texture = texture;
	}

	public EGL_Texture getTexture() {
		return texture;
	}
}
