/*
 * Static helpers that edit a caller's 16-element float array in place as a 4x4 matrix. translate,
 * rotate and scale each build a transform in the shared tempMat buffer and pass it as the first
 * factor of a product whose second factor and target are the caller's matrix. pushMatrix and
 * popMatrix keep a last-in, first-out stack of saved copies. All scratch buffers and the stack are
 * static, so calls from different threads must not overlap.
 */
package main.correction;

import java.util.LinkedList;

import org.brilador.libs.EGL_Math;
import org.brilador.matrix.EGL_MatrixUtils;

public class Matrix3D {

  /**
   * Holds the product until all 16 entries are computed, so multiply_matrix can write into an
   * array that is also one of its inputs.
   */
  private static float[] temp16=new float[16];

  /**
   * Copies src.length entries, so dst must be at least as long as src.
   */
  private static void copy(float[] src,float[] dst){
    for(int i=0;i<src.length;i++){
      dst[i]=src[i];
    }
  }

  /**
   * Computes mR = m1 × m2 with row x of m1 dotted with column y of m2, e.g. temp16[1] =
   * m1[0]*m2[1] + m1[1]*m2[5] + m1[2]*m2[9] + m1[3]*m2[13].
   */
  private static void multiply_matrix(float[] m1, float[] m2, float[] mR) {
    int x;
    for (x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
        temp16[y + x * 4] = m1[x * 4] * m2[y] + m1[x * 4 + 1] * m2[y + 4] + m1[x * 4 + 2] * m2[y + 8] + m1[x * 4 + 3] * m2[y + 12];
      }
    }
    for (x = 0; x < 16; x++) {
      mR[x] = temp16[x];
    }
  }


  public static void setIdentity(float[] matrix){
    // Writes all 16 entries, so earlier contents of the array never matter.
    matrix[15]=1;matrix[10]=1;matrix[5]=1;matrix[0]=1;matrix[4]=0;matrix[3]=0;
    matrix[2]=0;matrix[1]=0;matrix[9]=0;matrix[8]=0;matrix[7]=0;matrix[6]=0;
    matrix[14]=0;matrix[13]=0;matrix[12]=0;matrix[11]=0;
  }

  /**
   * Scratch transform that each call rebuilds before use.
   */
  private static float[] tempMat=new float[16];
  public static void translate(float[] matrix,float x,float y,float z){
    setIdentity(tempMat);
    // With multiply_matrix's row-by-column order, these offsets form the bottom row of tempMat.
    tempMat[12]=x;tempMat[13]=y;tempMat[14]=z;
    multiply_matrix(tempMat,matrix,matrix);    
  }

  /**
   * Each axis weight times angle gives that axis's angle in degrees, converted with
   * EGL_Math.Deg2Rad. Steps run X, then Y, then Z, and an axis is skipped when its product is
   * zero, e.g. rotate(m, 0, 1, 0, 30) runs only the Y step.
   */
  public static void rotate(float[] matrix,float x,float y,float z, float angle){
    if(x*angle!=0){
      float pa=x*angle*EGL_Math.Deg2Rad;

      float cosA=(float)Math.cos(pa);
      float sinA=(float)Math.sin(pa);

      tempMat[0]=1;
      tempMat[1]=0;
      tempMat[2]=0;
      tempMat[3]=0;
      tempMat[4]=0;
      tempMat[5]=cosA;
      tempMat[6]=sinA;
      tempMat[7]=0;
      tempMat[8]=0;
      tempMat[9]=-sinA;
      tempMat[10]=cosA;
      tempMat[11]=0;
      tempMat[12]=0;
      tempMat[13]=0;
      tempMat[14]=0;
      tempMat[15]=1;
      matrix=EGL_MatrixUtils.multiply(tempMat, matrix,matrix);
    }
    if(y*angle!=0){
      // Unlike the X and Z steps, the Y angle is negated.
      float ta=-y*angle*EGL_Math.Deg2Rad;
      float cosT=(float)Math.cos(ta);
      float sinT=(float)Math.sin(ta);

      tempMat[0]=cosT;
      tempMat[1]=0;
      tempMat[2]=-sinT;
      tempMat[3]=0;
      tempMat[4]=0;
      tempMat[5]=1;
      tempMat[6]=0;
      tempMat[7]=0;
      tempMat[8]=sinT;
      tempMat[9]=0;
      tempMat[10]=cosT;
      tempMat[11]=0;
      tempMat[12]=0;
      tempMat[13]=0;
      tempMat[14]=0;
      tempMat[15]=1;
      matrix=EGL_MatrixUtils.multiply(tempMat, matrix,matrix);
    }
    if(z*angle!=0){
      float ra=z*angle*EGL_Math.Deg2Rad;
      float cosR=(float)Math.cos(ra);
      float sinR=(float)Math.sin(ra);

      tempMat[0]=cosR;
      tempMat[1]=sinR;
      tempMat[2]=0;
      tempMat[3]=0;
      tempMat[4]=-sinR;
      tempMat[5]=cosR;
      tempMat[6]=0;
      tempMat[7]=0;
      tempMat[8]=0;
      tempMat[9]=0;
      tempMat[10]=1;
      tempMat[11]=0;
      tempMat[12]=0;
      tempMat[13]=0;
      tempMat[14]=0;
      tempMat[15]=1;
      matrix=EGL_MatrixUtils.multiply(tempMat, matrix,matrix);
    }    
  }

  public static void scale(float[] matrix,float scale){
    scale(matrix,scale,scale,scale);
  }

  public static void scale(float[] matrix,float sX,float sY,float sZ){
    // All 16 entries are set because tempMat still holds the last transform built.
    tempMat[0]=sX;tempMat[5]=sY;tempMat[10]=sZ;tempMat[15]=1;
    tempMat[14]=0;tempMat[13]=0;tempMat[12]=0;tempMat[11]=0;
    tempMat[9]=0;tempMat[8]=0;tempMat[7]=0;tempMat[6]=0;
    tempMat[4]=0;tempMat[3]=0;tempMat[2]=0;tempMat[1]=0;

    EGL_MatrixUtils.multiply(tempMat, matrix,matrix);
  }

  /**
   * Index 0 is the top of the stack, and both push and pop work there.
   */
  static LinkedList<float[]> matrixStack=new LinkedList<float[]>();
  public static void popMatrix(float[] matrix){
    // Popping an empty stack leaves matrix unchanged.
    if(matrixStack.size()>0){
      copy(matrixStack.remove(0),matrix);
    }
  }
  public static void pushMatrix(float[] matrix){
    // A fresh copy keeps later edits to matrix from changing the saved state.
    float[] m=new float[16];
    copy(matrix,m);
    matrixStack.add(0,m);
  }

}
