/*
 * Builds the "more" tab: a large title, links to the privacy and terms web pages, the app version,
 * and an optional Discord banner and social media list. initViews first shows any social shortcut
 * data cached in MMKV, then launches fetchSocialMediaShortcuts in lifecycleScope.
 * bindSocialShortcuts turns a SocialShortcutBean into view visibility, images, colours and adapter
 * content. initData sets up the title, the RecyclerView with its SocialMediaAdapter, and the
 * version label. openPrivacyPolicy and openTermsOfUse build a URL that depends on locale and
 * environment, then pass it to WebActivity as intent extras.
 */
package com.elnolix.app.mine.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.elnolix.app.mine.R
import com.elnolix.app.mine.adapter.SocialMediaAdapter
import com.elnolix.base.bean.SocialShortcutBean
import com.elnolix.base.common.activity.WebActivity
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.common.util.MultiClickUtils
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.cacheKeySuffix
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.FragmentUtils
import com.elnolix.sdk.core.util.JsonUtils
import com.tencent.mars.xlog.Log
import env.EnvConfig
import java.util.Locale
import kotlinx.coroutines.launch
import com.elnolix.app.mine.fragment.initSocialMediaShortcuts as fetchSocialMediaShortcuts
import org.slf4j.helpers.c_2

class MineFragment : BaseFragment() {

    companion object {
        /**
         * The arguments bundle is empty; nothing is read back from it.
         */
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    private val termsOfUse by bindFragmentView<View>(R.id.ll_terms_of_user)
    private val privacyPolicy by bindFragmentView<View>(R.id.ll_privacy_policy)
    private val softwareVersion by bindFragmentView<TextView>(R.id.tv_software_version)
    private val shortcutsContainer by bindFragmentView<View>(R.id.social_media_shortcuts_container)
    private val recyclerView by bindFragmentView<RecyclerView>(R.id.social_media_shortcuts)
    private val shortcutsTitle by bindFragmentView<TextView>(R.id.social_media_title)
    private val aboutTitle by bindFragmentView<TextView>(R.id.about_title)
    val discordContainer by bindFragmentView<View>(R.id.discord_container)
    private val discordBackground by bindFragmentView<ImageView>(R.id.discord_background)
    private val discordIcon by bindFragmentView<ImageView>(R.id.discord_icon)
    val discordTip by bindFragmentView<TextView>(R.id.join_us_tip)
    private val elnolixLogo by bindFragmentView<ImageView>(R.id.elnolix_logo)

    /**
     * Holds the last parsed shortcut data; it stays null if parsing throws on the first load,
     * because the assignment is then skipped.
     */
    internal var socialShortcutBean: SocialShortcutBean? = null
    /**
     * Created in initData, not at construction.
     */
    private var socialMediaAdapter: SocialMediaAdapter? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Only logs; bar styling is applied in onResume, not when the fragment is hidden or shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Log.d("ImmersionBar", "MineFragment onHiddenChanged: $hidden")
    }

    override fun onResume() {
        super.onResume()
        Log.d("ImmersionBar", "MineFragment onResume")
        // Reapplied on every resume so both system bars take color_background_0 with dark icons
        // and the content is padded to fit the system bars.
        ImmersionBar.with(requireActivity())
            .statusBarColor(com.elnolix.base.common.R.color.color_background_0)
            .navigationBarColor(com.elnolix.base.common.R.color.color_background_0)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    override fun onVisible() {
        Log.d("ImmersionBar", "MineFragment onVisible")
    }

    override fun initViews() {
        Log.d("MineFragment", "getSocialShortcuts: start")
        try {
            // The key ends with cacheKeySuffix(), so each suffix value keeps its own cached copy;
            // a null decode result becomes an empty string before parsing.
            val cache = CoreMmkvHolder.defaultMMKV
                .decodeString("social_media_shortcuts_data" + cacheKeySuffix(), "")
            socialShortcutBean = JsonUtils.fromJson(
                SocialShortcutBean::class.java,
                cache ?: ""
            )
            // Cached data is shown at once; a parse or bind exception is only logged, and the
            // refresh below still runs.
            bindSocialShortcuts(socialShortcutBean)
        } catch (e: Exception) {
            Log.e("MineFragment", "decode social media shortcuts fail: ${e.stackTraceToString()}")
        }
        initSocialMediaShortcuts()
    }

    private fun initSocialMediaShortcuts() {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            fetchSocialMediaShortcuts()
        }
    }


    override fun initData() {
        titleView.text = getString(R.string.app_filemanager_more)
        // 28sp replaces whatever text size the base title view had.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        setRightButtonVisible(false)

        socialMediaAdapter = SocialMediaAdapter()
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = socialMediaAdapter

        c_2.e(termsOfUse) {
            MineFragmentTermsClickListener(this@MineFragment)(it)
        }

        c_2.e(privacyPolicy) {
            MineFragmentPrivacyClickListener(this@MineFragment)(it)
        }

        softwareVersion.text = AppUtils.getAppVersionName()
        MultiClickUtils.setMultiClickEvent(requireContext(), softwareVersion)
    }

    internal fun openPrivacyPolicy() {
        val intent = Intent(requireContext(), WebActivity::class.java)
        val locale: Locale = Locale.getDefault()
        // Builds tags such as "zh-CN" or "en-US"; a locale with no country yields "zh-", which
        // falls to the global edition.
        val language = locale.language + "-" + locale.country
        // EnvConfig chooses between the production and test hosts.
        val baseUrl = if (EnvConfig.isDefaultBaseUrl()) {
            "https://account.vendor.example";
        } else {
            "https://account-test.vendor.example";
        }
        val url: String
        // Only an exact "zh-CN" selects the china edition; "zh-TW" or "zh-HK" get the global one.
        if (TextUtils.equals(language, "zh-CN")) {
            url = "$baseUrl/legal/privacyNotice?editionType=china";
        } else {
            url = "$baseUrl/legal/privacyNotice?editionType=global";
        }
        Log.i("MineFragment", "Privacy Url: $url")
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.privacy_policy));
        intent.putExtra("noCache", true);
        startActivity(intent, null);
    }

    /**
     * Follows the same host and locale rules as openPrivacyPolicy and differs only in the path,
     * the log text and the title resource.
     */
    internal fun openTermsOfUse() {
        val intent = Intent(requireContext(), WebActivity::class.java)
        val locale: Locale = Locale.getDefault()
        val language = locale.language + "-" + locale.country
        val baseUrl = if (EnvConfig.isDefaultBaseUrl()) {
            "https://account.vendor.example";
        } else {
            "https://account-test.vendor.example";
        }
        val url: String
        if (TextUtils.equals(language, "zh-CN")) {
            url = "$baseUrl/legal/vendorEULA?editionType=china";
        } else {
            url = "$baseUrl/legal/vendorEULA?editionType=global";
        }
        Log.i("MineFragment", "Use Terms Url: $url")
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.terms_of_use));
        intent.putExtra("noCache", true);
        startActivity(intent, null);
    }

    internal fun bindSocialShortcuts(data: SocialShortcutBean?) {
        // Null data hides the social block and the About title, but leaves the Discord container
        // as it was.
        if (data == null) {
            shortcutsContainer.isVisible = false
            shortcutsTitle.isVisible = false
            aboutTitle.isVisible = false
            return
        }
        val discord = data.discord
        val socialMediaList = data.socialMediaList

        // Discord 加入模块
        discordContainer.isVisible = discord != null
        // The container is GONE when discord is null, so images, colours and the listener are set
        // up only when it exists.
        if (discord != null) {
            Glide.with(discordIcon).load(discord.icon).into(discordIcon)
            // The logo is clipped with the corner radius from elnolix_logo_corner.
            Glide.with(elnolixLogo)
                .load(discord.logo)
                .transform(
                    RoundedCorners(FragmentUtils.getDimension(R.dimen.elnolix_logo_corner, this))
                )
               .into(elnolixLogo)

            // The banner background is a rounded rectangle built in code rather than loaded from a
            // file.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            try {
                // A null bgColour falls back to black through the elvis; a string that
                // Color.parseColor rejects throws IllegalArgumentException, and the catch also
                // uses black.
                val backgroundColor = discord.bgColour?.let { Color.parseColor(it) }
                    ?: FragmentUtils.getColor(R.color.black, this)
                drawable.setColor(backgroundColor)
            } catch (e: Exception) {
                drawable.setColor(FragmentUtils.getColor(R.color.black, this))
                Log.d("MineFragment", "parse bgColour fail, colorString: ${discord.bgColour}")
            }
            val small = FragmentUtils.getDimension(R.dimen.discord_corner_small, this).toFloat()
            val big = FragmentUtils.getDimension(R.dimen.discord_corner_big, this).toFloat()
            // The array holds x/y radius pairs clockwise from top-left; with small=4 and big=16,
            // top-left and bottom-right get 4 while top-right and bottom-left get 16.
            drawable.cornerRadii = floatArrayOf(small, small, big, big, small, small, big, big)
            // Disk caching is off, so this in-code drawable is not written to Glide's disk cache.
            Glide.with(discordBackground).asDrawable().load(drawable)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(discordBackground)

            // An empty or null content string leaves the tip without text or arrow.
            if (TextUtils.isEmpty(discord.content)) {
                // isInvisible sets INVISIBLE, which keeps the tip's space in the layout, unlike
                // the GONE used for the other sections.
                discordTip.isInvisible = true
            } else {
                discordTip.isVisible = true
                discordTip.text = discord.content
                try {
                    // Uses the same fallback rule as the background, with white as the default.
                    discordTip.setTextColor((discord.fontColour)?.let { Color.parseColor(it) }
                        ?: FragmentUtils.getColor(R.color.white, this))
                } catch (e: Exception) {
                    discordTip.setTextColor(FragmentUtils.getColor(R.color.white, this))
                    Log.e("MineFragment", "parse fontColour fail, colorString: ${discord.fontColour}")
                }
                try {
                    // The arrow is decoded as a Bitmap and handed to DiscordEmojiTarget together
                    // with this fragment and the discord data.
                    val requestBuilder: RequestBuilder<Bitmap> = Glide.with(discordTip.context).asBitmap()
                        .load(discord.arrow);
                   requestBuilder.into(
                        DiscordEmojiTarget(this, discord)
                        )
                } catch (e: Exception) {
                    // A failure here only loses the arrow; the tip text and colour set above
                    // remain.
                    Log.e("MineFragment", "discord icon arrow set fail")
                }
            }
            c_2.e(discordContainer, MineFragmentDiscordClickListener(this, discord))
        }

        // 社交媒体模块
        if (socialMediaList == null || socialMediaList.isEmpty()) {
            // A null or empty list hides both the list container and its title.
            shortcutsContainer.isVisible = false
            shortcutsTitle.isVisible = false
        } else {
            shortcutsTitle.isVisible = true
            shortcutsContainer.isVisible = true
            // Because of the safe call, nothing is submitted when the adapter does not exist yet;
            // the About title is then shown only if the list has items or discord is non-null.
            socialMediaAdapter?.submitList(socialMediaList)
        }

        // 社交媒体列表和Discord都为空时，About标题不显示
        aboutTitle.isVisible = socialMediaList?.isEmpty() == false || discord != null
    }

}
