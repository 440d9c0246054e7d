/*
 * Shows a dialog with a title, one text field and two buttons, set up through chained setters that
 * only store values. The stored values are applied in bindView when the dialog's view is bound, so
 * the setters must be called before that to affect what is shown. bindView sets the field's
 * filters, initial text, labels and click handlers, then opens the soft keyboard. Button clicks
 * pass the dialog and the current text to Listener, and each later edit is reported through
 * OnEditTextListener.
 */
package cn.evmerix.utilslibrary.dialog

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.credits.exchange.ViewHolder
import cn.evmerix.utilslibrary.R

class NiceEditDialog : BaseNiceDialog() {
    private var content: String? = null
    private var hint: String? = null
    private var maxEms: Int = 0
    private var inputType: Int = 0
    private var mEdtext: EditText? = null
    private var listener: Listener? = null
    private var mOnEditTextListener: OnEditTextListener? = null
    /**
     * Assigned only when both range bounds are positive, and read only inside that same branch, so
     * it is never read before being set.
     */
    private lateinit var mInputFilterMinMax: InputFilterMinMax

    /**
     * 左边按钮的文本内容
     */
    private var mLeftButton: String = "取消"
    /**
     * 右边按钮的文本内容
     */
    private var mRightButton: String = "确定"

    /**
     * 标题文本内容
     */
    private var mTitle: String = "标题"
    /**
     * 输入最小值
     */
    private var mMinValue: Int = 0
    /**
     * 输入最大值
     */
    private var mMaxValue: Int = 0

    fun getEdText(): EditText? {
        return mEdtext
    }

    init {
        init()
    }

    /**
     * Runs from the init block, so every instance starts dismissible, full width and with a margin
     * of 45, before any setter is called.
     */
    private fun init(): NiceEditDialog {
        setDismissible(true)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setMargin(45)
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit
    }

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog, window: Window) {

    }

    override fun bindView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        this.mEdtext= holder?.findView(R.id.content) as EditText?
        val leftBtn=holder?.findView(R.id.leftBtn) as Button?
        val rightBtn=holder?.findView(R.id.rightBtn) as Button?
        val title=holder?.findView(R.id.title) as TextView?
        mEdtext?.setHint(hint)
        // LengthFilter caps the field at maxEms characters; with setEditConfig(hint, 11, type) at
        // most 11 characters are kept.
        mEdtext?.filters= arrayOf(InputFilter.LengthFilter(maxEms))
        mEdtext?.setInputType(inputType)

        // Both bounds must be above zero: setValue(0, 100) skips this branch and leaves only the
        // length filter.
        if (mMinValue>0&& mMaxValue>0){
            this.mInputFilterMinMax=InputFilterMinMax()
            mInputFilterMinMax.setRange(mMinValue,mMaxValue)
            // This replaces the whole filters array, so when a range is set the length filter from
            // above no longer applies.
            mEdtext?.setFilters(arrayOf(mInputFilterMinMax))
        }
        mEdtext?.requestFocus()
        if (!content.isNullOrEmpty()) {
            mEdtext?.setText(content)
            // Puts the cursor after the text the filters kept, which may be shorter than content.
            mEdtext?.setSelection(mEdtext?.text?.length ?: 0)
        }
        //设置左右按钮的文本内容
        leftBtn?.setText(mLeftButton)
        rightBtn?.setText(mRightButton)
        title?.setText(this.mTitle)
        // Neither button dismisses the dialog here; the callback gets the dialog and the current
        // text, and nothing happens if no Listener is set.
        leftBtn?.setOnClickListener {
            if (listener != null) {
                dialog?.let {
                    listener?.onCancel(it,mEdtext?.text.toString())
                }
            }
        }
        rightBtn?.setOnClickListener {
            if (listener != null) {
                dialog?.let {
                    listener?.onConfirm(it,mEdtext?.text.toString())
                }
            }
        }
        // The watcher is added after the initial setText, so the preset content does not trigger
        // onTextChanged; only later edits do.
        mEdtext?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mEdtext?.let { editText ->
                    mOnEditTextListener?.onTextChanged(s.toString(), editText)
                }
            }

        })
        // 允许弹出输入法
        val mDialog = this.dialog
        if (mDialog != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method so
            // the keyboard can appear over the dialog.
            mDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        mEdtext?.setFocusableInTouchMode(true)
        mEdtext?.requestFocus()
        // The 50 ms delay defers showSoftInput until after bindView returns, giving the focused
        // field time to be attached before the keyboard is requested.
        Handler().postDelayed(
                {
                    val inputManager = mEdtext?.getContext()
                            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(mEdtext, 0)
                }, 50L
        )
    }

    /**
     * 设置左右按钮文本
     * leftTxt   左边按钮文本内容
     * rightTxt  右边按钮文本内容
     */
    fun setButtonTips(leftTxt: String, rightTxt: String): NiceEditDialog {
        this.mLeftButton = leftTxt
        this.mRightButton = rightTxt
        return this
    }
    /**
     * 输入框配置
     * hint  提示信息
     * maxEms  最大长度
     * intType  输入类型
     */
    fun setEditConfig(hint: String, maxEms: Int, intType: Int): NiceEditDialog {
        this.hint = hint
        this.maxEms = maxEms
        this.inputType = intType
        return this
    }
    /**
     * 设置输入框文本内容
     */
    fun setEditText(txt: String?): NiceEditDialog {
        this.content = txt
        return this
    }
    /**
     * 回调函数
     */
    fun setListener(listener: Listener): NiceEditDialog {
        this.listener = listener
        return this
    }
    /**
     * 输入变化的回调函数
     *
     */
    fun setOnEditTextListener(onEditTextListener: OnEditTextListener): NiceEditDialog {
        this.mOnEditTextListener = onEditTextListener
        return this
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String): NiceEditDialog {
        this.mTitle = title
        return this
    }
    /**
     * 设置输入最小值，最大值
     */
    fun setValue(minValue: Int, maxValue: Int): NiceEditDialog {
        this.mMinValue = minValue
        this.mMaxValue = maxValue
        return this
    }

    /**
     * 按钮和编辑框的点击回调
     */
    interface Listener {
        /**
         * 左边按钮的回调
         *
         * @param text 回调的文本内容
         */
        fun onCancel(dialog: BaseNiceDialog, text: String)

        /**
         * 右边按钮的回调
         *
         * @param text 回调的文本内容
         */
        fun onConfirm(dialog: BaseNiceDialog, text: String)

    }
    /**
     * 编辑框变化的回调函数
     */
    interface OnEditTextListener {
        /**
         * text is the field's full content after the change, and editText is the same field
         * returned by getEdText.
         */
        fun onTextChanged(text: String?, editText: EditText)

    }
}
