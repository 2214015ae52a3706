/*
 * STAND-IN for the engine's OpenGL display, a renderer that is not rebuilt here. It opens no window
 * and makes no GL call: it only holds the modes and the picking shader that shapes read while
 * rendering.
 */
package org.brilador.libs;

import org.brilador.shaders.EGL_Shader;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Integer;

public class EGL_Display {
	private boolean pickingMode = false;
	private boolean lightPrecomputeMode = false;
	private EGL_Shader pickingShader = new EGL_Shader();

	public EGL_Display() {
		pickingShader.addUniform(new EGL_Shader_Uniform_Integer("ID", 0));
	}

	public boolean isPickingMode() {
		return pickingMode;
	}

	public void setPickingMode(boolean mode) {
		pickingMode = mode;
	}

	public boolean isLightPrecomputeMode() {
		return lightPrecomputeMode;
	}

	public void setLightPrecomputeMode(boolean mode) {
		lightPrecomputeMode = mode;
	}

	public EGL_Shader getCurrentPickingShader() {
		return pickingShader;
	}
}
