package com.gardavio.peiniwan.frame;

/**
 * Blends two ARGB colours channel by channel: fraction 0 gives the start colour, 1 the end one.
 */
public class ArgbEvaluator {

    public int interpolateColor(float fraction, int startColor, int endColor) {
        // >>> keeps alpha unsigned: an alpha byte of 0xFF gives 255, not -1.
        int a = blend(fraction, startColor >>> 24, endColor >>> 24);
        int r = blend(fraction, (startColor >> 16) & 0xFF, (endColor >> 16) & 0xFF);
        int g = blend(fraction, (startColor >> 8) & 0xFF, (endColor >> 8) & 0xFF);
        int b = blend(fraction, startColor & 0xFF, endColor & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Truncates toward zero: fraction 0.5 from 0 to 255 gives 127. Channels stay within 0–255 only
     * while fraction is within 0–1.
     */
    private static int blend(float fraction, int start, int end) {
        return (int) (start + (end - start) * fraction);
    }
}
