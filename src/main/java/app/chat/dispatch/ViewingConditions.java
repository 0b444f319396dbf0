/*
 * Computes, once in a static initializer, a set of colour-appearance viewing parameters from
 * ChildViewFinder's white point, XYZ_TO_RGB matrix and background luminance, and exposes them
 * through the shared DEFAULT instance. The constructor only stores its arguments under descriptive
 * field names, so the static block holds all the math.
 */
package app.chat.dispatch;

import app.color.ChildViewFinder;

/**
 * Viewing conditions precomputed once for the shared white point and background luminance.
 */
public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptationRoot;
    public final float backgroundRatio;
    public final float brightnessFactor;
    public final float chromaticFactor;
    public final float chromaticInduction;
    public final float impact;
    public final float luminanceAdaptation;
    public final float nonlinearity;
    public final float[] rgbFactors;

    static {
        float[] TARGET_WHITE = ChildViewFinder.WHITE_POINT;
        float la = (float) (ChildViewFinder.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] x = ChildViewFinder.XYZ_TO_RGB;
        // Each row of the matrix dotted with the white point gives the white's red, green and blue
        // responses.
        float rW = TARGET_WHITE[0] * x[0][0] + TARGET_WHITE[1] * x[0][1] + TARGET_WHITE[2] * x[0][2];
        float gW = TARGET_WHITE[0] * x[1][0] + TARGET_WHITE[1] * x[1][1] + TARGET_WHITE[2] * x[1][2];
        float bW = TARGET_WHITE[0] * x[2][0] + TARGET_WHITE[1] * x[2][1] + TARGET_WHITE[2] * x[2][2];
        float surround = 1.0f;
        float nc = 1.0f;

        // surround is fixed at 1.0, so the 0.9 test always picks 0.69.
        float c = surround >= 0.9d ? 0.69f : 0.655f;
        // Degree of adaptation; the branches below clamp it to [0, 1].
        float d = 1.0f - (0.2777778F * ((float) Math.exp(((-la) - 42.0f) / 92.0f)));
        double degree = d;
        if (degree > 1.0d) {
            d = 1.0f;
        } else if (degree < 0.0f) {
            d = 0.0f;
        }
        // Per channel, d blends full adaptation 100/W with none: d = 1 gives 100 / rW, and d = 0
        // gives 1.
        float[] rgbD = {100.0f / rW * d + 1.0f - d, 100.0f / gW * d + 1.0f - d, 100.0f / bW * d + 1.0f - d};
        float k = 1.0f / (5.0f * la + 1.0f);
        float k4 = k * k * k * k;
        // Example: la = 0 gives k = 1 and k4 = 1, so fl reduces to k4 * la = 0.
        float fl = 0.1f * (1.0f - k4) * (1.0f - k4) * ((float) Math.cbrt(la * 5.0)) + k4 * la;
        float n = ChildViewFinder.backgroundLuminance() / TARGET_WHITE[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2d);

        float[] rgbA = new float[3];
        rgbA[0] = (float) Math.pow((fl * rgbD[0] * rW) / 100.0d, 0.42d);
        rgbA[1] = (float) Math.pow((fl * rgbD[1] * gW) / 100.0d, 0.42d);
        rgbA[2] = (float) Math.pow((fl * rgbD[2] * bW) / 100.0d, 0.42d);

        float adaptedRed = rgbA[0];
        float adaptedGreen = rgbA[1];
        // Each adapted channel is compressed as 400x / (x + 27.13), then weighted 2 : 1 : 0.05 for
        // red, green and blue.
        float adaptedSum = 0.05f * ((400.0f * rgbA[2]) / (rgbA[2] + 27.13f))
                + ((2.0f * ((400.0f * adaptedRed) / (adaptedRed + 27.13f))) + ((400.0f * adaptedGreen) / (adaptedGreen + 27.13f)));
        float achromaticResponse = adaptedSum * nbb;
        // nbb is passed for both nbb and ncb, so brightnessFactor equals chromaticFactor; rgbA
        // itself is not kept.
        DEFAULT = new ViewingConditions(n, achromaticResponse, nbb, nbb, c, nc, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    /**
     * rgbD is stored by reference, so the array is shared with the caller.
     */
    public ViewingConditions(float n, float achromaticResponse, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fl4, float z) {
        this.backgroundRatio = n;
        this.achromaticResponse = achromaticResponse;
        this.brightnessFactor = nbb;
        this.chromaticFactor = ncb;
        this.impact = c;
        this.chromaticInduction = nc;
        this.rgbFactors = rgbD;
        this.luminanceAdaptation = fl;
        this.adaptationRoot = fl4;
        this.nonlinearity = z;
    }
}
