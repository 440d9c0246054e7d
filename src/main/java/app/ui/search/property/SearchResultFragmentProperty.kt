/*
 * Bound, writable property reference to SearchActivity's mSearchResultFragment, accessed through
 * the activity's static getSearchResultFragment and setSearchResultFragment.
 */
package app.ui.search.property

import cn.evmerix.zhongpinnew.ui.search.SearchActivity
import cn.evmerix.zhongpinnew.ui.search.SearchResultFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** search.SearchActivity:[mSearchResultFragment] 可变属性引用 */
class SearchResultFragmentProperty(activity: SearchActivity) : MutablePropertyReference0Impl(activity, SearchActivity::class.java,"mSearchResultFragment", "getMSearchResultFragment()Lcn/evmerix/zhongpinnew/ui/search/SearchResultFragment;", 0) {

    override fun get(): Any? {
        // Reads from the activity bound when this reference was built.
        return SearchActivity.getSearchResultFragment(receiver as SearchActivity)
    }

    override fun set(value : Any?) {
        // Null passes the cast. Any value that is not a SearchResultFragment throws
        // ClassCastException before the setter runs.
        SearchActivity.setSearchResultFragment(receiver as SearchActivity, value as SearchResultFragment?)
    }

}
