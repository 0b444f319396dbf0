/*
 * Draws a timed launch animation in a custom view: soft background glows, growing ring arcs, three
 * dots travelling along curved trails into the center, a rounded box flash, a tilting logo with a
 * passing shine, three badges that fly outward, and a title revealed by a growing clip. Each
 * onDraw computes animTime from startTime and the uptime clock. Every stage derives its own 0..1
 * progress from animTime through progress, so stages overlap by their start offsets. All shapes
 * after the two glows are drawn in a design space centered on the view and scaled by scale, with
 * one shared Paint reconfigured before each draw. Frames are requested until no time remains.
 */
package com.lorvovo.chat.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.jieqiunvshen.app.R;

public final class LaunchMotionView extends View {
    /**
     * Length of the whole animation in milliseconds. Every stage offset and duration below is
     * measured against it, and animTime equals it when no run is in progress.
     */
    private static final long TOTAL_DURATION = 1440;
    /**
     * Half the side of the logo square in design units, so the logo covers 74x74 units centered on
     * the origin.
     */
    private static final float LOGO_RADIUS = 37f;
    /**
     * Positions for the three colors of the main glow: the middle color is reached at 47% of the
     * radius and fades to transparent by 94%, and CLAMP keeps it transparent beyond that.
     */
    public static final float[] GRADIENT_STOPS = {0.00f, 0.47f, 0.94f};
    /**
     * Start angles in degrees for the ring arcs. Entries are read by the same index as
     * ARC_SWEEP_ANGLES and ARC_ALPHAS, so all three arrays must hold as many entries as the loop
     * in drawRingArcs runs.
     */
    public static final float[] ARC_START_ANGLES = {18f, 148f, 276f};
    public static final float[] ARC_SWEEP_ANGLES = {88f, 80f, 61f};
    public static final float[] ARC_ALPHAS = {1.0f, 0.58f, 0.70f};
    public static final RectF LOGO_BOUNDS = new RectF(
            -LOGO_RADIUS,
            -LOGO_RADIUS,
            LOGO_RADIUS,
            LOGO_RADIUS
    );
    /**
     * Badge arguments, in order: resting offset, size, a travel vector and spin that apply fully
     * at the start and ease away, start time in ms, light fill, light outline, dark fill, and
     * whether the tail sits on the right.
     */
    public static final Badge[] BADGES = {
            new Badge(-89f, -2f, 45f, 31f, 74f, -16f, -14f, -29f, 640, 0xDAF5DC, 0xBEEAC2, 0x22452D, false),
            new Badge(92f, -37f, 55f, 36f, -75f, 29f, 13f, 27f, 714, 0xE4F8E8, 0xCDEED2, 0x254433, true),
            new Badge(81f, 42f, 31f, 22f, -61f, -44f, -8f, -23f, 794, 0xF3FBF4, 0xDBEFDD, 0x20342A, false)
    };

    /**
     * Shared paint for every shape except the title. Style, color, stroke width and shader are set
     * right before each draw, so new drawing code must set them too and must clear any shader
     * after use.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path logoClipPath = new Path();
    public final RectF arcRect = new RectF();
    /**
     * Reused output buffers for PathMeasure.getPosTan, so the trail loop allocates no arrays per
     * frame.
     */
    public final float[] position = new float[2];
    public final float[] tangent = new float[2];
    /**
     * Each trail takes a start delay in ms, a tail length in design units, a line color and a dot
     * fill, then a start point followed by groups of six control-point and end-point values. All
     * three trails end at (150, 120), which becomes the origin, so every dot lands on the logo
     * center.
     */
    public final Trail[] trails = {
            new Trail(
                    25,
                    54,
                    0x009B61,
                    0xEDFFDF,
                    9, 171, 20, 128,
                    99, 69, 191, 59,
                    263, 51, 289, 73,
                    261, 104, 238, 130,
                    193, 150, 150, 120
            ),
            new Trail(
                    74,
                    45,
                    0x7B9E18,
                    0xF8FFBE,
                    291, 163, 296, 128,
                    246, 91, 198, 68,
                    150, 45, 67, 38,
                    51, 68, 30, 104,
                    94, 137, 150, 120
            ),
            new Trail(
                    132,
                    34,
                    0x178F81,
                    0xDBFFF3,
                    83, 227, 112, 214,
                    190, 200, 220, 170,
                    247, 143, 218, 101,
                    150, 120
            )
    };

    public final Bitmap logo;
    public final String brandName;

    /**
     * Uptime in ms when the run began. A negative value makes getRemainingTime return 0, so onDraw
     * renders the end state and schedules no further frames.
     */
    public long startTime = -1L;
    /**
     * Starts at the full duration, so progress reports every stage as finished until onDraw
     * updates it.
     */
    public float animTime = TOTAL_DURATION;

    public LaunchMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built once so each frame can clip the logo to a rounded square with 16.3-unit corners.
        logoClipPath.addRoundRect(LOGO_BOUNDS, 16.3f, 16.3f, Path.Direction.CW);

        logo = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.launch_motion_logo
        );
        brandName = context.getString(R.string.launch_brand_name);
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        textPaint.setTextSize(22f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Round caps affect the trail tails and ring arcs drawn with this paint.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // animTime must be refreshed before any progress call below, because every stage and
        // drawRingArcs read it.
        long remaining = getRemainingTime();
        animTime = TOTAL_DURATION - remaining;

        boolean dark = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        float density = getResources().getDisplayMetrics().density;
        float reference = Math.min(getWidth(), getHeight());
        // Sets how many pixels one design unit takes: at most the screen density, and less when
        // the shorter side is under 340 units' worth. For example, 1080 px wide at density 3 gives
        // min(3, 3.18) = 3, while 900 px wide gives 2.65.
        float scale = Math.min(density, reference / 340f);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f - 20f * scale;

        // The background fades in over the first 173 ms and out from 605 ms to 1180 ms, and
        // globalAlpha takes the lower of the two ramps.
        float fadeIn = progress(0, 173);
        float fadeOut = 1f - progress(605, 575);
        float globalAlpha = Math.min(fadeIn, fadeOut);

        if (globalAlpha > 0f) {
            int centerColor = dark ? 0x193B2A : 0xD0F6DE;
            int midColor = dark ? 0x14251C : 0xE8FAEF;
            int haloColor = dark ? 0x303B18 : 0xF5FBD9;
            drawGlow(
                    canvas,
                    centerX,
                    centerY,
                    getWidth() * 0.64f,
                    getHeight() * 0.36f,
                    GRADIENT_STOPS,
                    withAlpha(globalAlpha, centerColor),
                    withAlpha(globalAlpha, midColor),
                    withAlpha(0f, midColor)
            );
            // This halo is placed in raw view pixels, before the design-space transform. With null
            // stops, its two colors spread evenly from center to edge.
            drawGlow(
                    canvas,
                    getWidth() * 0.63f,
                    getHeight() * 0.36f,
                    getWidth() * 0.37f,
                    getHeight() * 0.23f,
                    null,
                    withAlpha(globalAlpha * 0.66f, haloColor),
                    withAlpha(0f, haloColor)
            );
        }

        // Everything from here to the matching restore at the end is drawn in design units
        // centered on the origin.
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.scale(scale, scale);

        drawRingArcs(canvas, 80, -24, 258, 138, 0x3A9F71);
        drawRingArcs(canvas, 160, 31, 234, 128, 0x77A434);

        for (Trail trail : trails) {
            float p = progress(trail.startDelay, 570);
            if (p <= 0f || p >= 1f) {
                continue;
            }

            // Alpha rises over the first 16% of the trail and falls over the last 18%; at p = 0.08
            // it is min(0.5, 5.1) = 0.5. The smoothstep on the next line makes the dot start and
            // stop slowly.
            float alpha = Math.min(1f, Math.min(p / 0.16f, (1f - p) / 0.18f));
            float eased = p * p * (3f - 2f * p);
            float distance = trail.pathMeasure.getLength() * eased;
            // getPosTan returns false when the path has no length, and the trail is then skipped
            // for this frame.
            if (!trail.pathMeasure.getPosTan(distance, position, tangent)) {
                continue;
            }

            // The tangent is a unit vector, so the tail reaches exactly offset design units behind
            // the dot along its current direction.
            float startX = position[0] - tangent[0] * trail.offset;
            float startY = position[1] - tangent[1] * trail.offset;
            // The stroke is opaque white so that the gradient shader alone sets color and fade
            // along the tail.
            setStrokeStyle(1f, 5f, 0xFFFFFF);
            paint.setShader(new LinearGradient(
                    startX,
                    startY,
                    position[0],
                    position[1],
                    withAlpha(0f, trail.color),
                    withAlpha(alpha, trail.color),
                    Shader.TileMode.CLAMP
            ));
            canvas.drawLine(
                    startX,
                    startY,
                    position[0],
                    position[1],
                    paint
            );
            paint.setShader(null);

            drawGlow(
                    canvas,
                    position[0],
                    position[1],
                    9f,
                    9f,
                    null,
                    withAlpha(alpha * 0.63f, trail.color),
                    withAlpha(0f, trail.color)
            );
            // The dot is a filled disc with a thin ring of the trail color, drawn over its soft
            // glow.
            setFillColor(alpha, trail.dotColor);
            canvas.drawCircle(position[0], position[1], 3.5f, paint);
            setStrokeStyle(alpha, 1.4f, trail.color);
            canvas.drawCircle(position[0], position[1], 3.5f, paint);
        }

        // The box flash runs from 520 ms to 980 ms. It grows from 0.56 to 2.15 times size and
        // turns from -9 to 8 degrees. Its alpha peaks at 0.92 at 16% progress and then fades to
        // zero.
        float boxProgress = progress(520, 460);
        if (boxProgress > 0f && boxProgress < 1f) {
            float eased = easeOutCubic(boxProgress);
            float boxScale = 0.56f + eased * 1.59f;
            float boxAlpha = Math.min(
                    boxProgress / 0.16f,
                    (1f - boxProgress) / 0.84f
            ) * 0.92f;
            canvas.save();
            canvas.rotate(-9f + boxProgress * 17f);
            canvas.scale(boxScale, boxScale);
            int accent = dark ? 0x8ABA66 : 0xF0FFCB;
            drawGlow(
                    canvas,
                    0f,
                    0f,
                    59f,
                    59f,
                    null,
                    withAlpha(boxAlpha * 0.79f, accent),
                    withAlpha(0f, accent)
            );
            setStrokeStyle(boxAlpha * 0.83f, 0.8f, 0x56BA81);
            canvas.drawRoundRect(-59f, -59f, 59f, 59f, 35f, 35f, paint);
            drawDiamond(54f, -50f, 4.5f, boxAlpha, 0xA8D850, canvas);
            drawDiamond(-59f, 45f, 2.5f, boxAlpha, 0xA8D850, canvas);
            canvas.restore();
        }

        float logoProgress = progress(511, 560);
        // logoProgress has no upper cutoff, so the logo stays in the final frame. A null bitmap
        // skips both the logo and its shine.
        if (logoProgress > 0f && logo != null) {
            // Scale overshoots from 0.45 to 1.12 in the first 64% and then settles to 1. Tilt goes
            // from -14 to 2 degrees and then back to 0.
            float logoScale = easeBetween(logoProgress, 0.64f, 0.45f, 1.12f);
            float tilt = logoProgress < 0.64f
                    ? -14f + easeOutCubic(logoProgress / 0.64f) * 16f
                    : 2f * (1f - easeOutCubic((logoProgress - 0.64f) / 0.36f));
            // lift is an angle whose cosine squashes the logo vertically, suggesting a tilt toward
            // the viewer. At the start, 28 degrees gives about 0.88 of full height, and the height
            // returns to full at the end.
            float lift = logoProgress < 0.64f
                    ? 28f - easeOutCubic(logoProgress / 0.64f) * 33f
                    : -5f * (1f - easeOutCubic(
                    (logoProgress - 0.64f) / 0.36f
            ));

            canvas.save();
            canvas.rotate(tilt);
            canvas.scale(
                    logoScale,
                    logoScale * (float) Math.cos(
                            Math.toRadians(lift)
                    )
            );
            // The clip limits both the bitmap and the shine band to the rounded logo shape.
            canvas.clipPath(logoClipPath);
            // Logo alpha reaches full at 34% of the logo's progress.
            setFillColor(Math.min(1f, logoProgress / 0.34f), 0xFFFFFF);
            canvas.drawBitmap(logo, null, LOGO_BOUNDS, paint);

            float shine = progress(636, 470);
            if (shine > 0f && shine < 1f) {
                // The band moves from x = -65 to 65, past both logo edges at ±37, so it enters and
                // leaves while fully outside the logo.
                float shineX = -65f + easeOutCubic(shine) * 130f;
                float shineAlpha = Math.min(
                        1f,
                        Math.min(shine / 0.24f, (1f - shine) / 0.28f)
                ) * 0.56f;
                // Opaque white lets the gradient's own alpha set the strength of the shine.
                setFillColor(1f, 0xFFFFFF);
                paint.setShader(new LinearGradient(
                        shineX - 20f,
                        -6f,
                        shineX + 20f,
                        6f,
                        new int[]{
                                withAlpha(0f, 0xF2FFD1),
                                withAlpha(shineAlpha, 0xF2FFD1),
                                withAlpha(0f, 0xF2FFD1)
                        },
                        null,
                        Shader.TileMode.CLAMP
                ));
                canvas.drawRect(LOGO_BOUNDS, paint);
                paint.setShader(null);
            }
            canvas.restore();
        }

        for (Badge badge : BADGES) {
            float badgeProgress = progress(badge.startTime, 490);
            // Like the logo, badges have no end cutoff and stay visible once started.
            if (badgeProgress <= 0f) {
                continue;
            }

            // fly goes from 1 to 0 over the first 72%, so a badge starts at offset plus travel and
            // settles at offset. The first badge moves from (-15, -18) to (-89, -2) while its
            // angle goes from -43 to -14 degrees.
            float fly = 1f - easeOutCubic(
                    Math.min(1f, badgeProgress / 0.72f)
            );
            // Pop scales from 0.36 up to 1.065 at 72% and then back to 1.
            float pop = easeBetween(badgeProgress, 0.72f, 0.36f, 1.065f);
            float alpha = Math.min(1f, badgeProgress / 0.43f);
            int fill = dark ? badge.darkColor : badge.lightColor;
            // In dark mode all badges share one outline color; in light mode each badge uses its
            // own accent color.
            int stroke = dark ? 0x416854 : badge.accentColor;

            canvas.save();
            canvas.translate(
                    badge.offsetX + badge.travelX * fly,
                    badge.offsetY + badge.travelY * fly
            );
            canvas.rotate(badge.baseAngle + badge.spinAngle * fly);
            canvas.scale(pop, pop);

            // The tail is an outline-colored diamond with a slightly smaller fill-colored diamond
            // on top. It sits on the bottom edge at 22% of the width from center, left or right,
            // and is drawn before the body so the body hides its upper half. Badges under 25 units
            // tall get a 4-unit band.
            float bandSize = badge.height < 25f ? 4f : 5f;
            drawDiamond(
                    badge.width * (badge.mirrored ? 0.22f : -0.22f),
                    badge.height / 2f - 0.6f,
                    bandSize / 2f,
                    alpha,
                    stroke,
                    canvas
            );
            drawDiamond(
                    badge.width * (badge.mirrored ? 0.22f : -0.22f),
                    badge.height / 2f - 0.6f,
                    bandSize / 2f - 0.5f,
                    alpha,
                    fill,
                    canvas
            );
            setFillColor(alpha, fill);
            // A corner radius of 43% of the height makes the body nearly pill-shaped. The same
            // rectangle is filled and then outlined.
            canvas.drawRoundRect(
                    -badge.width / 2f,
                    -badge.height / 2f,
                    badge.width / 2f,
                    badge.height / 2f,
                    badge.height * 0.43f,
                    badge.height * 0.43f,
                    paint
            );
            setStrokeStyle(alpha, 1f, stroke);
            canvas.drawRoundRect(
                    -badge.width / 2f,
                    -badge.height / 2f,
                    badge.width / 2f,
                    badge.height / 2f,
                    badge.height * 0.43f,
                    badge.height * 0.43f,
                    paint
            );

            float dotSize = badge.height < 25f ? 3f : 4f;
            // Three typing dots start 94 ms after the badge and 56 ms apart, and each animates for
            // 230 ms. They sit at -2, 0 and 2 dot sizes from center, which is -8, 0 and 8 for a
            // 4-unit dot.
            for (int dot = 0; dot < 3; dot++) {
                float dotProgress = progress(
                        badge.startTime + 94 + dot * 56,
                        230
                );
                // Before its stage begins, a dot already shows at 48% size and 18% of the badge
                // alpha. It swells to 1.36 times size and then settles to full size.
                float diameter = easeBetween(
                        dotProgress,
                        0.59f,
                        0.48f,
                        1.36f
                ) * dotSize;
                int color = dark ? 0x8BD69A : 0x46AC58;
                setFillColor(
                        alpha * (0.18f + easeOutCubic(dotProgress) * 0.82f),
                        color
                );
                canvas.drawCircle(
                        (dot - 1) * dotSize * 2f,
                        0f,
                        diameter / 2f,
                        paint
                );
            }
            canvas.restore();
        }

        // The clip window starts 9 units low with zero height and ends 28 units tall with its top
        // at 50. The text rises with the window's top while the window grows downward, so the text
        // is uncovered from the top.
        float titleProgress = easeOutCubic(progress(975, 430));
        if (titleProgress > 0f) {
            float hiddenOffset = 9f * (1f - titleProgress);
            float top = 50f + hiddenOffset;
            float bottom = top + 28f * titleProgress;
            canvas.save();
            canvas.clipRect(-100f, top, 100f, bottom);
            textPaint.setColor(withAlpha(
                    titleProgress,
                    dark ? 0xFFFFFF : 0x151515
            ));
            // ascent is negative, so this baseline puts the top of the tallest glyphs at the
            // clip's top edge.
            float baseline = top - textPaint.ascent();
            canvas.drawText(brandName, 0f, baseline, textPaint);
            canvas.restore();
        }

        // Balances the save made before the design-space transform.
        canvas.restore();
        // A new frame is requested only while time remains; once remaining reaches 0, the frame
        // just drawn is the end state.
        if (remaining > 0L) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Draws three partial arcs on a width by height ellipse, rotated by rotation degrees. Over 870
     * ms from startTime they grow from 80% to 108% size and fade in, peak at alpha 0.55 at 36%
     * progress, and then fade out.
     */
    public final void drawRingArcs(
            Canvas canvas,
            int startTime,
            int rotation,
            int width,
            int height,
            int color
    ) {
        // Outside the open range from 0 to 1, the arcs are not drawn at all.
        float p = progress(startTime, 870);
        if (p <= 0f || p >= 1f) {
            return;
        }

        float scale = 0.80f + easeOutCubic(p) * 0.28f;
        float alpha = Math.min(p / 0.36f, (1f - p) / 0.64f) * 0.55f;
        // The rectangle is centered on the origin because the caller has already translated the
        // canvas to the composition center.
        arcRect.set(
                -width * scale / 2f,
                -height * scale / 2f,
                width * scale / 2f,
                height * scale / 2f
        );
        canvas.save();
        canvas.rotate(rotation);
        for (int arc = 0; arc < 3; arc++) {
            setStrokeStyle(alpha * ARC_ALPHAS[arc], 0.8f, color);
            canvas.drawArc(
                    arcRect,
                    ARC_START_ANGLES[arc],
                    ARC_SWEEP_ANGLES[arc],
                    false,
                    paint
            );
        }
        canvas.restore();
    }

    /**
     * Draws a square of side 2 * halfSize rotated 45 degrees about the given center, so each tip
     * lies halfSize * 1.414 from it. The canvas is restored afterward, but the paint keeps the
     * fill color set here.
     */
    public final void drawDiamond(
            float centerX,
            float centerY,
            float halfSize,
            float alpha,
            int color,
            Canvas canvas
    ) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(45f);
        setFillColor(alpha, color);
        canvas.drawRect(
                -halfSize,
                -halfSize,
                halfSize,
                halfSize,
                paint
        );
        canvas.restore();
    }

    /**
     * Draws an elliptical glow by scaling a unit circle: the gradient is defined at radius 1, and
     * the canvas scale stretches it to radiusX by radiusY. colors needs at least two entries, and
     * stops, when not null, must have the same length.
     */
    public final void drawGlow(
            Canvas canvas,
            float centerX,
            float centerY,
            float radiusX,
            float radiusY,
            float[] stops,
            int... colors
    ) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.scale(radiusX, radiusY);
        // Opaque white keeps the paint's alpha from dimming the gradient colors further. The
        // shader is cleared afterward so later fills are plain.
        setFillColor(1f, 0xFFFFFF);
        paint.setShader(new RadialGradient(
                0f,
                0f,
                1f,
                colors,
                stops,
                Shader.TileMode.CLAMP
        ));
        canvas.drawCircle(0f, 0f, 1f, paint);
        paint.setShader(null);
        canvas.restore();
    }

    /**
     * Returns 0 when startTime is negative or once 1440 ms have passed since it; otherwise returns
     * the time left.
     */
    public final long getRemainingTime() {
        return startTime < 0L
                ? 0L
                : Math.max(
                0L,
                TOTAL_DURATION - (SystemClock.uptimeMillis() - startTime)
        );
    }

    /**
     * Maps animTime to a stage's progress; with animTime 800, progress(520, 460) = 280 / 460 ≈
     * 0.61. The result clamps to 0 before start and to 1 after start plus duration, and the
     * division is in float because animTime is a float.
     */
    public final float progress(int start, int duration) {
        return Math.max(
                0f,
                Math.min(1f, (animTime - start) / duration)
        );
    }

    /**
     * Starts fast and slows to a stop: 0.5 maps to 0.875. Inputs are expected in 0..1.
     */
    public static float easeOutCubic(float value) {
        float inverse = 1f - value;
        return 1f - inverse * inverse * inverse;
    }

    /**
     * Two-phase curve that eases from "from" to "to" across 0..split, then from "to" to 1 across
     * split..1, overshooting when "to" exceeds 1. With value 0.32, split 0.64, from 0.45 and to
     * 1.12, the result is 0.45 + 0.67 * 0.875 ≈ 1.036.
     */
    public static float easeBetween(
            float value,
            float split,
            float from,
            float to
    ) {
        if (value <= split) {
            return from + (to - from) * easeOutCubic(value / split);
        }
        return to
                + (1f - to)
                * easeOutCubic((value - split) / (1f - split));
    }

    /**
     * Puts round(alpha * 255) in the top byte above the color's RGB; 0.5 gives 128, which is 0x80.
     * Every caller passes alpha within 0..1, so the value fits in one byte.
     */
    public static int withAlpha(float alpha, int color) {
        int safeAlpha = Math.round(alpha * 255f);
        return safeAlpha << 24 | (color & 0x00FFFFFF);
    }

    /**
     * Switches the shared paint to fill with the given color and alpha; the shader and stroke
     * width are left as they are.
     */
    public final void setFillColor(float alpha, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withAlpha(alpha, color));
    }

    /**
     * Switches the shared paint to stroke with the given color, alpha and width in design units.
     */
    public final void setStrokeStyle(float alpha, float strokeWidth, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(withAlpha(alpha, color));
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Immutable layout and timing for one badge, in design units and degrees relative to the
     * composition center.
     */
    public static final class Badge {
        public final float offsetX;
        public final float offsetY;
        public final float width;
        public final float height;
        public final float travelX;
        public final float travelY;
        public final float baseAngle;
        public final float spinAngle;
        public final int startTime;
        public final int lightColor;
        public final int accentColor;
        public final int darkColor;
        public final boolean mirrored;

        public Badge(
                float offsetX,
                float offsetY,
                float width,
                float height,
                float travelX,
                float travelY,
                float baseAngle,
                float spinAngle,
                int startTime,
                int lightColor,
                int accentColor,
                int darkColor,
                boolean mirrored
        ) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
            this.travelX = travelX;
            this.travelY = travelY;
            this.baseAngle = baseAngle;
            this.spinAngle = spinAngle;
            this.startTime = startTime;
            this.lightColor = lightColor;
            this.accentColor = accentColor;
            this.darkColor = darkColor;
            this.mirrored = mirrored;
        }
    }

    /**
     * Precomputed curve for one trail dot; the path is built once so each frame only samples it.
     */
    public static final class Trail {
        public final int startDelay;
        public final int offset;
        public final int color;
        public final int dotColor;
        public final PathMeasure pathMeasure;

        public Trail(
                int startDelay,
                int offset,
                int color,
                int dotColor,
                float... points
        ) {
            this.startDelay = startDelay;
            this.offset = offset;
            this.color = color;
            this.dotColor = dotColor;

            // Points are given in a 300x240 design space and shifted so its center is the origin.
            Path path = new Path();
            path.moveTo(points[0] - 150f, points[1] - 120f);
            // Each cubicTo consumes six values, so points must hold 2 + 6n entries or the loop
            // reads past the end. Twenty values give three curves, and fourteen give two.
            for (int index = 2; index < points.length; index += 6) {
                path.cubicTo(
                        points[index] - 150f,
                        points[index + 1] - 120f,
                        points[index + 2] - 150f,
                        points[index + 3] - 120f,
                        points[index + 4] - 150f,
                        points[index + 5] - 120f
                );
            }
            // The path is measured open, so its length covers only the curves and full progress
            // lands on the last point.
            pathMeasure = new PathMeasure(path, false);
        }
    }
}
