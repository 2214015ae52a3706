package org.brilador.render_effects;

/**
 * A texture environment mode. Shapes drop it: OpenGL 3.2 has no texture modes.
 */
public class EGL_RE_TextureMode extends EGL_RenderEffect {
	public int mode;

	public EGL_RE_TextureMode(int mode) {
		this.mode = mode;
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
