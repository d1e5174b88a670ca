/*
 * Shows the device's media albums in a three-column grid, each with a checkbox, plus a select-all
 * box and a tip that counts the selected albums. Media load once storage permission is settled,
 * either in initData or in onStoragePermissionGranted. getAlbums reads the stored albums, then
 * collects the albums view model's state and decides which albums start ticked. Every selection
 * change ends in updateSelectAllCheckBox and updateSelectedTip, which keep the box, the tip, the
 * shared backup status and the next button in step. The next button or an
 * "event_finish_select_albums" event commits the choice: setup mode hands it to the
 * activity-scoped view model, otherwise it replaces the stored albums and navigates back.
 */
package com.elnolix.app.album.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.SelectAlbumAdapter
import com.elnolix.app.album.viewmodel.AlbumMainViewModel
import com.elnolix.base.album.data.repository.MediaRepositoryImpl
import com.elnolix.base.album.domain.usecase.MediaUseCases
import com.elnolix.base.album.viewmodel.AlbumsViewModel
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.app.album.fragment.fileManagerViewModel
import org.greenrobot.eventbus.EventBus
import com.elnolix.base.bean.Album
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import event.MessageEvent
import app.router.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SelectAlbumListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2

class AlbumSelectFragment : FilePermissionFragment(), SelectAlbumListener {
    private val recyclerView by bindFragmentView<RecyclerView>(
        R.id.recycler_view
    )
    private val selectAlbumRootView by bindFragmentView<ViewGroup>(
        R.id.select_album_root
    )
    private val selectAllCheckBox by bindFragmentView<CheckBox>(
        R.id.select_all_checkbox
    )
    private val selectAllLayout by bindFragmentView<View>(
        R.id.select_all_layout
    )
    /**
     * Created in initViews. Only updateSelectedTip checks isInitialized; every other use assumes
     * initViews has already run.
     */
    lateinit var adapter: SelectAlbumAdapter
    private val selectedTip by bindFragmentView<TextView>(
        R.id.selected_tip
    )
    val albumTitle by bindFragmentView<TextView>(
        R.id.select_album_title
    )
    val nextButton by bindFragmentView<TextView>(
        R.id.next_button
    )
    private val selectAlbumTitle by bindFragmentView<View>(
        R.id.select_album_page_title
    )
    /**
     * The factory calls requireContext, so it can only run on first access once the fragment is
     * attached; the view model is scoped to this fragment.
     */
    private val albumViewmodel: AlbumsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val repository = MediaRepositoryImpl(
                    requireContext()
                )
                val useCases = MediaUseCases(
                    requireContext(),
                    repository
                )
                AlbumsViewModel(
                    useCases
                )
            }
        }
    }
    /**
     * Scoped to the activity, so other fragments of that activity see the backup status and the
     * chosen album list written here.
     */
    private val initialViewModel: AlbumMainViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                AlbumMainViewModel()
            }
        }
    }
    /**
     * Set in onCreate from the arguments; false when the arguments or the key are missing.
     */
    private var isFromSetupInitial = false
    private val albumRepository: AlbumRepository by lazy {
        AlbumRepository()
    }
    /**
     * Mirrors initData, which loads straight away when no permission is required. Each call to
     * getAlbums starts a new collecting coroutine.
     */
    override fun onStoragePermissionGranted() {
        super.onStoragePermissionGranted()
        albumViewmodel.getMedias()
        getAlbums()
    }

    override fun onStorageListReady(storages: List<StorageItem>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromSetupInitial = arguments?.getBoolean("isFromSetupInitial") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists; the handler reads the adapter.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Changes the Album objects in place and notifies the whole range with the "UPDATE_CHECKBOX"
     * payload, which reaches the adapter's partial bind.
     */
    fun setAllSelected(
        albums: List<Album>,
        selected: Boolean
    ) {
        albums.forEach { album ->
            album.selected = selected
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "UPDATE_CHECKBOX")
        // The box follows the albums: one tap with a partial selection clears them all and unticks it.
        updateSelectAllCheckBox(this, albums, selectAllCheckBox)
        updateSelectedTip()
    }

    /**
     * Returns early before initViews has made the adapter. The count comes from the adapter's
     * current items, not from a stored counter.
     */
    fun updateSelectedTip() {
        if (!::adapter.isInitialized) {
            return
        }
        val selectedAlbums = adapter.items.filter { album ->
            album.selected
        }
        // Uses the holder's context when it is set and falls back to this fragment's context; the
        // string is read from the application context.
        val context = (AppContextHolder.context ?: requireContext()).applicationContext
        val fullText = context.getString(R.string.app_album_selected_albums_tip)
            .format(selectedAlbums.size)
        // With 3 selected, shortText is "3" and the bold span covers the first "3" in the
        // formatted text. If the count isn't found, indexOf gives -1, setSpan throws, and the
        // catch shows the unstyled text.
        try {
            val shortText = selectedAlbums.size.toString()
            val spannableString = SpannableString(fullText)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                fullText.indexOf(shortText),
                fullText.indexOf(shortText) + shortText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            selectedTip.text = spannableString
        } catch (e: Exception) {
            selectedTip.text = fullText
        }
        // Zero selected disables the button. The same flag goes into the shared LiveData through
        // setValue, which must run on the main thread; every caller shown here runs there.
        val enableNextButton = selectedAlbums.isNotEmpty()
        initialViewModel.backupStatusLiveData.value = enableNextButton
        nextButton.isEnabled = enableNextButton
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes the tip only when selection mode ends; entering selection mode does nothing here.
     */
    override fun onSelectionChanged(isSelectionMode: Boolean) {
        if (!isSelectionMode) {
            updateSelectedTip()
        }
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_select_album_folder

    override fun initData() {
        if (!fileManagerViewModel.isPermissionRequired()) {
            albumViewmodel.getMedias()
            getAlbums()
        }
    }

    override fun initViews() {
        adapter = SelectAlbumAdapter()
        adapter.fragmentRef = AlbumSelectFragmentRef(this)
        // Tapping an album toggles it and refreshes the select-all state and the tip
        adapter.setOnItemClickListener { _, _, position ->
            val album = adapter.items[position]
            album.selected = !album.selected
            adapter.notifyItemChanged(position, "UPDATE_CHECKBOX")
            updateSelectAllCheckBox(this, adapter.items, selectAllCheckBox)
            updateSelectedTip()
        }
        // Three columns, sized against the activity context.
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        recyclerView.adapter = adapter
        // Runs before any albums are submitted, so the tip and the next button start from the
        // adapter's current contents.
        updateSelectedTip()
        albumTitle.typeface = AppUtils.getAppTypeface()
        // Changes the root's existing layout params in place so it fills its parent in both
        // directions.
        val layoutParams = selectAlbumRootView.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The layout flips the box first; the box flips itself. Both then apply its state to all albums.
        selectAllLayout.setOnClickListener(SelectAllClickListener(this, 0))
        selectAllCheckBox.setOnClickListener(SelectAllClickListener(this, 1))
        // Setup mode hides the action bar and the next button and shows the page's own title
        // instead. Otherwise the action bar, back button and confirm button do that job.
        if (isFromSetupInitial) {
            setActionBarVisible(false)
            nextButton.visibility = View.GONE
            selectAlbumTitle.visibility = View.VISIBLE

        } else {
            setActionBarVisible(true)
            setBackButtonVisible(true)
            setTitle(R.string.app_album_select_phone_albums)
            nextButton.visibility = View.VISIBLE
            nextButton.text = getString(R.string.confirm)
            c_2.e(nextButton) {
                val selectedList = adapter.items
                    .filter {
                        it.selected
                    }
                // Nothing happens when no album is ticked.
                if (selectedList.isNotEmpty()) {
                    lifecycleScope.launch {
                        // Gives "Camera, Screenshots, " for two albums: each label carries its own
                        // comma and space, so the text ends with a trailing ", ".
                        val albumNames = selectedList.joinToString(separator = "", prefix = "", postfix = "") {
                            "${it.label}, "
                        }
                        Log.d("SelectAlbumFolder", "selected albums: $albumNames")
                        if (isFromSetupInitial) {
                            initialViewModel.progressLiveData.postValue(selectedList)
                            EventBus.getDefault().post(
                                MessageEvent().apply {
                                    key = "next_album_destination_setup"
                                }
                            )
                        } else {
                            val saveAlbumSuccess = withContext(
                                Dispatchers.IO
                            ) {
                                // Runs on the IO dispatcher. The stored set becomes exactly the
                                // albums ticked at the moment the button was pressed.
                                albumRepository.replaceAllAlbums(selectedList)
                                true
                            }
                            if (saveAlbumSuccess) {
                                // The change event is posted before navigating back, so
                                // subscribers learn about the new set first.
                                EventBus.getDefault()
                                    .post(MessageEvent().apply { key = "event_notify_select_albums_change" })
                                FragmentUtils.navigateBack(this@AlbumSelectFragment)
                            }
                        }
                    }
                }
            }
            selectAlbumTitle.visibility = View.GONE
        }
    }

    override fun getTargetActivityClass(): Class<*> = AlbumInitialMainFragment::class.java

    companion object {

        /**
         * Ticks the box only when every album is selected. For an empty list, all returns true, so
         * the box is ticked when there are no albums.
         */
        @JvmStatic
        fun updateSelectAllCheckBox(
            fragment: AlbumSelectFragment,
            albums: List<Album>,
            selectAllCheckBox: CheckBox
        ) {

            selectAllCheckBox.isChecked = albums.all {
                it.selected
            }
        }
    }

    /**
     * Delivered on the main thread. Any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Commits the same way as the confirm button, but the non-setup branch navigates back
        // without posting "event_notify_select_albums_change".
        if (event.key == "event_finish_select_albums") {
            val albums = adapter.items
                .filter {
                    it.selected
                }
            if (albums.isNotEmpty()) {
                lifecycleScope.launch {
                    val albumNames = albums.joinToString(separator = "", prefix = "", postfix = "") {
                        "${it.label}, "
                    }
                    Log.d("SelectAlbumFolder", "selected albums: $albumNames")
                    if (isFromSetupInitial) {
                        // postValue hands the list to the activity-scoped view model, which may be
                        // read from another thread; the next step is requested with a separate
                        // event.
                        initialViewModel.progressLiveData.postValue(albums)
                        EventBus.getDefault().post(
                            MessageEvent().apply { key = "next_album_destination_setup" }
                        )
                    } else {
                        val saveAlbumSuccess = withContext(
                            Dispatchers.IO
                        ) {
                            albumRepository.replaceAllAlbums(albums)
                            true
                        }
                        if (saveAlbumSuccess) {
                            FragmentUtils.navigateBack(
                                this@AlbumSelectFragment
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets outside callers reach the select-all box.
     */
    fun getSelectAllCheckBox2(): CheckBox = selectAllCheckBox

    private fun getAlbums() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on IO. A failed read counts as no stored albums.
            val selectedAlbum = try {
                albumRepository.getAllAlbums()
            } catch (ignore: Exception) {
                mutableListOf()
            }
            // collectLatest cancels the block for an older state when a newer one arrives. The UI
            // work switches to Main because the collector runs on IO.
            this@AlbumSelectFragment.albumViewmodel.stateFlow.collectLatest {
                withContext(Dispatchers.Main) {
                    val albums = it.albums
                    val albumIds = selectedAlbum.map { album -> album.id }
                    // With no stored albums, the incoming selected flags are left as they are.
                    // Otherwise setup mode ticks every album. Outside setup mode, an album is
                    // ticked only if its id is stored: stored ids {5, 9} against albums 5, 7, 9
                    // tick 5 and 9 and untick 7.
                    if (albumIds.isNotEmpty()) {
                        albums.forEach { album ->
                            album.selected = if (isFromSetupInitial) {
                                true
                            } else {
                                albumIds.contains(album.id)
                            }
                        }
                    }
                    // The box and the tip are refreshed after the list is submitted so that they
                    // reflect the new albums.
                    adapter.submitList(albums)
                    updateSelectAllCheckBox(
                        this@AlbumSelectFragment,
                        albums,
                        selectAllCheckBox
                    )
                    updateSelectedTip()
                }
            }
        }
    }

}
