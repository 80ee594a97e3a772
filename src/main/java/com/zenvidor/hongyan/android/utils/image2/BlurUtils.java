/*
 * Blurs a bitmap in three stages. blur draws a reduced, tinted copy, softens it, and scales the
 * result back to the original size. The softening uses RenderScript's intrinsic blur where
 * available, or else a two-pass weighted box blur written in Java. Both blur routines overwrite
 * the pixels of the reduced copy rather than making another bitmap. The caller's bitmap is only
 * read, and options must already carry width, height, ratio, radius and color.
 */
package com.zenvidor.hongyan.android.utils.image2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /**
     * Integer division sets the working size, so 400x300 with ratio 4 gives 100x75. A ratio of 0
     * throws ArithmeticException. A result of 0 in either dimension, such as width 3 with ratio 4,
     * returns null.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, BlurOptions options) {
        int width = options.width;
        int downSampling = options.downSampling;
        width /= downSampling;

        int height = options.height / downSampling;
        if (SizeCheck.containsZero(new int[]{width, height})) {
            return null;
        }

        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurred);
        downSampling = options.downSampling;
        // The canvas scale shrinks the full-size source onto the smaller bitmap as it is drawn.
        canvas.scale(1.0F / downSampling, 1.0F / downSampling);
        Paint paint = new Paint();
        // 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, so the downscale is filtered instead of
        // dropping pixels.
        paint.setFlags(3);
        // SRC_ATOP paints options.color over the drawn pixels while keeping their alpha.
        paint.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        // RenderScript intrinsics need API 18. If the runtime throws, the Java blur takes over on
        // the same bitmap.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                renderScriptBlur(context, blurred, options.radius);
            } catch (RSRuntimeException e) {
                blurred = boxBlur(blurred, options.radius, true);
            }
        } else {
            blurred = boxBlur(blurred, options.radius, true);
        }

        // With ratio 1 the working bitmap is already full size. Otherwise it is scaled back to
        // options.width by options.height and the small copy is recycled, so the 100x75 example
        // returns a 400x300 bitmap.
        if (options.downSampling == 1) {
            return blurred;
        } else {
            bitmap = Bitmap.createScaledBitmap(blurred, options.width, options.height, true);
            blurred.recycle();
            blurred = bitmap;
            return blurred;
        }
    }

    @TargetApi(18)
    private static Bitmap renderScriptBlur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(renderScript, input.getType());
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(input);
            blurScript.setRadius((float) radius);
            blurScript.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
    }

    /***
     * @param inPlace 是否使用原有的bitmap
     */
    private static Bitmap boxBlur(Bitmap bitmap, int radius, boolean inPlace) {
        Bitmap blurred = inPlace ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        // A radius below 1 leaves the pixels unchanged.
        if (radius < 1) {
            return blurred;
        }

        int width = blurred.getWidth();
        int height = blurred.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMax = width - 1;
        int heightMax = height - 1;
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] edge = new int[Math.max(width, height)];
        // divSum is (radius+1) squared, which is the total of the weights: radius 2 gives weights
        // 1,2,3,2,1, summing to 9.
        int divSum = div + 1 >> 1;
        divSum *= divSum;
        // One channel's sum never exceeds 255 times divSum, so this table turns any sum into its
        // average by lookup instead of division.
        int tableSize = divSum * 256;
        int[] divTable = new int[tableSize];

        for (int i = 0; i < tableSize; i++) {
            divTable[i] = i / divSum;
        }

        // A ring buffer holding the div channel triples currently inside the window; stackPointer
        // marks the centre entry.
        int[][] stack = new int[div][3];
        int weightBase = radius + 1;
        int index = 0;
        int rowStart = 0;

        // horizontal pass
        for (int y = 0; y < height; y++) {
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outR = 0;
            int outG = 0;
            int outB = 0;
            int inR = 0;
            int inG = 0;
            int inB = 0;

            // Seeds the window for the row's first pixel, with positions left of the row reusing
            // that first pixel. The out sums collect the centre and left half, and the in sums
            // collect the right half.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[index + Math.min(widthMax, Math.max(i, 0))];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = weightBase - Math.abs(i);
                sumR += entry[0] * weight;
                sumG += entry[1] * weight;
                sumB += entry[2] * weight;
                if (i > 0) {
                    inR += entry[0];
                    inG += entry[1];
                    inB += entry[2];
                } else {
                    outR += entry[0];
                    outG += entry[1];
                    outB += entry[2];
                }
            }

            int stackPointer = radius;

            // Each step first writes the average and subtracts the out sums, lowering every
            // left-half weight by one. It then swaps the oldest entry for the next pixel on the
            // right, adds the in sums, and moves the new centre from the right half to the left.
            for (int x = 0; x < width; x++) {
                red[index] = divTable[sumR];
                green[index] = divTable[sumG];
                blue[index] = divTable[sumB];
                sumR -= outR;
                sumG -= outG;
                sumB -= outB;
                int[] entry = stack[(stackPointer - radius + div) % div];
                outR -= entry[0];
                outG -= entry[1];
                outB -= entry[2];
                // The clamped right-edge column is the same for every row, so it is computed once
                // on the first row and cached.
                if (y == 0) {
                    edge[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[rowStart + edge[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                inR += entry[0];
                inG += entry[1];
                inB += entry[2];
                sumR += inR;
                sumG += inG;
                sumB += inB;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];
                outR += entry[0];
                outG += entry[1];
                outB += entry[2];
                inR -= entry[0];
                inG -= entry[1];
                inB -= entry[2];
                index++;
            }

            rowStart += width;
        }

        // vertical pass
        for (int x = 0; x < width; x++) {
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outR = 0;
            int outG = 0;
            int outB = 0;
            int inR = 0;
            int inG = 0;
            int inB = 0;
            // Offsets start radius rows above the top, and Math.max clamps those rows to row 0.
            int offset = -radius * width;

            for (int i = -radius; i <= radius; i++) {
                int source = Math.max(0, offset) + x;
                int[] entry = stack[i + radius];
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                int weight = weightBase - Math.abs(i);
                sumR += red[source] * weight;
                sumG += green[source] * weight;
                sumB += blue[source] * weight;
                if (i > 0) {
                    inR += entry[0];
                    inG += entry[1];
                    inB += entry[2];
                } else {
                    outR += entry[0];
                    outG += entry[1];
                    outB += entry[2];
                }
                // The row offset stops advancing once i reaches heightMax, keeping reads for short
                // images inside the arrays.
                if (i < heightMax) {
                    offset += width;
                }
            }

            int target = x;
            int stackPointer = radius;

            for (int y = 0; y < height; y++) {
                // Masking with ~0xffffff keeps the original alpha byte and replaces only the
                // colour bytes with the column averages.
                pixels[target] = pixels[target] & ~0xffffff | divTable[sumR] << 16 | divTable[sumG] << 8 | divTable[sumB];
                sumR -= outR;
                sumG -= outG;
                sumB -= outB;
                int[] entry = stack[(stackPointer - radius + div) % div];
                outR -= entry[0];
                outG -= entry[1];
                outB -= entry[2];
                // As in the row pass, the clamped lower row offset is cached on the first column:
                // min(y+radius+1, heightMax) times width.
                if (x == 0) {
                    edge[y] = Math.min(y + weightBase, heightMax) * width;
                }
                int source = edge[y] + x;
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                inR += entry[0];
                inG += entry[1];
                inB += entry[2];
                sumR += inR;
                sumG += inG;
                sumB += inB;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                outR += entry[0];
                outG += entry[1];
                outB += entry[2];
                inR -= entry[0];
                inG -= entry[1];
                inB -= entry[2];
                target += width;
            }
        }

        blurred.setPixels(pixels, 0, width, 0, 0, width, height);

        return blurred;
    }
}
