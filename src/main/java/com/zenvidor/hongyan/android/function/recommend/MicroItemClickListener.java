package com.zenvidor.hongyan.android.function.recommend;

/**
 * Event asking the recommend host to show its nearby page.
 */
public class MicroItemClickListener {
}
