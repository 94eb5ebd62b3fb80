/*
 * Runs the recycle-bin screen: it loads the current user's recycled items through
 * RecycleListViewModel and reacts to the view model's boolean LiveData flags. On those flags it
 * builds the list adapter, toggles the empty state, and switches the header and bottom bar between
 * normal and selection mode. Selection state is shared: the beans carry isSelected and isShow, and
 * viewModel.selectedItems holds the chosen beans, so code that changes either one then refreshes
 * the adapter. Delete, restore and clear each finish by raising a flag that reloads the list,
 * which fires dataLoaded again and builds a fresh adapter over viewModel.items.
 */
package com.solveto.mobilewebdiskmaster.module.recycle

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.ActivityRecycleListBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.DialogBuilder
import toast.ToastUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecycleListActivity : MYBaseActivity<ActivityRecycleListBinding, RecycleListViewModel>() {
    /**
     * Renames the JVM getter so that this private property's generated getViewModel does not clash
     * with the overridden getViewModel() below.
     */
    @get:JvmName("recycleViewModel")
    private val viewModel: RecycleListViewModel by viewModel()
    /**
     * Stays null until dataLoaded first reports true, so code that uses adapter!! expects a list
     * to have loaded; before that it throws.
     */
    private var adapter: RecycleFileAdapter? = null
    /**
     * If there is no user value, id.toString() on null yields the text "null", which is then sent
     * with every request.
     */
    private var userId: String = ""
    /**
     * Tracks the select-all toggle and is reset to false whenever selection mode ends.
     */
    private var allChecked = false
    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        userId= AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        // Every true result builds a new adapter over the same viewModel.items list and
        // re-attaches it, so later in-place changes to the beans appear after a refresh.
        viewModel.dataLoaded.observe(this, Observer {
            if(it){
                adapter = RecycleFileAdapter(this,viewModel.items)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                binding.recyclerView.adapter = adapter

                adapter!!.onItemClick = {
                }
                adapter!!.onMoreClick = {
                }
                adapter!!.onCheckClick = {
                }
                // Shows either the list or the empty placeholder, never both.
                if(viewModel.items.size>0){
                    binding.llNoneData.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }else{
                    binding.recyclerView.visibility = View.GONE
                    binding.llNoneData.visibility = View.VISIBLE
                }
            }
        })
        // Only entering selection mode is handled here; leaving it goes through exitSelectMode.
        viewModel.selectMode.observe(this, Observer {
            if(it){
                binding.imgCancel.visibility = View.VISIBLE
                binding.imgBack.visibility = View.GONE
                binding.tvTitle.text = "已选择"
                binding.llBottom.visibility = View.VISIBLE
            }
        })
        viewModel.selectionChanged.observe(this, Observer {
            if(it){
                // The title counts selectedItems, so three chosen beans put 3 into the title.
                binding.tvTitle.text = "已选择"+viewModel.selectedItems.size.toString()+"项"
            }
        })
        // Restores the normal header, resets the select-all button and flag, then redraws the rows
        // so that isShow and isSelected cleared by onCancel take effect.
        viewModel.exitSelectMode.observe(this, Observer {
            if(it){
                binding.imgCancel.visibility = View.GONE
                binding.imgBack.visibility = View.VISIBLE
                binding.tvTitle.text = "回收站"
                binding.llBottom.visibility = View.GONE
                binding.tvCheck.text = "全选"
                binding.imgCheck.setBackgroundResource(R.mipmap.check_normal)
                allChecked = false
                adapter!!.notifyDataSetChanged()
            }
        })
        // Delete, restore and clear all finish the same way, by reloading the list for the same
        // user.
        viewModel.deleteFinished.observe(this, Observer {
            if(it){
                viewModel.loadList(userId)
            }
        })
        viewModel.restoreFinished.observe(this, Observer {
            if(it){
                viewModel.loadList(userId)
            }
        })
        viewModel.clearFinished.observe(this, Observer {
            if(it){
                viewModel.loadList(userId)
            }
        })
        // Starts the first load after all observers are registered; its result reaches the
        // dataLoaded observer above.
        viewModel.loadList(userId)

    }

    override fun getViewModel(): RecycleListViewModel {
        return viewModel
    }

    override fun isShowTitleBar(): Boolean {
        return false
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Closes the screen directly instead of using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Clears the selection in both the shared list and every bean; because exitSelectMode is
     * posted, the UI reset runs later on the main thread.
     */
    fun onCancel(view: View) {
        viewModel.selectedItems.clear()
        for(item in viewModel.items){
            item.isSelected=false
            item.isShow =false
        }
        viewModel.exitSelectMode.postValue(true)
    }

    /**
     * Splits the selection by contentType: one bean with "-1" and two other beans give folderIds
     * with one id and list with two; every selected bean must have a non-null id.
     */
    fun onDelete(view: View){
        if(viewModel.selectedItems.size<=0){
            ToastUtil.show(this,"请选择文件")
            return
        }
        val list = mutableListOf<String>()
        val folderIds = mutableListOf<String>()
        for(item in viewModel.selectedItems){
            if(item.contentType == "-1"){
                folderIds.add(item.id!!)
            }else {
                list.add(item.id!!)
            }
        }
        viewModel.delete(userId,list,folderIds)
    }

    /**
     * Uses the same split as onDelete, sending the ids to restore instead.
     */
    fun onRestore(view: View){
        if(viewModel.selectedItems.size<=0){
            ToastUtil.show(this,"请选择文件")
            return
        }
        val list = mutableListOf<String>()
        val folderIds = mutableListOf<String>()
        for(item in viewModel.selectedItems){
            if(item.contentType == "-1"){
                folderIds.add(item.id!!)
            }else {
                list.add(item.id!!)
            }
        }
        viewModel.restore(userId,list,folderIds)
    }

    /**
     * Needs a non-empty list first; dialog is declared before it is built so the button lambda can
     * dismiss it, and only the positive button clears.
     */
    fun onClear(view: View){
        if(viewModel.items.isEmpty()){
            ToastUtil.show(this,"暂无数据")
            return
        }
        var dialog:BaseDialog?=null
        dialog= DialogBuilder.build {
            message = "确定全部清空吗？"
            positiveBtnText = "提交"
            negativeBtnText = "取消"
            buttonClick = {
                if(it==BaseDialog.BTN_POSITIVE){
                    viewModel.clear(userId)
                }
                dialog?.dismiss()
            }
        }
        dialog?.show(this)

    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Flips the toggle, updates the button, sets isSelected on every bean, then rebuilds
     * selectedItems from scratch, so with 5 items it ends holding all 5 or none.
     */
    fun onCheckAllOrUncheck(view: View) {
        allChecked = !allChecked
        if(allChecked) {
            binding.tvCheck.text = "取消"
            binding.imgCheck.setBackgroundResource(R.mipmap.icon_check_selected)
        }else{
            binding.tvCheck.text = "全选"
            binding.imgCheck.setBackgroundResource(R.mipmap.check_normal)
        }
        val checked = allChecked
        viewModel.items.forEach { file ->
            file.isSelected = checked
        }
        // Clearing first keeps beans that were picked one by one from being added twice.
        viewModel.selectedItems.clear()
        if (checked) {
            viewModel.items.forEach { file ->
                if (file.isSelected) viewModel.selectedItems.add(file)
            }
        }
        // Posting selectionChanged refreshes the title count through its observer.
        viewModel.selectionChanged.postValue(true)
        adapter!!.notifyDataSetChanged()
    }
}
