/*
 * Draws the camera feed as a full-screen background with GL ES 2.0. createOnGlThread must run
 * first, on the GL thread, to make the external texture, the quad buffers and the shader program.
 * getTextureId exposes the external texture the shader samples. draw is called once per frame: it
 * maps the quad's corners to the camera image when the display geometry changes, then draws the
 * image without touching depth.
 */
package ar.valsarex;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Coordinates2d;
import com.google.ar.core.Frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the ARCore camera image over the whole GL surface; all calls run on the GL thread.
 */
public final class BackgroundRenderer {
    public static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n"
            + "attribute vec2 a_TexCoord;\n"
            + "varying vec2 v_TexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = a_Position;\n"
            + "  v_TexCoord = a_TexCoord;\n"
            + "}\n";
    /**
     * The camera image is sampled from an external OES texture, so the fragment shader needs that
     * extension and samplerExternalOES instead of sampler2D.
     */
    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 v_TexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, v_TexCoord);\n"
            + "}\n";
    /**
     * Four x,y corners in normalized device coordinates, ordered for a triangle strip:
     * bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] QUAD_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    public FloatBuffer quadCoords;
    /**
     * Filled by the frame with the texture coordinates for each quad corner; it holds zeros until
     * the display geometry first changes.
     */
    public FloatBuffer quadTexCoords;
    public int program;
    public int positionAttrib;
    public int texCoordAttrib;
    /**
     * -1 until createOnGlThread runs.
     */
    public int textureId = -1;

    public int getTextureId() {
        return textureId;
    }

    public void createOnGlThread() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Clamp wrapping and linear filtering, as external textures allow neither repeat wrapping
        // nor mipmaps.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Direct buffers in native order, because GL reads them outside the Java heap; 4 bytes per
        // float and 8 floats each.
        quadCoords = ByteBuffer.allocateDirect(QUAD_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset to 0 so the transform and GL read from the first vertex.
        quadCoords.put(QUAD_COORDS).position(0);
        quadTexCoords = ByteBuffer.allocateDirect(QUAD_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        positionAttrib = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordAttrib = GLES20.glGetAttribLocation(program, "a_TexCoord");
    }

    public static int loadShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void draw(Frame frame) {
        // The texture coordinates follow the display rotation and the camera image's aspect.
        if (frame.hasDisplayGeometryChanged()) {
            // Maps each quad corner to where it falls in the camera image, so the image fills the
            // screen at the current rotation; both positions are reset so the attribute pointers
            // read from the first float.
            frame.transformCoordinates2d(Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES, quadCoords,
                    Coordinates2d.TEXTURE_NORMALIZED, quadTexCoords);
            quadCoords.position(0);
            quadTexCoords.position(0);
        }
        // No camera image has arrived yet.
        if (frame.getTimestamp() == 0) {
            return;
        }
        // Depth testing and depth writes are off, so the background writes no depth and later 3D
        // content draws over it; both are turned back on after drawing.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, quadCoords);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, quadTexCoords);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        // Four vertices as a strip make two triangles that cover the screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }
}
