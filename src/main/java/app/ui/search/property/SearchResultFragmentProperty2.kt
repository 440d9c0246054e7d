/*
 * Bound, writable property reference to mSearchResultFragment on a SearchActivity, with each get
 * and set routed through the activity's static accessors.
 */
package app.ui.search.property

import cn.evmerix.zhongpinnew.ui.search.SearchActivity
import cn.evmerix.zhongpinnew.ui.search.SearchResultFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** search.SearchActivity:[mSearchResultFragment] 可变属性引用 */
class SearchResultFragmentProperty2(activity: SearchActivity) : MutablePropertyReference0Impl(activity, SearchActivity::class.java,"mSearchResultFragment", "getMSearchResultFragment()Lcn/evmerix/zhongpinnew/ui/search/SearchResultFragment;", 0) {

    override fun get(): Any? {
        // The receiver is the activity passed to the constructor, so the cast matches.
        return SearchActivity.getSearchResultFragment(receiver as SearchActivity)
    }

    override fun set(value : Any?) {
        // Stores a SearchResultFragment or null. Other types fail the cast with
        // ClassCastException.
        SearchActivity.setSearchResultFragment(receiver as SearchActivity, value as SearchResultFragment?)
    }

}
