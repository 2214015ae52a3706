package org.brilador.render_effects;

/**
 * A state that a shape sets around its drawing.
 */
public abstract class EGL_RenderEffect {
	public abstract void beginEffect();

	public abstract void endEffect();

	public abstract void free();
}
