package cn.evmerix.zhongpinnew.adapter

/**
 * Option rows by icon: the code names only their icon ids (app/ui/propertyrefs/OptionIconIdRef).
 */
class OptionAdapter {
    /**
     * Only the option rows' icon ids are kept.
     */
    var iconId: ArrayList<Int> = ArrayList()
}
