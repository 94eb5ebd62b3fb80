package com.solveto.mobilewebdiskmaster.module.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.solveto.mobilewebdiskmaster.databinding.ActivitySearchFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteSearchHistoryBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 搜索: a search box and the search history as a flow of words; a search (or a tapped word) opens
 * SearchResultActivity, the bin icon clears the history after DeleteHistoryDialogConfig's dialog.
 */
class SearchFileActivity : MYBaseActivity<ActivitySearchFileBinding, SearchFileViewModel>() {
    @get:JvmName("searchFileViewModel")
    val viewModel: SearchFileViewModel by viewModel()
    var userId = ""

    override fun getViewModel() = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        binding.imgBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener { search(binding.etSearch.text.toString().trim()) }
        binding.imgDelete.setOnClickListener {
            val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>>()
            ref.element = DialogBuilder.bindDialog(DeleteHistoryDialogConfig(ref, this))
            ref.element!!.show(this)
        }
        viewModel.historyList.observe(this) { words ->
            binding.flowLayout.removeAllViews()
            for (word in words) {
                binding.flowLayout.addView(TextView(this).apply {
                    text = word
                    setPadding(24, 12, 24, 12)
                    setOnClickListener { search(word) }
                })
            }
            binding.llHistory.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.successLiveData.observe(this) { viewModel.historyList.value = emptyList() }
    }

    /** The history is read again whenever the page shows, so a search just made is listed. */
    override fun onResume() {
        super.onResume()
        viewModel.loadHistory(userId)
    }

    private fun search(word: String) {
        if (word.isNotEmpty()) SearchResultActivity.start(this, word)
    }

    override fun onBackPressed() {
        finish()
    }
}
