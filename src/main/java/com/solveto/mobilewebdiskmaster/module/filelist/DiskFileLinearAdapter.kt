/*
 * Works like the grid adapter but fills list rows from the item_disk_linear_file layout. Its
 * folder, video and audio icons are tree variants. Each bind sets the row's name, a size shown
 * only when present, the time, the icon, and both tap callbacks. Because every visible field is
 * reset per bind, recycled rows never show data left over from an earlier entry.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.annotation.SuppressLint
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
 * Reads the given list directly, with no copy, for item count and binding.
 */
class DiskFileLinearAdapter(
    val context: Context,
    private val data: List<HomeFileListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: ((HomeFileListBean) -> Unit)? = null
    var moreClickListener: ((HomeFileListBean, View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_disk_linear_file, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder returns nothing but SelectViewHolder.
        val selectHolder = holder as SelectViewHolder
        val item = data[position]
        selectHolder.nameText.text = item.name
        // A null or empty sizeMb hides the size view. Otherwise the value gets "MB" appended, so
        // "3" becomes "3MB". Both branches set visibility so a reused row is correct either way.
        if(!TextUtils.isEmpty(item?.sizeMb)) {
            selectHolder.sizeText.text = "${item?.sizeMb}MB"
            selectHolder.sizeText.visibility = View.VISIBLE
        } else {
            selectHolder.sizeText.visibility = View.GONE
        }
        selectHolder.timeText.text = item.createTime

        //更多
        selectHolder.moreImage.visibility = View.VISIBLE
        // Passes the tapped view and the entry captured at this bind. The callback is looked up
        // only at tap time.
        selectHolder.moreImage.click {
            moreClickListener?.invoke(item, it)
        }

        // A folder flag of "1" wins before any name check. So a folder named "a.mp4" still gets
        // the folder icon, and names that match no suffix fall to the unknown icon.
        selectHolder.iconImage.setImageResource(
            when {
                item.isFolder == "1" -> R.drawable.ic_folder_tree_file
                item.nameEndsWith(".txt") || item.nameEndsWith(".pdf") || item.nameEndsWith(".doc") ||
                        item.nameEndsWith(".docx") || item.nameEndsWith(".xls") || item.nameEndsWith(".ppt") ||
                        item.nameEndsWith(".xlsx")
                -> R.drawable.ic_wd_file
                item.nameEndsWith(".jpg") || item.nameEndsWith(".png") || item.nameEndsWith(".jpg") ||
                        item.nameEndsWith(".jpeg") || item.nameEndsWith(".img")
                -> R.drawable.ic_image_file
                item.nameEndsWith(".mp4") || item.nameEndsWith(".avi") || item.nameEndsWith(".rmvb") ||
                        item.nameEndsWith(".mov") -> R.drawable.ic_video_tree_file
                item.nameEndsWith(".mp3") || item.nameEndsWith(".wma") || item.nameEndsWith(".aac") ->
                    R.drawable.ic_audio_tree_file

                else -> R.drawable.ic_unknown_file
            }
        )
        selectHolder.itemLayout.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = data.size

    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row's root layout, which takes the whole-row tap.
         */
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.itemLayout)
        /**
         * Another name for itemLayout. It returns the same view.
         */
        val rlItem get() = itemLayout
        val iconImage: ImageView = itemView.findViewById(R.id.iconImage)
        val nameText: TextView = itemView.findViewById(R.id.nameText)
        val sizeText: TextView = itemView.findViewById(R.id.sizeText)
        val timeText: TextView = itemView.findViewById(R.id.timeText)
        val moreImage: ImageView = itemView.findViewById(R.id.moreImage)
    }

}
