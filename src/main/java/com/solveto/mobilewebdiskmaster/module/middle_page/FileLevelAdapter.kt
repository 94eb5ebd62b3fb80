package com.solveto.mobilewebdiskmaster.module.middle_page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean

/** The breadcrumb: one entry per folder level; a tap goes through [FileLevelItemClick]. */
class FileLevelAdapter(val context: Context, val dataList: List<FileLevelBean>) :
    RecyclerView.Adapter<FileLevelAdapter.LevelViewHolder>() {

    /** Called with the position of an earlier level the user went back to. */
    var onLevelClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LevelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_level, parent, false))

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val name = dataList[position].name
        holder.tvLevel.text = if (position == 0) name else "> $name"
        holder.tvLevel.setOnClickListener(FileLevelItemClick(position, this))
    }

    override fun getItemCount() = dataList.size

    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLevel: TextView = itemView.findViewById(R.id.tv_level)
    }
}
