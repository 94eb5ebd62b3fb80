/*
 * Lists the regular files in Download/AhzyDisk under external storage, newest first, each with its
 * name, a size in MB and its modification time, and opens a tapped one in another app. initView
 * reads the folder once into files and hands that list to LocalDownloadFileAdapter. The tap is
 * wired back to open, which rebuilds the path from the folder and the row's name. The list is
 * built only when the screen starts, so files saved while it is open do not appear until it is
 * opened again.
 */
package com.solveto.mobilewebdiskmaster.module.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.solveto.mobilewebdiskmaster.data.bean.LocalDownloadFileBean
import com.solveto.mobilewebdiskmaster.databinding.ActivityLocalDownloadFileBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import com.solveto.mobilewebdiskmaster.util.FormatUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The files downloaded to Download/AhzyDisk, newest first, with name, size and time; a tap opens
 * one with the system's viewer.
 */
class LocalDownloadFileActivity : MYBaseActivity<ActivityLocalDownloadFileBinding, MYBaseViewModel>() {
    private val downloadViewModel: MYBaseViewModel by viewModel()
    private val files = ArrayList<LocalDownloadFileBean>()

    /** Where every screen's download is saved. */
    private val dirPath get() = Environment.getExternalStorageDirectory().toString() + "/Download/AhzyDisk"

    override fun getViewModel() = downloadViewModel

    override fun initView(savedInstanceState: Bundle?) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // listFiles() returns null when the folder is missing or unreadable. The safe calls then
        // skip everything, files stays empty and the empty hint shows. Only plain files are kept,
        // so subfolders are left out.
        File(dirPath).listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }?.forEach {
            // Bytes to KB to MB, two decimals each.
            val sizeMb = FormatUtils.formatKb(FormatUtils.formatKb(it.length().toString()))
            files.add(LocalDownloadFileBean(it.name, sizeMb, format.format(Date(it.lastModified()))))
        }
        val adapter = LocalDownloadFileAdapter(this, files)
        // The path is rebuilt from dirPath and the row's name rather than kept from the listing,
        // so the name must not be null or the !! throws.
        adapter.onItemClickListener = { open(File(dirPath, it.name!!)) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.tvEmpty.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Hands [file] to the app the system picks for its type, through the app's FileProvider. */
    private fun open(file: File) {
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under a path it exposes; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no installed app handles the intent, the toast tells the user that no app can open
        // the file.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(this, "没有可以打开该文件的应用")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LocalDownloadFileActivity::class.java))
        }
    }
}
