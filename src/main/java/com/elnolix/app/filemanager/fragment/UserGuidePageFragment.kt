/*
 * Shows one guide page: an image, a title and a description chosen by the arg_page argument.
 * onCreateView inflates the layout and sizes the image from the display's height-to-width ratio.
 * onViewCreated picks the resources for the page, loads the image through Coil and sets the texts.
 * Page 0 also bolds one phrase inside its description.
 */
package com.elnolix.app.filemanager.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.o_2

import app.router.AppContextHolder
import app.support2.AppUtils
import coil.Coil
import coil.request.ImageRequest
import com.elnolix.app.filemanager.R
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils

class UserGuidePageFragment : Fragment() {
    private val guideImageView by bindFragmentView<ImageView>(R.id.guide_image, this)
    private val guideTitleView by bindFragmentView<TextView>(R.id.guide_title, this)
    private val guideDescView by bindFragmentView<TextView>(R.id.guide_desc, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_guide_page, container, false)
        val imageHeight = view.findViewById<ImageView>(R.id.guide_image)
        // Height is taken from the application context's display, and width from the display of
        // the image view's context.
        val heightPixels =
            o_2.c(((AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay).heightPixels.toFloat()
        val widthPixels =
            o_2.c((imageHeight.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay).widthPixels.toFloat()
        // The rate is sorted into six buckets. For example, 1080 by 2340 gives about 2.17 and uses
        // sw_320pt, while a rate of 1.0 or less, as in landscape, gets sw_160pt.
        val rate: Float = heightPixels / widthPixels
        val imageParams = imageHeight.layoutParams
        when {
            rate <= 1.0f -> imageParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_160pt, this)
            rate <= 1.2f -> imageParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_180pt, this)
            rate <= 1.5f -> imageParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_240pt, this)
            rate <= 1.78f -> imageParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_280pt, this)
            rate <= 2.0f -> imageParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_300pt, this)
            else -> imageParams.height = FragmentUtils.getDimensionPixelSize(R.dimen.sw_320pt, this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument bundle and a missing key both give page 0.
        val page = arguments?.getInt("arg_page", 0) ?: 0
        var desc: SpannableString = SpannableString.valueOf("")
        val imageResId: Int
        val titleText: String
        // Pages 0, 1 and 2 use guide_1, guide_2 and guide_4. Every other value, negatives
        // included, shows guide_5.
        when (page) {
            0 -> {
                imageResId = R.drawable.guide_1
                titleText = getString(R.string.app_filemanager_user_manual_title_1)
                val desc_1_content = getString(R.string.app_filemanager_user_manual_desc_1)
                // If the bold phrase is absent, indexOf returns -1 and setSpan throws, so the
                // catch falls back to the plain description.
                try {
                    val desc_1_bold_content = getString(R.string.app_filemanager_user_manual_bold_content)
                    desc = SpannableString.valueOf(desc_1_content)
                    // The search is case-sensitive, and only the first occurrence is bolded.
                    val start = desc_1_content.indexOf(desc_1_bold_content, ignoreCase = false)
                    desc.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + desc_1_bold_content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    desc = SpannableString.valueOf(desc_1_content)
                }
            }
            1 -> {
                imageResId = R.drawable.guide_2
                titleText = getString(R.string.app_filemanager_user_manual_title_2)
                desc = SpannableString.valueOf(getString(R.string.app_filemanager_user_manual_desc_2))
            }
            2 -> {
                imageResId = R.drawable.guide_4
                titleText = getString(R.string.app_filemanager_user_manual_title_4)
                desc = SpannableString.valueOf(getString(R.string.app_filemanager_user_manual_desc_4))
            }
            else -> {
                imageResId = R.drawable.guide_5
                titleText = getString(R.string.app_filemanager_user_manual_title_5)
                desc = SpannableString.valueOf(getString(R.string.app_filemanager_user_manual_desc_5))
            }
        }

        // Load image
        val imageLoader = Coil.imageLoader(guideImageView.context)
        // The drawable is requested by resource id and drawn into guideImageView. enqueue returns
        // at once, so the image appears only once Coil finishes.
        val request = ImageRequest.Builder(guideImageView.context)
            .data(imageResId)
            .target(guideImageView)
            .build()
        imageLoader.enqueue(request)

        // The texts are set synchronously, so they can show before the image has loaded.
        guideTitleView.text = titleText
        guideDescView.text = desc
    }

    companion object
}
