/*
 * Turns a bitmap resource into a BitmapDrawable resource by passing it, with the Resources kept
 * since construction, to s.a; the options argument is not used.
 */
package com.bumptech.glide.load.d.f;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.b.H;
import com.bumptech.glide.load.d.a.s;
import com.bumptech.glide.load.j;
import com.bumptech.glide.util.k;

public class b_2 implements e_2<Bitmap, BitmapDrawable> {
    private final Resources a;

    public b_2(Resources resources) {
        k.a(resources);
        this.a = resources;
    }

    @Override
    public H<BitmapDrawable> a(H<Bitmap> toTranscode, j options) {
        return s.a(this.a, toTranscode);
    }
}
