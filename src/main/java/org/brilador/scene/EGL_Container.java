/*
 * A scene-graph node that draws its children in insertion order inside its own transform: doRender
 * pushes the matrix stack, multiplies in this node's matrix, renders each child, then pops.
 * addChild links the child's parent and scene, and setScene and free cascade down the whole
 * subtree.
 */
package org.brilador.scene;

import java.util.Vector;

import org.brilador.matrix.EGL_StaticMatrix;

public class EGL_Container extends EGL_Item {
	public Vector<EGL_Item> children = new Vector<EGL_Item>();

	public EGL_Container(String name) {
		super(name);
	}

	@Override
	public synchronized void doRender() {
		if (visible) {
			EGL_StaticMatrix.pushMatrix();
			applyTransformation();
			renderChildren();
			EGL_StaticMatrix.popMatrix();
		}
	}

	public synchronized void renderChildren() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).doRender();
		}
	}

	@Override
	public void free() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).free();
		}
	}

	public int getChildrenCount() {
		return children.size();
	}

	public synchronized EGL_Container addChild(EGL_Item cont) {
		children.add(cont);
		cont.setParent(this);
		cont.setScene(getScene());
		return this;
	}

	public EGL_Container setScene(EGL_Scene sc) {
		scene = sc;
		for (int i = 0; i < children.size(); i++) {
			children.get(i).setScene(sc);
		}
		return this;
	}

	/**
	 * Leaves the removed item's parent and scene references in place.
	 */
	public void removeChild(EGL_Item item) {
		children.remove(item);
	}

	public EGL_Item getChild(int i) {
		return children.get(i);
	}
}
