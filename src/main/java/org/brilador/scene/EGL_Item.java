/*
 * Base scene-graph node holding a name, parent and scene links, a visibility flag and a 16-float
 * transform that applyTransformation multiplies onto the EGL_StaticMatrix stack. Its own doRender
 * draws nothing; subclasses override it to draw between the push and the pop.
 */
package org.brilador.scene;

import org.brilador.EGL_Log;
import org.brilador.matrix.EGL_StaticMatrix;

public class EGL_Item {
	protected EGL_Scene scene;

	public EGL_Item setScene(EGL_Scene sc) {
		scene = sc;
		return this;
	}

	public EGL_Scene getScene() {
		return scene;
	}

	public EGL_Container parent = null;
	public String name;

	public EGL_Item(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	float[] matrix = new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0,
			1 };

	public synchronized final void applyTransformation() {
		EGL_StaticMatrix.multMatrix(matrix);
	}

	boolean visible = true;

	public void setVisible(boolean vis) {
		visible = vis;
	}

	public boolean isVisible() {
		return visible;
	}

	public void doRender() {
		if (visible) {
			EGL_StaticMatrix.pushMatrix();
			applyTransformation();
			EGL_StaticMatrix.popMatrix();
		}
	}

	public void free() {
		EGL_Log.Log("\tItem Free method ...");
	}

	public void setParent(EGL_Container parent) {
		this.parent = parent;
	}

	public EGL_Container getParent() {
		return parent;
	}

	/**
	 * Copies exactly 16 values, so later changes to the caller's array have no effect; a shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public void setMatrix(float[] currentMatrix) {
		for (int i = 0; i < 16; i++) {
			matrix[i] = currentMatrix[i];
		}
	}
};
