/*
 * Shows local download files in a RecyclerView, one row per LocalDownloadFileBean, with the name,
 * an optional size, the time and an icon chosen by file suffix. Each row uses the same holder
 * type, which looks up its views once when the row is inflated, so binding only fills them. A tap
 * on a row's container is passed to onItemClickListener with that row's bean.
 */
package com.solveto.mobilewebdiskmaster.module.download

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.LocalDownloadFileBean

class LocalDownloadFileAdapter(
    val context: Context,
    data: ArrayList<LocalDownloadFileBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<LocalDownloadFileBean> = data
    /**
     * Null until a caller sets it, and taps on rows do nothing meanwhile.
     */
    var onItemClickListener: ((LocalDownloadFileBean) -> Unit)? = null
    /**
     * Child views are found once per inflated row, so binding doesn't repeat findViewById on every
     * scroll.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(R.id.container1)
        val icon: ImageView = itemView.findViewById(R.id.img_logo)
        val nameText: TextView = itemView.findViewById(R.id.tv_title)
        val sizeText: TextView = itemView.findViewById(R.id.tv_size)
        val timeText: TextView = itemView.findViewById(R.id.tv_time)
        val optionsLayout: LinearLayout = itemView.findViewById(R.id.ll_options)
    }

    /**
     * viewType is ignored and every row gets this holder, which is what lets onBindViewHolder cast
     * without checking.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(2131558534, parent, false)
        return SelectViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectHolder = holder as SelectViewHolder
        val item = items[position]
        selectHolder.nameText.text = item.name
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        // For example, sizeMb "12.5" shows "12.5MB", while null or "" hides the view.
        if (!TextUtils.isEmpty(item.sizeMb)) {
            selectHolder.sizeText.text = "${item.sizeMb}MB"
            selectHolder.sizeText.visibility = View.VISIBLE
        } else {
            selectHolder.sizeText.visibility = View.GONE
        }
        selectHolder.optionsLayout.visibility = View.GONE

        // Suffixes below are matched with case-sensitive String.endsWith, and a null name throws
        // at the !!. For example, "clip.MOV" matches no branch and gets the fallback icon.
        selectHolder.timeText.text = item.createTime
        // Icon by file suffix
        if (item.name!!.endsWith(".txt") || item.name!!.endsWith(".pdf") || item.name!!.endsWith(".doc") || item.name!!.endsWith(
                ".docx"
            ) || item.name!!.endsWith(
                ".xls"
            ) || item.name!!.endsWith(".ppt") || item.name!!.endsWith(".xlsx")
        ) {
            selectHolder.icon.setImageResource(2131231178)
        } else if (item.name!!.endsWith(".jpg") || item.name!!.endsWith(".png") || item.name!!.endsWith(
                ".jpeg"
            ) || item.name!!.endsWith(
                ".img"
            )
        ) {
            selectHolder.icon.setImageResource(2131231175)
        } else if (item.name!!.endsWith(".mp4") || item.name!!.endsWith(".avi") || item.name!!.endsWith(
                ".rmvb"
            ) || item.name!!.endsWith(
                ".mov"
            )
        ) {
            selectHolder.icon.setImageResource(2131231177)
        } else if (item.name!!.endsWith(".mp3") || item.name!!.endsWith(".wma") || item.name!!.endsWith(
                ".aac"
            )
        ) {
            selectHolder.icon.setImageResource(2131231176)
        } else {
            selectHolder.icon.setImageResource(2131231173)
        }

        // The listener is replaced on each bind, so it captures the bean shown now and not one the
        // recycled holder showed before.
        selectHolder.container.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
