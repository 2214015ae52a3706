package org.brilador.render_effects;

import org.brilador.textureManager.EGL_Texture;

/**
 * Binding the texture is the renderer's, so begin and end change nothing here.
 */
public class EGL_RE_Texture extends EGL_RenderEffect {
	private EGL_Texture texture;

	public EGL_RE_Texture(EGL_Texture texture) {
		this.texture = texture;
	}

	public EGL_Texture getTexture() {
		return texture;
	}

	@Override
	public void beginEffect() {
	}

	@Override
	public void endEffect() {
	}

	@Override
	public void free() {
	}
}
