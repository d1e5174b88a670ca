package event

/** EventBus event that names a UI action by key, such as "event_hide_snack_bar". */
class MessageEvent {
    var key: String? = null
}
