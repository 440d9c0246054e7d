/*
 * Bound, writable property reference to SearchActivity's mSearchResultFragment that reads and
 * writes through getSearchResultFragment and setSearchResultFragment.
 */
package app.ui.search.property

import cn.evmerix.zhongpinnew.ui.search.SearchActivity
import cn.evmerix.zhongpinnew.ui.search.SearchResultFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** search.SearchActivity:[mSearchResultFragment] 可变属性引用 */
class SearchResultFragmentProperty3(activity: SearchActivity) : MutablePropertyReference0Impl(activity, SearchActivity::class.java,"mSearchResultFragment", "getMSearchResultFragment()Lcn/evmerix/zhongpinnew/ui/search/SearchResultFragment;", 0) {

    override fun get(): Any? {
        // Casts the receiver to the bound activity and reads the fragment.
        return SearchActivity.getSearchResultFragment(receiver as SearchActivity)
    }

    override fun set(value : Any?) {
        // Null is accepted. A value of any other type throws ClassCastException.
        SearchActivity.setSearchResultFragment(receiver as SearchActivity, value as SearchResultFragment?)
    }

}
