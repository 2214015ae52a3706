/*
 * A triangle shape for the scene tests. It records each call the engine makes into a shared log
 * and keeps the last model-view-projection matrix, so tests can check call order, freeing and
 * transforms.
 */
package org.brilador.scene;

import java.util.List;

import org.brilador.libs.EGL_Display;
import org.brilador.matrix.EGL_StaticMatrix;
import org.brilador.shaders.EGL_Shader;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Integer;
import org.brilador.vbo.EGL_VBO;

/**
 * A caller's shape: a triangle, logging what the engine asks of it.
 */
class TestShape extends EGL_Shape {
	final List<String> log;
	/**
	 * Null until the first renderShape call.
	 */
	float[] mvp;

	TestShape(EGL_Display display, EGL_Shader shader, String name, List<String> log) {
		super(display, shader, name);
		this.log = log;
	}

	@Override
	public void build() {
		vbo = new EGL_VBO(new float[] { 0, 0, 0, 2, 4, 0, 1, 0, 6 });
	}

	@Override
	public void freeMemory() {
		log.add("freeMemory " + name);
	}

	@Override
	public void renderShape() {
		mvp = EGL_StaticMatrix.getCurrentModelViewProjectionMatrix(new float[16]);
		String entry = "render " + name;
		// In picking mode the entry also carries the ID the engine set on the display's picking
		// shader for this shape.
		if (display.isPickingMode()) {
			entry += " ID " + ((EGL_Shader_Uniform_Integer) display.getCurrentPickingShader().getUniform("ID")).getValue();
		}
		log.add(entry);
	}

	@Override
	public EGL_Shape clone(String name) {
		// The clone shares this shape's shader and log.
		return new TestShape(display, getShader(), name, log);
	}
}
