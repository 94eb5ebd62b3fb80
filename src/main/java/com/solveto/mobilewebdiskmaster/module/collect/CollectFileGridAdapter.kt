/*
 * Shows collected files as grid cells in a RecyclerView: each cell is inflated from the grid
 * layout and filled from one HomeFileListBean with its name, size in MB, creation time and an
 * icon. The icon is chosen from the folder flag first, then from the file-name ending. The cell's
 * more button passes that bean to onMoreClickListener. SelectViewHolder finds its child views
 * once, so each bind only assigns values.
 */
package com.solveto.mobilewebdiskmaster.module.collect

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

class CollectFileGridAdapter(val context: Context, itemLists: List<HomeFileListBean>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * onBindViewHolder reads this by position and getItemCount uses its size, so the list must not
     * change without telling the adapter.
     */
    private val items: List<HomeFileListBean> = itemLists

    /**
     * The lambda is read at tap time, not at bind time, so the listener can be set or replaced
     * after binding; while it is null, taps do nothing.
     */
    var onMoreClickListener: ((sysFile: HomeFileListBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the view its layout params but leaves
        // adding it to RecyclerView.
        val view: View =  LayoutInflater.from(context).inflate(R.layout.item_collect_grid_file, parent,false)
        return SelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates SelectViewHolder.
        val selectViewHolder = holder as SelectViewHolder

        val item = items[position]
        selectViewHolder.let {
            it.nameText.text = item.name
            // Every branch assigns the text, so a recycled cell never keeps the previous file's
            // size; sizeMb "2.5" shows "2.5MB", and an empty or null value clears the field.
            if (!TextUtils.isEmpty(item.sizeMb)) {
                val sizeFormat = "${item.sizeMb}MB"
                it.sizeText.text = sizeFormat
            } else {
                it.sizeText.text = ""
            }

            it.timeText.text = item.createTime
            it.imageCheck.visibility = View.VISIBLE
            it.imgMore.visibility = View.VISIBLE
            // The flag is compared as the string "1", and anything else, null included, counts as
            // a file; the ending checks run in order and the first match wins, so "report.pdf"
            // gets the document icon and "song.flac" falls through to the other icon.
            val resId = if (item.isFolder == "1") {
                R.drawable.svg_folder
            } else {
                if (item.nameEndsWith(".txt")||item.nameEndsWith(".pdf")||item.nameEndsWith(".doc")
                    ||item.nameEndsWith(".docx")||item.nameEndsWith(".xls")||item.nameEndsWith(".ppt")
                    ||item.nameEndsWith(".xlsx")){
                    R.drawable.svg_file_doc
                }
                else if(item.nameEndsWith(".jpg")||item.nameEndsWith(".png")||item.nameEndsWith(".jpg")||item.nameEndsWith(".jpeg")||item.nameEndsWith(".img")){
                    R.drawable.svg_file_image
                }
                else if(item.nameEndsWith(".mp4")||item.nameEndsWith(".avi")||item.nameEndsWith(".rmvb")||item.nameEndsWith(".mov")){
                    R.drawable.svg_file_video
                }
                else if(item.nameEndsWith(".mp3")||item.nameEndsWith(".wma")||item.nameEndsWith(".aac")){
                    R.drawable.svg_file_music
                }
                else{
                    R.drawable.svg_file_other
                }
            }
            it.imageIcon.setImageResource(resId)

            // The handler is set again on every bind and captures this position's item, so a
            // recycled view reports the file it shows now.
            it.imgMore.click {
                onMoreClickListener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * Each view is looked up once per inflated cell, so these ids must exist in
     * item_collect_grid_file.
     */
    class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout = itemView.findViewById(R.id.item_root)
        val imageIcon: ImageView = itemView.findViewById(R.id.image_icon)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val sizeText: TextView = itemView.findViewById(R.id.size_text)
        val timeText: TextView = itemView.findViewById(R.id.time_text)
        val imageCheck: ImageView = itemView.findViewById(R.id.image_check)
        val imgMore: ImageView = itemView.findViewById(R.id.image_more)
    }

}
