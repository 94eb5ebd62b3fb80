/*
 * Fills grid cells of a RecyclerView from a list of file entries, showing each entry's name, an
 * optional size in MB, its creation time, a type icon and a "more" button. onCreateViewHolder
 * inflates the grid cell into a SelectViewHolder, onBindViewHolder fills that holder from the
 * entry at the same position, and getItemCount reports the list size. Taps go to two optional
 * callbacks that the owner assigns. The callbacks are read at tap time, so assigning them after
 * binding still works.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.common.util.click
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

/**
 * The list is kept by reference and read on every count and bind, so what is shown follows that
 * list as it is at each call.
 */
class DiskFileGridAdapter(
    val context: Context,
    private val data: List<HomeFileListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Gets the entry when the whole cell is tapped. While it is null, taps do nothing.
     */
    var itemClickListener: ((HomeFileListBean) -> Unit)? = null
    /**
     * Gets the tapped more view along with the entry.
     */
    var moreClickListener: ((HomeFileListBean, View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_disk_grid_file, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelectViewHolder. Any other
        // holder type would throw ClassCastException.
        val selectHolder = holder as SelectViewHolder
        val item = data[position]
        selectHolder.nameText.text = item.name
        // TextUtils.isEmpty is true for both null and "", so either one hides the size. Both
        // branches set visibility because a recycled holder keeps what its previous item left.
        // Example: a sizeMb of "12.5" shows "12.5MB".
        if(!TextUtils.isEmpty(item?.sizeMb)) {
            selectHolder.sizeText.text = "${item?.sizeMb}MB"
            selectHolder.sizeText.visibility = View.VISIBLE
        } else {
            selectHolder.sizeText.visibility = View.GONE
        }
        selectHolder.timeText.text = item.createTime

        //更多
        selectHolder.moreImage.visibility = View.VISIBLE
        // Listeners are set again on each bind, so a recycled cell reports the entry it shows now.
        selectHolder.moreImage.click {
            moreClickListener?.invoke(item, it)
        }

        // Branches are tried in order and the first match wins. isFolder must equal the string
        // "1"; any other value, null included, goes on to the suffix checks.
        selectHolder.iconImage.setImageResource(
            when {
                item.isFolder == "1" -> R.drawable.ic_folder_file
                item.nameEndsWith(".txt") || item.nameEndsWith(".pdf") || item.nameEndsWith(".doc") ||
                        item.nameEndsWith(".docx") || item.nameEndsWith(".xls") || item.nameEndsWith(".ppt") ||
                        item.nameEndsWith(".xlsx")
                -> R.drawable.ic_wd_file
                item.nameEndsWith(".jpg") || item.nameEndsWith(".png") || item.nameEndsWith(".jpg") ||
                        item.nameEndsWith(".jpeg") || item.nameEndsWith(".img")
                -> R.drawable.ic_image_file
                item.nameEndsWith(".mp4") || item.nameEndsWith(".avi") || item.nameEndsWith(".rmvb") ||
                        item.nameEndsWith(".mov") -> R.drawable.ic_video_file
                item.nameEndsWith(".mp3") || item.nameEndsWith(".wma") || item.nameEndsWith(".aac") ->
                    R.drawable.ic_audio_file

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
         * Views are looked up once per holder rather than on each bind.
         */
        val itemLayout: LinearLayout = itemView.findViewById(R.id.gridItemLayout)
        /**
         * Returns the same view as itemLayout.
         */
        val llItem get() = itemLayout
        val iconImage: ImageView = itemView.findViewById(R.id.iconImage)
        val nameText: TextView = itemView.findViewById(R.id.titleText)
        val sizeText: TextView = itemView.findViewById(R.id.sizeText)
        val timeText: TextView = itemView.findViewById(R.id.timeText)
        val moreImage: ImageView = itemView.findViewById(R.id.moreImage)
    }

}
