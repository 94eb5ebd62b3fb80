/*
 * Binds recycle-bin entries to rows of item_recycle_file, showing the name, the size with an MB
 * suffix, the creation time and an icon picked from the folder flag or the file extension. Each
 * row shows either a check mark or a more button, depending on the bean's isShow flag. The adapter
 * keeps the list it was given, so the owner changes the beans in place and then calls
 * notifyDataSetChanged. Taps on the check mark and the more button, and long presses on the row,
 * pass the bound bean to the optional callbacks, which are read at click time.
 */
package com.solveto.mobilewebdiskmaster.module.recycle

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.common.util.click
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

/**
 * The constructor takes the recycle list screen itself but keeps it only as a Context for
 * inflating rows; the list is stored by reference, not copied.
 */
class RecycleFileAdapter(context: RecycleListActivity, data: ArrayList<HomeFileListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    private val data: List<HomeFileListBean> = data

    /**
     * Caches each row's views once per inflated row, so rebinding a recycled row does no further
     * lookups.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.img_file_icon)
        val nameText: TextView = itemView.findViewById(R.id.tv_file_name)
        val sizeText: TextView = itemView.findViewById(R.id.tv_size_count)
        val timeText: TextView = itemView.findViewById(R.id.tv_channel_stats)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.rl_item_layout)
        val checkImage: ImageView = itemView.findViewById(R.id.img_checked_status)
        val moreImage: ImageView = itemView.findViewById(R.id.img_more)
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_file, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SelectViewHolder, so this cast holds for every
        // bound row.
        holder as SelectViewHolder
        val itemData = data[position]
        val nameText = itemData.name
        val sizeText = itemData.sizeMb
        val timeText = itemData.createTime

        holder.nameText.text = nameText
        holder.sizeText.text = sizeText
        holder.timeText.text = timeText

        // TextUtils.isEmpty is true for null or "", so such rows hide the size, while "12.5" shows
        // as "12.5MB".
        if (!TextUtils.isEmpty(itemData.sizeMb)) {
            holder.sizeText.text = (itemData.sizeMb ?: "") + "MB"
            holder.sizeText.visibility = View.VISIBLE
        } else {
            holder.sizeText.visibility = View.GONE
        }
        // The folder flag is a string and only exactly "1" counts; it is checked before any
        // extension, so a folder named "a.mp4" still gets the folder icon.
        val isFolder = itemData.isFolder == "1"
        if (isFolder) {
            holder.icon.setImageResource(R.mipmap.folder)
        } else if (itemData.nameEndsWith(".txt") || itemData.nameEndsWith(".pdf") || itemData.nameEndsWith(".doc") || itemData.nameEndsWith(".docx") || itemData.nameEndsWith(".xls") || itemData.nameEndsWith(".ppt") || itemData.nameEndsWith(".xlsx")) {
            holder.icon.setImageResource(R.mipmap.pdf_icon)
        } else if (itemData.nameEndsWith(".jpg") || itemData.nameEndsWith(".png") || itemData.nameEndsWith(".jpg") || itemData.nameEndsWith(".jpeg") || itemData.nameEndsWith(".img")) {
            holder.icon.setImageResource(R.mipmap.miank_icon_image)
        } else if (itemData.nameEndsWith(".mp4") || itemData.nameEndsWith(".avi") || itemData.nameEndsWith(".rmvb") || itemData.nameEndsWith(".mov")) {
            holder.icon.setImageResource(R.mipmap.miank_icon_video)
            holder.moreImage.visibility = View.VISIBLE
        } else if (itemData.nameEndsWith(".mp3") || itemData.nameEndsWith(".wma") || itemData.nameEndsWith(".aac")) {
            holder.icon.setImageResource(R.mipmap.miank_icon_music)
        } else {
            holder.icon.setImageResource(R.mipmap.pdf_icon)
        }

        // This runs after the icon branch, so it sets the final visibility of the more button on
        // every row: selection mode shows the check mark and hides the more button.
        if(itemData.isShow){
            holder.checkImage.visibility = View.VISIBLE
            holder.moreImage.visibility = View.GONE
        }else{
            holder.checkImage.visibility = View.GONE
            holder.moreImage.visibility = View.VISIBLE
        }
        // Both states set an image, so a recycled row never keeps the previous item's check state.
        holder.checkImage.setImageResource(if(itemData.isSelected)R.mipmap.icon_check_selected else R.mipmap.check_normal)

        // Listeners are re-set on every bind and capture this position's bean, so a recycled row
        // reports the item it shows now.
        holder.checkImage.click {
            onCheckClick?.invoke(itemData)
        }

        holder.moreImage.click {
            onMoreClick?.invoke(itemData)
        }
        // Returning true marks the long press as handled.
        holder.itemLayout.setOnLongClickListener {
            onItemClick?.invoke(itemData)
            true
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each callback is null by default, and a null callback makes the matching gesture do nothing.
     */
    var onItemClick: ((HomeFileListBean) -> Unit)? = null
    var onMoreClick: ((HomeFileListBean) -> Unit)? = null
    var onCheckClick: ((HomeFileListBean) -> Unit)? = null
}
