/*
 * Empty public class with no fields or methods.
 */
package com.zenvidor.hongyan.android.function.recommend;

public class RecommendedEmptyHolder {
}
