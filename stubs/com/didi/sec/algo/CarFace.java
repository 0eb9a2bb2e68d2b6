package com.didi.sec.algo;

import java.io.File;

/**
 * Stand-in for the native car model (a JNI library, not on the JVM). No trained model: it finds
 * the object of a region as the pixels that stand out from the region's border (the background),
 * scores it by that contrast and converts NV21 camera frames to RGBA for real.
 */
public class CarFace {
    private boolean loaded;
    private float scoreThreshold;
    private float areaThreshold;

    /** Loads "the model": needs its folder to exist. */
    public boolean modelInit(String modelDir) {
        loaded = modelDir != null && new File(modelDir).isDirectory();
        return loaded;
    }

    /** primary: least score of a detection (0..1); secondary: least share of the region its box covers. */
    public void setThreshold(float primary, float secondary) {
        scoreThreshold = primary;
        areaThreshold = secondary;
    }

    public void ModelUnInit() {
        loaded = false;
    }

    /**
     * Detects in an upright RGBA image (rotation already applied) within the region l,t,r,b.
     * Returns {score, left, top, right, bottom}, an empty array when nothing passes the thresholds,
     * null without a model.
     */
    public float[] detectCar(byte[] rgba, int width, int height, int rotation, int l, int t, int r, int b) {
        if (!loaded || rgba == null || rgba.length < width * height * 4) {
            return null;
        }
        l = Math.max(0, l);
        t = Math.max(0, t);
        r = Math.min(width, r);
        b = Math.min(height, b);
        if (r - l < 3 || b - t < 3) {
            return new float[0];
        }
        long borderSum = 0;
        int borderCount = 0;
        for (int y = t; y < b; y++) {
            for (int x = l; x < r; x++) {
                if (y == t || y == b - 1 || x == l || x == r - 1) {
                    borderSum += luma(rgba, (y * width + x) * 4);
                    borderCount++;
                }
            }
        }
        int background = (int) (borderSum / borderCount);
        int minX = r, minY = b, maxX = -1, maxY = -1, count = 0;
        long diffSum = 0;
        for (int y = t; y < b; y++) {
            for (int x = l; x < r; x++) {
                int diff = Math.abs(luma(rgba, (y * width + x) * 4) - background);
                if (diff > 32) {
                    count++;
                    diffSum += diff;
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (count == 0) {
            return new float[0];
        }
        float score = diffSum / (count * 255f);
        float area = (maxX - minX + 1f) * (maxY - minY + 1f) / ((r - l) * (float) (b - t));
        if (score < scoreThreshold || area < areaThreshold) {
            return new float[0];
        }
        return new float[]{score, minX, minY, maxX + 1, maxY + 1};
    }

    private static int luma(byte[] rgba, int i) {
        return ((rgba[i] & 0xff) * 299 + (rgba[i + 1] & 0xff) * 587 + (rgba[i + 2] & 0xff) * 114) / 1000;
    }

    /**
     * Converts an NV21 frame to RGBA, turned clockwise by rotation (0, 90, 180, 270) and mirrored
     * left to right when asked. Returns the bytes written, -1 for a short buffer.
     */
    public int yuvToRGBA(byte[] yuv, int width, int height, byte[] rgba, int rotation, boolean mirror) {
        int frame = width * height;
        if (yuv == null || rgba == null || yuv.length < frame * 3 / 2 || rgba.length < frame * 4) {
            return -1;
        }
        boolean turned = rotation == 90 || rotation == 270;
        int outW = turned ? height : width;
        int outH = turned ? width : height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = yuv[j * width + i] & 0xff;
                int uv = frame + (j >> 1) * width + (i & ~1);
                int v = (yuv[uv] & 0xff) - 128;
                int u = (yuv[uv + 1] & 0xff) - 128;
                int x2, y2;
                if (rotation == 90) {
                    x2 = height - 1 - j;
                    y2 = i;
                } else if (rotation == 180) {
                    x2 = width - 1 - i;
                    y2 = height - 1 - j;
                } else if (rotation == 270) {
                    x2 = j;
                    y2 = width - 1 - i;
                } else {
                    x2 = i;
                    y2 = j;
                }
                if (mirror) {
                    x2 = outW - 1 - x2;
                }
                int o = (y2 * outW + x2) * 4;
                rgba[o] = clamp(y + 1.402f * v);
                rgba[o + 1] = clamp(y - 0.344f * u - 0.714f * v);
                rgba[o + 2] = clamp(y + 1.772f * u);
                rgba[o + 3] = (byte) 0xff;
            }
        }
        return outW * outH * 4;
    }

    private static byte clamp(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }

    /** Hides the mark's bits in the lowest bit of the image's bytes. Returns markLength, -1 if it does not fit. */
    public int addWaterMark(byte[] image, int width, int height, byte[] mark, int markLength) {
        if (image == null || mark == null || markLength > mark.length
                || markLength * 8 > Math.min(image.length, width * height * 4)) {
            return -1;
        }
        for (int i = 0; i < markLength * 8; i++) {
            int bit = (mark[i >> 3] >> (7 - (i & 7))) & 1;
            image[i] = (byte) ((image[i] & ~1) | bit);
        }
        return markLength;
    }
}
