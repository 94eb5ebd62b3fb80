package click

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.module.home_page.FileMorePermissionCallback
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.home_page.PermissionConfirmListener
import com.solveto.mobilewebdiskmaster.module.home_page.PermissionSettingHintListener
import permission.PermissionRequest
import toast.ToastUtil

/**
 * The download row of the home "more" sheet (kind 1, the only one built). A file without a path
 * stops with a toast; with the storage permission FileMorePermissionCallback goes on (VIP gate,
 * OSS token); without it the user is asked first.
 */
class FileDialogClickListener(
    kind: Int,
    private val fileBean: HomeFileListBean,
    private val dialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fragment: HomePageFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (TextUtils.isEmpty(fileBean.filePath)) {
            ToastUtil.show(dialog, "文件不存在")
        } else if (PermissionRequest.hasPermissions(dialog.requireActivity(), *fragment.deletePermissions)) {
            FileMorePermissionCallback(fileBean, fragment, dialog).onPermissionResult(arrayListOf(*fragment.deletePermissions), true)
        } else {
            AlertDialog.Builder(dialog.requireContext())
                .setMessage("为了保障文件下载功能正常使用需申请相机与储存权限,是否立即允许?")
                .setNegativeButton("取消", PermissionSettingHintListener(dialog))
                .setPositiveButton("立即允许", PermissionConfirmListener(fileBean, fragment, dialog))
                .show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
