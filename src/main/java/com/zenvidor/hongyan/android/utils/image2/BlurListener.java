/*
 * Declares no methods; BlurBuilder and BlurTask only hold it as a field type.
 */
package com.zenvidor.hongyan.android.utils.image2;

public interface BlurListener {
}
