/*
 * A LayoutInflater factory that builds a FontTextView from the same attributes wherever a layout
 * uses the bare TextView tag. For every other tag it returns null, so LayoutInflater falls back to
 * creating that view the default way.
 */
package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.evmerix.zhongpinnew.view.FontTextView;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 自定义字体 LayoutInflater 加载器
 */
public final class FontInflater implements LayoutInflater.Factory2 {

    @Override
    @Nullable
    public View onCreateView(@Nullable View parent, @NotNull String name, @NotNull Context context, @NotNull AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new FontTextView(context, attrs);
            default:
                break;
        }
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull String name, @NotNull Context context, @NotNull AttributeSet attrs) {
        // This overload throws NotImplementedError on every call; only the four-argument overload
        // above produces views.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
