/*
 * Hosts the two tabs, Home and Files, in one container and shows the agreement dialog until it is
 * accepted. On a fresh start, initView adds both tab fragments and a CheckLoginAndVipFragment in
 * one transaction, with Files hidden. After that, showTab only shows or hides them, so each tab
 * keeps its state. Acceptance is stored as a boolean in the "app" preferences and checked on every
 * initView.
 */
package com.solveto.mobilewebdiskmaster.module.main

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.ActivityMainBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.util.CheckLoginAndVip
import com.welsalia.common.module.policy.PolicyDialogClickListener
import com.welsalia.common.module.policy.PolicyLinkSpan
import com.welsalia.common.module.policy.PolicyUrlSpan
import constant.Url
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The start: the first-launch agreement once, then the Home and Files tabs.
 */
class MainActivity : MYBaseActivity<ActivityMainBinding, MYBaseViewModel>() {
    private val mainViewModel: MYBaseViewModel by viewModel()
    /**
     * Index 0 is Home and index 1 is Files; the tab click handlers pass these indices to showTab.
     */
    private val tabs: List<Fragment> by lazy { listOf(HomePageFragment(), MiddlePageFragment()) }

    override fun getViewModel() = mainViewModel

    override fun initView(savedInstanceState: Bundle?) {
        // Only on a fresh start, because after recreation the fragment manager restores the added
        // fragments itself and adding them again would duplicate them.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, so the fragments exist before initView goes
            // on.
            supportFragmentManager.beginTransaction()
                .add(CheckLoginAndVip.CheckLoginAndVipFragment(), "check_login_vip")
                .add(R.id.container, tabs[0], "home")
                .add(R.id.container, tabs[1], "files")
                .hide(tabs[1])
                .commitNow()
        }
        binding.tabHome.setOnClickListener { showTab(0) }
        binding.tabFiles.setOnClickListener { showTab(1) }
        binding.tabHome.isSelected = true
        if (!getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)) {
            showAgreement()
        }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Shows only the fragment at index and hides every other, so showTab(1) shows Files and
        // hides Home.
        tabs.forEachIndexed { i, tab -> if (i == index) transaction.show(tab) else transaction.hide(tab) }
        transaction.commitNow()
        // The tab buttons' selected states are set to match the tab just shown.
        binding.tabHome.isSelected = index == 0
        binding.tabFiles.isSelected = index == 1
    }

    private fun showAgreement() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_policy, null)
        // The text is built piece by piece so each link's span covers only its label.
        val text = SpannableStringBuilder("欢迎使用网盘！请阅读")
        appendLink(text, "《用户协议》", PolicyLinkSpan(this, null, "用户协议", Url.userUrl))
        text.append("和")
        appendLink(text, "《隐私政策》", PolicyUrlSpan(this, 1, "隐私政策"))
        text.append("，同意后开始使用。")
        view.findViewById<TextView>(R.id.tv_content).apply {
            this.text = text
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Not cancelable, so back and outside taps cannot close it; only the two buttons act.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).show()
        view.findViewById<TextView>(R.id.tv_disagree).setOnClickListener(PolicyDialogClickListener(0, this, dialog, null))
        view.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // The flag is written before dismiss, and apply() saves it in the background, so later
            // launches skip the dialog.
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
            dialog.dismiss()
        }
    }

    private fun appendLink(text: SpannableStringBuilder, label: String, span: Any) {
        text.append(label)
        // The span covers just the label appended, from length minus label length to length. For
        // example, after the 10-character greeting, the 6-character first label spans 10 to 16.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        text.setSpan(span, text.length - label.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        const val PREFS = "app"
        const val KEY_AGREED = "policy_agreed"
    }
}
