package listener

/**
 * A page of the album setup pager that follows whether it is the page shown: the pager's page
 * change listener calls onSelectionChanged(false) on the page that becomes current and true on the
 * others; the shown page then sets the wizard's "next" button for itself.
 */
interface SelectAlbumListener {
    fun onSelectionChanged(hidden: Boolean)
}
