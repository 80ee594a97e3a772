/*
 * Compresses a bitmap resource into an in-memory byte-array resource, using the format and quality
 * given at construction, or JPEG at 100 by default.
 */
package com.bumptech.glide.load.d.f;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.H;
import com.bumptech.glide.load.j;

import java.io.ByteArrayOutputStream;

public class a_2 implements e_2<Bitmap, byte[]> {
    private final Bitmap.CompressFormat a;
    private final int b;

    public a_2() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public a_2(Bitmap.CompressFormat format, int quality) {
        this.a = format;
        this.b = quality;
    }

    @Override
    public H<byte[]> a(H<Bitmap> toTranscode, j options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(this.a, this.b, os);
        // Recycle only after compress has finished reading the bitmap.
        toTranscode.recycle();
        return new com.bumptech.glide.load.d.b.b_2(os.toByteArray());
    }
}
