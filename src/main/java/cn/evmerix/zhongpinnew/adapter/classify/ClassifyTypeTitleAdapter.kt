/*
 * setTitleList swaps in the caller's list without copying it, so the selection flags set on a tap
 * are written into the caller's own beans. Each bean's isSelected drives its title's selected
 * state, and that state is what marks the title through the layout's selected styling.
 */
package cn.evmerix.zhongpinnew.adapter.classify

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.evmerix.data.data.bean.goods.ItemTypeBean
import cn.evmerix.zhongpinnew.R

/**
 * The level-1 categories as a row of titles; the chosen one is marked and reported.
 */
class ClassifyTypeTitleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mData: ArrayList<ItemTypeBean> = ArrayList()
    private var listener: OnTitleClickListener? = null

    fun setTitleList(list: ArrayList<ItemTypeBean>) {
        mData = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnTitleClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_title, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        val title = holder.itemView as TextView
        title.text = bean.name
        title.isSelected = bean.isSelected
        title.setOnClickListener {
            // Exactly one bean, the tapped one compared by identity, ends up selected. The full
            // refresh redraws both the old mark and the new one before the listener is told. pos
            // is the position captured at bind time.
            mData.forEach { it.isSelected = it === bean }
            notifyDataSetChanged()
            listener?.onTitleClick(bean, position)
        }
    }

    interface OnTitleClickListener {
        fun onTitleClick(bean: ItemTypeBean, pos: Int)
    }
}
