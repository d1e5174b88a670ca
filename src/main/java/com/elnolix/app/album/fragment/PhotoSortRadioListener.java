/*
 * Handles radio changes for a PhotoSortGroupRuleFragment. Kind 0 maps the photos-and-videos,
 * photos and videos buttons to AllowedMediaType BOTH, PHOTOS and VIDEOS through setFilterType. Any
 * other kind maps the day, month and year buttons to GroupByType through setGroupBy, with null as
 * the second argument. The fragment's currentViewmodel is read at each event. An id matching none
 * of these buttons, such as the -1 that RadioGroup reports when cleared, changes nothing.
 */
package com.elnolix.app.album.fragment;

import android.widget.RadioGroup;

import com.elnolix.app.album.R;
import com.elnolix.base.enums.AllowedMediaType;
import com.elnolix.base.enums.GroupByType;

public final class PhotoSortRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final PhotoSortGroupRuleFragment fragment;

    public PhotoSortRadioListener(PhotoSortGroupRuleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any kind other than 0, not only 1, is treated as the grouping group.
        int kind = this.kind;
        PhotoSortGroupRuleFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // Media type filter.
                    if (checkedId == R.id.rb_photos_and_videos) {
                        fragment.currentViewmodel.setFilterType(AllowedMediaType.BOTH);
                    } else if (checkedId == R.id.rb_photos) {
                        fragment.currentViewmodel.setFilterType(AllowedMediaType.PHOTOS);
                    } else if (checkedId == R.id.rb_videos) {
                        fragment.currentViewmodel.setFilterType(AllowedMediaType.VIDEOS);
                    }
                    return;
                }
            default:
                {
                    // Grouping rule.
                    if (checkedId == R.id.rb_day) {
                        fragment.currentViewmodel.setGroupBy(GroupByType.DAY, null);
                    } else if (checkedId == R.id.rb_month) {
                        fragment.currentViewmodel.setGroupBy(GroupByType.MONTH, null);
                    } else if (checkedId == R.id.rb_year) {
                        fragment.currentViewmodel.setGroupBy(GroupByType.YEAR, null);
                    }
                    return;
                }
        }
    }
}
