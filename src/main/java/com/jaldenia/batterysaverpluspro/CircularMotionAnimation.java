/*
 * Moves a view along a circle of the given radius around the view's own center. initialize fixes
 * that center and seeds the last point with it; each applyTransformation call maps progress to an
 * angle, computes the point on the circle, and translates by the difference from the previous
 * point before storing the new one.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircularMotionAnimation extends Animation {
    private float radius;
    private float centerX;
    private float centerY;
    private float lastX;
    private float lastY;
    private float offsetX;
    private float offsetY;
    private View animatedView;

    public CircularMotionAnimation(View view, float radius) {
        this.animatedView = view;
        this.radius = radius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float angle;
        // At progress zero the last offset is reapplied without advancing; before any frame it is
        // 0,0.
        if (interpolatedTime == 0) {
            transformation.getMatrix().setTranslate(this.offsetX, this.offsetY);
            return;
        }

        // Progress 0..1 is one full turn starting at 90 degrees; e.g. 0.25 gives (90+90)%360 = 180
        // degrees, so x = centerX - radius, y = centerY.
        angle = (float) Math.toRadians(((interpolatedTime * 360f) + 90f) % 360f);

        final float x = (float) (this.centerX + (this.radius * Math.cos(angle)));
        final float y = (float) (this.centerY + (this.radius * Math.sin(angle)));
        final float dx = this.lastX - x;
        final float dy = this.lastY - y;
        this.lastX = x;
        this.lastY = y;
        this.offsetX = dx;
        this.offsetY = dy;
        transformation.getMatrix().setTranslate(dx, dy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // width / 2 is integer division: a width of 101 gives 50.
        this.centerX = this.animatedView.getLeft() + (width / 2);
        this.centerY = this.animatedView.getTop() + (height / 2);
        this.lastX = this.centerX;
        this.lastY = this.centerY;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
