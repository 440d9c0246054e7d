/*
 * Screen for creating a new shipping address or editing an existing one. The Launcher helpers put
 * a "code" extra on the intent, and for editing they also put the address as JSON. onCreate turns
 * that code into a mode, and initViews fills the form when editing and wires the save button.
 * Region picks come back through onActivityResult and set the visible text and regionCode. Saving
 * runs check(), then addAddress or editAddress through UserRepository, whose success callback
 * returns RESULT_OK and closes the screen.
 */
package cn.evmerix.zhongpinnew.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.http.callback.ResponseCallback
import app.user.model.RegionPath
import app.common.getEditString
import app.common.toast
import app.common.base.util.PhoneUtils
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.GsonUtil
import cn.evmerix.data.data.bean.user.AddressBean
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import kotlinx.android.synthetic.main.activity_edit_address.*

/**
 * 新建、编辑地址
 */

class EditAddressActivity : BaseHeadActivity() {

    // 1 means edit and 2 means new; only an exact EDIT_CODE extra gives 1, so a missing extra (-1)
    // or ADD_CODE gives 2.
    private var mode = 1
    private val userRepository = UserRepository()
    // Set only in edit mode; editAddress reads its id and is reached only when code equals
    // EDIT_CODE, the same condition that sets this.
    private lateinit var addressBean: AddressBean
    // Filled only by onActivityResult, so it stays empty until the user picks a region.
    private var regionCode = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_address)
        mode = if (intent.getIntExtra("code", -1) == EDIT_CODE) 1 else 2
        initViews()
        initListener()
    }

    private fun check(): Boolean {
        if (getEditString(editName).isEmpty()) {
            toast("收货人不能为空")
            return false
        }
        if (!PhoneUtils.isPhone(getEditString(editPhone))) {
            toast("手机号码格式不正确")
            return false
        }
        // Passes if either value is present, so in edit mode the prefilled region text passes even
        // while regionCode is still empty.
        if (region.text.isEmpty() && regionCode.isEmpty()) {
            toast("请选择省市区")
            return false
        }
        if (getEditString(editAddress).isEmpty()) {
            toast("详细地址不能为空")
            return false
        }
        return true
    }

    private fun initViews() {
        // Re-read here because the save handler branches on the raw code, which matches mode == 1
        // for EDIT_CODE.
        val code = intent.getIntExtra("code", -1)
        if (mode == 1) {
            addressBean = GsonUtil.fromJson(intent.getStringExtra("bean"), AddressBean::class.java) as AddressBean
            //初始化各个资料
            editName.setText(addressBean.name)
            editPhone.setText(addressBean.mobile)
            region.text = StringBuffer().apply {
                // Drops entries named "市辖区", so the regions [北京市, 市辖区, 东城区] display as 北京市东城区.
                addressBean.regions.filter { "市辖区" != it.name }.forEach {
                    append(it.name)
                }
            }
            editAddress.setText(addressBean.address)
            defaultAddressCheckBox.isChecked = addressBean.is_default
        }

        getBaseHeadView().setTitle(if (mode == 1) "编辑地址" else "新建地址")
        // Hidden when editing, so editAddress sends the is_default value loaded in initViews
        // unchanged.
        defaultAddressCheckBox.visibility = if (mode == 1) View.GONE else View.VISIBLE
        getBaseHeadView().setRightText("保存") {
            if (check()) {
                //开始做请求网络操作
                if (code == EDIT_CODE) {
                    editAddress()   //编辑
                } else {
                    addAddress()  //新建
                }
            }

        }
        getBaseHeadView().showBackButton {
            finish()
        }
    }

    private fun initListener() {
        region.setOnClickListener {
            // 110 is the request code that onActivityResult matches.
            RegionActivity.launch(this, 3, 110)
        }

        // A second tap target that opens the same region picker.
        view5.setOnClickListener {
            RegionActivity.launch(this, 3, 110)
        }
    }

    /**
     * 新增收货地址
     */
    private fun addAddress() {
        showLoading()
        val name = getEditString(editName)
        val region_code = regionCode
        val address = getEditString(editAddress)
        val mobile = getEditString(editPhone)
        val isDefault = defaultAddressCheckBox.isChecked

        // The default flag is sent as 1 or 0.
        userRepository.addAddress(name, region_code, address, mobile, if(isDefault) 1 else 0, object : ResponseCallback<AddressBean?> {
            override fun onSuccess(bean: AddressBean?) {
                toast("成功添加")
                setResult(RESULT_OK)
                finish()
            }

            override fun onComplete() {
                // The progress is hidden here rather than in onSuccess or onError.
                dismissProgress()
            }

            override fun onError(bean: ApiErrorBean?) {
                // A null error bean shows no message.
                bean?.let { toast(it.info) }
            }

        })
    }

    /**
     * 编辑收货地址
     */
    private fun editAddress() {
        showLoading()
        val id = addressBean.id
        val name = getEditString(editName)
        val region_code = regionCode
        val address = getEditString(editAddress)
        val mobile = getEditString(editPhone)
        val isDefault = defaultAddressCheckBox.isChecked

        userRepository.editAddress(id, name, region_code, address, mobile, if(isDefault) 1 else 0, object : ResponseCallback<AddressBean?> {
            override fun onSuccess(bean: AddressBean?) {
                // Uses the same success text as addAddress.
                toast("成功添加")
                setResult(RESULT_OK)
                finish()
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(bean: ApiErrorBean?) {
                bean?.let { toast(it.info) }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks, other request codes and results without data.
        if (resultCode == Activity.RESULT_OK && requestCode == 110 && data != null) {
            //地址选择回调 并落地
            val regionData = GsonUtil.fromJson(data.getStringExtra("bean"), RegionPath::class.java) as RegionPath
            region.text = regionData.joinRegionNames()
            // The last value of the chosen path becomes the code sent on save.
            regionCode = regionData.getLastValue()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the repository release its work when the screen goes away.
        userRepository.onDestroy()
    }

    companion object Launcher {
        const val EDIT_CODE = 10086
        const val ADD_CODE = 10088

        /**
         * context must be an Activity, because the cast below fails otherwise.
         */
        fun start(context: Context, requestCode: Int) {
            val intent = Intent(context, EditAddressActivity::class.java)
            intent.putExtra("code", ADD_CODE)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        fun startEdit(context: Context, requestCode: Int, bean: AddressBean?) {
            val intent = Intent(context, EditAddressActivity::class.java)
            // Serialized here and parsed back in initViews when mode is 1.
            intent.putExtra("bean", GsonUtil.toJson(bean))
            intent.putExtra("code", EDIT_CODE)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
