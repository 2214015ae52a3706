/*
 * Checks Matrix3D. setIdentity must overwrite every element, and each new transform must act in
 * the frame left by the earlier calls. A single rotation about two axes must equal rotating about
 * X then Y. popMatrix must restore the pushed copy, or leave the matrix alone when nothing is
 * pushed.
 */
package main.correction;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class Matrix3DTest {

  private static float[] identity() {
    float[] m = new float[16];
    // Filled with 7 first, so setIdentity must write every element and not only the diagonal.
    java.util.Arrays.fill(m, 7);
    Matrix3D.setIdentity(m);
    return m;
  }

  @Test
  void transformsCombineInCallOrder() {
    float[] m = identity();
    assertArrayEquals(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 }, m);

    Matrix3D.scale(m, 2, 3, 4);
    Matrix3D.translate(m, 1, 1, 1);
    // The translation (1, 1, 1) comes out scaled by (2, 3, 4) in elements 12-14, so the translate
    // acts inside the earlier scale.
    assertArrayEquals(new float[] { 2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 4, 0, 2, 3, 4, 1 }, m);

    float[] z = identity();
    Matrix3D.rotate(z, 0, 0, 1, 90);
    assertArrayEquals(new float[] { 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 }, z, 1e-6f);

    // one call with two axes equals X then Y, and not Y then X
    float[] xy = identity();
    Matrix3D.rotate(xy, 1, 1, 0, 90);
    float[] xThenY = identity();
    Matrix3D.rotate(xThenY, 1, 0, 0, 90);
    Matrix3D.rotate(xThenY, 0, 1, 0, 90);
    assertArrayEquals(xThenY, xy, 1e-6f);
    assertArrayEquals(new float[] { 0, -1, 0, 0, 0, 0, 1, 0, -1, 0, 0, 0, 0, 0, 0, 1 }, xy, 1e-6f);
  }

  @Test
  void popRestoresTheCopyAndEmptyPopLeavesTheMatrix() {
    float[] m = identity();
    Matrix3D.translate(m, 1, 2, 3);
    Matrix3D.pushMatrix(m);
    float[] saved = m.clone();
    Matrix3D.scale(m, 5);
    Matrix3D.popMatrix(m);
    assertArrayEquals(saved, m);

    // Nothing is pushed any more, so this pop must keep the scaled matrix.
    Matrix3D.scale(m, 5);
    float[] scaled = m.clone();
    Matrix3D.popMatrix(m);
    assertArrayEquals(scaled, m);
  }
}
