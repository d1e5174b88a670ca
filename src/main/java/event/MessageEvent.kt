package event

/** EventBus event that names a UI action by key, such as "event_hide_snack_bar". */
class MessageEvent() {
    constructor(key: String?) : this() {
        this.key = key
    }

    var key: String? = null
}
