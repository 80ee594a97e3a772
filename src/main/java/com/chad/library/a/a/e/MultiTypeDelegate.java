package com.chad.library.a.a.e;

import android.util.SparseIntArray;

import java.util.List;

/**
 * 多类型代理
 */
public abstract class MultiTypeDelegate<T> {

    // 单一注册模式
    private boolean autoMode;
    // 多类型注册模式
    private boolean selfMode;

    /**
     * 根据类型存放 L
     */
    private SparseIntArray layouts;

    /**
     * 当前类型
     *
     * @param t 数据
     * @return 类型
     */
    protected abstract int getItemType(T t);

    /**
     * 添加 L
     *
     * @param type     类型
     * @param layoutId 布局
     */
    private void addItemType(int type, int layoutId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutId);
    }

    /**
     * 根据类型
     *
     * @param data     数据
     * @param position 索引
     * @return 类型
     */
    public final int getDefItemViewType(List<T> data, int position) {
        int viewType = -255;
        T t = data.get(position);
        if (t != null) {
            viewType = getItemType(t);
        }

        return viewType;
    }

    /**
     * 根据 viewType 获取布局
     *
     * @param viewType 类型
     * @return 返回 layout id
     */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, -404);
    }

    /**
     * 1、获取 viewType 需要 与 viewHolder 进行绑定。
     * 2、然后进行注册操作
     *
     * @param type     类型
     * @param layoutId 布局
     */
    public MultiTypeDelegate registerItemType(int type, int layoutId) {
        selfMode = true;
        checkMode(autoMode);
        addItemType(type, layoutId);
        return this;
    }

    private void checkMode(boolean b) {
        if (b) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }
}
