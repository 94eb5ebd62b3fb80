/*
 * Shows HomeFileListBean rows for the move/copy screen. Each row gets the name, the size in MB
 * when present, the creation time and an icon chosen by folder flag or file extension. The select
 * icon is always hidden. A tap on a row passes its item to onItemClickListener.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

class OperateFileGridAdapter(
    val context: Context,
    private val data: ArrayList<HomeFileListBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout)
        val icon: ImageView = itemView.findViewById(R.id.img_file_ico)
        val nameText: TextView = itemView.findViewById(R.id.operate_name)
        val sizeText: TextView = itemView.findViewById(2131363309)
        val timeText: TextView = itemView.findViewById(2131364913)
        val selectIcon: ImageView = itemView.findViewById(R.id.img_file_selector)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return SelectViewHolder(LayoutInflater.from(context).inflate(2131558533, parent, false))
    }

    // 点击事件回调
    var onItemClickListener: ((HomeFileListBean) -> Unit)? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SelectViewHolder.
        val vh = holder as SelectViewHolder
        val item = data[position]
        vh.nameText.text = item.getName()
        // A null or empty size hides the view. A size of "2.5" shows "2.5MB".
        if (!TextUtils.isEmpty(item.getSizeMb())) {
            vh.sizeText.text = item.getSizeMb() + "MB"
            vh.sizeText.visibility = View.VISIBLE
        } else {
            vh.sizeText.visibility = View.GONE
        }
        vh.timeText.text = item.getCreateTime()

        // 隐藏选择图标
        vh.selectIcon.visibility = View.GONE

        // 文件夹和文件图标
        if ("1" == item.isFolder()) {
            vh.icon.setImageResource(2131231174)
        } else if (item.nameEndsWith(".txt") || item.nameEndsWith(".pdf") ||
            item.nameEndsWith(".doc") || item.nameEndsWith(".docx") || item.nameEndsWith(".xls") || item.nameEndsWith(".ppt") ||
            item.nameEndsWith(".xlsx")
        ) {
            vh.icon.setImageResource(2131231178)
        } else if (item.nameEndsWith(".jpg") || item.nameEndsWith(".png") ||
            item.nameEndsWith(".jpg") || item.nameEndsWith(".jpeg") || item.nameEndsWith(".img")
        ) {
            vh.icon.setImageResource(2131231175)
        } else if (item.nameEndsWith(".mp4") || item.nameEndsWith(".avi") ||
            item.nameEndsWith(".rmvb") || item.nameEndsWith(".mov")
        ) {
            vh.icon.setImageResource(2131231177)
        } else if (item.nameEndsWith(".mp3") || item.nameEndsWith(".wma") ||
            item.nameEndsWith(".aac")
        ) {
            vh.icon.setImageResource(2131231176)
        } else {
            vh.icon.setImageResource(2131231173)
        }

        // 添加点击事件
        vh.itemLayout.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }


    /**
     * The count follows the list's current size, so callers must notify after changing it.
     */
    override fun getItemCount(): Int = data.size
}
