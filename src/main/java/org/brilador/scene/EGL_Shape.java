/*
 * Abstract drawable node: subclasses supply build, renderShape, freeMemory and clone, and this
 * class wires them into the shader, material and effect plumbing. The constructor takes the given
 * shader or falls back to the default one with a shared white texture as ColorTex, then registers
 * six material uniforms through setMaterial. Each doRender decides from the display's picking and
 * light-precompute modes whether to draw; a draw runs beforeRender (start effects, re-send
 * material values), renderShape, then afterRender (end effects). Children are rendered after the
 * shape, inside its transform.
 */
package org.brilador.scene;

import java.awt.Color;
import java.util.Vector;

import javax.vecmath.Point3d;

import org.brilador.EGL_Log;
import org.brilador.libs.EGL_Display;
import org.brilador.matrix.EGL_StaticMatrix;
import org.brilador.render_effects.EGL_RE_Texture;
import org.brilador.render_effects.EGL_RE_TextureMode;
import org.brilador.render_effects.EGL_RenderEffect;
import org.brilador.shaders.EGL_Shader;
import org.brilador.shaders.EGL_ShaderManager;
import org.brilador.shaders.uniform.EGL_Shader_Uniform;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Float;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Integer;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Texture2D;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Vec4;
import org.brilador.textureManager.EGL_Texture;
import org.brilador.textureManager.EGL_TextureLoader;
import org.brilador.vbo.EGL_VBO;

public abstract class EGL_Shape extends EGL_Container {

	/**
	 * Created once, with the canvas of the first shape built without a shader, and then shared by
	 * every later shape that also lacks one.
	 */
	private static EGL_Texture white_texture;
	protected EGL_Display display;

	public EGL_VBO getVBO() {
		return vbo;
	}

	EGL_Shader_Uniform_Vec4 AMBIENT;
	EGL_Shader_Uniform_Vec4 DIFFUSE;
	EGL_Shader_Uniform_Vec4 BACK_DIFFUSE;
	EGL_Shader_Uniform_Vec4 SPECULAR;
	EGL_Shader_Uniform_Vec4 EMISSION;
	EGL_Shader_Uniform_Float SHININESS;
	EGL_Material MATERIAL;

	public abstract void build();

	public abstract void freeMemory();

	public abstract void renderShape();

	public abstract EGL_Shape clone(String name);

	private EGL_Shader Shader;

	public EGL_Shader getShader() {
		return Shader;
	}

	public EGL_Shape(EGL_Display canvas, EGL_Shader shader, String name) {
		this(canvas, shader, name, false);
	}

	/**
	 * With autoBuild, build runs inside this constructor, before any subclass constructor body, so
	 * it must not rely on fields set there.
	 */
	public EGL_Shape(EGL_Display canvas, EGL_Shader shader, String name, boolean autoBuild) {
		super(name);
		display = canvas;
		if (shader != null) {
			Shader = shader;
		} else {
			Shader = EGL_ShaderManager.getDefaultShader(canvas);
			if (white_texture == null) {
				white_texture = EGL_TextureLoader.generateColorTexture(canvas, 8, 8, Color.white);
			}
			Shader.addUniform(new EGL_Shader_Uniform_Texture2D("ColorTex", white_texture));
		}
		// setMaterial needs Shader already chosen, or it exits the program.
		setMaterial(new EGL_Material());
		effects = new Vector<EGL_RenderEffect>();
		if (autoBuild) {
			build();
		}
	}

	/**
	 * The first call creates the six obj_ uniforms and adds them to the shader; later calls only
	 * update their values. A null shader or material prints a message and calls System.exit(0).
	 */
	public EGL_Shape setMaterial(EGL_Material mat) {
		if (Shader != null && mat != null) {
			MATERIAL = mat;
			if (AMBIENT == null) {
				Shader.addUniform(AMBIENT = new EGL_Shader_Uniform_Vec4("obj_Ambient", mat.ambient.x, mat.ambient.y,
						mat.ambient.z, mat.ambient.w));
				Shader.addUniform(DIFFUSE = new EGL_Shader_Uniform_Vec4("obj_Diffuse", mat.diffuse.x, mat.diffuse.y,
						mat.diffuse.z, mat.diffuse.w));
				Shader.addUniform(BACK_DIFFUSE = new EGL_Shader_Uniform_Vec4("obj_Back_Diffuse", mat.back_diffuse.x,
						mat.back_diffuse.y, mat.back_diffuse.z, mat.back_diffuse.w));
				Shader.addUniform(SPECULAR = new EGL_Shader_Uniform_Vec4("obj_Specular", mat.specular.x, mat.specular.y,
						mat.specular.z, mat.specular.w));
				Shader.addUniform(EMISSION = new EGL_Shader_Uniform_Vec4("obj_Emission", mat.emission.x, mat.emission.y,
						mat.emission.z, mat.emission.w));
				Shader.addUniform(SHININESS = new EGL_Shader_Uniform_Float("obj_Shininess", mat.shininess));
			} else {
				AMBIENT.setValue(mat.ambient.x, mat.ambient.y, mat.ambient.z, mat.ambient.w);
				DIFFUSE.setValue(mat.diffuse.x, mat.diffuse.y, mat.diffuse.z, mat.diffuse.w);
				BACK_DIFFUSE.setValue(mat.back_diffuse.x, mat.back_diffuse.y, mat.back_diffuse.z, mat.back_diffuse.w);
				SPECULAR.setValue(mat.specular.x, mat.specular.y, mat.specular.z, mat.specular.w);
				EMISSION.setValue(mat.emission.x, mat.emission.y, mat.emission.z, mat.emission.w);
				SHININESS.setValue(mat.shininess);
			}
		} else {
			System.err.println("Added material without shader...");
			System.exit(0);
		}
		return this;
	}

	/**
	 * MATERIAL is kept by reference, so edits to the material object after setMaterial reach the
	 * shader here on the next draw.
	 */
	public void beforeRender() {
		for (int i = 0; i < effects.size(); i++) {
			effects.get(i).beginEffect();
		}
		if (MATERIAL != null) {
			AMBIENT.setValue(MATERIAL.ambient.x, MATERIAL.ambient.y, MATERIAL.ambient.z, MATERIAL.ambient.w);
			DIFFUSE.setValue(MATERIAL.diffuse.x, MATERIAL.diffuse.y, MATERIAL.diffuse.z, MATERIAL.diffuse.w);
			BACK_DIFFUSE.setValue(MATERIAL.back_diffuse.x, MATERIAL.back_diffuse.y, MATERIAL.back_diffuse.z,
					MATERIAL.back_diffuse.w);
			SPECULAR.setValue(MATERIAL.specular.x, MATERIAL.specular.y, MATERIAL.specular.z, MATERIAL.specular.w);
			EMISSION.setValue(MATERIAL.emission.x, MATERIAL.emission.y, MATERIAL.emission.z, MATERIAL.emission.w);
			SHININESS.setValue(MATERIAL.shininess);
		}
	}

	/**
	 * Effects end in the same order they began, not reversed.
	 */
	public void afterRender() {
		for (int i = 0; i < effects.size(); i++) {
			effects.get(i).endEffect();
		}
	}

	public Vector<EGL_RenderEffect> effects;

	/**
	 * Texture-mode effects are dropped with a warning; a texture effect becomes a ColorTex uniform
	 * on the shader instead of joining effects; anything else is appended and run around each
	 * draw.
	 */
	public EGL_Shape addEffect(EGL_RenderEffect ef) {
		if (ef instanceof EGL_RE_TextureMode) {
			System.err.println("WARNING :  Texture modes are obsolete in OpenGL 3.2 : Instruction IGNORED !");
			EGL_Log.Log("WARNING :  Texture modes are obsolete in OpenGL 3.2 : Instruction IGNORED !");
			return this;
		}
		if (ef instanceof EGL_RE_Texture) {
			if (getShader() != null) {
				getShader().addUniform(new EGL_Shader_Uniform_Texture2D("ColorTex", ((EGL_RE_Texture) ef).getTexture()));
				return this;
			}
		}
		effects.add(ef);
		return this;
	}

	/**
	 * Only the default shader gets a ColorTex uniform; any other shader gets a texture effect
	 * appended directly, skipping addEffect's conversion.
	 */
	public EGL_Shape setTexture(EGL_Texture tx) {
		if (EGL_ShaderManager.isDefaultShader(getShader())) {
			getShader().addUniform(new EGL_Shader_Uniform_Texture2D("ColorTex", tx));
		} else {
			effects.add(new EGL_RE_Texture(tx));
		}
		return this;
	}

	/**
	 * Off the default shader this appends the same kind of texture effect as setTexture, with
	 * nothing marking it as a normal map.
	 */
	public EGL_Shape setNormapMap(EGL_Texture tx) {
		if (EGL_ShaderManager.isDefaultShader(getShader())) {
			getShader().addUniform(new EGL_Shader_Uniform_Texture2D("NormalMapTex", tx));
		} else {
			effects.add(new EGL_RE_Texture(tx));
		}
		return this;
	}

	public void build(EGL_Shader shader) {
		build();
	}

	boolean pickable = false;
	public int pickingID = 0;
	public EGL_VBO vbo;

	public EGL_Shape setPickable(boolean pick) {
		pickable = pick;
		return this;
	}

	public void setPickingID(int pickingID) {
		this.pickable = true;
		this.pickingID = pickingID;
	}

	public boolean isPickable() {
		return pickable;
	}

	@Override
	public void doRender() {
		if (visible) {
			if (scene != null) {
				EGL_StaticMatrix.pushMatrix();
				applyTransformation();
				// In picking mode only pickable shapes draw; otherwise every shape draws unless
				// the display is precomputing lights. Children are rendered in either case.
				if ((scene.canvasInUse.isPickingMode() && pickable)
						|| (!scene.canvasInUse.isPickingMode() && !scene.canvasInUse.isLightPrecomputeMode())) {
					beforeRender();
					if (scene.canvasInUse.isPickingMode()) {
						// Writes pickingID into the picking shader's ID uniform, assuming it is an
						// integer uniform; any other type throws ClassCastException.
						EGL_Shader_Uniform ID_att = scene.canvasInUse.getCurrentPickingShader().getUniform("ID");
						if (ID_att != null) {
							((EGL_Shader_Uniform_Integer) ID_att).setValue(pickingID);
						}
					}
					renderShape();
					afterRender();
				}
				renderChildren();
				EGL_StaticMatrix.popMatrix();
			} else {
				// Without a scene nothing is drawn, children included, and the matrix stack is
				// left untouched.
				System.err.println("Tried to render a shape without scene ! (" + name + ")");
			}
		}
	}

	/**
	 * Frees subclass data, then effects, then the shader, then children through
	 * EGL_Container.free.
	 */
	@Override
	public void free() {
		freeMemory();
		for (int i = 0; i < effects.size(); i++) {
			effects.get(i).free();
		}
		if (Shader != null) {
			Shader.free();
		}
		super.free();
	}

	/**
	 * Shapes without a VBO report the origin.
	 */
	public Point3d getShapeCenter() {
		if (vbo != null) {
			return vbo.getObjectCenter();
		}
		return new Point3d();
	}

	public EGL_Material getMaterial() {
		return MATERIAL;
	}
}
