package cn.evmerix.utilslibrary.dialog

/**
 * The points-exchange dialog: the code names only its listener (app/credits/exchange).
 */
class CreditsExchangeDialog {
    /**
     * Null until a caller sets it; OnListener declares no methods.
     */
    var mOnListener: OnListener? = null

    interface OnListener
}
