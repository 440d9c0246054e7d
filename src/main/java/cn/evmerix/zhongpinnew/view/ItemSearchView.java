/*
 * A search bar built from an inflated layout that reports user actions to an optional
 * SearchListener. Tapping the search icon or pressing the keyboard's search action passes the
 * field's current text to onSearch, and the cancel text calls cancel. The clear icon empties the
 * field, and a text watcher shows that icon only while the field has text. Child views are looked
 * up through the same lazy id-to-view cache that ItemPayView uses.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

import java.util.HashMap;

public final class ItemSearchView extends RelativeLayout {
    /**
     * May be null; every handler checks it and does nothing when no listener is set.
     */
    public ItemSearchView.SearchListener listener;
    public HashMap<Integer, View> viewCache;

    public ItemSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    /**
     * Inflates the layout first because each of the following lookups needs the child views to
     * exist.
     */
    private final void initView() {
        inflate(this.getContext(), R.layout.view_item_search, this);
        ((ImageView)this.findCachedView(R.id.ivSearchView)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read when the click happens, so a listener set after
                // construction still receives the event.
                ItemSearchView.SearchListener searchListener = ItemSearchView.this.getListener();
                if (searchListener != null) {
                    EditText editSearch = (EditText)ItemSearchView.this.findCachedView(R.id.editSearch);
                    searchListener.onSearch(editSearch.getText().toString());
                }

            }
        }));
        ((ImageView)this.findCachedView(R.id.clearView)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText editSearch = (EditText)ItemSearchView.this.findCachedView(R.id.editSearch);
                // Clearing the text fires onTextChanged, which hides the clear icon.
                editSearch.setText((CharSequence)"");
            }
        }));
        ((TextView)this.findCachedView(R.id.cancel)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ItemSearchView.SearchListener searchListener = ItemSearchView.this.getListener();
                if (searchListener != null) {
                    searchListener.cancel();
                }

            }
        }));
        ((EditText)this.findCachedView(R.id.editSearch)).setOnEditorActionListener((android.widget.TextView.OnEditorActionListener)(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 即 EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    ItemSearchView.SearchListener searchListener = ItemSearchView.this.getListener();
                    if (searchListener != null) {
                        EditText editSearch = (EditText)ItemSearchView.this.findCachedView(R.id.editSearch);
                        searchListener.onSearch(editSearch.getText().toString());
                    }
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after onSearch.
                return false;
            }
        }));
        ((EditText)this.findCachedView(R.id.editSearch)).addTextChangedListener((TextWatcher)(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView clearView = (ImageView)ItemSearchView.this.findCachedView(R.id.clearView);
                // The clear icon is shown while text is present and hidden when the field is empty.
                clearView.setVisibility(s != null && s.length() != 0 ? VISIBLE : GONE);
            }
        }));
    }

    public final ItemSearchView.SearchListener getListener() {
        return this.listener;
    }

    public final void setListener(ItemSearchView.SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener.
     */
    public final void setSearchListener(ItemSearchView.SearchListener l) {
        this.setListener(l);
    }

    /**
     * Setting text goes through the text watcher, so the clear icon's visibility updates to match
     * the new content.
     */
    public final void setText(String content) {
        ((EditText)this.findCachedView(R.id.editSearch)).setText(content);
    }

    public ItemSearchView(Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public ItemSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Works the same way as ItemPayView's lookup: a found view is cached, and a null result is
     * looked up again on later calls.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * onSearch receives the raw field text, which may be empty, because neither search path checks
     * its length.
     */
    public interface SearchListener {
        void onSearch(String keyword);

        void cancel();
    }
}
