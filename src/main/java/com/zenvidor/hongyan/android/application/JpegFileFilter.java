/*
 * Accepts files whose name ends with "jpeg", matching case exactly, so "a.jpeg" passes while
 * "a.jpg" and "a.JPEG" do not.
 */
package com.zenvidor.hongyan.android.application;

import java.io.File;
import java.io.FileFilter;

class JpegFileFilter implements FileFilter {
    final sfApplication application;

    JpegFileFilter(sfApplication application) {
        this.application = application;
    }

    @Override
    public boolean accept(File file) {
        return !(file.getName() == null || (!file.getName().endsWith("jpeg")));
    }
}
