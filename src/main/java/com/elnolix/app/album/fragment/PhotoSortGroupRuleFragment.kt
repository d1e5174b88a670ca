/*
 * A bottom-sheet dialog for choosing the album filter (photos and videos, photos only, or videos
 * only) and the grouping (day, month or year). In onCreate it picks one of two activity-scoped
 * view models from the IS_FROM_ALBUM argument. setupContent then reads that model's current
 * LiveData values to pre-check the matching radio buttons, and attaches a PhotoSortRadioListener
 * to each group. setupContent depends on currentViewmodel already having been set in onCreate.
 */
package com.elnolix.app.album.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elnolix.app.album.R
import com.elnolix.app.album.viewmodel.AlbumBackupViewModel
import com.elnolix.app.album.viewmodel.PhotoAlbumBackupViewModel
import com.elnolix.app.album.viewmodel.VideoAlbumBackupViewModel
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.bindFragmentView
import org.slf4j.helpers.c_2

/**
 * 相册排序规则
 */
class PhotoSortGroupRuleFragment : BaseBottomSheetDialogFragment<Any>() {
    private val radioGroupType: RadioGroup by bindFragmentView<RadioGroup>(R.id.radio_group_type, this)
    private val photoAndVideos: RadioButton by bindFragmentView<RadioButton>(R.id.rb_photos_and_videos, this)
    private val photos: RadioButton by bindFragmentView<RadioButton>(R.id.rb_photos, this)
    private val videos: RadioButton by bindFragmentView<RadioButton>(R.id.rb_videos, this)
    private val radioGroupView: RadioGroup by bindFragmentView<RadioGroup>(R.id.radio_group_view, this)
    private val day: RadioButton by bindFragmentView<RadioButton>(R.id.rb_day, this)
    private val month: RadioButton by bindFragmentView<RadioButton>(R.id.rb_month, this)
    private val year: RadioButton by bindFragmentView<RadioButton>(R.id.rb_year, this)

    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments. The factory runs only if the activity does not already hold one.
     */
    private val fileListViewModel by activityViewModels<PhotoAlbumBackupViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (PhotoAlbumBackupViewModel() as T)
            }
        }
    }

    private val mediaListViewModel by activityViewModels<VideoAlbumBackupViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (VideoAlbumBackupViewModel() as T)
            }
        }
    }
    /**
     * Set in onCreate. Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var currentViewmodel: AlbumBackupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a false flag both select the photo model. Only an explicit
        // true selects the video model.
        currentViewmodel =
            if (arguments?.getBoolean(IS_FROM_ALBUM, false) == true) mediaListViewModel else fileListViewModel
    }
    override val titleText: String get() {
        return getString(R.string.filter)
    }
    override val getContentLayoutId: Int get() {
        return R.layout.fragment_photo_sort_group_rule
    }

    override fun setupContent() {
        // Compares the enum's name as a string. A null value falls back to "BOTH", so the combined
        // option is checked. A name matching none of the three branches leaves every button
        // unchecked.
        val srotType: String =
            currentViewmodel.filterTypeLiveData.value?.name ?: "BOTH"
        if (TextUtils.equals(
                srotType, "BOTH"
            )
        ) {
            photoAndVideos.isChecked = true
        } else if (TextUtils.equals(srotType, "PHOTOS")) {
            photos.isChecked = true
        } else if (TextUtils.equals(srotType, "VIDEOS")) {
            videos.isChecked = true
        }

        // Works the same way as the filter type, with "DAY" as the fallback when either the
        // LiveData value or its groupBy is null.
        val groupBy: String =
            currentViewmodel.groupByLiveData.value?.groupBy?.name ?: "DAY"
        if (TextUtils.equals(groupBy, "DAY")) {
            day.isChecked = true
        } else if (TextUtils.equals(groupBy, "MONTH")) {
            month.isChecked = true
        } else if (TextUtils.equals(groupBy, "YEAR")) {
            year.isChecked = true
        }

        // Listeners are attached after the pre-checking, so those initial isChecked changes do not
        // reach them. The second argument, 0 or 1, tells the listener which group fired.
        radioGroupType.setOnCheckedChangeListener(PhotoSortRadioListener(this, 0))
        radioGroupView.setOnCheckedChangeListener(PhotoSortRadioListener(this, 1))

        c_2.e(photoAndVideos) {
        }

        c_2.e(photos) {
        }

        c_2.e(videos) {
        }

        c_2.e(day) {
        }

        c_2.e(month) {
        }

        c_2.e(year) {
        }
    }

    companion object {
        /**
         * Key of the boolean argument read in onCreate.
         */
        const val IS_FROM_ALBUM = "isFromAlbum"
    }
}
