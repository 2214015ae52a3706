/*
 * A light source with an RGB colour and a homogeneous position whose w is 1 for a point light
 * (setPonctuel) and 0 for a directional one (setVectoriel). EGL_Scene.addChild keeps lights in its
 * own list instead of the child tree, and getLightColor and getLightPosition read color and
 * position from there. The X, Y, Z fields mirror position in every setter of x, y or z.
 */
package org.brilador.scene;

import javax.vecmath.Tuple3d;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

public class EGL_Light extends EGL_Container {
	float X, Y, Z;
	public Vector3f color;
	public Vector4f position;

	boolean vetoriel = false;

	public EGL_Light(String name) {
		super(name);
		position = new Vector4f(0, 0, 0, 1);
		color = new Vector3f(1, 1, 1);
	}

	public EGL_Light setVectoriel() {
		vetoriel = true;
		position.w = 0;
		return this;
	}

	public EGL_Light setPonctuel() {
		vetoriel = false;
		position.w = 1;
		return this;
	}

	/**
	 * Empty, so neither the light nor anything added under it is drawn.
	 */
	@Override
	public void doRender() {
	}

	public void translate(float dx, float dy, float dz) {
		// X receives the updated coordinate: position.x 2 and dx 3 leave both at 5.
		X = position.x += dx;
		Y = position.y += dy;
		Z = position.z += dz;
	}

	public EGL_Light translateTo(float x, float y, float z) {
		X = position.x = x;
		Y = position.y = y;
		Z = position.z = z;
		return this;
	}

	public EGL_Item translate(Tuple3d p) {
		X = position.x += p.x;
		Y = position.y += p.y;
		Z = position.z += p.z;
		return this;
	}

	public EGL_Item translateTo(Tuple3d p) {
		X = position.x = (float) p.x;
		Y = position.y = (float) p.y;
		Z = position.z = (float) p.z;
		return this;
	}

	public EGL_Light setColor(float r, float g, float b) {
		this.color.set(r, g, b);
		return this;
	}

	public EGL_Light setLocation(float x, float y, float z) {
		this.translateTo(x, y, z);
		return this;
	}

	public EGL_Light setLocation(Tuple3d t) {
		this.translateTo(t);
		return this;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getZ() {
		return position.z;
	}

	public void setZ(float z) {
		this.position.z = z;
		this.Z = z;
	}

	public void setY(float y) {
		this.position.y = y;
		this.Y = y;
	}

	public void setX(float x) {
		this.position.x = x;
		this.X = x;
	}
};
