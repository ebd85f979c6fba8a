/*
 * GLSurfaceView renderer that only reads the GL driver strings. When the surface is created, it
 * logs renderer, vendor, version and extensions, stores the vendor on DetailsActivity, and hands a
 * TextRefreshTask to the UI thread. The callback runs on the GL thread, which is why the view work
 * goes through runOnUiThread. glVendor is written before the post so the task sees it.
 */
package com.jaldenia.batterysaverpluspro;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GlInfoRenderer implements GLSurfaceView.Renderer {

    final DetailsActivity activity;

    GlInfoRenderer(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        try {
            // glGetString needs a current GL context, which GLSurfaceView provides during this
            // callback.
            Log.i("gl renderer: ", gl10.glGetString(GL10.GL_RENDERER) + "");
            Log.i("gl vendor: ", gl10.glGetString(GL10.GL_VENDOR) + "");
            Log.i("gl version: ", gl10.glGetString(GL10.GL_VERSION) + "");
            Log.i("gl extensions: ", gl10.glGetString(GL10.GL_EXTENSIONS) + "");
            this.activity.glVendor = gl10.glGetString(GL10.GL_VENDOR);
            this.activity.runOnUiThread(new TextRefreshTask(this));
        } catch (final OutOfMemoryError | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (final IllegalStateException | SecurityException i) {
            Log.e("exception", i + "");
        } catch (final RuntimeException e) {
            Log.e("exception", e + "");
        } catch (final Exception e) {
            Log.e("exception", e + "");
        } catch (final Throwable t) {
            Log.e("exception", t + "");
            t.printStackTrace();
        }
    }

    /**
     * Both remaining callbacks are empty because nothing is drawn.
     */
    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 unused) {
    }
}
