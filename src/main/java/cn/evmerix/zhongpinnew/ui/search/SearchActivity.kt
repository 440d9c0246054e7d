/*
 * Hosts search: it fills the hot-keyword row from the server. onSearch, reached from the search
 * view or from a keyword tap, hides that row, attaches the result fragment once, and posts the
 * trimmed keyword on the bus for it. Cancelling from the search view closes the screen.
 */
package cn.evmerix.zhongpinnew.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import app.common.toast
import app.http.callback.ListCallback
import app.model.SearchEvent
import cn.evmerix.base.base.BaseActivity
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.view.ItemSearchView
import org.greenrobot.eventbus.EventBus

/**
 * Search: the hot keywords until a search is made, then the goods matching the keyword.
 */
class SearchActivity : BaseActivity(), ItemSearchView.SearchListener {
    private var mSearchResultFragment: SearchResultFragment? = null
    private val goodsRepository = GoodsRepository()
    private lateinit var searchView: ItemSearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        searchView = findViewById(R.id.searchView)
        searchView.setSearchListener(this)
        // Errors while fetching hot keywords are dropped without any message.
        goodsRepository.getHotKeywords(object : ListCallback<String> {
            override fun onListSuccess(list: List<String>?, hasMore: Boolean) {
                val layout = findViewById<LinearLayout>(R.id.hotKeywords)
                // A null list adds nothing; each keyword becomes its own inflated item, which
                // fills the search box and searches that keyword when tapped.
                list?.forEach { keyword ->
                    val item = layoutInflater.inflate(R.layout.item_hot_keyword, layout, false) as TextView
                    item.text = keyword
                    item.setOnClickListener {
                        searchView.setText(keyword)
                        onSearch(keyword)
                    }
                    layout.addView(item)
                }
            }

            override fun onError(bean: ApiErrorBean?) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun onSearch(keyword: String) {
        // Blank input, including spaces only, just shows a toast; nothing is hidden or searched.
        if (keyword.isBlank()) {
            toast("请输入搜索关键词")
            return
        }
        findViewById<View>(R.id.hotKeywordsArea).visibility = View.GONE
        if (mSearchResultFragment == null) {
            mSearchResultFragment = SearchResultFragment()
            // commitNow attaches the fragment at once, so it has registered on the bus in its
            // onCreate before the event below is posted; with a plain commit, the first keyword
            // would go unheard.
            supportFragmentManager.beginTransaction().add(R.id.searchResult, mSearchResultFragment!!).commitNow()
        }
        // Leading and trailing spaces are trimmed, and the fragment receives the event on this
        // thread.
        EventBus.getDefault().post(SearchEvent(keyword.trim()))
    }

    override fun cancel() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        goodsRepository.onDestroy()
    }

    companion object {
        fun start(activity: Activity, view: View) {
            // The clicked view becomes a shared element named search for the opening transition.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "search")
            activity.startActivity(Intent(activity, SearchActivity::class.java), options.toBundle())
        }

        @JvmStatic
        fun getSearchResultFragment(activity: SearchActivity): SearchResultFragment? {
            return activity.mSearchResultFragment
        }

        @JvmStatic
        fun setSearchResultFragment(activity: SearchActivity, fragment: SearchResultFragment?) {
            activity.mSearchResultFragment = fragment
        }
    }
}
