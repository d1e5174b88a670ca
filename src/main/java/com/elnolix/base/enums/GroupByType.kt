package com.elnolix.base.enums

/** How the album grids group their media; value is the SimpleDateFormat pattern of a group's date header. */
enum class GroupByType(val value: String) {
    DAY("MMM d, yyyy"),
    MONTH("MMMM yyyy"),
    YEAR("yyyy")
}
