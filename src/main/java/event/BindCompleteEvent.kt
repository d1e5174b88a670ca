package event

/** Posted on the EventBus when a new PSSD has been bound and saved. */
class BindCompleteEvent
