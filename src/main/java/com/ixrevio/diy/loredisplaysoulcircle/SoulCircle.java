/*
 * Holds one circle's three coordinates, its integer width and height, and two float values. The
 * constructor sets them all once, and they are read back only through getters. There are no
 * setters, so an instance never changes after construction.
 */
package com.ixrevio.diy.loredisplaysoulcircle;

public class SoulCircle {
    private double x;
    private double y;
    private double z;
    private int width;
    private int height;
    private float xs;
    private float ys;

    public SoulCircle(double x, double y, double z, int width, int height, float xs, float ys) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.xs = xs;
        this.ys = ys;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getXs() {
        return xs;
    }

    public float getYs() {
        return ys;
    }
}
