package com.pelvelin.GameObjects;

/**
 * An animation of a fixed length. Whoever draws it advances it with time(step) each frame; once the
 * length is reached it switches itself off.
 */
public class AnimationDelta {

    private float duracion;
    private float tiempo = 0;
    private boolean animationOn = false;

    public AnimationDelta(float duracion) {
        this.duracion = duracion;
    }

    public void start() {
        tiempo = 0;
        animationOn = true;
    }

    public boolean isAnimationOn() {
        return animationOn;
    }

    /**
     * Adds the step and returns the time so far, which never passes the length.
     */
    public float time(float paso) {
        tiempo = Math.min(tiempo + paso, duracion);
        if (tiempo == duracion) {
            animationOn = false;
        }
        return tiempo;
    }
}
